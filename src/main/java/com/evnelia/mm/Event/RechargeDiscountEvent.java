/*
 * Adds int discount and accountLimit values, both zero until they are set.
 */
package com.evnelia.mm.Event;

public class RechargeDiscountEvent extends BaseEvent {
    public int discount;
    public int accountLimit;
}
