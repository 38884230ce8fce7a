/*
 * Stand-in for the QQ Connect SDK's UiError (not served here).
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int code, String msg, String detail) {
        errorCode = code;
        errorMessage = msg;
        errorDetail = detail;
    }
}
