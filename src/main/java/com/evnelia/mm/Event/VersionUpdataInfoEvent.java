/*
 * Event holding version update details: a numeric version plus text fields.
 */
package com.evnelia.mm.Event;

public class VersionUpdataInfoEvent extends BaseEvent {
    public int version;
    public String name;
    public String desc;
    /**
     * The forced flag is kept as a String, not a boolean.
     */
    public String isForced;
    public String downloadUrl;
}
