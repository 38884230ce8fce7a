/*
 * Sends user-profile requests: loading a user and updating the avatar, the mobile number and the
 * nickname. Each method creates its request object on first use and keeps it in a field. On every
 * call it overwrites that object's public fields with the new arguments, calls send() and returns
 * the same object. So each operation reuses and returns one instance for the life of this module.
 */
package com.evnelia.mm.api.account;

import com.evnelia.mm.Event.UpdateAvatarEvent;
import com.evnelia.mm.Event.UpdateMobileEvent;
import com.evnelia.mm.Event.UpdateNicknameEvent;
import com.evnelia.mm.service.ApiModule;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.request.UpdateAvatarRequest;
import com.evnelia.mm.request.UpdateMobileRequest;
import com.evnelia.mm.request.UpdateNicknameRequest;
import com.evnelia.mm.request.UserRequest;

public class ProfileServiceImpl extends ApiModule implements ProfileService {

    /**
     * Created on the first loadUser call and reused afterwards; each later call replaces userId
     * before sending.
     */
    private UserRequest userRequest;

    private UpdateAvatarRequest avatarRequest;

    private UpdateMobileRequest mobileRequest;

    private UpdateNicknameRequest nicknameRequest;

     public EventRequestCallback loadUser(int userId) {
         if (userRequest == null){
             userRequest = new UserRequest(UserEntity.class, null);
         }
         userRequest.userId = userId;
         userRequest.send();
         return userRequest;
     }
    
    public  EventRequestCallback updateAvatar(String avatar, int userId) {
        if (avatarRequest == null){
            // Passes false as listResponse, the same value UserRequest's constructor passes
            // internally for loadUser.
            avatarRequest = new UpdateAvatarRequest(UpdateAvatarEvent.class, null,false);
        }
        avatarRequest.avatar = avatar;
        avatarRequest.userId = userId;
        avatarRequest.send();
        return avatarRequest;
    }

    public  EventRequestCallback updateMobile(String mobile, int userId, String smsCode) {
        if (mobileRequest == null){
            mobileRequest = new UpdateMobileRequest(UpdateMobileEvent.class, null,false);
        }
        mobileRequest.mobile = mobile;
        mobileRequest.userId = userId;
        // All three fields are overwritten before send(), so no value from an earlier call on this
        // shared instance is carried over.
        mobileRequest.smsCode = smsCode;
        mobileRequest.send();
        return mobileRequest;
    }

    public EventRequestCallback updateNickname(String nickName, int userId) {
        if (nicknameRequest == null){
            nicknameRequest = new UpdateNicknameRequest(UpdateNicknameEvent.class, null,false);
        }
        nicknameRequest.nickName = nickName;
        nicknameRequest.userId = userId;
        nicknameRequest.send();
        return nicknameRequest;
    }
}
