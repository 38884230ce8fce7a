/*
 * Holds a nickname and join time for one line of a period's lottery detail.
 */
package com.evnelia.mm.entity;

public class PeriodLotteryDetailListEntity {



    public String nickName;
    public String joinTime;
}
