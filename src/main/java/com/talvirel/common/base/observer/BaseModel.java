package com.talvirel.common.base.observer;

import android.content.Context;

/**
 * Logic that keeps the context it is attached to.
 */
public class BaseModel implements Logic {
    protected Context context;

    @Override
    public void attach(Context context) {
        // Replaced on every attach; BaseModelManager.register calls this before storing the model.
        this.context = context;
    }
}
