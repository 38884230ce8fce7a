/*
 * Empty subclass that carries only BaseEvent's fields.
 */
package com.evnelia.mm.Event;

public class PeriodParticipantsListEvent extends BaseEvent{
}
