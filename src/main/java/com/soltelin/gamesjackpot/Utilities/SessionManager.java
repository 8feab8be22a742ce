package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;

import java.util.HashMap;

/**
 * Keeps login state and user details in the "game_swipe" preferences file, separate from the
 * package-named file used by Prefs.
 */
public class SessionManager {

    public static final String KEY_NAME = "name";

    // SharedPreferences file name
    private static final String PREF_NAME = "game_swipe";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    public static final String KEY_COINS = "coins";

    public static final String KEY_ID = "user_id";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor serves every write, so uncommitted changes from one call are committed by the
        // next commit.
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(String user_id, String user_name, String user_coins) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing user details in pref
        editor.putString(KEY_ID, user_id);
        editor.putString(KEY_NAME, user_name);
        editor.putString(KEY_COINS, user_coins);

        // commit changes
        editor.commit();
    }

    /**
     * Checks the user login status.
     * If not logged in, redirects the user to the sign-up page and returns true;
     * otherwise starts the boot-up page and returns false.
     */
    public boolean checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to SignUp Activity
            Intent i = new Intent(_context, SignUpActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Starting SignUp Activity
            _context.startActivity(i);
            // Both branches start an activity; NEW_TASK lets startActivity work when the stored
            // context is not an Activity.
            return true;
        }
        else {
            // user is logged in, go to BootUp Activity
            Intent i = new Intent(_context, BootUpActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Starting BootUp Activity
            _context.startActivity(i);
        }
        return false;
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // user id, name and coins
        user.put(KEY_ID, pref.getString(KEY_ID, ""));
        user.put(KEY_NAME, pref.getString(KEY_NAME, ""));
        // Coins are kept as a string and default to "0", while id and name default to empty.
        user.put(KEY_COINS, pref.getString(KEY_COINS, "0"));
        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void clear() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // clear() also removes IsLoggedIn, so isLoggedIn() reports false afterwards. commit writes
        // synchronously.
        editor.commit();
    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // Returns false until createLoginSession has run, and again after clear().
        return pref.getBoolean(IS_LOGIN, false);
    }

}
