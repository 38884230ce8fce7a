/*
 * Host part: starts the app the way a phone would, under Robolectric. It starts the backend
 * stand-in, points the app at it, launches the manifest's launcher activity and follows the
 * activities the app opens (the first start passes the guide: its last page is tapped, as a user
 * would), waits for the network answers, then writes a PNG of the screen and prints the activity
 * and the texts it shows. Run it with the README's start command.
 */
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelia.mm.ui.GuideActivity;
import com.evnelia.mm.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.StandInServer;

/**
 * Native graphics mode lets root.draw paint real pixels into the PNG. The qualifiers fix the
 * screen at 360 by 640 dp at xhdpi, so every screenshot has the same size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // With no "port" system property, Integer.getInteger yields 0 and that is what is passed.
        StandInServer server = StandInServer.start(Integer.getInteger("port", 0));
        System.setProperty("api.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());

        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(screen, "splash");
        // Advances the main looper by 2 s, so posts delayed by up to that long run before next()
        // looks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        screen = next(screen);
        if (screen instanceof GuideActivity) {
            show(screen, "guide");
            ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
            // Jumps to the last page with no scroll animation, so settle() does not have to wait
            // for one to end.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle(500);
            clickLastPage(pager);
            screen = next(screen);
        }
        settle(3000);
        show(screen, "main");
        server.stop();
    }

    /**
     * Takes the oldest recorded start that has not been taken yet, and throws if from started
     * none. The intent must name its component class.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getName() + " opened no activity");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while, so that the answers of the backend reach the screen. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks at every page the pager holds, in child order, and taps the first view that has a
     * click listener. It throws if none has one.
     */
    private static void clickLastPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View clickable = find(page, View.class, true);
            if (clickable != null) {
                clickable.performClick();
                return;
            }
        }
        throw new IllegalStateException("the guide's last page takes no tap");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, false);
    }

    /**
     * Searches depth first and checks a view before its children, so a matching parent wins.
     * Returns null on no match. clickable asks for click listeners.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, boolean clickable) {
        if (type.isInstance(view) && (!clickable || view.hasOnClickListeners())) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The decor view must already be laid out, because a zero width or height makes createBitmap
     * fail. A repeated name overwrites the PNG in the "screens" directory.
     */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screens", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getName() + " -> " + file.getPath());
        System.out.println("  texts: " + texts(root));
    }

    /** The texts shown under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /**
     * A view that is INVISIBLE or GONE hides its whole subtree. Empty TextViews are left out, but
     * buttons and edit fields count, since they are TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
