/*
 * Describes a user profile as a BaseEvent subtype. It has two id fields (id and userId), two
 * nickname fields (nickName and nickname) and two image fields (avatar and headimgurl). It also
 * holds openid, QQ, balance, mobile and alipay.
 */
package com.evnelia.mm.entity;

import com.evnelia.mm.Event.BaseEvent;

public class UserEntity extends BaseEvent{


    public String openid;
    public int id;
    public String nickName;
    public String avatar;
    public String qq;
    public String nickname;
    public String headimgurl;
    /**
     * Balance is an int, so it holds whole units only.
     */
    public int balance;
    public int userId;
    public String mobile;
    public String alipay;

}
