/*
 * Shares almost every field name with KPIconstants, so for shared fields a caller can swap between
 * the two classes by changing only the class it names, but many values differ. Most *_OPR_ fields
 * here drop the suffix from their value, so KPI_PIN_SENT_OPR_ holds kpi_pin_sent rather than
 * kpi_pin_sent_opr_. The two MANUAL fields keep it. This class adds KPI_APP_INSTALL_ADS_FB and
 * KPI_PRODUCT_PAGE_LOAD_SUCCESS_OPR_ and has no KPI_PRODUCT_PAGE_LOAD_FAIL_OPR_.
 */
package com.soltelin.gamesjackpot.Utilities;

public class KPIconstants_neo {
    public static final String KPI_USER_DETAILS ="KPI_USER_DETAILS";
    public static final String KPI_COUNTRY_CODE_NOT_FOUND = "KPI_COUNTRY_CODE_NOT_FOUND".toLowerCase();
    public static final String KPI_COUNTRY_CODE_NOT_MATCH = "KPI_COUNTRY_CODE_NOT_MATCH".toLowerCase();
    public static final String KPI_PERMISSION_GRANT_SUCCESS = "KPI_PERMISSION_GRANT_SUCCESS".toLowerCase();
    public static final String KPI_PERMISSION_GRANT_FAIL = "KPI_PERMISSION_GRANT_FAIL".toLowerCase();
    public static final String KPI_APP_INSTALL = "KPI_APP_INSTALL".toLowerCase();
    public static final String KPI_APP_INSTALL_ADS = "KPI_APP_INSTALL_ADS".toLowerCase();
    public static final String KPI_APP_INSTALL_ADS_FB = "KPI_APP_INSTALL_ADS_FB".toLowerCase();
    public static final String KPI_USER_ALREADY_ACTIVE = "KPI_USER_ALREADY_ACTIVE";
    public static final String KPI_MOBILE_NUMBER_VALID  = "KPI_MOBILE_NUMBER_VALID".toLowerCase();
    public static final String KPI_MOBILE_NUMBER_INVALID  ="KPI_MOBILE_NUMBER_INVALID".toLowerCase();
    public static final String KPI_MOBILE_NUMBER_VALID_HLR  = "KPI_MOBILE_NUMBER_VALID_HLR";
    public static final String KPI_MOBILE_NUMBER_INVALID_HLR  ="KPI_MOBILE_NUMBER_INVALID_HLR";
    /**
     * An instance field, unlike the static ones around it, so reading it takes an object of this
     * class.
     */
    public final String KPI_MOBILE_NUMBER_HLR = "KPI_MOBILE_NUMBER_HLR";

    /**
     * Holds KPI_PIN_READ_SUBMIT in upper case with no suffix. Each shared field is upper or lower
     * case exactly as in KPIconstants, and only the suffix changes.
     */
    public static final String KPI_PIN_READ_SUBMIT_OPR_ = "KPI_PIN_READ_SUBMIT";
    public static final String KPI_PIN_VERIFY_SUCCESS_OPR_ = "KPI_PIN_VERIFY_SUCCESS".toLowerCase();
    public static final String KPI_PIN_VERIFY_OPR_ = "KPI_PIN_VERIFY";
    public static final String KPI_LOGIN_TOTAL_TIME ="KPI_LOGIN_TOTAL_TIME";

    public static final String KPI_PIN_SENT_SUCCESS_OPR_ ="KPI_PIN_SENT_SUCCESS";
    public static final String KPI_PIN_SENT_OPR_ = "KPI_PIN_SENT".toLowerCase();
    public static final String KPI_PIN_SENT_FAIL_OPR_ = "KPI_PIN_SENT_FAIL".toLowerCase();

    /**
     * These two keep the _opr_ suffix, as in kpi_pin_sent_manual_success_opr_, unlike the PIN
     * fields around them.
     */
    public static final String KPI_PIN_SENT_MANUAL_SUCCESS_OPR_ = "KPI_PIN_SENT_MANUAL_SUCCESS_OPR_".toLowerCase();
    public static final String KPI_PIN_SENT_MANUAL_FAIL_OPR_ = "KPI_PIN_SENT_MANUAL_FAIL_OPR_".toLowerCase();


    public static final String KPI_PIN_VERIFY_FAIL_OPR_ ="KPI_PIN_VERIFY_FAIL".toLowerCase();
    public static final String KPI_PIN_RECEIVE_SUBMIT_OPR_ = "KPI_PIN_RECEIVE_SUBMIT";
    public static final String KPI_PIN_RECEIVE_FAIL_OPR_ = "KPI_PIN_RECEIVE_FAIL";
    public static final String KPI_PIN_RESEND_SUCCESS_OPR_ ="KPI_PIN_RESEND_SUCCESS".toLowerCase();
    public static final String KPI_PIN_RESEND_FAILED_OPR_ ="KPI_PIN_RESEND_FAILED".toLowerCase();
    public static final String KPI_PRODUCT_PAGE_REVISIT_OPR_ = "KPI_PRODUCT_PAGE_REVISIT".toLowerCase();
    /**
     * Stays upper case as KPI_PRODUCT_PAGE_LOAD_SUCCESS, while the product and PIN fields beside
     * it are lowered.
     */
    public static final String KPI_PRODUCT_PAGE_LOAD_SUCCESS_OPR_ = "KPI_PRODUCT_PAGE_LOAD_SUCCESS";
    public static final String KPI_PIN_AUTO_READ_OPR_ = "KPI_PIN_AUTO_READ".toLowerCase();
    public static final String KPI_PIN_AUTO_READ_DISABLED_OPR_ = "KPI_PIN_AUTO_READ_DISABLED".toLowerCase();
    public static final String KPI_PIN_AUTO_SUBMIT_OPR_ = "KPI_PIN_AUTO_SUBMIT".toLowerCase();
    public static final String KPI_PIN_AUTO_SUBMIT_DISABLED_OPR_ = "KPI_PIN_AUTO_SUBMIT_DISABLED".toLowerCase();


    //sms_receive
    public static final String KPI_SMS_RECEIVED ="KPI_SMS_RECEIVED".toLowerCase();
    public static final String KPI_SMS_SENT_CONFIRM ="KPI_SMS_SENT_CONFIRM".toLowerCase();
    /**
     * Holds kpi_sms_received_invalid, without the _opr_ ending that the KPIconstants value has.
     */
    public static final String KPI_SMS_RECEIVED_INVALID = "KPI_SMS_RECEIVED_INVALID".toLowerCase();


    //sms_verify
    public static final String KPI_SMS_AUTO_VERIFIED ="KPI_SMS_AUTO_VERIFIED".toLowerCase();
    public static final String KPI_SMS_MANUAL_VERIFIED ="KPI_SMS_MANUAL_VERIFIED".toLowerCase();


    //product page
    public static final String KPI_PRODUCT_PAGE = "KPI_PRODUCT_PAGE".toLowerCase();


    //first & second sms
    public static final String KPI_F_SMS_SENT = "KPI_F_SMS_SENT".toLowerCase();
    public static final String KPI_F_SMS_SENT_SUCCESS = "KPI_F_SMS_SENT_SUCCESS".toLowerCase();
    public static final String KPI_F_SMS_SENT_FAIL = "KPI_F_SMS_SENT_FAIL".toLowerCase();
    public static final String KPI_S_SMS_SENT = "KPI_S_SMS_SENT".toLowerCase();
    public static final String KPI_S_SMS_SENT_SUCCESS = "KPI_S_SMS_SENT_SUCCESS".toLowerCase();
    public static final String KPI_S_SMS_SENT_FAIL = "KPI_S_SMS_SENT_FAIL".toLowerCase();

    //App Exit
    public static final String KPI_APP_EXIT= "KPI_APP_EXIT".toLowerCase();

    /**
     * Lower-cased at class initialisation like most fields here, so neither value is a
     * compile-time constant usable as a switch label.
     */
    public static final String KPI_GAME_API_URL_FAIL= "KPI_GAME_API_URL_FAIL".toLowerCase();
    public static final String KPI_GAME_API_URL_SUCCESS= "KPI_GAME_API_URL_SUCCESS".toLowerCase();




}
