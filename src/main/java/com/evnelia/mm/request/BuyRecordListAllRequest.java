/*
 * Queries the join endpoint for a user's participation records, one page at a time through offset.
 * The path and parameters are identical to the Ing and Over requests, so only the field values,
 * such as type, can make their answers differ.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.BuyRecordListAllEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 参与记录
 *
 */
public class BuyRecordListAllRequest extends EventRequestCallback<BuyRecordListAllEvent> {

    public int offset;   //分页键值
    public int type;
    public int userId;  //用户 ID
    

    public BuyRecordListAllRequest(Class<BuyRecordListAllEvent> clazz, Type type, Boolean listResponse) {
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
        // The ints are concatenated into text, so offset 20 is sent as "20". An unset offset or
        // type is sent as "0".
        addParam("offset", offset + "");
        addParam("type", type+"");
        addParam("userId",userId+"");
    }
}
