/*
 * Carries a user id, nickname and creation time for one entry in an activity's all-user join list.
 */
package com.evnelia.mm.entity;

public class ActivityAllUserJoinHistoryEntity {


        public int userId;
        public String nickname;
        public Long createTime;

}
