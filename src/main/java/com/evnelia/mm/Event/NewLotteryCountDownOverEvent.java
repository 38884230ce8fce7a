package com.evnelia.mm.Event;

/**
 * describe 上一条的倒计时结束时，通知，要更新数据了
 */
public class NewLotteryCountDownOverEvent {
}
