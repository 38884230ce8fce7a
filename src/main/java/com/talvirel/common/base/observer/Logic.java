/*
 * A unit of app logic that receives a Context through attach.
 */
package com.talvirel.common.base.observer;

import android.content.Context;

public interface Logic {
    void attach(Context context);
}
