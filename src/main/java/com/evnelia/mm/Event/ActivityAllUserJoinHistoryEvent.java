/*
 * Adds nothing to BaseEvent; only its message, code and listData travel.
 */
package com.evnelia.mm.Event;

public class  ActivityAllUserJoinHistoryEvent extends BaseEvent{
}
