/*
 * Sends a buyback call with four integer parameters and request method code 2, while most list
 * requests here use 1. fillParams reads whatever the fields hold when it is called, so they must
 * be set before that.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyBackEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 回购
 *
 */
public class BuyBackRequest extends EventRequestCallback<BuyBackEvent> {


    public int lotteryId;
    public int userId;
    public int productId;
    public int backPrice;

    public BuyBackRequest(Class<BuyBackEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/buyback";
    }

    @Override
    protected void fillParams() {
        // Each value goes out as its decimal text, so a backPrice of 150 becomes "150". Any field
        // left unset is sent as "0".
        addParam("lotteryId", lotteryId+"");
        addParam("userId", userId+"");
        addParam("productId",productId+"");
        addParam("backPrice",backPrice+"");
    }
}
