/*
 * Fills rows of the same activity_share_record_item layout from UserShareListEntity records, using
 * a UserShareViewHolder made by createDelegate. onBindViews caches the child views, onSetViews
 * attaches one row click listener, and onUpdateViews hands each record to bind. bind fills the
 * text, the avatar and up to three share images. The listener is given the holder and reads its
 * entity and the adapter's context when tapped, so bind must have run before a click arrives. The
 * avatar and nickname views get no listener of their own here.
 */
package com.evnelia.mm.ui.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.UserShareListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人晒单记录
 */
public class UserShareAdapter<T> extends DelegateListAdapter<UserShareListEntity> {

    /**
     * Read by UserShareDetailClickListener through holder.adapter to start its Intent; the field
     * is not final, so assigning it changes the Context that later clicks use.
     */
    Context context;
	/**
	 * nickname and avatarUrl are only stored here; nothing in this class reads them.
	 */
	private final String nickname;
	private final String avatarUrl;

	protected UserShareAdapter(List<UserShareListEntity> data, Context context, String nickname, String avatarUrl) {
		super(data);
		this.context = context;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
	}

	@Override
    public ItemViewDelegate<UserShareListEntity> createDelegate(Object viewType) {
        return new UserShareViewHolder();
    }

    class UserShareViewHolder implements ItemViewDelegate<UserShareListEntity> {

        // enclosing adapter, read by the click listener
        final UserShareAdapter<T> adapter = UserShareAdapter.this;

        private View itemView;
        private TextView periodCodeView;
        private TextView shareTimeView;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView shareTitleView;
        private TextView productTitleView;
        private TextView descView;
        private LinearLayout imgsContainer;
        private ImageView image1View;
        private ImageView image2View;
        private ImageView image3View;

        private int position;
        /**
         * Record from the latest bind; the row click listener reads its shareInfo.id and title
         * when tapped.
         */
        UserShareListEntity entity;

        @Override
        public void onUpdateViews(UserShareListEntity entity, int position) {
            this.bind(entity, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_share_record_item;
        }

        @Override
        public void onBindViews(View view) {
            this.itemView = view;
            this.periodCodeView = (TextView) view.findViewById(R.id.period_code);
            this.shareTimeView = (TextView) view.findViewById(R.id.share_time);
            this.avatarView = (CircleImageView) view.findViewById(R.id.avatar);
            this.nicknameView = (TextView) view.findViewById(R.id.nickname);
            this.shareTitleView = (TextView) view.findViewById(R.id.share_title);
            this.productTitleView = (TextView) view.findViewById(R.id.product_title);
            this.descView = (TextView) view.findViewById(R.id.desc);
            this.imgsContainer = (LinearLayout) view.findViewById(R.id.imgs_container);
            this.image1View = (ImageView) view.findViewById(R.id.imge_1);
            this.image2View = (ImageView) view.findViewById(R.id.imge_2);
            this.image3View = (ImageView) view.findViewById(R.id.imge_3);
        }

        @Override
        public void onSetViews() {
            this.itemView.setOnClickListener(new UserShareDetailClickListener(this));
        }

        public void bind(UserShareListEntity entity, int position) {
            // Assumes userInfo and shareInfo, and shareInfo's shareTime and imgs, are non-null,
            // because they are dereferenced without checks.
            this.entity = entity;
            this.position = position;
            ImageLoader.getInstance().displayImage(
                        NullSafeStrings.emptyIfNull(entity.userInfo.avatar, 50),
                        this.avatarView, ImageOptions.forAvatar());

            // Concatenating with an empty string makes periodCode text, so setText takes its
            // CharSequence overload rather than treating a number as a resource id.
            this.periodCodeView.setText("" + entity.periodCode);
            // Only the first ten characters of shareTime reach formatDate; a shorter string makes
            // substring throw StringIndexOutOfBoundsException.
            String shareTime = DateFormatUtils
                    .formatDate(entity.shareInfo.shareTime.substring(0, 10));
            this.shareTimeView.setText(shareTime);
            this.nicknameView.setText(entity.userInfo.nickName);
            this.productTitleView.setText(entity.title);
            this.shareTitleView.setText(entity.shareInfo.title);
            this.descView.setText(entity.shareInfo.desc);

            // An empty imgs string has no image; split would give one empty element. Trailing empty
            // entries are dropped.
            String[] imgs = entity.shareInfo.imgs.isEmpty() ? new String[0] : entity.shareInfo.imgs.split(",");
            // Example: "a,b,c,d" gives length 4, so three images are shown and "d" is ignored; "a"
            // gives length 1, so the second and third slots become GONE.
            if (imgs.length > 0) {
                ImageLoader.getInstance().displayImage(
                        NullSafeStrings.emptyIfNull(imgs[0], 85),
                                this.image1View, ImageOptions.forImage());
                this.image1View.setVisibility(View.VISIBLE);
            } else {
                this.image1View.setVisibility(View.GONE);
            }

            // Setting GONE in each else branch clears slots that an earlier bind of this holder
            // had made visible.
            if (imgs.length > 1) {
                ImageLoader.getInstance().displayImage(
                        NullSafeStrings.emptyIfNull(imgs[1], 85),
                                this.image2View, ImageOptions.forImage());
                this.image2View.setVisibility(View.VISIBLE);
            } else {
                this.image2View.setVisibility(View.GONE);
            }

            if (imgs.length > 2) {
                ImageLoader.getInstance().displayImage(
                        NullSafeStrings.emptyIfNull(imgs[2], 85),
                                        this.image3View, ImageOptions.forImage());
                this.image3View.setVisibility(View.VISIBLE);
            } else {
                this.image3View.setVisibility(View.GONE);
            }
        }
    }
}
