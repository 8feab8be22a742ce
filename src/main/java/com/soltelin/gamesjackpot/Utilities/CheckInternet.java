/*
 * Gives a static network check that defers to AppUtilities.isNetworkAvailable.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;

public class CheckInternet {

    public static boolean isConnectingToInternet(Context context) {
        return AppUtilities.isNetworkAvailable(context);
    }
}
