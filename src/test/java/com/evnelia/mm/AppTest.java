package com.evnelia.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelia.mm.entity.UserEntity;
import com.google.gson.Gson;
import com.talvirel.common.base.AppConfig;
import com.talvirel.common.util.ConfigStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.StandInServer;
import standin.host.AppStart;

/**
 * Base of the job tests: a fresh backend stand-in for each test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        // Set again in each test because each test starts a new server.
        System.setProperty("api.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the saved user so the next test starts signed out.
        MyApplication.clearUser();
        // The next test is a new process for the app: AppConfig's static cache starts empty.
        ReflectionHelpers.setStaticField(AppConfig.class, "cache", new ConfigStore());
        // Reset together with the cache so neither carries over into the next test.
        ReflectionHelpers.setStaticField(AppConfig.class, "preferences", null);
    }

    /** Runs the main looper until the condition holds; network answers come from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 10 s real-time limit. The looper is idled before every check so results that were
        // posted have run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                // Sleeping gives OkHttp's threads time to answer and post to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts an activity; it is paused, stopped and destroyed after the test (see open). */
    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return open(activity, intent).get();
    }

    /** The next activity that any screen of the app started. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown under a view, depth first. */
    protected static List<String> texts(View view) {
        return AppStart.texts(view);
    }

    /** Signs the user in as the app keeps it after a login: the stand-in's /1/user answer, saved. */
    protected UserEntity loginAs(int userId) {
        // HttpURLConnection drops a Host header set by hand; OkHttp sends it.
        Request request = new Request.Builder().url(server.baseUrl() + "/1/user?userId=" + userId)
                .header("Host", "api.mall.example").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed whatever the status code; only I/O failures throw.
            UserEntity user = new Gson().fromJson(response.body().charStream(), UserEntity.class);
            // Saved the way a login saves it, so screens see a signed-in user.
            MyApplication.saveUser(user);
            return user;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and shared by all tests; closeOpened empties it after each one.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts an activity, returning its controller; unless the test destroyed it, it is paused, stopped and destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        // Added at the front, so cleanup runs newest first and closes later screens before the
        // ones that started them.
        opened.add(0, controller);
        return controller;
    }

    @After
    public void closeOpened() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Skipped if the test already destroyed the activity.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Like waitUntil, with the main looper's clock following the real one (timers, delayed posts). */
    protected static void waitTicking(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // When the condition already holds, the looper is not advanced at all.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            long before = System.currentTimeMillis();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // The clock moves by the real time slept, so a post delayed by 1 s runs after about 1
            // s of waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - before));
        }
    }

    /** Calls the backend stand-in directly (POST when form is given), e.g. to set up data. */
    protected String backend(String host, String pathAndQuery, String form) {
        // host is sent as the Host header, the same way loginAs sends it.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + pathAndQuery).header("Host", host);
        if (form != null) {
            // form must already be url-encoded; it is sent unchanged.
            request.post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is returned whatever the status code.
            return response.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A finger drag across the view, from its middle, by (dx, dy) pixels. */
    protected static void drag(View view, float dx, float dy) {
        // Queued main-thread work runs first, before the gesture starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart: with dx 100 each step moves 10px, and the UP comes at 110 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Pulls a pull-to-refresh view down (or up) by half its height and lets go. */
    protected static void pull(View view, boolean down) {
        // A view 1000px tall is dragged 500px.
        drag(view, 0, view.getHeight() * (down ? 0.5f : -0.5f));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text: performClick on the nearest view from it upwards that takes clicks. */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // A view with a click listener must exist above the text. Past the top, the cast or the
        // call fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the given one, or null. */
    protected static View withText(View view, String text) {
        // A hidden or gone view's whole subtree is skipped, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact, case-sensitive match on the whole text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a ListView's child) that holds a view. */
    protected static View listRow(View view) {
        // view must lie inside a ListView; otherwise the walk fails at the top.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view of the given type under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // root itself counts. The first match in child order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Buys shares of a period through the stand-in's order endpoint, paid from the user's balance. */
    protected void buy(int userId, int periodId, int productId, int number) {
        // number is sent both as the order's account and as the item's share count. items is a
        // JSON array, encoded for the form body.
        backend("api.mall.example", "/1/trade/order/submit", "userId=" + userId + "&account=" + number
                + "&isBalance=1&items=" + Uri.encode("[{\"periodId\":" + periodId + ",\"productId\":" + productId
                + ",\"number\":" + number + "}]"));
    }
}
