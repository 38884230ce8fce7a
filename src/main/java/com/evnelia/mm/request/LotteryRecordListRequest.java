/*
 * Requests a page of one user's lottery records, using method code 1 and sending offset and userId
 * as decimal text.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.LotteryRecordListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class LotteryRecordListRequest extends EventRequestCallback<LotteryRecordListEvent> {
    
    public int offset;
    public int userId;

    public LotteryRecordListRequest(Class<LotteryRecordListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/lottery";
    }
    
    @Override
    protected void fillParams() {
        // offset 0 and userId 42 give offset=0 and userId=42; both are sent even when left at
        // their default 0.
        addParam("offset", offset + "");
        addParam("userId",userId + "");
    }
}
