/*
 * Empty subclass, so its list data comes back as a raw List.
 */
package com.evnelia.mm.Event;

public class AreaProductListEvent extends BaseEvent {
}
