package com.evnelia.mm.Event;

/**
 * describe：更新我的页面
 */
public class UpdateUserInfoEvent {
}
