/*
 * Holds a type and content string for a hot-product entry.
 */
package com.evnelia.mm.entity;

public class HotProductItem {

    public String type;
    public String content;

    /**
     * Returns the type string, typed as Object.
     */
    public Object getDataType() {
        return type;
    }
}
