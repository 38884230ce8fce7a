/*
 * Holds one message: id, title, integer status and type, creation time and content.
 */
package com.evnelia.mm.entity;

public class MessageListEntity {


    public int id;
    public String title;
    public int status;
    public String createTime;
    public int type;
    public String content;
}
