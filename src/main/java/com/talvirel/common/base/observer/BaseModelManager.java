package com.talvirel.common.base.observer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * LogicProvider backed by a map from service interface to the one model registered for it.
 * Subclasses register their models in onCreate, which the constructor runs.
 */
public abstract class BaseModelManager implements LogicProvider {
    private final Context context;
    private final Map<Class<?>, Logic> logics = new HashMap<Class<?>, Logic>();

    protected BaseModelManager(Context context) {
        this.context = context;
        // Runs inside the superclass constructor, before the subclass's own fields are
        // initialised. context is assigned first because register needs it.
        onCreate(context);
    }

    protected abstract void onCreate(Context context);

    /**
     * Attaches the model to the context; a later registration of the same interface replaces the
     * earlier one.
     */
    protected void register(Class<?> logicInterface, BaseModel model) {
        model.attach(context);
        logics.put(logicInterface, model);
    }

    @Override
    public Logic getLogic(Class<?> logicInterface) {
        // The lookup uses the exact Class key, so a subinterface or implementing class finds
        // nothing.
        return logics.get(logicInterface);
    }
}
