/*
 * Empty class with no base type and no fields.
 */
package com.evnelia.mm.Event;

public class LoadNewLotteryEvent {
}
