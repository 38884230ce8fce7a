/*
 * Interface with no methods beyond IBaseModel; ServiceRegistry binds BillService under it.
 */
package com.evnelia.mm.service.bill;

import com.talvirel.common.base.observer.IBaseModel;

public interface BillApi extends IBaseModel {
}
