/*
 * Gathers shared string constants: key names, a timestamp pattern, font asset paths and the names
 * of the flows.
 */
package com.soltelin.gamesjackpot.Utilities;

public class AppConstants {

    public static final String OTP_receiver_mo = "geniogames_otp_receiver_mo";
    public static final String OTP_receiver= "geniogames_otp_receiver";

    /**
     * This pattern gives year-month-day, then the hour on the 24-hour clock, minutes, seconds and
     * milliseconds.
     */
    public static final String DATETIMEFORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String USERSUBSCRIBED="isUserSubscribed";
    public static final String LOADADSBANNER="LOADBANNERADS";
    public static final String LOADADSBANNER_BUTTON="LOADADSBANNER_BUTTON";
    public static final String EgonSans_Bold="fonts/EgonSans-Bold.otf";
    public static final String EgonSans_Light="fonts/EgonSans-Light.otf";
    public static final String FontAwesome="fonts/FontAwesome.otf";
    public static final String COUNTRY_SELECT = "country_selected";
    /**
     * The three flow values are distinct lowercase words, so a comparison can tell the flows
     * apart.
     */
    public static final String PIN_FLOW = "pin";
    public static final String SMS_FLOW = "sms";
    public static final String USSD_FLOW = "ussd";
    public static final String CALL_PERMISSION = "CALL_PERMISSION";

}
