/*
 * Sends an SMS request for a mobile number and returns the request as the callback handle. One
 * request object is created on first use and reused by every later call.
 */
package com.evnelia.mm.api.sms;

import com.evnelia.mm.Event.SendSmsEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.request.ChangeMobileSmsRequest;
import com.evnelia.mm.service.ApiModule;

public class SmsModel extends ApiModule implements SmsApi {

    private ChangeMobileSmsRequest smsRequest;

    public EventRequestCallback sendSms(String mobile) {
        // After the first call, each call overwrites mobile on the same object and sends it again.
        if (smsRequest == null) {
            smsRequest = new ChangeMobileSmsRequest(SendSmsEvent.class, null, false);
        }
        smsRequest.mobile = mobile;
        smsRequest.send();
        return smsRequest;
    }
}
