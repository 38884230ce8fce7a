/*
 * Adds an activity's int id, its title string and its int type.
 */
package com.evnelia.mm.Event;

public class TurntableActivityEvent extends BaseEvent{

    public int id;
    public String title;
    public int type;
}
