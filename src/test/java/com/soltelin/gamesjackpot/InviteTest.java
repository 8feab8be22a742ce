/*
 * Tests the invite screen. Each share icon sends an ACTION_SEND text to its app's package when
 * that app is installed, a missing app gives a toast, and the text button wraps the share in a
 * chooser. open() signs in user i-1, named Ines, whose id becomes the referrer in the invite link.
 * install() registers a package and a launcher activity on the shadow package manager, so the
 * screen finds that app as installed.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.soltelin.gamesjackpot.Activities.InviteToEarnActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTestSupport {

    private InviteToEarnActivity open() {
        new SessionManager(app).createLoginSession("i-1", "Ines", "0");
        AppSharedPrefSettings.setUserId(app, "i-1");
        return Robolectric.buildActivity(InviteToEarnActivity.class).setup().get();
    }

    private void install(String packageName) {
        // The package is registered both as installed and with a launcher activity resolved for a
        // MAIN/LAUNCHER intent limited to that package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void aShareIconSendsTheInviteToItsInstalledApp() {
        install("com.whatsapp");
        InviteToEarnActivity invite = open();
        Toolbar toolbar = invite.findViewById(R.id.toolbar);
        assertEquals("Invite Friends", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // All three share icons must have an image.
        for (int share : new int[]{R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_twitter}) {
            assertNotNull(((ImageView) invite.findViewById(share)).getDrawable());
        }

        invite.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The text starts with the user's name and carries the store link with referrer=i-1, the
        // signed-in user's id.
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Ines has invited you"));
        assertTrue(text.contains("details?id=com.soltelin.gamesjackpot&referrer=i-1"));
    }

    @Test
    public void anAppThatIsNotInstalledIsNotFound() {
        // No twitter package is installed in this test, so tapping its icon gives the "App Not
        // Found." toast.
        open().findViewById(R.id.iv_twitter).performClick();
        assertEquals("App Not Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTextButtonOpensTheChooserAndUpCloses() {
        InviteToEarnActivity invite = open();
        invite.findViewById(R.id.tx_invite).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the actual share intent as EXTRA_INTENT, and its text carries the
        // referrer too.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referrer=i-1"));

        // Up navigation finishes the screen.
        invite.onSupportNavigateUp();
        assertTrue(invite.isFinishing());
    }
}
