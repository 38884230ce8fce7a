/*
 * Describes one share entry for a product. It has the same shape as the other share lists: title,
 * period id and code, and static nested share and user records.
 */
package com.evnelia.mm.entity;

public class ProductShareListEntity {



    public String title;
    public int periodId;

    public ShareInfoEntity shareInfo;
    public int periodCode;

    public UserInfoEntity userInfo;

    /**
     * Share post id, time, images, description and title, all but the id as strings.
     */
    public static class ShareInfoEntity {
        public int id;
        public String shareTime;
        public String imgs;
        public String desc;
        public String title;
    }

    /**
     * Author avatar, id and nickname shown beside the share.
     */
    public static class UserInfoEntity {
        public String avatar;
        public int userId;
        public String nickName;
    }
}
