/*
 * Describes one newly drawn lottery entry with product, period, winner and timing data.
 */
package com.evnelia.mm.entity;

public class NewLotteryListEntity {


    public int periodId;
    public String title;
    public String imgCover;
    public int lotteryNum;
    public String nickName;
    public int periodCode;
    public int priceLen;
    public String endTime;
    public int joinNum;
    public int status;
    /**
     * Defaults to the wall-clock time in milliseconds when the object is built.
     */
    public Long creatTime = System.currentTimeMillis();
    public Long countdown;
}
