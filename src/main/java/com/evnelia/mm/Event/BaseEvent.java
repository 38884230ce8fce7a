/*
 * Shared base holding a message, a code preset to "-100", and a typed list.
 */
package com.evnelia.mm.Event;

import com.talvirel.common.a.ToStringHelper;

import java.util.List;

public class BaseEvent<T> {
    /**
     * Resolves at runtime to the concrete subclass's simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    public String message;
    public String code = "-100";
    public List<T> listData;

    @Override
    public String toString() {
        return ToStringHelper.toString(TAG, this);
    }
}
