/*
 * Carries only BaseEvent's message, its code and its untyped list data.
 */
package com.evnelia.mm.Event;

public class AllShareListEvent extends BaseEvent {
}
