/*
 * Verifies a phone number with a one-time code shown in a dialog, then carries out either a
 * jackpot claim or a cash redemption once Firebase sign-in succeeds. showDialog stores its
 * arguments in fields, asks Firebase to send a code and wires the buttons. mCallBack keeps the
 * verification id. A typed or auto-produced credential goes through signInWithCredential, whose
 * success branch is chosen by type: "claim" posts the caller's map through the Volley helper, and
 * "redeem" starts two API task calls whose replies both arrive in onResponseComplete. Every later
 * method reads fields set by showDialog, so it must be called first.
 */
package com.soltelin.gamesjackpot.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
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
import com.soltelin.gamesjackpot.Volley.VolleyResponseInterface;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the listener for both redeem-path API calls, telling their replies apart by request code
 * in onResponseComplete and onResponseError.
 */
public class VerifyDialog implements OnApiResponseListner {
    private static final String FRAGMENT_TAG = "FRAGMENTB_TAG";
    Pinview pinView;
    Button otpsubmit;
    Button otpcancel;
    TextView tx_mobileno;
    TextView tvResend;
    Dialog dialog;
    Activity activity;
    private FirebaseAuth mAuth;
    private String verificationId;
    /**
     * Stays null until the user submits a six-digit pin, which lets onVerificationCompleted tell a
     * typed code from a credential Firebase produced on its own.
     */
    String code = null;
    public CustomDialogClass customDialogClass;
    /**
     * hashMap is the caller's map; the claim path adds entries to it and posts it, and the redeem
     * path reads its "money" entry. redeemCashData is rebuilt on each saveCashCoinsData call.
     */
    HashMap<String, String> hashMap, redeemCashData;
    String className = VerifyDialog.class.getSimpleName();
    int coin, money;
    /**
     * Assigned only inside the success branches of signInWithCredential, yet both response
     * handlers read it, so they rely on that step having run first.
     */
    SessionManager sessionManager;
    String type;
    int convertedCoins = 0;
    private String mobilenumber;
    /**
     * Used for every verifyPhoneNumber call; sendVerificationCode passes
     * TaskExecutors.MAIN_THREAD, so these methods run on the main thread and may touch the views.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(id, forceResendingToken);
            try {
                // Each send or resend replaces this id, so verifyCode always pairs the typed code
                // with the most recently sent request.
                verificationId = id;
            } catch (Exception e) {
                Logger.logException(className, "onCodeSent", e);
            }
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            try {
                // A typed code takes priority; otherwise the credential Firebase completed without
                // user input (instant verification or auto-retrieval) is signed in directly.
                if (code != null) {
                    verifyCode(code);
                } else {
                    signInWithCredential(phoneAuthCredential);
                }
            } catch (Exception e) {
                Logger.logException(className, "onVerificationCompleted", e);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            try {
                // Shows Firebase's error text; nothing is retried and the OTP dialog stays open so
                // the user can press resend.
                Utils.showCustomProgressDialog(activity, e.getMessage(), null, 2500, null);
            } catch (Exception e1) {
                Logger.logException(className, "onVerificationFailed", e1);
            }
        }
    };

    /**
     * Entry point: keeps the activity, number, map and type for the callbacks, builds the OTP
     * dialog, sends the first code and wires cancel, resend and submit. type is compared
     * case-insensitively with "claim" and "redeem"; any other value signs in and then does nothing
     * further.
     */
    public void showDialog(Activity activity, String mobilenumber, HashMap<String, String> hashMap, String type) {
        dialog = new Dialog(activity);
        this.activity = activity;
        this.mobilenumber = mobilenumber;
        this.hashMap = hashMap;
        this.type = type;

        // Back presses and outside taps cannot close it; within this code only the cancel button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.verify_otp);

        pinView = dialog.findViewById(R.id.pinview);
        otpsubmit = dialog.findViewById(R.id.otpsubmit);
        tx_mobileno = dialog.findViewById(R.id.tx_mobileno);
        tvResend = dialog.findViewById(R.id.tvResend);
        otpcancel = dialog.findViewById(R.id.otpcancel);
        tx_mobileno.setText(mobilenumber);
        dialog.show();
        // mAuth must be set before any code is checked, since signInWithCredential calls it.
        mAuth = FirebaseAuth.getInstance();
        // Sends an "authenticating" status for the number to AppUtilities.kochava under GOLD_CARD
        // before the code is requested; the claim flows send "claimed" later with the same keys
        // and tag.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"mobile_number", "" + mobilenumber});
        arrInputs.add(new String[]{"status", "authenticating"});
        AppUtilities.kochava(arrInputs, "GOLD_CARD", activity);
        sendVerificationCode(mobilenumber);
        otpcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number back from tx_mobileno, which only showDialog sets, so it equals
                // the original argument; the new onCodeSent then replaces verificationId.
                sendVerificationCode(tx_mobileno.getText().toString());
            }
        });
        otpsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pin shows an error, while a pin of any other length besides 6 is
                // ignored silently, so only a full six-digit entry reaches verifyCode.
                if (pinView.getValue().length() == 0) {
                    Utils.showCustomProgressDialog(activity, "Please enter valid otp.", null, 2500, null);
                } else {
                    if (pinView.getValue().length() == 6 && pinView != null) {
                        // Disabling stops the same code being sent twice while sign-in runs;
                        // onComplete enables the button again on success or failure. Storing code
                        // here also makes a later onVerificationCompleted check this typed value.
                        otpsubmit.setEnabled(false);
                        code = pinView.getValue();
                        verifyCode(pinView.getValue());
                    }
                }
            }
        });
    }

    /**
     * Builds a credential from the stored verificationId and the given code, then signs in; if
     * this throws, the exception is only logged and no completion listener runs.
     */
    private void verifyCode(String code) {
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
            Logger.logException("VerifyDialog", "verifyCode", e);
        }
    }

    /**
     * Signs in through FirebaseAuth and branches on type inside the completion listener. A failed
     * task, such as a wrong or expired code, shows the invalid-otp message and leaves the dialog
     * open for another try.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        try {
            mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // Enabled again before any branch so the user can retry whatever the outcome.
                    otpsubmit.setEnabled(true);
                    if (task.isSuccessful()) {
                        // Lower-casing first lets "Claim" or "CLAIM" match as well.
                        if (type.toLowerCase().equals("claim")) {
                            sessionManager = new SessionManager(activity);
                            // Adds the verified number and the session user's name and id to the
                            // caller's map, which then becomes the whole body of the claim
                            // request; the name goes under the key extra.
                            hashMap.put("winner_msisdn", mobilenumber);
                            hashMap.put("extra", sessionManager.getUserDetails().get("name"));
                            hashMap.put("winner_uid", sessionManager.getUserDetails().get("user_id"));
                            if (hashMap != null) {
                                // The progress message started here is cleared in the Fail,
                                // Success, other-status and null-reply branches below.
                                Utils.showCustomProgressDialog(activity, "Please wait, Communicating with the server", null, 0, null);
                                // Posts the map through the SDKconfig Volley helper; the reply's
                                // "response" field decides which dialog the user sees.
                                SDKconfig.getSDKconfigInstance().fetchDatabyUrlStringUPDATEJACKPOT("https://jackpot-api.example/service/updateCustomerInfo", hashMap, new VolleyResponseInterface() {
                                    @Override
                                    public void onResponse(JSONObject response, VolleyError error) {
                                        if (response != null) {
                                            if (response.has("response")) {
                                                String status = response.optString("response");
                                                // Compared ignoring case, so "fail", "Fail" and
                                                // "FAIL" all lead to the losing dialog.
                                                if (status.toLowerCase().equalsIgnoreCase("Fail")) {
                                                    Utils.hideCustomProgressDialog();
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    // Losing result: the positive button finishes the
                                                    // activity with RESULT_OK so the caller moves on,
                                                    // while Cancel only closes this alert and leaves the
                                                    // user on the screen.
                                                    builder.setMessage("Better Luck Next Time")
                                                            .setCancelable(false)
                                                            .setPositiveButton("Find More Rewards", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.dismiss();
                                                                    Intent returnIntent = new Intent();
                                                                    activity.setResult(Activity.RESULT_OK, returnIntent);
                                                                    activity.finish();


                                                                }
                                                            })
                                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    dialogInterface.dismiss();

                                                                }
                                                            });
                                                    AlertDialog alert = builder.create();
                                                    alert.setTitle("Oops!!!");
                                                    alert.show();
                                                } else if (status.toLowerCase().equalsIgnoreCase("Success")) {
                                                    Utils.hideCustomProgressDialog();
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setMessage("You have won a jackpot reward...")
                                                            .setCancelable(false)
                                                            .setPositiveButton("Claim Reward", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    ArrayList<String[]> arrInputs = new ArrayList<>();
                                                                    arrInputs.add(new String[]{"mobile_number", "" + mobilenumber});
                                                                    arrInputs.add(new String[]{"status", "claimed"});
                                                                    AppUtilities.kochava(arrInputs, "GOLD_CARD", activity);
                                                                    Utils.showCustomProgressDialog(activity, "We will reach you shortly", null, 2500, null);
                                                                    Intent returnIntent = new Intent();
                                                                    activity.setResult(Activity.RESULT_OK, returnIntent);
                                                                    activity.finish();

                                                                }
                                                            })
                                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                    Intent returnIntent = new Intent();
                                                                    activity.setResult(Activity.RESULT_CANCELED, returnIntent);
                                                                    activity.finish();
                                                                }
                                                            });
                                                    AlertDialog alert = builder.create();
                                                    alert.setTitle("Congragulations!!!");
                                                    alert.show();

                                                } else {
                                                    // Any other status only clears the progress message,
                                                    // with no dialog.
                                                    Utils.hideCustomProgressDialog();
                                                }

                                            }
                                        } else {
                                            // A null reply clears the progress message and prompts
                                            // a retry; the VolleyError argument is not read.
                                            Utils.hideCustomProgressDialog();
                                            Utils.showCustomProgressDialog(activity, "Something went wrong! Try again...", null, 2000, null);
                                        }
                                    }
                                });
                            }

                        } else if (type.toLowerCase().equals("redeem")) {
                            // Redeem path: sends a "Cash claimed" event with the tracking id and
                            // Android id, then starts a two-step chain in which a successful
                            // addCoinTransactions reply triggers saveCashCoinsData from
                            // onResponseComplete.
                            sessionManager = new SessionManager(activity);

                            ArrayList<String[]> arrInputs = new ArrayList<>();
                            arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(activity)});
                            arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(activity)});
                            AppUtilities.kochava(arrInputs, "Cash claimed", activity);

                            // The cash argument is the map's money entry with a minus sign in
                            // front, e.g. money "150" is sent as "-150", and a missing key gives
                            // "-null". Coins is sent empty and the total as "0".
                            addCoinTransactions(sessionManager.getUserDetails().get("user_id"), mobilenumber, "Rewards Withdraw", "", "-" + hashMap.get("money"), "0",
                                    sessionManager.getUserDetails().get("name"));
                        }
                    } else {
                        Utils.showCustomProgressDialog(activity, "Please enter valid otp.", null, 2500, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(className, "signInWithCredential", e);
        }
    }

    /**
     * Asks Firebase to send a code to number with a 60-second timeout and callbacks on the main
     * thread. The number is passed unchanged, so it must already be in the international format
     * Firebase phone auth expects.
     */
    private void sendVerificationCode(String number) {
        try {
            PhoneAuthProvider.getInstance().verifyPhoneNumber
                    (
                            number,
                            60,
                            TimeUnit.SECONDS,
                            TaskExecutors.MAIN_THREAD,
                            mCallBack
                    );
        } catch (Exception e) {
            Logger.logException(className, "sendVerificationCode", e);
        }
    }

    /**
     * Maps the arguments to the request keys, with fb_id as uid, total as extraOne and name as
     * extraThree, and sends them through the API task with this object as listener. The reply is
     * handled in the SAVE_CONVERSTION_HISTORY branch of onResponseComplete.
     */
    public void addCoinTransactions(String fb_id, String msisdn, String action, String coins, String cash, String total, String name) {


        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", fb_id);
            hashMap.put("msisdn", msisdn);
            hashMap.put("action", action);
            hashMap.put("coins", coins);
            hashMap.put("cash", cash);
            hashMap.put("extraOne", total);
            // Each record is sent with the fixed status "pending" and an empty extraFour.
            hashMap.put("extraTwo", "pending");
            hashMap.put("extraThree", name);
            hashMap.put("extraFour", "");
            SDKconfig.getApiTask().saveConversationHistory(hashMap, this);
        } catch (Exception e) {
            Logger.logException("dialog", "addCoinTransactions", e);
        }
    }

    /**
     * Second step of the redeem chain, called from onResponseComplete with cash "0"; its reply is
     * handled in the REDEEM_CASH branch.
     */
    public void saveCashCoinsData(String user_id, String cash) {
        redeemCashData = new HashMap<String, String>();
        redeemCashData.put("uid", user_id);
        redeemCashData.put("cash", cash);
        SDKconfig.getApiTask().redeemCash(redeemCashData, this);
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {

        // Every reply is sent to AppUtilities.kochava as API_SUCCESS before its request code is
        // checked, with the payload, both codes, a local timestamp and the session user; reading
        // sessionManager here depends on the redeem path having set it.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        // The pattern gives date, a T, time with milliseconds, then a numeric zone offset such as
        // +0530.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_SUCCESS", activity);
        if (requestCode == RequestCode.SAVE_CONVERSTION_HISTORY) {
            JsonElement jelement = (JsonElement) clsGson;
            if (jelement != null) {
                try {
                    JsonObject jobject = jelement.getAsJsonObject();
                    // String.valueOf keeps the JSON quoting, so {"response":"success"} yields
                    // "\"success\"", which is why contains is used instead of equals. A missing
                    // field yields the text "null" and so fails the check.
                    String status = String.valueOf(jobject.get("response"));
                    AppSharedPrefSettings.setAddCoinTransactionsJson(activity, status);

                    // Only a success reply moves on to saveCashCoinsData; anything else just
                    // clears the progress message and ends the chain.
                    if (status.contains("success")) {
                        saveCashCoinsData(sessionManager.getUserDetails().get("user_id"), "0");
                    } else {
                        Utils.hideCustomProgressDialog();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

        }

        if (requestCode == RequestCode.REDEEM_CASH) {

            JsonElement jelement = (JsonElement) clsGson;
            if (jelement != null) {
                // Searches the raw JSON text for the word response before reading the field;
                // getAsString then returns the unquoted value, which the code below parses as a
                // JSON object held in a string.
                if (jelement.toString().contains("response")) {
                    JsonObject jobject = jelement.getAsJsonObject();
                    String status = jobject.get("response").getAsString();
                    AppSharedPrefSettings.setNewCoinsJson(activity, status);
                    if (!TextUtils.isEmpty(status)) {


                        try {
                            // A parse failure throws before anything is cleared, but a missing
                            // uid, extraone, extrathree or cash key throws only after the session
                            // and cash were cleared below, ending in the catch either way.
                            JSONObject responsedata = new JSONObject(status);
                            System.out.println("----resposnse-- " + responsedata.toString());

                            // The stored session and cash are wiped and then rebuilt from the
                            // reply, so the device ends up holding the server's user id, name,
                            // coins and cash.
                            sessionManager.clear();
                            AppSharedPrefSettings.clearCash(activity);
                            String User_Id = responsedata.getString("uid");
                            String Name = responsedata.getString("extraone");
                            String Coins = responsedata.getString("extrathree");
                            String cash = responsedata.getString("cash");
                            // getString turns a JSON null into the text "null", so it is mapped to
                            // "0" before Integer.parseInt; any other non-numeric value throws into
                            // the catch.
                            if (cash.toLowerCase().equalsIgnoreCase("null")) {
                                cash = "0";
                            }
                            AppSharedPrefSettings.setCash(activity, Integer.parseInt(cash));
                            AppSharedPrefSettings.setUserId(activity, User_Id);
                            // The name comes from extraone and the coins from extrathree of the
                            // reply.
                            sessionManager.createLoginSession(User_Id, Name, Coins);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            // The alert cannot be cancelled and has only Ok, which sends a
                            // "claimed" status and finishes the activity with RESULT_OK.
                            builder.setMessage("You have Successfully claim your reward...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            ArrayList<String[]> arrInputs = new ArrayList<>();
                                            arrInputs.add(new String[]{"mobile_number", "" + mobilenumber});
                                            arrInputs.add(new String[]{"status", "claimed"});
                                            AppUtilities.kochava(arrInputs, "GOLD_CARD", activity);
                                            Intent returnIntent = new Intent();
                                            activity.setResult(Activity.RESULT_OK, returnIntent);
                                            activity.finish();

                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Congragulations!!!");
                            alert.show();
                        } catch (Exception e) {
                            Logger.logException("Dialog", "sendtoken", e);
                        }
                    } else {
                        // An empty status shows nothing to the user and leaves the progress
                        // message in place; only a log step is written.
                        Logger.logStep(className, "Api Save Cash", "Api failed");
                    }


                }


            }
        }
    }

    /**
     * Counterpart of onResponseComplete for failures: sends the same fields as API_FAILED, then
     * shows a retry message for either redeem request. It reads sessionManager as well.
     */
    @Override
    public void onResponseError(String errorMessage, int requestCode, int responseCode) {
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"errorMessage", "" + errorMessage});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});
        AppUtilities.kochava(arrInputs, "API_FAILED", activity);
        // A failed transaction record stops the chain here, so saveCashCoinsData is never called
        // and no cash is redeemed.
        if (requestCode == RequestCode.SAVE_CONVERSTION_HISTORY) {
            Utils.showCustomProgressDialog(activity, "Something went wrong! Try again...", null, 2000, null);
            Utils.hideCustomProgressDialog();
        }

        if (requestCode == RequestCode.REDEEM_CASH) {
            // The cash was not set to 0: the session stays as it is and the user is told
            Utils.showCustomProgressDialog(activity, "Something went wrong! Try again...", null, 2000, null);
            Logger.logStep(className, "Api Save Cash", "Api failed");
        }

    }


}
