/*
 * Confirms how a prize is received: the lottery, user and product ids are always sent, and each
 * contact channel is added only when the caller filled it. It uses request method code 2.
 */
package com.evnelia.mm.request;

import android.text.TextUtils;

import com.evnelia.mm.Event.ConfirmPrizeEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 确认收货地址(领取奖品)
 *
 */
public class ConfirmPrizeRequest extends EventRequestCallback<ConfirmPrizeEvent> {

    public int lotteryId;
    public int userId;
    public int productId;
    public String qq;
    public String alipay;

    public String name;
    public String phone;
    public String address;

    public ConfirmPrizeRequest(Class<ConfirmPrizeEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/confirm/prize";
    }

    @Override
    protected void fillParams() {
        addParam("lotteryId",lotteryId+"");
        addParam("userId",userId+"");
        addParam("productId",productId+"");
        // TextUtils.isEmpty treats null and "" alike, so a blank qq sends no toQQ key at all.
        if(!TextUtils.isEmpty(qq)){
            addParam("toQQ",qq);
        }
        if(!TextUtils.isEmpty(alipay)){
            // The key is spelled toAilpay exactly as written here, and the request sends it only
            // under that spelling.
            addParam("toAilpay",alipay);
        }
        // Only name decides whether the whole postal block is sent. If name is set but phone or
        // address is null, concatenation sends the text "null" for that key.
        if(!TextUtils.isEmpty(name)){
            addParam("toName",name+"");
            addParam("toPhone",phone+"");
            addParam("toAddress",address+"");
        }
    }
}
