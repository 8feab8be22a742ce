package com.soltelin.gamesjackpot;

import android.app.Activity;
import android.content.Intent;

import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app in Robolectric against the backend stand-in, from the
 * launcher through the onboarding slides and sign-up's Skip to the home screen, and prints each
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        show(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, "com.soltelin.gamesjackpot.Activities.SplashActivity")));
        OnBoardingScreenActivity onboarding = (OnBoardingScreenActivity) show(launch(nextScreen()));
        for (int slide = 0; slide < 4; slide++) {
            currentPage(onboarding.viewPager).findViewById(R.id.game_img).performClick();
        }
        show(launch(nextScreen())).findViewById(R.id.tx_skip).performClick();
        show(launch(nextScreen()));
    }

    private static Activity show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }
}
