/*
 * Requests a page of one user's shares with method code 1; this is the per-user form of
 * AllShareListRequest.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UserShareListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UserShareListRequest extends EventRequestCallback<UserShareListEvent> {

    public int offset;
    public int userId;

    public UserShareListRequest(Class<UserShareListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/share/user";
    }
    
    @Override
    protected void fillParams() {
        // Both are always sent, so offset 10 and userId 3 give offset=10 and userId=3.
        addParam("offset", offset + "");
        addParam("userId", userId + "");
    }
}
