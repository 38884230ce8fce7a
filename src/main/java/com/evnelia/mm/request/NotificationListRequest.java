/*
 * Requests a page of system notifications with method code 1; the offset parameter is optional.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.NotificationListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class NotificationListRequest extends EventRequestCallback<NotificationListEvent> {

    public int offset;

    public NotificationListRequest(Class<NotificationListEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/common/system/notification";
    }

    @Override
    protected void fillParams() {
        // An offset of -1 leaves the key out, so no parameter is sent. Any other value, including
        // the default 0, is sent, so 30 gives offset=30.
        if (offset != -1) {
            addParam("offset", offset + "");
        }
    }
}
