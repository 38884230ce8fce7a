/*
 * Adds one channelId string to the inherited message, code and list.
 */
package com.evnelia.mm.Event;

public class DownloadChannelEvent extends BaseEvent{
    public String channelId;
}
