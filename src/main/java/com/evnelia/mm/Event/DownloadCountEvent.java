/*
 * Adds a nullable Boolean result on top of BaseEvent's fields.
 */
package com.evnelia.mm.Event;

public class DownloadCountEvent extends BaseEvent{
    public Boolean result;
}
