/*
 * Sends the product, cart, lottery-history, buy-back and prize API requests, keeping one request
 * object per endpoint in a field. Each method creates its request on the first call, copies its
 * arguments into the request's public fields, calls send(), and returns that same object as an
 * EventRequestCallback. List endpoints pass a Gson Type from a TypeToken subclass with a true
 * flag. Buy-back and prize confirmation pass a null Type with false. Only the three @Override
 * methods can be reached through ProductService; the rest need a ProductRepository reference.
 */
package com.evnelia.mm.product;

import com.evnelia.mm.Event.AreaProductListEvent;
import com.evnelia.mm.Event.BuyBackEvent;
import com.evnelia.mm.Event.CartProductRefreshListEvent;
import com.evnelia.mm.Event.ConfirmPrizeEvent;
import com.evnelia.mm.Event.GetPrizeBusinessEvent;
import com.evnelia.mm.Event.HistoryLotteryListEvent;
import com.evnelia.mm.Event.HotProductListEvent;
import com.evnelia.mm.Event.ProductCategoryListEvent;
import com.evnelia.mm.Event.ProductListEntityEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.AreaProductListRequest;
import com.evnelia.mm.request.BuyBackRequest;
import com.evnelia.mm.request.CartProductRefreshListRequest;
import com.evnelia.mm.request.ConfirmPrizeRequest;
import com.evnelia.mm.request.GetPrizeBusinessRequest;
import com.evnelia.mm.request.HistoryLotteryListRequest;
import com.evnelia.mm.request.HotProductListRequest;
import com.evnelia.mm.request.ProductCategoryListRequest;
import com.evnelia.mm.request.ProductListRequest;
import com.evnelia.mm.service.ApiModule;

public class ProductRepository extends ApiModule implements ProductService {

    /**
     * Each request field starts null and, once created, is reused by every later call of its
     * method.
     */
    private ProductCategoryListRequest productCategoryListRequest;

    private ProductListRequest productListRequest;

    private HotProductListRequest hotProductListRequest;

    private HistoryLotteryListRequest historyLotteryListRequest;

    private CartProductRefreshListRequest cartProductRefreshRequest;

    private AreaProductListRequest areaProductListRequest;

    private BuyBackRequest buyBackRequest;

    private ConfirmPrizeRequest confirmPrizeRequest;

    private GetPrizeBusinessRequest prizeBusinessRequest;

    @Override
    public EventRequestCallback fetchProductCategories() {
        if (productCategoryListRequest == null)
            productCategoryListRequest = new ProductCategoryListRequest(ProductCategoryListEvent.class, new ProductCategoryListType(this).getType(), true);
        productCategoryListRequest.send();
        return productCategoryListRequest;
    }

    /**
     * categoryId and offset are both written before send(), because the reused request would
     * otherwise send the previous call's values.
     */
    @Override
    public EventRequestCallback fetchProductList(int categoryId, int offset) {
        if (productListRequest == null)
            productListRequest = new ProductListRequest(ProductListEntityEvent.class, new ProductListType(this).getType(), true);
        productListRequest.categoryId = categoryId;
        productListRequest.offset = offset;
        productListRequest.send();
        return productListRequest;
    }

    /**
     * Shares ProductListEntity as its element type with fetchProductList and fetchAreaProducts,
     * but uses its own request and event class.
     */
    public EventRequestCallback fetchHotProducts() {
        if (hotProductListRequest == null)
            hotProductListRequest = new HotProductListRequest(HotProductListEvent.class, new HotProductListType(this).getType(), true);
        hotProductListRequest.send();
        return hotProductListRequest;
    }

    /**
     * priceLen and offset are passed through without checks, and the response is typed as a List
     * of ProductListEntity through AreaProductListType.
     */
    public EventRequestCallback fetchAreaProducts(int priceLen, int offset) {
        if (areaProductListRequest == null)
            areaProductListRequest = new AreaProductListRequest(AreaProductListEvent.class, new AreaProductListType(this).getType(), true);
        areaProductListRequest.priceLen = priceLen;
        areaProductListRequest.offset = offset;
        areaProductListRequest.send();
        return areaProductListRequest;
    }

    @Override
    public EventRequestCallback fetchHistoryLotteryList(int productId, int offset) {
        if (historyLotteryListRequest == null)
            historyLotteryListRequest = new HistoryLotteryListRequest(HistoryLotteryListEvent.class, new HistoryLotteryListType(this).getType(), true);
        historyLotteryListRequest.productId = productId;
        historyLotteryListRequest.offset = offset;
        historyLotteryListRequest.send();
        return historyLotteryListRequest;
    }

    /**
     * productIds is a single String copied as given, and the response is typed as a List of
     * CartItem rather than an entity class.
     */
    public EventRequestCallback fetchCartProducts(String productIds) {
        if (cartProductRefreshRequest == null)
            cartProductRefreshRequest = new CartProductRefreshListRequest(CartProductRefreshListEvent.class, new CartItemListType(this).getType(), true);
        cartProductRefreshRequest.productIds = productIds;
        cartProductRefreshRequest.send();
        return cartProductRefreshRequest;
    }

    /**
     * All four ints go into the cached request before send(); like confirmPrize, it is built with
     * a null Type and a false flag.
     */
    public EventRequestCallback requestBuyBack(int lotteryId, int userId, int productId, int backPrice) {
        if (buyBackRequest == null)
            buyBackRequest = new BuyBackRequest(BuyBackEvent.class, null, false);
        buyBackRequest.lotteryId = lotteryId;
        buyBackRequest.userId = userId;
        buyBackRequest.productId = productId;
        buyBackRequest.backPrice = backPrice;
        buyBackRequest.send();
        return buyBackRequest;
    }

    /**
     * Takes no parameters, so each call re-sends the cached request; its response is typed as a
     * List of GetPrizeBusinessEntity.
     */
    public EventRequestCallback fetchPrizeBusiness() {
        if (prizeBusinessRequest == null)
            prizeBusinessRequest = new GetPrizeBusinessRequest(GetPrizeBusinessEvent.class, new PrizeBusinessListType(this).getType(), true);
        prizeBusinessRequest.send();
        return prizeBusinessRequest;
    }

    /**
     * Copies all eight arguments, including the String contact fields, into the reused request
     * before send(); a null String is stored as given, with no check here.
     */
    public EventRequestCallback confirmPrize(int lotteryId, int userId, int productId, String qq, String alipay, String name, String phone, String address) {
        if (confirmPrizeRequest == null)
            confirmPrizeRequest = new ConfirmPrizeRequest(ConfirmPrizeEvent.class, null, false);
        confirmPrizeRequest.lotteryId = lotteryId;
        confirmPrizeRequest.userId = userId;
        confirmPrizeRequest.productId = productId;
        confirmPrizeRequest.qq = qq;
        confirmPrizeRequest.alipay = alipay;
        confirmPrizeRequest.name = name;
        confirmPrizeRequest.phone = phone;
        confirmPrizeRequest.address = address;
        confirmPrizeRequest.send();
        return confirmPrizeRequest;
    }
}
