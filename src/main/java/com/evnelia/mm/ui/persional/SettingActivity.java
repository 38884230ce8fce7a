/*
 * Settings screen with an app-update row and a cache row. When content loads, the cache row shows
 * the total cache size and the update row shows either the newer known version or the installed
 * one. Tapping update starts a version check only when AppPrefs already reports an update, and a
 * waiting dialog stays up until the VersionUpdataInfoEvent handler closes it. Tapping the cache
 * row clears the cache and resets its label.
 */
package com.evnelia.mm.ui.persional;

import android.view.View;

import com.talvirel.common.utils.AppVersionUtils;
import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.Event.VersionUpdataInfoEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.SettingBar;
import com.evnelia.mm.service.version.VersionApi;
import com.evnelia.mm.service.version.VersionService;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.CacheManager;

import de.greenrobot.event.EventBus;

public class SettingActivity extends ToolbarActivity implements View.OnClickListener{
    private SettingBar updateBar;
    private VersionService settingService;
    /**
     * Kept so onDestroy can cancel a version check that is still running.
     */
    private EventRequestCallback updateRequest;
    private SettingBar cacheBar;


    @Override
    protected View createContentView() {
        setupToolbar( "设置", true);
        View mView = View.inflate(this, R.layout.activity_setting, null);
        updateBar = (SettingBar) mView.findViewById(R.id.update);
        cacheBar = (SettingBar) mView.findViewById(R.id.cache);
        // Called after both bars are looked up, since bindListeners uses them.
        bindListeners();
        return mView;
    }

    /**
     * Unregistered and cancelled in onDestroy, so a version reply that arrives while the screen is
     * paused still closes the waiting dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(updateRequest!=null){
            updateRequest.cancelCall();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered once, to pair with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void  bindListeners() {
        updateBar.setOnClickListener(this);
        cacheBar.setOnClickListener(this);
    }

    @Override
    protected void loadContent() {
        // Both descriptions are recomputed whenever content loads, from CacheManager and from the
        // update flag in AppPrefs.
        String totalCacheSize =  CacheManager.getTotalCacheSize(this);
        cacheBar.setDescText(totalCacheSize);
        if (AppPrefs.hasUpdate()) {
            updateBar.setDescText("检查到最新版本"+AppPrefs.getNewestVersion());
        } else {
            updateBar.setDescText("目前已是最新版本" + AppVersionUtils.getVersionName(this));
        }
    }

    @Override
    protected void initLogics() {
        settingService=(VersionService) getLogic(VersionApi.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update:
                // Without a known update no request is sent; the user just gets a toast with the
                // installed version name.
                if(AppPrefs.hasUpdate()){
                    showWaitingDialog(true);
                    // Sends 1 and the installed version code, and the reply arrives as a
                    // VersionUpdataInfoEvent.
                    updateRequest = settingService.checkVersion(1,AppVersionUtils.getVersionCode(this));
                }else {
                    showToast("目前已是最新版本"+ AppVersionUtils.getVersionName(this) + ",不需要更新");
                }
                break;
            case R.id.cache:
                CacheManager.clearCache(this);
                // The label is set to "0B" straight away instead of measuring the cache again.
                cacheBar.setDescText("0B");
                showToast("清除缓存成功");
                break;
        }
    }
    public  void onEventMainThread(VersionUpdataInfoEvent event){
        // Same success test as elsewhere, null message and code "-100". Success closes the screen,
        // failure keeps it open with a toast, and both paths dismiss the waiting dialog.
        if(event.message==null&&event.code.equals("-100")){
            showWaitingDialog(false);
            finish();
        }else {
            showWaitingDialog(false);
            showToast("网络异常,更新失败!");
        }
    }
}
