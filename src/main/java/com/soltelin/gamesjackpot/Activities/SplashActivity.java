/*
 * Runs the launch screen: it fills empty preferences from bundled JSON assets, records install and
 * open events, and reads the install referrer and advertising id in the background. It then
 * resolves the country and app configuration before opening the next screen. onCreate sends an IP
 * lookup, and its reply reaches onResponseComplete or onResponseError; a usable country starts a
 * second, per-country config request that returns through the same two callbacks. The fallback
 * branches and the config reply call loadFurther, which waits two seconds, records a pending first
 * install and hands the config to loadAppData, which chooses the next screen. cName carries the
 * country between the two requests, and isActivityRunning gates the error dialogs.
 */
package com.soltelin.gamesjackpot.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import bolts.AppLinks;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.soltelin.gamesjackpot.Controller.BaseAppCompactActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Interface.SDKcallbacks;
import com.soltelin.gamesjackpot.Model.AppDataSklModel;
import com.soltelin.gamesjackpot.Model.KPImodel;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.KPIconstants;
import com.soltelin.gamesjackpot.Utilities.KPIconstants_neo;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.PreferenceManager;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnApiResponseListner so that both lookup requests started here report back to
 * onResponseComplete or onResponseError, which continue the launch flow.
 */
public class SplashActivity extends BaseAppCompactActivity implements OnApiResponseListner {

    /**
     * Delay in milliseconds before loadAppData leaves for the next screen. It comes on top of the
     * 2000 ms wait in loadFurther, so a lookup reply is followed by at least about 2.5 s before
     * navigation.
     */
    private static int SPLASH_TIME_OUT = 500;
    public static String className = SplashActivity.class.getSimpleName();
    /**
     * Parsed from the "deeplink" extra in onCreate and used only in the install KPI payload built
     * by loadFurther; it stays null when the extra is missing or is not valid JSON.
     */
    private JSONObject deepLinkObject = null;
    /**
     * Set to true in onStart and onResume and to false in onPause, onStop and onDestroy; the
     * delayed steps check it so that error dialogs are shown only while the screen is running.
     */
    private boolean isActivityRunning = true;
    private TextView appTitleTv;
    AccessToken currentAccessToken;
    private ProgressBar progressbar_loading;
    /**
     * Country from the IP lookup reply, set in onResponseComplete and read again when the app-id
     * reply or error arrives. If the first step fell back, it stays null and no app-id request is
     * sent.
     */
    private String cName;

    /**
     * Assigned in onCreate right after setContentView, so it is still null in the code that runs
     * before that point.
     */
    private Context mcontext;


    private JsonElement responseLookUp;
    private Timer t_AttributionUpdateListener;
    private AppEventsLogger fblogger;

    private InstallReferrerClient mReferrerClient;
    /**
     * referrer_id is filled asynchronously by the referrer callback and passed as an extra to
     * every next screen, so it may still be null when navigation happens. deep_link_nav and
     * game_url come from the launching intent's extras.
     */
    String referrer_id, deep_link_nav, game_url;
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Only a non-empty click_action becomes deep_link_nav; when it is missing or
                // empty, deep_link_nav stays null and loadAppData takes the usual route.
                String click_action = intent.getStringExtra("click_action");
                game_url = intent.getStringExtra("game_url");
                if (!TextUtils.isEmpty(click_action)) {
                    deep_link_nav = click_action;
                }
            } else {
                Toast.makeText(mcontext, "No Notification Data", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logException("Splash-deeplink", "OnCreate", e);
        }
        // Portrait is locked on every Android version except 8.0 (O).
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_splash);
        // mcontext must be set here, before the preference seeding below, because every settings
        // call after this point passes it.
        mcontext = SplashActivity.this;
        try {
            // Each of the three stored JSON strings falls back to its bundled asset only when the
            // stored value has length zero, so a value saved from an earlier reply is never
            // overwritten here. A failed asset read is logged and leaves the key empty.
            if (AppSharedPrefSettings.getGameList(mcontext).toString().length() == 0) {
                String status = AssetJSONFile("game_response.json", mcontext);
                AppSharedPrefSettings.setGameList(mcontext, status);
            }
        } catch (IOException e) {
            Logger.logException(className, "OfflineGameListJson", e);
        }

        try {
            if (AppSharedPrefSettings.getIpAddressData(mcontext).toString().length() == 0) {
                String status = AssetJSONFile("ip_lookup.json", mcontext);
                AppSharedPrefSettings.setIpAddressData(mcontext, status);
            }
        } catch (IOException e) {
            Logger.logException(className, "OfflineIpLookUpJson", e);
        }

        try {
            if (AppSharedPrefSettings.getAppidLookup(mcontext).toString().length() == 0) {
                String status = AssetJSONFile("appid_lookup.json", mcontext);
                AppSharedPrefSettings.setAppidLookup(mcontext, status);
            }
        } catch (IOException e) {
            Logger.logException(className, "OfflineAppIdLookUpJson", e);
        }

        AppUtilities.userTrackingID(mcontext);
        // The Android id is stored first so that the getANDROID_ID reads in both event payloads
        // below pick it up.
        String android_id = Settings.Secure.getString(mcontext.getContentResolver(), Settings.Secure.ANDROID_ID);

        AppSharedPrefSettings.setANDROID_ID(mcontext, android_id);
        preferenceManager = new PreferenceManager(SplashActivity.this);
        // Starts the referrer and advertising id reads, which finish asynchronously; their results
        // may not yet be stored when the events and the lookup key below are built.
        referrerCatch();
        //Facebook

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The flag becomes true only in loadFurther, after the install KPI is sent. Until then
        // this block runs on every launch and sends APP_INSTALL and trackInstallSource again each
        // time.
        if (AppSharedPrefSettings.getFirstInstall(mcontext) == false) {
            ArrayList<String[]> arrInputs = new ArrayList<>();
            arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(SplashActivity.this)});
            arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(SplashActivity.this)});
            try {
                PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                arrInputs.add(new String[]{"version_name", version});
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logException(className, "VersionInfo", e);
            }
            // The payload carries user_id, android_id and version_name; version_name is left out
            // when the package lookup throws.
            AppUtilities.kochava(arrInputs, "APP_INSTALL", mcontext);
            trackInstallSource(this, getIntent());
        }

        // APP_OPEN goes out on every launch with the same three inputs as the install event.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(SplashActivity.this)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(SplashActivity.this)});
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            arrInputs.add(new String[]{"version_name", version});
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppUtilities.kochava(arrInputs, "APP_OPEN", mcontext);
        // Both callbacks are empty, so the splash flow does not wait for this initialisation to
        // finish.
        SDKconfig.initSDK(getApplicationContext(),new SDKcallbacks() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(String s) {

            }
        });

        isActivityRunning = true;

        if (t_AttributionUpdateListener == null) {
            AppSharedPrefSettings.getFirstInstall_Branchio(mcontext);
        }

        //Deeplink Management
        Intent intent = getIntent();
        // A deeplink extra that is not valid JSON is logged and leaves deepLinkObject null.
        if (intent != null && intent.hasExtra("deeplink")) {
            try {
                deepLinkObject = new JSONObject(intent.getStringExtra("deeplink"));
            } catch (Exception e) {
                Logger.logException(className, "onCreate-deeplink", e);
            }
        }

        // Used later in loadFurther to log the install ads event.
        fblogger = AppEventsLogger.newLogger(this);

        appTitleTv = findViewById(R.id.appname);
        appTitleTv.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.EgonSans_Bold));
        progressbar_loading = findViewById(R.id.progressbar_loading);
        // This fixed title stays until loadAppData replaces it with the upper-cased app name from
        // the app data.
        appTitleTv.setText("Arcadia");

        progressbar_loading.setVisibility(View.VISIBLE);


        // The lookup key is package-uuid-facebookLink, for example
        // "com.soltelin.gamesjackpot-<uuid>-fb_ga_funbox". The referrer callback runs
        // asynchronously, so the link part is whatever was stored before this launch's referrer
        // was read.
        getApiTask().getIpLookUpInfo(mcontext.getPackageName().toLowerCase() + "-" + AppSharedPrefSettings.getTrackingUuid(SplashActivity.this) + "-" + AppSharedPrefSettings.getFacebookLink(mcontext), SplashActivity.this);

    }


    /**
     * Opens the asset, sizes the buffer from available(), makes one read call and decodes the
     * bytes with the platform default charset. It throws IOException when the asset cannot be
     * opened, and onCreate logs that.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();
        return new String(formArray);
    }

    /**
     * checkValue is used across this class as a blank test, so a blank appIDLookup is replaced by
     * the app id mapped from the country. For example, loadFurther("in", "", null) uses
     * getCountryAppId("in"), while loadFurther("in", "123", json) keeps "123".
     */
    private void loadFurther(final String countryCodeValue, String appIDLookup, final JSONObject response) {
        final String code = AppUtilities.checkValue(appIDLookup) ? AppUtilities.getCountryAppId(countryCodeValue) : appIDLookup;

        Handler handle = new Handler();
        // After a 2000 ms delay, it goes on only if there is both a country and an app id;
        // otherwise it hides the spinner and shows the "Oops" dialog.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(countryCodeValue) && !AppUtilities.checkValue(code)) {
                    SDKconfig.firebaseAnalytics.setUserProperty("countrycode", countryCodeValue.toLowerCase());
                    AppSharedPrefSettings.setCountryCode(mcontext, countryCodeValue);
                    // The country is stored and the app model is started before the install check,
                    // which reads SDKconfig.appInstallModel.
                    SDKconfig.initAppModel(code, countryCodeValue);
                    if (AppUtilities.isNetworkAvailable(mcontext)) {
                        // Sends KPI_APP_INSTALL with the country, the app id and any deep link,
                        // then sets the flag to true. When appInstallModel is null the flag stays
                        // false, so both this event and the install tracking in onCreate are tried
                        // again on the next launch.
                        if (AppSharedPrefSettings.getFirstInstall(mcontext) == false) {
                            if (SDKconfig.appInstallModel != null) {
                                KPImodel kpiModel = new KPImodel();
                                kpiModel.kpiName = KPIconstants.KPI_APP_INSTALL;
                                kpiModel.kpi = KPIconstants_neo.KPI_APP_INSTALL;
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("country", countryCodeValue);
                                    jsonObject.put("country_app_id", code);
                                    if (deepLinkObject != null) {
                                        jsonObject.put("deeplink", deepLinkObject);
                                    }
                                    kpiModel.data = jsonObject;
                                } catch (JSONException e) {
                                    Logger.logException(className, "loadFurther", e);
                                }
                                if (fblogger != null) {
                                    fblogger.logEvent(KPIconstants_neo.KPI_APP_INSTALL_ADS_FB);
                                }
                                AppUtilities.sendEventAnalytics(kpiModel, mcontext);
                                AppSharedPrefSettings.setFirstInstall(mcontext, true);
                            } else {
                                AppSharedPrefSettings.setFirstInstall(mcontext, false);
                            }
                        }
                        // loadAppData runs whether or not the install event was sent, but only
                        // when the network is available.
                        loadAppData(response, countryCodeValue);

                    } else {
                        // Without a network the launch stops at a dialog whose Close button ends
                        // the app.
                        if (isActivityRunning) {
                            AlertMsgClose("No internet!", "Please check your internet connection and try again!", mcontext);
                        }

                    }
                } else {
                    progressbar_loading.setVisibility(View.GONE);
                    if (isActivityRunning) {
                        AlertMsgClose("Oops!", "Something went wrong, please try again!", mcontext);
                    }
                }
            }
        }, 2000);
    }


    /**
     * Starts two independent background jobs: a Play install referrer connection whose callback
     * stores the referrer, and an AsyncTask that fetches the advertising id. Neither blocks
     * onCreate, and any exception while setting them up is only logged.
     */
    private void referrerCatch() {
        try {
            mReferrerClient = InstallReferrerClient.newBuilder(mcontext).build();
            mReferrerClient.startConnection(new InstallReferrerStateListener() {

                @Override

                public void onInstallReferrerSetupFinished(int responseCode) {

                    switch (responseCode) {

                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                // Connection established.

                                ReferrerDetails response = mReferrerClient.getInstallReferrer();
                                JSONObject appReferrerJSon = new JSONObject();
                                // The trimmed referrer is kept both in the stored JSON and in
                                // referrer_id, which every navigation extra passes on.
                                appReferrerJSon.put("referrer", response.getInstallReferrer().trim().toString());
                                referrer_id = appReferrerJSon.get("referrer").toString();
                                // The Play API gives both timestamps in seconds, so they are
                                // multiplied by 1000 to get milliseconds; for example, 5 s becomes
                                // 5000 ms.
                                appReferrerJSon.put("install_begin_time", AppUtilities.getDateTimeFromLong(response.getInstallBeginTimestampSeconds() * 1000));
                                appReferrerJSon.put("referrer_click_timestamp", AppUtilities.getDateTimeFromLong(response.getReferrerClickTimestampSeconds() * 1000));
                                AppSharedPrefSettings.setGoogleReferrer(mcontext, appReferrerJSon.toString());
                                // Any of the three markers, matched case-insensitively, sets the
                                // stored facebook link to "fb_ga_funbox", overwriting a link
                                // stored by trackInstallSource.
                                if (response.getInstallReferrer().trim().toString().toLowerCase().contains("conv")
                                        || response.getInstallReferrer().trim().toString().toLowerCase().contains("adsplay")
                                        || response.getInstallReferrer().trim().toString().toLowerCase().contains("youtubeads")
                                ) {
                                    AppSharedPrefSettings.setFacebookLink(mcontext, "fb_ga_funbox");
                                }

                            } catch (Exception e) {
                                Logger.logException(className, "referrercatch", e);
                            }
                            // The connection is ended after the read, and when the bind failed. The
                            // unsupported case never bound, so there is nothing to end.
                            mReferrerClient.endConnection();

                            break;

                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            break;

                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection could not be established.
                            mReferrerClient.endConnection();
                            break;

                    }

                }


                @Override

                public void onInstallReferrerServiceDisconnected() {
                    // Try to restart the connection on the next request to

                    // Google Play by calling the startConnection() method.
                    try {
                        // Reconnects with the same listener, so onInstallReferrerSetupFinished
                        // runs again and reads and stores the referrer once more.
                        mReferrerClient.startConnection(this);
                    } catch (Exception e) {
                        Logger.logException(className, "installreferer_connection_lost", e);
                    }

                }

            });

            // Fetch the advertising id off the main thread
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    // When Play services fails, idInfo stays null, getId throws inside the second
                    // try, and the advertising id is stored as empty.
                    AdvertisingIdClient.Info idInfo = null;
                    try {
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Logger.logException(className, "referrercatch-GooglePlayServicesNotAvailableException", e);
                    } catch (GooglePlayServicesRepairableException e) {
                        Logger.logException(className, "referrercatch-GooglePlayServicesRepairableException", e);
                    } catch (Exception e) {
                        Logger.logException(className, "referrercatch-Exception", e);
                    }
                    String advertId = "";
                    try {
                        advertId = idInfo.getId();
                    } catch (Exception e) {

                    }
                    return advertId;
                }

                @Override
                protected void onPostExecute(String advertId) {
                    // onPostExecute runs on the main thread, so the advertising id is stored after
                    // this launch's lookup has already been sent.
                    AppSharedPrefSettings.setgaID(mcontext, advertId);
                }
            };
            task.execute();
        } catch (Exception e) {
            Logger.logException(className, "referrerCatch", e);
        }
    }


    /**
     * Builds a dialog that cannot be cancelled and whose only button calls finishAffinity, so the
     * launch cannot continue past it. When the activity is not running, the spinner is still
     * hidden but no dialog is shown.
     */
    public void AlertMsgClose(String title, String msg, Context context) {
        try {
            progressbar_loading.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setNeutralButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finishAffinity();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            if (isActivityRunning) {
                alert.show();
            }
        } catch (Exception e) {
            Logger.logException(className, "alertmsg", e);
        }
    }

    /**
     * Chooses app data from three sources: a complete fresh response is stored and used; a
     * response lacking appId or countryCode falls back to the stored data; a null or empty
     * response also uses stored data, or clears the stored country code when none exists. The
     * result drives navigation only if it has an app id.
     */
    public void loadAppData(JSONObject response, final String countryCodeValue) {
        AppDataSklModel appData = null;
        try {
            if (response != null && response.length() > 0) {
                appData = new AppDataSklModel(response, countryCodeValue);
                // An incomplete fresh response is not stored, so the data saved from the last
                // complete reply stays in place.
                if (AppUtilities.checkValue(appData.appId) || AppUtilities.checkValue(appData.countryCode)) {
                    if (!TextUtils.isEmpty(AppSharedPrefSettings.getAppData(mcontext))) {
                        appData = AppUtilities.getAppData(mcontext, countryCodeValue);
                        MainBaseApplication.appDataSklModel = appData;
                    } else {
                        Logger.logError(className, "loadAppData", "response receieved is null / empty ");
                    }
                } else {
                    // Only a response with both appId and countryCode replaces the stored app
                    // data.
                    AppSharedPrefSettings.setAppData(mcontext, response.toString());
                    MainBaseApplication.appDataSklModel = appData;
                    Logger.logResponse(className, "loadAppData", "new data stored " + AppSharedPrefSettings.getAppData(mcontext));
                }
            } else {
                if (!TextUtils.isEmpty(AppSharedPrefSettings.getAppData(mcontext))) {
                    appData = AppUtilities.getAppData(mcontext, countryCodeValue);
                    Logger.logResponse(className, "loadAppData", "old data restored " + AppSharedPrefSettings.getAppData(mcontext));
                } else {
                    Logger.logError(className, "loadAppData", "response receieved is null / empty ");
                    // With neither fresh nor stored data, appData stays null, and the check below
                    // shows the "Oops" dialog.
                    AppSharedPrefSettings.setCountryCode(mcontext, "");
                }
            }
            if (appData != null && !AppUtilities.checkValue(appData.appId)) {
                if (appData.isSubscribed) {
                    // updatedTime is stored here and sent back as "updatedTime" in the next
                    // per-country config request from onResponseComplete.
                    AppSharedPrefSettings.setLastUpdateTime(mcontext, appData.updatedTime);
                    appTitleTv.setText(appData.appName.toUpperCase().trim());
                    AppSharedPrefSettings.setFlowType(mcontext, appData.flowType);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // deep_link_nav holds the notification's click_action. Only the three
                            // names below lead there; any other value takes the usual route.
                            if (!AppUtilities.checkValue(deep_link_nav) && deep_link_nav.matches("(?i)GoldCardWinnersActivity|GameNotification|GoldCardNotification")) {
                                if (deep_link_nav.equalsIgnoreCase("GoldCardWinnersActivity")) {
                                    progressbar_loading.setVisibility(View.GONE);
                                    Intent intent = new Intent(mcontext, GoldCardWinnersActivity.class);
                                    intent.putExtra("isFromDeepLink", true);
                                    intent.putExtra("referrer_id", referrer_id);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                    finish();
                                } else if (deep_link_nav.equalsIgnoreCase("GameNotification")) {
                                    progressbar_loading.setVisibility(View.GONE);
                                    Intent intent = new Intent(mcontext, AlInOneShowActivity.class);
                                    intent.putExtra("isFromDeepLink", true);
                                    intent.putExtra("game_url", game_url);
                                    intent.putExtra("trigger", "GameNotification");
                                    intent.putExtra("referrer_id", referrer_id);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                    finish();
                                } else if (deep_link_nav.equalsIgnoreCase("GoldCardNotification")) {
                                    progressbar_loading.setVisibility(View.GONE);
                                    Intent intent = new Intent(mcontext, AlInOneShowActivity.class);
                                    intent.putExtra("isFromDeepLink", true);
                                    intent.putExtra("trigger", "GoldCardNotification");
                                    intent.putExtra("game_url", game_url);
                                    intent.putExtra("referrer_id", referrer_id);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                    finish();
                                }
                            } else {
                                // The flag is true once loadFurther has sent the install event,
                                // and in that case onboarding opens with where set to 0.
                                if (AppSharedPrefSettings.getFirstInstall(SplashActivity.this) == true) {
                                    progressbar_loading.setVisibility(View.GONE);
                                    Intent intent = new Intent(mcontext, OnBoardingScreenActivity.class);
                                    intent.putExtra("countryCodeValue", countryCodeValue);
                                    intent.putExtra("referrer_id", referrer_id);
                                    intent.putExtra("where", 0);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                    finish();
                                } else {
                                    // A stored count of exactly 3 goes straight to the boot-up
                                    // screen without checking the Facebook login. Otherwise a
                                    // logged-in user goes to boot-up and anyone else goes to
                                    // sign-up.
                                    if (AppSharedPrefSettings.getCountThreeTimes(SplashActivity.this) == 3) {
                                        goToBootUpActivity(countryCodeValue);
                                    } else {
                                        if (Utils.isFacebookLoggedIn()) {
                                            Intent intent = new Intent(mcontext, BootUpActivity.class);
                                            intent.putExtra("countryCodeValue", countryCodeValue);
                                            intent.putExtra("referrer_id", referrer_id);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(mcontext, SignUpActivity.class);
                                            intent.putExtra("countryCodeValue", countryCodeValue);
                                            intent.putExtra("referrer_id", referrer_id);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }, SPLASH_TIME_OUT);
                } else {
                    // An app that is not subscribed for the country stops at a dialog; the raw
                    // response is logged with the error.
                    Logger.logError(className, "loadAppData", "Subscription disabled " + String.valueOf(response));
                    if (isActivityRunning) {
                        AlertMsgClose("Subscription error!", "This app is disabled in your country!", mcontext);
                    }

                }
            } else {
                Logger.logError(className, "loadAppData", "Appdata received failed: " + AppSharedPrefSettings.getTrackingUuid(mcontext));
                if (isActivityRunning) {
                    AlertMsgClose("Oops!", "Something went wrong. Please try again!", mcontext);
                }
            }
        } catch (Exception e) {
            Logger.logException(className, "loadAppData", e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent. The extras were read in onCreate, so a new intent sent
        // to a running splash does not change deep_link_nav or game_url.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRunning = false;
        MainBaseApplication.activityPaused();
    }

    /**
     * Same navigation as the logged-in branch of loadAppData; it finishes the splash so that back
     * does not return here.
     */
    public void goToBootUpActivity(String countryCodeValue) {
        Intent intent = new Intent(this, BootUpActivity.class);
        intent.putExtra("countryCodeValue", countryCodeValue);
        intent.putExtra("referrer_id", referrer_id);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityRunning = false;
    }


    /**
     * Fetches deferred Facebook app link data and, when none comes back, the app link in the
     * launching intent. The stored link becomes "fb_" plus the last path segment; for example, a
     * target with host "promo" and path /x/y gives "fb_y" and, if no pub id is stored, pub id
     * "promo_y". It then sends an install-ads KPI with the current link.
     */
    public void trackInstallSource(final Activity activity, final Intent mintent) {
        try {
            AppLinkData.fetchDeferredAppLinkData(mcontext, mcontext.getResources().getString(R.string.facebook_app_id), new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    //process applink data
                    String isFb_data = "";
                    Uri targetUri = null;
                    try {
                        if (appLinkData != null && !AppUtilities.checkValue(appLinkData.getTargetUri().toString().trim())) {
                            targetUri = appLinkData.getTargetUri();
                            isFb_data = appLinkData.getTargetUri().toString();
                        } else {
                            Uri target = AppLinks.getTargetUrlFromInboundIntent(mcontext, mintent);
                            if (target != null) {
                                targetUri = target;
                                isFb_data = target.toString();
                            }
                        }
                        if (targetUri != null && targetUri.isHierarchical()) {

                            Logger.logData(className, "App Link Target URL: ", targetUri.toString(), mcontext);

                            String hostname = targetUri.getHost();
                            List<String> params = targetUri.getPathSegments();
                            String pathname = "";
                            if (params != null && params.size() > 0) {
                                // The loop overwrites pathname on each pass, so it ends holding
                                // the last path segment.
                                for (int i = 0; i < params.size(); i++) {
                                    pathname = params.get(i).toString();
                                }
                            }

                            // A blank host becomes "fb", and a target with no path segments uses
                            // the whole URI in place of the segment.
                            if (AppUtilities.checkValue(hostname)) {
                                hostname = "fb";
                            }

                            if (AppUtilities.checkValue(pathname)) {
                                pathname = targetUri.toString();
                            }

                            AppSharedPrefSettings.setFacebookLink(mcontext, "fb_" + pathname);

                            if (AppSharedPrefSettings.getFacebookLink(mcontext).contains("fb")) {
                                // The pub id is written only when none is stored, so the first
                                // source that sets it keeps it on later launches.
                                if (AppUtilities.checkValue(AppSharedPrefSettings.getPubID(mcontext))) {
                                    AppSharedPrefSettings.setPubID(mcontext, hostname + "_" + pathname);
                                }
                            }

                        } else if (!AppUtilities.checkValue(isFb_data)) {
                            AppSharedPrefSettings.setFacebookLink(mcontext, "fb_" + isFb_data);
                            if (isFb_data.contains("fb")) {
                                if (AppUtilities.checkValue(AppSharedPrefSettings.getPubID(mcontext))) {
                                    AppSharedPrefSettings.setPubID(mcontext, "fb");
                                }
                            }
                            Logger.logData(className, "App Link Target URL 2: ", "fb", mcontext);
                        }
                        // This KPI goes out whenever the callback gets this far, even with no
                        // target, carrying whatever link is stored; "targeturi" is added only when
                        // a target was found.
                        KPImodel kpiModel = new KPImodel();
                        kpiModel.kpiName = KPIconstants.KPI_APP_INSTALL_ADS;
                        kpiModel.kpi = KPIconstants_neo.KPI_APP_INSTALL_ADS;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("facebookid", AppSharedPrefSettings.getFacebookLink(SplashActivity.this));
                            if (!TextUtils.isEmpty(isFb_data)) {
                                jsonObject.put("targeturi", isFb_data);
                            }
                            kpiModel.data = jsonObject;
                            SDKconfig.firebaseAnalytics.setUserProperty("facebook_cp_name", AppSharedPrefSettings.getFacebookLink(SplashActivity.this));
                            AppUtilities.sendEventAnalytics(kpiModel, SplashActivity.this);
                        } catch (Exception e) {
                            Logger.logException(className, "InitBranchLink-jsonObject_install", e);
                        }
                    } catch (Exception e) {
                        Logger.logException(className, "Facebook AppLink", e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(className, "AppLink: ", e);
        }
    }


    /**
     * Records every reply as an API_SUCCESS event with the response text, both codes, a timestamp
     * and the session user's name and id, then dispatches on the request code.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + new SessionManager(mcontext).getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);
        if (requestCode == RequestCode.IP_LOOK_UP) {
            responseLookUp = (JsonElement) clsGson;
            try {
                if (responseLookUp != null && responseLookUp.isJsonObject()) {
                    // The raw reply replaces the value seeded from the ip_lookup asset in
                    // onCreate.
                    AppSharedPrefSettings.setIpAddressData(SplashActivity.this, responseLookUp.toString());
                    // A reply without a "country" field throws, and the catch below goes on with
                    // the stored country code, as the other fallbacks do.
                    if (!AppUtilities.checkValue(responseLookUp.getAsJsonObject().get("country").getAsString())) {
                        cName = responseLookUp.getAsJsonObject().get("country").getAsString();
                        if (!TextUtils.isEmpty(cName)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("countryCode", cName.toLowerCase());
                            hashMap.put("packageName", mcontext.getPackageName().toLowerCase());
                            // The updatedTime sent is the one loadAppData stored on an earlier
                            // launch.
                            hashMap.put("updatedTime", AppSharedPrefSettings.getLastUpdateTime(mcontext));
                            // The placeholders become the lowercased country and package, for
                            // example "in_com.soltelin.gamesjackpot.txt".
                            String url = "https://appconfig.example/app_json/@countrycode_@packagename.txt".replace("@countrycode", cName.toLowerCase()).replace("@packagename", mcontext.getPackageName().toLowerCase());
                            Log.d("API_appidLookup_text_url", url);
                            // The reply comes back to this method or to onResponseError under
                            // APP_IP_LOOK_UP, where cName is read again.
                            getApiTask().getAppIpLookUpInfo(url, AppSharedPrefSettings.getTrackingUuid(mcontext), hashMap, SplashActivity.this);
                        } else {
                            // With an empty app id and a null response, loadFurther takes the app
                            // id from the country and loadAppData goes on with the stored app
                            // data.
                            loadFurther(AppUtilities.getCountryCode(mcontext).toLowerCase(), "", null);
                        }
                    } else {
                        loadFurther(AppUtilities.getCountryCode(mcontext).toLowerCase(), "", null);
                    }
                } else {
                    loadFurther(AppUtilities.getCountryCode(mcontext).toLowerCase(), "", null);
                }
            } catch (Exception e) {
                Logger.logException(className, "getcountrcodefromip", e);
                loadFurther(AppUtilities.getCountryCode(mcontext).toLowerCase(), "", null);
            }
        }

        // Request code 102 is handled as the app id lookup for the country found under 101, so it
        // relies on cName from that step. A body with no "appId" field throws, and loadFurther
        // then goes on with the stored app data, as when no reply came.
        if (requestCode == RequestCode.APP_IP_LOOK_UP) {
            JsonElement responseAppId = (JsonElement) clsGson;
            try {
                String appID = responseAppId.getAsJsonObject().get("appId").getAsString();
                // The reply is stored so that onResponseError can use it as the response if a
                // later lookup fails.
                AppSharedPrefSettings.setAppidLookup(SplashActivity.this, responseAppId.toString());
                // Both branches pass the reply on; they differ only in whether its app id is
                // forwarded, and a blank one makes loadFurther take the app id from the country.
                if (!AppUtilities.checkValue(appID)) {
                    JSONObject jsonObject = new JSONObject(responseAppId.getAsJsonObject().toString());
                    loadFurther(cName, appID, jsonObject);
                } else {
                    JSONObject jsonObject = new JSONObject(responseAppId.getAsJsonObject().toString());
                    loadFurther(cName, "", jsonObject);
                }
            } catch (Exception e) {
                Logger.logException(className, "getcountrcodefromip", e);
                loadFurther(cName, "", null);
            }
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"errorMessage", "" + errorMessage});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + new SessionManager(mcontext).getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_FAILED", mcontext);
        if (requestCode == RequestCode.IP_LOOK_UP) {
            try {
                JSONObject jsonObject = new JSONObject(AppSharedPrefSettings.getAppidLookup(mcontext));
                // A failed first step never set cName, so the stored country code is used here.
                loadFurther(AppUtilities.getCountryCode(mcontext).toLowerCase(), "", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == RequestCode.APP_IP_LOOK_UP) {
            try {
                JSONObject jsonObject = new JSONObject(AppSharedPrefSettings.getAppidLookup(mcontext));
                // Here cName still holds the country found by the IP lookup, so the stored config
                // is used with that country.
                loadFurther(cName, "", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
