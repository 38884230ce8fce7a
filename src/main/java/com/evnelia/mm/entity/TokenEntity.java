/*
 * Holds the token fields of an auth response, with expiry kept as a string.
 */
package com.evnelia.mm.entity;

public class TokenEntity {


    public String access_token;
    public String openid;
    public String refresh_token;
    public String unionid;
    public String scope;
    public String expires_in;
}
