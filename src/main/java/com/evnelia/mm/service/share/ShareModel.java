/*
 * Sends share requests: a user's share list, a product's share list, all shares, and the detail of
 * one share. Each method creates its request the first time it is called and keeps it in a field.
 * It then sets the arguments on that request, sends it and returns it as the EventRequestCallback.
 * Because each kind of request uses one object, a second call overwrites the fields of the
 * instance a caller received from an earlier call.
 */
package com.evnelia.mm.service.share;

import com.evnelia.mm.Event.AllShareListEvent;
import com.evnelia.mm.Event.ProductShareListEvent;
import com.evnelia.mm.Event.UserShareDetailEvent;
import com.evnelia.mm.Event.UserShareListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.AllShareListRequest;
import com.evnelia.mm.request.ProductShareListRequest;
import com.evnelia.mm.request.UserShareDetailRequest;
import com.evnelia.mm.request.UserShareListRequest;
import com.evnelia.mm.service.ApiModule;

public class ShareModel extends ApiModule implements ShareApi {

    /**
     * There is one reusable request per endpoint; each stays null until its method is first
     * called.
     */
    private UserShareListRequest userShareList;
    private UserShareDetailRequest userShareDetail;
    private ProductShareListRequest productShareList;
    private AllShareListRequest allShareList;

    public EventRequestCallback getUserShareList(int offset, int userId) {
        if (userShareList == null) {
            // The list requests get a Gson list type for parsing their responses and true as the
            // third argument; the detail request gets null and false.
            userShareList = new UserShareListRequest(UserShareListEvent.class, new UserShareListType(this).getType(), true);
        }
        userShareList.offset = offset;
        userShareList.userId = userId;
        userShareList.send();
        return userShareList;
    }

    @Override
    public EventRequestCallback getShareDetail(int shareId) {
        if (userShareDetail == null) {
            userShareDetail = new UserShareDetailRequest(UserShareDetailEvent.class, null, false);
        }
        userShareDetail.shareId = shareId;
        userShareDetail.send();
        return userShareDetail;
    }

    public EventRequestCallback getProductShareList(int offset, int productId) {
        if (productShareList == null) {
            productShareList = new ProductShareListRequest(ProductShareListEvent.class, new ProductShareListType(this).getType(), true);
        }
        productShareList.offset = offset;
        productShareList.productId = productId;
        productShareList.send();
        return productShareList;
    }

    public EventRequestCallback getAllShareList(int offset) {
        if (allShareList == null) {
            allShareList = new AllShareListRequest(AllShareListEvent.class, new AllShareListType(this).getType(), true);
        }
        allShareList.offset = offset;
        allShareList.send();
        return allShareList;
    }
}
