package com.evnelia.mm.product;

import com.talvirel.common.base.observer.BaseService;
import com.evnelia.mm.common.http.event.EventRequestCallback;

/**
 * Only these three methods are declared; callers using other ProductRepository fetches need the
 * concrete type.
 */
public interface ProductService extends BaseService {
    /**
     * The repository names the first parameter categoryId; it is sent as the product list
     * category.
     */
    EventRequestCallback fetchProductList(int cartId, int offset);

    EventRequestCallback fetchHistoryLotteryList(int productId, int offset);

    EventRequestCallback fetchProductCategories();
}
