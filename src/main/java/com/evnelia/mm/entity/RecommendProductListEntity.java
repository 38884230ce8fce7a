/*
 * Holds one recommended product: ids, title, cover, required and sold counts, and price level.
 */
package com.evnelia.mm.entity;

public class RecommendProductListEntity {
    public int productId;
    public int periodId;
    public String title;
    public String imgCover;
    public int requireNum;
    public int soldNum;
    public int priceLen;
}
