/*
 * Checks the newuser permission for one user under the recharge path, sending only user_id. Like
 * the egg requests, its path has no "/1/" segment.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.GetNewuserPermissionEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class GetNewuserPermissionRequest extends EventRequestCallback<GetNewuserPermissionEvent>{

	public int userId;   //用户id
	
    public GetNewuserPermissionRequest(Class<GetNewuserPermissionEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }
    
    @Override
    protected String getPath() {
        return "https://api.shop.example/recharge/newuser/permission";
    }

    @Override 
    protected void fillParams() { 
        // The key is user_id, not userId. A userId of 0, the default, is sent as "0".
        addParam("user_id", this.userId+"");
    }
}
