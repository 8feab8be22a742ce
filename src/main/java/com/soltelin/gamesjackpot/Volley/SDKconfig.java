/*
 * Sends the game app's backend requests through Volley. initSDK stores the application context,
 * creates the MyVolleySingleton queue holder and sets up FirebaseAnalytics. initAppModel then
 * stores the app id that later request bodies carry. Each request method builds a POST, GET or
 * PUT, gives it a fixed timeout (one attempt, except the tracking calls, which retry three times),
 * turns off caching and adds it to the shared queue. Results reach
 * VolleyResponseInterface.onResponse as (body, null) or (null, error), with array and string
 * bodies wrapped in a JSONObject. Many URLs get a query suffix made of a tag, the lowercased
 * package name, the tracking uuid and a stored link value.
 */
package com.soltelin.gamesjackpot.Volley;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.Interface.SDKcallbacks;
import com.soltelin.gamesjackpot.Model.AppInstallModel;
import com.soltelin.gamesjackpot.Retrofit.task.ApiTask;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in static fields, so the instance from getSDKconfigInstance only serves as a
 * receiver for the instance methods further down; static and instance methods read the same
 * mcontext, appId and queue holder.
 */
public class SDKconfig {


    /**
     * Log tag passed to Logger.logException and Logger.logStep; it evaluates to the simple class
     * name.
     */
    public static String className = SDKconfig.class.getSimpleName();
    /**
     * Application context captured by initSDK; URL suffixes, preference reads and the ANDROID_ID
     * lookup all go through it, so initSDK must run before any request method that builds a suffix
     * or reads preferences.
     */
    public static Context mcontext;
    /**
     * Filled lazily by getSDKconfigInstance and returned unchanged on every later call.
     */
    public static SDKconfig sdkconfig;
    /**
     * Cached install model; initAppModel replaces it whenever it accepts an id, while
     * getAppInstallModel only fills it when it is still null.
     */
    public static AppInstallModel appInstallModel;
    /**
     * Created on the first getApiTask call and reused afterwards.
     */
    private static ApiTask apiTask;
    /**
     * Set by initAppModel even when the id is rejected, and copied into the appId or aid key of
     * several bodies; while it is null, org.json's put removes those keys instead of sending a
     * null value.
     */
    private static String appId;
    /**
     * Receiver for loadCallbacks; only initSDK assigns it.
     */
    private static SDKcallbacks sdKcallbacks;
    /**
     * Lazy accessor: the first call builds an ApiTask and every later call returns that same
     * object.
     */
    public static ApiTask getApiTask(){

        if(apiTask == null)
            apiTask = new ApiTask();
        return  apiTask;
    }
    /**
     * Shared analytics handle; initSDK creates it once and reuses it on later calls, and
     * initAppModel writes user properties into it.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Must be called before everything else. Each call creates a new MyVolleySingleton and
     * replaces the callbacks, so requests made afterwards go to the newest queue holder and
     * results of loadCallbacks go to the newest receiver.
     */
    public static void initSDK(Context context, SDKcallbacks sdKcallback) {
        try {
            // getApplicationContext() keeps the static field from holding an activity that was
            // passed in as the context.
            mcontext = context.getApplicationContext();


            // All request methods read this field when they are called, so a request made before
            // initSDK has nothing to queue on.
            myVolleySingleton = new MyVolleySingleton(mcontext);
            sdKcallbacks = sdKcallback;

            if(firebaseAnalytics == null)
                firebaseAnalytics = FirebaseAnalytics.getInstance(mcontext);
            // The package name is lowercased, matching the lowercased package in every URL suffix.
            // Steps run in order inside one try, so a failure is only logged and leaves later
            // steps undone; for example, if getInstance throws, the queue and callbacks are
            // already stored but no user property is written.
            firebaseAnalytics.setUserProperty("package",context.getPackageName().toLowerCase());

        } catch (Exception e) {
            Logger.logException(className,"initSDK",e);
        }
    }

    /**
     * Reads mcontext and firebaseAnalytics, so initSDK must run first. The id is stored before it
     * is checked, so a rejected id is still what later bodies carry. When AppUtilities.checkValue
     * returns true the id counts as invalid, and the failure callback receives the message
     * "Invalid app id" instead of a URL. Otherwise the install model is rebuilt and the id, the
     * app version and a user tracking id are pushed to analytics.
     */
    public static void initAppModel(String apid,String ccode)
    {
        appId = apid;
        if(!AppUtilities.checkValue(apid)) {
            appInstallModel = AppUtilities.getAppInstallModel(mcontext, apid, ccode);
            firebaseAnalytics.setUserProperty("sdk_app_id",apid);

            // appVersion is read from the model just built, so this step depends on
            // AppUtilities.getAppInstallModel returning an object.
            firebaseAnalytics.setUserProperty("app_version",appInstallModel.appVersion);
            firebaseAnalytics.setUserId(AppUtilities.userTrackingID(mcontext));
        }
        else
            loadCallbacks(false,"Invalid app id");
    }
    /**
     * Routes a result to the SDKcallbacks given to initSDK: true goes to onSuccess, false to
     * onFailed. The string is passed through unchanged, so it may be a URL or a plain message such
     * as the one initAppModel sends.
     */
    public static void loadCallbacks(boolean isSuccess,String url)
    {
        if(isSuccess)
        {
            sdKcallbacks.onSuccess(url);
        }
        else
            sdKcallbacks.onFailed(url);
    }
    /**
     * Holder of the Volley request queue that every request method below adds to; it stays null
     * until initSDK runs.
     */
    private static MyVolleySingleton myVolleySingleton;
    /**
     * Posts {appId, updatedTime} to the fixed app-info endpoint with one 15 s attempt. A dataTime
     * flagged by AppUtilities.checkValue is replaced with "", so the updatedTime key is still
     * sent, only empty.
     */
    public static void fetchAppDataJsonDatabyUrl(String dataTime, final VolleyResponseInterface volleyResponseInterface) {
        try {

            if(AppUtilities.checkValue(dataTime))
                dataTime = "";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId",appId);
            jsonObject.put("updatedTime",dataTime);
            // The two listeners adapt Volley's split callbacks to the single
            // VolleyResponseInterface. Success passes (response, null) and failure passes (null,
            // error), so callers tell the cases apart by which argument is null. Every JSON
            // request method below follows this contract.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest
           (Request.Method.POST,
                    "https://pay.example/gateway/getStagingAppInfo",
                    jsonObject,
                    new Response.Listener<JSONObject>(){
                        @Override
                        public void onResponse(JSONObject response) {
                            volleyResponseInterface.onResponse(response, null);
                        }
                    },
                    new Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            volleyResponseInterface.onResponse(null, error);

                        }
                    });
            // DefaultRetryPolicy(15000, 0, …) allows one attempt with a 15 s timeout. With zero
            // retries the backoff multiplier is never applied, and a slow server produces a
            // TimeoutError through onErrorResponse.
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // With caching off, each call goes to the network and its response is not kept for
            // reuse.
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            // Any exception while building the body or the request, such as a null queue holder
            // before initSDK, is only logged. The request is then not queued and the callback is
            // never invoked, so callers must not wait on it forever; the same holds for every
            // try-wrapped method here.
            Logger.logException(className,"fetchAppDataJsonDatabyUrl",e);
        }
    }
    /**
     * Starts the PIN flow for a phone number. It posts the number with country, operator, biller,
     * service and partner fields plus the stored hash key, and hlrCall. The URL gets the pin_sent
     * suffix: for example, package "Com.Game.App", uuid "u1" and link "L" add
     * "?pin_sent-com.game.app-u1-L" after the fixed path.
     */
    public static void sendMSISDN(String billerid,String serviceType,String serviceid,String cCode,String msisdn,boolean hlr,String operatorCode,String partnerName, final VolleyResponseInterface volleyResponseInterface) {

        try {
            // The suffix is read from preferences on every call, so a changed tracking uuid or
            // link shows up in the next request.
            String strURL = "https://pay.example/gateway/sendOTPWitHLRForStaging"
                    +"?"+"pin_sent"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            // Defaults apply only when checkValue flags a value: billerId becomes "1" and
            // serviceType becomes "game". The other fields are sent as given, and org.json drops
            // any that are null.
            if(AppUtilities.checkValue(billerid))
                billerid = "1";
            if(AppUtilities.checkValue(serviceType))
                serviceType = "game";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId",appId);
            jsonObject.put("countryCode",cCode);
            jsonObject.put("msisdn",msisdn);
            // Stored as a JSON boolean true/false, not as a string.
            jsonObject.put("hlrCall",hlr);
            jsonObject.put("source",AppSharedPrefSettings.getFacebookLink(mcontext));
            jsonObject.put("operatorCode",operatorCode);
            jsonObject.put("billerId",billerid);
            jsonObject.put("serviceid",serviceid);
            jsonObject.put("serviceType",serviceType);
            jsonObject.put("partner",partnerName);
            jsonObject.put("devicetype","android");
            // The hash key is read from preferences at call time. resendMSISDN sends the same
            // value; verifyPinMSISDN does not send it.
            jsonObject.put("hashkey", AppSharedPrefSettings.getHasHkey(mcontext));

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            strURL,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            // One attempt with an 80 s timeout, much longer than the 25 s used by verifyPinMSISDN
            // and resendMSISDN. A timeout is reported once as a VolleyError, with no retry.
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendMSISDN",e);
        }
    }
    /**
     * Posts the user profile to the caller's URL. uid and fb_id both carry user_id, countryCode is
     * always "in", and g_id is the device's Settings.Secure.ANDROID_ID. Coins, referrer_id and
     * cash are optional: TextUtils.isEmpty skips null or "", so those keys are left out. For
     * example, Coins "10" with cash "" sends extrathree:"10" and no cash key.
     */
    public static void saveAppTokenData(String user_id,String msisdn,String name,String email,String Coins,String referrer_id,String cash,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("msisdn", msisdn);
            // name and email are put even when empty; an empty string is sent as "", while a null
            // is removed by org.json.
            jsonObject.put("extraone", name);
            jsonObject.put("extratwo",email);
            if(!TextUtils.isEmpty(Coins))
                jsonObject.put("extrathree",Coins);
            jsonObject.put("countryCode","in");
            // Unlike the gateway calls, this body uses the key aid for the app id.
            jsonObject.put("aid",appId);
            jsonObject.put("fb_id",user_id);
            // Read through mcontext at call time, so it needs initSDK to have run.
            jsonObject.put("g_id",Settings.Secure.getString(mcontext.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            if(!TextUtils.isEmpty(referrer_id))
                jsonObject.put("extrafour",referrer_id);
            if(!TextUtils.isEmpty(cash))
                jsonObject.put("cash",cash);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            // Same single 80 s attempt as the other save calls. An exception here or above is
            // logged under the tag "sendToken", and no callback follows.
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Sends only uid and the coin count, under extrathree, the same key saveAppTokenData uses for
     * coins. Unlike there, an empty Coins is still sent as "", and only a null one drops the key.
     */
    public static void saveAppData(String user_id,String Coins,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("extrathree",Coins);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Posts uid and the favourite value to the caller's URL. The value goes as one string, so any
     * list format is up to the caller.
     */
    public static void saveFavs(String user_id,String fav,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("favourite",fav);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Sends uid plus the time string under extrafive, a key no other method here writes.
     */
    public static void saveTime(String user_id,String time,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("extrafive",time);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Same shape as saveTime, but the time goes under the key on the next line instead of
     * extrafive, so the two timestamps stay in separate fields.
     */
    public static void saveDailySpinTime(String user_id,String time,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("paytm_id",time);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Posts only {uid} and hands the server's JSON object back unchanged; nothing in the reply is
     * read here.
     */
    public static void getCoinData(String user_id,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Posts the push device token together with a caller-supplied g_id. saveAppTokenData, by
     * contrast, reads g_id from ANDROID_ID itself.
     */
    public static void sendFirebaseToken(String fb_id,String device_token,String mUrl,String g_id, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",fb_id);
            jsonObject.put("device_token",device_token);
            jsonObject.put("g_id",g_id);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Records one coin action. Argument order differs from key order: the second argument,
     * extratwo, goes to extratwo and the fourth, extraone, goes to extraone, so callers must match
     * arguments by name, not by position.
     */
    public static void addCoinTransactions(String fb_id,String extratwo,String action,String extraone,String extrathree,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",fb_id);
            jsonObject.put("action",action);
            jsonObject.put("extraone",extraone);
            jsonObject.put("extratwo",extratwo);
            jsonObject.put("extrathree",extrathree);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Sends coins (under extrathree) and cash together, so both values reach the server in one
     * request instead of two separate saves.
     */
    public static void saveCashCoinsData(String user_id,String Coins,String cash,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("extrathree",Coins);
            jsonObject.put("cash",cash);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Posts uid and the cash amount as the given string; no amount check is made here.
     */
    public static void redeemCash(String user_id,String cash,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",user_id);
            jsonObject.put("cash",cash);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Adds a conversion history entry. total, status and extraThree go under camel-cased keys
     * (extraOne, extraTwo, extraThree), and extraFour is always "". JSON keys are case-sensitive,
     * so these are different fields from the lowercase extraone and extrathree of the other save
     * calls.
     */
    public static void saveCoinsConvertHistory(String fb_id,String msisdn,String action,String coins,String cash,String total,String status,String extraThree,String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid",fb_id);
            jsonObject.put("msisdn",msisdn);
            jsonObject.put("action",action);
            jsonObject.put("coins",coins);
            jsonObject.put("cash",cash);
            jsonObject.put("extraOne",total);
            jsonObject.put("extraTwo",status);
            jsonObject.put("extraThree",extraThree);
            jsonObject.put("extraFour","");

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            mUrl,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Fetches a JSON array with a POST that has no body; the user id travels in a uid request
     * header instead. The array is wrapped so the callback still receives a JSONObject: a reply of
     * [{"a":1}] reaches the caller as {"response":[{"a":1}]}.
     */
    public static void getCoinHistory(final String fb_id,final String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JsonArrayRequest jsonObjReq = new JsonArrayRequest
                    (Request.Method.POST,
                            mUrl,
                            null,
                            new Response.Listener<JSONArray>(){
                                @Override
                                public void onResponse(JSONArray response) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        // If put throws, the exception is logged and the
                                        // still-empty object is passed on, so the callback fires
                                        // on every successful reply.
                                        jsonObject.put("response",response);
                                    } catch (JSONException e) {
                                        Logger.logException(className,"getCoinHistory|"+mUrl,e);
                                    }
                                    volleyResponseInterface.onResponse(jsonObject, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            }) {
                        // Replaces Volley's default empty header map, so uid is the only custom
                        // header sent. fb_id is final so the anonymous subclass can capture it.
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("uid", fb_id);
                            return params;
                        }
                    };
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Same request shape as getCoinHistory: a body-less POST, a uid header and the array wrapped
     * under "response". Only the URL the caller passes differs.
     */
    public static void getCashHistory(final String fb_id,final String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {
            JsonArrayRequest jsonObjReq = new JsonArrayRequest
                    (Request.Method.POST,
                            mUrl,
                            null,
                            new Response.Listener<JSONArray>(){
                                @Override
                                public void onResponse(JSONArray response) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("response",response);
                                    } catch (JSONException e) {
                                        // The log tag names getCoinHistory here too, so log
                                        // entries from both history calls carry the same label.
                                        Logger.logException(className,"getCoinHistory|"+mUrl,e);
                                    }
                                    volleyResponseInterface.onResponse(jsonObject, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("uid", fb_id);
                            return params;
                        }
                    };
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }
    /**
     * Body-less POST that returns an array wrapped under "response". Unlike the two history calls,
     * it adds no custom headers.
     */
    public static void getJackpotCardWinnerList(final String mUrl, final VolleyResponseInterface volleyResponseInterface) {

        try {

            JsonArrayRequest jsonObjReq = new JsonArrayRequest
                    (Request.Method.POST,
                            mUrl,
                            null,
                            new Response.Listener<JSONArray>(){
                                @Override
                                public void onResponse(JSONArray response) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("response",response);
                                    } catch (JSONException e) {
                                        Logger.logException(className,"getCoinHistory|"+mUrl,e);
                                    }
                                    volleyResponseInterface.onResponse(jsonObject, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);

                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"sendToken",e);
        }
    }

    /**
     * Second step of the PIN flow: posts the number and the entered pin with the same biller and
     * service defaults as sendMSISDN. It leaves out countryCode, operatorCode, hlrCall and
     * hashkey, and tags the URL pin_verify.
     */
    public static void verifyPinMSISDN(String billerid,String serviceType,String serviceid,String msisdn,String pin,String partner, final VolleyResponseInterface volleyResponseInterface) {
        try {
            if(AppUtilities.checkValue(billerid))
                billerid = "1";
            if(AppUtilities.checkValue(serviceType))
                serviceType = "game";
            // Here the defaults are applied before the URL is built, while sendMSISDN builds its
            // URL first. The suffix uses none of those parameters, so the order does not change
            // the result.
            String strURL = "https://pay.example/gateway/verifyOTPForStaging"
                    +"?"+"pin_verify"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId",appId);
            jsonObject.put("msisdn",msisdn);
            jsonObject.put("pin",pin);
            jsonObject.put("source",AppSharedPrefSettings.getFacebookLink(mcontext));
            jsonObject.put("billerId",billerid);
            jsonObject.put("serviceid",serviceid);
            jsonObject.put("serviceType",serviceType);
            jsonObject.put("devicetype","android");
            jsonObject.put("partner",partner);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            strURL,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            // One 25 s attempt, shorter than the 80 s of sendMSISDN.
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"verifyPinMSISDN",e);
        }
    }
    /**
     * Repeats the PIN send with the same body as sendMSISDN minus hlrCall. It tags the URL
     * pin_resent and allows one 25 s attempt.
     */
    public static void resendMSISDN(String billerid,String serviceType,String serviceid,String cCode,String msisdn,String operatorCode,String partnerName, final VolleyResponseInterface volleyResponseInterface) {
        try {
            if(AppUtilities.checkValue(billerid))
                billerid = "1";
            if(AppUtilities.checkValue(serviceType))
                serviceType = "game";
            String strURL = "https://pay.example/gateway/resendOTPForStaging"
                    +"?"+"pin_resent"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId",appId);
            jsonObject.put("countryCode",cCode);
            jsonObject.put("msisdn",msisdn);
            jsonObject.put("source",AppSharedPrefSettings.getFacebookLink(mcontext));
            jsonObject.put("operatorCode",operatorCode);
            jsonObject.put("billerId",billerid);
            jsonObject.put("serviceid",serviceid);
            jsonObject.put("serviceType",serviceType);
            jsonObject.put("devicetype","android");
            jsonObject.put("partner",partnerName);
            jsonObject.put("hashkey", AppSharedPrefSettings.getHasHkey(mcontext));

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST,
                            strURL,
                            jsonObject,
                            new Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(25000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className,"resendMSISDN",e);
        }
    }
    /**
     * Fire-and-forget event report: posts the given JSON as UTF-8 text to the tracking endpoint,
     * with kpi as the URL tag. The success listener ignores the reply and failures are only
     * logged, so callers learn nothing about delivery.
     */
    public static void sdkTracking(JSONObject jsonObject,final String kpi)
    {
        try {
            // Serialized once, up front. If toString() returns null or "", getBody sends no body;
            // an empty object still serializes as "{}" and is sent.
            final  String requestBody = jsonObject.toString();
            String strURL = "http://tracking.example/track/sdktracking"
                    +"?"+kpi+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            // Logs the full URL, suffix included, before the request is queued.
            Logger.logStep(className,"sdktracking",strURL);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new com.android.volley.Response.Listener<String>(){
                @Override
                public void onResponse(String response) {

                }
            }
                    , new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors, including a timeout after the last retry, are logged with the kpi so
                    // a failed event can be matched to its tag.
                    Logger.logException(className, "sdkTracking| "+kpi,error);

                }
            }) {

                // Without this, Volley would declare a form-encoded body; the override marks the
                // payload as JSON.
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // Supplies the prebuilt JSON bytes in place of the parameter encoding
                // StringRequest would otherwise use.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return TextUtils.isEmpty(requestBody) ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        Logger.logException(className, "sdkTracking| "+kpi,uee);
                        return null;
                    }
                }

                // Only the HTTP status code is passed on as the response.
                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String responseString = "";
                    if (response != null) {
                        // For example, a 204 reply with no content still parses, since the body is
                        // never read, and is delivered as "204".
                        responseString = String.valueOf(response.statusCode);
                    }
                    return com.android.volley.Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Tracking is the only place with retries. Three retries with backoff multiplier 1
            // double the timeout each time, 30, 60, 120 and 240 s, for up to four attempts before
            // the error listener logs.
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);
        } catch (Exception e) {

            Logger.logException(className, "sdkTracking|"+kpi,e);

        }
    }
    /**
     * Same request as sdkTracking, except that a successful reply sets the first-install flag in
     * preferences. A failed or timed-out request leaves the flag as it was.
     */
    public static void sdkTrackingInstall(JSONObject jsonObject,final String kpi)
    {
        try {
            final  String requestBody = jsonObject.toString();
            String strURL = "http://tracking.example/track/sdktracking"
                    +"?"+kpi+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            Logger.logStep(className,"sdktracking",strURL);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, strURL, new com.android.volley.Response.Listener<String>(){
                @Override
                public void onResponse(String response) {
                    // Runs only when Volley reports success, which its network layer gives for a
                    // 2xx status; the status text returned by parseNetworkResponse is not checked
                    // here.
                    AppSharedPrefSettings.setFirstInstall_Branchio(mcontext,true);
                }
            }
                    , new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only logged; the flag stays unchanged, so the install event is not marked as
                    // sent.
                    Logger.logException(className, "sdkTracking| "+kpi,error);

                }
            }) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        return TextUtils.isEmpty(requestBody) ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        Logger.logException(className, "sdkTracking| "+kpi,uee);
                        return null;
                    }
                }

                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    String responseString = "";
                    if (response != null) {
                        responseString = String.valueOf(response.statusCode);
                    }
                    return com.android.volley.Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Same 30/60/120/240 s retry schedule as sdkTracking. Because of the retries, the
            // server can receive the same install event more than once if an earlier attempt was
            // handled but its reply did not arrive in time.
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(30000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);
        } catch (Exception e) {
            Logger.logException(className, "sdkTracking|"+kpi,e);

        }
    }

    /**
     * Returns the cached model and builds it from apid and ccode only when none exists. Once
     * cached, the arguments are ignored: a second call with another id returns the first model. If
     * building throws, the error is logged and the current value, which may be null, is returned.
     */
    public static AppInstallModel getAppInstallModel(String apid,String ccode){
        try {
            if(appInstallModel == null)
                appInstallModel = AppUtilities.getAppInstallModel(mcontext,apid,ccode);
        } catch (Exception e) {
            Logger.logException(className, "getAppInstallModel", e);
        }
        return appInstallModel;

    }

    /**
     * Lazy holder for an instance used to call the non-static fetch methods; those methods only
     * use static state, so any instance behaves the same.
     */
    public static SDKconfig getSDKconfigInstance()
    {
        try {
            if(sdkconfig == null)
                sdkconfig = new SDKconfig();

        } catch (Exception e) {
            Logger.logException(className, "getSDKconfigInstance", e);
        }
        return sdkconfig;
    }
    /**
     * GETs the caller's URL with the CHECK_SUB_STATUS suffix and returns the raw text as
     * {"response": text}. "?" is always appended, so the URL must have no query string of its own:
     * "/status" becomes "/status?CHECK_SUB_STATUS-<package>-<uuid>-<link>".
     */
    public void fetchDatabyUrlString(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?" +"CHECK_SUB_STATUS"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    strURL,
                    new com.android.volley.Response.Listener<String>(){
                        @Override
                        public void onResponse(String response) {

                            // The text is not parsed here; a JSON reply arrives as a string value
                            // inside the wrapper, and the caller must parse it.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("response",response);
                            } catch (JSONException e) {
                                Logger.logException(className,"fetchDatabyUrlStringRESPONSE|"+url,e);
                            }
                            volleyResponseInterface.onResponse(jsonObject, null);
                        }
                    },
                    new com.android.volley.Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            volleyResponseInterface.onResponse(null, error);
                        }
                    });
            // One attempt with a 30 s timeout.
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);

            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchDatabyUrlString|"+url, e);
        }
    }
    /**
     * Plain GET of the URL as given, with no tracking suffix. The text is wrapped under the key
     * message, not response, so callers must read that key.
     */
    public void fetchDynamicMessage(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url,
                    new com.android.volley.Response.Listener<String>(){
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("message",response);
                            } catch (JSONException e) {
                                Logger.logException(className,"fetchDatabyUrlStringRESPONSE|"+url,e);
                            }
                            volleyResponseInterface.onResponse(jsonObject, null);
                        }
                    },
                    new com.android.volley.Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            volleyResponseInterface.onResponse(null, error);
                        }
                    });
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);

            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchDatabyUrlString|"+url, e);
        }
    }
    /**
     * POSTs with no body and sends the caller's map as the request headers; the reply text is
     * wrapped under response. The parameter is a raw HashMap, so the compiler does not check that
     * its keys and values are strings, and callers must supply String pairs.
     */
    public void fetchDatabyUrlStringUPDATEJACKPOT(final String url,final HashMap jsonObject, final VolleyResponseInterface volleyResponseInterface) {
        try {

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                   url,
                    new com.android.volley.Response.Listener<String>(){
                        @Override
                        public void onResponse(String response) {

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("response",response);
                            } catch (JSONException e) {
                                Logger.logException(className,"fetchDatabyUrlStringRESPONSE|"+url,e);
                            }
                            volleyResponseInterface.onResponse(jsonObject, null);
                        }
                    },
                    new com.android.volley.Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The caller hears about the error before it goes to Crashlytics; this
                            // is the only method here that reports failures there.
                            volleyResponseInterface.onResponse(null, error);
                            Crashlytics.logException(error);
                        }
                    }){
                // The given map is sent as request headers.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return jsonObject;
                }
            };
            // The longest timeout in this class: one attempt of 100 s.
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(100000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);

            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchDatabyUrlString|"+url, e);
        }
    }
    /**
     * GETs a JSON object with the COUNTRY_LOOKUP suffix; the null body argument makes
     * JsonObjectRequest send no content. The POST overload below shares this name but uses the
     * APPID_LOOKUP tag.
     */
    public void fetchJsonObjectDatabyUrlString(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?" +"COUNTRY_LOOKUP"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);

            JsonObjectRequest stringRequest = new JsonObjectRequest
                    (Request.Method.GET,
                            strURL,
                            null,
                            new com.android.volley.Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new com.android.volley.Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);

                                }
                            });
            // One attempt with a 15 s timeout; errors go back as (null, error).
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchJsonObjectDatabyUrlString|"+url, e);
        }
    }
    /**
     * POST overload: sends the given JSONObject as the body and tags the URL APPID_LOOKUP; a null
     * jsonObject means no body is sent.
     */
    public void fetchJsonObjectDatabyUrlString(final String url, JSONObject jsonObject, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?" +"APPID_LOOKUP"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, strURL,jsonObject,new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    volleyResponseInterface.onResponse(response, null);
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    volleyResponseInterface.onResponse(null, error);
                }
            });
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchJsonObjectDatabyUrlString|"+url, e);
        }
    }
    /**
     * GETs the status text with the KPI_MOBILE_NUMBER_HLR suffix and returns it, unparsed, under
     * response, with one 30 s attempt.
     */
    public void fetchHLRstatus(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?"+"KPI_MOBILE_NUMBER_HLR"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    strURL,
                    new com.android.volley.Response.Listener<String>(){
                        @Override
                        public void onResponse(String response) {

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("response",response);
                            } catch (JSONException e) {
                                Logger.logException(className,"fetchHLRstatus|"+url,e);
                            }
                            volleyResponseInterface.onResponse(jsonObject, null);
                        }
                    },
                    new com.android.volley.Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            volleyResponseInterface.onResponse(null, error);
                        }
                    });
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchDatabyUrlString|"+url, e);
        }
    }
    /**
     * GETs a JSON array tagged KPI_GAME_API_URL and wraps it under response, like the history
     * calls; its log tags reuse the fetchHLRstatus label.
     */
    public void fetchJsonArrayDatabyUrlString(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?" +"KPI_GAME_API_URL"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);

            JsonArrayRequest stringRequest = new JsonArrayRequest
                    (Request.Method.GET,
                            strURL,
                            null,
                            new com.android.volley.Response.Listener<JSONArray>(){
                                @Override
                                public void onResponse(JSONArray response) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("response",response);
                                    } catch (JSONException e) {
                                        Logger.logException(className,"fetchHLRstatus|"+url,e);
                                    }
                                    volleyResponseInterface.onResponse(jsonObject, null);
                                }
                            },
                            new com.android.volley.Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);

                                }
                            });
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchJsonObjectDatabyUrlString|"+url, e);
        }
    }
    /**
     * Same as fetchJsonArrayDatabyUrlString, but sends HTTP PUT with no body and the
     * KPI_JACKPOT_LOAD tag.
     */
    public void fetchJsonArrayDatabyUrlStringJackPOT(final String url, final VolleyResponseInterface volleyResponseInterface) {
        try {

            String strURL = url+"?" +"KPI_JACKPOT_LOAD"+"-"+mcontext.getPackageName().toLowerCase()+"-"+AppSharedPrefSettings.getTrackingUuid(mcontext)+"-"+AppSharedPrefSettings.getFacebookLink(mcontext);

            JsonArrayRequest stringRequest = new JsonArrayRequest
                    (Request.Method.PUT,
                            strURL,
                            null,
                            new com.android.volley.Response.Listener<JSONArray>(){
                                @Override
                                public void onResponse(JSONArray response) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("response",response);
                                    } catch (JSONException e) {
                                        Logger.logException(className,"fetchHLRstatus|"+url,e);
                                    }
                                    volleyResponseInterface.onResponse(jsonObject, null);
                                }
                            },
                            new com.android.volley.Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);

                                }
                            });
            stringRequest.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            stringRequest.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Logger.logException(className, "fetchJsonObjectDatabyUrlString|"+url, e);
        }
    }
    /**
     * Body-less POST of the URL as given, with no tracking suffix. It is the only request method
     * without a try/catch, so an exception while building or queuing, such as a null queue holder
     * before initSDK, reaches the caller instead of being logged.
     */
    public void fetchJacPotObjects(final String url, final VolleyResponseInterface volleyResponseInterface) {


        JsonArrayRequest stringRequest = new JsonArrayRequest
                ( Request.Method.POST,
                        url,
                        null,
                        new com.android.volley.Response.Listener<JSONArray>(){
                            @Override
                            public void onResponse(JSONArray response) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("response",response);
                                } catch (JSONException e) {
                                    Logger.logException(className,"fetchHLRstatus|"+url,e);
                                }
                                volleyResponseInterface.onResponse(jsonObject, null);
                            }
                        },
                        new com.android.volley.Response.ErrorListener(){
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                volleyResponseInterface.onResponse(null, error);

                            }
                        }){
            // Volley calls getHeaders when it sends the request, so winner_uid is the user id
            // stored in preferences at that moment, not when this method was called.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("winner_uid",AppSharedPrefSettings.getUserID(mcontext));
                return params;
            }
        };
        stringRequest.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        myVolleySingleton.addToRequestQueue(stringRequest);


    }
    /**
     * Static GET of a JSON object at the URL as given, with no suffix and one 15 s attempt; the
     * reply goes straight to the callback.
     */
    public static void getSpinValue(String url, final VolleyResponseInterface volleyResponseInterface) {

        try {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.GET,
                            url,
                            null,
                            new com.android.volley.Response.Listener<JSONObject>(){
                                @Override
                                public void onResponse(JSONObject response) {
                                    volleyResponseInterface.onResponse(response, null);
                                }
                            },
                            new com.android.volley.Response.ErrorListener(){
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    volleyResponseInterface.onResponse(null, error);
                                }
                            });
            jsonObjReq.setRetryPolicy( new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjReq.setShouldCache(false);
            myVolleySingleton.addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            Logger.logException(className, "fetchDatabyUrlString|"+url, e);
        }
    }
}
