/*
 * Runs the claim screen for a reward, collecting a mobile number alongside a country code picker.
 * On open it logs a GOLD_CARD "claiming" event and reads the "id" and "data" extras. On submit, if
 * no skip-user value is stored and the number field is filled, it opens a VerifyDialog with the
 * full number and the data map. If a skip-user value is stored, it asks the user to sign up
 * instead. mCode holds the current country code, starting from the picker default and updated on
 * each selection.
 */
package com.soltelin.gamesjackpot.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Fragments.VerifyDialog;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.util.ArrayList;
import java.util.HashMap;

public class ClaimRewardActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImageView ivClose;
    protected EditText edtMobileNo;
    protected Button btnSubmit;
    protected CountryCodePicker ccp;
    Context mcontext;
    String id, mCode;
    HashMap<String, String> hashMap;
    private EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_claim_reward);
        // Locks portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initView();
        mcontext = this;
        // Stored without the plus sign; onClick adds it when building the full number.
        mCode = ccp.getDefaultCountryCode();
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"status", "claiming"});
        AppUtilities.kochava(arrInputs, "GOLD_CARD", mcontext);
        id = getIntent().getStringExtra("id");
        // The "data" extra is cast to a string map and passed unchanged to the verify dialog.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // Replaces the default code so the next submit uses the chosen country.
                mCode = selectedCountry.getPhoneCode();
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {
            String Skip = AppSharedPrefSettings.getSkipUSer(this);
            // An empty stored skip value lets the claim go ahead; any other value leads to the
            // sign-up prompt.
            if (TextUtils.isEmpty(Skip)) {
                if (checkLoginValidation()) {
                    VerifyDialog verifyDialog = new VerifyDialog();
                    // The number is "+" plus the country code plus the typed digits, e.g. code 91
                    // and "9876543210" give "+919876543210".
                    verifyDialog.showDialog(ClaimRewardActivity.this,"+" + mCode + edtMobileNo.getText().toString(), hashMap, "claim");
                }

            } else {
                openSignUp();

            }
        }
    }

    /**
     * Shows a yes/no prompt. "yes" starts sign-up while leaving this screen on the stack, and "No"
     * finishes this screen.
     */
    public void openSignUp() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Claim JakPort Please SignUp");

        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(ClaimRewardActivity.this, SignUpActivity.class);
                        overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
                        startActivity(i);
                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Checks only that the field is not empty, showing an error on it when it is; on success it
     * clears focus.
     */
    private boolean checkLoginValidation() {

        if (Utils.isEmpty(edtMobileNo)) {
            edtMobileNo.setError("Please  Enter Mobile no");
            return false;
        } else {
            edtMobileNo.clearFocus();
            return true;
        }
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        edtMobileNo = findViewById(R.id.edt_mobile_no);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        ccp = findViewById(R.id.ccp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
