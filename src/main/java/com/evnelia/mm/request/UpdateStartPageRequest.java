/*
 * Fetches the start page data with method code 1. It carries no fields, so fillParams adds no
 * parameters.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UpdateStartPageEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UpdateStartPageRequest extends EventRequestCallback<UpdateStartPageEvent> {

    public UpdateStartPageRequest(Class<UpdateStartPageEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/common/startpage";
    }

    @Override
    protected void fillParams() {

    }
}
