/*
 * Robolectric tests of cash withdrawal. submit opens the withdraw screen with a money extra of 2,
 * types a mobile number and taps submit, and submitSmsCode then answers the code check right or
 * wrong. Results are read back from the backend's cash rows and users, the stored settings and the
 * latest dialogs. The signed-in user holds 2 cash, as the refusal tests show by finding 2 left.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Activities.WithdrawCashActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashTest extends AppTestSupport {

    /**
     * Returns the activity so a caller can inspect field errors after the tap.
     */
    private WithdrawCashActivity submit(String number) {
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class,
                new Intent(app, WithdrawCashActivity.class).putExtra("money", "2")).setup().get();
        ((EditText) withdraw.findViewById(R.id.edt_mobile_no)).setText(number);
        withdraw.findViewById(R.id.btn_submit).performClick();
        return withdraw;
    }

    /**
     * Walks backwards so the user's newest row wins. Null means no cash row was ever saved for
     * that user.
     */
    private JsonObject lastCashRow(String uid) {
        List<JsonObject> rows = backend.cashRows();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).get("uid").getAsString().equals(uid)) {
                return rows.get(i);
            }
        }
        return null;
    }

    @Test
    public void theRightCodeWithdrawsTheCashAsPending() {
        signIn("c-1", "0", "2");
        // Captured before the withdrawal and compared at the end: withdrawing must leave this
        // stored time untouched.
        long bonusOffered = AppSharedPrefSettings.getTime(app);
        submit("9876500001");
        // The number is typed without a prefix but verified in its +1 form, the form later stored
        // as msisdn.
        submitSmsCode("+19876500001", true);

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congragulations!!!", shadowOf(done).getTitle().toString());
        // The withdrawal is a -2 pending row, while the user's balance on the backend drops to 0
        // and the local balance follows.
        assertEquals("-2", lastCashRow("c-1").get("cash").getAsString());
        assertEquals("pending", lastCashRow("c-1").get("extraTwo").getAsString());
        assertEquals("+19876500001", lastCashRow("c-1").get("msisdn").getAsString());
        assertEquals("0", backend.user("c-1").get("cash").getAsString());
        assertEquals(0, AppSharedPrefSettings.getCash(app));
        assertEquals(bonusOffered, AppSharedPrefSettings.getTime(app));
    }

    @Test
    public void aFailedCashResetIsNotShownAsSuccess() {
        signIn("c-5", "0", "2");
        AppSharedPrefSettings.setNewCoinsJson(app, "{\"uid\":\"c-5\",\"extraone\":\"Hana\",\"extrathree\":\"0\",\"cash\":\"0\"}");
        // Makes the call that saves the user fail, so resetting the cash after a right code cannot
        // succeed. No success dialog may appear, and the local balance stays 2.
        backend.failing.add("saveAppTokenData");
        submit("9876500005");
        submitSmsCode("+19876500005", true);

        waitForMessage("Something went wrong! Try again...");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, AppSharedPrefSettings.getCash(app));
    }

    @Test
    public void aWrongCodeIsRefused() {
        signIn("c-2", "0", "2");
        submit("9876500002");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        submitSmsCode("+19876500002", false);

        // The submit button being enabled again signals the failed check was handled; only then
        // are the backend and dialogs inspected.
        waitUntil(() -> verify.findViewById(R.id.otpsubmit).isEnabled());
        assertNull(lastCashRow("c-2"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("2", backend.user("c-2").get("cash").getAsString());
    }

    @Test
    public void anEmptyCodeOrNumberIsRefused() {
        signIn("c-3", "0", "2");
        submit("9876500003");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Taps submit with the code field left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.otpsubmit).performClick();
        assertEquals("Please enter valid otp.", Utils.customDialogClass.textMessage.getText().toString());

        // A second screen submitted with an empty number gets a field error instead.
        EditText number = submit("").findViewById(R.id.edt_mobile_no);
        assertNotNull(number.getError());
        assertTrue(number.getError().toString().contains("Enter Mobile no"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCodeDialogShowsItsButtonsOnOneLine() {
        signIn("c-4", "0", "2");
        submit("9876500004");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertEquals(1, ((Button) verify.findViewById(R.id.otpcancel)).getLineCount());
        assertEquals(1, ((Button) verify.findViewById(R.id.otpsubmit)).getLineCount());
    }
}
