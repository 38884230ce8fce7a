/*
 * Service contract for the product-list, lottery-history and category fetches; each returns its
 * request as an EventRequestCallback.
 */
package com.evnelia.mm.product;

import com.talvirel.common.base.observer.BaseService;
import com.evnelia.mm.common.http.event.EventRequestCallback;

public interface ProductService extends BaseService {
    EventRequestCallback fetchProductList(int categoryId, int offset);

    EventRequestCallback fetchHistoryLotteryList(int productId, int offset);

    EventRequestCallback fetchProductCategories();
}
