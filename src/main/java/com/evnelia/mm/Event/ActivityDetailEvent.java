/*
 * Adds one activity's fields to BaseEvent; the three times are nullable Long values.
 */
package com.evnelia.mm.Event;

public class ActivityDetailEvent extends BaseEvent {
    public int id;
    public String title;
    public String url;
    public int type;
    public int status;
    public int isFirstAble;
    public Long startTime;
    public Long endTime;
    public Long createTime;
    public int pointRecharge;
}
