/*
 * Routes a tap on a personal-center menu cell to a screen chosen by the cell's position. In store
 * mode only position 0 does anything, opening the customer-service web page. Otherwise positions 0
 * to 8 each start their own activity, some with title and url extras for a web view. Those cells
 * need a logged-in user, and a logged-out user gets the login view instead. The listener keeps no
 * state of its own and reads the position and adapter context from the cell at click time.
 */
package com.evnelia.mm.ui.persional;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.MyActivity;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.billFlow.BillFlowActivity;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordActivity;
import com.evnelia.mm.ui.persional.lotteryRecord.LotteryRecordActivity;
import com.evnelia.mm.ui.persional.user.PersionalBingOrChangeMobileActivity;
import com.evnelia.mm.ui.share.ShareRecordActivity;

class GridItemClickListener implements View.OnClickListener {
    /**
     * The cell this listener serves; its position is read on each click, so a reused cell routes
     * by whatever position it was last bound to.
     */
    final PersionalGridAdaper.PersionalGridItem item;

    GridItemClickListener( PersionalGridAdaper.PersionalGridItem item){
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        // The store grid is built from a one-entry icon array, so position 0 is the only cell it
        // shows, and other positions fall through the switch and do nothing.
        if(AppPrefs.isStore()){
            switch(item.position){
                case 0:
                    // Title and url travel as Bundle extras under the keys "title" and "url"; the
                    // web-view cases below use the same two keys.
                    Intent helpIntent=new Intent(item.adapter.context, WebViewActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("title","客服中心");
                    bundle.putString("url","http://helper.app.example/service");
                    helpIntent.putExtras(bundle);
                    item.adapter.context.startActivity(helpIntent);
                    break;

            }
        }else{
            // Positions 9 and 10 skip the login check. For any other position a logged-out user
            // gets the login view, and that branch casts the adapter's context to MyActivity, so
            // the context must be one or the cast throws ClassCastException.
            if((item.position == 9 || item.position == 10)|| MyApplication.isLoggedIn()){
                switch(item.position){
                    case 0:
                        item.adapter.context.startActivity(new Intent(item.adapter.context, LotteryRecordActivity.class));
                        break;
                    case 1:
                        item.adapter.context.startActivity(new Intent(item.adapter.context,BuyRecordActivity.class));
                        break;
                    case 2:
                        // Case 2 reads the current user three times, which relies on the login
                        // check above, since position 2 is not one of the exempt positions.
                        Intent intent=new Intent(item.adapter.context,ShareRecordActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("user_id", MyApplication.getCurrentUser().id);
                        bundle.putString("nickname", MyApplication.getCurrentUser().nickName);
                        bundle.putString("avatar",MyApplication.getCurrentUser().avatar);
                        intent.putExtras(bundle);
                        item.adapter.context.startActivity(intent);
                        break;
                    case 3:
                        item.adapter.context.startActivity(new Intent(item.adapter.context,TransactionRechargeActivity.class));
                        break;
                    case 4:
                        Intent flowIntent =new Intent(item.adapter.context, BillFlowActivity.class);
                        item.adapter.context.startActivity(flowIntent);
                        break;
                    case 5:
                        item.adapter.context.startActivity(new Intent(item.adapter.context,PersionalBingOrChangeMobileActivity.class));
                        break;
                    case 6:
                        // Same extras as the other web pages, but this one opens in
                        // ActivitiesWebViewActivity rather than WebViewActivity.
                        Intent guideIntent=new Intent(item.adapter.context, ActivitiesWebViewActivity.class);
                        Bundle guideBundle=new Bundle();
                        guideBundle.putString("title","新手指南");
                        guideBundle.putString("url","http://helper.app.example/guide");
                        guideIntent.putExtras(guideBundle);
                        item.adapter.context.startActivity(guideIntent);
                        break;
                    case 7:
                        Intent wenIntent=new Intent(item.adapter.context, WebViewActivity.class);
                        Bundle wenBundle=new Bundle();
                        wenBundle.putString("title", "常见问题");
                        wenBundle.putString("url", "http://helper.app.example/faq");
                        wenIntent.putExtras(wenBundle);
                        item.adapter.context.startActivity(wenIntent);
                        break;
                    case 8:
                        // Opens the same page as the store-mode position 0 entry, under a
                        // different title.
                        Intent duobaoIntent=new Intent(item.adapter.context, WebViewActivity.class);
                        Bundle dbBundle=new Bundle();
                        dbBundle.putString("title","夺宝客服");
                        dbBundle.putString("url","http://helper.app.example/service");
                        duobaoIntent.putExtras(dbBundle);
                        item.adapter.context.startActivity(duobaoIntent);
                        break;
                }
            } else {
                ((MyActivity)item.adapter.context).showLoginView();
            }
        }
    }
}
