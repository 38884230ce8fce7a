/*
 * Empty standalone class whose type alone conveys meaning.
 */
package com.evnelia.mm.Event;

public class ExitEvent {
}
