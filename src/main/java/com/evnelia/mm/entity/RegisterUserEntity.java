/*
 * Carries a registered user id as a BaseEvent subtype.
 */
package com.evnelia.mm.entity;

import com.evnelia.mm.Event.BaseEvent;

public class RegisterUserEntity extends BaseEvent{
    public int userId;
}
