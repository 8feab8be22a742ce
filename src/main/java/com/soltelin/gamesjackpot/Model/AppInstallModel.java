/*
 * Holds an install profile as public fields and turns it into the JSON payload for event tracking.
 * getAppInstallModelJSONobject copies the model's fields and mixes in five values read from stored
 * preferences at call time: permission flag, operator code, flow type, click id and Facebook link.
 * A JSONException stops filling partway, and the partly filled object is still returned.
 */
package com.soltelin.gamesjackpot.Model;

import android.content.Context;

import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The install profile sent with every tracked event, the latest event under eventObject.
 */
public class AppInstallModel {
    public String appId;
    public String appVersion;
    public String carrierName;
    public String countryCode;
    public String deviceName;
    public String network;
    public String sdkVersion;
    public String userTrackingId;
    public String googleId;
    public String ipAddress;
    public String osVersion;
    public String appInstallTime;
    public String direction;
    /**
     * Nested as it is, for example the object KPImodel.getKPImodelJSONobject builds.
     */
    public JSONObject eventObject;

    /**
     * The payload shape that Logger.CreateJsonModel builds for a full install profile.
     */
    public static JSONObject getAppInstallModelJSONobject(AppInstallModel model, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field leaves its key out, since JSONObject.put with a null value removes the
            // key.
            jsonObject.put("appId", model.appId);
            jsonObject.put("sdkVersion", model.sdkVersion);
            jsonObject.put("appVersion", model.appVersion);
            jsonObject.put("deviceName", model.deviceName);
            jsonObject.put("ipAddress", model.ipAddress);
            jsonObject.put("userTrackingId", model.userTrackingId);
            jsonObject.put("network", model.network);
            jsonObject.put("permission", AppSharedPrefSettings.getisPermissionGiven(context));
            jsonObject.put("carrierName", model.carrierName);
            jsonObject.put("operatorCode", AppSharedPrefSettings.getOperatorCode(context));
            jsonObject.put("countryCode", model.countryCode);
            jsonObject.put("googleId", model.googleId);
            jsonObject.put("osVersion", model.osVersion);
            jsonObject.put("appInstallTime", model.appInstallTime);
            // These three keys are all lower case (flowtype, clickid, facebookid), unlike the
            // camel-case keys around them; the receiving side must use these spellings.
            jsonObject.put("flowtype", AppSharedPrefSettings.getFlowType(context));
            jsonObject.put("clickid", AppSharedPrefSettings.getClickID(context));
            jsonObject.put("facebookid", AppSharedPrefSettings.getFacebookLink(context));
            jsonObject.put("eventObject", model.eventObject);
            jsonObject.put("direction", model.direction);
        } catch (JSONException e) {
            Logger.logException("AppInstallModel", "getAppInstallModelJSONobject", e);
        }
        return jsonObject;
    }
}
