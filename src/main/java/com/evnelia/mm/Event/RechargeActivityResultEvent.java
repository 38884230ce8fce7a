/*
 * Holds one primitive success flag, fixed by the constructor.
 */
package com.evnelia.mm.Event;

public class RechargeActivityResultEvent {

    public boolean success;

    public RechargeActivityResultEvent(boolean success){
        this.success = success;
    }

}
