/*
 * Tests the result dialogs of sprint and training through the AppTestBase helpers. Each test sets
 * MainActivity.player's points, reaches a level, wins or loses, then presses next, restart or
 * in_menu and checks the points, the message and the level shown. The costs traced are a hundred
 * points to go on in sprint and ten in training, and the video grants four hundred when the player
 * holds too few points online.
 */
package com.samsung.brain_train.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;

/**
 * The victory and loss dialogs, driven through sprint mode and, for its own listener, training.
 */
public class DialogsTest extends AppTestBase {

    /** Opens sprint on the given level, as the dialogs' buttons build it. */
    private Game sprintOn(int level) {
        open(R.id.m_sprint);
        Game game = activity.sprintFragment.game;
        game.setCurrentLevel(level);
        // restartLevel rebuilds the screen at the chosen level, as the dialog buttons do, and the
        // two seconds pass before the squares are answered.
        activity.restartLevel(game, activity.sprintFragment);
        idle(2000);
        return game;
    }

    @Test
    public void aLossOnTheFirstLevelHidesTheMessageAndMenuGoesBackToTheMenu() {
        open(R.id.m_sprint);
        idle(2000);
        lose(activity.sprintFragment.field);

        assertEquals(activity.getString(R.string.bad), dialogTitle());
        // On level 1 the message is collapsed to zero height.
        assertEquals(0, ((TextView) dialog().findViewById(R.id.message)).getMaxHeight());
        press(R.id.in_menu);
        assertFalse(dialog().isShowing());
        assertTrue(activity.mainMenuFragment.isVisible());
    }

    @Test
    public void continuingALossCostsAHundredPointsAndReplaysTheLevel() {
        MainActivity.player.POINT = 150;
        Game game = sprintOn(4);
        lose(game.getField());
        assertEquals(activity.getString(R.string.go_on), dialogMessage());

        press(R.id.next);
        // 150 minus the 100 it costs to go on leaves 50, and the level stays at 4.
        assertEquals(50, MainActivity.player.POINT);
        assertEquals("50", text(R.id.point));
        assertEquals("Level 4", text(R.id.text_game_title));
    }

    @Test
    public void withTooFewPointsOnlineTheRewardedVideoLetsThePlayerGoOn() {
        // Points start at 0, below the 100 needed, so the dialog offers the video. The video
        // grants 400, and going on then costs 100, leaving 300.
        Game game = sprintOn(4);
        lose(game.getField());
        assertEquals(activity.getString(R.string.video), dialogMessage());
        assertTrue(dialog().findViewById(R.id.next).isEnabled());

        press(R.id.next);
        assertEquals(400, MainActivity.player.POINT);
        assertEquals(R.drawable.ad_video, lastEvent().getIdIcon());
        assertEquals(activity.getString(R.string.go_on), dialogMessage());
        press(R.id.next);
        assertEquals(300, MainActivity.player.POINT);
        assertEquals("Level 4", text(R.id.text_game_title));
    }

    @Test
    public void trainingWithTooFewPointsOnlinePlaysTheVideoThenGoesOnForTen() {
        MainActivity.player.POINT = 4;
        open(R.id.m_train);
        Game game = activity.trainingFragment.game;
        idle(4000);
        win(game.getField());
        // 4 points plus 3 for the win gives 7, under the 10 that training asks. The video then
        // adds 400 to reach 407, and going on takes 10 to leave 397 on level 2.
        assertEquals(7, MainActivity.player.POINT);
        press(R.id.next);
        idle(4000);
        lose(game.getField());
        assertEquals(activity.getString(R.string.not_spend_ten), dialogMessage());
        assertTrue(dialog().findViewById(R.id.next).isEnabled());

        press(R.id.next);
        assertEquals(407, MainActivity.player.POINT);
        assertEquals(R.drawable.ad_video, lastEvent().getIdIcon());
        press(R.id.next);
        assertEquals(397, MainActivity.player.POINT);
        assertEquals("Level 2", text(R.id.text_game_title));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void withTooFewPointsOfflineThereIsNoWayOn() {
        goOffline();
        Game game = sprintOn(4);
        lose(game.getField());
        assertEquals(activity.getString(R.string.no_go_on), dialogMessage());

        // Offline with no points, next does nothing: the dialog stays open and the points stay at
        // 0.
        press(R.id.next);
        assertTrue(dialog().isShowing());
        assertEquals(0, MainActivity.player.POINT);
    }

    @Test
    public void restartGoesBackFiveLevels() {
        Game game = sprintOn(7);
        lose(game.getField());

        // Restart goes back five levels but not below level 1: level 7 gives level 2, and level 2
        // gives level 1.
        press(R.id.restart);
        assertEquals("Level 2", text(R.id.text_game_title));
        idle(2000);
        lose(game.getField());
        press(R.id.restart);
        assertEquals("Level 1", text(R.id.text_game_title));
    }

    @Test
    public void theLastLevelEndsTheGame() {
        Game game = sprintOn(25);
        win(game.getField());
        // Level 25 pays 55 and sets MAX_LEVEL_SPRINT to 26; next then leaves the dialog up on
        // level 25.
        assertEquals(55, MainActivity.player.POINT);
        assertEquals(26, MainActivity.player.MAX_LEVEL_SPRINT);

        press(R.id.next);
        assertTrue(dialog().isShowing());
        assertEquals("Level 25", text(R.id.text_game_title));
    }
}
