/*
 * Runs a full-screen walkthrough that starts on the first of four tutorial images and advances one
 * image per tap anywhere on the root layout. On start it saves the device's ANDROID_ID to
 * preferences and reports WALKTHROUGH_START. A tap after the fourth image reports WALKTHROUGH_END,
 * finishes the activity and sets the show-tutorial preference to false.
 */
package com.soltelin.gamesjackpot.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;

import java.util.ArrayList;

public class TutorialActivity extends Activity {

    /**
     * Holds the page the next tap will show; it starts at 2 because page 1 is made visible in
     * onCreate. Taps pass 2, 3, 4 and then 5, which ends the walkthrough.
     */
    private int showTut = 2;

    private Context mcontext;

    protected ImageView ivTutorialOne,ivTutorialTwo,ivTutorialThree,ivTutorialFour;
    protected LinearLayout  titleRel;
    protected RelativeLayout parentRel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_main);
        // hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mcontext = this;

        initView();

        // Every Android version except 8.0 (API 26) is locked to portrait; on 8.0 the orientation
        // is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Called before the tracking UUID is read back for the start event below.
        AppUtilities.userTrackingID(mcontext);
        // ANDROID_ID is read from system settings and saved first, because the start event reads
        // it back from preferences.
        String ANDROID_ID = Settings.Secure.getString(mcontext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppSharedPrefSettings.setANDROID_ID(mcontext, ANDROID_ID);
        ArrayList<String[]> arrInputs = new ArrayList<>();
        arrInputs.add(new String[]{"user_id",""+AppSharedPrefSettings.getTrackingUuid(this)});
        arrInputs.add(new String[]{"android_id",""+AppSharedPrefSettings.getANDROID_ID(this)});
        AppUtilities.kochava(arrInputs, "WALKTHROUGH_START", this);

        // Only the first image is visible at start, matching showTut's starting value of 2.
        ivTutorialOne.setVisibility(View.VISIBLE);
        ivTutorialTwo.setVisibility(View.GONE);
        ivTutorialThree.setVisibility(View.GONE);
        ivTutorialFour.setVisibility(View.GONE);

        // Each tap passes the current counter before showPage increments it, so the next tap asks
        // for the following page.
        parentRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(showTut);
            }
        });

    }


    /**
     * Values 1–4 show exactly one page, and any other value ends the tutorial. showTut is
     * incremented first on every call, so each tap advances.
     */
    public void showPage(int page){
        showTut++;
        if (page == 1){
            ivTutorialOne.setVisibility(View.VISIBLE);
            ivTutorialTwo.setVisibility(View.GONE);
            ivTutorialThree.setVisibility(View.GONE);
            ivTutorialFour.setVisibility(View.GONE);
        }else if (page == 2){
            ivTutorialOne.setVisibility(View.GONE);
            ivTutorialTwo.setVisibility(View.VISIBLE);
            ivTutorialThree.setVisibility(View.GONE);
            ivTutorialFour.setVisibility(View.GONE);
        }else if (page== 3){
            ivTutorialOne.setVisibility(View.GONE);
            ivTutorialTwo.setVisibility(View.GONE);
            ivTutorialThree.setVisibility(View.VISIBLE);
            ivTutorialFour.setVisibility(View.GONE);
        }else if (page == 4){
            ivTutorialOne.setVisibility(View.GONE);
            ivTutorialTwo.setVisibility(View.GONE);
            ivTutorialThree.setVisibility(View.GONE);
            ivTutorialFour.setVisibility(View.VISIBLE);
        }else {
            // The end event carries the same two identifiers as the start event.
            ArrayList<String[]> arrInputs = new ArrayList<>();
            arrInputs.add(new String[]{"user_id",""+AppSharedPrefSettings.getTrackingUuid(this)});
            arrInputs.add(new String[]{"android_id",""+AppSharedPrefSettings.getANDROID_ID(this)});
            AppUtilities.kochava(arrInputs, "WALKTHROUGH_END", this);

            // finish() only schedules teardown, so the preference write below still runs.
            finish();
            AppSharedPrefSettings.setShowTut(mcontext, false);
        }
    }

    private void initView() {
        ivTutorialOne = findViewById(R.id.iv_tutorial_one);
        ivTutorialTwo = findViewById(R.id.iv_tutorial_two);
        ivTutorialThree = findViewById(R.id.iv_tutorial_three);
        ivTutorialFour = findViewById(R.id.iv_tutorial_four);

        titleRel = findViewById(R.id.titleRel);

        parentRel = findViewById(R.id.parentRel);

        // Lets the layout extend under the system bars, alongside the FLAG_FULLSCREEN window flag
        // set in onCreate.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        parentRel.setSystemUiVisibility(uiOptions);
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
