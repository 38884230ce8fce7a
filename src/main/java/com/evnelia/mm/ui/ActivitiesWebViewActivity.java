/*
 * Hosts a promotional activity web page in a WebView and lets the page's JavaScript call into this
 * screen through the object registered as androidObj. A page call typically records the active
 * flow in currentMode, splits its comma-separated argument into params, checks login, shows the
 * waiting dialog and starts a service request. Results come back as EventBus events handled by the
 * onEventMainThread methods, which hide the dialog and then open another screen, show a toast, or
 * push data back into the page. The bus is registered when the content view is built and
 * unregistered in onDestroy, after pending calls are cancelled. awardType and rechargePending
 * carry state from page calls to later events.
 */
package com.evnelia.mm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnelia.mm.Event.ActivityAllUserJoinHistoryEvent;
import com.evnelia.mm.Event.CartProductRefreshListEvent;
import com.evnelia.mm.Event.GetEggsActivityEvent;
import com.evnelia.mm.Event.GetEggsChanceTotalEvent;
import com.evnelia.mm.Event.HitEggsEvent;
import com.evnelia.mm.Event.NewuserRechargeActivityEvent;
import com.evnelia.mm.Event.RechargeActivityEvent;
import com.evnelia.mm.Event.TurntableActivityEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.ProgressWebView;
import com.evnelia.mm.common.views.RechargeSuccessDialog;
import com.evnelia.mm.common.views.RedPacketsDialog;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.entity.ActivityAllUserJoinHistoryEntity;
import com.evnelia.mm.entity.GetEggsChanceTotalEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.activity.ActivityApi;
import com.evnelia.mm.service.activity.ActivityService;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.billFlow.BillFlowActivity;
import com.evnelia.mm.ui.persional.redPackets.RedPacketsActivity;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressLint({
		"SetJavaScriptEnabled", "InflateParams"
})
public class ActivitiesWebViewActivity extends ToolbarActivity {
	ProgressWebView webView;
	private View rootView;
	private String pageUrl;
	private String pageTitle;
	ActivityService activityService;
	private BillService rechargeService;
	private ProductRepository productApi;
	String[] params;
	UserEntity currentUser;
	private List<GetEggsChanceTotalEntity> chanceEntities;
	// Static, so the last successful egg-chance result outlives this activity instance.
	private static GetEggsChanceTotalEvent eggsChanceEvent;
	// Held so onDestroy can cancel it, and cleared when a TurntableActivityEvent arrives;
	// getTurntablePrize shows the waiting dialog only while it is null.
	private EventRequestCallback turntableTask;
	private EventRequestCallback activityTask;
	private EventRequestCallback productDetailTask;
	private int activityId;
	private List<CartItem> cartItems;

	private final int modeRecharge = 1, modeNewUser = 2, modeHitEggs = 3;
	private long lastTime = 0;
	// Set by each page call to the flow it starts; the UserEntity handler refetches egg chances
	// only when it is modeHitEggs.
	private int currentMode = modeRecharge;
	// True once a logged-in recharge request has started, false when the login view is shown
	// instead; the UserEntity handler acts only while it is false.
	private Boolean rechargePending = false;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled so their results are not delivered after the screen is
		// gone, and each field is nulled after its cancel.
		if (this.turntableTask != null) {
			this.turntableTask.cancelCall();
			this.turntableTask = null;
		}
		if (this.activityTask != null) {
			this.activityTask.cancelCall();
			this.activityTask = null;
		}
		if (this.productDetailTask != null) {
			this.productDetailTask.cancelCall();
			this.productDetailTask = null;
		}
		// Pairs with the registration in createContentView; without it the bus would keep
		// delivering events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected View createContentView() {
		// Registered before the page loads, so events answering calls made by the page are
		// received.
		EventBus.getDefault().register(this);
		this.rootView = View.inflate(this, R.layout.activity_web_view, null);
		this.webView = (ProgressWebView) this.rootView.findViewById(R.id.web_view);
		initWebView();
		return this.rootView;
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		final WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高网页渲染的优先级
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络加载
		// Network images stay blocked until onPageFinished clears the flag, so page text appears
		// first.
		this.webView.getSettings().setBlockNetworkImage(true);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 只有活动页自己的站点留在带 androidObj 的本页，其他网页交给浏览器打开
				final Uri uri = Uri.parse(url), page = Uri.parse(ActivitiesWebViewActivity.this.pageUrl);
				// A link with the same scheme and host as pageUrl stays in this WebView, where
				// androidObj remains available; a link to another host is not loaded here.
				if (TextUtils.equals(uri.getScheme(), page.getScheme()) && TextUtils.equals(uri.getAuthority(), page.getAuthority())) {
					return false;
				}
				// Other web links open in an outside app; links with any other scheme are consumed
				// and go nowhere.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ActivitiesWebViewActivity.this.webView.getSettings().setBlockNetworkImage(false);
			}
		});
		// Exposes every @JavascriptInterface method of this activity to page scripts as
		// androidObj; those methods run on a WebView background thread, not the UI thread.
		this.webView.addJavascriptInterface(this, "androidObj");
	}

	@Override
	protected void loadContent() {
		// The starting intent must carry extras: url and title are read from them, and id defaults
		// to 0 when absent.
		final Bundle bundle = getIntent().getExtras();
		this.pageUrl = bundle.getString("url");
		this.pageTitle = bundle.getString("title");
		this.activityId = bundle.getInt("id", 0);
		setupToolbar(this.pageTitle, true);
		this.webView.loadUrl(this.pageUrl);
	}

	@Override
	protected void initLogics() {
		this.activityService = (ActivityService) getLogic(ActivityApi.class);
		this.rechargeService = (BillService) getLogic(BillApi.class);
		this.productApi = (ProductRepository) getLogic(ProductService.class);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean value = true;
		// A first back press steps back through the WebView history and closes the screen only
		// when there is none; the key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (this.webView.canGoBack()) {
				this.webView.goBack(); // goBack()表示返回webView的上一页面
			} else {
				finish();
			}
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	@JavascriptInterface
	public void getHitEggsNum() {
		this.currentMode = modeHitEggs;
		if (MyApplication.isLoggedIn()) {
			showWaitingDialog(true);
			this.currentUser = MyApplication.getCurrentUser();
			// When not logged in nothing happens here, unlike the other calls, which show the
			// login view.
			this.activityService.getEggsChanceTotal(currentUser.id);
		}
	}

	@JavascriptInterface
	public void forwardHitEggsRecharge(final String param) {
		this.currentMode = modeHitEggs;
		this.params = new String[1];
		// For "12,5" params becomes ["12","5"]; for "12" it is ["12"]; only params[0] is read in
		// these methods.
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		if (MyApplication.isLoggedIn()) {
			this.rechargePending = true;
			showWaitingDialog(true);
			this.currentUser = MyApplication.getCurrentUser();
			// Uses activityId from the intent, or the one last set by getAllUserJoinHistory.
			this.activityService.getActivityDetail(this.activityId);
		} else {
			this.rechargePending = false;
			showLoginView();
		}
	}

	@JavascriptInterface
	public void hitEggs(final String param) {
		this.params = new String[1];
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		if (MyApplication.isLoggedIn()) {
			showWaitingDialog(true);
			this.currentUser = MyApplication.getCurrentUser();
			// params[0] must be an integer; otherwise Integer.parseInt throws
			// NumberFormatException.
			this.activityService.getHitEggs(Integer.parseInt(this.params[0]), currentUser.id);
		} else {
			this.rechargePending = false;
			showLoginView();
		}
	}

	@JavascriptInterface
	public void getAllUserJoinHistory(final String param) {
		this.currentMode = modeNewUser;
		// Overwrites the activityId taken from the intent, so later requests use the page's id.
		this.activityId = Integer.parseInt(param);
		showWaitingDialog(true);
		this.activityService.getAllUserJoinHistory(this.activityId);
	}

	@JavascriptInterface
	public void forwardNewuserRecharge(final String param) {
		this.currentMode = modeNewUser;
		this.params = new String[1];
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		if (MyApplication.isLoggedIn()) {
			showWaitingDialog(true);
			this.currentUser = MyApplication.getCurrentUser();
			this.activityService.getNewUserPermission(currentUser.id);
		} else {
			showLoginView();
		}
	}

	@JavascriptInterface
	public void forwardRecharge(final String param) {
		this.currentMode = modeRecharge;
		this.params = new String[1];
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		if (MyApplication.isLoggedIn()) {
			this.rechargePending = true;
			showWaitingDialog(true);
			this.currentUser = MyApplication.getCurrentUser();
			this.activityService.getJoinHistory(this.activityId, currentUser.id);
		} else {
			this.rechargePending = false;
			showLoginView();
		}
	}

	@JavascriptInterface
	public void forwardRecharge() {
		if (MyApplication.isLoggedIn()) {
			final Intent intent = new Intent(this, TransactionRechargeActivity.class);
			startActivity(intent);
			finish();
		} else {
			showLoginView();
		}
	}

	@JavascriptInterface
	public void forwardProductDetail(final String param) {
		this.params = new String[1];
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		showWaitingDialog(true);
		// Kept so onDestroy can cancel it; the result arrives as a CartProductRefreshListEvent.
		this.productDetailTask = this.productApi.fetchCartProducts(this.params[0]);
	}

	@JavascriptInterface
	public void forwardDownload(final String param) {
		this.params = new String[1];
		if (param.contains(",")) {
			this.params = param.split(",");
		} else {
			this.params[0] = param;
		}
		// Only http and https addresses are opened; anything else is ignored.
		if (!this.params[0].startsWith("http://") && !this.params[0].startsWith("https://")) {
			return;
		}
		final Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(this.params[0]));
		startActivity(intent);
	}

	@JavascriptInterface
	public void getTurntablePrize() {
		if (MyApplication.isLoggedIn()) {
			if (this.turntableTask == null) {
				showWaitingDialog(true);
				this.currentUser = MyApplication.getCurrentUser();
			}
		} else {
			showLoginView();
			// Handler is created inside a Runnable run by webView.post, so it binds to the UI
			// thread's looper rather than the JavaScript thread; after the 1000 delay the page's
			// activity3.getTurntableAward1 is called.
			this.webView.post(new Runnable() {
				@Override
				public void run() {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							ActivitiesWebViewActivity.this.webView.loadUrl("javascript: activity3.getTurntableAward1()");
						}
					}, 1000);
				}
			});
		}
	}

	public void onEventMainThread(final ActivityAllUserJoinHistoryEvent event) {
		showWaitingDialog(false);
		// A response counts as success only when message is null and code is "-100"; the other
		// handlers use the same test.
		if (event.message == null && event.code.equals("-100")) {
			final List<ActivityAllUserJoinHistoryEntity> entityList = event.listData;
			if (entityList != null && entityList.size() != 0) {
				// Nicknames are joined with commas and no trailing comma, so "A" and "B" give
				// "A,B"; an empty list posts nothing.
				final StringBuffer text = new StringBuffer();
				for (int i = 0; i < entityList.size(); i++) {
					if (i == entityList.size() - 1) {
						text.append(entityList.get(i).nickname);
					} else {
						text.append(entityList.get(i).nickname + ",");
					}
				}
				this.webView.post(new NoticeSlideTask(this, text));
			}
		} else {
			showToast("网络异常！");
		}
	}

	public void onEventMainThread(final GetEggsChanceTotalEvent event) {
		if (event.message == null && event.code.equals("-100")) {
			ActivitiesWebViewActivity.eggsChanceEvent = event;
			buildChanceText(event);
		} else {
			showToast("网络异常！");
		}
		// The dialog is hidden after both branches.
		showWaitingDialog(false);
	}

	// Each entry becomes "ladder-total", joined by commas: ladders 50 and 100 with totals 2 and 1
	// give "50-2,100-1", which EggDataTask receives.
	private void buildChanceText(final GetEggsChanceTotalEvent event) {
		final StringBuffer text = new StringBuffer();
		this.chanceEntities = event.listData;
		for (int i = 0; i < this.chanceEntities.size(); i++) {
			if (i == this.chanceEntities.size() - 1) {
				text.append(this.chanceEntities.get(i).rechargeLadder + "-" + this.chanceEntities.get(i).total);
			} else {
				text.append(this.chanceEntities.get(i).rechargeLadder + "-" + this.chanceEntities.get(i).total + ",");
			}
		}
		this.webView.post(new EggDataTask(this, text));
	}

	final void showNewUserCoupon() {
		final RedPacketsDialog dialog = new RedPacketsDialog(this);
		dialog.show("您已获得新人特权红包");
	}

	final void showRedPacketsDialog() {
		final RedPacketsDialog dialog = new RedPacketsDialog(this);
		dialog.show(null);
	}

	final void showRechargeSuccessDialog() {
		final RechargeSuccessDialog dialog = new RechargeSuccessDialog(this);
		dialog.show();
	}

	@JavascriptInterface
	public void forwardHome() {
		final Bundle bundle = new Bundle();
		final Intent intent = new Intent(this, MainActivity.class);
		// MainActivity receives type 10001 in its extras.
		bundle.putInt("type", 10001);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@JavascriptInterface
	public void forwardRedPackets() {
		if (MyApplication.isLoggedIn()) {
			// awardType comes from the last turntable or egg result: 1 opens the bill flow with
			// type 20006, 2 opens red packets, any other value opens nothing, and the screen
			// closes in every logged-in case.
			switch (this.awardType) {
			case 1:
				final Intent intent = new Intent(this, BillFlowActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putInt("type", 20006);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 2:
				final Intent redPacketsIntent = new Intent(this, RedPacketsActivity.class);
				startActivity(redPacketsIntent);
				break;
			}
			finish();
		} else {
			showLoginView();
		}
	}

	@JavascriptInterface
	public void forwardBillFlow() {
		if (MyApplication.isLoggedIn()) {
			final Intent intent = new Intent(this, BillFlowActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("type", 20006);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else {
			showLoginView();
		}
	}

	public void onEventMainThread(final TurntableActivityEvent event) {
		// Cleared first, so a new turntable request can show the waiting dialog again whatever
		// this result is.
		this.turntableTask = null;
		showWaitingDialog(false);
		if (event.code.equals("-100") && event.message == null) {
			// 转义标题，避免其中的引号破坏 JavaScript 语句
			final String safeTitle = String.valueOf(event.title).replace("\\", "\\\\").replace("'", "\\'");
			this.webView.loadUrl("javascript: activity3.rotateFn('" + event.id + "','" + safeTitle + "')");
			// Read later by forwardRedPackets to choose the screen.
			this.awardType = event.type;
		} else {
			if (event.code.equals("0005")) {
				showToast("您今天已经参加过活动了，请明天再来！");
			} else if (event.code.equals("0007")) {
				showToast("活动已经结束，请关注下一个活动！");
			} else if (event.code.equals("0008")) {
				showToast("活动还未开始，请期待！");
			} else if (event.code.equals("0009")) {
				showToast("该活动已经结束，请关注下一个活动！");
			} else if (event.code.equals("0012")) {
				showToast("您的账号存在异常，请联系客服！");
			} else {
				showToast("网络不给力，请换个姿势打开！");
			}
			// Posted after every failure code, including the unknown ones.
			this.webView.post(new ResetFunTask(this));
		}
	}

	private int awardType;

	public void onEventMainThread(final HitEggsEvent event) {
		showWaitingDialog(false);
		if (event.code.equals("-100") && event.message == null) {
			// Only the first award's type is kept for forwardRedPackets.
			this.awardType = event.awards.get(0).type;
			this.webView.post(new EggShowGifTask(this, event));
		} else {
			if (event.code.equals("0016")) {
				showToast("您没有砸蛋机会！");
			} else {
				showToast("网络不给力，请换个姿势打开！");
			}
		}
	}

	public void onEventMainThread(final RechargeActivityEvent event) {
		// The result task is handed to AppResources.postDelayed with a delay of 1500 rather than
		// run at once; the two handlers below do the same.
		AppResources.postDelayed(new RechargeResultTask(this, event), 1500);
	}

	public void onEventMainThread(final NewuserRechargeActivityEvent event) {
		AppResources.postDelayed(new NewUserRechargeResultTask(this, event), 1500);
	}

	public void onEventMainThread(final GetEggsActivityEvent event) {
		AppResources.postDelayed(new GetEggsResultTask(this, event), 1500);
	}

	public void startPay(final Activity context, final String orderId) {
	}

	public void onEventMainThread(final CartProductRefreshListEvent event) {
		showWaitingDialog(false);
		if (event.message == null && event.code.equals("-100")) {
			// A successful response with an empty list is treated like a network error.
			if (event.listData.size() != 0) {
				this.cartItems = event.listData;
				final Intent intent = new Intent(this, ProductDetailActivity.class);
				// 用 Bundle 把期号传给商品详情页
				final Bundle bundle = new Bundle();
				// Only the first cart item's period id is passed to the detail screen.
				bundle.putInt("period_id", this.cartItems.get(0).getPeriodId());
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				showToast("网络异常！");
			}
		} else {
			showToast("网络异常！");
		}
	}

	public void onEventMainThread(final UserEntity event) {
		// Refetches egg chances for the posted user only in hit-eggs mode and only when no
		// recharge request is pending.
		if (this.rechargePending == false) {
			if (this.currentMode == modeHitEggs) {
				showWaitingDialog(true);
				this.activityService.getEggsChanceTotal(event.id);
			}
		}
	}
}
