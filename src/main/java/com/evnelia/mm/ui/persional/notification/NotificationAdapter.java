/*
 * Turns notification entities into list rows that show a title and a short creation date, and
 * makes each row open the notification's page through NotificationClickListener. Each row gets its
 * own NotificationViewHolder, which keeps the bound entity and exposes the enclosing adapter so
 * the listener can reach the context.
 */
package com.evnelia.mm.ui.persional.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.NotificationListEntity;

import java.util.List;

public class NotificationAdapter<T> extends DelegateListAdapter<NotificationListEntity> {
    final Context context;

    protected NotificationAdapter(List<NotificationListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    /**
     * viewType is ignored, so all rows share one layout.
     */
    @Override
    public ItemViewDelegate<NotificationListEntity> createDelegate(Object viewType) {
        return new NotificationViewHolder();
    }

    class NotificationViewHolder implements ItemViewDelegate {
        // enclosing adapter, read by the click listener
        final NotificationAdapter<T> adapter = NotificationAdapter.this;

        NotificationListEntity entity;

        private TextView titleView;
        private TextView timeView;

        private View itemView;
        private int position;

        @Override
        public void onUpdateViews(Object item, int position) {
            bind((NotificationListEntity) item, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_notification_item;
        }

        @Override
        public void onBindViews(View view) {
            this.itemView = view;
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_create_time);
        }

        @Override
        public void onSetViews() {
            // Attached once per holder; the listener reads holder.entity when clicked, so a reused
            // row opens the entity it was last bound to. Needs onBindViews to have set itemView.
            itemView.setOnClickListener(new NotificationClickListener(this));
        }

        public void bind(NotificationListEntity entity, int position) {
            this.entity = entity;
            this.position = position;
            titleView.setText(entity.title);
            if (!TextUtils.isEmpty(entity.createTime)) {
                // Only the first ten characters of createTime are formatted, so a non-empty value
                // must have at least ten; an empty or null one clears the text.
                String date = DateFormatUtils.format(entity.createTime.substring(0,10));
                timeView.setText(date);
            } else {
                timeView.setText("");
            }
        }

    }
}
