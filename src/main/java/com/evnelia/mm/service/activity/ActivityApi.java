/*
 * Interface with no methods beyond IBaseModel; ServiceRegistry binds ActivityService under it.
 */
package com.evnelia.mm.service.activity;

import com.talvirel.common.base.observer.IBaseModel;

public interface ActivityApi extends IBaseModel {
}
