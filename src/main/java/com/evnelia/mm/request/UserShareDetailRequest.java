/*
 * Requests one share's detail, using method code 1 with shareId as its one parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UserShareDetailEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UserShareDetailRequest extends EventRequestCallback<UserShareDetailEvent> {

    public int shareId;
    
    public UserShareDetailRequest(Class<UserShareDetailEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/share/detail";
    }

    @Override
    protected void fillParams() {
        // shareId 12 is sent as shareId=12; the default 0 is sent when the field is never set.
        addParam("shareId", shareId + "");
    }
}
