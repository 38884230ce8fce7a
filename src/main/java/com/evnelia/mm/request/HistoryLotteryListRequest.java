/*
 * Pages through past periods of one product with productId and offset, reading from
 * product/period/history.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.HistoryLotteryListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

/**
 * 往期记录
 *
 */
public class HistoryLotteryListRequest  extends EventRequestCallback<HistoryLotteryListEvent> {

    public int productId;
    public int offset;

    public HistoryLotteryListRequest(Class<HistoryLotteryListEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.shop.example/1/product/period/history";
    }

    @Override
    protected void fillParams() {
        // Both ints are sent as decimal text, so productId 5 with offset 10 sends "5" and "10".
        // Unset values are sent as "0".
        addParam("productId", productId + "");
        addParam("offset", offset + "");
    }
}
