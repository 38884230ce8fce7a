package com.evnelia.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evnelia.mm.entity.UserEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
        return AppStart.texts(view);
    }

    /** Signs the user in as the app keeps it after a login: the stand-in's /1/user answer, saved. */
    protected UserEntity loginAs(int userId) {
        // HttpURLConnection drops a Host header, so the stand-in could not route the call: OkHttp keeps it.
        Request request = new Request.Builder().url(server.baseUrl() + "/1/user?userId=" + userId)
                .header("Host", "api.mall.example").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            UserEntity user = new Gson().fromJson(response.body().string(), UserEntity.class);
            MyApplication.saveUser(user);
            return user;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
