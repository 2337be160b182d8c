/*
 * Runs a swipe game: each painted cell carries a direction code, and the player must swipe that
 * way on it. onTouch turns a touch-down and touch-up pair into a direction and passes it to
 * action. action finds the touched cell, counts a correct swipe or ends the round with a loss, and
 * declares victory once every painted cell has been answered.
 */
package com.samsung.brain_train.view.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.view.activity.MainActivity;

public final class DirectionsFragment extends GameFragment implements View.OnTouchListener {

    /**
     * The touch-down point is kept in these fields until the matching touch-up arrives.
     */
    float fromX, fromY;
    float toX, toY;

    @Override
    protected void changeTarget() {
        ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.directions);
        TextView target = root.findViewById(R.id.target);
        if (MainActivity.player.MAX_LEVEL_DIRECTIONS != 26) {
            target.setText(activity.getResources().getString(R.string.target) +
                    " " + MainActivity.player.MAX_LEVEL_DIRECTIONS);
        }
    }

    @Override
    protected void setActionListener(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    protected Long getDelayed() {
        // Example: level 3 keeps the field visible for 3000 ms.
        return game.getCurrentLevel() * 1000L;
    }

    @Override
    protected int getFieldLayout() {
        return R.layout.field_button_direction;
    }

    public void action(View v, int direction) {
        int idViewTouch = v.getId();

        // The touched view is matched to its grid cell by comparing ids across the whole sq array.
        for (int row = 0; row < fieldSize; row++) {
            for (int column = 0; column < fieldSize; column++) {
                if (idViewTouch == sq[row][column].getId()) {
                    if (field.getSquare()[row][column] == direction) {
                        field.setRightAnswers(field.getRightAnswers() + 1);
                        // Removing the touch listener stops a second swipe on an already solved
                        // cell from counting twice.
                        v.setOnTouchListener(null);
                        field.rightAnswer(v);

                        // The round is won when the number of correct swipes reaches the number of
                        // painted cells.
                        if (field.getRightAnswers() == field.getPaintedSquare()) {
                            complete();
                            game.createVictoryDialog();
                            game.showDialog();
                        }
                    } else {
                        complete();
                        // On a wrong swipe, wrongAnswer is passed the cell's expected code, so the
                        // right direction can be shown.
                        field.wrongAnswer(v, field.getSquare()[row][column]);
                        game.createLooseDialog();
                        game.showDialog();
                    }
                }
            }
        }
    }

    // Swipe direction codes: 1 left, 2 right, 3 up, 4 down
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fromX = event.getX();
            fromY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            toX = event.getX();
            toY = event.getY();

            // The axis with the larger movement decides. Example: dx = 30, dy = -80 gives a
            // vertical swipe, and since y grows downward, UP. Equal movement, including a tap with
            // no movement, is treated as vertical and gives UP.
            if (Math.abs(toX - fromX) > Math.abs(toY - fromY)) {
                if (toX > fromX) {
                    action(v, FieldDirection.RIGHT);
                } else {
                    action(v, FieldDirection.LEFT);
                }
            } else {
                if (toY > fromY) {
                    System.out.println("движение вниз");
                    action(v, FieldDirection.DOWN);
                } else {
                    System.out.println("движение вверх");
                    action(v, FieldDirection.UP);
                }
            }
        }

        // Returning true for every event, including touch-down, is what makes the view receive the
        // later touch-up.
        return true;
    }
}
