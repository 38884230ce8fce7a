/*
 * Shows rows of past lottery results in a list, building one HistoryItemHolder per row through the
 * DelegateListAdapter base. Each holder finds its views once in onBindViews and attaches click
 * listeners in onSetViews. It then fills the views in bindData whenever a row is shown, keeping
 * the current entity in a field. The listeners read that field and the adapter's context when
 * tapped, so a tap uses whatever row the holder was last bound to.
 */
package com.evnelia.mm.ui.historyLottery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.talvirel.common.utils.DateFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.HistoryLotteryListEntity;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryListAdapter<H> extends DelegateListAdapter<HistoryLotteryListEntity>{

    /**
     * Read by the row click listeners to build intents and start the target screens.
     */
    final Context context;

    protected HistoryListAdapter(List<HistoryLotteryListEntity> data,Context context){
        super(data);
        this.context = context;

    }

    /**
     * The row type is ignored, so every row gets the same holder and layout.
     */
    @Override
    public ItemViewDelegate<HistoryLotteryListEntity> createDelegate(Object type){
        return new HistoryItemHolder();
    }

      /**
       * Holds one row's views plus the entity and position last bound to it. The delegate
       * interface is used without a type argument, so items arrive as Object and are cast in
       * onUpdateViews.
       */
      class HistoryItemHolder implements ItemViewDelegate {
        // outer adapter, read by the click listeners
        final HistoryListAdapter<H> adapter = HistoryListAdapter.this;
        private View itemView;
        private TextView periodCodeView;
        private TextView endTimeView;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView cityView;
        private TextView ipView;
        private TextView userIdView;
        private TextView lotteryNumView;
        private TextView joinNumView;
        private int position;
        /**
         * Replaced on every bindData call, so a reused holder always points at its newest row.
         */
        HistoryLotteryListEntity entity;


        @Override
        public void onUpdateViews(Object item, int position){
            bindData((HistoryLotteryListEntity) item,position);
        }

        @Override
        public int getLayoutResId(){
            return R.layout.activity_history_lottery_item;
        }

        /**
         * Caches each child view once so that bindData only has to set content.
         */
        @Override
        public void onBindViews(View rootView){
            itemView = rootView;
            periodCodeView = (TextView) rootView.findViewById(R.id.period_code);
            endTimeView = (TextView) rootView.findViewById(R.id.end_time);
            avatarView = (CircleImageView) rootView.findViewById(R.id.avatar);
            nicknameView = (TextView) rootView.findViewById(R.id.nickname);
            cityView = (TextView) rootView.findViewById(R.id.user_buy_city);
            ipView = (TextView) rootView.findViewById(R.id.user_buy_ip);
            userIdView = (TextView) rootView.findViewById(R.id.user_id);
            lotteryNumView = (TextView) rootView.findViewById(R.id.lottery_num);
            joinNumView = (TextView) rootView.findViewById(R.id.user_join_num);
        }

        @Override
        public void onSetViews(){
             // The listeners are given the holder rather than a row and read its entity when
             // tapped, so they need not be re-created on rebind.
             itemView.setOnClickListener(new OpenProductDetailListener(this));
             avatarView.setOnClickListener(new OpenUserProfileListener(this));
        }

        /**
         * Expects entity.userInfo and entity.endTime to be non-null, because both are dereferenced
         * without checks.
         */
        public void bindData(HistoryLotteryListEntity entity, int position){
            this.entity = entity;
            this.position = position;
            ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(entity.userInfo.avatar, 50), avatarView, ImageOptions.getDisplayOptions());
            // Adding an empty string turns the number into text, so the CharSequence overload of
            // setText runs instead of the one that treats an int as a resource id.
            periodCodeView.setText(entity.periodCode+"");
            // endTime is split at index 10: the first ten characters go through DateFormatUtils
            // and the rest is kept as is. A value shorter than ten characters throws
            // StringIndexOutOfBoundsException. For a 19-character value, characters 0 to 9 form
            // the date part and the last 9 form the time part.
            String dateData = DateFormatUtils.formatDate(entity.endTime.substring(0,10));
            String dateTime = entity.endTime.substring(10);
            endTimeView.setText(dateData + ":" +dateTime);
            nicknameView.setText(entity.userInfo.nickName);
            cityView.setText(entity.userInfo.city);
            ipView.setText(entity.userInfo.ip);
            userIdView.setText(entity.userInfo.userId+"");
            lotteryNumView.setText(entity.lotteryNum+"");
            joinNumView.setText(entity.userInfo.joinNum+"");
        }
    }

}
