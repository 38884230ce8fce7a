/*
 * Main-looper helper shared by the stand-ins in stubs/ (no library of its own): posts their answers
 * on the main looper, and delivers an activity result the way the real sign-in and payment SDKs
 * (QQ, Weibo, Ping++) answer, through the calling activity's onActivityResult.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MainLooper {

    private MainLooper() {
    }

    /** Runs r on the main looper (posted, never inline). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Posts a call of activity.onActivityResult(requestCode, resultCode, data) on the main looper.
     * The method is protected, so it is found by reflection, walking up from the activity's class.
     */
    public static void deliverActivityResult(final Activity activity, final int requestCode,
                                             final int resultCode, final Intent data) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
                    Method m;
                    try {
                        m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    try {
                        m.setAccessible(true);
                        m.invoke(activity, requestCode, resultCode, data);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        });
    }
}
