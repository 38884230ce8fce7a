/*
 * Adapter for the all-shares list. It gives the base DelegateListAdapter one kind of row delegate,
 * and each delegate binds one AllShareListEntity into a row. A row shows the period code, share
 * date, author avatar and nickname, both titles, the description and up to three images.
 * onBindViews looks up the child views, which onSetViews and bind then use. The click listeners
 * keep the delegate and read its current entry when tapped, then open the share detail or the
 * author's profile through the adapter's context.
 */
package com.evnelia.mm.ui.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.AllShareListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllShareListAdapter<T>
        extends DelegateListAdapter<AllShareListEntity> {
    final Context context;

    protected AllShareListAdapter(List<AllShareListEntity> list, Context context) {
        super(list);
        this.context = context;
    }

    /**
     * Ignores the view type and returns a new holder on each call, so every row uses the same
     * layout and binding.
     */
    @Override
    public ItemViewDelegate<AllShareListEntity> createDelegate(
            Object type) {
        return new AllShareItemHolder();
    }



    class AllShareItemHolder implements ItemViewDelegate<AllShareListEntity> {
        // adapter that created this holder, used by the click listeners
        final AllShareListAdapter<T> outer = AllShareListAdapter.this;
        /**
         * Set by bind and read by the click listeners at tap time, so a tap acts on whichever
         * entry was bound last, not the one bound when the listener was attached.
         */
        AllShareListEntity entry;
        private int position;

        private View itemView;
        private TextView periodCodeView;
        private TextView shareTimeView;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView shareTitleView;
        private TextView productTitleView;
        private TextView descView;
        private LinearLayout imagesContainer;
        private ImageView image1View;
        private ImageView image2View;
        private ImageView image3View;


        @Override
        public void onUpdateViews(AllShareListEntity object, int position) {
            bind(object,position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_share_record_item;
        }

        @Override
        public void onBindViews(View view) {
            itemView = view;
            periodCodeView = (TextView) view.findViewById(R.id.period_code);
            shareTimeView = (TextView) view.findViewById(R.id.share_time);
            avatarView = (CircleImageView) view.findViewById(R.id.avatar);
            nicknameView = (TextView) view.findViewById(R.id.nickname);
            shareTitleView = (TextView) view.findViewById(R.id.share_title);
            productTitleView = (TextView) view.findViewById(R.id.product_title);
            descView = (TextView) view.findViewById(R.id.desc);
            imagesContainer = (LinearLayout) view
                    .findViewById(R.id.imgs_container);
            image1View = (ImageView) view.findViewById(R.id.imge_1);
            image2View = (ImageView) view.findViewById(R.id.imge_2);
            image3View = (ImageView) view.findViewById(R.id.imge_3);
        }

        @Override
        public void onSetViews() {
            // The listeners get the holder rather than the entity, so they still work after the
            // holder is bound to another entry.
            itemView.setOnClickListener(new ShareItemClickListener(this));
            avatarView.setOnClickListener(new AvatarClickListener(this));
            nicknameView.setOnClickListener(new NicknameClickListener(this));
        }

        public void bind(AllShareListEntity entity, int position) {
            entry = entity;
            this.position = position;
            ImageLoader.getInstance().displayImage(
                    NullSafeStrings.emptyIfNull(entity.userInfo.avatar, 50),
                    avatarView, ImageOptions.avatarOptions());
            // Concatenation with an empty string turns periodCode into a String for setText.
            periodCodeView.setText(""+entity.periodCode);

            // Only the first ten characters of shareTime are formatted; a shareTime shorter than
            // ten characters makes substring throw StringIndexOutOfBoundsException.
            String dateStr = DateFormatUtils.formatDate(entity.shareInfo.shareTime.substring(0,10));
            shareTimeView.setText(dateStr);
            nicknameView.setText(entity.userInfo.nickName);
            productTitleView.setText(entity.title);
            shareTitleView.setText(entity.shareInfo.title);
            descView.setText(entity.shareInfo.desc);

            // An empty imgs string gives no images. Otherwise it is split on commas: "a,b" gives
            // two entries, so images 1 and 2 show and image 3 is hidden. Entries past the third
            // are ignored.
            String[] imgs = entity.shareInfo.imgs.isEmpty() ? new String[0] : entity.shareInfo.imgs.split(",");
            // Each slot sets its visibility on every bind, so a row never keeps an image from an
            // entry bound earlier.
            if(imgs.length>0) {
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[0], 85), image1View, ImageOptions.defaultOptions());
                image1View.setVisibility(View.VISIBLE);
            }else{
                image1View.setVisibility(View.GONE);
            }
            if(imgs.length>1) {
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[1], 85), image2View, ImageOptions.defaultOptions());
                image2View.setVisibility(View.VISIBLE);
            }else{
                image2View.setVisibility(View.GONE);
            }

            if(imgs.length>2) {
                ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(imgs[2], 85), image3View, ImageOptions.defaultOptions());
                image3View.setVisibility(View.VISIBLE);
            }else{
                image3View.setVisibility(View.GONE);
            }
        }

    }
}
