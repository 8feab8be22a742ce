/*
 * Tests the jackpot claim screen, opened with a jid in a HashMap extra: a number is typed and
 * submitted, the SMS code is entered through submitSmsCode, and the backend's answer appears in an
 * alert dialog. The tests cover two claims on one jackpot, a failing backend call, an empty number
 * and a user who skipped sign-up. Each test signs in or marks the user as skipping before claim()
 * is called, since claim() submits at once.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltelin.gamesjackpot.Activities.ClaimRewardActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.CustomDialogClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ClaimRewardTest extends AppTestSupport {

    /** Opened for a jackpot as the home screen opens it. */
    private ClaimRewardActivity claim(String jid, String number) {
        // The jid travels in a serializable HashMap under "data", the same shape HomeTest reads
        // back from the home screen's claim intent.
        HashMap<String, String> data = new HashMap<>();
        data.put("jid", jid);
        ClaimRewardActivity claim = Robolectric.buildActivity(ClaimRewardActivity.class,
                new Intent(app, ClaimRewardActivity.class).putExtra("data", data)).setup().get();
        ((EditText) claim.findViewById(R.id.edt_mobile_no)).setText(number);
        // Submitting straight away runs the screen's checks; an empty number stops here with a
        // field error.
        claim.findViewById(R.id.btn_submit).performClick();
        return claim;
    }

    private String verifiedClaimAnswer(String jid, String number) {
        // Clearing earlier alerts ensures the wait below can only be satisfied by this claim's
        // answer.
        ShadowAlertDialog.reset();
        claim(jid, number);
        // The SMS code is looked up under "+1" plus the typed digits, the form the number is
        // verified in.
        submitSmsCode("+1" + number, true);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theFirstVerifiedClaimWinsAndASecondGetsBetterLuck() {
        signIn("j-1", "0", "0");
        backend.addJackpot("J-claim", "Gold Card 100");

        // The same jackpot is claimed with two different numbers: the first verified claim gets
        // the win message and the second gets "Better Luck Next Time", so once won the jackpot
        // stays claimed.
        assertEquals("You have won a jackpot reward...", verifiedClaimAnswer("J-claim", "9876511111"));
        assertEquals("Better Luck Next Time", verifiedClaimAnswer("J-claim", "9876522222"));
    }

    @Test
    public void aFailedClaimStopsWaitingAndSaysSo() {
        signIn("j-3", "0", "0");
        backend.addJackpot("J-fail", "Gold Card 5");
        // Marking updateCustomerInfo as failing makes that backend call fail after the code is
        // verified, so the claim must end in the error message.
        backend.failing.add("updateCustomerInfo");
        claim("J-fail", "9876544444");
        submitSmsCode("+19876544444", true);

        waitForMessage("Something went wrong! Try again...");
        // Wait dialogs are counted by their text: exactly one must have been shown and it must no
        // longer be showing, so a failure neither leaves the spinner up nor opens a second one.
        int waits = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CustomDialogClass && "Please wait, Communicating with the server".contentEquals(((CustomDialogClass) shown).textMessage.getText())) {
                waits++;
                assertFalse(shown.isShowing());
            }
        }
        assertEquals(1, waits);
    }

    @Test
    public void anEmptyNumberShowsTheFieldError() {
        signIn("j-2", "0", "0");
        ClaimRewardActivity claim = claim("J-x", "");
        // An empty number sets an error on the field, and the close icon still has its image.
        assertNotNull(((EditText) claim.findViewById(R.id.edt_mobile_no)).getError());
        assertNotNull(((ImageView) claim.findViewById(R.id.iv_close)).getDrawable());
    }

    @Test
    public void aSkippingUserIsAskedToSignUp() {
        // A skipping user gets a sign-up prompt instead of an SMS code, and its positive button
        // must start the sign-up screen.
        AppSharedPrefSettings.setSkipUser(app, "Skip");
        claim("J-y", "9876533333");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Claim JakPort Please SignUp", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignUpActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
