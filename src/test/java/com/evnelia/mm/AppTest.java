package com.evnelia.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelia.mm.entity.UserEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.StandInServer;

/**
 * Base of the job tests: a fresh backend stand-in for each test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("api.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        MyApplication.clearUser();
    }

    /** Runs the main looper until the condition holds; network answers come from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The next activity that any screen of the app started. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts shown under a view, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Signs the user in as the app keeps it after a login: the stand-in's /1/user answer, saved. */
    protected UserEntity loginAs(int userId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/1/user?userId=" + userId).openConnection();
            connection.setRequestProperty("Host", "api.mall.example");
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                UserEntity user = new Gson().fromJson(reader, UserEntity.class);
                MyApplication.saveUser(user);
                return user;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the activity as start() does and destroys it after the test, ending its EventBus registration. */
    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    @After
    public void destroyOpened() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }
}
