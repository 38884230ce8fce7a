/*
 * Requests version update info with method code 1, sending a type and a version number.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.VersionUpdataInfoEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class VersionUpdateInfoRequest extends EventRequestCallback<VersionUpdataInfoEvent> {

    public int version;
    public int type;

    public VersionUpdateInfoRequest(Class<VersionUpdataInfoEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/version";
    }
    
    @Override
    protected void fillParams() {
        addParam("type", type + "");
        // The field is named version but its key is ver, so version 12 is sent as ver=12.
        addParam("ver", version + "");
    }
}
