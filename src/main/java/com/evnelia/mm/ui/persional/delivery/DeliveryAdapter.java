/*
 * Binds each delivery row of the list. createDelegate hands out a fresh ItemViewHolder, whose
 * onBindViews caches the row's child views, onSetViews attaches the copy listener, and
 * onUpdateViews fills the views through bindData. A row is shown as stocking when it has no
 * delivery id and as shipped otherwise. A shipped row shows either the courier company and code or
 * a free-text remark.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.DeliveryListEntity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.List;

public class DeliveryAdapter<T> extends DelegateListAdapter<DeliveryListEntity> {

    /**
     * Context kept for the holders; CopyCodeClickListener reads it through getContext.
     */
    final Context context;

    protected DeliveryAdapter(List<DeliveryListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<DeliveryListEntity> createDelegate(Object type) {
        // Each call returns a new holder, so every row keeps its own views and bound entity.
        return new ItemViewHolder();
    }


    class ItemViewHolder implements ItemViewDelegate<DeliveryListEntity> {

        /**
         * The entity last bound by bindData; the copy listener reads its deliveryCode when
         * clicked.
         */
        DeliveryListEntity entity;
        private View rootView;
        private ImageView coverView;
        private TextView titleView;
        private TextView statusView;
        private TextView companyView;
        private TextView codeView;
        private TextView copyView;
        private TextView timeView;
        private LinearLayout companyLayout;
        private LinearLayout remarkLayout;
        private RelativeLayout codeLayout;
        private TextView remarkView;
        private int position;

        // the adapter's context, used by the copy listener
        Context getContext() {
            return context;
        }

        @Override
        public void onUpdateViews(DeliveryListEntity entity, int position) {
            bindData(entity, position);

        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_delivery_item;
        }

        @Override
        public void onBindViews(View rootView) {
            this.rootView = rootView;
            coverView = (ImageView) rootView.findViewById(R.id.iv_img_cover);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            timeView = (TextView) rootView.findViewById(R.id.tv_create_time);
            statusView = (TextView) rootView.findViewById(R.id.tv_status);
            companyView = (TextView) rootView.findViewById(R.id.tv_delivery_company);
            companyLayout = (LinearLayout) rootView.findViewById(R.id.ll_delivery_company);
            codeView = (TextView) rootView.findViewById(R.id.tv_delivery_code);
            codeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_delivery_code);
            copyView = (TextView) rootView.findViewById(R.id.tv_copy);
            remarkView = (TextView) rootView.findViewById(R.id.tv_remark);
            remarkLayout = (LinearLayout) rootView.findViewById(R.id.ll_remark);
        }

        @Override
        public void onSetViews() {
            // Uses copyView cached in onBindViews, so that call must come first. The listener
            // holds this holder, not a fixed code.
            copyView.setOnClickListener(new CopyCodeClickListener(this));
        }

        public void bindData(DeliveryListEntity entity, int position) {
            this.entity = entity;
            this.position = position;

            ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(entity.imgCover, 80),
                    coverView, ImageOptions.defaultOptions());
            titleView.setText("(第" + entity.periodCode + "期)" + entity.title);
            // A null, empty or "0" delivery id means not yet shipped: deliveryId "0" hides the
            // company, code and remark rows and dates the row by endTime.
            if (TextUtils.isEmpty(entity.deliveryId) || entity.deliveryId.equals("0")) {
                statusView.setText("备货中");
                statusView.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
                companyLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                remarkLayout.setVisibility(View.GONE);

                // Takes the first ten characters of the timestamp as the date, so endTime must be
                // non-null and at least ten characters long.
                String time = DateFormatUtils.formatDate(entity.endTime.substring(0, 10));
                timeView.setText(time);
            } else {
                statusView.setText("已发货");
                statusView.setTextColor(AppResources.getColor(R.color.delivery_green));
                // A single space also counts as no company; deliveryCompany " " then shows the
                // remark row and hides the company and code rows.
                if (TextUtils.isEmpty(entity.deliveryCompany) || entity.deliveryCompany.equals(" ")) {
                    remarkView.setText(entity.remark);
                    remarkLayout.setVisibility(View.VISIBLE);
                    companyLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.GONE);
                } else {
                    // Each branch sets all three rows' visibility, since a reused row may still
                    // carry the state of an earlier entity.
                    companyView.setText(entity.deliveryCompany);
                    codeView.setText(entity.deliveryCode);
                    companyLayout.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.VISIBLE);
                    remarkLayout.setVisibility(View.GONE);
                }

                // Shipped rows are dated by createTime instead, under the same ten-character rule.
                String time = DateFormatUtils.formatDate(entity.createTime.substring(0, 10));
                timeView.setText(time);
            }
        }
    }


}
