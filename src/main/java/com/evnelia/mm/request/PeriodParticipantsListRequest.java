/*
 * Requests a page of the participants who joined one period, using method code 1 and paged by
 * offset.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.PeriodParticipantsListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class PeriodParticipantsListRequest extends EventRequestCallback<PeriodParticipantsListEvent> {

    public int offset;
    public int periodId;

    public PeriodParticipantsListRequest(Class<PeriodParticipantsListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/product/period/join";
    }

    @Override
    protected void fillParams() {
        // Both values go out as decimal text, so offset 20 and periodId 5 give offset=20 and
        // periodId=5.
        addParam("offset", offset + "");
        addParam("periodId", periodId + "");
    }
}
