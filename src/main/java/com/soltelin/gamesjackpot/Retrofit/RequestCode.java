/*
 * Integer tags, one for each ApiTask operation, that ApiCallBack hands back with each result so a
 * shared listener can branch on which request finished. The values run from 101 to 123 with no
 * gaps or repeats. A new operation needs an unused value, because a repeated value would make two
 * requests indistinguishable to the listener.
 */
package com.soltelin.gamesjackpot.Retrofit;

public class RequestCode {

    public static final int IP_LOOK_UP = 101;
    public static final int APP_IP_LOOK_UP = 102;
    /**
     * This code and the next both tag posts to the same saveAppAccountDetail endpoint.
     */
    public static final int GET_JACKPOT_LIST = 103;
    public static final int CLAIM_JACKPOT = 104;
    public static final int GET_SPIN_VALUE = 105;
    public static final int GET_TRANSACTIONS = 106;
    public static final int GET_COIN_TRANSACTIONS = 107;
    public static final int GET_JACKPOT_CARD_WINNER_LIST = 108;
    public static final int GET_MAX_COIN_WINNER_LIST = 109;
    public static final int SAVE_CONVERSTION_HISTORY = 110;
    public static final int GET_DYNAMIC_MESSAGE = 111;
    public static final int GET_TOP_CASH_WINNER_LIST = 112;
    public static final int GET_ADD_TRANSACTIONS = 113;
    public static final int GET_ADD_GOLD_CARD_TRANSACTIONS = 114;
    /**
     * This code and the eight after it all tag posts to saveAppTokenData made through
     * ApiCall.getCoinData.
     */
    public static final int GET_SAVE_TOKEN = 115;
    public static final int SEND_FIREBASE_TOKEN = 116;
    public static final int SAVE_APP_DATA = 117;
    public static final int SAVE_FAV = 118;
    public static final int SAVE_TIME = 119;
    public static final int SAVE_APP_TOKEN_DATA = 120;
    public static final int SAVE_CASH_COIN_DATA = 121;
    public static final int REDEEM_CASH = 122;
    public static final int SPIN_TIME_UPDATE = 123;
}
