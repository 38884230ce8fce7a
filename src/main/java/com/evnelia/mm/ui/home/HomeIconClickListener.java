/*
 * Click listener for one home-screen icon that opens a screen chosen by the icon's position. It
 * starts that screen through the context held by the icon's grid adapter.
 */
package com.evnelia.mm.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.find.FindActivity;
import com.evnelia.mm.ui.share.AllShareRecordActivity;

class HomeIconClickListener implements View.OnClickListener {
    final HomeIconGridAdaper.HomeIconItem item;

    HomeIconClickListener(HomeIconGridAdaper.HomeIconItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Positions 0 and 1 open the find and share-record screens. Positions 2 and 3 open
        // web-view screens, each given a title and a url extra. Any other position does nothing.
        switch (item.position) {
            case 0:
                item.adapter.context.startActivity(new Intent(item.adapter.context, FindActivity.class));
                break;
            case 1:
                Intent intent = new Intent(item.adapter.context, AllShareRecordActivity.class);
                // The bundle stays empty, so the share-record screen gets no extras.
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                item.adapter.context.startActivity(intent);
                break;
            case 2:
                Intent faqIntent = new Intent(item.adapter.context, WebViewActivity.class);
                Bundle faqBundle = new Bundle();
                faqBundle.putString("title", "常见问题");
                faqBundle.putString("url", "http://help.example/faq");
                faqIntent.putExtras(faqBundle);
                item.adapter.context.startActivity(faqIntent);
                break;
            case 3:
                // Uses the same title and url keys as case 2, but a different web-view activity.
                Intent guideIntent = new Intent(item.adapter.context, ActivitiesWebViewActivity.class);
                Bundle guideBundle = new Bundle();
                guideBundle.putString("url", "http://help.example/guide");
                guideBundle.putString("title", "新手指南");
                guideIntent.putExtras(guideBundle);
                item.adapter.context.startActivity(guideIntent);
                break;
        }
    }
}
