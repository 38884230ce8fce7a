/*
 * Adds a primitive result that defaults to false, plus domain and token strings.
 */
package com.evnelia.mm.Event;

public class AvaterTokenEvent extends BaseEvent {
    public boolean result;
    public String domain;
    public String token;
}
