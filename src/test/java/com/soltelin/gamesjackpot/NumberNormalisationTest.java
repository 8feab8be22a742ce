/*
 * Checks that ValidateMSISDN.isNumberValid turns each listed way of writing a number into operator
 * code plus local number, and returns an empty string for any other input. The config gives
 * operator code 12 and a mobile length of 9 digits.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;

import com.soltelin.gamesjackpot.Model.AppDataSklModel;
import com.soltelin.gamesjackpot.Utilities.ValidateMSISDN;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberNormalisationTest {

    @Test
    public void theListedFormsGiveTheOperatorCodeAndTheNumberAndOtherInputNothing() throws Exception {
        AppDataSklModel config = new AppDataSklModel(new JSONObject("{\"operatorCode\": \"12\", \"mobLength\": \"9\"}"), "ke");
        ValidateMSISDN validate = new ValidateMSISDN();
        // For example, "0712345678" loses its leading 0 and "+12712345678" its plus, each giving
        // "12" + "712345678" = "12712345678"; forms with a 0 before or after the code normalise
        // the same way.
        String[] forms = {"712345678", "12712345678", "0712345678", "012712345678", "120712345678", "1212712345678", "+12712345678"};
        for (String form : forms) {
            assertEquals(form, "12712345678", validate.isNumberValid(form, "12", config));
        }
        // Empty text, letters, text around a number, and 8 digits where 9 are required all give
        // "".
        for (String other : new String[]{"", "abcdef", "call 712345678", "71234567"}) {
            assertEquals(other, "", validate.isNumberValid(other, "12", config));
        }
    }
}
