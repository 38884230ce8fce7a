/*
 * Renders FindListEntity rows for the activity list, using one delegate type for every row.
 * bindEntity branches on the entity id. The ids -1, -2 and -3 are the built-in login, recharge and
 * bind-mobile promotions, with bundled banner images and fixed texts. Any other id is a server
 * activity, shown with its title, its date range and an image loaded by ImageLoader. The holder
 * keeps the bound entity and its adapter so FindItemClickListener can act on the row at click
 * time.
 */
package com.evnelia.mm.ui.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.FindListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class FindAdapter<T> extends DelegateListAdapter<FindListEntity> {
    final Context context;
    protected FindAdapter(List<FindListEntity> items,Context context) {
        super(items);
        this.context=context;
    }

    @Override
    public ItemViewDelegate<FindListEntity> createDelegate(Object type) {
        return new FindAdapter.FindItemViewHolder();
    }

    class FindItemViewHolder implements ItemViewDelegate<FindListEntity> {
        // Owning adapter, read by the click listener for its context
        final FindAdapter<T> adapter = FindAdapter.this;
        /**
         * Replaced on every bind; the click listener reads it when tapped, so a recycled row opens
         * the entity it currently shows.
         */
        FindListEntity entity;
        private View itemView;
        private TextView titleView;
        private TextView descView;
        private ImageView imageView;
        private View bottomBar;
        private View topBar;
        private int position;

        public FindItemViewHolder() {

        }


        @Override
        public void onUpdateViews(FindListEntity findListEntity, int pos) {
            bindEntity(findListEntity, pos);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_findlist_activity_item;
        }

        @Override
        public void onBindViews(View itemView) {
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.img);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descView = (TextView) itemView.findViewById(R.id.desc);
            topBar = itemView.findViewById(R.id.top_bar);
            bottomBar = itemView.findViewById(R.id.bottom_bar);
        }

        @Override
        public void onSetViews() {
            // The listener keeps the holder rather than an entity, which is why one listener per
            // holder follows every rebind.
            itemView.setOnClickListener(new FindItemClickListener(this));
        }
        public void bindEntity(FindListEntity entity, int pos) {
            position = pos;
            this.entity = entity;
            // The top bar is set GONE in every branch; only the bottom bar varies.
            switch (entity.id) {
                case -1:
                    titleView.setText("首次登录送币");
                    descView.setText("不限时");
                    // Built-in rows use bundled banner images, so no network load happens for
                    // them.
                    imageView.setImageResource(R.mipmap.banner);
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                    break;
                case -2:
                    titleView.setText("充值赠抢币");
                    descView.setText("不限时");
                    imageView.setImageResource(R.mipmap.banner1);
                    // When the user has a mobile, FindActivity omits the -3 row, so -2 is the last
                    // built-in row and shows the bottom bar; without one, the -3 row below it
                    // shows the bar instead.
                    if(TextUtils.isEmpty(MyApplication.getCurrentUser().mobile)){
                        topBar.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                    }else {
                        topBar.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case -3:
                    titleView.setText("绑定手机送币");
                    descView.setText("不限时");
                    imageView.setImageResource(R.mipmap.banner2);
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    titleView.setText(entity.title);
                    // Only the first ten characters of each server time are formatted. The
                    // formatted text is then cut to ten characters again, so both the raw times
                    // and formatDate's output must be at least ten characters long or substring
                    // throws.
                    String startTime = DateFormatUtils.formatDate(entity.startTime.substring(0,10));
                    String endTime = DateFormatUtils.formatDate(entity.endTime.substring(0,10));
                    descView.setText("活动时间:"+startTime.substring(0,10)+"至"+endTime.substring(0,10));
                    // The image URL passes through NullSafeStrings.emptyIfNull before loading with
                    // the shared default display options.
                    ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(entity.img, 50),
                            imageView, ImageOptions.defaultOptions());
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
            }
        }

    }

}
