/*
 * Updates a user's nickname with method code 2 on the same user update path as
 * UpdateAvatarRequest, sending nickName and userId.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UpdateNicknameEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UpdateNicknameRequest extends EventRequestCallback<UpdateNicknameEvent> {

    public String nickName;
    public int userId;


    public UpdateNicknameRequest(Class<UpdateNicknameEvent> cls, Type type, Boolean listResponse) {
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

            // No avatar key is added, so this request and the avatar update share only the userId
            // key, even though they use one path.
            addParam("nickName",nickName);
            addParam("userId", userId+"");

    }
}
