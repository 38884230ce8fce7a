/*
 * Carries a notification id; the no-argument constructor leaves it at -1.
 */
package com.evnelia.mm.Event;

public class UpdateMessageEvent {

    public int notificationId = -1;

    public UpdateMessageEvent() {
    }

    public UpdateMessageEvent(int notificationId){
        this.notificationId = notificationId;
    }
}
