/*
 * Splash screen that shows a start image saved earlier, asks the startup service for a new one,
 * and after 2000 ms replaces itself with the guide or the main screen. ToolbarActivity's onCreate
 * calls createContentView, which registers with EventBus and hides the toolbar, and then
 * loadContent, which loads the image and schedules the launch. The UpdateStartPageEvent handler
 * runs off the main thread and passes the chosen image URL to the startup service to download.
 */
package com.evnelia.mm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.UpdateStartPageEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.service.startup.StartupApi;
import com.evnelia.mm.service.startup.StartupModel;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageUrlSelector;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class StartActivity extends ToolbarActivity {

    private StartupModel startPageLogic;
    private View splashView;
    private ImageView startImageView;
    private EventRequestCallback startPageRequest;
    private long lastBackPressTime = 0;

    @Override
    protected View createContentView() {
        EventBus.getDefault().register(this);
        // A null title hides the toolbar on the splash screen.
        super.setupToolbar(null, false);
        splashView = View.inflate(this, R.layout.activity_start, null);
        startImageView = (ImageView) splashView.findViewById(R.id.iv_start_page);
        return splashView;
    }

    @Override
    protected void loadContent() {
        AppPrefs.setStore(false);
        loadStartPage();
        // Scheduled whether or not a new image arrives, so the splash always lasts about 2000 ms
        // unless the user leaves it first.
        AppResources.postDelayed(new LaunchMainRunnable(this), 2000);
    }

    /**
     * The saved image is shown only when a path is stored. Any throw here, including one caused by
     * a null startPageLogic, is printed and ignored, so the scheduled launch still runs.
     */
    private void loadStartPage() {
        try {
            String startPagePath = startPageLogic.getStartPagePath();
            if (!TextUtils.isEmpty(startPagePath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(startPagePath);
                startImageView.setImageBitmap(bitmap);
            }
            startPageRequest = startPageLogic.fetchStartPage();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLogics() {
        startPageLogic = (StartupModel) getLogic(StartupApi.class);
    }

    private class LaunchMainRunnable implements Runnable {
        private WeakReference<StartActivity> activityRef;

        public LaunchMainRunnable(StartActivity activity) {
            activityRef = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void run() {
            // The weak reference avoids holding the activity; a splash the user has left opens
            // nothing.
            StartActivity currentActivity = activityRef.get();
            if (currentActivity == null || currentActivity.isFinishing()) {
                return;
            }
            // The first start opens the guide, which clears the flag and then opens MainActivity.
            boolean firstStart = AppPrefs.isFirstStart();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(currentActivity, firstStart ? GuideActivity.class : MainActivity.class);
            // Type 10001 makes MainActivity's handleIntent select tab 0.
            bundle.putInt("type", 10001);
            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
            currentActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (startPageRequest != null) {
            startPageRequest.cancelCall();
        }
    }

    /**
     * onEventAsync runs on an EventBus background thread, so the download does not block the UI;
     * only a successful response, with message null and code "-100", starts it.
     */
    public void onEventAsync(UpdateStartPageEvent event) {
        if (event.message == null && event.code.equals("-100")) {
            String url = ImageUrlSelector.selectImageUrl(event.imgUrl);
            startPageLogic.downloadStartPage(url);
        }
    }

    /**
     * Uses the same two-press exit rule as MainActivity: the first back press shows the prompt,
     * and a second within 2000 ms finishes.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(getApplicationContext(), AppResources.getString(R.string.exit_app_message));
                lastBackPressTime = System.currentTimeMillis();
            }
            else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
