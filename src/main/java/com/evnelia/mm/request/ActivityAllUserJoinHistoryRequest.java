/*
 * Requests the join history of all users in one activity, using method code 1 and the activity id
 * as its only parameter.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ActivityAllUserJoinHistoryEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ActivityAllUserJoinHistoryRequest extends EventRequestCallback<ActivityAllUserJoinHistoryEvent> {

    public int activityId;

    public ActivityAllUserJoinHistoryRequest(Class<ActivityAllUserJoinHistoryEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/activity/history/alluser";
    }

    @Override
    protected void fillParams() {
        // The int is turned into decimal text, so activityId 15 is sent as activity_id=15; if the
        // field is never set, 0 is sent.
        addParam("activity_id", activityId + "");
    }
}
