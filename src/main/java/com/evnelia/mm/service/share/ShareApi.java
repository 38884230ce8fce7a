/*
 * Observer-based contract that exposes only the share-detail lookup, which returns the sent
 * request as its callback.
 */
package com.evnelia.mm.service.share;

import com.talvirel.common.base.observer.Observer;
import com.evnelia.mm.common.http.event.EventRequestCallback;

public interface ShareApi extends Observer {

    EventRequestCallback getShareDetail(int shareId);

}
