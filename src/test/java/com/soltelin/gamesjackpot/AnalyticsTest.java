/*
 * Checks that analytics events reach the backend's tracking endpoint carrying the install's app
 * id, tracking id and country, and that a launch into a process with no SDK context still sends
 * its first event. Each test launches the splash screen, then drives the main looper through
 * waitUntil until a matching tracked request appears. A tracked request is a String array: its
 * first item is matched by event-name prefix and this install's tracking id, and its second item
 * is the body, parsed here as JSON.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;
import com.soltelin.gamesjackpot.Volley.SDKconfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppTestSupport {

    /**
     * Returns the first tracked request whose name starts with the prefix and contains this
     * install's tracking id, or null while none has arrived; waitUntil polls it until a match
     * shows up.
     */
    private String[] trackedRequest(String prefix) {
        for (String[] request : backend.tracked()) {
            if (request[0].startsWith(prefix) && request[0].contains(AppSharedPrefSettings.getTrackingUuid(app))) {
                return request;
            }
        }
        return null;
    }

    /**
     * Starts the splash screen with the MAIN/LAUNCHER intent the system sends for a home-screen
     * launch, running it through setup.
     */
    private static void launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    @Test
    public void aTrackedEventCarriesTheAppIdAndCountryFoundAtStartUp() throws Exception {
        // The Kenya config is a deep copy of the India one, so every other field stays as the
        // backend already serves it and only appId and countryCode differ; loopbackCountry is then
        // set to KE.
        JsonObject kenya = backend.appConfigs.get("in").deepCopy();
        kenya.addProperty("appId", "7311");
        kenya.addProperty("countryCode", "KE");
        backend.appConfigs.put("ke", kenya);
        backend.loopbackCountry = "KE";
        launch();
        nextScreen();
        // The install event's appId of 7311 proves start-up picked the KE config before any later
        // event is checked.
        waitUntil(() -> trackedRequest("kpi_app_install-") != null);
        assertEquals("7311", new JSONObject(trackedRequest("kpi_app_install-")[1]).getString("appId"));

        // The pair with an empty value is expected to be left out of the event data, as the
        // has("left_out") check below asserts.
        ArrayList<String[]> inputs = new ArrayList<>();
        inputs.add(new String[]{"mywallet_state", "opened"});
        inputs.add(new String[]{"left_out", ""});
        AppUtilities.kochava(inputs, "MY_WALLET", app);
        waitUntil(() -> trackedRequest("GJ_KCH_MY_WALLET-") != null);

        JSONObject body = new JSONObject(trackedRequest("GJ_KCH_MY_WALLET-")[1]);
        assertEquals("7311", body.getString("appId"));
        assertEquals(AppSharedPrefSettings.getTrackingUuid(app), body.getString("userTrackingId"));
        // The country is compared lowercased, so "KE" and "ke" both pass.
        assertEquals("ke", body.getString("countryCode").toLowerCase());
        JSONObject event = body.getJSONObject("eventObject");
        assertEquals("kpi", event.getString("title"));
        assertEquals("GJ_KCH_MY_WALLET", event.getString("kpiName"));
        assertEquals("opened", event.getJSONObject("data").getString("mywallet_state"));
        assertFalse(event.getJSONObject("data").has("left_out"));
        // The same event name must also be logged to Firebase Analytics.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("GJ_KCH_MY_WALLET"));
    }

    @Test
    public void aLaunchOnAFreshProcessSendsItsFirstEvents() {
        // A new process holds no SDK state until the system creates the application.
        SDKconfig.mcontext = null;
        // onCreate is called by hand, as system start-up would call it, before the launch; the
        // test passes once the app-open event arrives.
        app.onCreate();
        launch();
        waitUntil(() -> trackedRequest("GJ_KCH_APP_OPEN-") != null);
    }
}
