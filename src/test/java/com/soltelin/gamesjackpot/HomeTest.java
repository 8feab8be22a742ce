/*
 * Tests the home screen: coin and cash figures fetched from the backend, the game pager built from
 * a bundled game list, the links to other screens, the claim link, and getNewCoins on an instance
 * that was never started. open() stores the game list read from the game_response.json asset
 * before the screen is built, so the pager has games from the start. The tests put values on the
 * backend through signIn and then reset the session and the saved cash to 0, so the figures the
 * screen shows can only have come from the backend.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Activities.AlInOneShowActivity;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.ClaimRewardActivity;
import com.soltelin.gamesjackpot.Activities.GoldCardWinnersActivity;
import com.soltelin.gamesjackpot.Activities.GoldCoinWinnersActivity;
import com.soltelin.gamesjackpot.Activities.InviteToEarnActivity;
import com.soltelin.gamesjackpot.Activities.JackPotWinnersActivity;
import com.soltelin.gamesjackpot.Activities.MyWalletActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.Activities.TopCashEarnsActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    private BootUpActivity open() throws Exception {
        // The list is stored before the screen is built, so it is already in place when the screen
        // is created.
        AppSharedPrefSettings.setGameList(app, SplashActivity.AssetJSONFile("game_response.json", app));
        return Robolectric.buildActivity(BootUpActivity.class, new Intent(app, BootUpActivity.class).putExtra("countryCodeValue", "in")).setup().get();
    }

    private static String text(BootUpActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheBackendsCoinsAndCashAndPlaysATappedGame() throws Exception {
        // The backend holds 120 coins and 3 cash while the session has 0 coins and the saved cash
        // is 0; seeing 120 and 3 proves the home screen fetched them.
        signIn("h-1", "120", "3");
        new SessionManager(app).createLoginSession("h-1", "Hana", "0");
        AppSharedPrefSettings.setCash(app, 0);
        BootUpActivity home = open();
        waitUntil(() -> text(home, R.id.tx_coins).equals("120"));
        assertEquals("3", text(home, R.id.tx_money));

        ViewPager games = home.findViewById(R.id.vp_games);
        // The asset's list gives three pages, and the first one shown is Fruit Slice.
        assertEquals(3, games.getAdapter().getCount());
        TextView game = (TextView) currentPage(games);
        assertEquals("Fruit Slice", game.getText().toString());
        // Tapping the game starts the all-in-one page with the game's URL and the trigger
        // GameNotification, the extras that page reads to play a game.
        game.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(AlInOneShowActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://gameportal.example/portal/games/fruit-slice", play.getStringExtra("game_url"));
        assertEquals("GameNotification", play.getStringExtra("trigger"));
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        BootUpActivity home = open();
        int[] links = {R.id.tx_wallet, R.id.tx_invite, R.id.tx_gold_coin_winners, R.id.tx_gold_card_winners,
                R.id.tx_jackpot_winners, R.id.tx_top_cash, R.id.tx_tutorial};
        Class<?>[] screens = {MyWalletActivity.class, InviteToEarnActivity.class, GoldCoinWinnersActivity.class,
                GoldCardWinnersActivity.class, JackPotWinnersActivity.class, TopCashEarnsActivity.class, OnBoardingScreenActivity.class};
        // Each link is clicked in turn and the next started screen is checked against the entry at
        // the same index in screens, so the two arrays must stay in matching order.
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // After these clicks the game-page flag is set; the onboarding screen reads this flag to
        // decide where its last slide leads.
        assertEquals(true, AppSharedPrefSettings.getIsOpenedFromGamePage(app));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void claimOffersAnOpenJackpot() throws Exception {
        // An open jackpot on the backend is offered by the claim link, with its jid passed in the
        // data HashMap.
        backend.addJackpot("J-home", "Gold Card 500");
        BootUpActivity home = open();
        home.findViewById(R.id.tx_claim).performClick();
        Intent claim = nextScreen();
        assertEquals(ClaimRewardActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("J-home", ((HashMap<String, String>) claim.getSerializableExtra("data")).get("jid"));
    }

    @Test
    public void getNewCoinsWorksOnAnInstanceThatWasNeverStarted() {
        signIn("h-2", "75", "1");
        new SessionManager(app).createLoginSession("h-2", "Hana", "0");
        AppSharedPrefSettings.setCash(app, 0);
        // The activity is built with new and never set up, so getNewCoins must work without the
        // activity's lifecycle; the backend's 75 coins and 1 cash must end up in the session and
        // the saved cash.
        new BootUpActivity().getNewCoins();
        waitUntil(() -> "75".equals(new SessionManager(app).getUserDetails().get("coins")));
        assertEquals(1, AppSharedPrefSettings.getCash(app));
    }
}
