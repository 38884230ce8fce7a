/*
 * Contributes no fields; everything it carries comes from BaseEvent.
 */
package com.evnelia.mm.Event;

public class CartProductRefreshListEvent extends BaseEvent {
}
