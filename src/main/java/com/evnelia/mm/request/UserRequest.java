/*
 * Loads one user by id with method code 1; ProfileServiceImpl.loadUser keeps one instance and
 * resets userId before each send.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.entity.UserEntity;

import java.lang.reflect.Type;

/**
 * Loads one user; the constructor always passes false for listResponse.
 */
public class UserRequest extends EventRequestCallback<UserEntity>{

    public int userId;
    
    public UserRequest(Class<UserEntity> cls, Type type) {
        super(cls, type, false);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user";
    }

    @Override
    protected void fillParams() {
        // String.valueOf gives the same text as the + "" used elsewhere, so userId 42 is sent as
        // userId=42.
        addParam("userId", String.valueOf(userId));
    }

}
