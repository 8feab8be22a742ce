/*
 * Shows the jackpot card winners list, loaded through a Volley request whose single callback
 * handles both success and failure. When the response holds an array under the response key, the
 * callback caches that text and binds a JackpotWinnersAdapter to the RecyclerView. Otherwise it
 * rebuilds the list from the cached copy. Opening and closing are sent through
 * AppUtilities.kochava, and a launch carrying isFromDeepLink redirects in onDestroy once the
 * screen finishes.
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

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.Adapaters.JackpotWinnersAdapter;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.CustomDialogClass;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.soltelin.gamesjackpot.Volley.VolleyResponseInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JackPotWinnersActivity extends AppCompatActivity {

    LinearLayoutManager layoutManager;
    ImageView ivBack;
    JackpotWinnersAdapter winningHistoryAdapter;
    RecyclerView rvTransactions;
    protected ProgressBar progress;
    String className = JackPotWinnersActivity.class.getSimpleName();
    /**
     * Created in initProgressbar, which runs after the request has been issued; the null checks in
     * the progress helpers cover the time before that.
     */
    public CustomDialogClass customDialogClass;
    Context mcontext;
    /**
     * Read only when the launch intent carries isFromDeepLink; reDirect forwards it even when it
     * is null.
     */
    private String referrer_id;
    /**
     * Stays false unless the isFromDeepLink extra is present, and gates the redirect in onDestroy.
     */
    private boolean isFromDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_jack_pot_winning);

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are read only when the isFromDeepLink key exists.
            if (intent.hasExtra("isFromDeepLink")) {
                isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
                referrer_id = intent.getStringExtra("referrer_id");
            }
        }

        // initView must run first, because JackpotCardWinnerList touches progress and the setup
        // below needs rvTransactions. mcontext must be set before the open event reads it.
        initView();
        mcontext = this;
        // Portrait is locked unless SDK_INT equals Build.VERSION_CODES.O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The request goes out before initProgressbar and before the layout manager is attached;
        // the callback sets the adapter on rvTransactions either way.
        JackpotCardWinnerList();


        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        AppUtilities.kochava(arrInputs, "JACKPOT_WINNER_OPEN", mcontext);
        initProgressbar();
        layoutManager = new LinearLayoutManager(this);
        rvTransactions.setLayoutManager(layoutManager);
        rvTransactions.setItemAnimator(new DefaultItemAnimator());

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
     * Shows the inline ProgressBar and posts the request. The callback never reads volleyError; a
     * null response, whatever its cause, takes the cache fallback.
     */
    public void JackpotCardWinnerList() {
        progress.setVisibility(View.VISIBLE);
        SDKconfig.getSDKconfigInstance().getJackpotCardWinnerList("http://jackpot-api.example/pay/getJackpotCardWinnerList", new VolleyResponseInterface() {
            @Override
            public void onResponse(JSONObject response, VolleyError volleyError) {

                // Progress is hidden first, so the spinner and the dialog close on every outcome,
                // including a parse failure.
                stopProgress();
                progress.setVisibility(View.GONE);
                try {
                    // The value under "response" must be JSON array text. Anything else throws a
                    // JSONException, caught below.
                    if (response != null && response.toString().contains("response")) {
                        String status = response.optString("response");
                        JSONArray jsonArray = new JSONArray(status);
                        // Cached once it parses, so the fallback keeps the last good list.
                        AppSharedPrefSettings.setJackpotCardWinnerListJson(JackPotWinnersActivity.this, status);
                        progress.setVisibility(View.GONE);
                        winningHistoryAdapter = new JackpotWinnersAdapter(JackPotWinnersActivity.this, jsonArray);
                        rvTransactions.setAdapter(winningHistoryAdapter);
                    } else {
                        // fall back to the cached list
                        String status = AppSharedPrefSettings.getJackpotCardWinnerListJson(JackPotWinnersActivity.this);
                        // Nothing is shown when AppUtilities.checkValue returns true for the
                        // cached text.
                        if (!AppUtilities.checkValue(status)) {
                            JSONArray jsonArray = new JSONArray(status);
                            progress.setVisibility(View.GONE);
                            winningHistoryAdapter = new JackpotWinnersAdapter(JackPotWinnersActivity.this, jsonArray);
                            rvTransactions.setAdapter(winningHistoryAdapter);
                        }
                    }
                } catch (JSONException e) {
                    progress.setVisibility(View.GONE);
                    Crashlytics.logException(e);
                }
            }
        });
    }


    /**
     * Gives the dialog a transparent window background that neither back nor an outside touch can
     * cancel, so only stopProgress dismisses it.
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
     * Fills and shows the dialog only if it exists and is not already showing. Exceptions are
     * logged with this class name.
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
     * Dismisses the dialog only when it exists and is showing, so extra calls do nothing.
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
     * Sends the JACKPOT_WINNER_CLOSE event; both the back arrow and the system back button call
     * it.
     */
    public void winningSpinEnd() {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        AppUtilities.kochava(arrInputs, "JACKPOT_WINNER_CLOSE", mcontext);

    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, so a deep-link launch still redirects
        // in onDestroy after this event.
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
            // For deep-link launches, finishing redirects whichever path finished the screen; a
            // configuration change does not. Failures are logged, not thrown.
            if (isFromDeepLink && isFinishing()) {
                reDirect();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Picks the next screen: onboarding on first install, else BootUpActivity when
     * Utils.isFacebookLoggedIn() is true, else sign-up. NEW_TASK with CLEAR_TASK makes that screen
     * the root of a fresh task, and referrer_id travels with it.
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
        // Reports foreground state to the application; activityPaused in onPause is its pair.
        super.onResume();
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
