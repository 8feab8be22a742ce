/*
 * Shows the claim-reward layout, collects a mobile number beside a country code picker and hands
 * the full international number, with the amount from the money extra, to VerifyDialog under the
 * redeem action. mCode follows the picker's selection and starts at its default code; the number
 * is checked only for being non-empty.
 */
package com.soltelin.gamesjackpot.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Fragments.VerifyDialog;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.Utils;

import java.util.HashMap;

/**
 * Withdraws the wallet's cash ("money") to a mobile number, once the number is verified.
 */
public class WithdrawCashActivity extends AppCompatActivity implements View.OnClickListener {

    protected ImageView ivClose;
    protected EditText edtMobileNo;
    protected Button btnSubmit;
    protected CountryCodePicker ccp;
    String mCode;
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_claim_reward);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        edtMobileNo = findViewById(R.id.edt_mobile_no);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        ccp = findViewById(R.id.ccp);
        // A submit made without choosing a country still gets this default prefix.
        mCode = ccp.getDefaultCountryCode();
        // Read once at creation; the same map goes to VerifyDialog on every submit.
        hashMap.put("money", getIntent().getStringExtra("money"));
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                mCode = selectedCountry.getPhoneCode();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {
            if (Utils.isEmpty(edtMobileNo)) {
                edtMobileNo.setError("Please  Enter Mobile no");
            } else {
                // Example: code 44 and input 7000000000 give +447000000000; the picker's code
                // carries no plus sign, so it is added here.
                new VerifyDialog().showDialog(this, "+" + mCode + edtMobileNo.getText().toString(), hashMap, "redeem");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted in MainBaseApplication's visible-screen tally, which needs each resume matched
        // by the pause below.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
