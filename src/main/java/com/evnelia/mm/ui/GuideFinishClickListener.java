/*
 * Click handler for the last guide page. It opens MainActivity with a "type" extra of 10001,
 * records that the first start is over, and finishes the guide activity so back does not return to
 * it.
 */
package com.evnelia.mm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.AppPrefs;

class GuideFinishClickListener implements View.OnClickListener
{
    GuideFinishClickListener(GuidePageListener pageListener)
    {
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View v)
    {
        Bundle b = new Bundle();
        Intent intent = new Intent(pageListener.activity, MainActivity.class);
        b.putInt("type", 10001);
        intent.putExtras(b);
        pageListener.activity.startActivity(intent);
        AppPrefs.setFirstStart(false);
        pageListener.activity.finish();
    }

    final GuidePageListener pageListener;
}
