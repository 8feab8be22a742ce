/*
 * Tests the four-slide onboarding screen, opened as the splash screen opens it with country "in"
 * and where 0. Tapping a slide's image moves to the next slide, and the last tap leads to sign-up,
 * home or the tutorial depending on sign-in and the game-page flag. Swipes on the container turn
 * the slides both ways, and four circle text views mark the current slide with the solid glyph. A
 * counter of visits from the splash screen sends the third visit straight home.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelin.gamesjackpot.Activities.BootUpActivity;
import com.soltelin.gamesjackpot.Activities.OnBoardingScreenActivity;
import com.soltelin.gamesjackpot.Activities.SignUpActivity;
import com.soltelin.gamesjackpot.Activities.TutorialActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;
import com.soltelin.gamesjackpot.Utilities.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest extends AppTestSupport {

    /** Opened as the splash screen opens it. */
    private OnBoardingScreenActivity open() {
        // countryCodeValue is passed on to sign-up at the end, as the first test checks.
        Intent intent = new Intent(app, OnBoardingScreenActivity.class).putExtra("countryCodeValue", "in").putExtra("where", 0);
        return Robolectric.buildActivity(OnBoardingScreenActivity.class, intent).setup().get();
    }

    private void tapSlide(OnBoardingScreenActivity onboarding) throws Exception {
        // Only the image on the page being shown is tapped; currentPage picks it by its pager
        // position because the pager also keeps neighbouring pages as children.
        currentPage(onboarding.viewPager).findViewById(R.id.game_img).performClick();
    }

    /**
     * Returns the 1-based numbers of the circles showing the solid glyph, joined together: "2"
     * means only the second circle is solid, while "12" would mean two circles are.
     */
    private String solidCircle(OnBoardingScreenActivity onboarding) {
        int[] circles = {R.id.c1, R.id.c2, R.id.c3, R.id.c4};
        String solid = app.getString(R.string.fa_circle_solid);
        String found = "";
        for (int i = 0; i < circles.length; i++) {
            if (((TextView) onboarding.findViewById(circles[i])).getText().toString().equals(solid)) {
                found += (i + 1);
            }
        }
        return found;
    }

    @Test
    public void tappingThroughTheFourSlidesLeadsANewUserToSignUp() throws Exception {
        OnBoardingScreenActivity onboarding = open();
        assertEquals(4, onboarding.viewPager.getAdapter().getCount());
        ImageView firstSlide = currentPage(onboarding.viewPager).findViewById(R.id.game_img);
        // The first slide's image loads asynchronously, so the test waits for it before tapping.
        waitUntil(() -> firstSlide.getDrawable() != null);
        // Each tap advances one slide: before tap n only circle n is solid, and the fourth tap
        // leaves the screen.
        for (int slide = 1; slide <= 4; slide++) {
            assertEquals(String.valueOf(slide), solidCircle(onboarding));
            tapSlide(onboarding);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("in", next.getStringExtra("countryCodeValue"));
        // One pass through the slides counts once on the visit counter.
        assertEquals(1, AppSharedPrefSettings.getCountThreeTimes(app));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIndicatorsFontHasItsDots() {
        TextView dot = open().findViewById(R.id.c1);
        assertTrue(dot.getPaint().hasGlyph(app.getString(R.string.fa_circle_solid)));
        assertTrue(dot.getPaint().hasGlyph(app.getString(R.string.fa_circle_hollow)));
    }

    private static void swipe(View view, float fromX, float toX) {
        // Down, move and up events are fed straight to the view's touch listener at the same y,
        // with the move at the midpoint and 20 ms in total.
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void swipesTurnTheSlidesBothWays() {
        OnBoardingScreenActivity onboarding = open();
        View container = onboarding.findViewById(R.id.rel_container);
        // Two right-to-left swipes (x 300 to 20) move forward to index 2; one left-to-right swipe
        // goes back to index 1, which shows as circle "2".
        swipe(container, 300, 20);
        swipe(container, 300, 20);
        assertEquals(2, onboarding.viewPager.getCurrentItem());
        swipe(container, 20, 300);
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        assertEquals("2", solidCircle(onboarding));
    }

    @Test
    public void skipIsOfferedOnlyToASignedInOrSkippingUser() {
        View skip = open().findViewById(R.id.tx_skip);
        // Signed out and not skipping, the user gets a skip link that is present but invisible.
        assertEquals(View.INVISIBLE, skip.getVisibility());

        AppSharedPrefSettings.setSkipUser(app, "Skip");
        skip = open().findViewById(R.id.tx_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(BootUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastSlideLeadsASignedInUserHomeAndTheGamePageToTheTutorial() throws Exception {
        new SessionManager(app).createLoginSession("u1", "Uma", "10");
        OnBoardingScreenActivity onboarding = open();
        // Jumping straight to the last slide (index 3) without animation lets a single tap test
        // where the end leads.
        onboarding.viewPager.setCurrentItem(3, false);
        tapSlide(onboarding);
        assertEquals(BootUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the game-page flag set, the last slide leads to the tutorial instead, and the flag
        // is cleared.
        AppSharedPrefSettings.setIsOpenedFromGamePage(app, true);
        onboarding = open();
        onboarding.viewPager.setCurrentItem(3, false);
        tapSlide(onboarding);
        assertEquals(TutorialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSharedPrefSettings.getIsOpenedFromGamePage(app));
    }

    @Test
    public void theThirdVisitFromTheSplashGoesStraightHome() {
        // With the counter at 2, a visit only raises it to 3 and starts nothing; the next visit,
        // with the count already at 3, goes home and finishes the screen.
        AppSharedPrefSettings.setCountThreeTimes(app, 2);
        open();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, AppSharedPrefSettings.getCountThreeTimes(app));

        OnBoardingScreenActivity onboarding = open();
        assertEquals(BootUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
