/*
 * Empty interface that puts the purchase-record module under the shared Observer contract.
 */
package com.evnelia.mm.service.user.record;

import com.talvirel.common.base.observer.Observer;

public interface BuyRecordApi extends Observer {
}
