/*
 * Queries the join endpoint with offset, type and userId, the same as the All and Ing requests,
 * but its result is typed as BuyRecordListOverEvent. The values the caller sets are the only way
 * to tell the calls apart.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyRecordListOverEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 参与记录
 *
 */
public class BuyRecordListOverRequest extends EventRequestCallback<BuyRecordListOverEvent> {

    public int offset;   //分页键值
    public int type;
    public int userId;  //用户 ID
    

    public BuyRecordListOverRequest(Class<BuyRecordListOverEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/user/join";
    }

    @Override
    protected void fillParams() {
        // The values are sent as decimal text, so userId 7 becomes "7". Nothing is checked here,
        // and an unset field is sent as "0".
        addParam("offset", offset + "");
        addParam("type", type+"");
        addParam("userId",userId+"");
    }
}
