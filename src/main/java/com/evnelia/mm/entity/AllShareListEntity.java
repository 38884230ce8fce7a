/*
 * Describes one entry in the full share list. It pairs a title, period id and period code with a
 * nested ShareInfoEntity (post id, time, images, text) and a UserInfoEntity (avatar, id,
 * nickname). Both nested classes are static, so they are created without an outer instance.
 */
package com.evnelia.mm.entity;

public class AllShareListEntity {



    public String title;
    public int periodId;

    public ShareInfoEntity shareInfo;
    public int periodCode;

    public UserInfoEntity userInfo;

    public static class ShareInfoEntity {
        public int id;
        public String shareTime;
        public String imgs;
        public String desc;
        public String title;
    }

    public static class UserInfoEntity {
        public String avatar;
        public int userId;
        public String nickName;
    }
}
