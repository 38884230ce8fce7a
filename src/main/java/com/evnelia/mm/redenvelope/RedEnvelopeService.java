/*
 * Red-envelope service contract; it declares nothing beyond BaseService's members.
 */
package com.evnelia.mm.redenvelope;

import com.talvirel.common.base.observer.BaseService;

public interface RedEnvelopeService extends BaseService {
}
