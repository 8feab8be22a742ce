// Stand-in for the Facebook SDK's Graph API request. A "me" request answers, on the main thread,
// with the profile that the signed-in token carries: id, name and email.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A "me" request is answered from the token's own id, name and email with no network call, unlike
 * the real SDK, which queries the Graph API; the parameters are stored but ignored.
 */
public class GraphRequest {
    private AccessToken accessToken;
    private GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        GraphRequest request = new GraphRequest();
        request.accessToken = accessToken;
        request.callback = callback;
        return request;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject profile = null;
                if (accessToken != null) {
                    profile = new JSONObject();
                    try {
                        profile.put("id", accessToken.getUserId());
                        profile.put("name", accessToken.getName());
                        profile.put("email", accessToken.getEmail());
                    } catch (JSONException e) {
                        profile = null;
                    }
                }
                if (callback != null) {
                    callback.onCompleted(profile, new GraphResponse(profile));
                }
            }
        });
    }
}
