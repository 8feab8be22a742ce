// Stand-in for the Facebook SDK (sign-in and ad attribution), which this build can't fetch.
// Only the members the app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
