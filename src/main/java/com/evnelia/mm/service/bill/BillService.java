/*
 * Sends billing and payment requests. Order submission, recharge and the delivery list each reuse
 * one lazily built request held in a field, refreshed and re-sent on each call. getBillFlow
 * instead builds a new request every call and picks the request class from the category. Each
 * method returns the request itself as its callback.
 */
package com.evnelia.mm.service.bill;

import com.evnelia.mm.Event.BillFlowExpenseListEvent;
import com.evnelia.mm.Event.BillFlowListEvent;
import com.evnelia.mm.Event.DeliveryListEvent;
import com.evnelia.mm.Event.SubmitOrderEvent;
import com.evnelia.mm.Event.TransactionRechargeEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.BillFlowExpenseListRequest;
import com.evnelia.mm.request.BillFlowListRequest;
import com.evnelia.mm.request.DeliveryListRequest;
import com.evnelia.mm.request.OrderSubmitRequest;
import com.evnelia.mm.request.TransactionRechargeRequest;
import com.evnelia.mm.service.ApiModule;

public class BillService extends ApiModule implements BillApi {

    /**
     * Cached requests, null until their method first runs; getBillFlow keeps no cached request.
     */
    private OrderSubmitRequest submitOrderRequest;
    private TransactionRechargeRequest rechargeRequest;
    private DeliveryListRequest deliveryRequest;

    /**
     * account is a float here, while recharge takes an int amount; items is passed through as a
     * String without parsing.
     */
    public EventRequestCallback submitOrder(float account, int isBalance, int platform, int userId, String items, int channel) {
        if (submitOrderRequest == null) {
            submitOrderRequest = new OrderSubmitRequest(SubmitOrderEvent.class, null, false);
        }
        submitOrderRequest.account = account;
        submitOrderRequest.isBalance = isBalance;
        submitOrderRequest.items = items;
        submitOrderRequest.platform = platform;
        submitOrderRequest.channel = channel;
        submitOrderRequest.userId = userId;
        submitOrderRequest.send();

        return submitOrderRequest;
    }

    public EventRequestCallback recharge(int account, int userId, int platform, int channel) {
        if (rechargeRequest == null) {
            rechargeRequest = new TransactionRechargeRequest(TransactionRechargeEvent.class, null, false);
        }
        rechargeRequest.account = account;
        rechargeRequest.userId = userId;
        rechargeRequest.platform = platform;
        rechargeRequest.channel = channel;
        rechargeRequest.send();

        return rechargeRequest;
    }

    // Category 0 loads the expense flow, 1 the general flow; other values yield null.
    public EventRequestCallback getBillFlow(int category, int userId) {
        // Stays null when category is neither 0 nor 1, so callers must check the result before
        // using it.
        EventRequestCallback request = null;

        switch (category) {
            case 0: {
                // A new request per call, so a callback returned earlier keeps its own fields,
                // unlike the cached requests elsewhere in this class.
                BillFlowExpenseListRequest expenseRequest = new BillFlowExpenseListRequest(BillFlowExpenseListEvent.class, new BillFlowExpenseListType(BillService.this).getType(), true);
                request = expenseRequest;
                // Writes back the same value that chose this branch, so the expense request always
                // carries 0.
                expenseRequest.category = category;
                expenseRequest.userId = userId;
                expenseRequest.send();
                break;
            }
            case 1: {
                // Both branches parse into List<BillFlowListEntity>; they differ only in request
                // and event class, and this one always carries category 1.
                BillFlowListRequest flowRequest = new BillFlowListRequest(BillFlowListEvent.class, new BillFlowListType(BillService.this).getType(), true);
                request = flowRequest;
                flowRequest.category = category;
                flowRequest.userId = userId;
                flowRequest.send();
                break;
            }
        }
        return request;
    }

    public EventRequestCallback getDeliveryList(int userId) {
        if (deliveryRequest == null) {
            // Delivery entries come back as a list, so a TypeToken type is passed with true.
            deliveryRequest = new DeliveryListRequest(DeliveryListEvent.class, new DeliveryListType(BillService.this).getType(), true);
        }
        deliveryRequest.userId = userId;
        deliveryRequest.send();

        return deliveryRequest;
    }
}
