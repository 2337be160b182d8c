/*
 * Robolectric tests that drive MainActivity through its menu screens and check what they show and
 * what they change on the shared static MainActivity.player. Each test first sets player fields,
 * then opens a screen, then reads views or the player. Tests that save the player and build a new
 * activity check that the state comes back from storage. Several tests move the player's saved day
 * ahead by one, wrapping at 365, to stand for a new day.
 */
package com.samsung.brain_train.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Statistics, history, more points, help and the daily target, opened from the menu.
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void statisticsShowThePlayersLevelsAndDegree() {
        // The sprint and challenge labels show one less than the stored value against 25: 11 gives
        // "10 / 25" and 26 gives "25 / 25".
        MainActivity.player.MAX_LEVEL_SPRINT = 11;
        MainActivity.player.access = 26;
        MainActivity.player.MAX_LEVEL_TRACK = 26;
        open(R.id.m_statistic);

        assertEquals("10 / 25", text(R.id.s_sprint));
        assertEquals("25 / 25", text(R.id.s_challenge));
        assertEquals("0 / 25", text(R.id.s_twisting));
        assertEquals("30%", text(R.id.s_result));
        assertEquals(activity.getString(R.string.degree3), text(R.id.s_text));
        assertEquals(0.8f, activity.findViewById(R.id.bug_brain).getScaleX(), 0.001f);
        assertEquals(R.drawable.ach_background4, shadowOf(activity.findViewById(R.id.bug_brain).getBackground()).getCreatedFromResId());
    }

    @Test
    public void historyListsTheEventsNewestFirst() {
        // A zero third argument adds no point icon. A resource there becomes the message's
        // right-hand compound drawable, as the checks on index 2 show.
        MainActivity.player.addEvent("first", R.drawable.icon_sprint, 0);
        MainActivity.player.addEvent("second", R.drawable.ad_video, R.drawable.icon_point);
        open(R.id.m_history);

        LinearLayout content = activity.findViewById(R.id.content_history);
        assertEquals(2, content.getChildCount());
        TextView newest = content.getChildAt(0).findViewById(R.id.message);
        assertEquals("second", newest.getText().toString());
        assertNotNull(newest.getCompoundDrawables()[2]);
        ImageView icon = content.getChildAt(0).findViewById(R.id.item_icon);
        assertEquals(R.drawable.ad_video, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // History is kept oldest first but shown newest first. So child 1 shows the time of
        // getHistory().get(0), the "first" event.
        TextView oldest = content.getChildAt(1).findViewById(R.id.message);
        assertNull(oldest.getCompoundDrawables()[2]);
        assertEquals(MainActivity.player.getHistory().get(0).getTime(),
                ((TextView) content.getChildAt(1).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void adsAddTheirPointsOnceShown() {
        open(R.id.m_ad);
        assertTrue(activity.findViewById(R.id.banner).isEnabled());
        assertTrue(activity.findViewById(R.id.video).isEnabled());

        // Starting from zero points, the banner adds 200 and the video adds 400, giving 600. The
        // toolbar's point label follows the new total.
        activity.findViewById(R.id.banner).performClick();
        assertEquals(200, MainActivity.player.POINT);
        assertEquals(R.drawable.ad_banner, lastEvent().getIdIcon());
        activity.findViewById(R.id.video).performClick();
        assertEquals(600, MainActivity.player.POINT);
        assertEquals(activity.getString(R.string.showing_banner) + " +400", lastEvent().getMessage());
        assertEquals("600", text(R.id.point));
    }

    @Test
    public void siteAndGroupPayOnceADay() {
        // Moving the saved day on and reloading makes the site and group offers available again
        // before the screen opens.
        MainActivity.player.savedDay = (MainActivity.player.savedDay + 1) % 365;
        MainActivity.player.load();
        open(R.id.m_ad);
        assertTrue(activity.findViewById(R.id.site).isEnabled());
        assertTrue(activity.findViewById(R.id.group).isEnabled());
        activity.findViewById(R.id.site).performClick();
        activity.findViewById(R.id.group).performClick();
        // Together the two clicks add 200 points and two history events, and the site's event is
        // the last one.
        assertEquals(200, MainActivity.player.POINT);
        assertEquals(2, MainActivity.player.getHistory().size());
        assertEquals(R.drawable.ad_site, lastEvent().getIdIcon());

        // Leaving and reopening the screen shows that both offers stay used for the rest of the
        // day.
        activity.onBackPressed();
        idle(0);
        open(R.id.m_ad);
        assertFalse(activity.findViewById(R.id.site).isEnabled());
        assertFalse(activity.findViewById(R.id.group).isEnabled());
    }

    @Test
    public void morePointsIsDisabledOffline() {
        goOffline();
        // Opening help and going back returns to the menu after the switch to offline. There only
        // the more-points item is disabled, while the games stay enabled.
        open(R.id.m_info);
        activity.onBackPressed();
        idle(0);

        assertFalse(activity.findViewById(R.id.m_ad).isEnabled());
        assertTrue(activity.findViewById(R.id.m_sprint).isEnabled());
    }

    @Test
    public void helpShowsTheHelpText() {
        open(R.id.m_info);

        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        assertEquals(activity.getString(R.string.help_content), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void reachingTheDailyTargetPaysThreeHundredAndFillsTheBar() {
        // With 49 experience, a single sprint win reaches the daily target. That adds the 300
        // bonus to the 3 points of the win, giving 303.
        MainActivity.player.exp = 49;
        open(R.id.m_sprint);
        idle(2000);
        win(activity.sprintFragment.field);

        assertEquals(303, MainActivity.player.POINT);
        assertEquals(R.drawable.icon_target, lastEvent().getIdIcon());
        assertEquals("100%", text(R.id.experienceLine));
        assertEquals(R.drawable.ach_background11, shadowOf(activity.findViewById(R.id.tool_bar).getBackground()).getCreatedFromResId());

        // The new activity reads the saved player, so both the points and the full bar must
        // survive the restart.
        activity.savePlayer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("303", text(R.id.point));
        assertEquals("100%", text(R.id.experienceLine));
    }

    @Test
    public void pastTheDailyTargetTheBarStaysFullWithNoMoreBonus() {
        // At 60, already past the target, refreshing the toolbar keeps the bar full but pays no
        // bonus, so the points stay 0.
        MainActivity.player.exp = 60;
        activity.releaseToolbar();

        assertEquals(0, MainActivity.player.POINT);
        assertEquals("100%", text(R.id.experienceLine));
        assertEquals(R.drawable.ach_background11, shadowOf(activity.findViewById(R.id.tool_bar).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aNewDayResetsTheDailyTargetAndTheOffers() {
        MainActivity.player.exp = 30;
        MainActivity.player.site = false;
        // On the next day, the saved experience of 30 is reset to 0 and the site offer becomes
        // available again when the activity starts.
        MainActivity.player.savedDay = (MainActivity.player.savedDay + 1) % 365;
        activity.savePlayer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, MainActivity.player.exp);
        assertEquals("0%", text(R.id.experienceLine));
        assertTrue(MainActivity.player.site);
    }
}
