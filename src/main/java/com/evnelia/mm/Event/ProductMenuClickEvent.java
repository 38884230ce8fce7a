/*
 * Pairs an id with a position, both set by the single two-argument constructor.
 */
package com.evnelia.mm.Event;

/**
 *
 * 控制单选后焦点效果
 */
public class ProductMenuClickEvent {

    public int id;
    public int position;
    public ProductMenuClickEvent(int id, int position){
        this.id = id;
        this.position = position;
    }

}
