/*
 * Adapts a Retrofit callback to an OnApiResponseListner and tags every outcome with the request
 * code given at construction, so one listener can tell calls apart. A 2xx response passes the
 * parsed body and HTTP status to onResponseComplete, and any other response passes the status
 * message and status to onResponseError. Transport failures have no HTTP status, so they report
 * 1111 when BaseAppCompactActivity.isInternet is false, 2222 for one exact exception message, and
 * 3333 otherwise. A null listener turns every path into a no-op.
 */
package com.soltelin.gamesjackpot.Retrofit;

import com.soltelin.gamesjackpot.Controller.BaseAppCompactActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallBack implements Callback {
    private OnApiResponseListner onApiResponseListner;
    /**
     * Passed back unchanged to the listener in every callback, whether the call succeeded or
     * failed.
     */
    private int requestCode = 0;

    public ApiCallBack(OnApiResponseListner onApiResponseListner, int requestCode) {
        this.onApiResponseListner = onApiResponseListner;
        this.requestCode = requestCode;

    }

    @Override
    public void onResponse(Call call, Response response) {
        if (isSuccessfull(response)) {
            if (onApiResponseListner != null) {
                onApiResponseListner.onResponseComplete(response.body(), requestCode, response.code());
            }
        } else if (onApiResponseListner != null) {
            // Concatenating with an empty string turns a null status message into the text "null"
            // instead of passing null.
            onApiResponseListner.onResponseError("" + response.message(), requestCode, response.code());
        }
    }

    private boolean isSuccessfull(Response response) {
        if (response.isSuccessful()) {
            return true;
        } else {
            response.code();
            return false;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The flag is read only on failure, so a response that did arrive is reported normally
        // even when the flag is false.
        if (!BaseAppCompactActivity.isInternet) {
            if (onApiResponseListner != null) {
                onApiResponseListner.onResponseError("No internet connection found.", requestCode, 1111);
            }
        } else {
            // Only this exact message text maps to 2222, and any other text, even a near match,
            // falls through to 3333.
            if (onApiResponseListner != null && "HTTP 204 had non-zero Content-Length: 29".equals(t.getMessage())) {
                onApiResponseListner.onResponseError("Data not found.", requestCode, 2222);
            } else {
                if (onApiResponseListner != null) {
                    onApiResponseListner.onResponseError("" + t.getMessage(), requestCode, 3333);
                }
            }
        }
    }
}
