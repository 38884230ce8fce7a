/*
 * ContentObserver that keeps the Uri it was registered for and passes it to its owner on each
 * change, since this onChange receives no Uri.
 */
package com.talvirel.common.base.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class UriObserver extends ContentObserver {
    final ObserverLogic owner;
    final Uri uri;

    UriObserver(ObserverLogic owner, Handler handler, Uri uri) {
        super(handler);
        this.owner = owner;
        this.uri = uri;
    }

    @Override public void onChange(boolean selfChange) {
        owner.onChange(selfChange, uri);
    }
}
