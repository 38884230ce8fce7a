/*
 * Holds one bill-flow row: an integer amount, category, creation time and remark.
 */
package com.evnelia.mm.entity;

public class BillFlowListEntity {


    public int account;
    public String category;
    public String createTime;
    public String remark;
}
