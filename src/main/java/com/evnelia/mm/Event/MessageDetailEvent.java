/*
 * Adds one message's id, title, string status, content, time and int type.
 */
package com.evnelia.mm.Event;

public class MessageDetailEvent extends BaseEvent {
    public int id;
    public String title;
    public String status;
    public String content;
    public String createTime;
    public int type;
}
