/*
 * Walks the tutorial by tapping its root view. Before each tap it checks that exactly the expected
 * one of the four pages is visible and that the screen is not finishing. Only after the fourth tap
 * does the screen finish itself and turn off the show-tutorial preference.
 */
package com.soltelin.gamesjackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltelin.gamesjackpot.Activities.TutorialActivity;
import com.soltelin.gamesjackpot.Utilities.AppSharedPrefSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends AppTestSupport {

    /**
     * Returns the 1-based number of the visible page, or 0 if none is visible. It fails if a
     * second visible page is found.
     */
    private static int shownPage(TutorialActivity tutorial) {
        int[] pages = {R.id.iv_tutorial_one, R.id.iv_tutorial_two, R.id.iv_tutorial_three, R.id.iv_tutorial_four};
        int shown = 0;
        for (int i = 0; i < pages.length; i++) {
            if (tutorial.findViewById(pages[i]).getVisibility() == View.VISIBLE) {
                assertEquals("one page at a time", 0, shown);
                shown = i + 1;
            }
        }
        return shown;
    }

    @Test
    public void tapsWalkTheFourPagesAndTheNextEndsTheTutorial() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        View screen = tutorial.findViewById(R.id.parentRel);
        for (int page = 1; page <= 4; page++) {
            assertEquals(page, shownPage(tutorial));
            assertFalse(tutorial.isFinishing());
            screen.performClick();
        }
        assertTrue(tutorial.isFinishing());
        assertFalse(AppSharedPrefSettings.getShowTut(app));
    }
}
