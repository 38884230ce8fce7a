/*
 * Requests the lottery info of one period with method code 1. It sends the same parameter as
 * PeriodLotteryDetailListRequest but uses a different path.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.PeriodLotteryInfoEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class PeriodLotteryInfoRequest extends EventRequestCallback<PeriodLotteryInfoEvent> {
    
    public int periodId;

    public PeriodLotteryInfoRequest(Class<PeriodLotteryInfoEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/period/lottery";
    }

    @Override
    protected void fillParams() {
        // An unset periodId is sent as "0", so callers set it before sending.
        addParam("periodId", periodId + "");
    }
}
