/*
 * Keeps the app's small persistent values (flags, counters, identifiers, stored JSON text and one
 * string list) in Android SharedPreferences, mostly through static setter and getter pairs that
 * share no state except the preferences object each call fetches from Prefs.get. Every setter
 * opens an editor, puts one value under a fixed string key and calls commit, which writes
 * synchronously before returning. Each getter reads the same key with a default, so a value never
 * written reads back as false, 0, an empty string or a method-specific default. Each key is
 * written and read with only one value type, and reading a key with a getter of another type
 * throws ClassCastException. saveArray and loadArray work as a pair over the GameList_Size and
 * indexed GameList keys, and clearUserID empties the whole store, not only the user id.
 */
package com.soltelin.gamesjackpot.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

/**
 * Holds no fields and creates no instances; every method is static and takes a Context only to
 * reach the preferences through Prefs.get, so all calls see the same stored values.
 */
public class AppSharedPrefSettings {

    /**
     * Stores the given flag under "FirstInstall". This key is separate from "IsFirstInstall" and
     * "FirstInstall_Branchio".
     */
    public static void setFirstInstall(Context mContext, boolean firstInstall) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("FirstInstall", firstInstall);
        // commit blocks until the value is written, and its boolean result is dropped here, unlike
        // in saveArray, which returns it.
        editor.commit();
    }
    /**
     * Reads only the "FirstInstall" key, so setIsFirstInstall and setFirstInstall_Branchio never
     * change what this returns; it is false until a value is stored.
     */
    public static boolean getFirstInstall(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("FirstInstall", false);
    }






    /**
     * Stores the flag with commit; getisAdSeen reads back false until this has been called with
     * true.
     */
    public static void setisAdSeen(Context mContext, boolean isAdSeen) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("isAdSeen", isAdSeen);
        editor.commit();
    }

    public static boolean getisAdSeen(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("isAdSeen", false);
    }




    /**
     * Stores the counter as an int; the method does no counting itself, so any increment or reset
     * is done by the caller before passing the new value.
     */
    public static void setCountThreeTimes(Context mContext, int countThreeTimes) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putInt("CountThreeTimes", countThreeTimes);
        editor.commit();
    }

    /**
     * Returns 0 when nothing was stored, the same result as an explicitly stored 0, so the two
     * cases cannot be told apart.
     */
    public static int getCountThreeTimes(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getInt("CountThreeTimes", 0);
    }




    /**
     * Writes the "FirstInstall_Branchio" key, which is independent of both "FirstInstall" and
     * "IsFirstInstall".
     */
    public static void setFirstInstall_Branchio(Context mContext, boolean FirstInstall_Branchio) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("FirstInstall_Branchio", FirstInstall_Branchio);
        editor.commit();
    }

    public static boolean getFirstInstall_Branchio(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("FirstInstall_Branchio", false);
    }




    /**
     * Persists the flag synchronously; getisLoggedInFb returns false until a true is stored.
     */
    public static void setisLoggedInFb(Context mContext, boolean isLoggedInFb) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("isLoggedInFb", isLoggedInFb);
        editor.commit();
    }

    public static boolean getisLoggedInFb(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("isLoggedInFb", false);
    }




    /**
     * The value is kept as a String, not a boolean, and getIsResendTimeEnd returns it unchanged,
     * or "" if it was never set.
     */
    public static void setIsResendTimeEnd(Context mContext, String IsResendTimeEnd) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("IsResendTimeEnd", IsResendTimeEnd);
        editor.commit();
    }

    /**
     * Stores one whole string under "GameList"; this key is separate from the indexed "GameList0",
     * "GameList1" entries and the "GameList_Size" count that saveArray writes, so the two ways of
     * saving do not overwrite each other.
     */
    public static void setGameList(Context mContext, String gameListModel) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("GameList", gameListModel);
        editor.commit();
    }

    // Stores the list size plus each entry under an indexed key ("GameList0", "GameList1", ...)
    public static boolean saveArray(Context mContext, ArrayList<String> gameListModels)
    {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        // The count tells loadArray how many indexed keys to read. Example: saving a list of 5 and
        // then a list of 3 leaves the size at 3, so loadArray reads GameList0 to GameList2, and
        // the older GameList3 and GameList4 stay stored but are not read back.
        editor.putInt("GameList_Size", gameListModels.size());

        for(int i=0;i<gameListModels.size();i++)
        {
            // Both the remove and the put go into the same editor and only reach storage at the
            // single commit below, so all entries and the size are written together.
            editor.remove("GameList" + i);
            editor.putString("GameList" + i, gameListModels.get(i));
        }

        // Returns commit's result, true only when the size and all entries were written, so
        // callers can check whether the list was saved.
        return editor.commit();
    }
    /**
     * Fills the caller's list in place instead of returning a new one, so the caller must pass a
     * non-null, modifiable list.
     */
    public static void loadArray(Context mContext, ArrayList<String> gameListModels)
    {
        SharedPreferences prefs = Prefs.get(mContext);
        // Clearing first makes the list hold only the stored entries; without it, loaded values
        // would be appended after whatever the list already held.
        gameListModels.clear();
        // With no saved count the size is 0, the loop does not run, and the caller gets an empty
        // list.
        int size = prefs.getInt("GameList_Size", 0);

        for(int i=0;i<size;i++)
        {
            // An index inside the stored size with no string under its key adds null, so the list
            // can hold nulls and callers that read entries must allow for them.
            gameListModels.add(prefs.getString("GameList" + i, null));
        }
    }

    /**
     * Reads the single "GameList" string written by setGameList, not the indexed entries from
     * saveArray; it is "" when never set.
     */
    public static String getGameList(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("GameList", "");
    }





    public static void setGCMToken(Context mContext, String gcmToken) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("gcmtoken", gcmToken);
        editor.commit();
    }

    /**
     * Returns "" when no token was stored, which callers can test for to know that no token is
     * saved yet.
     */
    public static String getGCMToken(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("gcmtoken", "");
    }






    public static void setGCMVersion(Context mContext, int gcmVersion) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putInt("gcmversion", gcmVersion);
        editor.commit();
    }

    /**
     * Returns 0 when nothing was stored, the same as a stored 0.
     */
    public static int getGCMVersion(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getInt("gcmversion", 0);
    }








    /**
     * Getter for the String written by setIsResendTimeEnd; "" when unset.
     */
    public static String getIsResendTimeEnd(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("IsResendTimeEnd", "");
    }

    public static void setuserDetailsJSON(Context mContext, String userDetailsJSON) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("userDetailsJSON", userDetailsJSON);
        editor.commit();
    }

    /**
     * Returns the stored text as it is, with no JSON parsing or checking here; "" when unset,
     * which is not valid JSON, so parsers should handle that case.
     */
    public static String getuserDetailsJSON(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("userDetailsJSON", "");
    }






    public static void setTrackingUuid(Context mContext, String TrackingUuid) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("TrackingUuid", TrackingUuid);
        editor.commit();
    }

    /**
     * Returns "" until setTrackingUuid stores a value; no identifier is generated here.
     */
    public static String getTrackingUuid(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("TrackingUuid", "");
    }




    public static void setANDROID_ID(Context mContext, String ANDROID_ID) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("ANDROID_ID", ANDROID_ID);
        editor.commit();
    }

    /**
     * Returns only a value earlier saved by setANDROID_ID, "" otherwise; nothing is read from the
     * device here.
     */
    public static String getANDROID_ID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("ANDROID_ID", "");
    }





    /**
     * The time is stored as a String and is not parsed or checked, so its format is whatever the
     * caller passes.
     */
    public static void setLastUpdateTime(Context mContext, String LastUpdateTime) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("LastUpdateTime", LastUpdateTime);
        editor.commit();
    }

    public static String getLastUpdateTime(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("LastUpdateTime", "");
    }




    public static void setAppData(Context mContext, String AppData) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("AppData", AppData);
        editor.commit();
    }

    /**
     * Returns the stored text unchanged, or "" when unset.
     */
    public static String getAppData(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("AppData", "");
    }



    public static void setRefLinkData(Context mContext, String RefLinkData) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("RefLinkData", RefLinkData);
        editor.commit();
    }

    public static String getRefLinkData(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("RefLinkData", "");
    }




    /**
     * Writes "MSISDN", which is separate from the "MobileNumber" key used by setMobileNumber.
     */
    public static void setMSISDN(Context mContext, String MSISDN) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("MSISDN", MSISDN);
        editor.commit();
    }

    public static String getMSISDN(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("MSISDN", "");
    }





    /**
     * Stores the response text as given; getMSISDNResponse returns "" until it is set.
     */
    public static void setMSISDNResponse(Context mContext, String MSISDNResponse) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("MSISDNResponse", MSISDNResponse);
        editor.commit();
    }

    public static String getMSISDNResponse(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("MSISDNResponse", "");
    }




    public static void setClickID(Context mContext, String ClickID) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("ClickID", ClickID);
        editor.commit();
    }

    /**
     * Defaults to "0" rather than "" when no click id is stored, so callers never get an empty
     * string here.
     */
    public static String getClickID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("ClickID", "0");
    }




    public static void setFlowType(Context mContext, String FlowType) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("FlowType", FlowType);
        editor.commit();
    }

    public static String getFlowType(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("FlowType", "");
    }




    /**
     * Kept as a String, not a boolean, so callers compare text; getProductPageOpen returns "" when
     * unset.
     */
    public static void setProductPageOpen(Context mContext, String ProductPageOpen) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("ProductPageOpen", ProductPageOpen);
        editor.commit();
    }

    public static String getProductPageOpen(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("ProductPageOpen", "");
    }





    public static void setSimUsed(Context mContext, int SimUsed) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putInt("SimUsed", SimUsed);
        editor.commit();
    }

    /**
     * Returns 99 when nothing was stored instead of 0, so an unset value reads differently from a
     * stored 0.
     */
    public static int getSimUsed(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getInt("SimUsed", 99);
    }




    public static void setFacebookLink(Context mContext, String FacebookLink) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("FacebookLink", FacebookLink);
        editor.commit();
    }

    /**
     * Returns "" when no link has been stored.
     */
    public static String getFacebookLink(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("FacebookLink", "");
    }





    public static void setOperatorCode(Context mContext, String OperatorCode) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("OperatorCode", OperatorCode);
        editor.commit();
    }

    /**
     * Returns the stored code unchanged, or "" when unset.
     */
    public static String getOperatorCode(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("OperatorCode", "");
    }




    public static void setisPermissionGiven(Context mContext, boolean isPermissionGiven) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("isPermissionGiven", isPermissionGiven);
        editor.commit();
    }

    /**
     * Reads the boolean "isPermissionGiven" key, separate from the String "AppPermission" key
     * written by setAppPermission.
     */
    public static boolean getisPermissionGiven(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("isPermissionGiven", false);
    }




    public static void setAppReferrer(Context mContext, String AppReferrer) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("AppReferrer", AppReferrer);
        editor.commit();
    }

    /**
     * Reads the "AppReferrer" key, separate from the "GoogleReferrer" key.
     */
    public static String getAppReferrer(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("AppReferrer", "");
    }



    /**
     * Stores a String under "AppPermission"; it does not change the boolean read by
     * getisPermissionGiven.
     */
    public static void setAppPermission(Context mContext, String AppPermission) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("AppPermission", AppPermission);
        editor.commit();
    }

    public static String getAppPermission(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("AppPermission", "");
    }





    public static void setAgencyID(Context mContext, String AgencyID) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("AgencyID", AgencyID);
        editor.commit();
    }

    /**
     * Returns "" when no agency id has been stored.
     */
    public static String getAgencyID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("AgencyID", "");
    }




    public static void setPubID(Context mContext, String PubID) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("PubID", PubID);
        editor.commit();
    }

    /**
     * Returns "" when no pub id has been stored.
     */
    public static String getPubID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("PubID", "");
    }




    public static void setgaID(Context mContext, String gaID) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("gaID", gaID);
        editor.commit();
    }

    /**
     * Returns "" when nothing was stored under "gaID".
     */
    public static String getgaID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("gaID", "");
    }



    public static void setCarrierHLRName(Context mContext, String CarrierHLRName) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("CarrierHLRName", CarrierHLRName);
        editor.commit();
    }

    /**
     * Returns the stored name as given, or "" when unset.
     */
    public static String getCarrierHLRName(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("CarrierHLRName", "");
    }




    /**
     * The key is "UserSubStatusCheck", without "Date", so code reading the preferences directly
     * must use that key.
     */
    public static void setUserSubStatusCheckDate(Context mContext, String UserSubStatusCheck) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("UserSubStatusCheck", UserSubStatusCheck);
        editor.commit();
    }

    public static String getUserSubStatusCheckDate(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("UserSubStatusCheck", "");
    }




    public static void setCountryCode(Context mContext, String CountryCode) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("CountryCode", CountryCode);
        editor.commit();
    }

    /**
     * Returns "" when no country code was stored.
     */
    public static String getCountryCode(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("CountryCode", "");
    }


    public static void setIpAddressData(Context mContext, String IpAddressData) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("IpAddressData", IpAddressData);
        editor.commit();
    }

    /**
     * Returns the stored text without parsing it, or "" when unset.
     */
    public static String getIpAddressData(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("IpAddressData", "");
    }



    public static void setAppidLookup(Context mContext, String appidLookup) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("appidLookup", appidLookup);
        editor.commit();
    }

    /**
     * Returns "" when nothing was stored under "appidLookup".
     */
    public static String getAppidLookup(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("appidLookup", "");
    }


    /**
     * The key is the singular "newCoinJson" although the method name says Coins.
     */
    public static void setNewCoinsJson(Context mContext, String newCoinJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("newCoinJson", newCoinJson);
        editor.commit();
    }

    public static String getNewCoinsJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("newCoinJson", "");
    }


    /**
     * Writes "coinTransactionsJson", a different key from "coinTransactionJson" in
     * setCoinTransactionJson, so the two hold separate values.
     */
    public static void setCoinTransactionsJson(Context mContext, String coinTransactionsJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("coinTransactionsJson", coinTransactionsJson);
        editor.commit();
    }

    public static String getCoinTransactionsJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("coinTransactionsJson", "");
    }


    /**
     * Writes the singular "coinTransactionJson" key, independent of the plural one written by
     * setCoinTransactionsJson.
     */
    public static void setCoinTransactionJson(Context mContext, String coinTransactionJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("coinTransactionJson", coinTransactionJson);
        editor.commit();
    }

    public static String getCoinTransactionJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("coinTransactionJson", "");
    }

    public static void setCashTransactionJson(Context mContext, String cashTransactionJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("cashTransactionJson", cashTransactionJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getCashTransactionJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("cashTransactionJson", "");
    }


    public static void setWinningTransactionJson(Context mContext, String winningTransactionJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("winningTransactionJson", winningTransactionJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getWinningTransactionJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("winningTransactionJson", "");
    }

    public static void setJackpotCardWinnerListJson(Context mContext, String jackpotCardWinnerListJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("jackpotCardWinnerListJson", jackpotCardWinnerListJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getJackpotCardWinnerListJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("jackpotCardWinnerListJson", "");
    }


    public static void setLeaderCoinsWinnerListJson(Context mContext, String leaderCoinsWinnerListJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("leaderCoinsWinnerListJson", leaderCoinsWinnerListJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getLeaderCoinsWinnerListJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("leaderCoinsWinnerListJson", "");
    }


    public static void setAddCoinTransactionsJson(Context mContext, String addCoinTransactionsJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("addCoinTransactionsJson", addCoinTransactionsJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getAddCoinTransactionsJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("addCoinTransactionsJson", "");
    }

    public static void setTopEarnCashJson(Context mContext, String topEarnCashJson) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("topEarnCashJson", topEarnCashJson);
        editor.commit();
    }

    /**
     * Returns the stored JSON text, or "" when unset.
     */
    public static String getTopEarnCashJson(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("topEarnCashJson", "");
    }







    public static void setServiceType(Context mContext, String ServiceType) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("ServiceType", ServiceType);
        editor.commit();
    }

    /**
     * Returns "" when no service type was stored.
     */
    public static String getServiceType(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("ServiceType", "");
    }

    /**
     * Stored under "MobileNumber", a different key from the "MSISDN" written by setMSISDN.
     */
    public static void setMobileNumber(Context mContext, String mobileNumber) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        // Committed on its own, so setting this key does not change "MSISDN".
        editor.putString("MobileNumber", mobileNumber);
        editor.commit();
    }


    public static String getMobileNumber(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("MobileNumber", "");
    }

    public static void setHasHkey(Context mContext, String HasHkey) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("HasHkey", HasHkey);
        editor.commit();
    }


    /**
     * Returns the stored String under "HasHkey", or "" when unset; it is text, not a boolean.
     */
    public static String getHasHkey(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("HasHkey", "");
    }


    public static void setGoogleReferrer(Context mContext, String GoogleReferrer) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("GoogleReferrer", GoogleReferrer);
        editor.commit();
    }


    /**
     * Reads only "GoogleReferrer"; a value stored by setAppReferrer is not returned here.
     */
    public static String getGoogleReferrer(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("GoogleReferrer", "");
    }


    public static void setShowAd(Context mContext, String ShowAd) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("ShowAd", ShowAd);
        editor.commit();
    }


    /**
     * The flag is a String, so callers compare text; "" when unset.
     */
    public static String getShowAd(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("ShowAd", "");
    }





    public static void setGameLoadURL(Context mContext, String GameLoadURL) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("GameLoadURL", GameLoadURL);
        editor.commit();
    }


    /**
     * Returns the stored URL text, or "" when unset.
     */
    public static String getGameLoadURL(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("GameLoadURL", "");
    }





    public static void setCrediScore(Context mContext, int CrediScore) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putInt("CrediScore", CrediScore);
        editor.commit();
    }


    /**
     * Returns 0 when no score was stored, the same as a stored 0.
     */
    public static int getCrediScore(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getInt("CrediScore", 0);
    }



    public static void setCash(Context mContext, int cash) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putInt("cash", cash);
        editor.commit();
    }


    /**
     * Returns 0 both when no cash was ever stored and after clearCash removes the key.
     */
    public static int getCash(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getInt("cash", 0);
    }





    /**
     * Removes the "cash" key instead of storing 0; getCash returns 0 either way, and no other key
     * is touched.
     */
    public static void clearCash(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.remove("cash");
        editor.commit();
    }















    public static void setIsUSerLoggedIn(Context mContext, boolean IsUSerLoggedIn) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("IsUSerLoggedIn", IsUSerLoggedIn);
        editor.commit();
    }
    /**
     * Returns false until setIsUSerLoggedIn stores true.
     */
    public static boolean getIsUSerLoggedIn(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("IsUSerLoggedIn", false);
    }




    public static void setFavourites(Context mContext, String Favourites) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("Favourites", Favourites);
        editor.commit();
    }
    /**
     * Returns the stored text as given, or "" when unset.
     */
    public static String getFavourites(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("Favourites", "");
    }




    public static void setCheckSUBstatusURL(Context mContext, String CheckSUBstatusURL) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("CheckSUBstatusURL", CheckSUBstatusURL);
        editor.commit();
    }
    /**
     * Returns the stored URL text, or "" when unset.
     */
    public static String getCheckSUBstatusURL(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("CheckSUBstatusURL", "");
    }




    public static void setShowTut(Context mContext, boolean ShowTut) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("ShowTut", ShowTut);
        editor.commit();
    }


    /**
     * Unlike the other boolean getters this one defaults to true, so it reads true until false is
     * stored.
     */
    public static boolean getShowTut(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("ShowTut", true);
    }



    public static void setIsLoggedInFirstTime(Context mContext, boolean isLoggedInFirstTime) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("isLoggedInFirstTime", isLoggedInFirstTime);
        editor.commit();
    }

    /**
     * Returns false when nothing was stored.
     */
    public static boolean getIsLoggedInFirstTime(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("isLoggedInFirstTime", false);
    }


    public static void setDailyFreeSpin(Context mContext, boolean isDailyFreeSpin) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("isDailyFreeSpin", isDailyFreeSpin);
        editor.commit();
    }

    /**
     * Returns false until true is stored under "isDailyFreeSpin".
     */
    public static boolean getDailyFreeSpin(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("isDailyFreeSpin", false);
    }


    /**
     * The key is "dailyfreespintime"; the time is kept as a String and is not parsed here.
     */
    public static void setDailyFreeSpinUpdatedTime(Context mContext, String dailyfreespintime) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("dailyfreespintime", dailyfreespintime);
        editor.commit();
    }

    public static String getDailyFreeSpinUpdatedTime(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getString("dailyfreespintime", "");
    }









    public static void setIsOpenedFromGamePage(Context mContext, boolean IsOpenedFromGamePage) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("IsOpenedFromGamePage", IsOpenedFromGamePage);
        editor.commit();
    }

    /**
     * Returns false when nothing was stored.
     */
    public static boolean getIsOpenedFromGamePage(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        return prefs.getBoolean("IsOpenedFromGamePage", false);
    }








    /**
     * Writes "IsFirstInstall", which getFirstInstall does not read, since that getter uses
     * "FirstInstall".
     */
    public static void setIsFirstInstall(Context mContext, boolean IsFirstInstall) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putBoolean("IsFirstInstall", IsFirstInstall);
        editor.commit();
    }













    /**
     * The key is "User_id", shared with getUserID and clearUserID.
     */
    public static void setUserId(Context mContext, String user_id) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("User_id", user_id);
        editor.commit();
    }


    public static String getUserID(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        // Returns "" when no id has been stored and also after clearUserID runs.
        return prefs.getString("User_id", "");
    }





    public static void clearUserID(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("User_id", "");
        // With an Android editor, clear() is applied before the puts in the same edit whatever the
        // call order, so at commit every key in these preferences is removed and then "User_id" is
        // stored as "". Logged-in flags, cash, the game list and all other values are lost along
        // with the id.
        editor.clear();
        editor.commit();
    }

    public static void setTime(Context mContext, long time) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        // Stored with putLong, so it must be read with getLong; getTime does that.
        editor.putLong("time", time);
        editor.commit();
    }


    public static long getTime(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        // When nothing was stored, the fixed constant is returned instead of 0, so callers always
        // get a non-zero time.
        return prefs.getLong("time", 1552836688495L);
    }











    /**
     * The key is "skip", which clearSkipUser and getSkipUSer also use.
     */
    public static void setSkipUser(Context mContext, String skipUser) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        editor.putString("skip", skipUser);
        editor.commit();
    }





    /**
     * Clears the skip value only; every other stored value stays.
     */
    public static void clearSkipUser(Context mContext) {
        SharedPreferences prefs = Prefs.get(mContext);
        Editor editor = prefs.edit();
        // Stores "" instead of removing the key, and since getSkipUSer also defaults to "", a
        // cleared value and a never-set value read the same.
        editor.putString("skip", "");
        editor.commit();
    }

    public static String getSkipUSer(Context mContext) {

        SharedPreferences prefs = Prefs.get(mContext);
        // Returns "" both when unset and after clearSkipUser.
        return prefs.getString("skip", "");
    }
}
