/*
 * Adds one int total to the inherited message, code and list.
 */
package com.evnelia.mm.Event;

/**
 * 功能：获取砸蛋机会
 */
public class GetEggsChanceEvent extends BaseEvent{
    public int total;
}
