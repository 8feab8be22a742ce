package com.soltelin.gamesjackpot.Model;

import org.json.JSONObject;

/**
 * The app config for a country, read from the app config JSON (see
 * ConstantsValues.APP_SKELETON_JSON for its shape).
 */
public class AppDataSklModel {
    public String appId;
    public String appName;
    public String countryCode;
    public boolean isSubscribed;
    public String updatedTime;
    public String flowType;
    public String operatorCode;
    public String extraThree;
    public int mobileLenght;

    /**
     * The given country code stands when the JSON has none.
     */
    public AppDataSklModel(JSONObject jsonObject, String countryCode) {
        appId = jsonObject.optString("appId");
        appName = jsonObject.optString("appName");
        this.countryCode = jsonObject.optString("countryCode");
        if (this.countryCode.isEmpty()) {
            this.countryCode = countryCode;
        }
        isSubscribed = jsonObject.optBoolean("isSubscribed");
        updatedTime = jsonObject.optString("updatedTime");
        flowType = jsonObject.optString("flowType");
        operatorCode = jsonObject.optString("operatorCode");
        extraThree = jsonObject.optString("extraThree");
        mobileLenght = jsonObject.optInt("mobLength");
    }
}
