/*
 * Adds a countdown, a lottery number, an end time and a status, plus nested user info.
 */
package com.evnelia.mm.Event;

public class PeriodLotteryInfoEvent extends BaseEvent{
    public UserInfoEntity userInfo;
    /**
     * Static nested class, so it can be instantiated without an enclosing PeriodLotteryInfoEvent.
     */
    public static class UserInfoEntity{
        public int userId;
        public String nickName;
        public String avatar;
        public int joinNum;  // 参与人次
    }
    public int countdown;
    public int lotteryNum;
    public String endTime;
    public String status;
}
