/*
 * Requests the lottery detail list of one period, using method code 1 on the product lottery
 * detail path with periodId as its one parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.PeriodLotteryDetailListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class PeriodLotteryDetailListRequest extends EventRequestCallback<PeriodLotteryDetailListEvent> {
    
    public int periodId;

    public PeriodLotteryDetailListRequest(Class<PeriodLotteryDetailListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/lottery/detail";
    }
    
    @Override
    protected void fillParams() {
        // The int becomes decimal text, so 88 gives "88"; 0 is sent when the field is never set.
        addParam("periodId", periodId + "");
    }
}
