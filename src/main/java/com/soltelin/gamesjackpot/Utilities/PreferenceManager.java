package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference file, as Prefs.get gives it.
 */
public class PreferenceManager {
    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = Prefs.get(context);
    }
}
