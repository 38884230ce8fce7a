/*
 * Base activity that connects subclasses to the app's LogicProvider. On first create, any
 * BaseActivity fetches the provider from the application, which must be a BaseApplication, and
 * keeps it in a static field shared by all instances. It then calls the subclass's initLogics,
 * where getLogic is expected to be used, and logs instead of rethrowing anything initLogics
 * throws. getLogic records each logic it returns in this activity's set, but does not call attach
 * on it.
 */
package com.talvirel.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.talvirel.common.util.Logger;
import com.talvirel.common.base.observer.Logic;
import com.talvirel.common.base.observer.LogicProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity{
    private static LogicProvider logicProvider = null;

    private Handler handler = null;
    private final Set<Logic> attachedLogics = new HashSet<Logic>();

    private Map<Integer, Runnable> pendingTasks = new HashMap<Integer, Runnable>();
    private Map<Integer, Runnable> runningTasks = new HashMap<Integer, Runnable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (logicProvider == null) {
            logicProvider = ((BaseApplication) this.getApplication()).getLogicProvider();
        }

        try {
            initLogics();
        } catch (Exception e) {
            Logger.error("BaseActivity", "Init logics failed :" + e.getMessage(), e);
        }
    }

    /**
     * Returns null when the provider has no logic for the interface; the log entry carries a
     * Throwable so the caller's stack is recorded.
     */
    protected final Logic getLogic(Class<?> logicInterface){
        Logic logic = logicProvider.getLogic(logicInterface);
        if (logic == null) {
            Logger.error("BaseActivity", "Not found logic by interface class (" + logicInterface + ")", new Throwable());
            return null;
        }
        else {
            // The set keeps one entry per logic however often it is requested.
            if (!attachedLogics.contains(logic)) {
                attachedLogics.add(logic);
            }
            return logic;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initLogics();
}
