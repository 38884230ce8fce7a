/*
 * Requests a user's red-envelope list of a given type, using method code 1.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.RedEnvelopeListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class RedEnvelopeListRequest extends EventRequestCallback<RedEnvelopeListEvent> {

    /**
     * Sent as decimal text under "type". This int field is separate from the reflective Type that
     * the constructor parameter of the same name passes to the base class.
     */
    public int type;
    public int userId;

    public RedEnvelopeListRequest(Class<RedEnvelopeListEvent> cls, Type type, Boolean listResponse) {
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
        addParam("type", type + "");
        addParam("user_id", userId + "");
    }
}
