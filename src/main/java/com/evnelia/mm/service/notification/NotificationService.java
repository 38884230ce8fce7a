/*
 * Fetches notifications through one cached request, rewriting its offset and re-sending it on each
 * call.
 */
package com.evnelia.mm.service.notification;

import com.evnelia.mm.Event.NotificationListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.NotificationListRequest;
import com.evnelia.mm.service.ApiModule;

public class NotificationService extends ApiModule implements NotificationApi {

    private NotificationListRequest listRequest;

    public EventRequestCallback getNotificationList(int offset) {
        if (listRequest == null) {
            listRequest = new NotificationListRequest(NotificationListEvent.class, new NotificationListType(NotificationService.this).getType(), true);
        }
        // The offset is used as given; no paging arithmetic happens here, and earlier callers
        // share the updated request.
        listRequest.offset = offset;
        listRequest.send();

        return listRequest;
    }
}
