package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstLaunchSendsTheInstallKpiAndRoutesToOnboarding() {
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();

        Intent next = nextScreen();

        assertEquals(OnBoardingScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("in", next.getStringExtra("countryCodeValue").toLowerCase());
        assertTrue(AppSharedPrefSettings.getFirstInstall(app));
    }
}
