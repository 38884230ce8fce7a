package com.evnelia.mm.ui.persional;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelia.mm.AppTest;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the personal-centre screen tests: screens opened here are destroyed after the test. */
public abstract class ScreenTest extends AppTest {

    /** Starts a screen with these extras (or none); it is destroyed after the test. */
    protected static <T extends Activity> T openScreen(Class<T> type, Bundle extras) {
        // Always a fresh intent, so a screen never sees extras left from another start.
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(type, intent);
    }

    /** Opens the activity a screen started last, with the extras it put. */
    protected <T extends Activity> ActivityController<T> screenNext(Class<T> type) {
        Intent next = nextStarted();
        // Failing here names the screen actually started, rather than opening the wrong class.
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return open(type, next);
    }

    protected <T extends Activity> T openNext(Class<T> type) {
        return screenNext(type).get();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for the text to show under the view, letting frames (layout) run meanwhile. */
    protected static void waitFor(View view, String text) {
        waitUntil(() -> {
            // Advancing the looper each round lets posted layout and delayed list updates run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(view).contains(text);
        });
    }

    /** Runs delayed work on the main looper (the screens show their lists 200 ms late). */
    protected static void settle() {
        // 500 ms covers the screens' 200 ms delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The shown TextView with exactly this text. */
    protected static TextView find(View view, String text) {
        return (TextView) withText(view, text);
    }

    /** The row of the list that shows this text, scrolled into view. */
    protected static View row(ListView list, String text) {
        // Position -1 looks at the rows already on screen before any scrolling. Each later
        // position selects one row and lets it lay out. Failing after the last row lists every
        // text seen.
        for (int position = -1; position < list.getCount(); position++) {
            if (position >= 0) {
                list.setSelection(position);
                settle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row with \"" + text + "\" in " + texts(list));
    }

    /** The ListViews under the view, depth first. */
    protected static List<ListView> lists(View view) {
        List<ListView> out = new ArrayList<>();
        // A ListView's own children are not searched, so lists nested in list rows are not
        // returned.
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The ListView whose adapter is of this type, once it has one. */
    protected static ListView listOf(View view, Class<?> adapterType) {
        waitUntil(() -> {
            for (ListView list : lists(view)) {
                if (adapterType.isInstance(list.getAdapter())) {
                    return true;
                }
            }
            return false;
        });
        // The adapter is set before its rows are laid out, so settle before handing the list over.
        settle();
        for (ListView list : lists(view)) {
            if (adapterType.isInstance(list.getAdapter())) {
                return list;
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
