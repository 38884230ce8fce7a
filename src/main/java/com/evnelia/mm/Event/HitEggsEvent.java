/*
 * Adds a title and a list of awards to BaseEvent.
 */
package com.evnelia.mm.Event;

import java.util.List;

/**
 * 功能：砸开金蛋
 */
public class HitEggsEvent extends BaseEvent {
    public String title;
    public List<AwardsEntity> awards;

    /**
     * Inner rather than static, so each award needs an enclosing HitEggsEvent instance to be
     * created.
     */
    public class AwardsEntity {
        public int objectId;
        public String title;
        public int type;
        public int id;
        public int account;
    }
}
