/*
 * Shows the gold card winners list, fetched from the API and shown in a RecyclerView. The raw JSON
 * is saved on success, and on failure the last saved copy is shown. Opening and closing the screen
 * each log an analytics event, and every API result is logged with a timestamp and the session
 * user's name and id. When the screen came from a deep link, onDestroy routes to onboarding,
 * boot-up or sign-up once the activity is finishing. The request is started in onCreate and
 * answered through the OnApiResponseListner callbacks, which both hide the progress bar.
 */
package com.soltelin.gamesjackpot.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.Adapaters.GoldCardWinnersAdapter;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.CustomDialogClass;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class GoldCardWinnersActivity extends AppCompatActivity implements OnApiResponseListner {

    public CustomDialogClass customDialogClass;
    Context mcontext;
    RecyclerView rvTransactions;
    ImageView ivBack;
    GoldCardWinnersAdapter winningHistoryAdapter;
    LinearLayoutManager layoutManager;
    String className = GoldCardWinnersActivity.class.getSimpleName();
    protected ProgressBar progress;
    /**
     * Set only from the intent's "isFromDeepLink" extra; onDestroy checks it before calling
     * reDirect.
     */
    private boolean isFromDeepLink = false;
    private String referrer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_gold_cash_winning);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isFromDeepLink")) {
                isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
                referrer_id = intent.getStringExtra("referrer_id");
            }
        }
        // Must come before getWinnerList, which shows the progress bar looked up here.
        initView();
        mcontext = this;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fires the request before the layout manager is attached; the result is applied later in
        // a callback.
        getWinnerList();
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});
        AppUtilities.kochava(arrInputs, "GOLD_CARD_WINNER_OPEN", mcontext);
        // Builds the dialog but does not show it; showProgress is the only place that shows it.
        initProgressbar();
        layoutManager = new LinearLayoutManager(this);
        rvTransactions.setLayoutManager(layoutManager);
        rvTransactions.setItemAnimator(new DefaultItemAnimator());
        // Logs the close event, then finishes; onDestroy handles any deep-link redirect
        // afterwards.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winningSpinEnd();
                finish();
            }
        });

    }

    public void getWinnerList() {

        progress.setVisibility(View.VISIBLE);
        // The result arrives in onResponseComplete or onResponseError with
        // RequestCode.GET_JACKPOT_CARD_WINNER_LIST.
        SDKconfig.getApiTask().getJackpotCardWinnerList(GoldCardWinnersActivity.this);
    }

    public void initProgressbar() {
        customDialogClass = new CustomDialogClass(this, R.style.Theme_Dialog);
        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
        customDialogClass.setCanceledOnTouchOutside(false);
    }

    /**
     * Fills and shows the dialog only if it exists and is not already showing, so repeated calls
     * do not stack dialogs; any exception is logged.
     */
    public void showProgress(String msg, String buttonText, int timeDuration, CustomDialogClass.ActionButtonClicked actionButtonClicked) {
        try {
            if (customDialogClass != null && !customDialogClass.isShowing()) {
                customDialogClass.action(msg, buttonText, timeDuration, actionButtonClicked);
                customDialogClass.show();
            }
        } catch (Exception e) {
            Logger.logException(className, "showProgress", e);
        }
    }

    /**
     * Dismisses only a dialog that is showing, so it can run from both response callbacks even
     * when nothing was shown.
     */
    public void stopProgress() {
        try {
            if (customDialogClass != null && customDialogClass.isShowing()) {
                customDialogClass.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(className, "stopProgress", e);
        }
    }

    /**
     * Sends the GOLD_CARD_WINNER_CLOSE event with the tracking id and Android id, the same inputs
     * as the open event.
     */
    public void winningSpinEnd() {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});
        AppUtilities.kochava(arrInputs, "GOLD_CARD_WINNER_CLOSE", mcontext);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen and logs the close event, just as the back icon does.
        super.onBackPressed();
        winningSpinEnd();
    }

    private void initView() {
        progress = findViewById(R.id.progress);
        rvTransactions = findViewById(R.id.rv_winningTransactions);
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // isFinishing keeps a destroy caused by a configuration change from redirecting; only
            // a real exit does.
            if (isFromDeepLink && isFinishing()) {
                reDirect();

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Picks the same targets as the notification screen but uses NEW_TASK and CLEAR_TASK only. It
     * does not call finish, since it runs from onDestroy of a screen already finishing.
     */
    public void reDirect() {

        if (AppSharedPrefSettings.getFirstInstall(mcontext)) {
            Intent i = new Intent(mcontext, OnBoardingScreenActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);

        } else if (Utils.isFacebookLoggedIn()) {
            Intent i = new Intent(mcontext, BootUpActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);

        } else {
            Intent i = new Intent(mcontext, SignUpActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);

        }

    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {

        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        // Formats the current time with milliseconds and a numeric zone offset such as +0530.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        // The name and user id each come from a new SessionManager built from the stored session
        // details.
        arrInputs.add(new String[]{"username", "" + new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + new SessionManager(mcontext).getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);

        // 108: gold card winner list request
        if (requestCode == RequestCode.GET_JACKPOT_CARD_WINNER_LIST) {
            stopProgress();
            progress.setVisibility(View.GONE);
            JsonElement response = (JsonElement) clsGson;
            try {
                // A response that is not a JSON array is ignored, leaving the list as it was.
                if (response.isJsonArray()) {
                    String status = String.valueOf(response.getAsJsonArray());
                    // Saves the raw array text before parsing, so onResponseError can later
                    // rebuild the list from it.
                    AppSharedPrefSettings.setWinningTransactionJson(this, status);
                    JSONArray jsonArray = new JSONArray(status);
                    progress.setVisibility(View.GONE);
                    winningHistoryAdapter = new GoldCardWinnersAdapter(this, jsonArray);
                    rvTransactions.setAdapter(winningHistoryAdapter);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {

        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"errorMessage", "" + errorMessage});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + new SessionManager(mcontext).getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_FAILED", mcontext);
        // On failure, fall back to the cached winner list
        if (requestCode == RequestCode.GET_JACKPOT_CARD_WINNER_LIST) {
            stopProgress();
            progress.setVisibility(View.GONE);
            try {
                String status = AppSharedPrefSettings.getWinningTransactionJson(this);
                if (!AppUtilities.checkValue(status)) {
                    JSONArray jsonArray = new JSONArray(status);
                    progress.setVisibility(View.GONE);
                    winningHistoryAdapter = new GoldCardWinnersAdapter(this, jsonArray);
                    rvTransactions.setAdapter(winningHistoryAdapter);
                }


            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this screen as no longer in the foreground to the application class.
        MainBaseApplication.activityPaused();
    }
}
