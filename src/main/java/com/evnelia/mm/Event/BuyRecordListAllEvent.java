/*
 * Extends BaseEvent raw, so listData has element type Object.
 */
package com.evnelia.mm.Event;

public class BuyRecordListAllEvent extends BaseEvent {
}
