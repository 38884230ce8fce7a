/*
 * Adds period counts and status to BaseEvent, plus nested product info that includes an image
 * list.
 */
package com.evnelia.mm.Event;

import java.util.List;

public class PeriodDetailEvent extends BaseEvent{
    public int periodCode;
    public String status;
    public int newPeriodId;
    public int soldNum;
    public int requireNum;
    public String startTime;
    public ProductInfoEntity productInfo;
    /**
     * Static nested class, so it can be created without a PeriodDetailEvent instance.
     */
    public static class ProductInfoEntity{
        public int productId;
        public String imgCover;
        public String title;
        public String desc;
        public int priceLen;
        public List<String> imgs;
    }
}
