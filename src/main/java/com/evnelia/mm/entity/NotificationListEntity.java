/*
 * Holds one notification: id, title, creation time, content and link.
 */
package com.evnelia.mm.entity;

public class NotificationListEntity {

    public int id;
    public String title;
    public String createTime;
    public String content;
    public String url;
}
