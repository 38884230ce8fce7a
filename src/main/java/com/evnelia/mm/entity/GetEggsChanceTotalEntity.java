/*
 * Holds a total count and a recharge ladder value, both integers.
 */
package com.evnelia.mm.entity;

public class GetEggsChanceTotalEntity {


    public int total;
    public int rechargeLadder;
}
