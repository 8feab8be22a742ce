/*
 * Sends log events to the app's analytics. logException forwards one pipe-joined line through
 * AppUtilities.sendCustomExecLog. sendJSONDATA builds a JSON log record on a background task and
 * passes it to AppUtilities.sendInternalAnalytics. The shape of that record depends on shared
 * SDKconfig state: once both SDKconfig.appInstallModel and SDKconfig.mcontext are set, install and
 * device fields are sent with the event nested under eventObject; before that, only flat event
 * fields and a tracking id go out. findError turns a Volley error into a message string labelled
 * with its type.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.soltelin.gamesjackpot.Model.AppInstallModel;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import org.json.JSONObject;

public class Logger {

    public static String TAG = "GSDK";

    public static void logStep(final String classname, final String functionName, final String data) {
    }

    public static void logVolleyError(final String classname, final String functionName, VolleyError error) {
    }

    public static void logVolleyAuthFailureErrorError(final String classname, final String functionName, final String data) {
    }

    public static void logError(final String classname, final String functionName, final String data) {
    }

    public static void logData(final String classname, final String functionName, String data, Context mcontext) {
    }

    public static void logResponse(final String classname, final String functionName, String data) {
    }

    /**
     * Joins the three parts with '|', so class Utils, function load and message "timeout" give
     * "Utils|load|timeout"; an exception without a message contributes the text "null".
     */
    public static void logException(final String classname, final String functionName, Exception e) {
        AppUtilities.sendCustomExecLog(classname + "|" + functionName + "|" + e.getMessage());

    }

    /**
     * Branches are tested top to bottom and the first matching type wins, so NoConnectionError
     * stands before its parent NetworkError. A null error fails every test and then throws on
     * getMessage.
     */
    public static String findError(VolleyError error) {

        if (error instanceof TimeoutError) {
            return "TimeoutError - " + error.getMessage();
        } else if (error instanceof com.android.volley.AuthFailureError) {
            return "AuthFailureError - " + error.getMessage();
        } else if (error instanceof ServerError) {
            return "ServerError - " + error.getMessage();
        } else if (error instanceof NoConnectionError) {
            return "NoConnectionError - " + error.getMessage();
        } else if (error instanceof NetworkError) {
            return "NetworkError - " + error.getMessage();
        } else if (error instanceof ParseError) {
            return "ParseError - " + error.getMessage();
        }
        return "OtherVolleyError - " + error.getMessage();
    }

    
    /**
     * Each call starts its own task, so the caller returns before the record is built or sent.
     */
    public static void sendJSONDATA(String classname, String type, String functionName, String data, Context mcontext) {
        new CreateJsonModel(classname, type, functionName, data, mcontext).execute();
    }

    /**
     * Holds the arguments of one call so doInBackground can read them later; the task keeps
     * mcontext until it finishes.
     */
    public static class CreateJsonModel extends AsyncTask<Void, Void, JSONObject> {
        String classname;
        String type;
        String functionName;
        String data;
        Context mcontext;

        CreateJsonModel(String classname, String type, String functionName, String data, Context mcontext) {
            this.classname = classname;
            this.type = type;
            this.functionName = functionName;
            this.data = data;
            this.mcontext = mcontext;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Both shared SDKconfig values must be set for the full record; if either is
                // missing, the short record in the else branch is built instead.
                if (SDKconfig.appInstallModel != null && SDKconfig.mcontext != null) {
                    AppInstallModel appInstallModel = SDKconfig.appInstallModel;
                    jsonObject.put("appId", appInstallModel.appId);
                    jsonObject.put("sdkVersion", appInstallModel.sdkVersion);
                    jsonObject.put("appVersion", appInstallModel.appVersion);
                    jsonObject.put("deviceName", appInstallModel.deviceName);
                    jsonObject.put("ipAddress", appInstallModel.ipAddress);
                    jsonObject.put("userTrackingId", appInstallModel.userTrackingId);
                    jsonObject.put("network", appInstallModel.network);
                    // permission reads preferences through the task's own mcontext, while operator
                    // code, flow type, click id and Facebook link below read through
                    // SDKconfig.mcontext.
                    jsonObject.put("permission", AppSharedPrefSettings.getisPermissionGiven(mcontext));
                    jsonObject.put("carrierName", appInstallModel.carrierName);
                    jsonObject.put("operatorCode", AppSharedPrefSettings.getOperatorCode(SDKconfig.mcontext));
                    jsonObject.put("countryCode", appInstallModel.countryCode);
                    jsonObject.put("googleId", appInstallModel.googleId);
                    jsonObject.put("osVersion", appInstallModel.osVersion);
                    jsonObject.put("appInstallTime", appInstallModel.appInstallTime);
                    jsonObject.put("flowtype", AppSharedPrefSettings.getFlowType(SDKconfig.mcontext));
                    jsonObject.put("clickid", AppSharedPrefSettings.getClickID(SDKconfig.mcontext));
                    jsonObject.put("facebookid", AppSharedPrefSettings.getFacebookLink(SDKconfig.mcontext));

                    JSONObject eventObject = new JSONObject();
                    eventObject.put("title", "logs");
                    // Event strings are lowercased and trimmed, so " Utils " becomes "utils"; a
                    // null argument throws here, and the catch below then returns the object
                    // holding only the fields put so far.
                    eventObject.put("className", classname.toLowerCase().trim());
                    eventObject.put("type", type.toLowerCase().trim());
                    eventObject.put("timeStamp", AppUtilities.getCurrentTime());
                    eventObject.put("functionName", functionName.toLowerCase().trim());
                    eventObject.put("data", data.toLowerCase().trim());

                    // Writes the new event into the shared install model before copying it into
                    // the record, replacing the event stored by any earlier call.
                    appInstallModel.eventObject = eventObject;
                    jsonObject.put("eventObject", appInstallModel.eventObject);
                    jsonObject.put("direction", appInstallModel.direction);

                } else {
                    // Short record used before SDKconfig is ready: event fields sit at the top
                    // level rather than under eventObject, and the tracking id comes from
                    // AppUtilities.userTrackingID.
                    jsonObject.put("title", "logs");
                    jsonObject.put("className", classname.toLowerCase().trim());
                    jsonObject.put("type", type.toLowerCase().trim());
                    jsonObject.put("functionName", functionName.toLowerCase().trim());
                    jsonObject.put("data", data.toLowerCase().trim());
                    jsonObject.put("timeStamp", AppUtilities.getCurrentTime());
                    jsonObject.put("userTrackingId", AppUtilities.userTrackingID(mcontext));
                }
            } catch (Exception e) {

            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Hands the record to sendInternalAnalytics once the background step returns;
            // doInBackground returns a JSONObject on every path, including after a caught
            // exception.
            if (jsonObject != null) {
                AppUtilities.sendInternalAnalytics(jsonObject, "");
            }
        }
    }


}
