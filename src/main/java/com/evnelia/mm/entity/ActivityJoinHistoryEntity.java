/*
 * Carries one activity join record: user id, activity id and creation time held as text.
 */
package com.evnelia.mm.entity;

public class ActivityJoinHistoryEntity {


        public int userId;
        public String activityId;
        public String createTime;
}
