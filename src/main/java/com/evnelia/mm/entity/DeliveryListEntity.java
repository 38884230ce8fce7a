/*
 * Describes one delivery list row. It combines the period, product and lottery data (period id and
 * code, lottery number, title, cover, the user's join count, virtual flag, end time) with shipping
 * data (delivery id, company, code, remark, creation time).
 */
package com.evnelia.mm.entity;

public class DeliveryListEntity {


    public int periodId;
    public int lotteryNum;
    public int productId;
    public String title;
    public String imgCover;
    public int userJoinNum;
    public int periodCode;
    public int isVirtual;
    public String endTime;
    public String deliveryId;
    public String remark;
    public String deliveryCompany;
    public String deliveryCode;
    public String createTime;
}
