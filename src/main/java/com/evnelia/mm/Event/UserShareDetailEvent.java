package com.evnelia.mm.Event;

/**
 * Adds share detail fields such as user, period and join counts; imgs is one string, not a list.
 */
public class UserShareDetailEvent extends BaseEvent {
    public int periodCode;
    public int userId;
    public String nickName;
    public String endTime;
    public int lotteryNum;
    public String title;
    public int joinNum;
    public int id;
    public String productName;
    public String content;
    public String imgs;
}
