/*
 * Tests MainActivity's lifecycle with Robolectric: the first screen and the reminder service it
 * starts, saving MainActivity.player on destroy and reading it back on the next start, back
 * navigation between the menu and a game screen, and the challenge level choice. Each test builds
 * a fresh activity. The static player carries state between activities, and the tests set it
 * directly.
 */
package com.samsung.brain_train.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.player.Item;
import com.samsung.brain_train.service.Remainder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads a TextView's text as a String; a view of another type or a missing id throws.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheMenuWithNoPointsAndAnEmptyTarget() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.mainMenuFragment.isVisible());
        assertEquals("0", text(activity, R.id.point));
        assertEquals("0%", text(activity, R.id.experienceLine));
        // Setting up the activity starts the Remainder service, and it must be the first service
        // the activity asked to start.
        assertEquals(Remainder.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void thePlayerIsSavedOnDestroyAndReadBackOnTheNextStart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.player.POINT = 42;
        MainActivity.player.MAX_LEVEL_TRACK = 7;
        MainActivity.player.access = 4;
        MainActivity.player.setHintFindEnable(false);
        MainActivity.player.addEvent("kept", R.drawable.icon_point, 0);
        // Pausing, stopping and destroying the activity is the path that saves the player.
        first.pause().stop().destroy();
        // Nulling the static player forces the next start to rebuild it from what was saved
        // instead of reusing the object.
        MainActivity.player = null;

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("42", text(second, R.id.point));
        Item event = MainActivity.player.getHistory().get(0);
        assertEquals("kept", event.getMessage());
        assertEquals(R.drawable.icon_point, event.getIdIcon());
        assertEquals(7, MainActivity.player.MAX_LEVEL_TRACK);
        assertEquals(4, MainActivity.player.access);
        assertFalse(MainActivity.player.isHintFindEnable());
    }

    @Test
    public void backReturnsToTheMenuAndBackOnTheMenuCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.m_challenge).performClick();
        // The fragment change runs on the main looper, so the looper is idled before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mainMenuFragment.isVisible());

        // Back from a game screen returns to the menu without finishing the activity; a second
        // back on the menu finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mainMenuFragment.isVisible());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityOpensTheMenuAndItsEntriesAndBackWork() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.m_sprint).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds the activity while the sprint screen is open. The rebuilt activity
        // must still show the menu and keep back navigation to it working.
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mainMenuFragment.isVisible());
        activity.findViewById(R.id.m_challenge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mainMenuFragment.isVisible());
    }

    @Test
    public void theLevelChoiceOpensExactlyTheLevelsUpToAccess() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.player.access = 3;
        activity.findViewById(R.id.m_challenge).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With access 3, levels 1 to 3 must be enabled and levels 4 and 25 disabled; i < 3 gives
        // the expected state for each entry.
        int[] levels = {R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level25};
        for (int i = 0; i < levels.length; i++)
            assertEquals(i < 3, activity.findViewById(levels[i]).isEnabled());

        // Level 3 is the highest open level, and clicking it must open the challenge screen titled
        // Level 3.
        activity.findViewById(R.id.level3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.challengeFragment.isVisible());
        assertEquals("Level 3", text(activity, R.id.text_game_title));
    }
}
