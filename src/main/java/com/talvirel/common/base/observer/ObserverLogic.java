/*
 * Logic that, on attach, registers a content observer for each Uri from getUris and routes every
 * change to onChange with the Uri that changed. getUris returns null by default, which registers
 * nothing. Observers also fire for descendant Uris and are kept in a map keyed by Uri.
 */
package com.talvirel.common.base.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public abstract class ObserverLogic implements Logic{
    protected Context context;

    private final Map<Uri, ContentObserver> observers = new HashMap<>();

    @Override public void attach(Context context) {
        this.context = context;
        Uri[] uris = getUris();
        if (uris != null) {
            for (Uri uri : uris) {
                registerObserver(uri);
            }
        }
    }

    protected Uri[] getUris() {
        return null;
    }

    protected final void registerObserver(Uri uri) {
        // new Handler() binds to the calling thread's looper, so callbacks run on that thread, and
        // that thread must have a Looper.
        UriObserver observer = new UriObserver(this, new Handler(), uri);
        context.getContentResolver().registerContentObserver(uri, true, observer);
        observers.put(uri, observer);
    }

    protected void onChange(boolean selfChange, Uri uri) {}
}
