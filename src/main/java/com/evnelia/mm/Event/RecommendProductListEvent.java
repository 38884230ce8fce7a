package com.evnelia.mm.Event;

/**
 * describe: 获取推荐列表
 */
public class RecommendProductListEvent extends BaseEvent {
}
