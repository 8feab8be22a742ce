/*
 * Retrofit service interface. Each method's annotation fixes the HTTP verb and URL, and its
 * parameters become query strings, headers or a JSON body. Calling a method only builds a Call,
 * and nothing is sent until that Call is executed or enqueued. Every annotated URL is absolute, so
 * these requests ignore the Retrofit instance's base URL. The exception is getAppIpLookUpInfoNew,
 * which takes its full address at call time. Most methods return a Gson JsonElement and leave
 * parsing to the caller, but claimJackpot returns Call<String>, so the Retrofit instance needs a
 * converter that can produce a String.
 */
package com.soltelin.gamesjackpot.Retrofit.call;

import static com.soltelin.gamesjackpot.Retrofit.WebAPI.BASE_URL;
import static com.soltelin.gamesjackpot.Retrofit.WebAPI.BASE_URL_GAMEZINE;
import static com.soltelin.gamesjackpot.Retrofit.WebAPI.IP_LOOK_UP;

import com.google.gson.JsonElement;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The interface Api call.
 */
public interface ApiCall {

    /**
     * Gets ip look up info.
     *
     * @return the ip look up info
     */
    @GET(IP_LOOK_UP)
    Call<JsonElement> getIpLookUpInfo(@Query("COUNTRY_LOOKUP") String countryCode);


    @POST(BASE_URL + "getAppInfoByPackgeName")
    Call<JsonElement> getAppIpLookUpInfo(@Query("uid") String uid, @Body HashMap<String, String> map);

    @POST
    Call<JsonElement> getAppIpLookUpInfoNew(@Url() String hostUrl, @Query("uid") String p, @Body HashMap<String, String> map);

    @POST(BASE_URL_GAMEZINE + "getCustomerInfo")
    Call<JsonElement> getAllJackpot();

    /**
     * All claim data travels as headers and no body is sent, and ApiTask always fills
     * winner_msisdn with an empty string.
     */
    @POST(BASE_URL_GAMEZINE + "updateCustomerInfo")
    Call<String> claimJackpot(@Header("extra") String extra,
                              @Header("winner_uid") String uid,
                              @Header("winner_msisdn") String msisdn,
                              @Header("jid") String jid);

    @GET(BASE_URL + "getRandomNumberForSpiner")
    Call<JsonElement> getSpinValue(@Query("bid") String bid);


    /**
     * Here uid is sent as a header, unlike bid in getSpinValue, which goes in the query string.
     */
    @POST(BASE_URL + "getAppAccountDetail")
    Call<JsonElement> getTransactions(@Header("uid") String uid);

    @POST(BASE_URL + "getCoinsConvertHistory")
    Call<JsonElement> getCoinTransactions(@Header("uid") String uid);

    @POST(BASE_URL_GAMEZINE + "getWinnerList")
    Call<JsonElement> getJackpotCardWinnerList();


    @POST(BASE_URL + "getLeaderCoinsWinnerList")
    Call<JsonElement> getMaxCoinWinnerList();


    @POST(BASE_URL + "saveCoinsConvertHistory")
    Call<JsonElement> saveConversationHistory(@Body HashMap<String, String> map);


    @GET(BASE_URL + "getMessage")
    Call<JsonElement> getDynamicLanguage();

    @POST(BASE_URL + "getTopCashEarners")
    Call<JsonElement> getTopCashEarnerList();

    /**
     * This method and getAddGoldCardTransactions post to the same endpoint with the same body
     * shape, so only the request code ApiTask attaches tells their results apart.
     */
    @POST(BASE_URL + "saveAppAccountDetail")
    Call<JsonElement> getAddTransactions(@Body HashMap<String, String> map);

    @POST(BASE_URL + "saveAppAccountDetail")
    Call<JsonElement> getAddGoldCardTransactions(@Body HashMap<String, String> map);

    /**
     * ApiTask sends nine different operations through this one method, and they differ only in map
     * contents and request code.
     */
    @POST(BASE_URL + "saveAppTokenData")
    Call<JsonElement> getCoinData(@Body HashMap<String, String> map);

}
