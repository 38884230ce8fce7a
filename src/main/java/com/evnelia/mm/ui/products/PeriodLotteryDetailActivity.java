/*
 * Shows how a period's lottery result is computed. The period id, drawn number and required total
 * come from the launch extras. The footer shows the number, or a waiting text when it is 0, plus
 * the required total, and the lottery repository is asked for the participant list. When the list
 * event arrives, each participant's join time is turned into a digit string and all of them are
 * summed as a BigInteger. A single-group expandable list then shows the sum in its header and,
 * when expanded, a heading row followed by one child per participant. The expanded flag is shared
 * between getGroupView and the click listener that toggles it.
 */
package com.evnelia.mm.ui.products;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.common.utils.DateFormatUtils;
import com.evnelia.mm.Event.PeriodLotteryDetailListEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.PeriodLotteryDetailListEntity;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class PeriodLotteryDetailActivity extends ToolBarLoadingViewActivity {
    TextView expandLabel;
    ImageView expandArrow;
    /**
     * getGroupView reads this to choose the label and arrow, and PeriodLotteryExpandClickListener
     * flips it. As a boxed Boolean it starts as false, not null.
     */
    Boolean expanded = false;
    ExpandableListView participantsList;
    private LotteryRepository lotteryService;
    private EventRequestCallback periodRequest;
    private List<PeriodLotteryDetailListEntity> participants = new ArrayList<>();
    private PeriodLotteryDetailListEntity currentEntity;
    private StringBuffer joinBuffer;
    /**
     * This is set only after a successful list event. getGroupView calls toString on it, so the
     * adapter is attached only after the sum exists.
     */
    private BigInteger totalSum;
    private TextView lotteryNumView;
    private TextView requireTotalView;
    private int periodId;
    private int lotteryNum;
    private int requireTotalNum;

    @Override
    protected View getContentView() {
        setupToolbar("计算详情", true);
        View contentView = View.inflate(this, R.layout.activity_period_lottery_detail, null);
        View rooterView = View.inflate(this, R.layout.activity_period_lottery_detail_rooter, null);
        lotteryNumView = (TextView) rooterView.findViewById(R.id.lottery_num);
        requireTotalView = (TextView) rooterView.findViewById(R.id.require_total_num);
        participantsList = (ExpandableListView) contentView.findViewById(R.id.list);
        // The footer is added before any adapter is set, because older platforms require
        // addFooterView to come before setAdapter.
        participantsList.addFooterView(rooterView);
        // Until data arrives, this listener returns false and clicks get the default handling. It
        // is replaced at the end of a successful result.
        participantsList.setOnGroupClickListener(new PeriodLotteryGroupClickListener(this));
        return contentView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration lasts only while the screen is resumed, so a result posted during a pause
        // is not delivered to this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        // getExtras must be non-null. Any missing key reads as 0.
        periodId = getIntent().getExtras().getInt("period_id");
        lotteryNum = getIntent().getExtras().getInt("lottery_num");
        requireTotalNum = getIntent().getExtras().getInt("require_total_num");
        // 0 means no number has been drawn yet, so a text saying the result is awaited is shown
        // instead.
        if (lotteryNum == 0) {
            lotteryNumView.setText("等待揭晓……");
        } else {
            lotteryNumView.setText(lotteryNum + "");
        }
        requireTotalView.setText(requireTotalNum + "");
        periodRequest = lotteryService.fetchPeriodLotteryDetailList(periodId);
    }

    @Override
    protected void initLogics() {
        // The service is cast to LotteryRepository. bindLoadingView dereferences this field, so it
        // has to be set first.
        lotteryService = (LotteryRepository) getLogic(LotteryService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onPause, so only the pending request is cancelled here.
        if (periodRequest != null) {
            periodRequest.cancelCall();
        }
    }

    public void onEventMainThread(PeriodLotteryDetailListEvent event) {
        // Success requires code "-100" and no message. An empty participant list is treated as an
        // error, not as an empty state.
        if (event.code.equals("-100") && event.message == null) {
            if (event.listData == null || event.listData.size() == 0) {
                loadingView.showError();
                return;
            }
            participants = event.listData;
            // The sum is reset on every result, so a repeated event does not add to an earlier
            // sum.
            totalSum = new BigInteger("0");
            joinBuffer = new StringBuffer();
            // Sums each join time written as digits (time of day followed by the remaining part)
            for (int i = 0; i < participants.size(); i++) {
                // One buffer is reused for all participants and is emptied before each one.
                joinBuffer.setLength(0);
                currentEntity = participants.get(i);
                // The first 10 characters of joinTime are formatted, the first 11 characters of
                // that result are dropped, and the rest is split on colons. If the formatted value
                // follows "yyyy-MM-dd HH:mm:ss", substring(11) leaves "HH:mm:ss" and the pieces
                // are HH, mm and ss.
                String[] timeArray = (DateFormatUtils.formatTimestamp(currentEntity.joinTime.substring(0, 10))).substring(11).split(":");

                for (int j = 0; j < timeArray.length; j++) {
                    joinBuffer.append(timeArray[j]);
                }
                // The characters of joinTime after the first 10 are appended to the joined pieces.
                // For example, pieces 12, 34 and 56 with remainder "789" give "123456789".
                String joinNum = joinBuffer.toString() + currentEntity.joinTime.substring(10);
                // new BigInteger throws NumberFormatException if the string holds anything but
                // digits. BigInteger keeps a sum of many long digit strings from overflowing.
                totalSum = totalSum.add(new BigInteger(joinNum));
            }

            // A new adapter is created on each result. It reads participants, totalSum and
            // expanded from this activity.
            participantsList.setAdapter(new PeriodLotteryExpandableAdapter());
            // A cache color hint of 0 (transparent) stops the list from painting a solid color
            // behind rows while scrolling.
            participantsList.setCacheColorHint(0);
            loadingView.showSuccess();
            // The toggling listener replaces the pass-through one only after the data is shown.
            participantsList.setOnGroupClickListener(new PeriodLotteryExpandClickListener(this));
        } else {
            loadingView.showError();
        }
    }

    class PeriodLotteryExpandableAdapter extends BaseExpandableListAdapter {
        private View headView;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is used directly as the participant index. getChildView subtracts 1
            // for the heading row before calling this.
            return participants.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One extra child holds the heading row at position 0, so two participants give 3
            // children.
            return participants.size() + 1;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view;
            // Position 0 is the heading row, and position n shows participant n-1. For example,
            // child 2 shows the second participant.
            if (childPosition == 0) {
                view = View.inflate(PeriodLotteryDetailActivity.this, R.layout.activity_period_lottery_detail_item_child_head, null);
            } else {
                PeriodLotteryDetailListEntity entity = (PeriodLotteryDetailListEntity) getChild(groupPosition, childPosition - 1);
                view = View.inflate(PeriodLotteryDetailActivity.this, R.layout.activity_period_lottery_detail_item_child_body, null);
                TextView joinTimeView = (TextView) view.findViewById(R.id.join_time);
                TextView joinNumView = (TextView) view.findViewById(R.id.join_num_string);
                TextView nicknameView = (TextView) view.findViewById(R.id.nickname);
                String joinTime = DateFormatUtils.formatTimestamp(entity.joinTime.substring(0, 10));
                joinTimeView.setText(joinTime + ':' + entity.joinTime.substring(10));
                nicknameView.setText(entity.nickName);
                // This builds the same digit string that went into totalSum in onEventMainThread,
                // so each row shows its own contribution to the total.
                String[] timeArray = (joinTime.substring(11)).split(":");
                String joinNum = "";
                for (int j = 0; j < timeArray.length; j++) {
                    joinNum += timeArray[j];
                }
                joinNumView.setText(joinNum + entity.joinTime.substring(10));
            }
            return view;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // There is no group object. getGroupView builds the header entirely from activity
            // fields.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The header is inflated on every call, and the activity's label and arrow fields are
            // reassigned to the new views each time.
            headView = View.inflate(PeriodLotteryDetailActivity.this, R.layout.activity_period_lottery_detail_item, null);
            TextView totalNum = (TextView) headView.findViewById(R.id.shuzhia);
            totalNum.setText(totalSum.toString());

            expandLabel = (TextView) headView.findViewById(R.id.zhankai);
            expandArrow = (ImageView) headView.findViewById(R.id.jiantou);
            // When expanded is true the label offers to collapse, and otherwise it offers to
            // expand. The arrow image is chosen to match.
            if (expanded) {
                expandLabel.setText("收起");
                expandArrow.setImageResource(R.mipmap.zhankai);
            } else {
                expandLabel.setText("展开");
                expandArrow.setImageResource(R.mipmap.shouqi);
            }
            return headView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which stay fixed: there is one group, and the children change
            // only when a new adapter is set.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
