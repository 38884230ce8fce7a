/*
 * Holds product list display data: ids, title, cover, required and sold counts, period code and
 * price level.
 */
package com.evnelia.mm.entity;

public class ProductListEntity {


    public int productId;
    public int periodId;
    public String title;
    public String imgCover;
    public int requireNum;
    public int soldNum;
    public int periodCode;
    public int priceLen;
}
