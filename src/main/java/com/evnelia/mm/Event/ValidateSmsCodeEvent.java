/*
 * Event carrying one validation result on top of what BaseEvent holds.
 */
package com.evnelia.mm.Event;

public class ValidateSmsCodeEvent extends BaseEvent {
    /**
     * Boxed Boolean, so it reads as null until something assigns it.
     */
    public Boolean result;
}
