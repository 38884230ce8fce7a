/*
 * Sends the avatar token, version update and find list requests, each through one lazily built
 * request cached in a field. getAvatarToken and getFindList set no parameters before sending.
 * checkVersion writes type and version first. Only the find list is parsed as a list.
 */
package com.evnelia.mm.service.version;

import com.evnelia.mm.Event.AvaterTokenEvent;
import com.evnelia.mm.Event.FindListEvent;
import com.evnelia.mm.Event.VersionUpdataInfoEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.AvatarTokenRequest;
import com.evnelia.mm.request.FindListRequest;
import com.evnelia.mm.request.VersionUpdateInfoRequest;
import com.evnelia.mm.service.ApiModule;

public class VersionService extends ApiModule implements VersionApi {

    private AvatarTokenRequest avatarTokenRequest;
    private VersionUpdateInfoRequest versionUpdateRequest;
    private FindListRequest findListRequest;

    /**
     * Sends with no parameters, so each call repeats the same request object unchanged.
     */
    public EventRequestCallback getAvatarToken() {
        if (avatarTokenRequest == null) {
            avatarTokenRequest = new AvatarTokenRequest(AvaterTokenEvent.class, null, false);
        }
        avatarTokenRequest.send();

        return avatarTokenRequest;
    }

    /**
     * type and version are written before send so the update check goes out with the caller's
     * values; the result arrives as a single VersionUpdataInfoEvent.
     */
    public EventRequestCallback checkVersion(int type, int version) {
        if (versionUpdateRequest == null) {
            versionUpdateRequest = new VersionUpdateInfoRequest(VersionUpdataInfoEvent.class, null, false);
        }
        versionUpdateRequest.type = type;
        versionUpdateRequest.version = version;
        versionUpdateRequest.send();

        return versionUpdateRequest;
    }

    public EventRequestCallback getFindList() {
        if (findListRequest == null) {
            // The find list is parsed as a List of FindListEntity via FindListType, hence the true
            // flag.
            findListRequest = new FindListRequest(FindListEvent.class, new FindListType(VersionService.this).getType(), true);
        }
        findListRequest.send();

        return findListRequest;
    }
}
