/*
 * Queries the join endpoint with offset, type and userId, exactly like the All and Over requests,
 * but its result is typed as BuyRecordListIngEvent. The field values, such as type, are the only
 * difference on the wire.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyRecordListIngEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 参与记录
 *
 */
public class BuyRecordListIngRequest extends EventRequestCallback<BuyRecordListIngEvent> {

    public int offset;   //分页键值
    public int type;
    public int userId;  //用户 ID
    

    public BuyRecordListIngRequest(Class<BuyRecordListIngEvent> clazz, Type type, Boolean listResponse) {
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
        // Each int becomes its decimal string, for example type 1 becomes "1". Unset fields
        // default to 0 and are sent as "0".
        addParam("offset", offset + "");
        addParam("type", type+"");
        addParam("userId",userId+"");
    }
}
