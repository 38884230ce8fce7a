/*
 * Request on the change-mobile SMS path that reports through SendSmsEvent; it uses method code 2
 * and sends only the mobile number.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.SendSmsEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class ChangeMobileSmsRequest extends EventRequestCallback<SendSmsEvent> {

    public String mobile;

    public ChangeMobileSmsRequest(Class<SendSmsEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/sms/change/mobile";
    }

    @Override
    protected void fillParams() {

            // The string is passed unchanged; this class does not check its format.
            addParam("mobile", mobile);


    }
}
