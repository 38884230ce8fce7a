/*
 * Event type that adds no fields or behaviour of its own to BaseEvent.
 */
package com.evnelia.mm.Event;

public class UserShareListEvent extends BaseEvent {
}
