/*
 * Adds a result, a credential string, int balance and account amounts, and an int channel.
 */
package com.evnelia.mm.Event;

public class SubmitOrderEvent extends BaseEvent{
    public Boolean result;
    public String credential;
    public int balance;//user余额
    public int account;//订单中所需支付金额
    public int channel;
}
