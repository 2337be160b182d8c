package com.samsung.brain_train.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;

public class GamesTest extends AppTestBase {

    @Test
    public void sprintIsWonByTappingThePaintedSquaresAfterTheyHide() {
        open(R.id.m_sprint);
        idle(2000);
        win(activity.sprintFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(3, MainActivity.player.POINT);
        assertEquals(2, MainActivity.player.MAX_LEVEL_SPRINT);
        assertEquals(R.drawable.icon_sprint, lastEvent().getIdIcon());
        press(R.id.next);
        assertEquals("Level 2", text(R.id.text_game_title));
    }

    @Test
    public void twistingSpinsTheFieldThenTakesTheTaps() {
        open(R.id.m_twist);
        idle(1500);
        win(activity.twistingFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_TWISTING);
    }
}
