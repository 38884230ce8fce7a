/*
 * Requests a page of shares across all users, using method code 1; the offset field is its only
 * parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.AllShareListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class AllShareListRequest extends EventRequestCallback<AllShareListEvent> {

    /**
     * Always sent, so the default 0 goes out when unset; no page size or user filter is added
     * here.
     */
    public int offset;
    
    public AllShareListRequest(Class<AllShareListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/share";
    }

    @Override
    protected void fillParams() {
        addParam("offset", offset + "");
    }
}
