/*
 * Posts one egg hit for a user with a money amount, using request method code 2. The egg chance
 * total is queried by its own separate request.
 */
package com.evnelia.mm.request;

import com.evnelia.mm.Event.HitEggsEvent;
import com.evnelia.mm.common.http.event.EventRequestCallback;

import java.lang.reflect.Type;

public class HitEggsRequest extends EventRequestCallback<HitEggsEvent>{

	public int money;   // 金额
	public int userId;  // 用户id
	
    public HitEggsRequest(Class<HitEggsEvent> clazz, Type type, Boolean listResponse) {
        super(clazz, type, listResponse);
    }

    @Override
    protected int getRequestMethod() {
        return 2;
    }
    
    @Override
    protected String getPath() {
        return "https://api.shop.example/eggs/hit";
    }

    @Override 
    protected void fillParams() { 
        // money is an int and is sent as its decimal text, for example 100 becomes "100". The user
        // key is snake_case user_id.
        addParam("money", this.money+"");
        addParam("user_id", this.userId+""); 
    }
}
