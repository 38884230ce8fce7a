/*
 * Fetches the activity list from common/activity. No fields are needed, so the caller only
 * constructs it.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.FindListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * find
 *
 */
public class FindListRequest extends EventRequestCallback<FindListEvent> {

    public FindListRequest(Class<FindListEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/common/activity";
    }

    /**
     * Left empty, so the call sends no parameters.
     */
    @Override
    protected void fillParams() {
    }
}
