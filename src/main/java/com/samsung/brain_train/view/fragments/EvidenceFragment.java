/*
 * Runs a game in which numbered cells must be tapped in ascending order starting at 1.
 * currentNumber holds the next expected value and is reset to 1 by both setGame overloads.
 * anotherCondition accepts a cell only if it holds that value, and anotherAction advances it after
 * the base handling.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.view.activity.MainActivity;

public final class EvidenceFragment extends GameFragment implements View.OnClickListener {

    /**
     * The next number the player must tap; it starts at 1 and goes up by one per correct tap.
     */
    private int currentNumber;

    @Override
    protected void changeTarget() {
        ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.evidence);
        TextView target = root.findViewById(R.id.target);
        if (MainActivity.player.MAX_LEVEL_EVIDENCE != 26) {
            target.setText(activity.getResources().getString(R.string.target) +
                    " " + MainActivity.player.MAX_LEVEL_EVIDENCE);
        }
    }

    @Override
    public void setGame(Game game) {
        super.setGame(game);
        currentNumber = 1;
    }

    @Override
    public void setGame(Game game, View view, Activity activity) {
        super.setGame(game, view, activity);
        currentNumber = 1;
    }

    @Override
    protected Long getDelayed() {
        // Example: level 2 gives 2 × 800 + 1500 = 3100 ms to memorise the numbers.
        return game.getCurrentLevel() * 800L + 1500L;
    }


    @Override
    protected void anotherAction() {
        super.anotherAction();
        // The increment comes after the base action, so the tap just handled was judged against
        // the old value.
        currentNumber++;
    }

    @Override
    protected boolean anotherCondition(int row, int column) {
        return field.getSquare()[row][column] == currentNumber;
    }
}
