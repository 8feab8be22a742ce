/*
 * Turns a typed mobile number into a form prefixed with the operator code. isNumberValid rejects
 * empty, letters-only and non-phone input with "". It then calls validedMobileNumber, which strips
 * '+' signs and matches the number against the length and operator code held in an
 * AppDataSklModel. Input that fits none of the rules yields "".
 */
package com.soltelin.gamesjackpot.Utilities;

import android.text.TextUtils;
import android.util.Patterns;

import com.soltelin.gamesjackpot.Model.AppDataSklModel;

import java.util.regex.Pattern;

public class ValidateMSISDN {


    public String isNumberValid(String mobile, String operatorcode, AppDataSklModel appDataModel) {

        // Checks run in order and the first failing one returns "", so "abc" stops at the
        // letters-only test.
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }


        else if (Pattern.matches("[a-zA-Z]+", mobile)) {
            return "";

        }
        else if (!isValidMobile(mobile)) {
            return "";
        }
        else {
            // Both values are lowercased before matching; operator codes are then compared
            // ignoring case.
            String finalMSISDN=validedMobileNumber(mobile.toLowerCase(),operatorcode.toLowerCase(),appDataModel);
            return finalMSISDN;

        }
    }

    private static boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    public String validedMobileNumber(String msisdn, String cCode, AppDataSklModel appDataModel) {

        if (msisdn.contains("+")) {
            msisdn = msisdn.replace("+", "");
        }

        if (cCode.contains("+")) {
            cCode = cCode.replace("+", "");
        }
        String formattedMSISDN = "";

        // A null model or a zero mobileLenght skips every rule and returns "". Otherwise the code
        // must equal the model's operatorCode ignoring case, and the branches below are tried in
        // order, with the first match winning.
        if (appDataModel != null && appDataModel.mobileLenght != 0) {
            if ( cCode.equalsIgnoreCase(appDataModel.operatorCode)) {
                // With mobileLenght 10 and code "91", appDefineLenght is 12: "9876543210" matches
                // the first branch and "919876543210" the second, and both give "919876543210".
                int appDefineLenght = appDataModel.mobileLenght + appDataModel.operatorCode.length();

                if (msisdn.length() == appDataModel.mobileLenght) {
                    formattedMSISDN = cCode + msisdn;

                } else if (msisdn.startsWith(cCode) && msisdn.length() == appDefineLenght) {
                    formattedMSISDN = msisdn;

                } else if (msisdn.startsWith("0" + cCode) && msisdn.length() == appDataModel.mobileLenght + cCode.length() + 1) {
                    // Drops a leading "0" plus code: "0919876543210" (13 = 10 + 2 + 1) loses 3
                    // characters, leaving "9876543210".
                    msisdn = msisdn.substring(cCode.length() + 1);
                    formattedMSISDN = cCode + msisdn;

                } else if (msisdn.startsWith(cCode + "0") && msisdn.length() == appDataModel.mobileLenght + cCode.length() + 1) {
                    // Same cut for code followed by "0": "9109876543210" becomes "9876543210",
                    // then "919876543210".
                    msisdn = msisdn.substring(cCode.length() + 1);
                    formattedMSISDN = cCode + msisdn;

                } else if (msisdn.startsWith("0") && msisdn.length() == appDataModel.mobileLenght + 1) {
                    // "09876543210" (11) fails the earlier prefix checks and loses only its first
                    // character.
                    msisdn = msisdn.substring(1);
                    formattedMSISDN = cCode + msisdn;

                } else if (msisdn.startsWith(cCode + cCode) && msisdn.length() == appDataModel.mobileLenght + (cCode.length() * 2)) {
                    // A doubled code such as "91919876543210" (14 = 10 + 2 × 2) loses both copies
                    // before one is added back.
                    msisdn = msisdn.substring((cCode.length() * 2));
                    formattedMSISDN = cCode + msisdn;

                }
            }
            else {
                formattedMSISDN="";

            }




        }
        return formattedMSISDN;
    }
}
