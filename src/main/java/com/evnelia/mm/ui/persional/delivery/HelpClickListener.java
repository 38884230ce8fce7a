/*
 * Opens WebViewActivity on a fixed help page when the help row of the delivery screen is clicked.
 */
package com.evnelia.mm.ui.persional.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.common.views.WebViewActivity;

class HelpClickListener implements View.OnClickListener {

    final DeliveryActivity activity;

    HelpClickListener(DeliveryActivity sActivity) {
        activity = sActivity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // WebViewActivity receives the page title and address as the "title" and "url" string
        // extras.
        bundle.putString("title", "常见问题");
        bundle.putString("url", "http://www.help-center.example/content/help/problem.html");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
