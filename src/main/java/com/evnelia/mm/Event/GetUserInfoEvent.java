/*
 * Adds user profile fields; isFirst starts false and balance is an int.
 */
package com.evnelia.mm.Event;

public class GetUserInfoEvent extends BaseEvent {
    public int id;
    public String nickname;
    public String avatar;
    public int balance;
    public String qqNum;
    public String mobileNum;
    public Boolean isFirst = false;
    public String alipayNum;
}
