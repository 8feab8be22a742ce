/*
 * Callback that receives a JSON response or a Volley error.
 */
package com.soltelin.gamesjackpot.Volley;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface VolleyResponseInterface
{
    void onResponse(JSONObject response, VolleyError error);
}
