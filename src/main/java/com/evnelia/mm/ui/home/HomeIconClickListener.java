package com.evnelia.mm.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.find.FindActivity;
import com.evnelia.mm.ui.share.AllShareRecordActivity;

/**
 * Handles taps on the home shortcut icons, picking the target screen by the icon's grid position.
 */
class HomeIconClickListener implements View.OnClickListener {
    final HomeIconGridAdaper.HomeIconItem item;

    HomeIconClickListener(HomeIconGridAdaper.HomeIconItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Positions 0 to 3 map to find, share records, FAQ web page and beginner guide; any other
        // position does nothing.
        switch (item.position) {
            case 0:
                item.adapter.context.startActivity(new Intent(item.adapter.context, FindActivity.class));
                break;
            case 1:
                // An empty bundle is attached, so this screen gets no extras.
                Intent intent = new Intent(item.adapter.context, AllShareRecordActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                item.adapter.context.startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(item.adapter.context, WebViewActivity.class);
                Bundle bundle1 = new Bundle();
                // The web view screen reads its page title and address from the "title" and "url"
                // extras.
                bundle1.putString("title", "常见问题");
                bundle1.putString("url", "http://help.example/faq");
                intent2.putExtras(bundle1);
                item.adapter.context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(item.adapter.context, ActivitiesWebViewActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://help.example/guide");
                bundle2.putString("title", "新手指南");
                intent3.putExtras(bundle2);
                item.adapter.context.startActivity(intent3);
                break;
        }
    }
}
