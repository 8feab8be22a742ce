/*
 * Keeps four endpoint URLs as plain static strings: one for app configuration and three for SDK,
 * log and event tracking.
 */
package com.soltelin.gamesjackpot.Utilities;

public class AppApi {
    public static final String SDK_TRACKING="http://adsnetwork.example/matrix/sdktracking";
    public static final String APP_CONFIG="http://wap.paygate-app.example/mpay/getAppInfo/";
    public static final String LOG_TRACKING="http://wap.paygate-app.example/mpay/logtracking";
    public static final String EVENT_TRACKING = "http://wap.paygate-app.example/mpay/eventtracking";
}
