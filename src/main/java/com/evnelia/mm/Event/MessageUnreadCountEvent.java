/*
 * Adds a single int count, which is zero until it is set.
 */
package com.evnelia.mm.Event;

public class MessageUnreadCountEvent extends BaseEvent {
    public int count;
}
