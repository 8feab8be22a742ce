package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.AppUtilities;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppTestSupport {

    private String[] trackedRequest(String prefix) {
        for (String[] request : backend.tracked()) {
            if (request[0].startsWith(prefix) && request[0].contains(AppSharedPrefSettings.getTrackingUuid(app))) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void aTrackedEventReachesTheTrackingEndpointWithTheInstallProfile() throws Exception {
        ArrayList<String[]> inputs = new ArrayList<>();
        inputs.add(new String[]{"mywallet_state", "opened"});
        inputs.add(new String[]{"left_out", ""});

        AppUtilities.kochava(inputs, "MY_WALLET", app);
        waitUntil(() -> trackedRequest("GJ_KCH_MY_WALLET-") != null);

        JSONObject body = new JSONObject(trackedRequest("GJ_KCH_MY_WALLET-")[1]);
        assertEquals("6002", body.getString("appId"));
        assertEquals(AppSharedPrefSettings.getTrackingUuid(app), body.getString("userTrackingId"));
        assertEquals("in", body.getString("countryCode"));
        JSONObject event = body.getJSONObject("eventObject");
        assertEquals("kpi", event.getString("title"));
        assertEquals("GJ_KCH_MY_WALLET", event.getString("kpiName"));
        assertEquals("opened", event.getJSONObject("data").getString("mywallet_state"));
        assertFalse(event.getJSONObject("data").has("left_out"));
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("GJ_KCH_MY_WALLET"));
    }
}
