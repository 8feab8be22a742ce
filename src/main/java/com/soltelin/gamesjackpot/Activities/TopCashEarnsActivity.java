/*
 * Shows a ranked list of top cash earners fetched from the server. When the request fails, it
 * falls back to the last successful list cached in shared preferences. onCreate binds views,
 * starts the fetch with this activity as the OnApiResponseListner and reports an open event.
 * onResponseComplete and onResponseError both end by building a TopCashEarnsAdapter from a JSON
 * array and attaching it to the RecyclerView. Leaving by the back arrow or the back button reports
 * an end event, and for deep-link launches onDestroy sends the user onward once the activity is
 * finishing.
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
import com.soltelin.gamesjackpot.Adapaters.TopCashEarnsAdapter;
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

public class TopCashEarnsActivity extends AppCompatActivity implements OnApiResponseListner {
    /**
     * Tag passed to Logger so exceptions from the dialog helpers name this class.
     */
    String className = TopCashEarnsActivity.class.getSimpleName();
    /**
     * Read from the launching intent only when an isFromDeepLink extra is present, and forwarded
     * unchanged by reDirect; it may stay null.
     */
    private String referrer_id;
    public CustomDialogClass customDialogClass;
    protected ProgressBar progress;
    TopCashEarnsAdapter topCashEarnsAdapter;
    RecyclerView rv_earn_cash;
    ImageView ivBack;
    Context mcontext;
    /**
     * Stays false unless the intent carries the flag, so ordinary launches never reach reDirect.
     */
    private boolean isFromDeepLink = false;
    LinearLayoutManager layoutManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_top_cash_earns);
        // Extras are read only when isFromDeepLink is present, so a referrer_id sent without that
        // flag is ignored.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isFromDeepLink")){
            isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
            referrer_id = intent.getStringExtra("referrer_id");
        }
        // Views must be bound before getTopEarnCash, which touches progress, and before the
        // RecyclerView and back arrow are set up below.
        initView();
        // Assigned before the analytics call below, which reads preferences through mcontext; the
        // response callbacks also use it.
        mcontext = this;
        // Every Android version except 8.0 (API 26) is locked to portrait; on 8.0 the orientation
        // is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Results come back through onResponseComplete or onResponseError with
        // RequestCode.GET_TOP_CASH_WINNER_LIST.
        getTopEarnCash();
        // Built the same way as in winningSpinEnd, so open and end events carry matching
        // identifiers; prefixing with "" turns a null value into the text "null".
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id",""+AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id",""+AppSharedPrefSettings.getANDROID_ID(mcontext)});
        AppUtilities.kochava(arrInputs, "WINNING_OPEN", mcontext);

        initProgressbar();

        layoutManager = new LinearLayoutManager(this);
        rv_earn_cash.setLayoutManager(layoutManager);
        rv_earn_cash.setItemAnimator(new DefaultItemAnimator());
        // The back arrow reports the end event itself, because finish() does not go through
        // onBackPressed.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winningSpinEnd();
                finish();
            }
        });


    }

    /**
     * Shows the inline spinner and asks the API task for the top-earner list, with this activity
     * as the callback target.
     */
    public void getTopEarnCash(){
        progress.setVisibility(View.VISIBLE);
        SDKconfig.getApiTask().getTopCashEarnerList(this);
    }

    /**
     * Builds the modal dialog used by showProgress, with a transparent window background. Neither
     * the back key nor an outside touch dismisses it, so code must close it, as stopProgress does.
     */
    public void initProgressbar() {

        customDialogClass = new CustomDialogClass(this, R.style.Theme_Dialog);
        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
        customDialogClass.setCanceledOnTouchOutside(false);
    }

    /**
     * A call while the dialog is already showing is ignored, so its message, button text and
     * duration are not applied; exceptions are logged rather than thrown.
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
     * Dismisses only a visible dialog, so calling it when nothing is shown does nothing.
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
     * Reports the WINNING_END event with the same identifiers as the open event; both the back
     * arrow and onBackPressed call it.
     */
    public void winningSpinEnd(){
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id",""+AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id",""+AppSharedPrefSettings.getANDROID_ID(mcontext)});
        AppUtilities.kochava(arrInputs, "WINNING_END", mcontext);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        winningSpinEnd();
    }

    private void initView() {
        progress = findViewById(R.id.progress);
        rv_earn_cash = findViewById(R.id.rv_earn_cash);
        ivBack = findViewById(R.id.ivBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Deep-link entries are routed onward when this screen closes, not on a configuration
            // change. Any exception is reported to Crashlytics so teardown still completes.
            if (isFromDeepLink && isFinishing()){
                reDirect();
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Picks the next screen for a deep-link visitor: onboarding on first install, BootUpActivity
     * when Facebook login is active, otherwise SignUpActivity. Each intent carries referrer_id and
     * sets NEW_TASK plus CLEAR_TASK, so the chosen screen replaces the whole task instead of
     * stacking on it.
     */
    public void reDirect(){
        if (AppSharedPrefSettings.getFirstInstall(this)) {
            Intent i = new Intent(mcontext, OnBoardingScreenActivity.class);
            i.putExtra("referrer_id", referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
        } else if (Utils.isFacebookLoggedIn()) {
            Intent i = new Intent(mcontext, BootUpActivity.class);
            i.putExtra("referrer_id",referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
        } else {
            Intent i = new Intent(mcontext, SignUpActivity.class);
            i.putExtra("referrer_id",referrer_id);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.enter_from_right, R.anim.hold);

        }
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {
        // Every response is reported as API_SUCCESS before the request code is checked. The report
        // carries the payload's string form, both codes, a timestamp and the session's name and
        // user_id.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response",""+clsGson});
        arrInputs.add(new String[]{"requestCode",""+requestCode});
        arrInputs.add(new String[]{"responseCode",""+responseCode});
        // Formats local time with milliseconds and a numeric offset, so the time part looks like
        // 12:30:05.123+0530.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time",""+date});
        // A new SessionManager is created for each lookup, and a missing entry becomes the text
        // "null" through string concatenation.
        arrInputs.add(new String[]{"username",""+(String)new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid",""+(String)new SessionManager(mcontext).getUserDetails().get("user_id")});

        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);
        // Only the top-earner request updates the list; other request codes stop after the
        // analytics call.
        if (requestCode==RequestCode.GET_TOP_CASH_WINNER_LIST){
            stopProgress();
            progress.setVisibility(View.GONE);
            JsonElement response = (JsonElement) clsGson;
            if (response!=null){
                try {
                    // getAsJsonArray throws if the body is not a JSON array, which lands in the
                    // catch below and leaves the cache and adapter as they were. The array is
                    // stored before parsing so onResponseError can rebuild the list from it.
                    String status = String.valueOf(response.getAsJsonArray());
                    AppSharedPrefSettings.setTopEarnCashJson(this, status);
                    JSONArray jsonArray = new JSONArray(status);
                    progress.setVisibility(View.GONE);
                    topCashEarnsAdapter = new TopCashEarnsAdapter(this, jsonArray);
                    rv_earn_cash.setAdapter(topCashEarnsAdapter);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {

        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"errorMessage",""+errorMessage});
        arrInputs.add(new String[]{"requestCode",""+requestCode});
        arrInputs.add(new String[]{"responseCode",""+responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time",""+date});
        arrInputs.add(new String[]{"username",""+(String)new SessionManager(mcontext).getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid",""+(String)new SessionManager(mcontext).getUserDetails().get("user_id")});

        AppUtilities.kochava(arrInputs, "API_FAILED", mcontext);
        // Falls back to the array cached by the last successful response. If that text doesn't
        // parse, JSONArray throws, the exception goes to Crashlytics and no adapter is set.
        if (requestCode==RequestCode.GET_TOP_CASH_WINNER_LIST){
            progress.setVisibility(View.GONE);
            try {
                String status = AppSharedPrefSettings.getTopEarnCashJson(this);
                JSONArray jsonArray = new JSONArray(status);
                progress.setVisibility(View.GONE);
                topCashEarnsAdapter = new TopCashEarnsAdapter(this, jsonArray);
                rv_earn_cash.setAdapter(topCashEarnsAdapter);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen as resumed to MainBaseApplication; onPause reports the matching
        // pause.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
