/*
 * Standalone holder for a single list position, set by the constructor.
 */
package com.evnelia.mm.Event;

public class OnRedEnvelopeUsableClickEvent{

    public int position;

    public OnRedEnvelopeUsableClickEvent(int position){
        this.position = position;
    }
}
