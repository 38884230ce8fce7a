/*
 * Standalone holder for one mobile number string that has no default.
 */
package com.evnelia.mm.Event;

/**
 * describe 第三方首次登陆
 */
public class IsFirstLoginThirdEvent {

    public String mobileNum;
}
