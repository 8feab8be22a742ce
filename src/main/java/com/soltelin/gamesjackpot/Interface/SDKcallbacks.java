/*
 * Callback pair through which SDK start-up reports success or failure with a message string.
 */
package com.soltelin.gamesjackpot.Interface;

public interface SDKcallbacks {
    void onSuccess(String response);

    void onFailed(String s);
}
