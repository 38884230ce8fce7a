/*
 * Describes one participant in a period: city, IP, join time, join count and a nested user record.
 */
package com.evnelia.mm.entity;

public class PeriodParticipantsListEntity {



    public String city;

    public UserInfoEntity userInfo;
    public String joinTime;
    public String ip;
    public int joinNum;

    /**
     * Not static, so each instance needs an enclosing PeriodParticipantsListEntity.
     */
    public class UserInfoEntity {
        public String avatar;
        public int userId;
        public String nickName;
    }
}
