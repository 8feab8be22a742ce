/*
 * Exercises the wallet screen: loading the coin and cash histories, converting coins to cash, the
 * checks that block a conversion, falling back to histories stored in preferences when server
 * calls fail, and opening the withdraw screen. Each test signs in a user with given coins and
 * cash, and may seed rows or make named backend calls fail. It then opens the activity and polls
 * views, session, preferences and backend records, because the calls finish in the background.
 */
package com.soltelin.gamesjackpot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Activities.MyWalletActivity;
import com.soltelin.gamesjackpot.Activities.WithdrawCashActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    @Before
    public void coinSound() {
        // Registers the coin sound with the shadow media player as a 1500 ms clip with no
        // preparation delay, so the player has a length for it when the wallet plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.text),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    @After
    public void restore() {
        // Puts the API address back after tests that point it at an address where connections
        // fail.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
    }

    private MyWalletActivity open() {
        return Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    }

    private static JsonObject row(String uid, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        // Fields come in key and value pairs, and an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < fields.length; i += 2) {
            row.addProperty(fields[i], fields[i + 1]);
        }
        return row;
    }

    private static String text(MyWalletActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    @Test
    public void historiesLoadAndConvertingKeepsTheCoinsUnderAThousand() {
        // Starts with 2500 coins and 1 cash, the numbers the conversion below works from.
        signIn("w-1", "2500", "1");
        backend.saveCoinRow(row("w-1", "action", "a", "extraone", "10", "extratwo", "Daily Bonus", "extrathree", "2500"));
        backend.saveCashRow(row("w-1", "action", "Rewards Withdraw", "cash", "-1", "extraOne", "0", "extraTwo", "pending"));
        MyWalletActivity wallet = open();
        RecyclerView coins = wallet.findViewById(R.id.rv_winningTransactions);
        RecyclerView cash = wallet.findViewById(R.id.rv_cashTransactions);
        waitUntil(() -> coins.getAdapter() != null && cash.getAdapter() != null);
        // The serial is 1-based, and a positive coin amount is shown with a plus sign.
        assertEquals("1", cell(coins, 0, R.id.tvSerial));
        assertEquals("+10", cell(coins, 0, R.id.tranAmount));
        assertEquals("Daily Bonus", cell(coins, 0, R.id.tranName));
        // Only one history is visible at a time, and the cash radio swaps which one is shown.
        assertEquals(View.GONE, wallet.findViewById(R.id.lin_cash_layout).getVisibility());
        wallet.findViewById(R.id.radio_cash_transection).performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.lin_coin_layout).getVisibility());
        assertEquals("-1", cell(cash, 0, R.id.tranCash));
        assertEquals("Rewards Withdraw", cell(cash, 0, R.id.tranName));
        // The status icon is set after the row is bound, so the test waits for it.
        waitUntil(() -> ((ImageView) cash.getChildAt(0).findViewById(R.id.iv_status)).getDrawable() != null);

        wallet.findViewById(R.id.card_convert_cash).performClick();
        // Conversion works in whole thousands: 2500 coins give 2 cash for 2000 coins, leaving 500,
        // so cash rises from 1 to 3.
        assertEquals("500", text(wallet, R.id.tx_coins));
        waitUntil(() -> AppSharedPrefSettings.getCash(app) == 3 && "500".equals(new SessionManager(app).getUserDetails().get("coins")));
        // Advances the main looper two seconds, so delayed screen updates have run before the
        // money text is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3", text(wallet, R.id.tx_money));
        assertEquals("500", backend.user("w-1").get("extrathree").getAsString());
        assertEquals("3", backend.user("w-1").get("cash").getAsString());
        // The newest history rows record the change as plus 2 cash and minus 2000 coins.
        assertEquals("+2", backend.cashRows().get(backend.cashRows().size() - 1).get("cash").getAsString());
        assertEquals("-2000", backend.coinRows().get(backend.coinRows().size() - 1).get("extraone").getAsString());
    }

    @Test
    public void convertingNeedsAThousandCoinsAndTheInternet() {
        signIn("w-2", "999", "0");
        MyWalletActivity wallet = open();
        wallet.findViewById(R.id.card_convert_cash).performClick();
        // 999 is one short of the minimum, so the press only shows the dialog.
        assertEquals("Minimum 1000 Coins", Utils.customDialogClass.textMessage.getText().toString());

        // With no active network, the next press reports no connection even though the coins are
        // still under the minimum, and the coins shown stay at 999.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        wallet.findViewById(R.id.card_convert_cash).performClick();
        assertEquals("No Internet Connection", Utils.customDialogClass.textMessage.getText().toString());
        assertEquals("999", text(wallet, R.id.tx_coins));
    }

    @Test
    public void failedHistoryCallsShowTheStoredHistories() {
        signIn("w-3", "10", "0");
        AppSharedPrefSettings.setCoinTransactionJson(app, "[{\"action\":\"m\",\"extraone\":\"-1000\",\"extratwo\":\"Convert Rewards\",\"extrathree\":\"0\",\"updatetime\":\"2019-02-28 12:30:00\"}]");
        AppSharedPrefSettings.setCashTransactionJson(app, "[{\"action\":\"Convert Rewards\",\"cash\":\"+1\",\"extraOne\":\"1\",\"extraTwo\":\"success\",\"addtime\":\"2019-02-28 12:30:00\"}]");
        // Both history calls fail, so the lists are filled from the JSON stored above.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        TimeZone zone = TimeZone.getDefault();
        // With this far-east default zone, the expected date is the day after the stored
        // timestamp, so these asserts depend on times being shown in the default zone. The old
        // zone is restored in finally because the setting is process-wide.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            MyWalletActivity wallet = open();
            RecyclerView coins = wallet.findViewById(R.id.rv_winningTransactions);
            RecyclerView cash = wallet.findViewById(R.id.rv_cashTransactions);
            waitUntil(() -> coins.getAdapter() != null && cash.getAdapter() != null);
            assertEquals("-1000", cell(coins, 0, R.id.tranAmount));
            assertEquals("01 Mar 2019", cell(coins, 0, R.id.tranDate));
            wallet.findViewById(R.id.radio_cash_transection).performClick();
            assertEquals("+1", cell(cash, 0, R.id.tranCash));
            // The cash list formats its dates differently from the coin list.
            assertEquals("01/03/19", cell(cash, 0, R.id.tranDate));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aServerErrorShowsTheStoredCoinHistory() {
        signIn("w-5", "10", "0");
        AppSharedPrefSettings.setCoinTransactionJson(app, "[{\"action\":\"a\",\"extraone\":\"10\",\"extratwo\":\"Daily Bonus\",\"extrathree\":\"10\",\"updatetime\":\"2019-02-28 12:30:00\"}]");
        // With the account call failing, the stored coin history is shown, already on the first
        // read and without polling.
        backend.failing.add("getAppAccountDetail");
        RecyclerView coins = open().findViewById(R.id.rv_winningTransactions);
        assertEquals("Daily Bonus", cell(coins, 0, R.id.tranName));
    }

    /** Waits for the wallet's own failure message after a convert press. */
    private static void convertFails(MyWalletActivity wallet) {
        wallet.findViewById(R.id.card_convert_cash).performClick();
        // Waits on the wallet's own failure text, so a different error message makes this time
        // out.
        waitForMessage("Something went wrong! Try again...");
    }

    @Test
    public void aFailedHistorySaveSavesNoCashAfterAnEarlierSuccess() {
        signIn("w-6", "2500", "1");
        // A success stored by an earlier conversion must not stand in for this conversion's
        // history save.
        AppSharedPrefSettings.setAddCoinTransactionsJson(app, "success");
        backend.failing.add("saveCoinsConvertHistory");
        convertFails(open());
        // Cash on the server stays at its starting 1.
        assertEquals("1", backend.user("w-6").get("cash").getAsString());
    }

    @Test
    public void aFailedBalanceSaveKeepsTheSessionWhileAnOlderAnswerIsStored() {
        signIn("w-7", "2500", "1");
        // An older balance answer with other coins and cash is stored beforehand, and the session
        // and cash must not take its values.
        AppSharedPrefSettings.setNewCoinsJson(app, "{\"uid\":\"w-7\",\"extraone\":\"Hana\",\"extrathree\":\"9000\",\"cash\":\"40\"}");
        backend.failing.add("saveAppTokenData");
        convertFails(open());
        assertEquals("2500", new SessionManager(app).getUserDetails().get("coins"));
        assertEquals(1, AppSharedPrefSettings.getCash(app));
    }

    @Test
    public void aConversionStoresTheCashWhenTheCashHistoryDidNotLoad() {
        signIn("w-8", "2500", "1");
        // Only the cash history call fails, so the coin list still loads and is awaited before
        // converting.
        backend.failing.add("getCoinsConvertHistory");
        MyWalletActivity wallet = open();
        waitUntil(() -> ((RecyclerView) wallet.findViewById(R.id.rv_winningTransactions)).getAdapter() != null);
        wallet.findViewById(R.id.card_convert_cash).performClick();
        // Cash still reaches 3: the starting 1 plus the 2 converted from 2500 coins.
        waitUntil(() -> AppSharedPrefSettings.getCash(app) == 3);
    }

    @Test
    public void withdrawOpensTheWithdrawScreenWithTheCash() {
        signIn("w-4", "0", "7");
        MyWalletActivity wallet = open();
        assertNotNull(((ImageView) wallet.findViewById(R.id.ivBack)).getDrawable());
        wallet.findViewById(R.id.card_wid_cash).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawCashActivity.class.getName(), next.getComponent().getClassName());
        // The cash balance is passed on as a string extra.
        assertEquals("7", next.getStringExtra("money"));
    }
}
