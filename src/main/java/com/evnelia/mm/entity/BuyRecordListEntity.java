/*
 * Groups one purchase record into four nested parts: the buyer's join data, the period's state,
 * the product's display data, and the user picked for the lottery. Each part is a separate public
 * field that may be null.
 */
package com.evnelia.mm.entity;

import java.io.Serializable;

/**
 * Serializable, as are its nested types.
 */
public class BuyRecordListEntity implements Serializable{


    /**
     * Join id and count for the record's own user.
     */
    public UserInfoEntity userInfo;

    public PeriodInfoEntity periodInfo;

    public ProductInfoEntity productInfo;

    /**
     * Kept apart from userInfo, so the lottery user's id and nickname can differ from the buyer's.
     */
    public LotteryUserEntity lotteryUser;



    /**
     * Nested types are static and Serializable.
     */
    public static class UserInfoEntity implements Serializable
    {
        public int joinId;
        public int joinNum;
        public int userId;
    }

    public static class LotteryUserEntity implements Serializable
    {
        public int joinNum;
        public String nickName;
        public int userId;
    }

    public static class PeriodInfoEntity implements Serializable {
        /**
         * Status is text here, while the counts and ids are ints.
         */
        public String status;
        public int soldNum;
        public int periodId;
        public int periodCode;
        /**
         * A second period id beside periodId, so one record can refer to two periods.
         */
        public int newPeriodId;
    }

    public static class ProductInfoEntity implements Serializable {
        public String title;
        public int requireNum;
        public String imgCover;
        /**
         * Price level as an integer, alongside the required count and cover image.
         */
        public int priceLen;
    }
}
