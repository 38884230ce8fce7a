package com.evnelia.mm.entity;

import java.io.Serializable;

/**
 * Serializable, yet its nested types are not, so serializing with a non-null member would fail.
 */
public class BuyRecordListEntity implements Serializable{


    public UserInfoEntity userInfo;

    public PeriodInfoEntity periodInfo;

    public ProductInfoEntity productInfo;

    public LotteryUserEntity lotteryUser;



    /**
     * Nested types are static; none implements Serializable.
     */
    public static class UserInfoEntity
    {
        public int joinId;
        public int joinNum;
        public int userId;
    }

    public static class LotteryUserEntity
    {
        public int joinNum;
        public String nickName;
        public int userId;
    }

    /**
     * status is a String here while other entities use int.
     */
    public static class PeriodInfoEntity {
        public String status;
        public int soldNum;
        public int periodId;
        public int periodCode;
        public int newPeriodId;
    }

    public static class ProductInfoEntity {
        public String title;
        public int requireNum;
        public String imgCover;
        public int priceLen;
    }
}
