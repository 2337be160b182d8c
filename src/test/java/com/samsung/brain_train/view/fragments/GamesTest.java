/*
 * Plays each game mode end to end through the AppTestBase helpers. Each test opens the mode from
 * the menu, passes any hint screen and waits for the field's timed phase. It then wins or loses
 * and checks the dialog title, MainActivity.player's points, maximum levels and access, and the
 * last history event. The waits follow each mode's timing, such as squares hiding, the field
 * turning, or track lighting its squares in turn. Tests that lose without a hint first turn that
 * mode's hint off on the player, so the field shows at once.
 */
package com.samsung.brain_train.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.model.field.FieldEvidence;
import com.samsung.brain_train.model.field.FieldFind;
import com.samsung.brain_train.model.game.GameModTraining;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;

/**
 * Each game from its menu entry to its victory dialog on right taps and its loss dialog on a wrong one.
 */
public class GamesTest extends AppTestBase {

    /**
     * The hint screen's button shares the id next with the dialog's button, but here it is found
     * among the activity's views.
     */
    private void passHint() {
        activity.findViewById(R.id.next).performClick();
        idle(0);
    }

    @Test
    public void sprintIsWonByTappingThePaintedSquaresAfterTheyHide() {
        open(R.id.m_sprint);
        // Two seconds let the painted squares hide before they are tapped.
        idle(2000);
        win(activity.sprintFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        // A level 1 sprint win pays 3 points, raises rating to 1 and MAX_LEVEL_SPRINT to 2, and
        // logs the event with the sprint icon.
        assertEquals(3, MainActivity.player.POINT);
        assertEquals(1, MainActivity.player.rating);
        assertEquals(2, MainActivity.player.MAX_LEVEL_SPRINT);
        assertEquals(R.drawable.icon_sprint, lastEvent().getIdIcon());
        assertEquals("3", text(R.id.point));
        press(R.id.next);
        assertEquals("Level 2", text(R.id.text_game_title));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void trainingDrawsAFieldKindPerLevelAndContinuingCostsTen() {
        MainActivity.player.POINT = 50;
        open(R.id.m_train);
        GameModTraining game = (GameModTraining) activity.trainingFragment.game;
        // getVariant indexes this table: variants 0 and 2 draw a plain Field, variant 1 a
        // FieldDirection and variant 3 a FieldEvidence.
        Class<?>[] kinds = {Field.class, FieldDirection.class, Field.class, FieldEvidence.class};
        assertSame(kinds[game.getVariant()], game.getField().getClass());
        idle(4000);
        win(game.getField());
        // 50 plus 3 for the win is 53, and the event message ends with the gain.
        assertEquals(53, MainActivity.player.POINT);
        assertEquals(activity.getString(R.string.made_train) + " +3", lastEvent().getMessage());

        press(R.id.next);
        assertSame(kinds[game.getVariant()], game.getField().getClass());
        idle(4000);
        lose(game.getField());
        assertEquals(activity.getString(R.string.go_on_ten), dialogMessage());
        press(R.id.next);
        // Going on in training costs 10, so 53 falls to 43 and play moves on to level 2.
        assertEquals(43, MainActivity.player.POINT);
        assertEquals("Level 2", text(R.id.text_game_title));
    }

    @Test
    public void challengeOpensTheNextLevelAfterFiveWinsOnTheHighestOpenLevel() {
        open(R.id.m_challenge);
        activity.findViewById(R.id.level1).performClick();
        idle(0);
        // Each of the first four wins keeps play on level 1 and counts up on the progress bar from
        // 1 to 4. The fifth win, on the highest open level, raises access to 2.
        for (int wins = 1; wins <= 5; wins++) {
            idle(2000);
            win(activity.challengeFragment.field);
            assertEquals(activity.getString(R.string.good), dialogTitle());
            if (wins < 5) {
                press(R.id.next);
                assertEquals("Level 1", text(R.id.text_game_title));
                assertEquals(String.valueOf(wins), text(R.id.progress_bar));
            }
        }
        assertEquals(2, MainActivity.player.access);
        // After the fifth win the player holds 120 points, and the last event carries the
        // challenge icon.
        assertEquals(120, MainActivity.player.POINT);
        assertEquals(R.drawable.icon_challenge, lastEvent().getIdIcon());

        press(R.id.next);
        // The next level starts with its progress bar back at 0.
        assertEquals("Level 2", text(R.id.text_game_title));
        assertEquals("0", text(R.id.progress_bar));
    }

    @Test
    public void aChallengeLossOffersTheVideoAndRestartClearsTheWins() {
        MainActivity.player.access = 2;
        open(R.id.m_challenge);
        activity.findViewById(R.id.level2).performClick();
        idle(2000);
        win(activity.challengeFragment.field);
        press(R.id.next);
        // One win on level 2 shows 1 on the bar.
        assertEquals("1", text(R.id.progress_bar));

        idle(2000);
        lose(activity.challengeFragment.field);
        assertEquals(activity.getString(R.string.video), dialogMessage());
        assertTrue(dialog().findViewById(R.id.next).isEnabled());
        // With 0 points the video grants 400, logged as showing_banner plus 400. Going on then
        // costs 100, leaving 300, and the win count stays at 1.
        press(R.id.next);
        assertEquals(400, MainActivity.player.POINT);
        assertEquals(activity.getString(R.string.showing_banner) + " +400", lastEvent().getMessage());
        press(R.id.next);
        assertEquals(300, MainActivity.player.POINT);
        assertEquals("1", text(R.id.progress_bar));

        idle(2000);
        lose(activity.challengeFragment.field);
        // Restarting after a loss clears the win count to 0.
        press(R.id.restart);
        assertEquals("0", text(R.id.progress_bar));
    }

    @Test
    public void twistingSpinsTheFieldThenTakesTheTaps() {
        open(R.id.m_twist);
        idle(1000);
        // After a second the field has turned by 180, 270, 360 or 450 degrees, in either
        // direction, since the absolute angle is taken.
        float angle = Math.abs(activity.findViewById(R.id.field).getRotation());
        assertTrue(angle == 180 || angle == 270 || angle == 360 || angle == 450);
        win(activity.twistingFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_TWISTING);
    }

    @Test
    public void evidenceShowsItsHintThenTakesTheNumbersInAscendingOrder() {
        open(R.id.m_evidence);
        assertEquals(activity.getString(R.string.hint_evidence), text(R.id.text_hint1));
        // The hint shows its text with its animation running until passHint.
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.image_hint1).getBackground()).isRunning());
        passHint();
        // 2.3 seconds pass before the numbered squares are tapped.
        idle(2300);
        win(activity.evidenceFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_EVIDENCE);
        assertEquals(R.drawable.icon_evidence, lastEvent().getIdIcon());
    }

    @Test
    public void evidenceIsLostOnANumberOutOfTurn() {
        MainActivity.player.setHintEvidenceEnable(false);
        open(R.id.m_evidence);
        idle(2300);
        // Tapping number 2 before number 1 loses at once.
        cellHolding(activity.evidenceFragment.field, 2).performClick();

        assertEquals(activity.getString(R.string.bad), dialogTitle());
    }

    @Test
    public void directionsTakeASwipeAlongEachArrow() {
        open(R.id.m_directions);
        assertEquals(activity.getString(R.string.hint_directions), text(R.id.text_hint1));
        passHint();
        idle(1000);
        win(activity.directionsFragment.field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_DIRECTIONS);
        press(R.id.next);
        assertEquals("Level 2", text(R.id.text_game_title));
    }

    @Test
    public void directionsAreLostOnASwipeAgainstTheArrow() {
        MainActivity.player.setHintDirectionEnable(false);
        open(R.id.m_directions);
        idle(1000);
        int[][] square = activity.directionsFragment.field.getSquare();
        for (int i = 0; i < square.length; i++)
            for (int j = 0; j < square.length; j++)
                if (square[i][j] != Field.EMPTY && dialog() == null) swipe(cell(i, j), square[i][j] % 4 + 1);

        assertEquals(activity.getString(R.string.bad), dialogTitle());
    }

    @Test
    public void considerIsWonByPickingTheCountOfPaintedSquares() {
        open(R.id.m_consider);
        idle(1650);
        // After 1.65 seconds the field is hidden, and the count is answered with the variant
        // buttons.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.field).getVisibility());
        answer(activity.considerFragment.field.getPaintedSquare());

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_CONSIDER);
        // The variant buttons are gone once the answer is taken.
        assertEquals(null, activity.findViewById(R.id.variant1));
    }

    @Test
    public void considerIsLostOnAWrongCount() {
        open(R.id.m_consider);
        idle(1650);
        // The painted count plus one must be among the offered variants for a wrong answer to be
        // pressed.
        answer(activity.considerFragment.field.getPaintedSquare() + 1);

        assertEquals(activity.getString(R.string.bad), dialogTitle());
    }

    private void answer(int count) {
        int[] variants = {R.id.variant1, R.id.variant2, R.id.variant3, R.id.variant4, R.id.variant5};
        for (int id : variants) {
            Button button = activity.findViewById(id);
            // Only the button labelled with count is pressed; if none matches, nothing is pressed
            // and no dialog opens.
            if (button != null && button.getText().toString().equals(String.valueOf(count))) button.performClick();
        }
        idle(0);
    }

    @Test
    public void findNewRedrawsTheFieldWithOneNewSquareToTap() {
        open(R.id.m_find_a_new);
        passHint();
        idle(3000);
        Field field = activity.findNewFragment.field;
        View target = cellHolding(field, FieldFind.TARGET);
        // The new square is drawn with the same painted drawable object as the others.
        assertSame(field.getSqPaintedDrawable(), target.getBackground());
        target.performClick();
        idle(0);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_FIND_NEW);
    }

    @Test
    public void findNewIsLostOnASquareThatWasThereBefore() {
        MainActivity.player.setHintFindEnable(false);
        open(R.id.m_find_a_new);
        idle(3000);
        // A square holding 1 was there before the redraw, so tapping it loses.
        cellHolding(activity.findNewFragment.field, 1).performClick();

        assertEquals(activity.getString(R.string.bad), dialogTitle());
    }

    @Test
    public void trackLightsTheSquaresOneByOneAndTakesThemInThatOrder() {
        open(R.id.m_track);
        Field field = activity.trackFragment.field;
        // Square 1 lights at once and square 2 after 800 ms. Waiting a second per painted square
        // lets the whole sequence finish before the taps.
        assertTrue(lit(field, 1));
        assertFalse(lit(field, 2));
        idle(800);
        assertTrue(lit(field, 2));
        idle(field.getPaintedSquare() * 1000L);
        win(field);

        assertEquals(activity.getString(R.string.good), dialogTitle());
        assertEquals(2, MainActivity.player.MAX_LEVEL_TRACK);
    }

    private boolean lit(Field field, int number) {
        // A cell is lit when its background is the very painted drawable object, compared by
        // identity.
        return cellHolding(field, number).getBackground() == field.getSqPaintedDrawable();
    }

    @Test
    public void aTickedHintIsNotShownAgain() {
        open(R.id.m_find_a_new);
        ((CheckBox) activity.findViewById(R.id.hint_box)).setChecked(true);
        passHint();
        assertFalse(MainActivity.player.isHintFindEnable());
        activity.onBackPressed();
        idle(0);

        open(R.id.m_find_a_new);
        assertTrue(activity.findNewFragment.isVisible());
    }
}
