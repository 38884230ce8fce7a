/*
 * Stand-in for the QQ Connect SDK's IUiListener (not served here); the older shape without
 * onWarning.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
