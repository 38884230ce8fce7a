/*
 * Holds one focus banner image: title, product id, path, integer type and image URL.
 */
package com.evnelia.mm.entity;

public class FocusPicListEntity {


    public String title;
    public int productId;
    public String chickPath;
    public int type;
    public String imgUrl;
}
