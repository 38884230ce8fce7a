/*
 * Pairs an icon id with a title for a home-screen icon; the constructor sets both.
 */
package com.evnelia.mm.entity;

public class HomeIconEntity {
    public int iconId;
    public String iconTitle;

    public  HomeIconEntity(int iconId,String iconTitle)
    {
        this.iconId=iconId;
        this.iconTitle=iconTitle;
    }
}
