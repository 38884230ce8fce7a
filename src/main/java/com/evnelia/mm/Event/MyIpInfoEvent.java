/*
 * Adds ip, city and region strings to the inherited fields.
 */
package com.evnelia.mm.Event;

public class MyIpInfoEvent extends BaseEvent{
    public String ip;
    public String city;
    public String region;

}
