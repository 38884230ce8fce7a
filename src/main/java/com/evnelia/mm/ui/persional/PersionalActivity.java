/*
 * Personal-center screen that shows the user's profile or a login prompt above a menu grid. The
 * grid is built from paired icon and title arrays, a full set or a one-item store set chosen by
 * AppPrefs.isStore(). Each resume shows the cached user at once and asks the profile service for a
 * fresh copy. Replies and app-wide events arrive through onEventMainThread handlers registered on
 * EventBus in getContentView and unregistered in onDestroy. pendingRequest limits profile loads to
 * one outstanding call.
 */
package com.evnelia.mm.ui.persional;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.ExistEvent;
import com.evnelia.mm.Event.NotificationListEvent;
import com.evnelia.mm.Event.UpdateMessageEvent;
import com.evnelia.mm.Event.UpdateUserInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.PersionalIconItem;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.notification.NotificationApi;
import com.evnelia.mm.service.notification.NotificationService;
import com.evnelia.mm.logic.user.order.OrderApi;
import com.evnelia.mm.logic.user.order.OrderService;
import com.evnelia.mm.api.account.ProfileService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.notification.NotificationActivity;
import com.evnelia.mm.ui.persional.user.PersionalInfoActivity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心页面
 */
public class PersionalActivity extends ToolBarLoadingViewActivity implements View.OnClickListener{

    /**
     * Filled by the generated view binder during getContentView and nulled by ButterKnife.unbind
     * in onDestroy.
     */
    @Bind(R.id.nickname)    TextView mNickname;
    @Bind(R.id.tv_id)    TextView mTvId;
    @Bind(R.id.user_info)    LinearLayout mUserInfo;
    @Bind(R.id.panel)    LinearLayout mPanel;
    @Bind(R.id.avatar)    CircleImageView mAvatar;
    @Bind(R.id.iv_notification)    ImageView mIvNotification;
    @Bind(R.id.unread_point)    RelativeLayout mUnreadPoint;
    @Bind(R.id.rl_notification)    RelativeLayout mRlNotification;
    @Bind(R.id.iv_setting)    ImageView mIvSetting;
    @Bind(R.id.balance)    TextView mBalance;
    @Bind(R.id.bn_rechange)    View mBnRechange;
    @Bind(R.id.persional_menu_grid)    GridView mPersionalMenuGrid;
    @Bind(R.id.ll_balance)    View mLlBalance;
    @Bind(R.id.login)    View mLogin;
    private ProfileServiceImpl userInfoService;//用户服务
    private UserEntity user;//用户接口返回的数据
	private View contentView;
    private NotificationService notificationService;
    /**
     * Paired by index with iconIds, so the string array needs at least as many entries as there
     * are icons or bindLoadingView throws ArrayIndexOutOfBoundsException.
     */
    private final String[] titles=AppResources.getStringArray(R.array.persional_titles);
	/**
	 * Array order fixes the grid positions 0 to 8 that GridItemClickListener switches on, so
	 * reordering icons also changes which screen each cell opens.
	 */
	private final int[] iconIds={R.mipmap.zj_jilu,R.mipmap.duobao,R.mipmap.saidan,R.mipmap.chongzhi,R.mipmap.jiaoyi,R.mipmap.bshouji,R.mipmap.zhinan,R.mipmap.wenti,R.mipmap.kefu};

    private final String[] storeTitles=AppResources.getStringArray(R.array.store_persional_titles);
    /**
     * A single entry, so the store grid has only position 0.
     */
    private final int[] storeIconIds={R.mipmap.kefu};

    /**
     * Non-null while a profile load is outstanding; the UserEntity handler and onDestroy clear it,
     * so a later resume may start a new request.
     */
    private EventRequestCallback pendingRequest;
    private OrderService orderService;

    @Override
	protected View getContentView() {
		setupToolbar( null, false);
		// Registering before any request is made ensures the profile and notification replies
		// reach the handlers below.
		EventBus.getDefault().register(this);
		contentView= View.inflate(this, R.layout.fragment_personal, null);
        // Binding must come before the listener calls below, since the @Bind fields are null until
        // then.
        ButterKnife.bind(this,contentView);
        mIvSetting.setOnClickListener(this);
        mRlNotification.setOnClickListener(this);
        mBnRechange.setOnClickListener(this);
        mLogin.setOnClickListener(this);
		return contentView;
	}

	@Override
	protected void bindLoadingView(StatusLayout statusLayout) {
		// The grid data is local, so the status layout goes straight to its success state without
		// a loading phase.
		statusLayout.showSuccess();
        List<PersionalIconItem> data=new ArrayList<>();
		if(AppPrefs.isStore()){
            for(int i =0;i<storeIconIds.length;i++){
                data.add(new PersionalIconItem(storeIconIds[i], storeTitles[i]));
            }
        }else{
            for(int i =0;i<iconIds.length;i++){
                data.add(new PersionalIconItem(iconIds[i], titles[i]));
            }
        }
		// The activity is passed as both owner and context, and it is this context that
		// GridItemClickListener starts activities from and casts to MyActivity.
		mPersionalMenuGrid.setAdapter(new PersionalMenuAdapter(this,data,this));
	}
    @Override
    protected void onResume() {
       super.onResume();
        // Runs on every return to the screen, so login, logout or profile edits made elsewhere
        // show up here.
        refreshUserInfo();
        EventBus.getDefault().post(new UpdateMessageEvent());
    }

    @Override
    protected void initLogics() {
        userInfoService=(ProfileServiceImpl) getLogic(ProfileService.class);
        notificationService=(NotificationService) getLogic(NotificationApi.class);
        orderService=(OrderService) getLogic(OrderApi.class);
    }

    /**
     * 当Activity被干掉后取消注册
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering before ButterKnife.unbind keeps event handlers from touching the view
        // fields after they are nulled.
        EventBus.getDefault().unregister(this);
        if(pendingRequest!=null){
            pendingRequest.cancelCall();
            pendingRequest=null;
        }
        ButterKnife.unbind(this);
    }

    private void refreshUserInfo() {
        // Shows the cached user immediately, then requests the server copy only when no load is
        // pending, so repeated resumes do not stack calls.
        if (MyApplication.isLoggedIn()) {
            user=MyApplication.getCurrentUser();
            showUserInfo(user);
            if(pendingRequest==null){
                pendingRequest = userInfoService.loadUser(user.id);
            }
        }else {
            showLoggedOut();
        }
        mAvatar.setOnClickListener(this);
    }

    private void showLoggedOut() {
        // Resets the avatar to the default picture, hides balance and profile rows and shows the
        // login entry.
        mAvatar.setImageResource(R.mipmap.ig_profile_photo_default);
        mLlBalance.setVisibility(View.GONE);
        mUserInfo.setVisibility(View.GONE);
        mLogin.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                if (MyApplication.isLoggedIn()) {
                    startActivity(new Intent(this, PersionalInfoActivity.class));
                } else {
                    showLoginView();
                }
                break;
            case R.id.login:
                showLoginView();
                break;
            case R.id.rl_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.bn_rechange:
                startActivity(new Intent(this, TransactionRechargeActivity.class));
                break;
        }
    }

    /**
     * 接收个人信息数据
     * @param user 个人信息实体类
     */
    public void onEventMainThread(UserEntity user) {
        showWaitingDialog(false);
        // A reply counts as success only when message is null and code equals "-100"; anything
        // else keeps the shown data and shows a toast.
        if (user.message == null && user.code.equals("-100")) {
            this.user = user;
            showUserInfo(user);
        } else {
           showToast("网络异常，更新用户信息失败！");
        }
        // Cleared on both outcomes so the next resume can issue a fresh request.
        pendingRequest=null;
    }

    /**
     * 显示个人信息
     * @param user 个人信息实体类
     */
    private void showUserInfo(UserEntity user) {
        mNickname.setText(user.nickName);
        // Appending "" turns the id into text, because TextView.setText with an int would look the
        // number up as a string resource id.
        mTvId.setText(user.id + "");
        mBalance.setText(user.balance+"");
        // With no avatar, no image is loaded and the avatar view keeps whatever it showed before,
        // such as the default picture from the logged-out state.
        if(user.avatar != null) {
            ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(user.avatar, 60), mAvatar, ImageOptions.defaultOptions());
        }
        mLlBalance.setVisibility(View.VISIBLE);
        mUserInfo.setVisibility(View.VISIBLE);
        mLogin.setVisibility(View.GONE);
    }



    /**
     * 获得返回的通知列表
     * @param event 通知列表事件
     */
    public void onEventMainThread(NotificationListEvent event) {
        if (event.message == null && event.code.equals("-100")) {
            // The dot shows when the list has more entries than the stored message count: stored 3
            // with 5 listed shows it, stored 5 with 5 listed hides it. A failed reply also hides
            // it.
            if (AppPrefs.getMessageCount() < event.listData.size()) {
                mUnreadPoint.setVisibility(View.VISIBLE);
            } else {
                mUnreadPoint.setVisibility(View.GONE);
            }
        } else {
            mUnreadPoint.setVisibility(View.GONE);
        }
    }

    //接收到更新用户信息的广播
    public void onEventMainThread(UpdateUserInfoEvent event) {
        // Re-reads the user from MyApplication instead of taking data from the event.
        user=MyApplication.getCurrentUser();
        showUserInfo(user);
    }

    //接收到帐号退出的广播
    public void onEventMainThread(ExistEvent event) {
        // Clears the screen's copy and switches to the logged-out view before clearing the
        // application's user.
        user=null;
        showLoggedOut();
        MyApplication.clearUser();
    }


}
