/*
 * Standalone holder for a single list position, set by its only constructor.
 */
package com.evnelia.mm.Event;

public class AddressSelectEvent {
    public int position;

    public AddressSelectEvent(int position){
        this.position = position;
    }
}
