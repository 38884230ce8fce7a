/*
 * Adds an int id and a nickname string to BaseEvent.
 */
package com.evnelia.mm.Event;

public class RegisterEvent extends BaseEvent {
    public int id;
    public String nickname;
}
