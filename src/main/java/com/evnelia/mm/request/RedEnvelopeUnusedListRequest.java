/*
 * Uses the same path, method code and parameters as RedEnvelopeListRequest; only its response
 * event class, RedEnvelopeUntUsedListEvent, differs.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.RedEnvelopeUntUsedListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class RedEnvelopeUnusedListRequest extends EventRequestCallback<RedEnvelopeUntUsedListEvent> {

    public int type;
    public int userId;

    public RedEnvelopeUnusedListRequest(Class<RedEnvelopeUntUsedListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/redenvelope/list";
    }

    @Override
    protected void fillParams() {
        // The user key is user_id, not the userId used by most other requests here, so userId 42
        // is sent as user_id=42.
        addParam("type", type + "");
        addParam("user_id", userId + "");
    }
}
