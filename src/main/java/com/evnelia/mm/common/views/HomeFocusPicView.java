/*
 * Loads the home page focus pictures with a signed GET to a fixed API endpoint and shows them in
 * an AutoSwitchViewPager. loadData shows the progress bar while no pictures are held, builds the
 * request once, and executes it with a FocusPicCallback. showPics attaches or reattaches the pager
 * and binds the focusPics list through FocusPicPageBinder. The retry button calls loadData again
 * with the context from the last call.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talvirel.common.utils.AppVersionUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.FocusPicListEntity;
import com.evnelia.mm.utils.ParamSigner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 首页焦点图片显示
 */
public class HomeFocusPicView extends RelativeLayout implements View.OnClickListener {

    private final String tag = getClass().getSimpleName();
    /**
     * Handed by reference to the pager in showPics; loadData checks its size to decide whether to
     * show the progress bar.
     */
    List<FocusPicListEntity> focusPics = new ArrayList<FocusPicListEntity>();
    AutoSwitchViewPager autoSwitchViewPager;// 轮播图控件
    ProgressBar progressBar;// 进度条控件
    DisplayImageOptions imageOptions;// 图片的选项
    private RequestCall call;
    private Button retryButton;
    Context context;
    View errorView;
    /**
     * Sorted copy of the query parameters, used only to compute the sign value.
     */
    TreeMap<String, String> signParams;

    public HomeFocusPicView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initViews(Context context) {
        inflate(context, R.layout.home_focus_pic_view, this);
        errorView = findViewById(R.id.error_view);
        retryButton = (Button) findViewById(R.id.error_btn_retry);
        retryButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageOptions =
                new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                        .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                        .displayer(new SimpleBitmapDisplayer()) // 不进行缩放
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();// 图片尺寸缩放的处理

        signParams = new TreeMap<>();

    }

    /**
     * 加载数据
     *
     * @param context
     */
    public void loadData(Context context) {
        this.context = context;
        Log.d(tag, "initData");
        // The spinner shows only while no pictures are held, so a reload keeps the shown pictures
        // visible.
        if (focusPics.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // The request is built once and reused; its parameters and sign, including the app
        // version, are fixed at that moment.
        if (call == null) {
            signParams.clear();
            // The signed map holds the same two pairs as the query, "platfrom" and "version", so
            // the sign is computed over what is sent.
            signParams.put("platfrom", "1");
            signParams.put("version", AppVersionUtils.getAppVersion(getContext()) + "");
            call = OkHttpUtils
                    .get()
                    .url("http://api.mall.example/1/common/focus")
                    .addParams("platfrom", "1")
                    .addParams("version", AppVersionUtils.getAppVersion(getContext()) + "")
                    .addParams("sign",
                            ParamSigner.signParams(signParams, 1)).build();
        } else {
            call.cancel();
        }

        call.execute(new FocusPicCallback(this));
    }

    public HomeFocusPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 显示控件
     */
    final void showPics() {
        // Removing and re-adding the existing pager makes it the last child, so it is drawn above
        // the progress bar and error view.
        if (autoSwitchViewPager == null) {
            autoSwitchViewPager = new AutoSwitchViewPager(getContext());
            addView(autoSwitchViewPager);
        } else {
            removeView(autoSwitchViewPager);
            addView(autoSwitchViewPager);
        }
        autoSwitchViewPager.setItems(focusPics, new FocusPicPageBinder(this));
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {//重新连接数据的回调
            case R.id.error_btn_retry:
                // Uses the context saved by the last loadData call.
                loadData(context);
                break;
            default:
        }

    }
}
