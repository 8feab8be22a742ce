/*
 * URL constants for several hosts. BASE_URL and BASE_URL_GAMEZINE prefix most endpoint paths,
 * IP_LOOK_UP is a complete address, and BASE_URL_MATRIX is a bare base. All of them are
 * compile-time constants, which is what lets ApiCall use BASE_URL, BASE_URL_GAMEZINE and
 * IP_LOOK_UP inside annotation values. ApiCall writes its other paths inline rather than using the
 * endpoint constants here, so a path edited here must also be edited in ApiCall's annotations.
 */
package com.soltelin.gamesjackpot.Retrofit;

/**
 * The type Web api.
 */
public class WebAPI {

    /**
     * An absolute address, so Retrofit sends this request to this host whatever base URL the
     * Retrofit instance was built with.
     */
    public static final String IP_LOOK_UP = "http://203.0.113.10/lookup/iplookupmobile";
    /**
     * Base path for API calls.
     */
    public static final String BASE_URL = "https://wap.app-host.example/api/";

    public static final String APP_IP_LOOK_UP = BASE_URL + "getAppInfoByPackgeName";


    public static final String SAVE_CONVERSTION_HISTORY = BASE_URL + "saveCoinsConvertHistory";
    public static final String GET_DYNAMIC_MESSAGE = BASE_URL + "getMessage";
    public static final String GET_TOP_CASH_WINNER_LIST = BASE_URL + "getTopCashEarners";
    public static final String GET_ADD_TRANSACTIONS = BASE_URL + "saveAppAccountDetail";


    /**
     * The jackpot list, claim and card-winner endpoints are built on this host, while the spin,
     * transaction and leaderboard endpoints use BASE_URL.
     */
    public static final String BASE_URL_GAMEZINE = "https://portal-host.example/portal/";
    public static final String GET_JACKPOT_LIST = BASE_URL_GAMEZINE + "getCustomerInfo";
    public static final String CLAIM_JACKPOT = BASE_URL_GAMEZINE + "updateCustomerInfo";
    public static final String GET_SPIN_VALUE = BASE_URL + "getRandomNumberForSpiner";
    public static final String GET_TRANSACTIONS = BASE_URL + "getAppAccountDetail";
    public static final String GET_COIN_TRANSACTIONS = BASE_URL + "getCoinsConvertHistory";
    public static final String GET_JACKPOT_CARD_WINNER_LIST = BASE_URL_GAMEZINE + "getWinnerList";
    public static final String GET_MAX_COIN_WINNER_LIST = BASE_URL + "getLeaderCoinsWinnerList";
    public static final String BASE_URL_MATRIX = "http://lookup-host.example/lookup/";

    /**
     * The same path that ApiCall.getCoinData posts to, which nine ApiTask operations share.
     */
    public static final String GET_SAVE_TOKEN = BASE_URL + "saveAppTokenData";


}
