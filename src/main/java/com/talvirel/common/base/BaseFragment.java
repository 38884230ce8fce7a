/*
 * Support-library fragment counterpart of BaseActivity. On first create, any BaseFragment takes
 * the LogicProvider from its activity's application, which must be a BaseApplication, and keeps it
 * static. It then runs the subclass's initLogics and logs any exception instead of rethrowing.
 * getLogic returns the provider's logic for an interface, or null with a logged stack trace, and
 * records each logic in this fragment's set.
 */
package com.talvirel.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.talvirel.common.util.Logger;
import com.talvirel.common.base.observer.Logic;
import com.talvirel.common.base.observer.LogicProvider;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFragment extends Fragment{
    private static LogicProvider logicProvider = null;

    private Handler handler = null;
    private final Set<Logic> attachedLogics = new HashSet<Logic>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (logicProvider == null) {
            // getActivity() is non-null here because onCreate runs after the fragment is attached.
            logicProvider = ((BaseApplication) getActivity().getApplication()).getLogicProvider();
        }

        try {
            initLogics();
        } catch (Exception e) {
            Logger.error("BaseFragment", "Init logics failed :" + e.getMessage(), e);
        }
    }

    protected abstract void initLogics();

    protected final Logic getLogic(Class<?> logicInterface){
        Logic logic = logicProvider.getLogic(logicInterface);
        if (logic == null) {
            Logger.error("BaseFragment", "Not found logic by interface class (" + logicInterface + ")", new Throwable());
            return null;
        }
        else {
            if (!attachedLogics.contains(logic)) {
                attachedLogics.add(logic);
            }
            return logic;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
