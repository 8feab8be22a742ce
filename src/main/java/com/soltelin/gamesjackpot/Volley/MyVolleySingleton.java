package com.soltelin.gamesjackpot.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;

/**
 * The app's one Volley request queue. Every URL passes MainBaseApplication.rewriteUrl, so the
 * api.url setting points these calls at another host too.
 */
public class MyVolleySingleton {
    private static RequestQueue requestQueue;

    public MyVolleySingleton(Context context) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return MainBaseApplication.rewriteUrl(originalUrl);
                }
            })));
            requestQueue.start();
        }
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
