/*
 * Adds an int id and title, img, url and schema strings to BaseEvent.
 */
package com.evnelia.mm.Event;

/**
 * 功能： 获取ad图
 */
public class GetAdEvent extends BaseEvent{

    public int id;

    public String title;

    public String img;

    public String url;
    public String schema;
}
