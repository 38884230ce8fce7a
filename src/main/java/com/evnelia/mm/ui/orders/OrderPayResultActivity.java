/*
 * Shows the result screen after an order payment. getContentView registers with the default
 * EventBus, inflates the layout, binds the annotated views and wires their clicks. bindLoadingView
 * then shows the bind-mobile row only when the current user has no mobile number. A
 * BangMobileSuccessEvent hides that row again, and onDestroy unregisters and unbinds. Clicks open
 * the mobile-binding screen, MainActivity with a type extra, the buy record (closing this screen),
 * or a web view titled for customer service.
 */
package com.evnelia.mm.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnelia.mm.Event.BangMobileSuccessEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordActivity;
import com.evnelia.mm.ui.persional.user.PersionalBingOrChangeMobileActivity;

import de.greenrobot.event.EventBus;

/**
 * @description 支付结果页面
 */
public class OrderPayResultActivity extends ToolBarLoadingViewActivity implements View.OnClickListener {

    private View rootView;
    private Boolean resultFlag = false;
    private UserEntity currentUser;

    @Bind(R.id.chenggong)
    TextView mChenggong;
    @Bind(R.id.shibai)
    LinearLayout mShibai;
    @Bind(R.id.tv_bang)
    TextView mTvBang;
    @Bind(R.id.ll_bang)
    LinearLayout mLlBang;
    @Bind(R.id.continu)
    TextView mContinu;
    @Bind(R.id.check)
    TextView mCheck;
    @Bind(R.id.kefu)
    TextView mKefu;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void initLogics() {

    }

    @Override
    protected View getContentView() {
        // This registration is paired with the unregister in onDestroy; without that pairing the
        // bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        setupToolbar("支付结果", true);
        rootView = View.inflate(this, R.layout.activity_check_my_buy_num, null);
        // The views must be bound before initClickListeners runs, or its setOnClickListener calls
        // would hit null fields.
        ButterKnife.bind(this, rootView);
        initClickListeners();
        return rootView;
    }

    private void initClickListeners() {
        mContinu.setOnClickListener(this);
        mCheck.setOnClickListener(this);
        mTvBang.setOnClickListener(this);
        mKefu.setOnClickListener(this);
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showSuccess();
        currentUser = MyApplication.getCurrentUser();
        // currentUser is dereferenced without a check, so a logged-in user is assumed here; a null
        // or empty mobile both count as unbound and show the row.
        if (TextUtils.isEmpty(currentUser.mobile)) {
            mLlBang.setVisibility(View.VISIBLE);
        } else {
            mLlBang.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this on the main thread once a mobile number has been bound, so the row is
     * hidden without reading the user again.
     */
    public void onEventMainThread(BangMobileSuccessEvent event) {
        mLlBang.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bang:
                startActivity(new Intent(this, PersionalBingOrChangeMobileActivity.class));
                break;

            case R.id.continu:
                Bundle bundlecl = new Bundle();
                Intent intent = new Intent(this, MainActivity.class);
                bundlecl.putInt("type", 10001);
                intent.putExtras(bundlecl);
                startActivity(intent);
                break;

            case R.id.check:
                startActivity(new Intent(this, BuyRecordActivity.class));
                // Only this branch finishes the activity, so coming back from any other screen
                // opened here returns to this result page.
                finish();
                break;

            case R.id.kefu:
                Intent serviceIntent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "夺宝客服");
                bundle.putString("url", "http://support.example/service");
                serviceIntent.putExtras(bundle);
                startActivity(serviceIntent);
                break;
        }
    }
}
