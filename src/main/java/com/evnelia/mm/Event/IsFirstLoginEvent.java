/*
 * Standalone holder for one UserEntity, which stays null until assigned.
 */
package com.evnelia.mm.Event;

import com.evnelia.mm.entity.UserEntity;

/**
 * describe 是否是首次登陆
 */
public class IsFirstLoginEvent {

    public UserEntity userEntity;
}
