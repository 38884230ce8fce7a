package com.evnelia.mm.Event;

/**
 * 功能：砸金蛋抽奖，获取砸蛋时所需的砸金蛋总份查
 */
public class GetEggsChanceTotalEvent extends BaseEvent{
}
