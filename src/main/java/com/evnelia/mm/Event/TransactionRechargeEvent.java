/*
 * Adds a Boolean result plus credential and channel strings.
 */
package com.evnelia.mm.Event;

public class TransactionRechargeEvent extends BaseEvent{
    public Boolean result;
    public String credential;
    public String channel;

}
