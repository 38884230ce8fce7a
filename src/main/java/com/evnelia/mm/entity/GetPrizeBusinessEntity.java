/*
 * Holds one prize pickup place: id, name and address.
 */
package com.evnelia.mm.entity;

public class GetPrizeBusinessEntity {


    public int id;
    public String name;
    public String address;
}
