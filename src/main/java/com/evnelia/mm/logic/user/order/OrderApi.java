package com.evnelia.mm.logic.user.order;

import com.talvirel.common.base.observer.IBaseModel;

/**
 * Registry key of OrderService.
 */
public interface OrderApi extends IBaseModel {
}
