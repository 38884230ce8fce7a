/*
 * Renders one row per participant of a lottery period through the delegate list adapter. Each
 * created row gets a ParticipantViewHolder, which finds its child views once, installs a click
 * listener, and is rebound with an entity on every update. The sign of the participant's user id
 * picks the row state: a positive id shows the joined details, zero shows the loading text, and a
 * negative id shows the not-joined text. The adapter's context is shared with the click listener,
 * which uses it to start the profile screen.
 */
package com.evnelia.mm.ui.products;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.PeriodParticipantsListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParticipantsAdapter<P> extends DelegateListAdapter<PeriodParticipantsListEntity> {
    /**
     * Row click listeners use this both to build the Intent and to start the profile activity.
     */
    final Context context;

    protected ParticipantsAdapter(List<PeriodParticipantsListEntity> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<PeriodParticipantsListEntity> createDelegate(Object item) {
        // The item is not examined, so every row gets the same holder type and the same layout.
        return new ParticipantViewHolder();
    }


    class ParticipantViewHolder implements ItemViewDelegate {
        PeriodParticipantsListEntity entity;
        private View itemView;
        private LinearLayout joinedContainer;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView cityView;
        private TextView ipView;
        private TextView joinNumView;
        private TextView joinTimeView;
        private TextView noJoinView;
        private TextView loadingView;
        private int position;

        // Gives the item click listener access to the owning adapter
        ParticipantsAdapter<P> getAdapter() {
            return ParticipantsAdapter.this;
        }

        @Override
        public void onUpdateViews(Object item, int position) {
            PeriodParticipantsListEntity entity = (PeriodParticipantsListEntity) item;
            bindEntity(entity, position);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_lottery_detail_item;
        }

        @Override
        public void onBindViews(View itemView) {
            this.itemView = itemView;
            joinedContainer = (LinearLayout) itemView.findViewById(R.id.yes_join);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            cityView = (TextView) itemView.findViewById(R.id.city);
            ipView = (TextView) itemView.findViewById(R.id.ip);
            joinNumView = (TextView) itemView.findViewById(R.id.user_join_num);
            joinTimeView = (TextView) itemView.findViewById(R.id.join_time);
            noJoinView = (TextView) itemView.findViewById(R.id.no_join);
            loadingView = (TextView) itemView.findViewById(R.id.loading);
        }

        @Override
        public void onSetViews() {
            // The listener reads entity when the row is clicked, not when the listener is set, so
            // it follows later rebinding of this holder.
            itemView.setOnClickListener(new ParticipantItemClickListener(this));
        }

        public void bindEntity(PeriodParticipantsListEntity entity, int position) {
            this.entity = entity;
            this.position = position;
            // userInfo must be non-null here. Each branch leaves exactly one of the three
            // containers visible, so a recycled row never shows two states at once.
            if (entity.userInfo.userId > 0) {
                joinedContainer.setVisibility(View.VISIBLE);
                noJoinView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.userInfo.avatar), avatarView, ImageOptions.getDisplayOptions());
                nicknameView.setText(entity.userInfo.nickName);
                cityView.setText(entity.city);
                ipView.setText(entity.ip);
                // Concatenating with "" turns the count into text. Passing the int directly would
                // make setText treat it as a string resource id.
                joinNumView.setText(entity.joinNum + "");
                // The first 10 characters of joinTime are formatted as a timestamp, and the rest
                // is appended after a colon. For example, "1234567890123" shows the formatted
                // value of "1234567890" followed by ":123". A joinTime shorter than 10 characters
                // throws from substring.
                String joinTime = DateFormatUtils.formatTimestamp(entity.joinTime.substring(0, 10));
                joinTimeView.setText(joinTime + ":" + entity.joinTime.substring(10));
            } else if (entity.userInfo.userId == 0) {
                joinedContainer.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                noJoinView.setVisibility(View.GONE);
            } else {
                joinedContainer.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                noJoinView.setVisibility(View.VISIBLE);
            }
        }
    }
}
