/*
 * Holds endpoint URLs as static string constants for subscription checks, number lookups, one-time
 * PIN sign-in, token storage, coin and jackpot records and winner lists, spread over several
 * hosts. Other code reads the fields directly. Many templates carry @-prefixed tokens such as
 * @msisdn, @opcode, @ref, @clickid, @countrycode and @packagename in the path or query, so the
 * caller must put real values in their place before sending a request.
 */
package com.soltelin.gamesjackpot.Utilities;

public class ApiCalls {
    public static final String makeHLRcall = "https://wap.paygate.example/mpay/getHlrLookUpByMdn/@msisdn";
    public static final String LK_checkSUB = "https://wap.paygate.example/mpay/checkSubscriptionStatus?serviceid=306&msisdn=@msisdn&partner=paygate ";
    public static final String LK_cg_page = "https://wap.paygate.example/mpay/mobitelHeUrl?serviceid=306&clickid=@clickid";


    public static final String API_appidLookup_text = "http://adsnetwork.example/app_json/@countrycode_@packagename.txt";
    public static final String API_GETMESSAGE = "https://wap.paygate.example/mpay/getMessage";

    public static final String ethisalat_LookUP = "https://wap.paygate.example/mpay/getSubscriberStatusByOperatorid/@msisdn/@opcode/1/GAME";
    public static final String bh_viva_LookUP = " https://wap.paygate.example/mpay/getSubscriberStatusByOperatorid/@msisdn/@opcode/1/GAME";
    public static final String checkUserSubStatus = "https://wap.paygate.example/mpay/getGlobalSubscriberStatus/@msisdn";
    public static final String Montio_lookup = "https://wap.paygate.example/mpay/getSubscriberStatusByOperatorid/@msisdn/@opcode/@ref/GAME";
    public static final String API_appidLookup = "https://wap.paygate.example/mpay/getAppInfoByPackgeName";

    public static final String ipLookUp = "http://adsnetwork.example/matrix/iplookupmobile";
    /**
     * Unlike ipLookUp, this ends in a slash, ready for a further path segment.
     */
    public static final String ipLookupRange = "http://adsnetwork.example/matrix/iplookup/";
    /**
     * Only the country code varies. The style and size segments are fixed.
     */
    public static final String API_countryFlag = "https://www.countryflags.io/@countrycode/flat/64.png";
    public static final String API_GetTransaction = "https://wap.paygate.example/mpay/getAppAccountDetail";
    public static final String API_SaveToken = "https://wap.paygate.example/mpay/saveAppTokenData";
    public static final String API_UpdateToken = "https://wap.paygate.example/mpay/updateAppTokenData";
    public static final String API_WinningTransaction = "http://gamehub.example/gamehub/getWinnerList";
    public static final String API_jackpotUpdate = "http://gamehub.example/gamehub/updateCustomerInfo";
    public static final String API_jackpotAll = "http://gamehub.example/gamehub/getCustomerInfo";
    public static final String API_AddTransaction = "https://wap.paygate.example/mpay/saveAppAccountDetail";
    public static final String API_CoinTransaction = "https://wap.paygate.example/mpay/saveCoinsConvertHistory";
    public static final String API_SpinValue = "https://wap.paygate.example/mpay/getRandomNumberForSpiner";

    public static final String API_GetCoinTransaction = "https://wap.paygate.example/mpay/getCoinsConvertHistory";
    public static final String API_JackpotCardWinnerList = "https://wap.paygate.example/mpay/getJackpotCardWinnerList";
    public static final String API_LeaderCoinsWinnerList = "https://wap.paygate.example/mpay/getLeaderCoinsWinnerList";
    public static final String API_TopCashEarners = "https://wap.paygate.example/mpay/getTopCashEarners";


    /**
     * Send, resend and verify cover the one-time PIN steps for a phone number.
     */
    public static final String sendMSISDN = "https://wap.paygate.example/mpay/sendOTPWitHLRForStaging";
    public static final String resendMSISDN = "https://wap.paygate.example/mpay/resendOTPForStaging";
    public static final String verifyPinMSISDN = "https://wap.paygate.example/mpay/verifyOTPForStaging";
    public static final String getAppInfo = "https://wap.paygate.example/mpay/getStagingAppInfo";

    public static final String LK_ussdcall = "https://wap.paygate.example/mpay/getUSSDforApp?serviceid=306&msisdn=@msisdn&partner=paygate";

}
