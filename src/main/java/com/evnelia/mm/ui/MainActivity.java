/*
 * Hosts the app's five main screens as tabs of one TabHost and keeps the tab bar's badges in step
 * with the local cart store and the notification list. onCreate registers with the default
 * EventBus, resolves the service objects from the application's shared provider, builds the tabs,
 * uses the launching intent's "type" extra to pick a tab, and starts a version check. After that
 * the onEventMainThread handlers react to posted events by changing the cart store, badges,
 * dialogs and the add-to-cart fly animation. Cart changes end in a RefreshCartEvent, so the cart
 * badge is recounted in one place. onDestroy cancels the user, version and pending requests and
 * unregisters from the bus.
 */
package com.evnelia.mm.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvirel.common.utils.AppVersionUtils;
import com.talvirel.common.utils.DensityUtils;
import com.talvirel.common.util.Logger;
import com.talvirel.common.utils.ToastUtils;
import com.talvirel.common.base.BaseApplication;
import com.talvirel.common.base.observer.Logic;
import com.talvirel.common.base.observer.LogicProvider;
import com.nineoldandroids.animation.ObjectAnimator;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.AddToCartEvent;
import com.evnelia.mm.Event.AlartDialogEvent;
import com.evnelia.mm.Event.DeleteToCartEvent;
import com.evnelia.mm.Event.NotificationListEvent;
import com.evnelia.mm.Event.ProductDetailActivityAddToCartEvent;
import com.evnelia.mm.Event.RechargeActivityResultEvent;
import com.evnelia.mm.Event.RefreshCartEvent;
import com.evnelia.mm.Event.SuccessToBuyEvent;
import com.evnelia.mm.Event.UpdateCartInfoEvent;
import com.evnelia.mm.Event.UpdateMessageEvent;
import com.evnelia.mm.Event.VersionUpdataInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.service.user.misc.MiscApi;
import com.evnelia.mm.service.user.misc.MiscModel;
import com.evnelia.mm.api.account.ProfileService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.common.views.RechargeSuccessDialog;
import com.evnelia.mm.common.views.RedPacketsDialog;
import com.evnelia.mm.common.views.UpgradeDialog;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.activity.ActivityApi;
import com.evnelia.mm.service.activity.ActivityService;
import com.evnelia.mm.service.notification.NotificationApi;
import com.evnelia.mm.service.notification.NotificationService;
import com.evnelia.mm.service.version.VersionApi;
import com.evnelia.mm.service.version.VersionService;
import com.evnelia.mm.ui.cart.CartActivity;
import com.evnelia.mm.ui.home.HomeActivity;
import com.evnelia.mm.ui.lottery.NewLotteryActivity;
import com.evnelia.mm.ui.persional.PersionalActivity;
import com.evnelia.mm.ui.persional.notification.NotificationActivity;
import com.evnelia.mm.ui.products.CategoryActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends TabActivity implements HomeTabView.OnTabSelectedListener {

    /**
     * Static, so it is shared by all instances: onResume sets it true and onPause sets it false,
     * so other code can read whether this screen is in front.
     */
    public static boolean isForeground = false;

    /**
     * Static, so it is fetched from the application once and reused by later instances; onCreate
     * fills it before initLogics calls getLogic, which reads it.
     */
    private static LogicProvider logicProvider;
    private UserEntity currentUser;
    private HomeTabView tabView;

    private ProfileServiceImpl profileLogic;
    private ActivityService activityLogic;
    private VersionService versionService;
    private NotificationService messageLogic;
    private MiscModel miscLogic;

    /**
     * Each service returned by getLogic is recorded here; the set keeps one entry per object even
     * if the same service is looked up twice.
     */
    private final Set<Logic> registeredLogics = new HashSet<Logic>();

    private TabHost tabHost;

    private Intent homeIntent;

    private Intent categoryIntent;

    private Intent personalIntent;

    private Intent lotteryIntent;

    private Intent cartIntent;

    private EventRequestCallback userRequest;
    private EventRequestCallback versionRequest;

    /**
     * Non-null while a notification-list request is in flight; the UpdateMessageEvent handler
     * starts a new request only when this is null, and the NotificationListEvent handler resets
     * it.
     */
    private EventRequestCallback notificationRequest;
    /**
     * Last successful notification list, kept so that a tab switch can decide the personal tab's
     * badge again without a new request.
     */
    private NotificationListEvent notificationEvent;

    private ObjectAnimator slideAnimator;
    private ObjectAnimator fadeAnimator;

    private int pendingCount = 0;
    private EventRequestCallback pendingRequest;

    /**
     * Length in milliseconds shared by the rotate, scale and translate parts of the add-to-cart
     * animation.
     */
    private int animationDuration = 1000;
    /**
     * The notification toast view shown last, kept so that a second back press can dismiss it
     * before the activity finishes.
     */
    View toastView;

    private Long cartCount;
    CartItemRepository cartDao;

    int runningAnimationCount = 0;
    boolean animationBusy = false;
    Handler handler = new ViewClearHandler(this);

    private Boolean pendingFlag = false;
    /**
     * Time of the back press that last showed the exit prompt; a second press within 2000 ms of it
     * finishes the activity.
     */
    private long lastBackPressTime = 0;

    /**
     * Pixel height and width computed by placeViewAt for the animated image; they are MATCH_PARENT
     * when the event gives 0.
     */
    private int heightPx;

    private int widthPx;

    /**
     * Transparent full-window overlay on the decor view, so the animated image can travel from the
     * tab content to the tab bar.
     */
    FrameLayout animationLayer;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Applies the new intent's type extra to an instance that already exists, so the requested tab
     * is selected without creating the screen again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so that events posted during creation, including the
        // UpdateMessageEvent below, reach this activity's handlers.
        EventBus.getDefault().register(this);

        // The provider must be set before initLogics, because getLogic reads it.
        if (logicProvider == null) {
            logicProvider = ((BaseApplication) getApplication()).getLogicProvider();
        }
        // A failure here is only logged, and any service field not yet assigned stays null.
        try {
            initLogics();
        } catch (Exception e) {
            Logger.error("MainActivity", "Init logics failed :" + e.getMessage(), e);
        }
        setContentView(R.layout.activity_main);

        homeIntent = new Intent(this, HomeActivity.class);
        categoryIntent = new Intent(this, CategoryActivity.class);
        lotteryIntent = new Intent(this, NewLotteryActivity.class);
        cartIntent = new Intent(this, CartActivity.class);
        personalIntent = new Intent(this, PersionalActivity.class);

        // The tab view's listener and the TabHost tabs must both exist before handleIntent,
        // because it selects a tab through the tab view.
        tabView = (HomeTabView) findViewById(R.id.tabView);
        tabView.setOnCheckedChangeListener(this);
        initTabs();
        handleIntent(getIntent());

        // Sends the installed version code and keeps the request, so onDestroy can cancel it.
        versionRequest = versionService.checkVersion(1, AppVersionUtils.getVersionCode(this));
        // This activity is already registered, so posting here reaches its own UpdateMessageEvent
        // handler, which starts the first notification-list request.
        EventBus.getDefault().post(new UpdateMessageEvent());
        cartDao = CartItemRepositoryProvider.getRepository();
        cartCount = cartDao.count();

        // Badge 3 is the cart tab: hidden for an empty cart, "99+" above 99, and the count
        // otherwise, so 7 items show "7" and 120 show "99+". The RefreshCartEvent handler applies
        // the same rule.
        if (cartCount == 0) {
            tabView.hideBadge(3);
        }
        else {
            if (cartCount > 99) {
                tabView.setBadge(3, "99+");
            }
            else {
                tabView.setBadge(3, cartCount + "");
            }
        }
        // currentUser is set only for a logged-in user; otherwise it stays null until a UserEntity
        // event arrives.
        if (MyApplication.isLoggedIn()) {
            currentUser = MyApplication.getCurrentUser();
        }
        // Added after setContentView, so the overlay is the decor view's last child and is drawn
        // above the activity's layout.
        animationLayer = createAnimationLayer();
    }

    /**
     * Looks up the service registered for the given interface class and records it in
     * registeredLogics. When none is found, it logs an error with a new Throwable to capture the
     * stack and returns null, so the matching field in initLogics ends up null.
     */
    protected final Logic getLogic(Class<?> clazz) {
        Logic logic = logicProvider.getLogic(clazz);
        if (logic == null) {
            Logger.error("MainActivity", "Not found logic by interface class (" + clazz + ")", new Throwable());
            logic = null;
        }
        else if (!registeredLogics.contains(logic)) {
            registeredLogics.add(logic);
        }
        return logic;
    }

    /**
     * Maps the integer "type" extra to a tab. 10001 selects tab 0; 10002 and 40001 select tab 1,
     * with 40001 setting the select-area preference true and 10002 setting it false; 10003 selects
     * tab 1; 10004 selects tab 3; 10005 selects tab 4. 20005 and 20004 also select tab 4 and then
     * open NotificationActivity, and only 20005 passes its type on. A missing key reads as 0
     * through getInt and matches no case, so the current tab stays.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getInt("type") == 10001) {
            tabView.selectTab(0);
        }
        else if (extras != null && (extras.getInt("type") == 10002 || extras.getInt("type") == 40001)) {
            if (extras.getInt("type") == 40001) {
                AppPrefs.setSelectArea(true);
            }
            else {
                AppPrefs.setSelectArea(false);
            }
            tabView.selectTab(1);
        }
        else if (extras != null && extras.getInt("type") == 10003) {
            tabView.selectTab(1);
        }
        else if (extras != null && extras.getInt("type") == 10004) {
            tabView.selectTab(3);
        }
        else if (extras != null && extras.getInt("type") == 10005) {
            tabView.selectTab(4);
        }
        else if (extras != null && extras.getInt("type") == 20005) {
            tabView.selectTab(4);
            Intent notificationIntent = new Intent(this, NotificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 20005);
            notificationIntent.putExtras(bundle);
            startActivity(notificationIntent);
        }
        else if (extras != null && extras.getInt("type") == 20004) {
            tabView.selectTab(4);
            Intent notificationIntent = new Intent(this, NotificationActivity.class);
            startActivity(notificationIntent);
        }
    }

    /**
     * Adds five tabs in a fixed order. Their positions 0 to 4 are the ids that onTabSelected maps
     * to these tags, and the indices the badge calls use: 3 for the cart, 4 for the personal tab.
     */
    @SuppressWarnings("deprecation")
    private void initTabs() {
        tabHost = getTabHost();
        TabHost.TabSpec tabSpec;
        tabSpec = createTabSpec("HOME_TAB", "拼够", R.mipmap.pingo_h, homeIntent);
        tabHost.addTab(tabSpec);
        tabSpec = createTabSpec("PRODUCT_TAB", "商品分类", R.mipmap.fenlei_h, categoryIntent);
        tabHost.addTab(tabSpec);
        tabSpec = createTabSpec("NEW_LOTTERY_TAB", "最新揭晓", R.mipmap.new_h, lotteryIntent);
        tabHost.addTab(tabSpec);
        tabSpec = createTabSpec("CART_TAB", "心愿清单", R.mipmap.cart_h, cartIntent);
        tabHost.addTab(tabSpec);
        tabSpec = createTabSpec("PERSIONAL_TAB", "我", R.mipmap.wo_h, personalIntent);
        tabHost.addTab(tabSpec);
    }

    /**
     * Builds a tab whose indicator shows the label and icon and whose content is the activity
     * started from the given intent.
     */
    private TabHost.TabSpec createTabSpec(String tag, String label, int iconId, Intent intent) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(label, getResources().getDrawable(iconId));
        tabSpec.setContent(intent);
        return tabSpec;
    }

    /**
     * Each cast expects the provider to return that concrete class for the interface; any other
     * class throws ClassCastException, which onCreate catches and logs.
     */
    protected void initLogics() {
        profileLogic = (ProfileServiceImpl) getLogic(ProfileService.class);
        versionService = (VersionService) getLogic(VersionApi.class);
        messageLogic = (NotificationService) getLogic(NotificationApi.class);
        activityLogic = (ActivityService) getLogic(ActivityApi.class);
        miscLogic = (MiscModel) getLogic(MiscApi.class);
    }

    /**
     * Each request is set to null after it is cancelled, so a later pass does not cancel it again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userRequest != null) {
            userRequest.cancelCall();
            userRequest = null;
        }
        if (versionRequest != null) {
            versionRequest.cancelCall();
            versionRequest = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
            pendingRequest = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaving takes two back presses within 2000 ms. The first shows the exit prompt and records
     * the time; the second cancels both animators, dismisses any notification toast and finishes.
     * Presses at 0 ms and 1500 ms therefore finish, while presses at 0 ms and 2500 ms only prompt
     * again. Only the down action is handled here; every other key event goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(getApplicationContext(), AppResources.getString(R.string.exit_app_message));
                lastBackPressTime = System.currentTimeMillis();
            }
            else {
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }
                if (toastView != null) {
                    ToastUtils.dismiss(MainActivity.this, toastView);
                    toastView = null;
                }
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A response counts as successful only when message is null and code is "-100", the same test
     * the other response handlers use. A version above the installed code shows the upgrade dialog
     * and stores the update flag and the new version name; an equal or lower one clears the flag.
     */
    public void onEventMainThread(VersionUpdataInfoEvent event) {
        if (event.message == null && event.code.equals("-100")) {
            if (event.version > AppVersionUtils.getVersionCode(this)) {
                UpgradeDialog upgradeDialog = new UpgradeDialog(this, event);
                upgradeDialog.show();
                AppPrefs.setHasUpdate(true);
                AppPrefs.setNewestVersion(event.name);
            }
            else {
                AppPrefs.setHasUpdate(false);
            }
        }
    }

    /**
     * On success, replaces the cached user and saves it through MyApplication; on failure the
     * previous user stays.
     */
    public void onEventMainThread(UserEntity event) {
        if (event.message == null && event.code.equals("-100")) {
            currentUser = event;
            MyApplication.saveUser(currentUser);
        }
    }

    /**
     * Allows one notification-list request at a time; any UpdateMessageEvent that arrives while a
     * request is pending is ignored.
     */
    public void onEventMainThread(UpdateMessageEvent message) {
        if (notificationRequest == null) {
            notificationRequest = messageLogic.getNotificationList(-1);
        }
    }

    public void onEventMainThread(AlartDialogEvent event) {
        showNotificationToast(event.title, event.message);
    }

    /**
     * Clears the pending request first, so the next UpdateMessageEvent can ask again even after a
     * failure. When the list has more entries than the stored message count, for example 5 against
     * 3, the personal tab may get a dot badge with empty text. Otherwise the badge is hidden, and
     * it is also hidden on a failed response.
     */
    public void onEventMainThread(NotificationListEvent event) {
        notificationRequest = null;
        if (event.message == null && event.code.equals("-100")) {
            notificationEvent = event;
            int msgCount = AppPrefs.getMessageCount();
            if (msgCount < event.listData.size()) {
                if (tabHost.getCurrentTabTag() == "PERSIONAL_TAB") {
                    tabView.hideBadge(4);
                }
                else {
                    tabView.setBadge(4, "");
                }

            }
            else {
                tabView.hideBadge(4);
            }
        }
        else {
            tabView.hideBadge(4);
        }
    }

    /**
     * Inflates a new toast view on each call and replaces toastView with it; the dismiss button's
     * listener is given this activity.
     */
    private void showNotificationToast(String title, String message) {
        toastView = View.inflate(this, R.layout.show_common_notification_toast, null);
        Button button = (Button) toastView.findViewById(R.id.bn_dismiss);

        TextView titleTextView = (TextView) toastView.findViewById(R.id.tv_title);
        titleTextView.setText(title);

        TextView messageView = (TextView) toastView.findViewById(R.id.tv_message);
        messageView.setText(message);

        button.setOnClickListener(new ReleaseDialogClickListener(this));
        ToastUtils.show(this, toastView);
    }

    /**
     * Keeps the reload request in userRequest, so onDestroy can cancel it.
     */
    public void onEventMainThread(SuccessToBuyEvent event) {
        userRequest = profileLogic.loadUser(currentUser.id);
    }

    public void onEventMainThread(AddToCartEvent event) {
        addToCartAnimation(event);
    }

    /**
     * Merges the item into the local cart by product id. A new product is inserted; for one
     * already stored, the quantities are summed and saved, so 2 stored plus 3 added saves 5. The
     * RefreshCartEvent posted afterwards recounts the cart badge.
     */
    public void onEventMainThread(ProductDetailActivityAddToCartEvent event) {
        CartItem item = event.cartItem;
        CartItem itemEntity = cartDao.load(item.getProductId());
        if (itemEntity == null) {
            cartDao.insert(item);
        }
        else {
            item.setNumber(itemEntity.getNumber() + item.getNumber());
            cartDao.update(item);
        }
        ToastUtils.show(MainActivity.this, "添加到购物车成功！");
        EventBus.getDefault().post(new RefreshCartEvent());
    }

    /**
     * When the busy flag is set, the overlay is emptied before the new image is added, so images
     * still flying are dropped; any exception during this is printed and ignored.
     */
    private void addToCartAnimation(AddToCartEvent event) {
        // while an animation is running, clear its views before starting the new one
        if (!animationBusy) {
            playAddToCartAnimation(event);
        }
        else {
            try {
                animationLayer.removeAllViews();
                animationBusy = false;
                playAddToCartAnimation(event);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                animationBusy = true;
            }
        }
    }

    /**
     * A full-window transparent FrameLayout appended to the window's decor view, outside the
     * content layout, so the moving image is not clipped by the tab content.
     */
    private FrameLayout createAnimationLayer() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Positions the view at the event's start location through left and top margins in overlay
     * coordinates. Height and weight are converted to pixels with DensityUtils, and 0 in either
     * one fills the overlay in that direction.
     */
    private View placeViewAt(FrameLayout frameLayout, View view, AddToCartEvent event) {

        int[] location = event.start_location;
        int x = location[0];
        int y = location[1];
        if (event.height == 0) {
            heightPx = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        else {
            heightPx = DensityUtils.toPixels(this, event.height);
        }
        if (event.weight == 0) {
            widthPx = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        else {
            widthPx = DensityUtils.toPixels(this, event.weight);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPx, heightPx);
        lp.leftMargin = x;
        lp.topMargin = y;

        frameLayout.addView(view, lp);
        return view;
    }

    /**
     * Moves a 60% opaque copy of the product image from its start location to the cart tab over
     * animationDuration ms. On the way it turns 180 degrees about its centre and shrinks to
     * nothing toward a point 10% in from its top-left corner. The set does not keep its end state,
     * and its listener is given the view and the event.
     */
    private void playAddToCartAnimation(AddToCartEvent event) {

        // add to cart animation
        Drawable drawable = event.drawable;
        int[] location = event.start_location;

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        scaleAnimation.setDuration(animationDuration);
        scaleAnimation.setFillAfter(true);

        final ImageView ball = new ImageView(this);
        ball.setImageDrawable(event.drawable);
        final View animView = placeViewAt(animationLayer, ball, event);
        animView.setAlpha(0.6f);

        int finalLocation[] = new int[2];
        tabView.getTab(3).getLocationInWindow(finalLocation);
        // Target offset: the cart tab's horizontal centre and top edge in window coordinates,
        // minus the start location. A tab at x=600 with width 120 and a start x of 100 gives 600 +
        // 60 - 100 = 560.
        int targetX = finalLocation[0] + tabView.getTab(3).getMeasuredWidth() / 2 - location[0];
        int targetY = finalLocation[1] - location[1];

        TranslateAnimation translateAnimation = new TranslateAnimation(0, targetX, 0, targetY);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(animationDuration);
        translateAnimation.setDuration(animationDuration);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new AddToCartAnimationListener(this, animView, event));
        animView.startAnimation(animationSet);

    }

    /**
     * Removes any images still in the overlay to free memory; the busy flag is set during the
     * removal and cleared afterwards.
     */
    @Override
    public void onLowMemory() {
        animationBusy = true;
        try {
            animationLayer.removeAllViews();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        animationBusy = false;
        super.onLowMemory();
    }

    /**
     * Replaces the whole local cart with the given list, then recounts the cart badge through
     * RefreshCartEvent.
     */
    public void onEventMainThread(UpdateCartInfoEvent event) {
        List<CartItem> list = event.list;
        cartDao.deleteAll();
        cartDao.insertAll(list);
        EventBus.getDefault().post(new RefreshCartEvent());
    }

    /**
     * Applies the same badge rule as onCreate: "99+" above 99, hidden at 0, and the count
     * otherwise.
     */
    public void onEventMainThread(RefreshCartEvent event) {

        cartCount = cartDao.count();
        if (cartCount > 99) {
            tabView.setBadge(3, "99+");
        }
        else {
            if (cartCount == 0) {
                tabView.hideBadge(3);
            }
            else {
                tabView.setBadge(3, cartCount + "");
            }
        }
    }

    /**
     * Removes the listed items; the success toast is skipped when the deletion comes from
     * submitting an order.
     */
    public void onEventMainThread(DeleteToCartEvent event) {
        List<CartItem> list = event.list;
        cartDao.deleteInList(list);
        if (!event.isSubmitOrder) {
            ToastUtils.show(MainActivity.this, "购物车删除商品成功！");
        }
        EventBus.getDefault().post(new RefreshCartEvent());
    }

    private void showRedPacketsDialog() {
        RedPacketsDialog redPacketsDialog = new RedPacketsDialog(MainActivity.this);
        redPacketsDialog.show(null);
    }

    private void showRechargeSuccessDialog() {
        RechargeSuccessDialog paySuccessDialog = new RechargeSuccessDialog(MainActivity.this);
        paySuccessDialog.show();
    }

    public void onEventMainThread(RechargeActivityResultEvent event) {

        if (event.success) {
            showRedPacketsDialog();
        }
        else {
            showRechargeSuccessDialog();
        }
    }

    /**
     * Switches the TabHost to the tab with the matching tag. For ids 0 to 3, the personal badge is
     * hidden if no notification list has arrived yet, set to a dot if the list outnumbers the
     * stored message count, and otherwise left as it is. Id 4 always hides it, and any other id
     * does nothing.
     */
    @Override
    public void onTabSelected(int id) {
        switch (id) {
            case 0: {
                tabHost.setCurrentTabByTag("HOME_TAB");
                if (notificationEvent == null) {
                    tabView.hideBadge(4);
                }
                else {
                    if (AppPrefs.getMessageCount() < notificationEvent.listData.size()) {
                        tabView.setBadge(4, "");
                    }
                }
                break;
            }
            case 1: {
                tabHost.setCurrentTabByTag("PRODUCT_TAB");
                if (notificationEvent == null) {
                    tabView.hideBadge(4);
                }
                else {
                    if (AppPrefs.getMessageCount() < notificationEvent.listData.size()) {
                        tabView.setBadge(4, "");
                    }
                }
                break;
            }
            case 2: {
                tabHost.setCurrentTabByTag("NEW_LOTTERY_TAB");
                if (notificationEvent == null) {
                    tabView.hideBadge(4);
                }
                else {
                    if (AppPrefs.getMessageCount() < notificationEvent.listData.size()) {
                        tabView.setBadge(4, "");
                    }
                }
                break;
            }
            case 3: {
                tabHost.setCurrentTabByTag("CART_TAB");
                if (notificationEvent == null) {
                    tabView.hideBadge(4);
                }
                else {
                    if (AppPrefs.getMessageCount() < notificationEvent.listData.size()) {
                        tabView.setBadge(4, "");
                    }
                }
                break;
            }
            case 4: {
                tabHost.setCurrentTabByTag("PERSIONAL_TAB");
                tabView.hideBadge(4);
                break;
            }

        }
    }
}
