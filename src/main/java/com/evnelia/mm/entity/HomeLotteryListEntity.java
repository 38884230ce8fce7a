/*
 * Holds one home lottery ticker entry: title, period id, nickname and a boxed distance.
 */
package com.evnelia.mm.entity;

public class HomeLotteryListEntity {


    public String title;
    public int periodId;
    public String nickName;
    public Long distance;
}
