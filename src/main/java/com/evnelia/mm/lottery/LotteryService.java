/*
 * Lottery service contract; it adds no methods to those inherited from BaseService.
 */
package com.evnelia.mm.lottery;

import com.talvirel.common.base.observer.BaseService;

public interface LotteryService extends BaseService {
}
