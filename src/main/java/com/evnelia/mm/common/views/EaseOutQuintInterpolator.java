/*
 * Eases out with a fifth-power curve; for example, 0.5 becomes -0.5, and -0.03125 + 1 gives
 * 0.96875.
 */
package com.evnelia.mm.common.views;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float v) {
        --v;
        return v * v * v * v * v + 1.0f;
    }
}
