/*
 * Requests one activity's detail, using method code 1 on the activity path with the id as its
 * single parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ActivityDetailEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ActivityDetailRequest extends EventRequestCallback<ActivityDetailEvent> {

    /**
     * Sent under the key "id"; if never set it stays 0 and "0" is sent.
     */
    public int id;

    public ActivityDetailRequest(Class<ActivityDetailEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/activity";
    }

    @Override
    protected void fillParams() {
        addParam("id", id + "");
    }
}
