/*
 * Requests one user's join history within one activity, using method code 1 and two snake_case
 * keys, unlike the camelCase keys of most other requests here.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.ActivityJoinHistoryEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ActivityJoinHistoryRequest extends EventRequestCallback<ActivityJoinHistoryEvent> {

    public int userId;
    public int activityId;

    public ActivityJoinHistoryRequest(Class<ActivityJoinHistoryEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/activity/history_join";
    }

    @Override
    protected void fillParams() {
        // Both ids go out as decimal text, so activityId 3 and userId 42 give activity_id=3 and
        // user_id=42.
        addParam("activity_id", activityId + "");
        addParam("user_id", userId + "");
    }
}
