/*
 * Application base that publishes static handles to itself and the main thread. The constructor
 * sets instance, and onCreate fills the app context, main thread fields and a main Handler before
 * configuring Logger and loading AppConfig. The LogicProvider is made by the subclass's factory on
 * the first getLogicProvider call and kept static, so every activity and fragment gets the same
 * one.
 */
package com.talvirel.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talvirel.common.util.Logger;
import com.talvirel.common.util.StoragePaths;
import com.talvirel.common.base.observer.LogicProvider;

import java.io.File;

public abstract class BaseApplication extends Application{
    private static LogicProvider logicProvider = null;
    public static BaseApplication instance = null;

    public final LogicProvider getLogicProvider() {
        if (logicProvider == null) {
            logicProvider = createLogicProvider(this.getApplicationContext());
        }

        return logicProvider;
    }

    public BaseApplication() {
        instance = this;
    }

    protected abstract LogicProvider createLogicProvider(Context appContext);

    public static Context appContext = null;
    private static long mainThreadId;
    private static Looper mainLooper;
    private static Handler mainHandler;
    private static Thread mainThread;

    public static Context getAppContext() {
        // Null until onCreate has run.
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        mainLooper = getMainLooper();
        // Created on the main thread, so the Handler is bound to the main looper.
        mainHandler = new Handler();

        //init logger
        Logger.configure(Log.ERROR, false, StoragePaths.Directories.getLogDir() + File.separator + "log.txt");
        //init config
        AppConfig.init(appContext);
    }

}
