/*
 * Runs a "find the new cell" game. After a level-dependent delay every occupied cell is blanked,
 * and one second later the cells are redrawn with the target cells in the painted drawable.
 * Tapping a target cell wins at once. configureField supplies the field with its normal and wrong
 * drawables and takes the painted one from the field.
 */
package com.samsung.brain_train.view.fragments;

import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.field.FieldFind;
import com.samsung.brain_train.view.activity.MainActivity;

public final class FindNewFragment extends GameFragment {

    @Override
    protected void changeTarget() {
        ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.find_a_new);
        TextView target = root.findViewById(R.id.target);
        if (MainActivity.player.MAX_LEVEL_FIND_NEW != 26) {
            target.setText(activity.getResources().getString(R.string.target) +
                    " " + MainActivity.player.MAX_LEVEL_FIND_NEW);
        }
    }

    @Override
    protected void createRunnable() {
        // The first runnable blanks every occupied cell; each cell is given its tap listener at
        // the same time, so taps already count during the blank second.
        root.postDelayed(runner = new Runnable() {
            @Override
            public void run() {

                for (int row = 0; row < fieldSize; row++) {
                    for (int column = 0; column < fieldSize; column++) {

                        setActionListener(sq[row][column]);
                        if (field.getSquare()[row][column] != Field.EMPTY) {
                            field.clean(sq[row][column]);
                        }
                    }
                }
            }
        }, getDelayed());

        // The second runnable runs 1000 ms after the first, and the runner field ends up referring
        // to this one.
        root.postDelayed(runner = new Runnable() {
            @Override
            public void run() {

                for (int row = 0; row < fieldSize; row++) {
                    for (int column = 0; column < fieldSize; column++) {

                        setActionListener(sq[row][column]);
                        if (field.getSquare()[row][column] != Field.EMPTY) {
                            field.draw(sq[row][column], row, column);
                            // For target cells, the painted drawable is set after draw, so it is
                            // the background that remains on those cells.
                            if (field.getSquare()[row][column] == FieldFind.TARGET) {
                                sq[row][column].setBackground(sqPaintedDrawable);
                            }
                        }
                    }
                }
            }
        }, getDelayed() + 1000L);
    }

    @Override
    protected boolean anotherCondition(int row, int column) {
        return field.getSquare()[row][column] == FieldFind.TARGET;
    }

    @Override
    protected void anotherAction() {
        // Because anotherCondition only accepts target cells, a single correct tap ends the round
        // with a win.
        complete();
        game.createVictoryDialog();
        game.showDialog();
    }

    @Override
    protected void configureField() {
        // Only the normal and wrong drawables come from resources; the painted drawable is taken
        // from the field, and the first two are handed back to it.
        sqDrawable = activity.getResources().getDrawable(R.drawable.sq);
        sqWrong = activity.getResources().getDrawable(R.drawable.sq_wrong);
        sqPaintedDrawable = field.getSqPaintedDrawable();

        field.setSq(sqDrawable);
        field.setSqWrong(sqWrong);
    }
}
