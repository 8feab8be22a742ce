/*
 * Runs a four-slide onboarding tutorial and then hands off to BootUpActivity. onCreate reads the
 * launch extras, may skip straight to BootUpActivity based on a stored view count, and then builds
 * the pager and the swipe handling. Each page change calls circleIndicator, which fills in the
 * four indicator circles and calls skip() to decide whether the skip label can be shown. Both the
 * skip click and the early exit go through goToBootUpActivity, which passes countryCodeValue and
 * referrer_id on and finishes this activity.
 */
package com.soltelin.gamesjackpot.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Adapaters.TutViewPagerAdapter;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.R;
import com.soltelin.gamesjackpot.Utilities.AppConstants;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Utilities.AutoScrollViewPager;
import com.soltelin.gamesjackpot.Utilities.OnSwipeTouchListener;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import java.util.ArrayList;

public class OnBoardingScreenActivity extends Activity {

    private TextView circleOne, circleTwo, circleThree, circleFour, circleFive, txSkip;

    public AutoScrollViewPager viewPager;
    protected RelativeLayout relContainer;
    private Context mcontext;
    SessionManager sessionManager;
    private String countryCodeValue, referrer_id;
    private int where; // this here indicate you are accessing tutorial from where

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.onboard_main);

        // On API level 26 the orientation is left unlocked; every other level is forced to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mcontext = this;
        Intent intent = getIntent();
        // If the intent has no countryCodeValue, none of the three extras are read and where keeps
        // the field default of 0, so the view counting below runs. If countryCodeValue is present
        // but where is not, where becomes 1 and counting is skipped.
        if (intent != null && intent.hasExtra("countryCodeValue")) {
            countryCodeValue = intent.getStringExtra("countryCodeValue");
            referrer_id = intent.getStringExtra("referrer_id");
            where = intent.getIntExtra("where", 1);
        }

        //counting how many times we have come to tutorial
        if (where == 0) {
            // The stored count goes 0→1→2→3 across launches, so the tutorial is shown three times
            // and the fourth launch skips it. A count above 3 matches neither branch, and the
            // tutorial is shown without changing the count.
            if (AppSharedPrefSettings.getCountThreeTimes(this) == 3) {
                // goToBootUpActivity() calls finish(); nothing else of this screen is set up.
                goToBootUpActivity();
                return;
            } else if (AppSharedPrefSettings.getCountThreeTimes(this) < 3) {
                AppSharedPrefSettings.setCountThreeTimes(this, AppSharedPrefSettings.getCountThreeTimes(this) + 1);

            }
        }

        // sessionManager must exist before circleIndicator(1) runs, because skip() reads it.
        sessionManager = new SessionManager(this);
        // initView must run before any use of the view fields below.
        initView();


        // Lets the layout extend behind the status bar, together with the full-screen window flag
        // set above.
        relContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        ArrayList<String[]> arrInputs = new ArrayList<>();
        // Prefixing with "" always yields a String; a null preference value becomes the text
        // "null".
        arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
        arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

        AppUtilities.kochava(arrInputs, "TUTORIAL_START", mcontext);


        // Four slides match the four indicator circles; adding a slide needs a matching branch in
        // circleIndicator().
        int[] slides = new int[]{R.drawable.slide_one, R.drawable.slide_two, R.drawable.slide_three, R.drawable.slide_four};

        TutViewPagerAdapter tutViewPagerAdapter = new TutViewPagerAdapter(mcontext, slides, OnBoardingScreenActivity.this, countryCodeValue, referrer_id);
        viewPager.setAdapter(tutViewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager reports 0-based positions, while circleIndicator() expects pages 1 to
                // 4.
                circleIndicator(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page-change listener only fires when the page changes, so the first page's indicator
        // and skip state are set here by hand.
        circleIndicator(1);


        // Swipes on the container move the pager as well: a right swipe goes back one slide and a
        // left swipe goes forward one.
        relContainer.setOnTouchListener(new OnSwipeTouchListener(mcontext) {
            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeRight() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }

            @Override
            public void onSwipeLeft() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }

            @Override
            public void onSwipeBottom() {

            }
        });


    }


    /**
     * Takes a 1-based page. For example, position 2 from the pager arrives as page 3, which fills
     * the third circle and hollows the others. Values outside 1 to 4 change nothing. Only page 1
     * hides the skip label first; every branch then lets skip() show it again if allowed.
     */
    public void circleIndicator(int page) {
        if (page == 1) {
            circleOne.setText(mcontext.getResources().getString(R.string.fa_circle_solid));
            txSkip.setVisibility(View.INVISIBLE);
            circleTwo.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleThree.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleFour.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            skip();
        } else if (page == 2) {
            circleOne.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleTwo.setText(mcontext.getResources().getString(R.string.fa_circle_solid));
            circleThree.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleFour.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            skip();
        } else if (page == 3) {
            circleOne.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleTwo.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleThree.setText(mcontext.getResources().getString(R.string.fa_circle_solid));
            circleFour.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            skip();
        } else if (page == 4) {
            circleOne.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleTwo.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleThree.setText(mcontext.getResources().getString(R.string.fa_circle_hollow));
            circleFour.setText(mcontext.getResources().getString(R.string.fa_circle_solid));
            skip();
        }
    }

    /**
     * Assigns the view fields and sets the AppConstants.FontAwesome typeface, which the circle
     * strings set in circleIndicator are drawn in.
     */
    private void initView() {
        circleOne = findViewById(R.id.c1);
        circleTwo = findViewById(R.id.c2);
        circleThree = findViewById(R.id.c3);
        circleFour = findViewById(R.id.c4);

        txSkip = findViewById(R.id.tx_skip);

        relContainer = findViewById(R.id.rel_container);
        viewPager = findViewById(R.id.tut_viewpager);

        circleOne.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.FontAwesome));
        circleTwo.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.FontAwesome));
        circleThree.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.FontAwesome));
        circleFour.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.FontAwesome));

        txSkip.setTypeface(AppUtilities.applyTypeFace(mcontext, AppConstants.FontAwesome));

    }

    /**
     * Shows the skip label when either the session's user_id or the stored skip-user value is
     * non-empty; TextUtils.isEmpty treats null as empty. Otherwise the visibility is left as it
     * is. It runs on each page change, and each call sets a new click listener that replaces the
     * previous one.
     */
    public void skip() {

        if (!TextUtils.isEmpty(sessionManager.getUserDetails().get("user_id"))
                || !TextUtils.isEmpty(AppSharedPrefSettings.getSkipUSer(OnBoardingScreenActivity.this))) {
            txSkip.setVisibility(View.VISIBLE);
            txSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports a TUTORIAL_SKIP event with the same user_id and android_id pairs as
                    // TUTORIAL_START in onCreate.
                    ArrayList<String[]> arrInputs = new ArrayList<>();
                    arrInputs.add(new String[]{"user_id", "" + AppSharedPrefSettings.getTrackingUuid(mcontext)});
                    arrInputs.add(new String[]{"android_id", "" + AppSharedPrefSettings.getANDROID_ID(mcontext)});

                    AppUtilities.kochava(arrInputs, "TUTORIAL_SKIP", mcontext);

                    goToBootUpActivity();
                }
            });
        }
    }


    public void goToBootUpActivity() {
        Intent intent = new Intent(OnBoardingScreenActivity.this, BootUpActivity.class);
        // Passes on the extras received in onCreate; both are null if the launch intent had no
        // countryCodeValue.
        intent.putExtra("countryCodeValue", countryCodeValue);
        intent.putExtra("referrer_id", referrer_id);
        startActivity(intent);
        // Must follow startActivity so that the custom enter animation applies to this transition.
        overridePendingTransition(R.anim.enter_from_right, R.anim.hold);
        // Finishing removes the tutorial from the back stack, so pressing back in BootUpActivity
        // does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause; the two calls must stay balanced.
        MainBaseApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainBaseApplication.activityPaused();
    }
}
