/*
 * A horizontal strip of recommended products that fetches its list over HTTP and switches among a
 * progress bar, an error view with a retry button, the recycler and an ad image. initData starts a
 * load, and the results come back through a callback that writes this view's package-visible
 * fields. Tapping the ad either launches the ad's app or opens its page in a browser.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirel.common.utils.AppVersionUtils;
import com.talvirel.common.adapter.CommonRcvAdapter;
import com.evnelia.mm.Event.GetAdEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.RecommendProductListEntity;
import com.evnelia.mm.utils.AdClickLogger;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.DeviceIdUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductsView extends RelativeLayout implements View.OnClickListener{
    private final String logTag = getClass().getSimpleName();
    CommonRcvAdapter<RecommendProductListEntity> adapter;
    /**
     * Starts as an empty list, not null, so size checks here and in the callback work before any
     * load; a successful response replaces it.
     */
    List<RecommendProductListEntity> products=new ArrayList<>();
    private GetAdEvent adEvent = null;
    private TextView titleView;
    RecyclerView recyclerView;
    ImageView adView;
    ProgressBar progressBar;
    View errorView;
    private Button retryButton;
    private ViewGroup.LayoutParams layoutParams;
    private int pageType=0;


    /**
     * Converted to pixels on every load and applied as this view's height.
     */
    private int heightDp = 170;
    /**
     * Chooses how loadProducts sets the height: when true, fresh AbsListView params for use as a
     * list row; otherwise the existing params are edited in place.
     */
    public Boolean listMode = false;

    public RecommendProductsView(Context context) {
        super(context);
        initViews(context);
    }

    public RecommendProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }



    /**
     * Inflates the layout into this view itself and caches the child widgets; loadProducts reads
     * these fields, so this must run first, which both constructors do.
     */
    private void initViews(Context context){
        inflate(context, R.layout.loading_recommend_recycler_view,this);
        titleView = (TextView) findViewById(R.id.title);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        adView = (ImageView) findViewById(R.id.ad);
        adView.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        errorView = findViewById(R.id.error_view);
        retryButton = (Button) findViewById(R.id.error_btn_retry);
        retryButton.setOnClickListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this.getContext(),LinearLayoutManager.HORIZONTAL,false);
        // With a fixed size set, the recycler assumes adapter content changes do not change its
        // own size.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }
    public void setPageType(int pageType) {
        this.pageType=pageType;
    }

    /**
     * Public entry point for loading, also used by the retry button.
     */
    public void initData(){
        Log.d(logTag, "initData");
        loadProducts();
    }

    private void loadProducts() {
        titleView.setVisibility(VISIBLE);
        if (listMode){
            this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppResources.dpToPx(heightDp)));
        }else {
            // Requires this view to already have layout params, as it does once inflated into a
            // parent; otherwise the height cannot be set.
            layoutParams =this.getLayoutParams();
            layoutParams.height= AppResources.dpToPx(heightDp);
            this.setLayoutParams(layoutParams);
        }
        // The progress bar is shown only when nothing has loaded, so a reload keeps the current
        // list visible.
        if (products.size()==0){
            progressBar.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
        }
        // The adapter is created once, on the first load, and bound to the products list as it is
        // at that moment.
        if(adapter==null){
            adapter=new RecommendProductsAdapter(this, products);
            recyclerView.setAdapter(adapter);
        }
        // The request runs asynchronously; each call sends a new request with a new callback that
        // updates the widgets when it returns.
        OkHttpUtils.get().url("http://api.shop.example/1/product/cmd").build().execute(new RecommendProductsCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Retry reloads through initData, and a tap on the ad goes to openAd.
        switch (v.getId()){
            case R.id.error_btn_retry:
                initData();
                break;

            case R.id.ad:
                openAd();
                break;

        }
    }

    /**
     * A tap opens nothing while no ad is set (adEvent null); clicks are logged only when a page
     * type other than 0 was given, with 2 for an app launch and 1 for a browser open.
     */
    private void openAd() {
        if (adEvent == null) {
            return;
        }
        // If the ad's app is installed it is launched directly.
        if(DeviceIdUtils.isAppInstalled(this.getContext(),adEvent.schema)){
            DeviceIdUtils.launchApp(this.getContext(),adEvent.schema);
            if(pageType !=0){
                AdClickLogger.logAdClick(adEvent.id, pageType, 2);
            }
        } else {
            // Otherwise the ad url is opened with the app's version name appended as a version
            // query parameter.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adEvent.url+"?version="+ AppVersionUtils.getVersionName(getContext())));
            this.getContext().startActivity(intent);
            if(pageType !=0){
                AdClickLogger.logAdClick(adEvent.id, pageType, 1);
            }
        }
    }

}
