/*
 * Builds the home screen: onCreate loads the country config into the shared static appMainDataSkl,
 * creates the Facebook event logger once per process, attaches or reuses the game page fragment,
 * listens for push-token broadcasts, then asks the backend for the user's coin data and may open
 * the daily bonus dialog. Replies arrive through onResponseComplete, which stores the returned
 * login fields and cash and refreshes the fragment. The static flag and MainBaseApplication's
 * counter track whether this screen is in the foreground, so onResume and onPause must stay
 * paired.
 */
package com.soltelin.gamesjackpot.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonElement;
import com.soltelin.gamesjackpot.Controller.BaseAppCompactActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Fragments.DailyBonusDialog;
import com.soltelin.gamesjackpot.Fragments.GamePageFragment;
import com.soltelin.gamesjackpot.Model.AppDataSklModel;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The home screen: hosts the game page and offers the daily bonus once a day to a signed-in
 * user.
 */
public class BootUpActivity extends BaseAppCompactActivity implements OnApiResponseListner {
    /**
     * Lets onCreate find the fragment the fragment manager restored after a recreation, so a
     * second copy is not added.
     */
    private static final String FRAGMENT_TAG = "FRAGMENTB_TAG";
    String className = BootUpActivity.class.getSimpleName();
    /**
     * True between onResume and onPause of any instance; being static, other code reads it without
     * a reference to this screen.
     */
    public static boolean isAppInForeground = false;
    public static AppEventsLogger fblogger;
    /**
     * Replaced on every onCreate from the launching intent's countryCodeValue extra.
     */
    public static AppDataSklModel appMainDataSkl;
    /**
     * The game page on screen, static so that a reply to getNewCoins on any instance updates it.
     */
    private static GamePageFragment gamePageFragment;

    /**
     * Stores each new push token (FCMservice's broadcast) and sends it with the signed-in user's
     * id.
     */
    private final BroadcastReceiver tokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the fcm extra is absent; that value is passed on as
            // it is.
            String token = intent.getStringExtra("fcm");
            AppSharedPrefSettings.setGCMToken(context, token);
            String userId = new SessionManager(context).getUserDetails().get("user_id");
            // With no signed-in user the token is only stored locally and no request is sent.
            if (!TextUtils.isEmpty(userId)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", userId);
                hashMap.put("device_token", token);
                // The reply comes to this activity's onResponseComplete, which acts only on
                // GET_SAVE_TOKEN and ignores other request codes.
                SDKconfig.getApiTask().sendFirebaseToken(hashMap, BootUpActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_up);
        appMainDataSkl = AppUtilities.getAppData(this, getIntent().getStringExtra("countryCodeValue"));
        // The field is static and outlives a recreated activity, so the logger is built once per
        // process.
        if (fblogger == null) {
            fblogger = AppEventsLogger.newLogger(this);
        }
        // After a configuration change the fragment manager restores the old fragment under this
        // tag; reusing it keeps a second game page out of R.id.container.
        gamePageFragment = (GamePageFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (gamePageFragment == null) {
            gamePageFragment = new GamePageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, gamePageFragment, FRAGMENT_TAG).commit();
        }
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this instance.
        registerReceiver(tokenReceiver, new IntentFilter(AppConstants.LOADADSBANNER));
        getNewCoins();
        showDailyBonus();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    /**
     * Offered when the last offer was on another day.
     */
    private void showDailyBonus() {
        // Days compare as yyyy-MM-dd strings in the device's default time zone: a last offer at
        // 23:50 and a launch at 00:10 fall on different days and the dialog shows, while 08:00 and
        // 22:00 on the same day do not.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        if (!TextUtils.isEmpty(new SessionManager(this).getUserDetails().get("user_id"))
                && !day.format(now).equals(day.format(new Date(AppSharedPrefSettings.getTime(this))))) {
            // Saved before the dialog shows, so a recreation later that day skips it even if the
            // dialog was dismissed.
            AppSharedPrefSettings.setTime(this, now.getTime());
            String time = new SimpleDateFormat(AppConstants.DATETIMEFORMAT).format(now);
            DailyBonusDialog.newInstance(time).show(getSupportFragmentManager(), "DailyBonusDialog");
        }
    }

    /**
     * Reloads the signed-in user's coins and cash from the backend. It works on an instance that
     * was never started too, through the application context that SDKconfig keeps.
     */
    public void getNewCoins() {
        Context context = SDKconfig.mcontext;
        String userId = new SessionManager(context).getUserDetails().get("user_id");
        if (!TextUtils.isEmpty(userId)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", userId);
            SDKconfig.getApiTask().getCoinData(hashMap, this);
        }
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {
        if (requestCode == RequestCode.GET_SAVE_TOKEN) {
            try {
                // The body is a JSON object whose response field holds a second JSON document as a
                // string, so it is parsed twice.
                String response = ((JsonElement) clsGson).getAsJsonObject().get("response").getAsString();
                JSONObject user = new JSONObject(response);
                Context context = SDKconfig.mcontext;
                // Overwrites the stored login session with uid, extraone and extrathree; a missing
                // field throws JSONException and nothing after it runs.
                new SessionManager(context).createLoginSession(user.getString("uid"), user.getString("extraone"), user.getString("extrathree"));
                String cash = user.optString("cash");
                // When AppUtilities.checkValue(cash) is true, 0 is stored; otherwise the text must
                // parse as an int, or NumberFormatException lands in the catch and the fragment is
                // not refreshed.
                AppSharedPrefSettings.setCash(context, AppUtilities.checkValue(cash) ? 0 : Integer.parseInt(cash));
                // The static fragment is null until some instance has run onCreate.
                if (gamePageFragment != null) {
                    gamePageFragment.updateCoin();
                }
            } catch (Exception e) {
                Logger.logException(className, "getNewCoins", e);
            }
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {
        // Every failed call made by this activity is logged under the getNewCoins label, whatever
        // its request code.
        Logger.logError(className, "getNewCoins", errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppInForeground = true;
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppInForeground = false;
        MainBaseApplication.activityPaused();
    }
}
