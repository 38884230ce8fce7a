/*
 * Describes one past lottery result: lottery number, period id and code, end time, and a nested
 * static UserInfoEntity giving the winner's avatar, id, city, join count, IP and nickname.
 */
package com.evnelia.mm.entity;

public class HistoryLotteryListEntity {

    public int lotteryNum;
    public int periodId;
    public int periodCode;
    public String endTime;

    public UserInfoEntity userInfo;

    public static class UserInfoEntity {
        public String avatar;
        public int userId;
        public String city;
        public int joinNum;
        public String ip;
        public String nickName;
    }
}
