/*
 * Fills rows of the activity_share_record_item layout from ProductShareListEntity records.
 * createDelegate gives each row a ProductShareViewHolder: onBindViews looks up the child views,
 * onSetViews attaches three click listeners, and onUpdateViews passes one record to bind, which
 * fills the text, the avatar and up to three share images. onSetViews relies on onBindViews having
 * run first, because it uses the views that onBindViews stores. Each listener is handed the holder
 * itself and reads its entity and the adapter's context when the click happens. So a click acts on
 * the record most recently bound to that holder.
 */
package com.evnelia.mm.ui.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.ProductShareListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 商品晒单记录
 */
public class ProductShareAdapter<T> extends DelegateListAdapter<ProductShareListEntity> {

	/**
	 * Read through holder.adapter by the click listeners to build and start their Intents.
	 */
	final Context context;

	protected ProductShareAdapter(List<ProductShareListEntity> data, Context context) {
		super(data);
		this.context = context;
	}

	@Override
    public ItemViewDelegate<ProductShareListEntity> createDelegate(Object viewType) {
        return new ProductShareViewHolder();
    }

	class ProductShareViewHolder implements ItemViewDelegate<ProductShareListEntity> {

        // enclosing adapter, read by the click listeners
        final ProductShareAdapter<T> adapter = ProductShareAdapter.this;

        /**
         * Row root, stored by onBindViews so that onSetViews can attach the share-detail listener
         * to the whole row.
         */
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
         * Last bound record; the click listeners dereference it at click time, so bind must have
         * run before a click reaches them.
         */
        ProductShareListEntity entity;

        @Override
        public void onUpdateViews(ProductShareListEntity entity, int position) {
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
            this.itemView.setOnClickListener(new ShareDetailClickListener(this));
            this.avatarView.setOnClickListener(new ProductShareAvatarClickListener(this));
            this.nicknameView.setOnClickListener(new ProductShareNicknameClickListener(this));
        }

        public void bind(ProductShareListEntity entity, int position) {
            // Assumes userInfo and shareInfo, and shareInfo's shareTime and imgs, are non-null,
            // because they are dereferenced below without checks.
            this.entity = entity;
            this.position = position;
            ImageLoader.getInstance().displayImage(
                                NullSafeStrings.emptyIfNull(entity.userInfo.avatar, 50),
                                this.avatarView, ImageOptions.forAvatar());

            // Concatenating with an empty string turns periodCode into text, so the CharSequence
            // overload of setText is used rather than the one that takes a numeric resource id.
            this.periodCodeView.setText("" + entity.periodCode);
            // substring(0, 10) keeps the first ten characters of shareTime for formatDate; a
            // shareTime shorter than ten characters throws StringIndexOutOfBoundsException.
            String shareTime = DateFormatUtils
                    .formatDate(entity.shareInfo.shareTime.substring(0, 10));
            this.shareTimeView.setText(shareTime);
            this.nicknameView.setText(entity.userInfo.nickName);
            this.productTitleView.setText(entity.title);
            this.shareTitleView.setText(entity.shareInfo.title);
            this.descView.setText(entity.shareInfo.desc);

            // Example: "a,b,c,d" splits into four entries and only the first three are shown.
            // String.split drops trailing empty strings, so "a,b," gives two entries and the third
            // slot is hidden.
            String[] imgs = entity.shareInfo.imgs.split(",");
            // bind sets the visibility of every slot each time it is called, so binding a record
            // with fewer images hides slots that an earlier record had made visible.
            if (imgs.length > 0) {
                ImageLoader.getInstance().displayImage(
                                NullSafeStrings.emptyIfNull(imgs[0], 85),
                                this.image1View, ImageOptions.forImage());
                this.image1View.setVisibility(View.VISIBLE);
            } else {
                this.image1View.setVisibility(View.GONE);
            }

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
