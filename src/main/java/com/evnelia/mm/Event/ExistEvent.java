/*
 * Has no fields and no base class, so its type is the only information it carries.
 */
package com.evnelia.mm.Event;

public class ExistEvent {
}
