/*
 * Declares no members and inherits all of its state.
 */
package com.evnelia.mm.Event;

public class ProductCategoryListEvent extends BaseEvent{
}
