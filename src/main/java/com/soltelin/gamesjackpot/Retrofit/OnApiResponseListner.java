package com.soltelin.gamesjackpot.Retrofit;

public interface OnApiResponseListner<T> {
    /**
     * Called when the api call completes successfully.
     *
     * @param response    the response
     * @param request     the request
     * @param responseCode the response code
     */
    void onResponseComplete(T response, int request, int responseCode);

    void onResponseError(String errorMessage, int request, int responseCode);
}
