/*
 * Interface with no methods beyond IBaseModel; ServiceRegistry binds VersionService under it.
 */
package com.evnelia.mm.service.version;

import com.talvirel.common.base.observer.IBaseModel;

public interface VersionApi extends IBaseModel {
}
