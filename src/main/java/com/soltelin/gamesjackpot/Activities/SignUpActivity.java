/*
 * A sign-up screen that registers the user through a Google or Facebook account, or lets them
 * skip. Each provider's profile id, name and email go into sendToken, which posts them to the
 * server through SDKconfig's API task with this activity as listener. onResponseComplete then
 * stores the returned session, coins JSON, favourites and cash, and opens ClaimRewardActivity or
 * BootUpActivity. The extras read in onCreate decide whether Skip is shown, whether a referrer is
 * sent and which screen follows. A Google silent sign-in in onStart can start the same server call
 * without any tap.
 */
package com.soltelin.gamesjackpot.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Retrofit.OnApiResponseListner;
import com.soltelin.gamesjackpot.Retrofit.RequestCode;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.CustomDialogClass;
import com.soltelin.gamesjackpot.Utilities.Logger;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.gson.JsonElement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, OnApiResponseListner {
    /**
     * Built when the activity is constructed, so the LoginButton callback registered in
     * FacebookProcess and the forwarding in onActivityResult share one manager.
     */
    CallbackManager mCallbackManager = CallbackManager.Factory.create();
    SessionManager sessionManager;
    private static final String TAG = SignUpActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from
     * Facebook's.
     */
    private static final int RC_SIGN_IN = 7;
    protected FrameLayout frmGoogle;
    protected LoginButton btnFacebook;
    private ProgressDialog mProgressDialog;
    protected TextView txJoin, txSkip;
    protected SignInButton btnGoogle;
    protected FrameLayout frmFacbook;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;
    HashMap<String, String> hashMap;
    String referrer_id;
    String key = "";
    HashMap<String, String> tokenData;
    String className = SignUpActivity.class.getSimpleName();
    /**
     * user_id, Name and Email hold the most recent provider profile before it is passed to
     * sendToken.
     */
    String skip, user_id, Name, Email;
    public CustomDialogClass customDialogClass;
    private Context mcontext;
    private String cash = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_singup);
        // Portrait is locked on every Android version except 8.0 (API 26), where the requested
        // orientation is left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mcontext = this;
        AppUtilities.userTrackingID(mcontext);
        // The device's ANDROID_ID is saved in preferences here and read again by sendToken as the
        // g_id field.
        String android_id = Settings.Secure.getString(mcontext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppSharedPrefSettings.setANDROID_ID(mcontext, android_id);

        // initView must run before FacebookProcess, which dereferences btnFacebook, and it also
        // builds the dialog that showProgress needs.
        initView();
        sessionManager = new SessionManager(this);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, key becomes null rather than the "" default, and that null
            // is passed on to BootUpActivity and ClaimRewardActivity.
            key = intent.getStringExtra("countryCodeValue");
            referrer_id = intent.getStringExtra("referrer_id");

            // Skip is offered only when the caller supplied a country code value.
            if (key != null) {
                txSkip.setVisibility(View.VISIBLE);
            } else {
                txSkip.setVisibility(View.GONE);
            }
        }
        if (intent != null) {
            // A non-null map here makes checkStatus route to ClaimRewardActivity instead of
            // BootUpActivity after a successful login.
            hashMap = (HashMap) getIntent().getSerializableExtra("data");
        }
        if (intent != null) {
            skip = intent.getStringExtra("Skip");
        }


        // Asks Google for an ID token scoped to the web client id plus the email address; both the
        // API client and the sign-in client are built from these same options.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        // This client is used only by signOut; sign-in and silent sign-in go through
        // mGoogleApiClient.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        FacebookProcess();


    }

    @Override
    public void onClick(View v) {

        // The Google button simply forwards to frmGoogle, so both controls take the same tracked
        // sign-in path.
        if (v.getId() == R.id.btn_google) {
            frmGoogle.performClick();

        } else if (v.getId() == R.id.btn_facebook) {

        } else if (v.getId() == R.id.tx_skip) {
            ArrayList<String[]> arrInputs = new ArrayList<>();
            // The empty-string prefix turns a null preference value into the text "null" instead
            // of a null array entry.
            arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(SignUpActivity.this)});
            arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(SignUpActivity.this)});

            AppUtilities.kochava(arrInputs, "USER_SKIP", SignUpActivity.this);
            // Marks first login as done and flags the user as skipped before leaving, so later
            // screens can tell a skipped user from a registered one.
            AppSharedPrefSettings.setIsLoggedInFirstTime(this, true);
            AppSharedPrefSettings.setSkipUser(SignUpActivity.this, "Skip");
            goToBootUpActivity();


        } else if (v.getId() == R.id.frm_google) {
            ArrayList<String[]> arrInputs = new ArrayList<>();
            arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(SignUpActivity.this)});
            arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(SignUpActivity.this)});

            AppUtilities.kochava(arrInputs, "USER_REGISTER", SignUpActivity.this);
            signIn();

        } else if (v.getId() == R.id.frm_facbook) {
            ArrayList<String[]> arrInputs = new ArrayList<>();
            arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(SignUpActivity.this)});
            arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(SignUpActivity.this)});

            AppUtilities.kochava(arrInputs, "USER_REGISTER", SignUpActivity.this);

            // The visible frame triggers the hidden LoginButton, whose result comes back through
            // mCallbackManager in onActivityResult.
            btnFacebook.performClick();
        }
    }


    /**
     * Asks for email and public_profile, then on a successful login fetches the user's profile
     * from the Graph "me" endpoint and hands it to sendToken; cancel shows a timed message and
     * errors are only logged.
     */
    public void FacebookProcess() {
        btnFacebook.setReadPermissions("email", "public_profile");
        btnFacebook.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        if (object != null) {

                            // Missing fields fall back to "", so sendToken always receives
                            // non-null strings from this path.
                            user_id = object.optString("id", "");
                            Email = object.optString("email", "");
                            Name = object.optString("name", "");
                            sendToken(user_id, "", Name, Email, "", referrer_id);
                            // The wait dialog is shown after the request is queued; sendToken
                            // returns at once and the reply arrives later in onResponseComplete.
                            showProgress("Please wait, Communicating with the server", null, 0, null);


                        }

                    }
                });

                Bundle parameters = new Bundle();
                // Limits the Graph response to these fields; gender is requested but not read in
                // the callback.
                parameters.putString("fields", "name,email,id,gender");
                request.setParameters(parameters);
                request.executeAsync();

            }

            @Override
            public void onCancel() {

                // 2500 is passed to CustomDialogClass as the timer duration for this message.
                showProgress("Login Cancelled", null, 2500, null);

            }

            @Override
            public void onError(FacebookException exception) {

                Logger.logStep(className, "facebbok error", "" + exception.toString());


            }
        });

    }

    /**
     * Called both after the interactive Google flow and from the silent sign-in in onStart; only a
     * successful result with an account reaches sendToken, a null account shows a message and a
     * failed result is just logged.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            try {
                GoogleSignInAccount acct = result.getSignInAccount();
                if (acct != null) {

                    Name = acct.getDisplayName();
                    user_id = acct.getId();
                    Email = acct.getEmail();
                    // Google users go through the same sendToken call as Facebook users, with the
                    // Google account id standing in for user_id.
                    sendToken(user_id, "", Name, Email, "", referrer_id);

                } else {
                    showProgress("User ID Not Show", null, 2500, null);

                }


            } catch (Exception ex) {
                Logger.logStep("SignUpActivity", "Google Error", ex.toString());
            }
        } else {
            Logger.logStep(className, "response", "Faild");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // Any request code other than RC_SIGN_IN is handed to the Facebook callback manager,
            // which is how the LoginButton result reaches the callback registered in
            // FacebookProcess.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If Google has a cached sign-in, the result is ready at once and is handled
        // synchronously; otherwise it is handled when the callback fires, after any open dialog is
        // dismissed.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {

            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                    stopProgress();
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    private void initView() {
        initProgressbar();
        btnGoogle = findViewById(R.id.btn_google);
        btnGoogle.setOnClickListener(this);
        btnFacebook = findViewById(R.id.btn_facebook);
        btnFacebook.setOnClickListener(this);
        txSkip = findViewById(R.id.tx_skip);
        txSkip.setOnClickListener(this);
        txJoin = findViewById(R.id.tx_join);
        txJoin.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.EgonSans_Bold));
        txSkip.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.EgonSans_Bold));
        frmGoogle = findViewById(R.id.frm_google);
        frmGoogle.setOnClickListener(this);
        frmFacbook = findViewById(R.id.frm_facbook);
        frmFacbook.setOnClickListener(this);


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * finish removes this screen from the back stack so Back does not return to sign-up; the
     * country code value is forwarded unchanged.
     */
    public void goToBootUpActivity() {
        Intent intent = new Intent(SignUpActivity.this, BootUpActivity.class);
        intent.putExtra("countryCodeValue", key);
        startActivity(intent);
        finish();
    }

    /**
     * Runs after a successful server login: with reward data from the launching intent, it flags
     * the user as Skip and opens ClaimRewardActivity with that data, otherwise BootUpActivity.
     */
    public void checkStatus() {
        if (hashMap != null) {
            AppSharedPrefSettings.setSkipUser(this,"Skip");

            Intent intent = new Intent(SignUpActivity.this, ClaimRewardActivity.class);
            intent.putExtra("data", hashMap);
            intent.putExtra("countryCodeValue", key);
            startActivity(intent);
            finish();
        } else {
            goToBootUpActivity();
        }

    }

    /**
     * Builds the form map for the save-token request; the reply comes back asynchronously to
     * onResponseComplete or onResponseError with RequestCode.SAVE_APP_TOKEN_DATA.
     */
    public void sendToken(String user_id, String msisdn, String name, String email, String coins, String referrer_id) {
        tokenData = new HashMap<>();
        tokenData.put("uid", user_id);
        tokenData.put("msisdn", msisdn);
        tokenData.put("extraone", name);
        tokenData.put("extratwo", email);
        // Both callers here pass "" for coins and msisdn, so on these paths extrathree is left out
        // and msisdn is sent empty.
        if (!TextUtils.isEmpty(coins))
            tokenData.put("extrathree", coins);
        tokenData.put("countryCode", "in");
        tokenData.put("aid", "6002");
        // fb_id carries the provider id for Google logins as well as Facebook ones, and g_id
        // carries the device ANDROID_ID.
        tokenData.put("fb_id", user_id);
        tokenData.put("g_id", Settings.Secure.getString(mcontext.getContentResolver(), Settings.Secure.ANDROID_ID));
        // The referral id is sent only when the launching intent supplied a non-empty one.
        if (!TextUtils.isEmpty(referrer_id))
            tokenData.put("extrafour", referrer_id);
        if (!TextUtils.isEmpty(cash))
            tokenData.put("cash", "");
        SDKconfig.getApiTask().saveAppTokenData(tokenData, this);

    }

    /**
     * Signs out of both providers so the next tap starts a fresh sign-in; the Google side is
     * touched only while its client is connected, while Facebook logout always runs.
     */
    private void signOut() {

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
            mGoogleSignInClient.signOut();
        }
        LoginManager.getInstance().logOut();


    }

    /**
     * Creates the single shared dialog with a transparent background; it can be closed only
     * through stopProgress or its own timer, not by Back or an outside touch.
     */
    public void initProgressbar() {
        customDialogClass = new CustomDialogClass(this, R.style.Theme_Dialog);

        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialogClass.setCancelable(false);
        customDialogClass.setCanceledOnTouchOutside(false);


    }

    /**
     * Does nothing while the dialog is already showing, so a second message sent before the first
     * is dismissed is dropped rather than replacing it.
     */
    public void showProgress(String msg, String buttontxt, int timerDuration, CustomDialogClass.ActionButtonClicked actionButtonClicked) {
        try {
            if (customDialogClass != null && !customDialogClass.isShowing()) {
                customDialogClass.action(msg, buttontxt, timerDuration, actionButtonClicked);
                customDialogClass.show();
            }
        } catch (Exception e) {
            Logger.logException(className, "showProgress", e);
        }
    }

    public void stopProgress() {
        try {
            if (customDialogClass != null && customDialogClass.isShowing()) {
                customDialogClass.dismiss();
            }
        } catch (Exception exception) {
            Logger.logException(className, "stopProgress", exception);

        }
    }

    @Override
    public void onResponseComplete(Object clsGson, int requestCode, int responseCode) {

        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"response", "" + clsGson});
        arrInputs.add(new String[]{"requestCode", "" + requestCode});
        arrInputs.add(new String[]{"responseCode", "" + responseCode});

        // Timestamp such as 2024-01-31T14:05:09.123+0530, using the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(Calendar.getInstance().getTime());
        arrInputs.add(new String[]{"time", "" + date});
        // These are the session values held before this response is processed, so on a first login
        // they describe the previous session, if any.
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});

        AppUtilities.kochava(arrInputs, "API_SUCCESS", mcontext);
        switch (requestCode) {

            case RequestCode.SAVE_APP_TOKEN_DATA:
                JsonElement jsonElement = (JsonElement) clsGson;
                // The check is a plain substring search on the whole JSON text, so any occurrence
                // of the word "response" passes it.
                if (jsonElement != null && jsonElement.toString().contains("response")) {

                    // The response member is itself a JSON string, stored raw as the coins JSON
                    // and then parsed again below.
                    String response = jsonElement.getAsJsonObject().get("response").getAsString();
                    AppSharedPrefSettings.setNewCoinsJson(mcontext, response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject responsedata = new JSONObject(response);
                            System.out.println("----resposnse-- " + responsedata.toString());

                            // getString throws on any missing key, which jumps to the catch:
                            // nothing is navigated and the wait dialog stays open.
                            String User_Id = responsedata.getString("uid");
                            String Name = responsedata.getString("extraone");
                            String Coins = responsedata.getString("extrathree");
                            String cash = responsedata.getString("cash");
                            // The skip flag is cleared because the user is now registered;
                            // checkStatus sets it again only on the reward path.
                            AppSharedPrefSettings.clearSkipUser(this);
                            AppSharedPrefSettings.setFavourites(mcontext, responsedata.getString("favourite"));
                            sessionManager.createLoginSession(User_Id, Name, Coins);
                            AppSharedPrefSettings.setUserId(this, User_Id);
                            // This local cash shadows the field; a literal "null" in any case
                            // becomes 0, so "null" gives 0 and "150" gives 150, while non-numeric
                            // text throws and is caught below.
                            if (cash.toLowerCase().equalsIgnoreCase("null"))
                                cash = "0";
                            AppSharedPrefSettings.setCash(this, Integer.parseInt(cash));
                            // Navigation starts before the dialog is dismissed; both happen only
                            // after the session and preferences are written.
                            checkStatus();
                            stopProgress();
                        } catch (Exception e) {
                            Logger.logException("SignUpActivity", "sendtoken", e);
                        }


                    } else if (response.toLowerCase().equalsIgnoreCase("")) {
                        stopProgress();
                        signOut();
                    }

                } else {
                    // A null reply, or one without the response text, gets the same cleanup as an
                    // empty one.
                    stopProgress();
                    signOut();
                }
                break;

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
        arrInputs.add(new String[]{"username", "" + sessionManager.getUserDetails().get("name")});
        arrInputs.add(new String[]{"userid", "" + sessionManager.getUserDetails().get("user_id")});

        AppUtilities.kochava(arrInputs, "API_FAILED", mcontext);
        // On failure the dialog is dismissed but the provider sessions are kept, unlike the
        // empty-response case.
        if (requestCode == RequestCode.SAVE_APP_TOKEN_DATA) {
            stopProgress();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
       // Reports the resume to MainBaseApplication, paired with the report in onPause.
       MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
