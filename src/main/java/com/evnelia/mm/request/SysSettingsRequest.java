/*
 * Fetches the system settings with method code 1. It takes no input, so fillParams adds nothing
 * and no field has to be set before sending.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.SysSettingEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class SysSettingsRequest extends EventRequestCallback<SysSettingEvent> {

    public SysSettingsRequest(Class<SysSettingEvent> cls, Type type, Boolean listResponse) {
        super(cls, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }

    @Override
    protected String getPath() {
        return "https://api.mall.example/1/common/system/settings";
    }

    @Override
    protected void fillParams() {

    }
}
