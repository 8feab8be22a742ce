/*
 * Carries one KPI event's names and data and builds the event JSON titled kpi, with the time
 * stamped when the JSON is built rather than when the model is filled.
 */
package com.soltelin.gamesjackpot.Model;

import android.content.Context;

import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class KPImodel {
    public String kpiName;
    public String kpi;
    public JSONObject data;

    /**
     * The event object sent under eventObject: title "kpi", the names, the time and the data.
     */
    public static JSONObject getKPImodelJSONobject(Context context, KPImodel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", "kpi");
            jsonObject.put("kpiName", model.kpiName);
            jsonObject.put("kpi", model.kpi);
            // A JSONException stops the build, and the partly filled object is still returned.
            jsonObject.put("timeStamp", AppUtilities.getCurrentTime());
            jsonObject.put("data", model.data);
        } catch (JSONException e) {
            Logger.logException("KPImodel", "getKPImodelJSONobject", e);
        }
        return jsonObject;
    }
}
