/*
 * Shows a full-screen, non-cancellable dialog where the user claims a daily bonus of 10 coins. The
 * claim is two chained API calls, with this fragment as listener for both. Tapping submit disables
 * the button and sends the stored update time with saveTime. A SAVE_TIME reply whose "response"
 * value parses as a JSON object triggers an add-transaction call carrying the user's coins plus
 * 10. A successful transaction reply animates "+10", then two seconds later refreshes coin
 * displays and dismisses the dialog. Every reply and error is logged as a tracking event. Errors
 * and a non-success transaction status re-enable the button so the claim can be retried.
 */
package com.soltelin.gamesjackpot.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class DailyBonusDialog extends DialogFragment implements OnApiResponseListner {
    protected View rootView;
    protected TextView tvSpinner;
    private Context mcontext;
    private HashMap<String, String> hashMap;
    SessionManager sessionManager;
    Button bt_submit;
    private BootUpActivity bootUpActivity;
    String updatetime;
    /**
     * New coin total as text. It is computed from the session coins captured in user, so it
     * reflects the balance at view creation.
     */
    public String coin;
    HashMap<String, String> user;


    // Creates the daily bonus dialog with the given update time
    public static DailyBonusDialog newInstance(String updatetime) {
        DailyBonusDialog frag = new DailyBonusDialog();
        Bundle args = new Bundle();
        args.putString("updatetime",updatetime);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext =context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.daily_bonus, container);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sessionManager must be set here before any API reply arrives, because both response
        // callbacks read it for logging.
        sessionManager = new SessionManager(mcontext);
        user = sessionManager.getUserDetails();
        bootUpActivity = new BootUpActivity();
        bt_submit = view.findViewById(R.id.bt_submit);

        // The later SOFT_INPUT_STATE_HIDDEN call replaces this one, so the keyboard starts hidden.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getDialog().setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button blocks repeated claims while the request is in flight.
                // Response handlers re-enable it on failure, or after the success animation.
                bt_submit.setEnabled(false);
                updatetime = getArguments().getString("updatetime", "");
                sendTime(user.get("user_id"),updatetime);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog d = getDialog();
        // getDialog is null when the fragment is not shown as a dialog. The layout and
        // outside-touch settings are then skipped.
        if (d != null) {
            final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            final int matchParentHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(matchParent, matchParentHeight);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Sends one coin transaction. fb_id goes to "uid" and name to "extratwo"; the other arguments
     * keep their keys. The reply comes back to onResponseComplete, and exceptions are only logged.
     */
    public void addCoinTransactions(String fb_id, String name, String action, String extraone, String extrathree) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", fb_id);
            hashMap.put("action", action);
            hashMap.put("extraone", extraone);
            hashMap.put("extratwo", name);
            hashMap.put("extrathree", extrathree);
            SDKconfig.getApiTask().getAddTransactions(hashMap, this);
        } catch (Exception e) {
            Logger.logException("dialog", "addCoinTransactions", e);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog if it still exists when the fragment is destroyed.
        super.onDestroy();
        if (getDialog() != null)
            getDialog().dismiss();
    }

    //save time api
    public void sendTime(String user_id, String updatetime) {
        hashMap = new HashMap<>();
        hashMap.put("uid", user_id);
        hashMap.put("extrafive",updatetime);
        SDKconfig.getApiTask().saveTime(hashMap, this);
    }

    public void dailyUploadCoins(String user_id, String Coin) {
        try {
            // For example, with session coins "90", Coin is "100". The transaction then carries
            // action "a", extraone "10", extratwo "Daily Bonus" and extrathree "100".
            addCoinTransactions(user_id, "Daily Bonus", "a", "10", Coin);
        } catch (Exception e) {
            Logger.logException("DaILY","DailyUploadCoins",e);
        }
    }

    private void initView(View rootView) {
        tvSpinner = rootView.findViewById(R.id.tvSpinner);
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {

        // Every reply, whatever its request code, is logged as an API_SUCCESS tracking event with
        // a millisecond timestamp and numeric zone offset.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);

        // add transactions response
        if (requestCode == RequestCode.GET_ADD_TRANSACTIONS) {
            try {
                JsonElement response = (JsonElement) clsGson;
                if (response != null) {
                    // The "response" member must be a JSON string. A missing member or an object
                    // throws, and the catch below only logs it, so the button stays disabled.
                    String status = response.getAsJsonObject().get("response").getAsString();
                    AppSharedPrefSettings.setCoinTransactionsJson(mcontext, status);
                    // This is a case-insensitive substring test, so "Success" and "SUCCESS_OK"
                    // both count.
                    if (status.toLowerCase().contains("success")) {
                        tvSpinner.setVisibility(View.VISIBLE);
                        tvSpinner.setText("+10");
                        Animation slide_up = AnimationUtils.loadAnimation(mcontext, R.anim.slide_up);
                        tvSpinner.startAnimation(slide_up);
                        // The Runnable runs 2000 ms later, letting the slide-up animation finish
                        // before the views are hidden and the dialog closes.
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                tvSpinner.setVisibility(View.GONE);
                                bt_submit.setEnabled(true);
                                if (bootUpActivity != null) {
                                    bootUpActivity.getNewCoins();
                                }
                                // The game page fragment is found by the tag "FRAGMENTB_TAG". Its
                                // coin display updates only if it is currently attached.
                                GamePageFragment fragm = (GamePageFragment) getFragmentManager().findFragmentByTag("FRAGMENTB_TAG");
                                if (fragm != null) {
                                    fragm.updateCoin();
                                }
                                getDialog().dismiss();

                            }
                        };
                        handler.postDelayed(r, 2000);

                    } else {
                        Utils.hideCustomProgressDialog();
                        bt_submit.setEnabled(true);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        // save time response
        if (requestCode == RequestCode.SAVE_TIME) {
            JsonElement response = (JsonElement) clsGson;
            // The text check keeps get("response") from returning null on replies without that
            // key.
            if (response != null && response.toString().contains("response")) {
                String status = response.getAsJsonObject().get("response").getAsString();
                AppSharedPrefSettings.setNewCoinsJson(mcontext, status);
                // An empty status does nothing, and the button stays disabled.
                if (!TextUtils.isEmpty(status)) {
                    try {
                        // This parse only checks that status is JSON-object text. Parsing non-JSON
                        // text throws and skips the crediting step.
                        new JSONObject(status);
                        // Integer.parseInt throws for a null or non-numeric coin value. The catch
                        // then re-enables the button without crediting.
                        coin = String.valueOf(Integer.parseInt(user.get("coins"))+10);
                        dailyUploadCoins(user.get("user_id"), coin);
                        Logger.logStep("dialog", "send Time", "Success");
                    } catch (Exception jse) {
                        Logger.logException("SignUpActivity", "sendtoken", jse);
                        bt_submit.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {

        // Errors are logged the same way as replies, under API_FAILED.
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

        // The bonus was not recorded: the user is told and may claim again
        if (requestCode == RequestCode.GET_ADD_TRANSACTIONS || requestCode == RequestCode.SAVE_TIME) {
            bt_submit.setEnabled(true);
            Utils.showCustomProgressDialog(mcontext, "Something went wrong! Try again...", null, 2000, null);
        }
    }
}
