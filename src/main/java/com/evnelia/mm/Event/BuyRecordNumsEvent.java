/*
 * Adds a single numbers string on top of BaseEvent's three fields.
 */
package com.evnelia.mm.Event;

public class BuyRecordNumsEvent extends BaseEvent{
    public String numbers;

}
