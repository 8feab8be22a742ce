/*
 * Holds fixed endpoint templates for the billing, SMS gateway and game portal services, plus a
 * bundled app configuration document, all as static strings that other classes read directly.
 * Templates mark each runtime value with an @-prefixed token such as @msisdn, @pin or @googleId,
 * and a caller has to replace every token before sending the request. APP_SKELETON_JSON is a
 * complete JSON object whose extraFour member is itself JSON text, so reading it takes two parses.
 */
package com.soltelin.gamesjackpot.Utilities;

public class ConstantsValues {

    /**
     * The number is appended to the end rather than substituted, because the query already ends in
     * msisdn= with no value; for 123 the request ends in msisdn=123.
     */
    public static final String invalidMobileUrl="http://wap.billing.example/mpay/invalidMobileApi?msisdn=";
    public static final String sentOTP="http://wap.billing.example/mpay/sendOTP/@msisdn/@operator?partner=EXAMPLEPARTNER";
    public static final String verifyOTP="http://wap.billing.example/mpay/verifyOPT/@msisdn/@pin?partner=EXAMPLEPARTNER";


    // Kpi api
    public  static String INSTALL_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=INSTALL_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
    public  static  String OPEN_APP_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=OPEN_APP_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
    public  static  String MOBILE_SUBMIT_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=MOBILE_SUBMIT_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
    public  static  String  PIN_READ_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=PIN_READ_KPI&type=APP&partnerid=1001&msisdn=@msisdn&msg=@msg&gid=@googleId";
    public  static  String  PIN_READ_INBOX_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=PIN_READ_INBOX_KPI&partnerid=1001&msisdn=@msisdn&msg=@msg&gid=@googleId";

      public  static  String  PIN_READ_AND_SUBMIT_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=PIN_READ_AND_SUBMIT_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
     public  static  String  VERIFY_PIN_SUBMIT_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=VERIFY_PIN_SUBMIT_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
      public  static  String  PRODUCT_PAGE_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=PRODUCT_PAGE_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";
      public  static  String  PRODUCT_REPEAT_KPI="http://wap.billing.example/mpay/mobileAppKpi?kpi=PRODUCT_REPEAT_KPI&type=APP&partnerid=1001&msisdn=@msisdn&gid=@googleId";




    public static String GAMEZINE_PAGE="http://gameportal.example/portal/getAllGamesDataList";
    public static String GET_OPERATOR="http://wap.billing.example/mpay/getHlrLookUpByMdn/@msisdn";


    public static String SEND_OTP_SMS="http://smsgateway.example/gateway/sendSmsToUser/@msisdn/@message";

    public static String APP_SKELETON_JSON="{\n" +
            "\"appId\": \"6002\",\n" +
            "\"appName\": \"GAME SWIPE\",\n" +
            "\"productUrl\": \"http://gameportal.example/portal/home\",\n" +
            "\"countryCode\": \"IN\",\n" +
            "\"data\": \"<!DOCTYPEhtml><html><body<ul><li>\u00a0<b>11 AED/Week.VAT Inclusive for Etisalat users and 10 AED/Week for Du users</b></li><li>\u00a0Thousands of extremely addictive flash Games, all in one place!</li><li>\u00a0Choose genres like strategy, shooting, racing, boardgames, etc</li><li>\u00a0Consumes very less diskspace and low internet data.</li><li>\u00a0Exciting new Additions daily to jazz your game experience</li><li>\u00a0Charges will be deducted from Prepaid Balance or in Postpaid Bill (depending on customer's billing plan)</li></ul></body></html>\",\n" +
            "\"isSubscribed\": true,\n" +
            "\"addTime\": \"2018-09-25 08:12:39\",\n" +
            "\"updatedTime\": \"2019-03-11 09:41:18\",\n" +
            "\"operatorCode\": \"91\",\n" +
            "\"autoSubmit\": false,\n" +
            "\"autoRead\": true,\n" +
            "\"hlrCall\": true,\n" +
            "\"logoUrl\": \"http://wap.portal.example/GameSwipe.png\",\n" +
            "\"partner\": \"examplepartner\",\n" +
            "\"bannerUrl\": \"\",\n" +
            "\"mobLength\": \"10\",\n" +
            "\"flowType\": \"pin\",\n" +
            "\"extraOne\": \"\",\n" +
             "\"extraTwo\": \"\",\n" +
             "\"extraThree\": \"\",\n" +
            "\"extraFour\": \"{\\\"in\\\":{\\\"showadplatform\\\":\\\"ads\\\",\\\"ads\\\":{\\\"showads\\\":\\\"1\\\",\\\"bannerid\\\":\\\"YOUR_BANNER_PLACEMENT_ID\\\",\\\"videoid\\\":\\\"YOUR_PLACEMENT_ID\\\"},\\\"gads\\\":{\\\"showads\\\":\\\"1\\\",\\\"bannerid\\\":\\\"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX\\\",\\\"videoid\\\":\\\"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY\\\"},\\\"uads\\\":{\\\"showads\\\":\\\"1\\\",\\\"bannerid\\\":\\\"app_open\\\",\\\"videoid\\\":\\\"product_page\\\"},\\\"vmax\\\":{\\\"bannerid\\\":\\\"YOUR_VMAX_BANNER_ID\\\",\\\"videoid\\\":\\\"YOUR_VMAX_VIDEO_ID\\\"},\\\"header\\\":\\\"Thousands of Games.\\\\n All in one app\\\",\\\"rate\\\":\\\"03 EGP/ Day\\\",\\\"smsdetails\\\":\\\"A pin code will be sent via SMS to verify your mobile number\\\",\\\"buttonname1\\\":\\\"SUBMIT\\\",\\\"buttonname2\\\":\\\"VERIFY\\\",\\\"colorTheme\\\":\\\"#4CB050\\\",\\\"portalId\\\":\\\"\\\",\\\"freeproductapi\\\":\\\"http://gameportal.example/portal/getGameData\\\",\\\"hintnumber\\\":\\\"enter number here\\\",\\\"checksubscriptionstatusdefault\\\":\\\"http:\\\\/\\\\/wap.portal.example\\\\/mpay\\\\/getGlobalSubscriberStatus\\\\/@msisdn\\\",\\\"checkhlrstatus\\\":\\\"https://wap.portal.example/mpay/getHlrLookUpByMdn/@msisdn\\\",\\\"operator\\\":[{\\\"operatorid\\\":\\\"2032\\\",\\\"operator_name\\\":\\\"vodafone\\\",\\\"serviceid\\\":\\\"\\\",\\\"billerid\\\":\\\"2\\\",\\\"checksubscriptionstatus\\\":\\\"http://wap.portal.example/mpay/getSubscriberStatusByOperatorid/@msisdn/@operatorid/@billerid/GAME\\\",\\\"series\\\":\\\"2010,2015\\\",\\\"flowtype\\\":\\\"pin\\\",\\\"productapi\\\":\\\"http://gameportal.example/portal/getPremiumGameData\\\",\\\"serviceType\\\":\\\"game\\\"}]}}\",\n" +
            "\"extraFive\": \"\",\n" +
            "\"packageName\": \"com.example.gameswipe\"\n" +
            "}";


}
