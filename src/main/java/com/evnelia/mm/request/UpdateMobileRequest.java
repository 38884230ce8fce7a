/*
 * Changes a user's mobile number with method code 2, sending the new number, the user id and the
 * SMS code together.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.UpdateMobileEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class UpdateMobileRequest extends EventRequestCallback<UpdateMobileEvent> {

    public String mobile;
    public int userId;
    /**
     * Passed unchanged along with the number; this class does not check either string.
     */
    public String smsCode;

    public UpdateMobileRequest(Class<UpdateMobileEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/user/mobile";
    }

    @Override
    protected void fillParams() {

            addParam("mobile",mobile);
            addParam("userId",userId+"");
            addParam("smsCode",smsCode);


    }
}
