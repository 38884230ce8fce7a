/*
 * Standalone holder for one int id, set by its only constructor.
 */
package com.evnelia.mm.Event;

public class DeleteAddressEvent {
   public int id;

    public DeleteAddressEvent(int id) {
        this.id = id;
    }
}
