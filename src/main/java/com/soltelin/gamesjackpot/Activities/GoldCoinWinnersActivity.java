/*
 * Shows a list of gold coin winners fetched from the server, and falls back to the last cached
 * copy when the request fails. onCreate reads optional deep-link extras, issues the request
 * through SDKconfig.getApiTask() and sets up the RecyclerView. The result comes back through
 * onResponseComplete or onResponseError; both hide the progress views and bind a
 * GoldCoinsWinnersAdapter built from a JSONArray. A successful array response is written to
 * AppSharedPrefSettings so the error path can rebuild the list from it. The screen opening, its
 * closing and every API outcome are sent through AppUtilities.kochava.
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
import com.soltelin.gamesjackpot.Adapaters.GoldCoinsWinnersAdapter;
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

public class GoldCoinWinnersActivity extends AppCompatActivity implements OnApiResponseListner {
    GoldCoinsWinnersAdapter goldCoinsWinnersAdapter;
    RecyclerView rv_gold_coins_winners;
    LinearLayoutManager layoutManager;
    ImageView ivBack;
    /**
     * Created in initProgressbar and null until then, which is why the progress helpers check it.
     */
    public CustomDialogClass customDialogClass;
    String className = GoldCoinWinnersActivity.class.getSimpleName();
    Context mcontext;
    protected ProgressBar progress;
    /**
     * Read only when the launch intent carries isFromDeepLink; otherwise it stays null, and
     * reDirect forwards it as is.
     */
    private String referrer_id;
    /**
     * Stays false unless the intent holds the isFromDeepLink extra, and gates the redirect in
     * onDestroy.
     */
    private boolean isFromDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_gold_coin_winning);

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read only when the isFromDeepLink key is present, so a plain launch
            // leaves referrer_id null.
            if (intent.hasExtra("isFromDeepLink")) {
                isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
                referrer_id = intent.getStringExtra("referrer_id");
            }
        }

        // initView must run before getLeaderCoinsWinnerList, which touches progress, and before
        // the RecyclerView setup below. mcontext must be set before the event inputs read it.
        initView();
        mcontext = this;
        // Portrait is locked unless SDK_INT equals Build.VERSION_CODES.O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The request is issued before initProgressbar and before the layout manager is attached.
        // If the result arrives first, stopProgress finds customDialogClass null and skips it.
        getLeaderCoinsWinnerList();

        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        // Records the screen opening with the tracking UUID and Android ID. The "" + prefix turns
        // a null value into the text null.
        AppUtilities.kochava(arrInputs, "GOLD_COIN_WINNER_OPEN", mcontext);
        initProgressbar();
        layoutManager = new LinearLayoutManager(this);
        rv_gold_coins_winners.setLayoutManager(layoutManager);
        rv_gold_coins_winners.setItemAnimator(new DefaultItemAnimator());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winningSpinEnd();
                // From a deep link, onDestroy starts the next screen once this one finishes.
                finish();

            }
        });

    }

    /**
     * Shows the inline ProgressBar and passes this activity as the listener, so the result lands
     * in onResponseComplete or onResponseError.
     */
    public void getLeaderCoinsWinnerList() {
        progress.setVisibility(View.VISIBLE);
        SDKconfig.getApiTask().getMaxCoinWinnerList(this);
    }

    /**
     * Gives the dialog a transparent window background and blocks cancelling by back or by an
     * outside touch, so only stopProgress closes it.
     */
    public void initProgressbar() {
        customDialogClass = new CustomDialogClass(this,
                R.style.Theme_Dialog);
        customDialogClass.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
        customDialogClass.setCanceledOnTouchOutside(false);
    }


    /**
     * Fills and shows the dialog only when it exists and is not already showing. Any exception is
     * logged under this class name, not thrown.
     */
    public void showProgress(String msg, String buttonText, int timeDuration, CustomDialogClass.ActionButtonClicked actionButtonClicked) {
        try {
            if (customDialogClass != null) {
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
     * Dismisses the dialog only if it exists and is showing, so repeated calls, or calls made
     * before initProgressbar, do nothing.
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
     * Sends the GOLD_COIN_WINNER_CLOSE event; both the back arrow and the system back button call
     * it, so either exit is recorded.
     */
    public void winningSpinEnd() {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        AppUtilities.kochava(arrInputs, "GOLD_COIN_WINNER_CLOSE", mcontext);

    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, so for a deep-link launch onDestroy
        // still redirects after this event is sent.
        super.onBackPressed();
        winningSpinEnd();


    }

    private void initView() {
        progress = findViewById(R.id.progress);
        rv_gold_coins_winners = findViewById(R.id.rv_gold_coins_winners);
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // For deep-link launches, finishing redirects, whichever path finished the screen; a
            // configuration change does not. Failures are logged, not thrown, during destroy.
            if (isFromDeepLink && isFinishing()) {
                reDirect();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Picks the next screen in order: onboarding on first install, else BootUpActivity when
     * Utils.isFacebookLoggedIn() is true, else sign-up. NEW_TASK with CLEAR_TASK makes the chosen
     * screen the root of a fresh task, and referrer_id travels with it.
     */
    public void reDirect() {
        if (AppSharedPrefSettings.getFirstInstall(this)) {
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
    protected void onResume() {
        super.onResume();
        // Tells the application this screen is in the foreground; activityPaused in onPause is its
        // pair.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {

        // Every response, whatever its request code, is first reported as API_SUCCESS. The report
        // holds the response text, both codes, a timestamp and the session user's name and id.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});

        // The pattern gives local time with milliseconds and a numeric zone offset, such as +0530.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});

        // A new SessionManager is built for each lookup, and a missing name or user_id is
        // concatenated as the text null.
        arrInputs.add(new String[]{"username", "" + new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + new SessionManager(mcontext).getUserDetails().get("user_id")});

        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);


        switch (requestCode) {
            // max coin winner list request
            case RequestCode.GET_MAX_COIN_WINNER_LIST:
                // Both the dialog and the inline ProgressBar are hidden before parsing, so they
                // close even when the body is not an array or parsing fails.
                stopProgress();
                progress.setVisibility(View.GONE);
                JsonElement response = (JsonElement) clsGson;
                try {
                    if (response.isJsonArray()) {
                        // String.valueOf serializes the Gson array back to JSON text. That text is
                        // cached first, then parsed into an org.json JSONArray for the adapter. A
                        // body that is not an array leaves both the list and the cache unchanged.
                        String status = String.valueOf(response.getAsJsonArray());
                        AppSharedPrefSettings.setLeaderCoinsWinnerListJson(this, status);
                        JSONArray jsonArray = new JSONArray(status);
                        progress.setVisibility(View.GONE);
                        // Each successful response builds a fresh adapter that replaces any
                        // earlier one.
                        goldCoinsWinnersAdapter = new GoldCoinsWinnersAdapter(this, jsonArray);
                        rv_gold_coins_winners.setAdapter(goldCoinsWinnersAdapter);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                break;
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {

        // Failures are reported as API_FAILED with the same fields as a success, with the error
        // message in place of the response.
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


        switch (requestCode) {
            // max coin winner list request: fall back to the cached list
            case RequestCode.GET_MAX_COIN_WINNER_LIST:
                stopProgress();
                progress.setVisibility(View.GONE);
                try {
                    // Rebuilds the list from the text last stored by onResponseComplete. Nothing
                    // is shown when AppUtilities.checkValue returns true for that text, and text
                    // that will not parse is logged to Crashlytics.
                    String status = AppSharedPrefSettings.getLeaderCoinsWinnerListJson(this);
                    if (!AppUtilities.checkValue(status)) {
                        JSONArray jsonArray = new JSONArray(status);
                        progress.setVisibility(View.GONE);
                        goldCoinsWinnersAdapter = new GoldCoinsWinnersAdapter(this, jsonArray);
                        rv_gold_coins_winners.setAdapter(goldCoinsWinnersAdapter);
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                break;
        }
    }
}
