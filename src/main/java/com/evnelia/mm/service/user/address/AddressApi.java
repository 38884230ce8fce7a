/*
 * Empty interface that puts the address module under the shared Observer contract.
 */
package com.evnelia.mm.service.user.address;

import com.talvirel.common.base.observer.Observer;

public interface AddressApi extends Observer {
}
