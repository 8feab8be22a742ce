/*
 * Offers share buttons that send an invitation text holding the user's name and a store link with
 * the user's id as referrer. Three image buttons each target one app package through shareContent,
 * and the invite text opens a system chooser through share. Every click also sends a SHARE event
 * naming the chosen target through AppUtilities.kochava. onCreate sets up the views and the
 * toolbar and creates sessionManager, which the share text reads, before any click can arrive.
 */
package com.soltelin.gamesjackpot.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import java.util.ArrayList;

public class InviteToEarnActivity extends AppCompatActivity implements View.OnClickListener {

    protected Toolbar mToolbar;
    Context mcontext;

    protected ImageView ivWhatsapp;
    protected ImageView ivFacebook;
    protected ImageView ivTwitter;
    protected TextView txInvite;
    /**
     * Created in onCreate; both share methods read the user's name from it.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_invite_to_earn);
        // Portrait is locked unless SDK_INT equals Build.VERSION_CODES.O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mcontext = this;
        initView();
        initToolbar();
        sessionManager = new SessionManager(this);

    }


    /**
     * setDisplayHomeAsUpEnabled puts the navigation icon on the toolbar, so the tint on the last
     * line must come after it; earlier, getNavigationIcon would return null.
     */
    private void initToolbar() {
        mToolbar.setTitle("Invite Friends");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        mToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        // Each click sends one SHARE event: the tracking UUID and Android ID, plus a share_type
        // that names the target package, or all_social_app for the chooser.
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        if (view.getId() == R.id.iv_whatsapp) {
            arrInputs.add(new String[]{"share_type", "com.whatsapp"});
            shareContent("com.whatsapp");
        } else if (view.getId() == R.id.iv_facebook) {
            arrInputs.add(new String[]{"share_type", "com.facebook.katana"});
            shareContent("com.facebook.katana");
        } else if (view.getId() == R.id.iv_twitter) {
            arrInputs.add(new String[]{"share_type", "com.twitter.android"});
            shareContent("com.twitter.android");
        } else if (view.getId() == R.id.tx_invite) {
            arrInputs.add(new String[]{"share_type", "all_social_app"});
            share();
        }
        // The event is sent after the share attempt, even when shareContent only shows the App Not
        // Found toast.
        AppUtilities.kochava(arrInputs, "SHARE", mcontext);
    }

    /**
     * Uses getLaunchIntentForPackage only as an installed check: it returns null when the package
     * is absent, which leads to the toast. Otherwise setPackage binds the send intent to that app,
     * so no chooser appears.
     */
    public void shareContent(String application) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(application);
        if (intent != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(application);
            // This text matches the one in share(), so change both together. A missing name is
            // concatenated as the text null.
            shareIntent.putExtra(Intent.EXTRA_TEXT, sessionManager.getUserDetails().get("name") + " has invited you join the world of rewards" + "\n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=" + AppSharedPrefSettings.getUserID(this) + "\n\nWin Daily PAYTM points !  \n" + "\n" + "Win Monthly Jackpot Rewards.\n" + "\n" + "300 + games all in one app\n" + "\n" + "Join the world of rewards & be the winner. ");
            startActivity(shareIntent);

        } else {
            Toast.makeText(this, "App Not Found.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the same text with no package set, so Intent.createChooser lists every app that
     * accepts text/plain.
     */
    public void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, sessionManager.getUserDetails().get("name") + " has invited you join the world of rewards" + "\n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=" + AppSharedPrefSettings.getUserID(this) + "\n\nWin Daily PAYTM points !  \n" + "\n" + "Win Monthly Jackpot Rewards.\n" + "\n" + "300 + games all in one app\n" + "\n" + "Join the world of rewards & be the winner. ");
        startActivity(Intent.createChooser(shareIntent, "Game Swipe Share link!"));
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Registers this activity as the click listener for all four share views; onClick tells them
     * apart by view id.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        ivWhatsapp = findViewById(R.id.iv_whatsapp);
        ivWhatsapp.setOnClickListener(this);
        ivFacebook = findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);
        ivTwitter = findViewById(R.id.iv_twitter);
        ivTwitter.setOnClickListener(this);
        txInvite = findViewById(R.id.tx_invite);
        txInvite.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports foreground state to the application; activityPaused in onPause is its pair.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }

}
