/*
 * Updates a user's avatar with method code 2 on the user update path that UpdateNicknameRequest
 * also uses; only avatar and userId are sent.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UpdateAvatarEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UpdateAvatarRequest extends EventRequestCallback<UpdateAvatarEvent> {

    public String avatar;
    public int userId;

    public UpdateAvatarRequest(Class<UpdateAvatarEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/update";
    }

    @Override
    protected void fillParams() {

            // The avatar string is passed as it stands; ProfileServiceImpl.updateAvatar sets both
            // fields before it calls send().
            addParam("avatar", avatar);
            addParam("userId", userId +"");


    }
}
