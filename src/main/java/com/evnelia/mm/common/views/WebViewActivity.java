/*
 * Activity that shows a page in a progress web view, with the url and toolbar title read from
 * intent extras. JavaScript and DOM storage are on, caching is off and network images are blocked.
 * The back key steps back through the page history before it closes the activity.
 */
package com.evnelia.mm.common.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.ToolbarActivity;

public class WebViewActivity extends ToolbarActivity {


    private View rootView;
    ProgressWebView webView;
    private String url;
    private String title;

    @Override
    protected View createContentView() {
        rootView = View.inflate(this, R.layout.activity_web_view, null);
        webView = (ProgressWebView) rootView.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持JavaScript脚本
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Network images are not fetched while this block stays set.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewActivityClient(this));
        return rootView;
    }

    @Override
    protected void loadContent() {
        // The launching intent must carry extras, since getExtras is used without a null check;
        // "url" is the page to load.
        Bundle bundle =getIntent().getExtras();
        this.url =bundle.getString("url");
        this.title =bundle.getString("title");
        setupToolbar(title,true);
        webView.loadUrl(url);
    }

    @Override
    protected void initLogics() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, held-key repeats are ignored; consuming it by
        // returning true keeps the default back handling from also closing the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0){
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
