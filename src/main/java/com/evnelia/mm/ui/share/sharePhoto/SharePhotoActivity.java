/*
 * Share screen where a user fills three photo slots, adds a title and text, uploads the photos and
 * posts the share. The slots live in the static SharePhotoUtil.photos list; the add-photo popup
 * fills them from the camera or album, and the grid opens GalleryActivity to preview or delete.
 * Sending uses an upload token from fetchUploadToken, uploadImage to send one slot as PNG, and
 * submitShare to post the share with the uploaded keys, while listener and callback classes reach
 * back into package fields such as uploading, cancelled and progressDialog. Leaving during an
 * upload asks for confirmation, and confirming sets the flag that the upload cancel signal reads.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnelia.mm.R;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.share.sharePhoto.util.BitmapFileUtil;
import com.evnelia.mm.ui.share.sharePhoto.util.PhotoItem;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;
import com.evnelia.mm.utils.ParamSigner;
import com.talvirel.common.utils.ToastUtils;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.TreeMap;

public class SharePhotoActivity extends ToolBarLoadingViewActivity {
    View contentView;
    View sendingView;
    View sendButton;
    private GridView gridView;
    AlertDialog dialog;
    EditText titleEdit;
    EditText contentEdit;
    GridAdapter gridAdapter;
    String titleText;
    String contentText;
    String folder;
    private int periodId;
    private int productId;
    private int userId;
    /**
     * Slot the user last tapped in the grid; onActivityResult writes the picked or captured photo
     * into this slot.
     */
    int selectedIndex;
    ProgressDialog progressDialog;
    String uploadToken;
    LinearLayout popupLayout;
    PopupWindow popupWindow = null;
    /**
     * volatile so that a read on another thread sees the latest write from ConfirmExitListener.
     */
    volatile boolean cancelled = false;
    boolean isVirtual;
    /**
     * True while an upload runs; it turns leaving into a confirmation dialog and makes the grid
     * show progress, and resetSendState clears it.
     */
    boolean uploading = false;
    private UploadManager uploadManager;
    private final BroadcastReceiver photosChangedReceiver = new PhotosChangedReceiver(this);
    /**
     * Sorted copy of the post parameters, used only to compute the signature; it is created in
     * getContentView.
     */
    private TreeMap<String, String> params;

    @Override
    protected void initLogics() {
    }

    /**
     * Needs contentView already inflated, as getContentView ensures, because the grid, edit fields
     * and send views are looked up in it.
     */
    public void initViews() {
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new PopupDismissListener(this));
        cameraButton.setOnClickListener(new PopupCameraListener(this));
        albumButton.setOnClickListener(new PopupAlbumListener(this));
        cancelButton.setOnClickListener(new PopupCancelListener(this));
        gridView = (GridView) contentView.findViewById(R.id.noScrollgridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdapter = new GridAdapter(this);
        // Resets the shared slot list to three empty items each time the screen is built,
        // discarding slots left over from an earlier visit.
        SharePhotoUtil.photos.clear();
        SharePhotoUtil.photos.add(new PhotoItem());
        SharePhotoUtil.photos.add(new PhotoItem());
        SharePhotoUtil.photos.add(new PhotoItem());
        gridAdapter.refresh();
        gridView.setAdapter(gridAdapter);
        // The gallery announces a deleted photo with this broadcast.
        registerReceiver(photosChangedReceiver, new IntentFilter("data.broadcast.action"));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        titleEdit = (EditText) contentView.findViewById(R.id.title);
        contentEdit = (EditText) contentView.findViewById(R.id.content);
        sendingView = contentView.findViewById(R.id.send_ing);
        sendButton = contentView.findViewById(R.id.send);
        // The sending view is hidden only when no upload is running, which holds for a freshly
        // built screen.
        if (!uploading) {
            sendingView.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
        sendButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Requests an upload token asynchronously; PhotoTokenCallback receives the reply.
     */
    final void fetchUploadToken() {
        OkHttpUtils.get().url("https://api.photoshare.example/1/common/qiniu/normal/uptoken").build().execute(new PhotoTokenCallback(this));
    }

    /**
     * Uploads slot i, or posts the share when slot i is empty; each upload gets completion and
     * progress handlers bound to i and the shared cancel signal.
     */
    void uploadImage(int i) {
        // progressDialog must already exist, because it is dismissed on every call.
        progressDialog.dismiss();
        // Created on first use and reused for later slots.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // An empty slot ends the upload step: uploadImage(2) with slot 2 empty posts the share
        // instead of uploading.
        if (SharePhotoUtil.photos.get(i).getBitmap() == null) {
            ToastUtils.show(SharePhotoActivity.this, "晒单中……！");
            submitShare(SharePhotoUtil.photos);
        } else {
            byte[] bytes = bitmapToPng(SharePhotoUtil.photos.get(i).getBitmap());
            uploadManager.put(bytes, null, uploadToken, new UploadCompletionHandler(this, i), new UploadOptions(null, null, false, new UploadProgressHandler(this, i), new UploadCancelSignal(this)));
        }
    }

    /**
     * Returns the screen to its idle state and redraws the grid so the progress labels are hidden.
     */
    final void resetSendState() {
        uploading = false;
        sendingView.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the keys of the shared slots under folder into the imgs value and posts it with the
     * ids, title and text plus a signature over the same values.
     */
    void submitShare(ArrayList<PhotoItem> photos) {
        StringBuffer sb = new StringBuffer();
        // Slot 2 is optional: with folder f and keys a, b, c the value is f/a,f/b,f/c, and with an
        // empty third key it is f/a,f/b.
        if (TextUtils.isEmpty(SharePhotoUtil.photos.get(2).key)) {
            sb.append(folder + "/" + SharePhotoUtil.photos.get(0).key + ",");
            sb.append(folder + "/" + SharePhotoUtil.photos.get(1).key);
        } else {
            sb.append(folder + "/" + SharePhotoUtil.photos.get(0).key + ",");
            sb.append(folder + "/" + SharePhotoUtil.photos.get(1).key + ",");
            sb.append(folder + "/" + SharePhotoUtil.photos.get(2).key);
        }
        // Cleared and refilled on each call so the signature covers exactly this request's values,
        // which must match those sent below.
        params.clear();
        params.put("userId", "" + userId);
        params.put("productId", "" + productId);
        params.put("periodId", "" + periodId);
        params.put("title", titleText);
        params.put("content", contentText);
        params.put("imgs", sb.toString());
        OkHttpUtils.post().url("https://api.photoshare.example/1/share")
                .addParams("userId", "" + userId)
                .addParams("productId", "" + productId)
                .addParams("periodId", "" + periodId)
                .addParams("title", titleText)
                .addParams("content", contentText)
                .addParams("imgs", sb.toString())
                .addParams("sign", ParamSigner.signParams(params,2))
                .build().execute(new ShareResultCallback(this));
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect; the whole compressed image is
     * returned as bytes.
     */
    private byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        return outStream.toByteArray();
    }

    @Override
    protected View getContentView() {
        // placeholderBitmap is a static field, assigned again each time the screen is built.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
        contentView = getLayoutInflater().inflate(R.layout.activity_share_my_photo, null);
        params = new TreeMap<>();
        initViews();
        return contentView;
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showSuccess();
        setOnToolBarNavigationClickListener(new NavigationListener(this));
        setupToolbar("晒单", true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing keys read as 0 or false; with no extras at all the bundle is null and these
        // reads throw.
        periodId = bundle.getInt("period_id");
        productId = bundle.getInt("product_id");
        userId = bundle.getInt("user_id");
        isVirtual = bundle.getBoolean("is_virtual");
    }

    /**
     * Used by both the toolbar back button and the hardware back key: during an upload it shows a
     * dialog wired to the dismiss and confirm-exit listeners, otherwise it closes at once.
     */
    final void confirmExit() {
        if (uploading) {
            dialog = createDialog(new CancelDialogListener(this), new ConfirmExitListener(this), R.string.upload_dialog_message, R.string.upload_ok_message, R.string.upload_cancel_message);
            dialog.show();
        } else {
            finish();
        }
    }

    public static Bitmap placeholderBitmap;

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        final SharePhotoActivity activity = SharePhotoActivity.this;
        private int selectedPosition = -1;
        Handler handler = new UpdateMessageHandler(this);
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Each call runs refreshAsync, which starts a new background thread with an UpdateRunnable
         * for this adapter.
         */
        public void refresh() {
            refreshAsync();
        }

        @Override
        public int getCount() {
            // One cell per slot, so the grid shows exactly as many cells as the shared list holds.
            return SharePhotoUtil.photos.size();
        }

        @Override
        public Object getItem(int index) {
            // getItem and getItemId return fixed values; getView reads slot data straight from the
            // shared list.
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled cells reuse the holder stored in their tag and skip the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                viewHolder.progressView = (TextView) convertView.findViewById(R.id.progress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            PhotoItem item = SharePhotoUtil.photos.get(index);

            // A filled slot shows its bitmap and, during an upload, its item's progress as a
            // percentage, so 45 shows as 45%.
            if (item.getBitmap() != null) {
                viewHolder.image.setImageBitmap(item.getBitmap());
                viewHolder.titleView.setVisibility(View.GONE);
                if (uploading) {
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setText(item.progress + "%");
                } else {
                    viewHolder.progressView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.progressView.setVisibility(View.GONE);
                // An empty slot shows the placeholder, decoded again on every bind, and a hint
                // chosen by slot index: slots 0 and 1 have their own texts and every other index
                // shares the third.
                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
                if (index == 0) {
                    viewHolder.titleView.setText("获奖记录截图");
                } else if (index == 1) {
                    viewHolder.titleView.setText("奖品包装图或充值到帐截图");
                } else {
                    viewHolder.titleView.setText("奖品正面图");
                }
                viewHolder.titleView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public TextView titleView;
            public TextView progressView;
        }

        public void refreshAsync() {
            new Thread(new UpdateRunnable(this)).start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's key-down is intercepted and consumed; its key-up and all other keys
        // pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        unregisterReceiver(photosChangedReceiver);
    }

    @Override
    protected void onRestart() {
        // Redraws the grid on return to this screen, e.g. after a deletion in the preview.
        gridAdapter.refresh();
        super.onRestart();
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 1 matches the capture branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Cancelled results and null data are ignored, leaving the slot unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (reqCode) {
                // Request code 0 handles a content URI picked from the album, reading its file
                // path from the media store's data column.
                case 0:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // No cursor, no row or no path column leaves the slot as it was.
                    String picturePath = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            picturePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    if (picturePath == null) {
                        break;
                    }
                    // The path replaces the slot's content and its bitmap is cleared, then the
                    // preview opens on this slot.
                    SharePhotoUtil.photos.get(selectedIndex).setPath(picturePath);
                    SharePhotoUtil.photos.get(selectedIndex).setBitmap(null);
                    Intent intent = new Intent(this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", selectedIndex);
                    startActivity(intent);
                    break;
                // Without a requested output file the camera returns only a small thumbnail in the
                // data extra; it is saved under a millisecond timestamp name and the slot points
                // at that file.
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        String photoPath = BitmapFileUtil.saveBitmap(bm, fileName);
                        SharePhotoUtil.photos.get(selectedIndex).setPath(photoPath);
                        SharePhotoUtil.photos.get(selectedIndex).setBitmap(null);
                    }
                    break;
            }
        }
    }
}
