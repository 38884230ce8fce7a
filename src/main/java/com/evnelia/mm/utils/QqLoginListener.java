/*
 * Login listener: after a non-empty authorization response it saves the session and then requests
 * the user's profile.
 */
package com.evnelia.mm.utils;

import org.json.JSONObject;

class QqLoginListener extends QqLoginHelper.QqAuthListener {
    final QqLoginHelper helper;

    QqLoginListener(QqLoginHelper helper) {
        // QqAuthListener is an inner class, so its enclosing helper is supplied through
        // helper.super().
        helper.super();
        this.helper = helper;
    }

    @Override
    protected void onAuthSuccess(JSONObject object) {
        QqLoginHelper.saveSession(object);
        helper.fetchUserInfo();
    }
}
