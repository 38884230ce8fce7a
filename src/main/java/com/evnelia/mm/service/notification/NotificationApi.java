/*
 * Interface with no methods beyond IBaseModel; ServiceRegistry binds NotificationService under it.
 */
package com.evnelia.mm.service.notification;

import com.talvirel.common.base.observer.IBaseModel;

public interface NotificationApi extends IBaseModel {
}
