/*
 * Builds the ApiCall proxy once per instance from the Retrofit object held by MainBaseApplication,
 * then offers one method per operation. Each method creates its Call, enqueues it at once with an
 * ApiCallBack carrying that operation's RequestCode, and returns the Call so the caller can cancel
 * it. The result arrives later through the listener, not through the return value. Several methods
 * hit the same endpoint, so the request code is the only thing a shared listener can use to tell
 * which operation finished. The returned Call is already enqueued, and Retrofit throws if execute
 * or enqueue is called on it again.
 */
package com.soltelin.gamesjackpot.Retrofit.task;

import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Retrofit.ApiCallBack;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Retrofit.call.ApiCall;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The type Api task.
 */
public class ApiTask {
    /**
     * Retrofit service proxies hold no per-request state, so this one is reused for every request
     * this instance issues.
     */
    private final ApiCall apiCall;


    /**
     * Instantiates a new Api task.
     */
    public ApiTask() {
        // MainBaseApplication must already be able to supply a Retrofit instance, or the
        // constructor cannot build the proxy.
        Retrofit retrofit = MainBaseApplication.getRetrofitInstance();
        apiCall = retrofit.create(ApiCall.class);
    }

    /**
     * Get ip look up info call.
     *
     * @param lookUpTxt the look up txt
     * @param listner   the listner
     * @return the call
     */
    public Call<?> getIpLookUpInfo(String lookUpTxt, OnApiResponseListner listner) {
        // A raw Call lets any listener type be attached, but the JsonElement body is not checked
        // against the listener's type parameter.
        Call call = apiCall.getIpLookUpInfo(lookUpTxt);
        call.enqueue(new ApiCallBack(listner, RequestCode.IP_LOOK_UP));
        return call;
    }

    public Call<?> getDynamicLanguage(OnApiResponseListner listner) {
        Call call = apiCall.getDynamicLanguage();
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_DYNAMIC_MESSAGE));
        return call;
    }

    public Call<?> getSpinValue(String bid, OnApiResponseListner listner) {
        // bid travels in the query string of a GET request.
        Call call = apiCall.getSpinValue(bid);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_SPIN_VALUE));
        return call;
    }

    public Call<?> getAppIpLookUpInfo(String url, String uid, HashMap<String, String> map, OnApiResponseListner listner) {
        // This uses the @Url variant, so url should be a full address, and a relative url would be
        // resolved against the Retrofit base URL.
        Call call = apiCall.getAppIpLookUpInfoNew(url, uid, map);
        call.enqueue(new ApiCallBack(listner, RequestCode.APP_IP_LOOK_UP));
        return call;
    }

    public Call<?> getTransactions(String uid, OnApiResponseListner listner) {
        // uid is sent as a header, not as a query string or body.
        Call call = apiCall.getTransactions(uid);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_TRANSACTIONS));
        return call;
    }

    public Call<?> getCoinTransactions(String uid, OnApiResponseListner listner) {
        Call call = apiCall.getCoinTransactions(uid);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_COIN_TRANSACTIONS));
        return call;
    }

    public Call<?> saveConversationHistory(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.saveConversationHistory(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_CONVERSTION_HISTORY));
        return call;
    }

    public Call<?> getAddTransactions(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getAddTransactions(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_ADD_TRANSACTIONS));
        return call;
    }

    public Call<?> getAddGoldCardTransactions(HashMap<String, String> map, OnApiResponseListner listner) {
        // Same endpoint and body shape as getAddTransactions, so only
        // GET_ADD_GOLD_CARD_TRANSACTIONS distinguishes this result in the listener.
        Call call = apiCall.getAddGoldCardTransactions(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_ADD_GOLD_CARD_TRANSACTIONS));
        return call;
    }

    public Call<?> getCoinData(HashMap<String, String> map, OnApiResponseListner listner) {
        // This method and the eight after it post through the same ApiCall method to the same
        // endpoint, so the map contents and request code are all that differ between them.
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_SAVE_TOKEN));
        return call;
    }

    public Call<?> sendFirebaseToken(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SEND_FIREBASE_TOKEN));
        return call;
    }

    public Call<?> saveAppData(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_APP_DATA));
        return call;
    }

    public Call<?> saveFavs(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_FAV));
        return call;
    }

    public Call<?> saveTime(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_TIME));
        return call;
    }

    public Call<?> saveAppTokenData(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_APP_TOKEN_DATA));
        return call;
    }

    public Call<?> saveCashCoinsData(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.SAVE_CASH_COIN_DATA));
        return call;
    }

    public Call<?> redeemCash(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        call.enqueue(new ApiCallBack(listner, RequestCode.REDEEM_CASH));
        return call;
    }

    public Call<?> saveDailySpinTime(HashMap<String, String> map, OnApiResponseListner listner) {
        Call call = apiCall.getCoinData(map);
        // The tag is SPIN_TIME_UPDATE, so the listener must check that constant rather than one
        // named after this method.
        call.enqueue(new ApiCallBack(listner, RequestCode.SPIN_TIME_UPDATE));
        return call;
    }

    public Call<?> getTopCashEarnerList(OnApiResponseListner listner) {
        Call call = apiCall.getTopCashEarnerList();
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_TOP_CASH_WINNER_LIST));
        return call;
    }

    public Call<?> getJackpotCardWinnerList(OnApiResponseListner listner) {
        Call call = apiCall.getJackpotCardWinnerList();
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_JACKPOT_CARD_WINNER_LIST));
        return call;
    }

    public Call<?> getMaxCoinWinnerList(OnApiResponseListner listner) {
        Call call = apiCall.getMaxCoinWinnerList();
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_MAX_COIN_WINNER_LIST));
        return call;
    }

    public Call<?> claimJackpot(String extra,
                                String uid,
                                String jid,
                                OnApiResponseListner listner) {
        // winner_msisdn is always sent empty, and callers have no way to supply it through this
        // method.
        Call call = apiCall.claimJackpot(extra, uid, "", jid);
        // The listener receives a String body for this request, not the JsonElement every other
        // method here produces.
        call.enqueue(new ApiCallBack(listner, RequestCode.CLAIM_JACKPOT));
        return call;
    }

    public Call<?> getAllJackpot(OnApiResponseListner listner) {
        // Sends a POST that carries no parameters, headers or body.
        Call call = apiCall.getAllJackpot();
        call.enqueue(new ApiCallBack(listner, RequestCode.GET_JACKPOT_LIST));
        return call;
    }


}
