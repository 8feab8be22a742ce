/*
 * Static helpers for connectivity checks, fonts, dialogs and toasts, reading models from shared
 * preferences, and sending analytics events. Most analytics calls share static state held
 * elsewhere: `SDKconfig.appInstallModel`, `SDKconfig.firebaseAnalytics`, `BootUpActivity.fblogger`
 * and `MainBaseApplication.lastKPI`. An event is stored as the `eventObject` of the shared install
 * model, serialized to JSON, and passed to the `SDKconfig` singleton. This happens either on the
 * caller's thread (`kochava`) or in an `AsyncTask` (`sendEventAnalytics*`). `sendEventAnalytics`
 * and `sendEventAnalyticsInstall` do nothing until `SDKconfig.appInstallModel` is set, while
 * `kochava` builds a fallback model itself.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Model.AppDataSklModel;
import com.soltelin.gamesjackpot.Model.AppInstallModel;
import com.soltelin.gamesjackpot.Model.CountryCodeModel;
import com.soltelin.gamesjackpot.Model.KPImodel;
import com.soltelin.gamesjackpot.Model.OperatorDetailsModel;
import com.soltelin.gamesjackpot.Model.UserDetailsModel;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtilities {
    /**
     * Tag passed to `Logger` by every catch block in this class, so log entries name this class.
     */
    public static String className = "AppUtilities";

    /**
     * True only when an active network exists and reports itself connected; a network that is
     * still connecting counts as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
            return true;
        else
            return false;
    }

    /**
     * Creates the Firebase instance lazily and caches it in the static `SDKconfig` field, so later
     * calls reuse it. `getInstance` runs outside the try, so a failure there reaches the caller,
     * while failures in `logEvent` are only logged.
     */
    public static void sendFirebaseAnalytics(Context mcontext, String kpi) {
        if (SDKconfig.firebaseAnalytics == null) {
            SDKconfig.firebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
        }

        try {
            Bundle bundle = new Bundle();
            // The event name is repeated as a "kpi" parameter, so the name can also be read as a
            // parameter value.
            bundle.putString("kpi", kpi);
            SDKconfig.firebaseAnalytics.logEvent(kpi, bundle);
        } catch (Exception e) {
            Logger.logException(className, "sendFirebaseAnalytics", e);
        }

    }

    /**
     * Loads a font from the assets folder through the application context; `path` is relative to
     * assets. `createFromAsset` throws when the font cannot be loaded, and nothing here catches
     * it.
     */
    public static Typeface applyTypeFace(Context context, String path) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
    }

    /**
     * The spans split the joined text at the first text's length. For example, "Hi" plus "There"
     * gives the first font over 0–2 and the second over 2–7. With exclusive-exclusive flags, text
     * inserted at a span's edge does not take that span's font.
     */
    public static Spannable applyTwoFontsForSingleText(String firstText, Typeface firstFont, String secondText, Typeface secondFont) {
        Spannable sb = new SpannableString(firstText + secondText);
        sb.setSpan(new CustomTypefaceSpan("", firstFont), 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan("", secondFont), firstText.length(), firstText.length() + secondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Walks the view tree depth-first and sets the asset font on every `TextView` leaf, which
     * includes its subclasses. A new `Typeface` is created for each `TextView`. One exception ends
     * the rest of the walk, and that exception is logged.
     */
    public static void overrideFonts(final Context context, final View view, String path) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child, path);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), path));
            }
        } catch (Exception e) {
            Logger.logException(className, "overrideFonts", e);
        }
    }

    /**
     * Returns null when no app data is stored or when the stored JSON or the model constructor
     * fails; `model_name` is handed to `AppDataSklModel` unchanged.
     */
    public static AppDataSklModel getAppData(Context context, String model_name) {
        String appData = AppSharedPrefSettings.getAppData(context);
        if (!TextUtils.isEmpty(appData)) {
            try {
                JSONObject jsonObject = new JSONObject(appData);
                AppDataSklModel appDataSklModel = new AppDataSklModel(jsonObject, model_name);
                return appDataSklModel;
            } catch (Exception e) {
                Logger.logException(className, "getAppData", e);
            }
        }
        return null;
    }

    public static ArrayList<CountryCodeModel> getCountryCodeModelArrayByName(AppDataSklModel appMainDataSkl) {
        return new ArrayList<>();
    }


    public static CountryCodeModel getCountryCodeModelByName(String name, AppDataSklModel appMainDataSkl) {
        return null;
    }

    public static OperatorDetailsModel getOperatorModel(AppDataSklModel appMainDataSkl, String operator) {
        return null;
    }

    /**
     * Null when the stored user JSON is empty or is not valid JSON. The preference is read twice:
     * once to test it and once to parse it.
     */
    public static UserDetailsModel getUserModelData(Context context) {
        UserDetailsModel userDetailsModel = null;
        try {
            if (!TextUtils.isEmpty(AppSharedPrefSettings.getuserDetailsJSON(context))) {
                JSONObject jsonObject = new JSONObject(AppSharedPrefSettings.getuserDetailsJSON(context));
                userDetailsModel = new UserDetailsModel(jsonObject);
            }
        } catch (JSONException e) {
            Logger.logException(className, "getUserModelData", e);
        }
        return userDetailsModel;
    }

    public static void showAlertDialog(Context mContext, String title, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        // The dialog cannot be cancelled by back or an outside tap, so the single Dismiss button
        // is the only way to close it.
        dialogBuilder.setMessage(message)
                .setCancelable(false)
                .setNeutralButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = dialogBuilder.create();
        alert.setTitle(title);
        // When the foreground flag is false, the dialog is built but never shown, so the alert is
        // lost rather than queued.
        if (BootUpActivity.isAppInForeground) {
            alert.show();
        }
    }

    public static void sendEventKochava(Context context, JSONObject rawDataObject, String event_name) {
    }

    /**
     * Each `dataList` entry is read as {key, value}. Pairs with an empty value are left out of the
     * JSON. The KPI name gets the prefix "GJ_KCH_"; for example, "PIN_SENT" becomes
     * "GJ_KCH_PIN_SENT". This name is sent to Firebase, then to internal analytics synchronously
     * on the calling thread.
     */
    public static void kochava(ArrayList<String[]> dataList, String kpi, Context context) {
        try {
            String event_name = "GJ_KCH_" + kpi;
            JSONObject rawDataObject = new JSONObject();
            String app_name = "";
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Every entry needs at least two elements; a shorter array throws, and the
                    // outer catch then drops the whole event.
                    if (!TextUtils.isEmpty(dataList.get(i)[1])) {
                        rawDataObject.put(dataList.get(i)[0], dataList.get(i)[1]);
                    }
                    app_name = app_name + dataList.get(i)[0] + " : " + dataList.get(i)[1] + ";";
                }
            }
            sendFirebaseAnalytics(context, event_name);


            KPImodel kpImodel = new KPImodel();
            // Both the display name and the sent name are set to the prefixed event name.
            kpImodel.kpiName = event_name;
            kpImodel.kpi = event_name;

            if (SDKconfig.appInstallModel == null) {
                // Until start-up resolves the app id and country (SDKconfig.initAppModel), events
                // carry a model built with a fixed app id and country.
                SDKconfig.appInstallModel = getAppInstallModel(context, "6002", "in");
            }
            kpImodel.data = rawDataObject;
            // The shared model's `eventObject` is overwritten for each event, so it is serialized
            // on the next line before another event can replace it.
            SDKconfig.appInstallModel.eventObject = KPImodel.getKPImodelJSONobject(context, kpImodel);
            sendInternalAnalytics(AppInstallModel.getAppInstallModelJSONobject(SDKconfig.appInstallModel, context), event_name);

        } catch (Exception e) {
            Logger.logException(className, "kochava", e);
        }
    }

    /**
     * Forwards the JSON and the event name to the `SDKconfig` singleton on the calling thread;
     * callers that must stay off the main thread use `SendAnalyticsInBackground`.
     */
    public static void sendInternalAnalytics(JSONObject rawDataObject, String event_name) {
        //---------------Internal Analytics---------------

        SDKconfig sdkObject = SDKconfig.getSDKconfigInstance();
        sdkObject.sdkTracking(rawDataObject, event_name);
    }


    /**
     * Same as `sendInternalAnalytics`, but routed to `sdkTrackingInstall`.
     */
    public static void sendInternalAnalyticsInstall(JSONObject rawDataObject, String event_name) {
        //---------------Internal Analytics---------------

        SDKconfig sdkObject = SDKconfig.getSDKconfigInstance();
        sdkObject.sdkTrackingInstall(rawDataObject, event_name);
    }


    /**
     * Generates a random UUID on the first call and stores it. Later calls return the stored
     * value, so the ID stays stable across launches while the preference exists.
     */
    public static String userTrackingID(Context context) {
        String userTrackingID = AppSharedPrefSettings.getTrackingUuid(context);
        if (TextUtils.isEmpty(userTrackingID)) {
            UUID uuid = UUID.randomUUID();
            userTrackingID = uuid.toString();
            AppSharedPrefSettings.setTrackingUuid(context, userTrackingID);
        }
        return userTrackingID;
    }

    /**
     * If there is no install model or no KPI model, the event is dropped without logging. The JSON
     * is built on the calling thread, so the task sends a snapshot unaffected by later
     * `eventObject` changes.
     */
    public static void sendEventAnalytics(KPImodel kpImodel, Context context) {
        if (SDKconfig.appInstallModel != null && kpImodel != null) {
            MainBaseApplication.lastKPI = kpImodel.kpiName;
            SDKconfig.appInstallModel.eventObject = KPImodel.getKPImodelJSONobject(context, kpImodel);
            new SendAnalyticsInBackground(context, AppInstallModel.getAppInstallModelJSONobject(SDKconfig.appInstallModel, context), kpImodel.kpi).execute();
        }
    }

    /**
     * `timeStampUNIX` holds epoch milliseconds as text. Because the difference is absolute, future
     * times count too. For example, with `minutes`=5 and a stamp 3 minutes old, 180000 < 300000
     * gives true; exactly 300000 gives false. Non-numeric input is logged and returns false.
     */
    public static boolean isSmsAvailable(String timeStampUNIX, int minutes) {
        boolean status = false;
        try {
            Date date = new Date(Long.parseLong(timeStampUNIX));
            long startHTime = date.getTime();
            Date currentDate = new Date();
            long diffInms = Math.abs(currentDate.getTime() - startHTime);
            long min = TimeUnit.MINUTES.toMillis(minutes);
            if (diffInms < min) {
                status = true;
            }
        } catch (Exception e) {
            Logger.logException(className, "isSmsAvailable", e);
        }
        return status;
    }

    /**
     * Returns "wifi", "mobile", "no network" when there is no active network, or "unknown" for any
     * other network type or on exception.
     */
    public static String checkNetworkStatus(Context context) {
        String networkStatus = "";

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkStatus = "wifi";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkStatus = "mobile";
                } else {
                    networkStatus = "unknown";
                }
            } else {
                networkStatus = "no network";
            }

            return networkStatus;
        } catch (Exception e) {
            Logger.logException(className, "checkNetworkStatus", e);
        }
        return "unknown";
    }

    /**
     * Collects device and app details into a new install model. As side effects, it stores
     * `ANDROID_ID` and "m_" plus the carrier name in preferences. Any exception discards the
     * partial model, so the caller receives a model holding only `appID` and never null.
     */
    public static AppInstallModel getAppInstallModel(Context mContext, String appID, String countryCode) {
        AppInstallModel appInstallModel = null;
        try {
            String UUID = AppUtilities.userTrackingID(mContext);
            String ANDROID_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            AppSharedPrefSettings.setANDROID_ID(mContext, ANDROID_ID);
            String osVersion = android.os.Build.VERSION.RELEASE;
            int version = android.os.Build.VERSION.SDK_INT;

            String DeviceManufacturer = android.os.Build.MANUFACTURER;
            String DeviceMode = android.os.Build.MODEL;
            String DeviceName = DeviceManufacturer + "_" + DeviceMode;
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = manager.getNetworkOperatorName();
            AppSharedPrefSettings.setCarrierHLRName(mContext, "m_" + carrierName);
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String versionName = pInfo.versionName;
            appInstallModel = new AppInstallModel();
            appInstallModel.appId = appID;
            appInstallModel.appVersion = versionName;
            appInstallModel.carrierName = carrierName;
            appInstallModel.countryCode = countryCode;
            appInstallModel.deviceName = DeviceName;
            appInstallModel.network = checkNetworkStatus(mContext);
            appInstallModel.sdkVersion = version + "";
            appInstallModel.userTrackingId = UUID;
            appInstallModel.googleId = ANDROID_ID;
            // The first non-loopback IPv4 address found, or "" when there is none.
            appInstallModel.ipAddress = getIPAddress(true);
            appInstallModel.osVersion = osVersion;
            appInstallModel.appInstallTime = getCurrentTime();
            // `getDirection` returns "" when no direction matches, so lower-casing is still safe
            // from null here.
            String direction = getDirection(mContext);
            appInstallModel.direction = direction.toLowerCase();
        } catch (Exception e) {
            Logger.logException(className, "getAppInstallModel", e);
            appInstallModel = null;
        }
        if (appInstallModel == null) {
            appInstallModel = new AppInstallModel();
            appInstallModel.appId = appID;
        }
        return appInstallModel;
    }

    /**
     * Scans interfaces and their addresses in enumeration order and returns the first non-loopback
     * address of the requested family. An address is treated as IPv4 when it has no ':'. An IPv6
     * result loses its zone suffix and is upper-cased; for example, "fe80::1%wlan0" becomes
     * "FE80::1". Returns "" when nothing matches or on exception.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String sAddr = inetAddress.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(className, "ipaddress", e);
        }
        return "";
    }

    /**
     * Tries in order the SIM country, network country, resource locale and default locale, each
     * upper-cased to match the ISO list. The first three are returned only if `isValidCountryCode`
     * accepts them; the default-locale value is returned unchecked. For example, an empty SIM code
     * and network "ae" give "AE".
     */
    public static String getCountryCode(Context context) {
        String country = "";
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMgr != null) {
                country = telephonyMgr.getSimCountryIso().toUpperCase();
                if (!TextUtils.isEmpty(country) && isValidCountryCode(country)) {
                    return country;
                } else if (!TextUtils.isEmpty(telephonyMgr.getNetworkCountryIso()))
                    country = telephonyMgr.getNetworkCountryIso().toUpperCase();
                // If the SIM code is non-empty but invalid and the network code is empty,
                // `country` still holds the SIM value here, fails again, and falls through to the
                // locale.
                if (!TextUtils.isEmpty(country) && isValidCountryCode(country)) {
                    return country;
                }
            }

            country = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            if (!TextUtils.isEmpty(country) && isValidCountryCode(country)) {
                return country;
            } else
                country = Locale.getDefault().getCountry().toUpperCase();

        } catch (Exception e) {
            Logger.logException(className, "getCountryCode", e);
        }
        return country;
    }

    /**
     * Linear, case-sensitive scan of the two-letter upper-case codes from
     * `Locale.getISOCountries`, so callers must upper-case before calling.
     */
    private static boolean isValidCountryCode(String countryCode) {
        String[] validCountryCodes = Locale.getISOCountries();
        for (String validCode : validCountryCodes) {
            if (countryCode.equals(validCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True means the value counts as missing: null, empty, or the literal "null" in any case. For
     * example, "NULL" gives true, while a single space gives false.
     */
    public static boolean checkValue(String objValue) {
        if ((objValue == null) || (objValue.length() == 0) || (objValue.toLowerCase().equalsIgnoreCase("null"))) {
            return true;
        } else {
            return false;
        }
    }

    public static void facebookAnalytics(Context mContext, JSONObject rawDataObject, String event_name) {

        // Only these three event names, compared case-insensitively, reach the Facebook logger;
        // every other name is ignored.
        if (event_name.toLowerCase().equalsIgnoreCase("kpi_pin_sent")
                || event_name.toLowerCase().equalsIgnoreCase("kpi_s_sms_sent_success")
                || event_name.toLowerCase().equalsIgnoreCase("kpi_pin_verify_success")) {

            // The logger is created once and kept in a static field on `BootUpActivity` for reuse.
            if (BootUpActivity.fblogger == null) {
                BootUpActivity.fblogger = AppEventsLogger.newLogger(mContext);
            }
            // "kpi_pin_sent" records a registration event; the other two names record a purchase
            // of 0.5 in US dollars.
            if (event_name.toLowerCase().equalsIgnoreCase("kpi_pin_sent")) {
                BootUpActivity.fblogger.logEvent("fb_mobile_complete_registration");
            } else {
                BootUpActivity.fblogger.logPurchase(new BigDecimal(0.5), Currency.getInstance(Locale.US));
            }

            // Every accepted event is also logged under its own name with the prefix "fb_event_".
            BootUpActivity.fblogger.logEvent("fb_event_" + event_name);
        }

    }

    public static void appsflyerAnalytics(Context mContext, JSONObject rawDataObject, String event_name) {
    }

    public static void branchioAnalytics(Context mContext, JSONObject rawDataObject, String event_name) {
    }

    /**
     * Formats the current instant in UTC with milliseconds and a numeric zone, so the offset part
     * is always "+0000". The English locale keeps the digits ASCII. Returns "" on failure.
     */
    public static String getCurrentTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String DateWithTime = sdf.format(new Date());
            return DateWithTime;
        } catch (Exception e) {
            Logger.logException(className, "getCurrentTime", e);
        }
        return "";
    }


    public static void showToastMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // A non-empty skip-user preference tints the toast background red; otherwise it is green.
        // In both cases the message text is white.
        if (!TextUtils.isEmpty(AppSharedPrefSettings.getSkipUSer(context))) {
            toastView.getBackground().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
        } else {
            toastView.getBackground().setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
        }
        TextView text = toastView.findViewById(android.R.id.message);
        text.setTextColor(context.getResources().getColor(R.color.white));
        toast.show();
    }

    /**
     * Sends one KPI event off the main thread using the JSON snapshot taken when the task was
     * created. The "title" key is added before the internal analytics call, so that call receives
     * it.
     */
    public static class SendAnalyticsInBackground extends AsyncTask<Void, Void, Void> {
        Context context;
        JSONObject rawDataObject;
        String kpi_name;


        public SendAnalyticsInBackground(Context mcontext,
                                         JSONObject mrawDataObject,
                                         String kpi) {

            this.context = mcontext;
            this.rawDataObject = mrawDataObject;
            this.kpi_name = kpi;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                AppUtilities.sendEventKochava(context, rawDataObject, kpi_name);
                rawDataObject.put("title", "kpi");
                AppUtilities.sendInternalAnalytics(rawDataObject, kpi_name);

            } catch (Exception e) {
                Logger.logException(className, "SendAnalyticsInBackground", e);
            }
            return null;
        }
    }

    /**
     * Install-event counterpart of `SendAnalyticsInBackground`, which routes to
     * `sdkTrackingInstall`.
     */
    public static class SendAnalyticsInBackgroundInstall extends AsyncTask<Void, Void, Void> {
        Context context;
        JSONObject rawDataObject;
        String kpi_name;


        public SendAnalyticsInBackgroundInstall(Context mcontext,
                                                JSONObject mrawDataObject,
                                                String kpi) {

            this.context = mcontext;
            this.rawDataObject = mrawDataObject;
            // `sendEventAnalyticsInstall` has already trimmed and lower-cased the KPI, so "
            // Install " becomes "KCH_EVENT_install".
            this.kpi_name = "KCH_EVENT_" + kpi;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                AppUtilities.sendEventKochava(context, rawDataObject, kpi_name);
                rawDataObject.put("title", "kpi");
                AppUtilities.sendInternalAnalyticsInstall(rawDataObject, kpi_name);
                AppUtilities.appsflyerAnalytics(context, rawDataObject, kpi_name);

            } catch (Exception e) {
                Logger.logException(className, "SendAnalyticsInBackground", e);
            }
            return null;
        }
    }

    /**
     * Like `sendEventAnalytics`, but the KPI is normalized before sending, and a missing install
     * model is recorded with `Logger.logStep` rather than dropped silently.
     */
    public static void sendEventAnalyticsInstall(KPImodel kpImodel, Context context) {
        if (SDKconfig.appInstallModel != null && kpImodel != null) {
            MainBaseApplication.lastKPI = "";
            MainBaseApplication.lastKPI = kpImodel.kpiName;
            SDKconfig.appInstallModel.eventObject = KPImodel.getKPImodelJSONobject(context, kpImodel);
            SendAnalyticsInBackgroundInstall sendAnalyticsInBackground = new SendAnalyticsInBackgroundInstall(context, AppInstallModel.getAppInstallModelJSONobject(SDKconfig.appInstallModel, context), kpImodel.kpi.trim().toLowerCase());
            sendAnalyticsInBackground.execute();
        } else {
            Logger.logStep(className, "sendEventAnalytics", "appInstallModel is null");
        }
    }

    /**
     * Copies each top-level key into the bundle as a string through `getString`, so numbers and
     * nested objects become text. An error stops the loop, and the keys copied so far are still
     * returned.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();

        try {
            Iterator iter = jsonObject.keys();

            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            }
        } catch (Exception e) {
            Logger.logException(className, "jsonToBundle", e);
        }
        return bundle;
    }


    public static OperatorDetailsModel getOperatorObject(String operator, AppDataSklModel appMainDataSkl) {
        return null;
    }


    /**
     * Case-insensitive lookup from a two-letter country code to a fixed app ID. For example, "IN"
     * gives "3002"; an unlisted code gives "".
     */
    public static String getCountryAppId(String countryCode) {
        String appId = "";

        if (countryCode.equalsIgnoreCase("ae")) {
            appId = "3001";
        } else if (countryCode.equalsIgnoreCase("in")) {
            appId = "3002";
        } else if (countryCode.equalsIgnoreCase("eg")) {
            appId = "3003";
        } else if (countryCode.equalsIgnoreCase("lk")) {
            appId = "3004";
        } else if (countryCode.equalsIgnoreCase("kz")) {
            appId = "3005";
        } else if (countryCode.equalsIgnoreCase("qa")) {
            appId = "3006";
        } else if (countryCode.equalsIgnoreCase("ke")) {
            appId = "3007";
        } else if (countryCode.equalsIgnoreCase("ps")) {
            appId = "3008";
        } else if (countryCode.equalsIgnoreCase("lb")) {
            appId = "3009";
        } else if (countryCode.equalsIgnoreCase("iq")) {
            appId = "3010";
        } else if (countryCode.equalsIgnoreCase("id")) {
            appId = "3011";
        } else if (countryCode.equalsIgnoreCase("za")) {
            appId = "3012";
        } else if (countryCode.equalsIgnoreCase("kw")) {
            appId = "3013";
        } else if (countryCode.equalsIgnoreCase("hn")) {
            appId = "3014";
        } else if (countryCode.equalsIgnoreCase("ni")) {
            appId = "3015";
        } else if (countryCode.equalsIgnoreCase("py")) {
            appId = "3016";
        } else if (countryCode.equalsIgnoreCase("pl")) {
            appId = "3017";
        } else if (countryCode.equalsIgnoreCase("bh")) {
            appId = "3018";
        } else if (countryCode.equalsIgnoreCase("om")) {
            appId = "3021";
        }


        return appId;
    }

    /**
     * Reads the "clickid" query parameter and falls back to "clickId"; values that `checkValue`
     * treats as missing are skipped. For example, "…?clickId=abc" gives "abc". Android `Uri`
     * throws on query lookups for non-hierarchical URIs, and the catch turns that into "".
     */
    public static String getClickID(String url) {
        String clickID = "";
        if (!checkValue(url)) {
            try {
                Uri myUri = Uri.parse(url);
                if (myUri != null) {
                    String lowerCaseParam = myUri.getQueryParameter("clickid");
                    if (!checkValue(lowerCaseParam)) {
                        clickID = lowerCaseParam;
                    } else {
                        String camelCaseParam = myUri.getQueryParameter("clickId");
                        if (!checkValue(camelCaseParam)) {
                            clickID = camelCaseParam;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(className, "getClickID", e);
                clickID = "";
            }

        }

        return clickID;
    }

    /**
     * Uses the same pattern as `getCurrentTime`, but formats in the device's default time zone, so
     * the offset varies. On failure, it returns the raw millisecond number as text.
     */
    public static String getDateTimeFromLong(long timestamp) {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(timestamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.ENGLISH);
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            Logger.logException(className, "getDateTimeFromLong", e);
            return timestamp + "";

        }
    }

    /**
     * Returns true when no check date is stored, or when the stored date differs from today's
     * "yyyy-MM-dd" in the device's time zone. It returns false only when today's date is already
     * stored.
     */
    public static boolean checkedStatusToday(Context mContext) {
        boolean checkedStatusDone = false;
        if (checkValue(AppSharedPrefSettings.getUserSubStatusCheckDate(mContext))) {
            checkedStatusDone = true;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(new Date());
            if (!currentDate.equalsIgnoreCase(AppSharedPrefSettings.getUserSubStatusCheckDate(mContext))) {
                checkedStatusDone = true;
            }

        }

        return checkedStatusDone;
    }


    /**
     * `extraThree` is parsed as a JSON array of objects with "countrycode" and "rate". The first
     * object whose trimmed code matches `currencyCode` case-insensitively wins, and its rate is
     * returned, or "" if it has none. Returns "" when there is no data, no match, or a parse
     * error.
     */
    public static String getRate(String currencyCode) {
        String rate = "";
        if (BootUpActivity.appMainDataSkl != null && !checkValue(BootUpActivity.appMainDataSkl.extraThree)) {
            try {
                JSONArray jsonArray = new JSONArray(BootUpActivity.appMainDataSkl.extraThree);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null && jsonObject.length() > 0 && jsonObject.has("countrycode")) {
                            String countryCode = jsonObject.optString("countrycode");
                            if (!checkValue(countryCode) && countryCode.toLowerCase().trim().equalsIgnoreCase(currencyCode.toLowerCase().trim())) {
                                rate = jsonObject.optString("rate");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(className, "getrate", e);
            }

        }

        return rate;
    }




    /**
     * Maps the configuration's layout direction to its constant's name; `getAppInstallModel`
     * lower-cases the result, for example to "layout_direction_rtl". Returns "" when no branch
     * matches or on exception.
     */
    public static String getDirection(Context context){
        String direction="";
        try {


    if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        direction = "LAYOUT_DIRECTION_RTL";
    } else if((context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR)){
        direction = "LAYOUT_DIRECTION_LTR";
    }
    else if((context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_INHERIT)){
        direction = "LAYOUT_DIRECTION_INHERIT";
    }
    else if((context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LOCALE)){
        direction = "LAYOUT_DIRECTION_LOCALE";
    }

        } catch (Exception e) {
            Logger.logException(className, "getDirection", e);
        }


        return direction;
    }

    /**
     * Wraps the message in a new exception so Crashlytics records it as a non-fatal issue. The
     * recorded stack trace therefore points to this method, not to the caller's problem.
     */
    public static void sendCustomExecLog(String exec){
            try {
                // Non-fatal
                throw new Exception(exec);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
    }



}
