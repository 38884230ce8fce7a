/*
 * Sends a user's purchase-record requests: paged purchase lists filtered by type, paged lottery
 * records, the BuyRecordNums request for a period, and the BuyRecordNumsForOrder request for a
 * join id. The Nums and lottery methods create their request once, keep it in a field, set the
 * arguments, send it and return it. The purchase-list method instead builds a new request on every
 * call and picks the request class, event class and type token by its type argument.
 */
package com.evnelia.mm.service.user.record;

import com.evnelia.mm.Event.BuyRecordListAllEvent;
import com.evnelia.mm.Event.BuyRecordListIngEvent;
import com.evnelia.mm.Event.BuyRecordListOverEvent;
import com.evnelia.mm.Event.BuyRecordNumsEvent;
import com.evnelia.mm.Event.BuyRecordNumsForOrderEvent;
import com.evnelia.mm.Event.LotteryRecordListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.BuyRecordListAllRequest;
import com.evnelia.mm.request.BuyRecordListIngRequest;
import com.evnelia.mm.request.BuyRecordListOverRequest;
import com.evnelia.mm.request.BuyRecordNumsForOrderRequest;
import com.evnelia.mm.request.BuyRecordNumsRequest;
import com.evnelia.mm.request.LotteryRecordListRequest;
import com.evnelia.mm.service.ApiModule;

public class BuyRecordModel extends ApiModule implements BuyRecordApi {

    /**
     * These reused requests stay null until their method is first called.
     */
    private LotteryRecordListRequest lotteryRecordList;
    private BuyRecordNumsRequest buyRecordNums;

    private BuyRecordNumsForOrderRequest buyRecordNumsForOrder;

    /**
     * type selects the request: 1 uses the Ing request and event, 2 the Over ones and 3 the All
     * ones, and type is also copied onto the request. For example, type 2 with offset 20 sends a
     * BuyRecordListOverRequest carrying offset 20, type 2 and the userId.
     */
    public EventRequestCallback getBuyRecordList(int offset, int type, int userId) {
        // This stays null for any type other than 1, 2 or 3, so such a call sends nothing and
        // returns null.
        EventRequestCallback eventRequestCallback = null;
        switch (type) {
            case 1:
                // A new object is built on each call, so a later list call never overwrites a
                // callback returned earlier.
                BuyRecordListIngRequest buyRecordListIngRequest = new BuyRecordListIngRequest(BuyRecordListIngEvent.class,
                        new BuyRecordIngListType(this).getType(), true);
                buyRecordListIngRequest.offset = offset;
                buyRecordListIngRequest.type = type;
                buyRecordListIngRequest.userId = userId;
                buyRecordListIngRequest.send();
                eventRequestCallback = buyRecordListIngRequest;
                break;
            case 2:
                BuyRecordListOverRequest buyRecordListOverRequest = new BuyRecordListOverRequest(BuyRecordListOverEvent.class,
                        new BuyRecordOverListType(this).getType(), true);
                buyRecordListOverRequest.offset = offset;
                buyRecordListOverRequest.type = type;
                buyRecordListOverRequest.userId = userId;
                buyRecordListOverRequest.send();
                eventRequestCallback = buyRecordListOverRequest;
                break;
            case 3:
                BuyRecordListAllRequest buyRecordListAllRequest = new BuyRecordListAllRequest(BuyRecordListAllEvent.class,
                        new BuyRecordAllListType(this).getType(), true);
                buyRecordListAllRequest.offset = offset;
                buyRecordListAllRequest.type = type;
                buyRecordListAllRequest.userId = userId;
                buyRecordListAllRequest.send();
                eventRequestCallback = buyRecordListAllRequest;
                break;
        }
        return eventRequestCallback;
    }

    public EventRequestCallback getBuyRecordNums(int periodId, int userId) {
        if (buyRecordNums == null) {
            // The two Nums requests pass null and false, while the list requests pass a type token
            // and true.
            buyRecordNums = new BuyRecordNumsRequest(BuyRecordNumsEvent.class, null, false);
        }
        buyRecordNums.periodId = periodId;
        buyRecordNums.userId = userId;
        buyRecordNums.send();
        return buyRecordNums;
    }

    public EventRequestCallback getLotteryRecordList(int offset, int userId) {
        if (lotteryRecordList == null) {
            // Lottery records parse into LotteryRecordListEntity items through
            // LotteryRecordListType.
            lotteryRecordList = new LotteryRecordListRequest(LotteryRecordListEvent.class, new LotteryRecordListType(this).getType(), true);
        }
        lotteryRecordList.offset = offset;
        lotteryRecordList.userId = userId;
        lotteryRecordList.send();
        return lotteryRecordList;
    }

    public EventRequestCallback getBuyRecordNumsForOrder(int joinId) {
        if (buyRecordNumsForOrder == null) {
            buyRecordNumsForOrder = new BuyRecordNumsForOrderRequest(BuyRecordNumsForOrderEvent.class, null, false);
        }
        buyRecordNumsForOrder.joinId = joinId;
        buyRecordNumsForOrder.send();
        return buyRecordNumsForOrder;
    }
}
