/*
 * The application object, which on create sets up storage paths, the database, the image loader
 * and the three sign-in helpers, then restores the logged-in user. The helpers and the user sit in
 * static fields that activities read directly, so they are null until onCreate has run. saveUser
 * and clearUser update the in-memory user and its stored JSON together, so the next start sees the
 * same state.
 */
package com.evnelia.mm;

import android.content.Context;

import com.evnelia.mm.db.manager.DatabaseHolder;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.ServiceRegistry;
import com.evnelia.mm.utils.QqLoginHelper;
import com.evnelia.mm.utils.WeChatHelper;
import com.evnelia.mm.utils.WeiboShareHelper;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvirel.common.base.AppConfig;
import com.talvirel.common.base.BaseApplication;
import com.talvirel.common.base.observer.LogicProvider;
import com.talvirel.common.util.AppKeys;
import com.talvirel.common.util.StoragePaths;

/**
 * The app: sets up storage, the image loader and the sign-in helpers, and keeps the logged-in
 * user, stored as JSON in AppConfig so that it outlives a restart.
 */
public class MyApplication extends BaseApplication {
    private static final String USER_KEY = "current_user";
    private static final Gson GSON = new Gson();

    public static QqLoginHelper qqHelper;
    public static WeChatHelper wxHelper;
    public static WeiboShareHelper weiboHelper;

    private static UserEntity currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        StoragePaths.instance = new StoragePaths(this);
        DatabaseHolder.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        qqHelper = new QqLoginHelper(AppKeys.getQqAppId(), this);
        wxHelper = new WeChatHelper(AppKeys.getWeChatAppId(), this);
        weiboHelper = new WeiboShareHelper(AppKeys.getWeiboKey(), this);
        // A null or empty stored string makes Gson return null, which leaves the app logged out.
        currentUser = GSON.fromJson(AppConfig.getString(USER_KEY), UserEntity.class);
    }

    @Override
    protected LogicProvider createLogicProvider(Context appContext) {
        // The app's logic provider is the service registry bound to the application context.
        return ServiceRegistry.getInstance(appContext);
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    /** The logged-in user; an empty one when nobody is (FindActivity reads its mobile then). */
    public static UserEntity getCurrentUser() {
        // Each call while logged out returns a new empty entity, so changes made to it are not
        // kept; use isLoggedIn to test for a user.
        return currentUser != null ? currentUser : new UserEntity();
    }

    public static void saveUser(UserEntity user) {
        currentUser = user;
        // The user is stored as JSON under "current_user", the same key onCreate reads on the next
        // start.
        AppConfig.setValue(USER_KEY, GSON.toJson(user));
    }

    public static void clearUser() {
        currentUser = null;
        // Storing null here makes the next onCreate restore no user.
        AppConfig.setValue(USER_KEY, null);
    }
}
