/*
 * Opens the app's private SharedPreferences file, named after the package, so every caller reads
 * and writes the same store.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {

    public static SharedPreferences get(final Context context) {
        final String prefsFileName = context.getPackageName();
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }
}
