package com.evnelia.mm.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.ui.share.AllShareRecordActivity;
import com.evnelia.mm.ui.share.ShareRecordActivity;
import com.evnelia.mm.ui.share.ShareDetailActivity;
import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;
import com.evnelia.mm.ui.find.FindActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchTest extends AppTest {

    static void png(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("/tmp/j12png").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/j12png/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("TEXTS " + name + ": " + texts(root));
    }

    void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
    }

    public void xscreens() throws Exception {
        Activity a = start(AllShareRecordActivity.class, new Intent().putExtras(new android.os.Bundle()));
        sleep(1500);
        png(a, "allshare");
        Activity b = start(ShareRecordActivity.class, new Intent().putExtra("product_id", 1));
        sleep(1500);
        png(b, "productshare");
        Activity c = start(ShareRecordActivity.class, new Intent().putExtra("user_id", 1003).putExtra("nickname", "老王"));
        sleep(2000);
        png(c, "usershare-empty");
        Activity d = start(ShareDetailActivity.class, new Intent().putExtra("id", 1).putExtra("product_title", "智能手机 8GB+256GB"));
        sleep(1500);
        png(d, "sharedetail");
    }

    @Test
    public void other() throws Exception {
        Activity a = start(OtherPersionalActivity.class, new Intent().putExtra("id", 1001).putExtra("nickname", "小明").putExtra("avatar", server.baseUrl() + "/img/avatar/1001.png"));
        sleep(3000);
        png(a, "other0");
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) a.findViewById(com.evnelia.mm.R.id.viewPager);
        vp.setCurrentItem(1);
        sleep(3000);
        png(a, "other1");
        vp.setCurrentItem(2);
        sleep(3000);
        png(a, "other2");
    }

    @org.junit.Before
    public void watchdog() {
        Thread t = new Thread(() -> {
            try { Thread.sleep(240000); } catch (InterruptedException e) { return; }
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                if (e.getKey().getName().contains("Main Thread")) {
                    for (StackTraceElement el : e.getValue()) System.out.println("WD " + el);
                }
            }
            System.out.flush();
            Runtime.getRuntime().halt(3);
        });
        t.setDaemon(true);
        t.start();
    }

    @Test
    public void find() throws Exception {
        loginAs(1001);
        Activity a = start(FindActivity.class, new Intent());
        sleep(2000);
        png(a, "find-out");
    }
}
