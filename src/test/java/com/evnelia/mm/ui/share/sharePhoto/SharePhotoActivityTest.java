/*
 * Tests the share-posting screen for a won prize. The tests cover the validation messages in
 * order, a three-photo post that then appears in the user's share list, a virtual prize that needs
 * only two photos and cannot be shared twice, and an album photo that is previewed, zoomed and
 * deleted in GalleryActivity. Camera and album results are faked: pick opens the slot's popup and
 * stops the activity, and takePhoto or the test restarts it, hands back the result through
 * Robolectric's ShadowActivity and resumes it. The chosen photos are read from
 * SharePhotoUtil.photos, a static list indexed by slot.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.share.ShareRecordActivity;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;
import com.evnelia.mm.ui.share.sharePhoto.zoom.PhotoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharePhotoActivityTest extends AppTest {
    /**
     * Reassigned by every open, so the helpers below always work on the latest screen.
     */
    private ActivityController<SharePhotoActivity> controller;

    /** Opened from a won prize's share button with the extras SharePhotoClickListener puts. */
    private SharePhotoActivity open(int periodId, int productId, boolean isVirtual) {
        Intent intent = new Intent().putExtra("period_id", periodId).putExtra("product_id", productId)
                .putExtra("user_id", 1001).putExtra("is_virtual", isVirtual);
        controller = open(SharePhotoActivity.class, intent);
        return controller.get();
    }

    /** Taps the slot and picks the camera or the album in the popup; the activity waits stopped. */
    private ShadowActivity.IntentForResult pick(int slot, int button) {
        // Clicks the slot's grid item, then presses the camera or album button in the popup window
        // that the click opened; the Robolectric shadow returns that window as the latest one.
        GridView grid = (GridView) controller.get().findViewById(R.id.noScrollgridview);
        grid.performItemClick(grid.getChildAt(slot), slot, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(button).performClick();
        // Pausing and stopping the activity mimics the screen being covered by the camera or the
        // album, so the activity can then be restarted to receive the result.
        controller.pause().stop();
        nextStarted();
        return shadowOf(controller.get()).getNextStartedActivityForResult();
    }

    private void takePhoto(int slot) {
        ShadowActivity.IntentForResult camera = pick(slot, R.id.item_popupwindows_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picture is 60x40 and its red channel is 60 times the slot (0, 60, 120), so each slot
        // holds a different image.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(60 * slot, 120, 200));
        // Restart comes before receiveResult and resume after it, matching the platform order in
        // which onActivityResult arrives before onResume.
        controller.restart();
        shadowOf(controller.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        controller.resume();
    }

    /**
     * Reads the X scale from the 3x3 image matrix; with uniform scaling this is the zoom factor of
     * the picture.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void fill(String title, String content) {
        ((EditText) controller.get().findViewById(R.id.title)).setText(title);
        ((EditText) controller.get().findViewById(R.id.content)).setText(content);
    }

    /**
     * Clears the toasts first, so the returned text comes only from this click; it is null if the
     * click shows no toast before returning, and results that arrive later are awaited with
     * waitUntil instead.
     */
    private String send() {
        ShadowToast.reset();
        controller.get().findViewById(R.id.send).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void postsAShareWithThreePhotosThatShowsInTheUsersShares() {
        // Uses a non-virtual prize, period 201 of product 2, which needs a photo in each of the
        // three slots.
        SharePhotoActivity activity = open(201, 2, false);
        fill("耳机音质很棒", "降噪效果出乎意料，续航也很给力。");
        takePhoto(0);
        takePhoto(1);
        takePhoto(2);
        send();
        waitUntil(() -> "晒单成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        // The user's share list must show the new post's title, text and third image; imge_3 is
        // checked because it holds the last photo.
        View root = start(ShareRecordActivity.class, new Intent().putExtra("user_id", 1001).putExtra("nickname", "小明"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("耳机音质很棒"));
        assertTrue(texts(root).contains("降噪效果出乎意料，续航也很给力。"));
        ImageView third = (ImageView) root.findViewById(R.id.imge_3);
        waitUntil(() -> third.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void checksTheTitleTheTextAndEachPhotoInTurn() {
        open(201, 2, false);
        // Each send stops at the first failing check, so the messages come in order: empty title,
        // over-long title, short text, then one message for each empty slot, from slot 0 to slot
        // 2.
        assertEquals("标题不能为空！", send());
        // The title has 21 characters, one over the limit of 20; the next title has exactly 20
        // characters and passes.
        fill("一二三四五六七八九十一二三四五六七八九十一", "");
        assertEquals("标题不能超过20个字！", send());
        // The text has 9 characters, one under the minimum of 10; the next text has exactly 10
        // characters and passes.
        fill("一二三四五六七八九十一二三四五六七八九十", "才九个字的晒单内容");
        assertEquals("内容最少10个字！", send());
        fill("耳机到手", "刚好十个字的晒单内容");
        assertEquals("请选择一张获奖记录截图！", send());
        takePhoto(0);
        assertEquals("请选择一张奖品包装图！", send());
        takePhoto(1);
        assertEquals("请选择一张奖品正面图！", send());
    }

    @Test
    public void aVirtualPrizeNeedsTwoPhotosAndCannotBeSharedTwice() {
        // A virtual prize asks for a recharge screenshot in slot 1 and posts with two photos,
        // while a non-virtual prize also needs slot 2.
        open(601, 6, true);
        fill("Q币到账", "一百个Q币已经到账了，谢谢！");
        takePhoto(0);
        assertEquals("请选择一张充值到帐截图！", send());
        takePhoto(1);
        send();
        waitUntil(() -> "晒单成功！".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();

        // Opening the same period 601 again and sending a complete share must be refused by the
        // server, and the screen stays open.
        open(601, 6, true);
        fill("再晒一次", "一百个Q币已经到账了，谢谢！");
        takePhoto(0);
        takePhoto(1);
        send();
        waitUntil(() -> "不能重复晒单！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!controller.get().isFinishing());
    }

    @Test
    public void anAlbumPhotoIsPreviewedAndTheGalleryDeletesTheTappedPhoto() throws IOException {
        open(201, 2, false);
        // Writes a real 50x50 PNG into the files directory, so the activity has an existing file
        // to decode after resolving the picked Uri.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // The fake cursor answers every query for this Uri: only MediaStore's DATA column exists,
        // at index 0, and it holds the PNG's path, so the activity finds the file through that
        // column.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        // The album button of slot 1 must start an ACTION_PICK intent.
        ShadowActivity.IntentForResult album = pick(1, R.id.item_popupwindows_Photo);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        controller.restart();
        shadowOf(controller.get()).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        // Receiving an album photo starts GalleryActivity as a preview; the test starts that
        // intent itself because Robolectric does not launch started activities.
        Intent preview = nextStarted();
        assertEquals(GalleryActivity.class.getName(), preview.getComponent().getClassName());
        GalleryActivity gallery = start(GalleryActivity.class, preview);
        // The confirm button's label counts this photo as 1 of 3.
        assertTrue(texts(gallery.getWindow().getDecorView()).contains("确定(1/3)"));
        PhotoView photo = (PhotoView) ((ViewGroup) gallery.findViewById(R.id.gallery01)).getChildAt(0);
        float fitted = scale(photo);
        // Two taps 100 ms apart, each with a down and an up 20 ms later at the same point, form a
        // double tap on the PhotoView.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 40, 40, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 40, 40, 0));
        }
        // A double tap from the fitted size must zoom to three times that scale, within 0.01.
        assertEquals(3 * fitted, scale(photo), 0.01f);
        gallery.findViewById(R.id.send_button).performClick();

        // Fills slot 2 from the camera, then waits until the grid no longer shows slot 2's
        // placeholder label.
        takePhoto(2);
        View grid = controller.get().findViewById(R.id.noScrollgridview);
        waitUntil(() -> !texts(grid).contains("奖品正面图"));
        ((GridView) grid).performItemClick(null, 1, 1);
        // The item click on slot 1 opens the gallery for the photos; the first delete below
        // removes the photo of slot 1.
        gallery = start(GalleryActivity.class, nextStarted());
        gallery.findViewById(R.id.gallery_del).performClick();
        // Deleting slot 1 clears its bitmap but keeps slot 2's photo at index 2, so the later
        // photos are not shifted down.
        assertNull(SharePhotoUtil.photos.get(1).getBitmap());
        assertNotNull(SharePhotoUtil.photos.get(2).getBitmap());

        // A second delete finishes the gallery, and the grid shows the placeholder labels of slots
        // 1 and 2 again.
        gallery.findViewById(R.id.gallery_del).performClick();
        assertTrue(gallery.isFinishing());
        waitUntil(() -> texts(grid).contains("奖品正面图") && texts(grid).contains("奖品包装图或充值到帐截图"));
    }

    @Test
    public void anAlbumPickTheProviderCannotResolveLeavesTheSlotEmpty() {
        // No cursor is set for this Uri, so the resolver finds no file path for it.
        open(201, 2, false);
        ShadowActivity.IntentForResult album = pick(1, R.id.item_popupwindows_Photo);
        controller.restart();
        // no cursor comes back for this Uri
        shadowOf(controller.get()).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.example/images/8")));
        controller.resume();
        // An unresolved pick starts no preview and leaves slot 1 with its placeholder label.
        assertNull(nextStarted());
        assertTrue(texts(controller.get().findViewById(R.id.noScrollgridview)).contains("奖品包装图或充值到帐截图"));
    }
}
