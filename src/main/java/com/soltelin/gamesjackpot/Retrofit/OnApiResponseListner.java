package com.soltelin.gamesjackpot.Retrofit;

public interface OnApiResponseListner<T> {
    /**
     * Called when the api call completes successfully.
     *
     * @param response    the response
     * @param request     the request
     * @param responsecde the response cde
     */
    void onResponseComplete(T response, int request, int responsecde);

    void onResponseError(String str, int request, int responsecde);
}
