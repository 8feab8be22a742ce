/*
 * Shows the player's wallet: the coin balance, the cash balance and two transaction lists (coin
 * and cash) that a radio group switches between. The convert card turns coins into cash at 1000
 * coins per unit of cash, updates the on-screen balances at once and starts a chain of server
 * calls. Recording the conversion history leads, on success, to saving the new coins and cash.
 * That reply rebuilds the login session, reloads both histories and stores the cash. Every API
 * reply, success or error, is first reported as an analytics event, and errors fall back to the
 * last cached history JSON. The fields coin, newCash and hashMap are shared state: a conversion
 * tap sets them and the later conversion-history callback reads them back.
 */
package com.soltelin.gamesjackpot.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Adapaters.CashAdapter;
import com.soltelin.gamesjackpot.Adapaters.TransactionAdapter;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Fragments.GamePageFragment;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.CheckInternet;
import com.soltelin.gamesjackpot.Utilities.CustomDialogClass;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Utilities.countingTextView;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener, OnApiResponseListner {
    /**
     * Tag passed to Logger for exceptions raised in this activity.
     */
    String className = MyWalletActivity.class.getSimpleName();
    protected TextView txCoins;
    protected countingTextView txMoney;
    protected CardView cardConvertCash, cardWidCash;
    protected LinearLayout linCoinLayout, linCashLayout;
    protected RecyclerView rvWinningTransactions, rvCashTransactions;
    protected RadioButton radioCashTransection, radioCoinTransection;
    protected RadioGroup radioGroup;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager layoutManager;
    private Context mcontext;
    TransactionAdapter transactionAdapter;
    CashAdapter cashAdapter;
    SessionManager sessionManager;
    private static final String FRAGMENT_TAG = "FRAGMENTB_TAG";
    Intent mIntent;
    /**
     * Holds the parameters of the most recent conversion-history request; the
     * SAVE_CONVERSTION_HISTORY callback reads its "coins" value back.
     */
    private HashMap<String, String> hashMap;
    private HashMap<String, String> cashCoinsData;
    private HashMap<String, String> hashMapTransactionTable;
    /**
     * Cash total after the last conversion; it is sent to the server and also used as the
     * animation target.
     */
    int newCash = 0;
    /**
     * Cash balance read from shared preferences before a conversion; it is the starting value of
     * the balance animation.
     */
    int oldcash;
    /**
     * Coins actually converted when the balance is not an exact multiple of 1000; for example,
     * 2500 coins convert 2000.
     */
    int convertedCoins = 0;
    /**
     * Coin balance parsed from the session on the last convert tap; it is read again when the
     * conversion history is confirmed.
     */
    int coin = 0;
    int money;
    /**
     * Coins left over after converting whole thousands, that is, the coin balance modulo 1000.
     */
    int remainingCoins;
    public com.soltelin.gamesjackpot.Utilities.CustomDialogClass customDialogClass;
    /**
     * Request code constant; it is not referenced anywhere in this class.
     */
    private static final int REQUEST_CODE_COIN = 1003;
    MediaPlayer mp;
    ProgressBar progressBar;
    ImageView ivBack;
    View view;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_wallet);
        // The portrait lock is requested on every SDK level except exactly Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mcontext = this;
        sessionManager = new SessionManager(this);
        initView();
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"mywallet_state", "opened"});
        // Reports that the wallet screen was opened, tagged with the MY_WALLET event name.
        AppUtilities.kochava(arrInputs, "MY_WALLET", this);
        // The progress dialog must exist before any API reply arrives, because the reply handlers
        // call stopProgress.
        initProgressbar();
        // The histories are requested only when the session has a non-empty user_id. The requests
        // themselves send the user ID stored in shared preferences.
        if (!TextUtils.isEmpty(sessionManager.getUserDetails().get("user_id"))) {
            getCoinHistory();
            getCashHistory();
        }
        // Coins come from the session, while cash comes from shared preferences. oldcash takes its
        // baseline from the same preference value.
        txCoins.setText(sessionManager.getUserDetails().get("coins"));
        txMoney.setText(String.valueOf(AppSharedPrefSettings.getCash(this)));
        oldcash = AppSharedPrefSettings.getCash(this);
        layoutManager = new LinearLayoutManager(this);
        rvWinningTransactions.setLayoutManager(layoutManager);
        linearLayoutManager = new LinearLayoutManager(this);
        rvCashTransactions.setLayoutManager(linearLayoutManager);
        // Returns the user id to the calling activity with RESULT_OK, exactly as onBackPressed
        // does.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Adding values to Intent
                intent.putExtra("id", sessionManager.getUserDetails().get("user_id"));
                // setResult() will indicate the operation
                setResult(RESULT_OK, intent);
                // Return the intent called for the activity
                finish();
            }
        });
        // The coin transaction list is the default view; the radio listener below swaps visibility
        // between the two lists.
        linCashLayout.setVisibility(View.GONE);
        linCoinLayout.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // Each tab switch logs an analytics event and shows exactly one of the two list
                // layouts.
                switch (id) {
                    case R.id.radio_coin_transection:
                        ArrayList<String[]> arrInputss = new ArrayList<>();
                        arrInputss.add(new String[]{"mywallet_state", "coin_transaction"});
                        AppUtilities.kochava(arrInputss, "MY_WALLET", MyWalletActivity.this);
                        linCashLayout.setVisibility(View.GONE);
                        linCoinLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_cash_transection:
                            ArrayList<String[]> arrInputs = new ArrayList<>();
                            arrInputs.add(new String[]{"mywallet_state", "cash_transaction"});
                            AppUtilities.kochava(arrInputs, "MY_WALLET", MyWalletActivity.this);
                            linCashLayout.setVisibility(View.VISIBLE);
                            linCoinLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * coin history api calling
     */
    public void getCoinHistory() {
        // Shows the inline progress bar. It is hidden again when a GET_TRANSACTIONS reply builds
        // the coin list, or in the error fallback when cached JSON exists.
        progressBar.setVisibility(View.VISIBLE);
        SDKconfig.getApiTask().getTransactions(AppSharedPrefSettings.getUserID(mcontext), this);
    }

    /**
     * cash history api calling
     */
    public void getCashHistory() {

        // Results from this call are handled as GET_COIN_TRANSACTIONS and fill rvCashTransactions.
        // Unlike getCoinHistory, it does not show the progress bar.
        SDKconfig.getApiTask().getCoinTransactions(AppSharedPrefSettings.getUserID(mcontext), this);
    }

    /**
     * Records a conversion on the server. coins is the number of coins spent, cash is the signed
     * gain such as "+2", extraOne is the new cash total and extraThree is the user's name. The
     * reply arrives as SAVE_CONVERSTION_HISTORY. The map is kept in a field so that the reply
     * handler can read "coins" back.
     */
    public void addCoinTransactions(String fb_id, String msisdn, String action, String coins, String cash, String total, String name) {
        try {
            hashMap = new HashMap<>();
            hashMap.put("uid", fb_id);
            hashMap.put("msisdn", msisdn);
            hashMap.put("action", action);
            hashMap.put("coins", coins);
            hashMap.put("cash", cash);
            hashMap.put("extraOne", total);
            hashMap.put("extraTwo", "");
            hashMap.put("extraThree", name);
            hashMap.put("extraFour", "");
            SDKconfig.getApiTask().saveConversationHistory(hashMap, this);
        } catch (Exception e) {
            Logger.logException("dialog", "addCoinTransactions", e);
        }
    }

    /**
     * Records the coin deduction for a conversion. From onClick, name receives "Convert Rewards",
     * action receives "m", extraone receives the negative coin count and extrathree receives the
     * remaining coins. The reply arrives as GET_ADD_TRANSACTIONS. A separate field is used, so
     * hashMap is left untouched.
     */
    public void addCoinTransactionsLess(String fb_id, String name, String action,
              String extraone, String extrathree) {
        try {
            hashMapTransactionTable = new HashMap<>();
            hashMapTransactionTable.put("uid", fb_id);
            hashMapTransactionTable.put("action", action);
            hashMapTransactionTable.put("extraone", extraone);
            hashMapTransactionTable.put("extratwo", name);
            hashMapTransactionTable.put("extrathree", extrathree);
            SDKconfig.getApiTask().getAddTransactions(hashMapTransactionTable, this);

        } catch (Exception e) {
            Logger.logException(className, "addCoinTransactions", e);
        }
    }


    /**
     * Sends the user's new coin and cash totals. Coins go under "extrathree", the same key that
     * the SAVE_CASH_COIN_DATA handler reads back from the server's reply.
     */
    public void saveCashCoinsData(String user_id, String coins, String cash) {
        cashCoinsData = new HashMap<>();
        cashCoinsData.put("uid", user_id);
        cashCoinsData.put("extrathree", coins);
        cashCoinsData.put("cash", cash);
        SDKconfig.getApiTask().saveCashCoinsData(cashCoinsData, this);
    }


    /**
     * dialog initialization
     */
    public void initProgressbar() {
        // The dialog is made non-cancelable by back press and by outside touch, so only
        // stopProgress dismisses it.
        customDialogClass = new com.soltelin.gamesjackpot.Utilities.CustomDialogClass(this, R.style.Theme_Dialog);
        customDialogClass.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
        customDialogClass.setCanceledOnTouchOutside(false);
    }

    /**
     * show the progress dialog
     */
    public void showProgress(String msg, final String buttonText,
                             final int timeDuration,
                             CustomDialogClass.ActionButtonClicked actionButtonClicked) {
        try {
            if (customDialogClass != null) {
                // The check keeps a dialog that is already visible from being reconfigured or
                // shown a second time.
                if (!customDialogClass.isShowing()) {
                    customDialogClass.action(msg, buttonText, timeDuration, actionButtonClicked);
                    customDialogClass.show();
                }
            }
        } catch (Exception e) {
            Logger.logException(className, "showProgress", e);
        }


    }

    /**
     * stop the progress dialog
     */
    public void stopProgress() {
        try {
            if (customDialogClass != null) {
                if (customDialogClass.isShowing()) {
                    customDialogClass.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.logException(className, "stopProgress", e);
        }
    }

    /**
     * Binds the views and registers this activity as the click listener for the two cards. It must
     * run before onCreate touches any of these views.
     */
    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        txCoins = findViewById(R.id.tx_coins);
        txMoney = findViewById(R.id.tx_money);
        cardWidCash = findViewById(R.id.card_wid_cash);
        rvWinningTransactions = findViewById(R.id.rv_winningTransactions);
        cardConvertCash = findViewById(R.id.card_convert_cash);
        cardConvertCash.setOnClickListener(this);
        cardWidCash.setOnClickListener(this);
        radioCoinTransection = findViewById(R.id.radio_coin_transection);
        radioCashTransection = findViewById(R.id.radio_cash_transection);
        linCoinLayout = findViewById(R.id.lin_coin_layout);
        rvCashTransactions = findViewById(R.id.rv_cashTransactions);
        linCashLayout = findViewById(R.id.lin_cash_layout);
        radioGroup = findViewById(R.id.radio_group);
        progressBar = findViewById(R.id.con_progress);
    }

    @Override
    public void onClick(View view) {
        // Conversion needs a network connection, at least 1000 coins and a session coin value that
        // passes AppUtilities.checkValue. Otherwise a timed dialog is shown, or, when checkValue
        // fails, nothing happens.
        if (view.getId() == R.id.card_convert_cash) {
            if (CheckInternet.isConnectingToInternet(this)) {
                sessionManager = new SessionManager(this);
                ArrayList<String[]> arrInputs = new ArrayList<>();
                arrInputs.add(new String[]{"mywallet_state", "convert"});
                AppUtilities.kochava(arrInputs, "MY_WALLET", this);
                // Refreshes the cash baseline on each tap, so that a second conversion animates
                // from the current stored cash.
                oldcash = AppSharedPrefSettings.getCash(this);
                // Releases any earlier player before creating a new one, so repeated taps do not
                // keep older players alive.
                if (mp != null) mp.release();
                mp = MediaPlayer.create(this, R.raw.text);
                if (!AppUtilities.checkValue(sessionManager.getUserDetails().get("coins"))) {
                    coin = Integer.parseInt(sessionManager.getUserDetails().get("coins"));
                    if (coin >= 1000) {
                        // Chooses between the two branches. For example, coin = 3000 gives
                        // remainder 0, money = 3 and the exact branch. Coin = 2500 gives remainder
                        // 500, convertedCoins = 2000, money = 2 and the else branch.
                        remainingCoins = coin % 1000;
                        if (remainingCoins == 0) {
                            mp.start();
                            money = coin / 1000;
                            txCoins.setText(String.valueOf(remainingCoins));
                            if (oldcash >= 0) {
                                // With oldcash = 5 and money = 3, newCash becomes 8, and the
                                // counter animates from 5 to 8.
                                newCash = money + oldcash;
                                txMoney.animateText(oldcash, newCash);
                            } else {
                                txMoney.animateText(oldcash, newCash);
                            }
                            // Stops the sound effect 1.5 seconds after it starts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.stop();

                                }
                            }, 1500);
                            // Two requests are sent back to back: the conversion record, whose
                            // reply continues the chain, and the coin deduction record, whose
                            // reply is only logged.
                            addCoinTransactions(sessionManager.getUserDetails().get("user_id"),
                                    "", "Convert Rewards",
                                    String.valueOf(coin), "+" + String.valueOf(money), String.valueOf(newCash), sessionManager.getUserDetails().get("name"));
                            addCoinTransactionsLess(sessionManager.getUserDetails().get("user_id"),
                                     "Convert Rewards",
                                    "m","-" + String.valueOf(coin), String.valueOf(remainingCoins));
                        } else {
                            // Only whole thousands are converted. The leftover coins stay in
                            // remainingCoins and are shown as the new coin balance.
                            convertedCoins=coin-remainingCoins;
                            money = convertedCoins / 1000;
                            txCoins.setText(String.valueOf(remainingCoins));
                            txMoney.setText(String.valueOf(money));
                            mp.start();
                            if (oldcash >= 0) {
                                newCash = money + oldcash;
                                txMoney.animateText(oldcash, newCash);
                            } else {
                                txMoney.animateText(oldcash, newCash);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mp.stop();
                                }
                            }, 1500);

                            addCoinTransactions(sessionManager.getUserDetails().get("user_id"),
                                     "", "Convert Rewards",
                                    String.valueOf(convertedCoins), "+" + String.valueOf(money), String.valueOf(newCash),sessionManager.getUserDetails().get("name"));

                            addCoinTransactionsLess(sessionManager.getUserDetails().get("user_id"),
                                    "Convert Rewards",
                                    "m","-" + String.valueOf(convertedCoins), String.valueOf(remainingCoins));
                        }

                    } else {
                        Utils.showCustomProgressDialog(this, "Minimum 1000 Coins", null, 2500, null);
                    }
                }
            } else {
                Utils.showCustomProgressDialog(this, "No Internet Connection", null, 2000, null);
            }

        } else if (view.getId() == R.id.card_wid_cash) {
            ArrayList<String[]> arrInputs = new ArrayList<>();
            arrInputs.add(new String[]{"mywallet_state", "redeemcash"});
            AppUtilities.kochava(arrInputs, "MY_WALLET", this);

            // Passes the cash figure currently on screen to the withdraw screen. finish() then
            // removes the wallet from the back stack.
            mIntent = new Intent(this, WithdrawCashActivity.class);
            mIntent.putExtra("money", txMoney.getText().toString());
            startActivity(mIntent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // Sends the user id back to the caller as the activity result, the same result that the
        // back icon produces.
        Intent intent = new Intent();
        // Adding values to Intent
        intent.putExtra("id", sessionManager.getUserDetails().get("user_id"));
        // setResult() will indicate the operation
        setResult(RESULT_OK, intent);
        // Return the intent called for the activity
        finish();
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {
        // Every successful reply is logged with its payload, codes, local timestamp, and the
        // user's name and id before it is dispatched by request code.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        // The timestamp pattern includes milliseconds and a numeric zone offset.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);
        if (requestCode == RequestCode.GET_TRANSACTIONS) {
            stopProgress();
            JsonElement response = (JsonElement) clsGson;
            try {
                if (response.isJsonArray()) {
                    // The Gson array is serialized to a string, cached for the error fallback, and
                    // then parsed again as an org.json array for the adapter.
                    String status = String.valueOf(response.getAsJsonArray());
                    AppSharedPrefSettings.setCoinTransactionJson(this, status);
                    JSONArray jsonArray = new JSONArray(status);
                    progressBar.setVisibility(View.GONE);
                    transactionAdapter = new TransactionAdapter(this, jsonArray);
                    rvWinningTransactions.setAdapter(transactionAdapter);
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.logException(className, "stopProgress", e);
            }
        }
        if (requestCode == RequestCode.GET_COIN_TRANSACTIONS) {
            stopProgress();
            JsonElement response = (JsonElement) clsGson;
            try {
                if (response.isJsonArray()) {
                    // Cached separately from the coin history so that onResponseError can restore
                    // the cash list.
                    String status = String.valueOf(response.getAsJsonArray());
                    AppSharedPrefSettings.setCashTransactionJson(this, status);
                    JSONArray jsonArray = new JSONArray(status);
                    cashAdapter = new CashAdapter(this, jsonArray);
                    rvCashTransactions.setAdapter(cashAdapter);
                }
            } catch (Exception e) {
                Logger.logException(className, "stopProgress", e);
            }
        }
        if (requestCode == RequestCode.SAVE_CONVERSTION_HISTORY) {
            JsonElement response = (JsonElement) clsGson;
            if (response != null) {
                try {
                    // The reply is expected to be an object whose "response" field is a string.
                    // Success is detected by substring match, not by equality.
                    String status = response.getAsJsonObject().get("response").getAsString();
                    AppSharedPrefSettings.setAddCoinTransactionsJson(mcontext, status);
                    if (status.contains("success")) {
                        // Recovers the remaining coin count from the request just sent. For
                        // example, coin = 2500 and sent coins = 2000 give 500. A sent value of 0
                        // or less is forwarded unchanged.
                        int newcoins = Integer.parseInt(hashMap.get("coins"));
                        if (newcoins > 0) {
                            newcoins = coin - newcoins;
                        }
                        Log.d("vale", String.valueOf(newcoins));
                        // Continues the chain with the new totals. The reply arrives as
                        // SAVE_CASH_COIN_DATA.
                        saveCashCoinsData(sessionManager.getUserDetails().get("user_id"), String.valueOf(newcoins), String.valueOf(newCash));
                    } else {
                        Utils.showCustomProgressDialog(this, "Something went wrong! Try again...", null, 2000, null);
                        Utils.hideCustomProgressDialog();
                    }
                } catch (Exception e) {
                    Logger.logException(className, "stopProgress", e);
                }
            }
        }
        if (requestCode == RequestCode.GET_ADD_TRANSACTIONS) {
            stopProgress();
            JsonElement response = (JsonElement) clsGson;
            if (response != null) {
                // The coin deduction reply is only logged, and only when it contains "success";
                // nothing else depends on it.
                if (response.toString().contains("success")) {
                    Logger.logStep(className, "response", response.toString());
                }
            }
        }
        if (requestCode == RequestCode.SAVE_CASH_COIN_DATA) {
            JsonElement response = (JsonElement) clsGson;
            if (response != null) {
                // The check runs before the field is read, so getAsJsonObject and get("response")
                // run only on bodies whose text contains that key.
                if (response.toString().contains("response")) {
                    String status = response.getAsJsonObject().get("response").getAsString();
                    AppSharedPrefSettings.setNewCoinsJson(mcontext, status);
                    if (!TextUtils.isEmpty(status)) {
                        try {
                            // The "response" field holds a JSON object encoded as a string,
                            // carrying uid, extraone (name), extrathree (coins) and cash.
                            JSONObject responsedata = new JSONObject(status);
                            System.out.println("----resposnse-- " + responsedata.toString());
                            // The session is cleared and recreated from the server's uid, name and
                            // coin values.
                            sessionManager.clear();
                            String User_Id = responsedata.getString("uid");
                            String Name = responsedata.getString("extraone");
                            String Coins = responsedata.getString("extrathree");
                            String cash = responsedata.getString("cash");
                            sessionManager.createLoginSession(User_Id,Name, Coins);
                            // Both histories are requested again so that the lists include the new
                            // conversion. Their replies replace the current adapters.
                            getCoinHistory();
                            getCashHistory();
                            if (cashAdapter != null) cashAdapter.notifyDataSetChanged();
                            if (transactionAdapter != null) transactionAdapter.notifyDataSetChanged();
                            // The server's cash value becomes the stored balance, which later sets
                            // oldcash for the next conversion.
                            AppSharedPrefSettings.setCash(this, Integer.parseInt(cash));
                            stopProgress();
                            // Looks up the game page fragment by FRAGMENT_TAG in this activity's
                            // support fragment manager and asks it to refresh its coin display.
                            GamePageFragment fragm = (GamePageFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                            fragm.updateCoin();
                        } catch (Exception e) {
                            Logger.logException("SignUpActivity", "sendtoken", e);
                        }
                    }
                }
             }
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {
        // Failures are logged with the same fields as successes, under the API_FAILED event name.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"errorMessage", "" + errorMessage});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_FAILED", mcontext);
        if (requestCode == RequestCode.GET_TRANSACTIONS) {
            stopProgress();
            try {
                // Falls back to the coin history JSON cached by the last successful
                // GET_TRANSACTIONS reply.
                String status = AppSharedPrefSettings.getCoinTransactionJson(this);
                if (!AppUtilities.checkValue(status)) {
                    JSONArray jsonArray = new JSONArray(status);
                    progressBar.setVisibility(View.GONE);
                    transactionAdapter = new TransactionAdapter(this, jsonArray);
                    rvWinningTransactions.setAdapter(transactionAdapter);
                }
            } catch (Exception e) {
                Logger.logException(className, "stopProgress", e);
            }
        }

        if (requestCode == RequestCode.GET_COIN_TRANSACTIONS) {
            try {
                // Falls back to the cash history JSON cached by the last successful
                // GET_COIN_TRANSACTIONS reply.
                String status = AppSharedPrefSettings.getCashTransactionJson(this);
                if (!AppUtilities.checkValue(status)) {
                    JSONArray jsonArray = new JSONArray(status);
                    progressBar.setVisibility(View.GONE);
                    cashAdapter = new CashAdapter(this, jsonArray);
                    rvCashTransactions.setAdapter(cashAdapter);
                }
            } catch (JSONException e) {
                Logger.logException(className, "stopProgress", e);
            }
        }
        if (requestCode == RequestCode.SAVE_CONVERSTION_HISTORY) {
            // The conversion was not saved, so neither are the new coins and cash
            Utils.showCustomProgressDialog(this, "Something went wrong! Try again...", null, 2000, null);
            Utils.hideCustomProgressDialog();
        }
        if (requestCode == RequestCode.SAVE_CASH_COIN_DATA) {
            // The new coins and cash were not saved: the session keeps its values
            Utils.showCustomProgressDialog(this, "Something went wrong! Try again...", null, 2000, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports to the application class that this activity is in the foreground; onPause
        // reports the opposite.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
