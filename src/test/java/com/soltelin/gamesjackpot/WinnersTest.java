/*
 * Robolectric tests of the four winners screens. Each test seeds the backend and opens a screen by
 * index through openList, which picks both the activity and its RecyclerView id. It then waits for
 * the list's adapter and reads text out of row cells. The failure tests point the API URL property
 * at a dead local port, and restore() puts it back after every test. The last test checks where a
 * deep-linked screen's back arrow leads under three sign-in states.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.GoldCardWinnersActivity;
import com.soltelin.gamesjackpot.Activities.GoldCoinWinnersActivity;
import com.soltelin.gamesjackpot.Activities.JackPotWinnersActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Activities.TopCashEarnsActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WinnersTest extends AppTestSupport {
    /**
     * Parallel to LISTS. A position is also the screen index passed to openList and the position
     * in the fallback test's dates array, so a reorder must touch all three.
     */
    private static final Class<?>[] SCREENS = {GoldCoinWinnersActivity.class, GoldCardWinnersActivity.class,
            JackPotWinnersActivity.class, TopCashEarnsActivity.class};
    /**
     * The gold card and jackpot screens share rv_winningTransactions.
     */
    private static final int[] LISTS = {R.id.rv_gold_coins_winners, R.id.rv_winningTransactions, R.id.rv_winningTransactions, R.id.rv_earn_cash};

    @After
    public void restore() {
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView openList(int screen, Intent intent) {
        // SCREENS is typed Class<?>[], hence the unchecked cast. setup() drives the activity
        // through create, start and resume before the list is looked up.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) SCREENS[screen], intent).setup().get();
        RecyclerView list = activity.findViewById(LISTS[screen]);
        // Cells are read only after an adapter is attached, since the list may still be empty when
        // setup() returns.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Seeds two coin leaders, one cash earning and one claimed jackpot, all by top-1 except the
     * second leader.
     */
    private static void winners() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", "top-1");
        user.addProperty("extrathree", "999999");
        backend.saveUser(user);
        // The same object is reused, so top-2 gets a name while top-1 keeps none. That is why the
        // first leader row reads Guest user.
        user.addProperty("uid", "top-2");
        user.addProperty("extraone", "Noor");
        user.addProperty("extrathree", "888888");
        backend.saveUser(user);
        JsonObject cash = new JsonObject();
        cash.addProperty("uid", "top-1");
        cash.addProperty("cash", "+90000");
        // extraThree with a capital T on a cash row is the name the top earners screen shows,
        // since top-1 itself has no extraone.
        cash.addProperty("extraThree", "Noor");
        backend.saveCashRow(cash);
        backend.addJackpot("W-1", "Gold Card 1000");
        // Claimed with an empty phone and name, so the gold card list shows Guest user for this
        // winner.
        backend.claimJackpot("W-1", "top-1", "", "");
    }

    @Test
    public void goldCoinWinnersAreTheCoinLeaders() {
        winners();
        RecyclerView list = openList(0, new Intent());
        // Row 0 is top-1 since 999999 beats 888888, and serials count from 1.
        assertEquals("1", cell(list, 0, R.id.tvSerial));
        assertEquals("Guest user", cell(list, 0, R.id.winName));
        assertEquals("999999", cell(list, 0, R.id.winCoin));
        assertEquals("Noor", cell(list, 1, R.id.winName));
    }

    @Test
    public void goldCardWinnersAreTheClaimedJackpots() {
        winners();
        RecyclerView list = openList(1, new Intent());
        assertEquals("Guest user", cell(list, 0, R.id.winName));
        // One row only, because W-1 is the sole jackpot and it is claimed.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void jackpotWinnersShowTheWonItem() {
        winners();
        RecyclerView list = openList(2, new Intent());
        assertEquals("1", cell(list, 0, R.id.tvSerial));
        assertEquals("Gold Card 1000", cell(list, 0, R.id.winItemName));
    }

    @Test
    public void topCashEarnersShowTheLargestEarningFirst() {
        winners();
        RecyclerView list = openList(3, new Intent());
        assertEquals("Noor", cell(list, 0, R.id.winName));
        assertEquals("+90000", cell(list, 0, R.id.winCash));
    }

    @Test
    public void whenTheCallFailsEachListShowsTheLastStoredOne() {
        // One row whose fields cover what each of the four screens displays here, so the same JSON
        // is stored as every screen's fallback list.
        String row = "[{\"extra\":\"Lena\",\"extraone\":\"Lena\",\"extraThree\":\"Lena\",\"extrathree\":\"50\",\"cash\":\"+5\","
                + "\"order_number\":\"Gold Card 5\",\"updated_at\":\"2019-02-28 12:30:00\",\"updatetime\":\"2019-02-28 12:30:00\",\"addtime\":\"2019-02-28 12:30:00\"}]";
        AppSharedPrefSettings.setLeaderCoinsWinnerListJson(app, row);
        AppSharedPrefSettings.setWinningTransactionJson(app, row);
        AppSharedPrefSettings.setJackpotCardWinnerListJson(app, row);
        AppSharedPrefSettings.setTopEarnCashJson(app, row);
        // Port 1 on loopback is not the backend's port, so the list calls fail and the screens
        // fall back to the stored JSON.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        TimeZone zone = TimeZone.getDefault();
        // Kiritimati is UTC+14. The expected 01 Mar means the stored 2019-02-28 12:30:00 is
        // shifted into the device zone before formatting: read as UTC it becomes 02:30 on 1 March.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            // Index 2, the jackpot screen, shows month and year only.
            String[] dates = {"01 Mar 2019", "01 Mar 2019", "Mar 2019", "01 Mar 2019"};
            for (int screen = 0; screen < SCREENS.length; screen++) {
                RecyclerView list = openList(screen, new Intent());
                assertEquals("Lena", cell(list, 0, R.id.winName));
                assertEquals(dates[screen], cell(list, 0, R.id.winDate));
            }
        } finally {
            // Restored in finally so a failing assertion does not leave later tests in the +14
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void whenTheCallFailsWithNothingStoredTheSpinnerStops() {
        // With nothing stored and a dead URL, this passes only once every screen's progress view
        // is GONE.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        for (Class<?> screen : SCREENS) {
            View progress = Robolectric.buildActivity((Class<? extends Activity>) screen, new Intent()).setup().get().findViewById(R.id.progress);
            waitUntil(() -> progress.getVisibility() == View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void backFromADeepLinkRedirectsOnceAsTheAppStandsNow() {
        Intent deepLink = new Intent().putExtra("isFromDeepLink", true).putExtra("referrer_id", "r-1");
        // One redirect target per round: no token gives sign-up, a Facebook token gives boot-up,
        // and first install on top of that gives onboarding.
        Class<?>[] expected = {SignUpActivity.class, BootUpActivity.class, OnBoardingScreenActivity.class};
        for (Class<?> target : expected) {
            if (target == BootUpActivity.class) {
                // The token is not cleared, so it is still set in the onboarding round, and first
                // install takes precedence over it.
                AccessToken.setCurrentAccessToken(new AccessToken("t", "fb-1", "F", "f@example.com"));
            } else if (target == OnBoardingScreenActivity.class) {
                AppSharedPrefSettings.setFirstInstall(app, true);
            }
            for (Class<?> screen : SCREENS) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen, deepLink).setup();
                // A turn of the phone rebuilds the screen and leads nowhere.
                controller.recreate();
                assertNull(screen.getSimpleName(), shadowOf(app).getNextStartedActivity());
                ImageView back = controller.get().findViewById(R.id.ivBack);
                assertNotNull(back.getDrawable());
                back.performClick();
                // The screen is torn down before checking, so a second start triggered by destroy
                // would fail the last assertion.
                controller.pause().stop().destroy();
                Intent next = nextScreen();
                assertEquals(screen.getSimpleName(), target.getName(), next.getComponent().getClassName());
                assertEquals("r-1", next.getStringExtra("referrer_id"));
                assertNull(screen.getSimpleName(), shadowOf(app).getNextStartedActivity());
            }
        }
    }
}
