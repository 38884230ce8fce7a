/*
 * Holds a result flag plus a token and domain returned for photo upload.
 */
package com.evnelia.mm.entity;

public class PhotoTokenEntity {


    public Boolean result;
    public String token;
    public String domain;
}
