/*
 * Holds a single boxed result flag for a share call.
 */
package com.evnelia.mm.entity;

public class ShareEntity {


    public Boolean result;
}
