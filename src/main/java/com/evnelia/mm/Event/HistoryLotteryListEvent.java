/*
 * Holds nothing beyond the message, code and list it inherits.
 */
package com.evnelia.mm.Event;

public class HistoryLotteryListEvent extends BaseEvent{
}
