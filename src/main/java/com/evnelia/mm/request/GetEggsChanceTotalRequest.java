/*
 * Asks how many egg chances a user has, sending only user_id. Its path has no "/1/" segment,
 * unlike most requests here.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.GetEggsChanceTotalEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class GetEggsChanceTotalRequest extends EventRequestCallback<GetEggsChanceTotalEvent>{

	public int userId;  // 用户id
	
    public GetEggsChanceTotalRequest(Class<GetEggsChanceTotalEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 1;
    }
    
    @Override
    protected String getPath() {
        return "https://api.shop.example/eggs/chance/total";
    }

    @Override 
    protected void fillParams() { 
        // The int is sent as decimal text under the snake_case key user_id. An unset userId is
        // sent as "0".
        addParam("user_id", this.userId+"");
    }
}
