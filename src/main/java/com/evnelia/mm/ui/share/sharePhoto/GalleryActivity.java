/*
 * Full-screen pager that previews the share screen's filled photo slots and lets the user delete
 * one. On creation it walks the shared slot list and builds one zoomable page for each slot that
 * holds a bitmap, keeping selectedItems in step with pageViews so that page n shows item n of
 * selectedItems. GalleryPageListener writes the shown page into currentIndex, which deletion then
 * reads. Deleting empties the slot's shared item rather than removing the slot, so the share grid
 * shows its placeholder again; deleting the last page also broadcasts the change and closes the
 * preview.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.share.sharePhoto.util.PhotoItem;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;
import com.evnelia.mm.ui.share.sharePhoto.zoom.PhotoView;
import com.evnelia.mm.ui.share.sharePhoto.zoom.ViewPagerFixed;
import com.evnelia.mm.utils.AppResources;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends ToolBarLoadingViewActivity {
    private Button sendButton;
    private Button deleteButton;
    private Intent intent;
    private Context context;
    private View rootView;
    private int position;
    /**
     * Index of the shown page, written by GalleryPageListener; it indexes pageViews and
     * selectedItems, not the shared slot list.
     */
    int currentIndex = 0;
    private ViewPagerFixed viewPager;
    private ArrayList<View> pageViews = null;
    private PhotoPagerAdapter pagerAdapter;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> paths = new ArrayList<String>();
    public List<String> names = new ArrayList<String>();
    /**
     * Items shown as pages, in page order; these are the same objects held in the shared slot
     * list, so changing one changes that slot.
     */
    public ArrayList<PhotoItem> selectedItems = new ArrayList<PhotoItem>();

    //设置监听OnPageChangeListener
    private ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(this);

    @Override
    protected void initLogics() {

    }

    //动态增加子视图

    private void addPageView(int imagePos) {

        // Slots without a bitmap get no page, so page and slot indexes differ once a slot is
        // empty: with slots 0 and 2 filled, pages 0 and 1 show slots 0 and 2.
        Bitmap bitmap = SharePhotoUtil.photos.get(imagePos).getBitmap();

        if (bitmap != null) {

            // The list is made on the first filled slot, so it stays null when no slot has a
            // bitmap and the adapter then reports zero pages.
            if (pageViews == null) {

                pageViews = new ArrayList<View>();

            }

            PhotoView photoView = new PhotoView(this);

            photoView.setBackgroundColor(Color.BLACK);

            photoView.setImageBitmap(bitmap);

            photoView.setLayoutParams(new ViewGroup.LayoutParams(

                    ViewGroup.LayoutParams.MATCH_PARENT,

                    ViewGroup.LayoutParams.MATCH_PARENT));

            pageViews.add(photoView);
            selectedItems.add(SharePhotoUtil.photos.get(imagePos));
        }

    }


    @Override
    protected View getContentView() {

        setupToolbar("预览", true);

        rootView = getLayoutInflater().inflate(R.layout.plugin_camera_gallery, null);
        context = this;
        sendButton = (Button) rootView.findViewById(R.id.send_button);
        deleteButton = (Button) rootView.findViewById(R.id.gallery_del);
        // The send button only closes the preview; it submits nothing.
        sendButton.setOnClickListener(new CloseClickListener());
        deleteButton.setOnClickListener(new DeleteClickListener());
        intent = getIntent();
        intent.getExtras();
        // The value arrives as a string; Integer.parseInt throws NumberFormatException when it is
        // missing or not a number.
        position = Integer.parseInt(intent.getStringExtra("position"));
        viewPager = (ViewPagerFixed) rootView.findViewById(R.id.gallery01);
        viewPager.setOnPageChangeListener(pageListener);

        //加载所有的图
        for (int i = 0; i < SharePhotoUtil.photos.size(); i++) {
            addPageView(i);
        }

        pagerAdapter = new PhotoPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(AppResources.dpToPx(10));
        // Falls back to slot 0 when the extra is absent.
        int id = intent.getIntExtra("ID", 0);

        // "ID" is the grid slot index; its page is where that slot's item sits among the pages.
        viewPager.setCurrentItem(selectedItems.indexOf(SharePhotoUtil.photos.get(id)));

        // Runs after the pages are built because the label counts selectedItems.
        updateSendButton();

        return rootView;
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showSuccess();
    }

    private class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            deletePhoto();
        }
    }

    private class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            GalleryActivity.this.finish();
        }
    }


    /**
     * Clears the shown item's path and bitmap on the shared object, which leaves its slot in the
     * shared list but empty, and then drops it from selectedItems.
     */
    private void deletePhoto() {

        // With one page left the preview closes instead of showing an empty pager, and the
        // broadcast lets the share screen redraw its grid.
        if (pageViews.size() == 1) {
            selectedItems.get(currentIndex).setPath("");
            selectedItems.get(currentIndex).setBitmap(null);
            selectedItems.remove(currentIndex);
            SharePhotoUtil.currentIndex = 0;
            sendButton.setText("确定(" + selectedItems.size() + "/3)");
            sendBroadcast(new Intent("data.broadcast.action"));
            GalleryActivity.this.finish();


        } else {

            selectedItems.get(currentIndex).setPath("");
            selectedItems.get(currentIndex).setBitmap(null);
            selectedItems.remove(currentIndex);
            // Lowered by one here, while the single-page branch resets it to 0.
            SharePhotoUtil.currentIndex--;
            viewPager.removeAllViews();

            pageViews.remove(currentIndex);
            pagerAdapter.setViews(pageViews);
            sendButton.setText("确定(" + selectedItems.size() + "/3)");
            // Because getItemPosition returns POSITION_NONE, this makes the pager drop and
            // re-create every page from the shortened list.
            pagerAdapter.notifyDataSetChanged();


        }
    }

    //繁殖数据集容器的适配器

    class PhotoPagerAdapter extends PagerAdapter {

        /**
         * count is cached at construction and in setViews, so it follows only those two calls, not
         * later in-place changes to the list.
         */
        private ArrayList<View> views;
        private int count;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every existing page as gone on each data change, which forces a full
            // rebuild.
            return POSITION_NONE;
        }

        /**
         * Positions are taken modulo count, so the index wraps into the list: position 4 with 3
         * pages removes view 1.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(views.get(position % count));

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Any exception thrown by addView is ignored, and the view is still returned as the
            // page key.
            try {
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            } catch (Exception e) {
            }
            return views.get(position % count);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so a plain identity check matches a page to its
            // view.
            return view == object;
        }

    }


    /**
     * When the shared slot list is non-empty it enables the button and shows the number of
     * previewed items out of three; otherwise it greys the button out and leaves the label as it
     * was.
     */
    public void updateSendButton() {
        if (SharePhotoUtil.photos.size() > 0) {
            sendButton.setText("确定(" + selectedItems.size() + "/3)");
            sendButton.setPressed(true);
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setPressed(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

}
