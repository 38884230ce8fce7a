/*
 * Describes one product category with a title, logo and id.
 */
package com.evnelia.mm.entity;

public class ProductCategoryListEntity {
    public String title;
    public String logo;
    public int categoryId;

    /**
     * Sets the id and title only; logo stays null.
     */
    public ProductCategoryListEntity(int categoryId, String title) {
        this.categoryId = categoryId;
        this.title = title;
    }

}
