/*
 * Describes one lottery record for a user. Nested static classes hold the user's join data, the
 * product, the lottery result and the express shipping. The outer fields add a share flag, a
 * status and remarks.
 */
package com.evnelia.mm.entity;

public class LotteryRecordListEntity {


    public UserInfoEntity userInfo;
    public int isShare;

    public ProductInfoEntity productInfo;

    public LotteryInfoEntity lotteryInfo;
    public String remarks;

    public ExpressInfoEntity expressInfo;
    public int status;

    public static class UserInfoEntity {
        public int joinNum;
        public int userId;
    }

    public static class ProductInfoEntity {
        public String title;
        public String imgCover;
        public int requireNum;
        /**
         * The buy, virtual and local flags are held as strings, not booleans or ints.
         */
        public String isBuy;
        public String isVirtual;
        public String isLocal;
        public int id;
    }

    public static class LotteryInfoEntity {
        /**
         * The lottery number is a String in this class.
         */
        public String lotteryNum;
        public int periodCode;
        public int periodId;
        public String endTime;
        public int id;
    }

    /**
     * Tracking number and express carrier, both strings.
     */
    public static class ExpressInfoEntity {
        public String expressNum;
        public String express;
    }
}
