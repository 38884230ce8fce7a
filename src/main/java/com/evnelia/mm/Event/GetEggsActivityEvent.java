/*
 * Adds a single int chance, which defaults to zero, to BaseEvent.
 */
package com.evnelia.mm.Event;

/**
 * 功能：砸金蛋抽奖活动
 */
public class GetEggsActivityEvent extends BaseEvent {
    public int chance;
}
