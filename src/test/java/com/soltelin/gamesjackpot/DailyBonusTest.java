/*
 * Tests the daily bonus dialog that the home screen shows as a fragment tagged "DailyBonusDialog".
 * Setting the saved time to a day ago makes the bonus due. Claiming it spins to "+10" and closes
 * the dialog, and must raise the coins in the home view, the session and the backend user, as well
 * as add a coin row. A claim that fails leaves the coins as they were and keeps the dialog open
 * for another try. The after-test hook points the app back at the backend, because one test aims
 * the API URL at a closed port.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Fragments.DailyBonusDialog;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest extends AppTestSupport {

    @After
    public void restore() {
        // The failing-claim test points the API URL at a closed local port; resetting it here
        // means a test that stops early cannot leave later tests of this class without a backend.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
    }

    private BootUpActivity openHome() {
        BootUpActivity home = Robolectric.buildActivity(BootUpActivity.class, new Intent(app, BootUpActivity.class)).setup().get();
        // Idling after setup lets the dialog fragment's transaction run, so the lookup by tag can
        // find it.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static DailyBonusDialog bonus(BootUpActivity home) {
        return (DailyBonusDialog) home.getSupportFragmentManager().findFragmentByTag("DailyBonusDialog");
    }

    /**
     * signIn stores the current time; moving it back one day makes the bonus due again.
     */
    private static long yesterday() {
        return System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
    }

    /** Claims the offered bonus and waits until "+10" shows and the dialog closes. */
    private void claim(BootUpActivity home) {
        DailyBonusDialog dialog = bonus(home);
        dialog.getView().findViewById(R.id.bt_submit).performClick();
        TextView spinner = dialog.getView().findViewById(R.id.tvSpinner);
        // The spinner must reach "+10" first, and only then is the dialog expected to close.
        waitUntil(() -> "+10".contentEquals(spinner.getText()));
        // Once the fragment is dismissed getDialog may already be null, so either case counts as
        // closed.
        waitUntil(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void claimingAddsTenCoinsAndRefreshesHome() {
        signIn("d-1", "50", "0");
        AppSharedPrefSettings.setTime(app, yesterday());
        BootUpActivity home = openHome();
        View panel = (View) bonus(home).getView().findViewById(R.id.bt_submit).getParent();
        // The panel holding the submit button has a plain white background.
        assertEquals(Color.WHITE, ((ColorDrawable) panel.getBackground()).getColor());

        claim(home);

        // 50 + 10 = 60 must appear in the home coin view, the session and the backend user's
        // extrathree, with the newest coin row labelled "Daily Bonus" and extrafive set on the
        // user.
        waitUntil(() -> "60".equals(((TextView) home.findViewById(R.id.tx_coins)).getText().toString()));
        assertEquals("60", new SessionManager(app).getUserDetails().get("coins"));
        assertEquals("60", backend.user("d-1").get("extrathree").getAsString());
        assertEquals("Daily Bonus", backend.coinRows().get(backend.coinRows().size() - 1).get("extratwo").getAsString());
        assertNotNull(backend.user("d-1").get("extrafive"));
    }

    @Test
    public void theBonusIsOfferedOnceADayAndOnlyToASignedInUser() {
        // Signed out by the @Before hook, home offers no bonus; once signed in with yesterday's
        // time it is offered, and a second open the same day gets none.
        assertNull(bonus(openHome()));

        new SessionManager(app).createLoginSession("d-2", "Hana", "5");
        AppSharedPrefSettings.setTime(app, yesterday());
        assertNotNull(bonus(openHome()));
        assertNull(bonus(openHome()));
    }

    @Test
    public void aFailedClaimAddsNoCoinsAndCanBeClaimedAgain() {
        new SessionManager(app).createLoginSession("d-3", "Hana", "5");
        AppSharedPrefSettings.setTime(app, yesterday());
        AppSharedPrefSettings.setNewCoinsJson(app, "{\"uid\": \"d-3\"}");
        AppSharedPrefSettings.setCoinTransactionsJson(app, "success");
        // With the API URL on a closed port the claim's request cannot connect, so the claim
        // fails.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        BootUpActivity home = openHome();
        View submit = bonus(home).getView().findViewById(R.id.bt_submit);
        submit.performClick();

        waitForMessage("Something went wrong! Try again...");
        // After the failure the submit button is enabled again, the dialog is still showing and
        // the session still holds 5 coins.
        assertTrue(submit.isEnabled());
        assertTrue(bonus(home).getDialog().isShowing());
        assertEquals("5", new SessionManager(app).getUserDetails().get("coins"));

        // With the backend restored, the same dialog can be claimed again: 5 + 10 = 15.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
        claim(home);
        waitUntil(() -> "15".equals(new SessionManager(app).getUserDetails().get("coins")));
    }
}
