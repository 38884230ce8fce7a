/*
 * Adds one numbers string to the inherited message, code and list.
 */
package com.evnelia.mm.Event;

public class BuyRecordNumsForOrderEvent extends BaseEvent {
    public String numbers;
}
