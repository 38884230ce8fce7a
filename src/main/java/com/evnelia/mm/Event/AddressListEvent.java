/*
 * Subclass with no fields of its own, relying entirely on BaseEvent.
 */
package com.evnelia.mm.Event;

public class AddressListEvent extends BaseEvent {
}
