/*
 * Callback with one method that receives an error code and message.
 */
package com.tapsdk.tapad.internal;

public interface CommonListener {

    void onError(int errorCode, String errorMsg);
}
