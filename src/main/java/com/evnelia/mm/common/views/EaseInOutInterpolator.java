/*
 * Maps animation progress through two squared halves that meet at 0.5; for example, 0.25 gives
 * 0.375 and 0.75 gives 0.625.
 */
package com.evnelia.mm.common.views;

import android.view.animation.Interpolator;

public class EaseInOutInterpolator implements Interpolator  {

    private float power = 1f;

    @Override
    public float getInterpolation(float input) {
        return input < 0.5 ? (float)(1.0 - Math.pow(1 - 2 * input, power * 2)) / 2 : (float) Math.pow(2 * (input - 0.5), power * 2) / 2 + 0.5f;
    }
}
