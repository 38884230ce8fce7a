/*
 * Pairs an icon id with a title for a personal-page icon; the constructor sets both.
 */
package com.evnelia.mm.entity;

public class PersionalIconItem {
    public int iconId;
    public String iconTitle;

    public PersionalIconItem(int iconId, String iconTitle)
    {
        this.iconId=iconId;
        this.iconTitle=iconTitle;
    }
}
