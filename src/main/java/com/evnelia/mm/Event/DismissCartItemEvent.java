package com.evnelia.mm.Event;

/**
 * 清除 购物车  某一个位置 的隐藏框
 */
public class DismissCartItemEvent {

    /**
     * Carries only a list position; it does not extend BaseEvent.
     */
    public int position ;

    public DismissCartItemEvent(int position) {
        this.position = position;
    }

}
