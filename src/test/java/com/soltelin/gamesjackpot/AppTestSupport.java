package com.soltelin.gamesjackpot;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.soltelin.gamesjackpot.Controller.MainBaseApplication;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;
import com.soltelin.gamesjackpot.Utilities.Utils;
import com.soltelin.gamesjackpot.Volley.SDKconfig;
import com.soltelin.gamesjackpot.backend.BackendStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for a test class, points the app at it and starts each test signed
 * out, with no install profile.
 */
public abstract class AppTestSupport {
    protected static BackendStandIn backend;
    protected Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn("IN");
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Left on a closed port of this machine, so that a late call never reaches a real host.
        System.setProperty(MainBaseApplication.API_URL_PROPERTY, "http://127.0.0.1:1");
    }

    @Before
    public void signedOut() {
        app = RuntimeEnvironment.getApplication();
        backend.failing.clear();
        Utils.customDialogClass = null;
        SDKconfig.appInstallModel = null;
        AccessToken.setCurrentAccessToken(null);
        Auth.GoogleSignInApi.signOut();
    }

    /** Lets the replies and timers this test started land in it, not in the next test. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }

    /** Runs the main looper, time included, until the condition holds; replies come from other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits until the app's message dialog says the given text. */
    protected static void waitForMessage(String message) {
        waitUntil(() -> Utils.customDialogClass != null && message.contentEquals(Utils.customDialogClass.textMessage.getText()));
    }

    /** Starts the screen an intent of the app names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page a pager shows now, found by the position the pager gave it. */
    protected static View currentPage(ViewPager pager) throws ReflectiveOperationException {
        shadowOf(getMainLooper()).idle();
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    /**
     * Plays the phone's owner: waits for the SMS code sent to the number, types it (or a wrong
     * one) into the verify dialog and submits it.
     */
    protected static void submitSmsCode(String number, boolean rightCode) {
        waitUntil(() -> PhoneAuthProvider.getSentCode(number) != null);
        String code = PhoneAuthProvider.getSentCode(number);
        Dialog verify = ShadowDialog.getLatestDialog();
        ((TextView) verify.findViewById(R.id.pinview)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.otpsubmit).performClick();
    }

    /** A signed-in user whose backend account holds the given coins and cash. */
    protected static void signIn(String uid, String coins, String cash) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("extraone", "Hana");
        user.addProperty("extrathree", coins);
        user.addProperty("cash", cash);
        backend.saveUser(user);
        Application app = RuntimeEnvironment.getApplication();
        new SessionManager(app).createLoginSession(uid, "Hana", coins);
        AppSharedPrefSettings.setUserId(app, uid);
        AppSharedPrefSettings.setCash(app, Integer.parseInt(cash));
        AppSharedPrefSettings.setTime(app, System.currentTimeMillis());
    }

    /** A cell of a list's row, once the screen has laid the list out. */
    protected static String cell(RecyclerView list, int row, int id) {
        waitUntil(() -> list.getChildCount() > row);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected Intent nextScreen() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
