/*
 * Drives the splash screen through its launch paths. These include first and later launches, and a
 * country lookup that refuses, fails or returns a config without an appId. They also include push
 * click actions that route straight to a screen, and install attribution from the referrer service
 * and a deferred link. Each launch starts from a launcher intent and is judged by the next screen
 * started, the dialog shown, or what is left in preferences and tracked requests. Tests that
 * change the backend country, the API address or the deferred link rely on the after-method to put
 * them back.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.applinks.AppLinkData;
import com.google.gson.JsonObject;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.soltelin.gamesjackpot.Activities.AlInOneShowActivity;
import com.soltelin.gamesjackpot.Activities.GoldCardWinnersActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SplashActivity;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    @After
    public void restore() {
        // Resets the country, the API address and the deferred link that single tests change, so
        // every test starts from the same setup.
        backend.loopbackCountry = "IN";
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
        AppLinkData.setDeferredTargetUri(null);
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** KPIs of this test's install with the given name, told apart by its tracking id. */
    private int kpisTracked(String kpi) {
        int count = 0;
        // The first element of each tracked request names the KPI, and requirements on this
        // install's tracking id exclude requests from other installs.
        for (String[] request : backend.tracked()) {
            // The dash keeps names apart: when counting kpi_app_install, a request starting
            // kpi_app_install_ads- does not match, because the character after the name is an
            // underscore.
            if (request[0].startsWith(kpi + "-") && request[0].contains(AppSharedPrefSettings.getTrackingUuid(app))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firstLaunchSendsTheInstallKpisOnceAndRoutesToOnboarding() {
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        Intent next = nextScreen();
        assertEquals(OnBoardingScreenActivity.class.getName(), next.getComponent().getClassName());
        // Lower-cased before comparing, so the country may arrive in either case on this path.
        assertEquals("in", next.getStringExtra("countryCodeValue").toLowerCase());
        assertTrue(AppSharedPrefSettings.getFirstInstall(app));
        // The KPIs are sent in the background, so the test waits until each has been seen exactly
        // once.
        waitUntil(() -> kpisTracked("kpi_app_install") == 1 && kpisTracked("kpi_app_install_ads") == 1);

        // A later launch keeps the stored first-install, sends no second install KPI, leaves the
        // install's attribution as it was and, as every redirect of the app does for it, goes to
        // onboarding, which counts the visits.
        AppLinkData.setDeferredTargetUri(Uri.parse("fb://promo/winter"));
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        assertEquals(OnBoardingScreenActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, kpisTracked("kpi_app_install"));
        assertEquals(1, kpisTracked("kpi_app_install_ads"));
        // The empty link shows that the deferred link supplied on this later launch was not
        // applied.
        assertEquals("", AppSharedPrefSettings.getFacebookLink(app));
    }

    private String dialogTitleAfterLaunch() {
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // The dialog appears only after the background lookup answers, so the test polls for it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void anAppDisabledInTheCountryShowsTheSubscriptionError() {
        // The backend answers the location lookup with this country, for which the app is expected
        // to refuse to run.
        backend.loopbackCountry = "AE";
        assertEquals("Subscription error!", dialogTitleAfterLaunch());
    }

    @Test
    public void noCountryAppIdForTheDeviceCountryShowsOops() {
        // Points the API at an address where connections fail, so the country lookup gets no
        // answer.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        assertEquals("Oops!", dialogTitleAfterLaunch());
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void aFailedLookupFallsBackToTheStoredAppConfig() throws Exception {
        // With the API unreachable, the en-rIN locale supplies the country and the stored app
        // config supplies the app id, so launch still reaches onboarding.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        Intent next = nextScreen();
        assertEquals(OnBoardingScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("in", next.getStringExtra("countryCodeValue"));
        assertEquals("GAMES JACKPOT", ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        assertEquals("3002", new JSONObject(AppSharedPrefSettings.getAppData(app)).getString("appId"));
    }

    @Test
    public void anAppConfigWithoutAnAppIdFallsBackToTheStoredOne() {
        JsonObject config = backend.appConfigs.get("in");
        // A deep copy lets the stored config keep its appId while the backend serves the copy
        // without it.
        JsonObject noAppId = config.deepCopy();
        noAppId.remove("appId");
        // The full config is stored first, so there is an appId to fall back to.
        AppSharedPrefSettings.setAppData(app, config.toString());
        backend.appConfigs.put("in", noAppId);
        try {
            Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
            assertEquals(OnBoardingScreenActivity.class.getName(), nextScreen().getComponent().getClassName());
        } finally {
            // Restores the backend's config, so later tests see it whole even when an assertion
            // here fails.
            backend.appConfigs.put("in", config);
        }
    }

    @Test
    public void aPushClickActionOpensTheNotificationPage() {
        // A click_action extra on the launch intent is how a tapped push reaches the splash, as
        // the push tests show.
        Intent push = launcherIntent().putExtra("click_action", "GameNotification").putExtra("game_url", "http://games.example/play/1");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        Intent next = nextScreen();
        assertEquals(AlInOneShowActivity.class.getName(), next.getComponent().getClassName());
        // The action goes on as the trigger extra, and the deep-link flag marks a screen opened
        // from outside the normal flow.
        assertEquals("GameNotification", next.getStringExtra("trigger"));
        assertEquals("http://games.example/play/1", next.getStringExtra("game_url"));
        assertTrue(next.getBooleanExtra("isFromDeepLink", false));
    }

    @Test
    public void aGoldCardWinnersPushOpensTheGoldCardWinners() {
        Robolectric.buildActivity(SplashActivity.class, launcherIntent().putExtra("click_action", "GoldCardWinnersActivity")).setup();
        Intent next = nextScreen();
        assertEquals(GoldCardWinnersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromDeepLink", false));
    }

    @Test
    public void theInstallReferrerAndTheDeferredLinkSetTheFacebookLinkAndPubId() throws Exception {
        // Installs the store package and resolves its referrer service intent, so the install
        // referrer client can bind to it. The stub below then answers.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        playStore.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(playStore);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolveInfo);
        // As on a phone, unbinding does not report a disconnect.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Binding to this intent returns the stub, whose bundle gives the referrer text and the
        // click and install times in seconds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle getInstallReferrer(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", "utm_source=YouTubeAds&utm_campaign=spring");
                details.putLong("referrer_click_timestamp_seconds", 1552836000L);
                details.putLong("install_begin_timestamp_seconds", 1552836100L);
                return details;
            }
        });
        AppLinkData.setDeferredTargetUri(Uri.parse("fb://promo/summer"));

        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // The referrer arrives through a service connection after launch, so the test waits until
        // the stored referrer is non-empty.
        waitUntil(() -> !AppSharedPrefSettings.getGoogleReferrer(app).isEmpty());

        JSONObject referrer = new JSONObject(AppSharedPrefSettings.getGoogleReferrer(app));
        assertTrue(referrer.getString("referrer").contains("utm_source=YouTubeAds"));
        // The stored times are formatted as date text, not left as raw seconds.
        assertTrue(referrer.getString("install_begin_time").startsWith("2019-03-1"));
        assertTrue(referrer.getString("referrer_click_timestamp").startsWith("2019-03-1"));
        assertEquals("fb_ga_funbox", AppSharedPrefSettings.getFacebookLink(app));
        // The deferred link's host and path are joined with an underscore to give the pub id, so
        // promo and summer become promo_summer.
        assertEquals("promo_summer", AppSharedPrefSettings.getPubID(app));
    }
}
