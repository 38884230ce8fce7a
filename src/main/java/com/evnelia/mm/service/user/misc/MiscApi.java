/*
 * Empty interface that puts the misc module under the shared Observer contract.
 */
package com.evnelia.mm.service.user.misc;

import com.talvirel.common.base.observer.Observer;

public interface MiscApi extends Observer {
}
