/*
 * Adds one notification's id, title, content and a createTime string.
 */
package com.evnelia.mm.Event;

public class NotificationDetailEvent extends BaseEvent {
    public int id;
    public String title;
    public String content;
    public String createTime;
}
