package com.evnelia.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartupTest extends AppTest {

    @Test
    public void splashOpensTheHomeTabWithTheBackendsProducts() {
        AppPrefs.setFirstStart(false);
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001, next.getIntExtra("type", 0));
        MainActivity main = start(MainActivity.class, next);
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("智能手机 8GB+256GB"));
    }
}
