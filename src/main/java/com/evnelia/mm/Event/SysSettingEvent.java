/*
 * Adds three payment strings and int isReview and transStatus values.
 */
package com.evnelia.mm.Event;

public class SysSettingEvent extends BaseEvent{
    public String alipay;
    public String unionPay;
    public String wx;
    public int isReview;
    public int transStatus;
}
