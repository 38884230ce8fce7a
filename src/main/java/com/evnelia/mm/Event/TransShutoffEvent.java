/*
 * Adds a primitive int result rather than a Boolean.
 */
package com.evnelia.mm.Event;

public class TransShutoffEvent extends BaseEvent{
    public int result;
}
