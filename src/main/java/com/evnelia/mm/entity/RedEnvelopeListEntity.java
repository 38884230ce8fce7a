/*
 * Holds one red envelope: status, activity title, title, amount and start and end times.
 */
package com.evnelia.mm.entity;

public class RedEnvelopeListEntity {


    public int status;
    public String activityTitle;
    public String startTime;
    public String title;
    public int amount;
    public String endTime;
}
