/*
 * Host part: Robolectric cannot launch the child activities of an ActivityGroup (its ActivityThread
 * has no system context or package manager for that), so TabActivity's tabs would stay empty.
 * This shadow builds each tab's activity with Robolectric and drives its lifecycle the way
 * LocalActivityManager does on a device: one child resumed at a time, paused, stopped and
 * destroyed with the group.
 */
package standin.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    /**
     * Keyed by tab id and kept in first-start order. A child is built once per id and reused after
     * that.
     */
    private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    private ActivityController<? extends Activity> current;
    /**
     * resumed and stopped describe only the current child.
     */
    private boolean resumed;
    private boolean stopped;
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> child = children.get(id);
        if (child == null || child != current) {
            dispatchPause(false);
            if (child == null) {
                // Not made visible: the tab host adds the decor view to its own content.
                child = Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null).resume();
                children.put(id, child);
            } else {
                // Brings back a child that was paused when another tab took over.
                child.resume();
            }
            current = child;
            resumed = true;
            currentId = id;
        }
        return child.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Implementation
    protected String getCurrentId() {
        return currentId;
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> child = children.get(id);
        return child == null ? null : child.get();
    }

    @Implementation
    protected void dispatchResume() {
        if (current != null && !resumed) {
            // A stopped child has to restart before it can resume.
            if (stopped) {
                current.restart();
                stopped = false;
            }
            current.resume();
            resumed = true;
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        if (current != null && resumed) {
            current.pause();
            resumed = false;
        }
    }

    @Implementation
    protected void dispatchStop() {
        if (current != null && !stopped) {
            // Pausing first means a child is never stopped while it is still resumed.
            dispatchPause(false);
            current.stop();
            stopped = true;
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> child : children.values()) {
            child.destroy();
        }
        children.clear();
        current = null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
