/*
 * Empty subclass whose payload is entirely inherited.
 */
package com.evnelia.mm.Event;

public class MessageListEvent extends BaseEvent {
}
