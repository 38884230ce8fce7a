/*
 * Interface with no methods beyond IBaseModel; ServiceRegistry binds ProfileService under it.
 */
package com.evnelia.mm.service.profile;

import com.talvirel.common.base.observer.IBaseModel;

public interface ProfileApi extends IBaseModel {
}
