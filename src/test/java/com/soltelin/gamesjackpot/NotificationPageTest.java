/*
 * Tests the all-in-one page opened from a push deep link, where the trigger extra decides what the
 * page shows. A game trigger plays the game URL in the web view with the tutorial image hidden,
 * while a gold-card trigger shows the tutorial with a skip link. Skip leads home and passes the
 * referrer id on; back leads to sign-up.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.soltelin.gamesjackpot.Activities.AlInOneShowActivity;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationPageTest extends AppTestSupport {

    /** Opened as the splash screen opens it for a push. */
    private static ActivityController<AlInOneShowActivity> open(String trigger) {
        // The extras match what the splash screen passes for a push: the deep-link flag, the
        // trigger, the game URL and the referrer id.
        Intent intent = new Intent().putExtra("isFromDeepLink", true).putExtra("trigger", trigger)
                .putExtra("game_url", "http://games.example/play/7").putExtra("referrer_id", "r-2");
        return Robolectric.buildActivity(AlInOneShowActivity.class, intent).setup();
    }

    @Test
    public void aGameNotificationPlaysTheGameInTheWebView() {
        AlInOneShowActivity page = open("GameNotification").get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://games.example/play/7", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.image_tutorial).getVisibility());
    }

    @Test
    public void aGoldCardNotificationShowsTheTutorialWhoseSkipRedirects() {
        // A current Facebook token is set before the page opens; skip is then expected to lead
        // home and pass referrer r-2 on.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "fb-2", "F", "f@example.com"));
        AlInOneShowActivity page = open("GoldCardNotification").get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_tutorial).getVisibility());
        View skip = page.findViewById(R.id.text_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BootUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r-2", next.getStringExtra("referrer_id"));
    }

    @Test
    public void backFromADeepLinkRedirects() {
        // With no token set, back from a deep link starts the sign-up screen.
        open("GameNotification").get().onBackPressed();
        assertEquals(SignUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
