/*
 * Sends the lottery API requests, keeping one request object per endpoint in a field that is
 * created on first use and reused after that. Each method creates its request if it is absent,
 * copies its arguments into the request's public fields, calls send(), and returns that same
 * object as an EventRequestCallback. List endpoints get a Gson Type from a TypeToken subclass and
 * a true flag. Single-object endpoints get a null Type and false. Because each request is reused,
 * a later call overwrites the parameters of an earlier one.
 */
package com.evnelia.mm.lottery;

import com.evnelia.mm.Event.HomeLotteryListEvent;
import com.evnelia.mm.Event.NewLotteryListEvent;
import com.evnelia.mm.Event.PeriodDetailEvent;
import com.evnelia.mm.Event.PeriodLotteryDetailListEvent;
import com.evnelia.mm.Event.PeriodLotteryInfoEvent;
import com.evnelia.mm.Event.PeriodParticipantsListEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.HomeLotteryListRequest;
import com.evnelia.mm.request.NewLotteryListRequest;
import com.evnelia.mm.request.PeriodDetailRequest;
import com.evnelia.mm.request.PeriodLotteryDetailListRequest;
import com.evnelia.mm.request.PeriodLotteryInfoRequest;
import com.evnelia.mm.request.PeriodParticipantsListRequest;
import com.evnelia.mm.service.ApiModule;

public class LotteryRepository extends ApiModule implements LotteryService {

    /**
     * Each request field stays null until its fetch method first runs, and nothing here resets it.
     */
    private PeriodLotteryInfoRequest periodLotteryInfoRequest;
    private NewLotteryListRequest newLotteryListRequest;
    private PeriodDetailRequest periodDetailRequest;
    private PeriodParticipantsListRequest periodParticipantsRequest;
    private PeriodLotteryDetailListRequest periodLotteryDetailRequest;
    private HomeLotteryListRequest homeLotteryListRequest;


    /**
     * Every call returns the same object, so a caller holding an earlier return value sees it
     * re-sent with the new periodId.
     */
    public EventRequestCallback fetchPeriodInfo(int periodId) {
        if (periodLotteryInfoRequest == null)
            periodLotteryInfoRequest = new PeriodLotteryInfoRequest(PeriodLotteryInfoEvent.class, null, false);
        periodLotteryInfoRequest.periodId = periodId;
        periodLotteryInfoRequest.send();
        return periodLotteryInfoRequest;
    }

    /**
     * offset is copied as given; nothing here checks its range.
     */
    public EventRequestCallback fetchNewLotteryList(int offset) {
        if (newLotteryListRequest == null)
            newLotteryListRequest = new NewLotteryListRequest(NewLotteryListEvent.class, new NewLotteryListType(this).getType(), true);
        newLotteryListRequest.offset = offset;
        newLotteryListRequest.send();
        return newLotteryListRequest;
    }

    public EventRequestCallback fetchPeriodDetail(int periodId) {
        if (periodDetailRequest == null)
            periodDetailRequest = new PeriodDetailRequest(PeriodDetailEvent.class, null, false);
        periodDetailRequest.periodId = periodId;
        periodDetailRequest.send();
        return periodDetailRequest;
    }

    /**
     * Both offset and periodId are written before send(), because the reused request would
     * otherwise still carry the previous call's values.
     */
    public EventRequestCallback fetchPeriodParticipants(int offset, int periodId) {
        if (periodParticipantsRequest == null)
            periodParticipantsRequest = new PeriodParticipantsListRequest(PeriodParticipantsListEvent.class, new PeriodParticipantsListType(this).getType(), true);
        periodParticipantsRequest.offset = offset;
        periodParticipantsRequest.periodId = periodId;
        periodParticipantsRequest.send();
        return periodParticipantsRequest;
    }

    public EventRequestCallback fetchPeriodLotteryDetailList(int periodId) {
        if (periodLotteryDetailRequest == null)
            periodLotteryDetailRequest = new PeriodLotteryDetailListRequest(PeriodLotteryDetailListEvent.class, new PeriodLotteryDetailListType(this).getType(), true);
        periodLotteryDetailRequest.periodId = periodId;
        periodLotteryDetailRequest.send();
        return periodLotteryDetailRequest;
    }

    /**
     * Takes no parameters, so repeated calls re-send the cached request with its fields unchanged.
     */
    public EventRequestCallback fetchHomeLotteryList() {
        if (homeLotteryListRequest == null)
            homeLotteryListRequest = new HomeLotteryListRequest(HomeLotteryListEvent.class, new HomeLotteryListType(this).getType(), true);
        homeLotteryListRequest.send();
        return homeLotteryListRequest;
    }
}
