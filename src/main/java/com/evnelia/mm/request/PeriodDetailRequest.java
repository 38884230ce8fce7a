/*
 * Requests the detail of one period, using method code 1 with the period id as its only parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.PeriodDetailEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class PeriodDetailRequest extends EventRequestCallback<PeriodDetailEvent> {
    
    public int periodId;

    public PeriodDetailRequest(Class<PeriodDetailEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/period";
    }
    
    @Override
    protected void fillParams() {
        // periodId 1001 is sent as periodId=1001; a field that was never set sends 0.
        addParam("periodId", periodId + "");
    }
}
