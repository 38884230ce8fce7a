/*
 * Stores a Weibo token's b(), c(), d() and e() values under uid, access_token, refresh_token and
 * expires_in in the com_weibo_sdk_android preferences file. It does nothing for a null context or
 * token.
 */
package com.evnelia.mm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void saveToken(Context ctx, com.sina.weibo.sdk.a.b token) {
         if(ctx == null || token == null) {
        	 return; 
         }
         
         SharedPreferences settings = ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
	     SharedPreferences.Editor editor = settings.edit();
	     editor.putString("uid", token.b());
	     editor.putString("access_token", token.c());
	     editor.putString("refresh_token", token.d());
	     editor.putLong("expires_in", token.e());
	     // commit writes synchronously on the calling thread, and each save overwrites the
	     // previous values under the same keys.
	     editor.commit();
	}
}
