/*
 * Checks the push path end to end. A message is handed straight to the messaging service, and the
 * notification it posts is read back from the shadow notification manager. The intent its tap
 * would launch is then checked for the splash screen and its extras. Data-only and
 * notification-style payloads are both covered, as is a new token reaching the signed-in user's
 * record and the local preferences.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.FCM.FCMservice;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestSupport {

    /** Delivers a push, as it arrives, and returns the notification posted for it. */
    private Notification deliver(Bundle push) {
        // The service is created fresh for each delivery, and onMessageReceived is called
        // directly, so no messaging connection is involved.
        FCMservice service = Robolectric.buildService(FCMservice.class).create().get();
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1; if the service posts under another id this
        // returns null and the caller's first assertion fails.
        return shadowOf(manager).getNotification(1);
    }

    private static Intent tapped(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The pending intent can hold several saved intents, and the last one is the screen a tap
        // actually opens, so that is the one checked.
        Intent tap = intents[intents.length - 1];
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    @Test
    public void aDataPushPostsANotificationThatOpensTheSplashWithItsRoute() {
        Bundle push = new Bundle();
        push.putString("from", "sender-1");
        push.putString("title", "New game");
        push.putString("body", "Play it now");
        push.putString("click_action", "GameNotification");
        push.putString("game_url", "http://games.example/play/9");

        Notification notification = deliver(push);
        assertEquals("New game", shadowOf(notification).getContentTitle().toString());
        assertEquals("Play it now", shadowOf(notification).getContentText().toString());
        Intent tap = tapped(notification);
        assertEquals("GameNotification", tap.getStringExtra("click_action"));
        assertEquals("http://games.example/play/9", tap.getStringExtra("game_url"));
    }

    @Test
    public void aNotificationPushPostsItsTitleAndBody() {
        Bundle push = new Bundle();
        // Keys with this prefix form RemoteMessage's notification part, so title and body arrive
        // that way rather than as plain data.
        push.putString("gcm.notification.title", "Jackpot");
        push.putString("gcm.notification.body", "Claim it today");

        Notification notification = deliver(push);
        assertEquals("Jackpot", shadowOf(notification).getContentTitle().toString());
        assertEquals("Claim it today", shadowOf(notification).getContentText().toString());
        // A notification payload carries no click_action, so the tap opens the splash without a
        // route.
        assertNull(tapped(notification).getStringExtra("click_action"));
    }

    @Test
    public void homeStoresANewTokenAndSendsItForTheSignedInUser() {
        signIn("p-1", "0", "0");
        Robolectric.buildActivity(BootUpActivity.class, new Intent(app, BootUpActivity.class).putExtra("countryCodeValue", "in")).setup();
        Robolectric.buildService(FCMservice.class).create().get().onNewToken("token-1");
        // The token upload finishes in the background, so the test polls the user record instead
        // of asserting right after onNewToken.
        waitUntil(() -> backend.user("p-1").has("device_token"));
        assertEquals("token-1", backend.user("p-1").get("device_token").getAsString());
        assertEquals("token-1", AppSharedPrefSettings.getGCMToken(app));
    }
}
