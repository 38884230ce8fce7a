/*
 * Fetches red-envelope lists and picks the request class from the type argument. Unlike the other
 * repositories, it builds a fresh request on every call instead of caching one.
 */
package com.evnelia.mm.redenvelope;

import com.evnelia.mm.Event.RedEnvelopeListEvent;
import com.evnelia.mm.Event.RedEnvelopeUntUsedListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.RedEnvelopeListRequest;
import com.evnelia.mm.request.RedEnvelopeUnusedListRequest;
import com.evnelia.mm.service.ApiModule;

public class RedEnvelopeRepository extends ApiModule implements RedEnvelopeService {
    public EventRequestCallback fetchRedEnvelopes(int type, int userId) {
        EventRequestCallback result = null;
        // type 0 sends a RedEnvelopeUnusedListRequest and type 1 a RedEnvelopeListRequest; each
        // receives type and userId before send().
        switch (type) {
            case 0:
                RedEnvelopeUnusedListRequest unusedListRequest = new RedEnvelopeUnusedListRequest(RedEnvelopeUntUsedListEvent.class, new UnusedRedEnvelopeListType(this).getType(), true);
                result = unusedListRequest;
                unusedListRequest.type = type;
                unusedListRequest.userId = userId;
                unusedListRequest.send();
                break;
            case 1:
                RedEnvelopeListRequest listRequest = new RedEnvelopeListRequest(RedEnvelopeListEvent.class, new RedEnvelopeListType(this).getType(), true);
                result = listRequest;
                listRequest.type = type;
                listRequest.userId = userId;
                listRequest.send();
                break;
            // Any other type sends nothing and the method returns null, so callers must check the
            // result.
            default:
                break;
        }
        return result;
    }
}
