/*
 * Drives the sign-up screen through skip, Google sign-in, Facebook login, a jackpot claim, a
 * failed account save, a cancelled login and an empty sign-in answer. Each sign-in is answered by
 * taking the request the app started, checking its action and feeding a result back to the
 * activity. Each test is judged by the next screen started, the dialog text, the session and
 * preferences, or the account record the backend now holds.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.ClaimRewardActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestSupport {

    /**
     * Opens sign-up with a country and a referrer id, and the referrer id is later expected on the
     * new account record.
     */
    private SignUpActivity open() {
        Intent intent = new Intent(app, SignUpActivity.class).putExtra("countryCodeValue", "in").putExtra("referrer_id", "ref-7");
        return Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
    }

    /** The host's sign-in screen answers what the app asked for. */
    private void answer(Activity activity, String action, int resultCode, Intent result) {
        // The sign-in request must be the next started activity, so it is taken before anything
        // else is read from that queue.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(action, asked.getAction());
        // Sending the result back through the shadow runs the activity's onActivityResult as if
        // the sign-in screen had returned.
        shadowOf(activity).receiveResult(asked, resultCode, result);
    }

    @Test
    public void skipGoesHomeAsASkippingUser() {
        open().findViewById(R.id.tx_skip).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BootUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("in", next.getStringExtra("countryCodeValue"));
        // Skipping stores this marker instead of creating a session.
        assertEquals("Skip", AppSharedPrefSettings.getSkipUSer(app));
    }

    @Test
    public void googleSignInSavesTheAccountAndGoesHome() {
        // The first-install flag is set beforehand, so the last assertion shows that signing in
        // leaves it set.
        AppSharedPrefSettings.setFirstInstall(app, true);
        SignUpActivity signUp = open();
        signUp.findViewById(R.id.btn_google).performClick();
        answer(signUp, Auth.SignInApi.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(Auth.SignInApi.EXTRA_ID, "g-100").putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, "Gita")
                .putExtra(Auth.SignInApi.EXTRA_EMAIL, "gita@example.com"));

        assertEquals(BootUpActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The account record keeps the display name in extraone and the referrer id from the
        // opening intent in extrafour, and the same user id lands in both the session and the
        // preferences.
        assertEquals("Gita", backend.user("g-100").get("extraone").getAsString());
        assertEquals("ref-7", backend.user("g-100").get("extrafour").getAsString());
        assertEquals("g-100", new SessionManager(app).getUserDetails().get("user_id"));
        assertEquals("g-100", AppSharedPrefSettings.getUserID(app));
        assertTrue(new SessionManager(app).isLoggedIn());
        assertTrue(AppSharedPrefSettings.getFirstInstall(app));
    }

    @Test
    public void facebookLoginSavesTheProfileAndGoesHome() {
        SignUpActivity signUp = open();
        signUp.findViewById(R.id.frm_facbook).performClick();
        answer(signUp, LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "tok")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-200").putExtra(LoginManager.EXTRA_NAME, "Farid")
                .putExtra(LoginManager.EXTRA_EMAIL, "farid@example.com"));

        assertEquals(BootUpActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("farid@example.com", backend.user("fb-200").get("extratwo").getAsString());
        assertEquals("Farid", new SessionManager(app).getUserDetails().get("name"));
        // The login result also becomes the Facebook SDK's current access token.
        assertEquals("fb-200", AccessToken.getCurrentAccessToken().getUserId());
    }

    @Test
    public void signingInToClaimAJackpotGoesOnToTheClaim() {
        HashMap<String, String> data = new HashMap<>();
        data.put("jid", "J-7");
        // Opened only with a data map naming the jackpot and without the country extra, as a claim
        // opens it.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, new Intent(app, SignUpActivity.class).putExtra("data", data)).setup().get();
        signUp.findViewById(R.id.btn_google).performClick();
        answer(signUp, Auth.SignInApi.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(Auth.SignInApi.EXTRA_ID, "g-300").putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, "Gita"));

        Intent next = nextScreen();
        assertEquals(ClaimRewardActivity.class.getName(), next.getComponent().getClassName());
        // The same map is forwarded, so the claim screen still knows which jackpot was being
        // claimed.
        assertEquals(data, next.getSerializableExtra("data"));
    }

    @Test
    public void aFailedAccountSaveAfterFacebookLoginStopsWaiting() {
        // Makes the server reject the account save that follows login.
        backend.failing.add("saveAppTokenData");
        SignUpActivity signUp = open();
        signUp.findViewById(R.id.frm_facbook).performClick();
        answer(signUp, LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "tok")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-300").putExtra(LoginManager.EXTRA_NAME, "Farid"));

        // Waiting first for the communicating message and then for the dismissal shows that the
        // dialog did appear and was then closed, rather than never having been shown.
        waitUntil(() -> "Please wait, Communicating with the server".contentEquals(signUp.customDialogClass.textMessage.getText()));
        waitUntil(() -> !signUp.customDialogClass.isShowing());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void aCancelledFacebookLoginStaysOnSignUp() {
        SignUpActivity signUp = open();
        signUp.findViewById(R.id.frm_facbook).performClick();
        // A cancelled result carries no intent, and the activity has to accept the null.
        answer(signUp, LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        // The dialog stays up with the cancel message, and no token or session is created.
        assertTrue(signUp.customDialogClass.isShowing());
        assertEquals("Login Cancelled", signUp.customDialogClass.textMessage.getText().toString());
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void anEmptyAnswerSignsOut() {
        SignUpActivity signUp = open();
        signUp.findViewById(R.id.btn_google).performClick();
        // An empty id still gives a signed-in account at first, as the next line confirms.
        answer(signUp, Auth.SignInApi.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent().putExtra(Auth.SignInApi.EXTRA_ID, ""));
        assertNotNull(Auth.GoogleSignInApi.silentSignIn(null).get().getSignInAccount());

        // The app then signs out in the background, so the test polls until a silent sign-in stops
        // succeeding. No session is made and no screen is started.
        waitUntil(() -> !Auth.GoogleSignInApi.silentSignIn(null).get().isSuccess());
        assertFalse(new SessionManager(app).isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
