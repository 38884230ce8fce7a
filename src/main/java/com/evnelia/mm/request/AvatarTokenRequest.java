/*
 * Fetches an avatar upload token with method code 1. It takes no input, so fillParams adds nothing
 * and an instance can be sent without setting any field.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.AvaterTokenEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class AvatarTokenRequest extends EventRequestCallback<AvaterTokenEvent>{

    public AvatarTokenRequest(Class<AvaterTokenEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/common/qiniu/avatar/uptoken";
    }

    @Override
    protected void fillParams() {

    }
}
