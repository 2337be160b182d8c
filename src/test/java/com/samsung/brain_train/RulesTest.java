/*
 * Checks the game rules with Robolectric by calling the models directly instead of tapping.
 * Victory payouts are read from the shared static MainActivity.player, which each case sets up or
 * clears first. Degree and background lookups use a fresh Player. Fields are compared by their
 * painted values alone through the painted helper, and the progress bar is checked on its text and
 * on its clip level.
 */
package com.samsung.brain_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.samsung.brain_train.castom_view.ProgressBar;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.model.field.FieldEvidence;
import com.samsung.brain_train.model.field.FieldFind;
import com.samsung.brain_train.model.field.FieldTrack;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.model.game.GameModChallenge;
import com.samsung.brain_train.model.game.GameModConsider;
import com.samsung.brain_train.model.game.GameModEvidence;
import com.samsung.brain_train.model.game.GameModFindNew;
import com.samsung.brain_train.model.game.GameModSprint;
import com.samsung.brain_train.model.game.GameModTrack;
import com.samsung.brain_train.model.game.GameModTraining;
import com.samsung.brain_train.model.game.GameModTwisting;
import com.samsung.brain_train.model.game.GameModeDirections;
import com.samsung.brain_train.model.player.Player;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The rules the jobs rest on: scores, degrees, colours, field contents and the bars.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachModePaysByItsOwnFormula() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Game[] games = {new GameModSprint(activity), new GameModTwisting(activity), new GameModEvidence(activity),
                new GameModeDirections(activity), new GameModConsider(activity), new GameModFindNew(activity),
                new GameModTrack(activity), new GameModTraining(activity), new GameModChallenge(activity)};
        // Rows follow the order of games and columns the order of levels; the challenge row
        // expects no points from these victories.
        int[][] points = {{3, 6, 55}, {3, 6, 55}, {3, 5, 55}, {3, 8, 115}, {3, 6, 55}, {3, 6, 55}, {3, 5, 55}, {3, 6, 55}, {0, 0, 0}};
        int[] levels = {1, 12, 25};
        for (int g = 0; g < games.length; g++)
            for (int l = 0; l < levels.length; l++) {
                // player is static and shared by every game, so POINT is zeroed before each
                // victory to measure that one payout alone.
                MainActivity.player.POINT = 0;
                games[g].setCurrentLevel(levels[l]);
                games[g].createVictoryDialog();
                assertEquals(games[g].getClass().getSimpleName() + " level " + levels[l], points[g][l], MainActivity.player.POINT);
            }
    }

    @Test
    public void aFifthChallengeWinBelowTheHighestOpenLevelOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Access 3 with play on level 2 puts the wins below the highest open level, so the wins
        // that follow must leave access at 3 and pay no points.
        MainActivity.player.access = 3;
        GameModChallenge game = new GameModChallenge(activity);
        game.setCurrentLevel(2);
        for (int win = 0; win < GameModChallenge.COUNT_VICTORY_IN_LEVEL_FOR_VICTORY; win++) game.createVictoryDialog();

        assertEquals(3, MainActivity.player.access);
        assertEquals(0, MainActivity.player.POINT);
    }

    @Test
    public void theDegreeAndColourFollowTheTensOfThePercentage() {
        Player player = new Player();
        assertEquals(R.string.degree0, player.getDescription());
        // Access 21 alone lifts the degree to degree1, while a fresh player with nothing done has
        // degree0.
        player.access = 21;
        assertEquals(R.string.degree1, player.getDescription());
        player.access = 26;
        // All seven maximum levels together with access at 26 give the top degree, degree10.
        player.MAX_LEVEL_SPRINT = player.MAX_LEVEL_TWISTING = player.MAX_LEVEL_EVIDENCE = player.MAX_LEVEL_DIRECTIONS = 26;
        player.MAX_LEVEL_CONSIDER = player.MAX_LEVEL_FIND_NEW = player.MAX_LEVEL_TRACK = 26;
        assertEquals(R.string.degree10, player.getDescription());

        // getIdColor picks by tens: 9 gives background 1, 10 gives 2, 99 gives 10, 100 has its own
        // background 11, and anything above 100 gives 0.
        assertEquals(R.drawable.ach_background1, player.getIdColor(9));
        assertEquals(R.drawable.ach_background2, player.getIdColor(10));
        assertEquals(R.drawable.ach_background10, player.getIdColor(99));
        assertEquals(R.drawable.ach_background11, player.getIdColor(100));
        assertEquals(0, player.getIdColor(101));
    }

    @Test
    public void fieldsPaintExactlyTheirCount() {
        // The four drawables are left null, which is enough because only the square values are
        // compared.
        Drawable[] colours = new Drawable[4];
        // On a five by five field with seven painted squares, a plain field marks each square with
        // 1, evidence and track number them 1 to 7, and find-new marks six with 1 and one with
        // 100.
        assertEquals("[1, 1, 1, 1, 1, 1, 1]", Arrays.toString(painted(new Field().create(5, 7, colours))));
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", Arrays.toString(painted(new FieldEvidence().create(5, 7, colours))));
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", Arrays.toString(painted(new FieldTrack().create(5, 7, colours))));
        assertEquals("[1, 1, 1, 1, 1, 1, 100]", Arrays.toString(painted(new FieldFind().create(5, 7, colours))));
        int[] arrows = painted(new FieldDirection().create(5, 7, colours, colours));
        assertEquals(7, arrows.length);
        // painted sorts the values, so bounding the first and the last puts all seven arrows
        // between LEFT and DOWN.
        assertTrue(arrows[0] >= FieldDirection.LEFT && arrows[6] <= FieldDirection.DOWN);
    }

    /**
     * Flattens the grid, drops Field.EMPTY and sorts, so the checks ignore where the squares lie.
     */
    private static int[] painted(Field field) {
        return Arrays.stream(field.getSquare()).flatMapToInt(Arrays::stream).filter(v -> v != Field.EMPTY).sorted().toArray();
    }

    @Test
    public void aBarClipsItsValueOutOfItsMaximum() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProgressBar bar = new ProgressBar(activity);
        bar.setBackgroundResource(R.drawable.progress_bar_backrgound);
        bar.setMaxValue(12);
        bar.setValue(3);

        assertEquals("3", bar.getText().toString());
        // 3 of 12 is a quarter, which shows as 2500 on layer 1, a quarter of a drawable's level
        // range of 0 to 10000.
        assertEquals(2500, ((LayerDrawable) bar.getBackground()).getDrawable(1).getLevel());
    }
}
