/*
 * Holds one find-list card: id, title, image, link and start and end times.
 */
package com.evnelia.mm.entity;

public class FindListEntity {


    public int id;
    public String title;
    public String img;
    public String url;
    public String startTime;
    public String endTime;

    /**
     * The only constructor, so each instance needs an id; the other fields start null.
     */
    public FindListEntity(int id) {
        this.id = id;
    }
}
