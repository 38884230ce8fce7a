/*
 * Adds one flow record's id, type, category, int account, remark and time string.
 */
package com.evnelia.mm.Event;

public class BillFlowDetailEvent extends BaseEvent{
    public int id;
    public int type;
    public int category;
    public String createTime;
    public int account;
    public String remark;
}
