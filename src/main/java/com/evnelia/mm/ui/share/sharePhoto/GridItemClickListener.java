/*
 * Click handler for the share screen's photo grid: it records the tapped slot and hides the soft
 * keyboard, then opens the add-photo popup for an empty slot or the preview for a filled one.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SharePhotoActivity activity;

    GridItemClickListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored first so the camera or album result later lands in this slot.
        activity.selectedIndex = position;
        View v = activity.getCurrentFocus();
        if (v != null) {
            activity.hideKeyboard(v);
        }
        // A slot counts as empty when its item has no bitmap, even if a path is set.
        if (SharePhotoUtil.photos.get(position).getBitmap() == null) {
            activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
            activity.popupWindow.showAtLocation(activity.contentView, Gravity.BOTTOM, 0, 0);
        } else {
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "1");
            // The slot index; the gallery opens on the page that shows this slot's photo.
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
