/*
 * Sends activity-related requests, keeping one cached request object per kind in a field. Each
 * method builds its request on first use, then overwrites that request's parameter fields, calls
 * send, and returns the same object as the callback. Because the objects are reused, a second call
 * changes the fields of the request already returned to an earlier caller. Responses that are
 * lists get their element type from a TypeToken subclass and pass true. Single-object responses
 * pass null and false.
 */
package com.evnelia.mm.service.activity;

import com.evnelia.mm.Event.ActivityAllUserJoinHistoryEvent;
import com.evnelia.mm.Event.ActivityDetailEvent;
import com.evnelia.mm.Event.ActivityJoinHistoryEvent;
import com.evnelia.mm.Event.GetEggsChanceTotalEvent;
import com.evnelia.mm.Event.GetNewuserPermissionEvent;
import com.evnelia.mm.Event.HitEggsEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.ActivityAllUserJoinHistoryRequest;
import com.evnelia.mm.request.ActivityDetailRequest;
import com.evnelia.mm.request.ActivityJoinHistoryRequest;
import com.evnelia.mm.request.GetEggsChanceTotalRequest;
import com.evnelia.mm.request.GetNewuserPermissionRequest;
import com.evnelia.mm.request.HitEggsRequest;
import com.evnelia.mm.service.ApiModule;

public class ActivityService extends ApiModule implements ActivityApi {

    /**
     * Each request field stays null until its method first runs and is reused on every later call.
     */
    private ActivityJoinHistoryRequest joinHistoryRequest;
    private ActivityAllUserJoinHistoryRequest allUserJoinHistoryRequest;
    private ActivityDetailRequest detailRequest;
    private GetNewuserPermissionRequest permissionRequest;
    private GetEggsChanceTotalRequest eggsChanceRequest;
    private HitEggsRequest hitEggsRequest;

    /**
     * Returns the cached request itself, so the callback a caller holds is shared with every later
     * getJoinHistory call.
     */
    public EventRequestCallback getJoinHistory(int activityId, int userId) {
        if (joinHistoryRequest == null) {
            // The true flag goes with a non-null list type from the TypeToken, while the requests
            // built with null pass false.
            joinHistoryRequest = new ActivityJoinHistoryRequest(ActivityJoinHistoryEvent.class, new JoinHistoryListType(ActivityService.this).getType(), true);
        }
        // Parameters must be written before send, since send goes out with whatever the fields
        // hold at that moment.
        joinHistoryRequest.activityId = activityId;
        joinHistoryRequest.userId = userId;
        joinHistoryRequest.send();

        return joinHistoryRequest;
    }

    public EventRequestCallback getAllUserJoinHistory(int activityId) {
        if (allUserJoinHistoryRequest == null) {
            allUserJoinHistoryRequest = new ActivityAllUserJoinHistoryRequest(ActivityAllUserJoinHistoryEvent.class, new AllUserJoinHistoryListType(ActivityService.this).getType(), true);
        }
        allUserJoinHistoryRequest.activityId = activityId;
        allUserJoinHistoryRequest.send();

        return allUserJoinHistoryRequest;
    }

    /**
     * Detail comes back as a single object, hence null type and false.
     */
    public EventRequestCallback getActivityDetail(int id) {
        if (detailRequest == null) {
            detailRequest = new ActivityDetailRequest(ActivityDetailEvent.class, null, false);
        }
        detailRequest.id = id;
        detailRequest.send();

        return detailRequest;
    }

    public EventRequestCallback getNewUserPermission(int userId) {
        if (permissionRequest == null) {
            permissionRequest = new GetNewuserPermissionRequest(GetNewuserPermissionEvent.class, null, false);
        }
        permissionRequest.userId = userId;
        permissionRequest.send();

        return permissionRequest;
    }

    public EventRequestCallback getEggsChanceTotal(int userId) {
        if (eggsChanceRequest == null) {
            // The egg chance total is parsed as a List of GetEggsChanceTotalEntity rather than as
            // one object.
            eggsChanceRequest = new GetEggsChanceTotalRequest(GetEggsChanceTotalEvent.class, new EggsChanceListType(ActivityService.this).getType(), true);
        }
        eggsChanceRequest.userId = userId;
        eggsChanceRequest.send();

        return eggsChanceRequest;
    }

    /**
     * money is taken as an int and copied onto the request unchanged alongside userId.
     */
    public EventRequestCallback getHitEggs(int money, int userId) {
        if (hitEggsRequest == null) {
            hitEggsRequest = new HitEggsRequest(HitEggsEvent.class, null, false);
        }
        hitEggsRequest.money = money;
        hitEggsRequest.userId = userId;
        hitEggsRequest.send();

        return hitEggsRequest;
    }
}
