/*
 * Adds one int total to BaseEvent's message, code and list.
 */
package com.evnelia.mm.Event;

public class ProductShareCountEvent extends BaseEvent {
    public int total;
}
