/*
 * Runs the challenge mode on the shared GameFragment flow. It shows the player's access level as
 * the target and mirrors the static victory counter of GameModChallenge in a progress bar, which
 * createProgressBar builds and complete refreshes.
 */
package com.samsung.brain_train.view.fragments;

import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.castom_view.ProgressBar;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.model.game.GameModChallenge;
import com.samsung.brain_train.view.activity.MainActivity;

public final class ChallengeFragment extends GameFragment implements View.OnClickListener {

    public ProgressBar bar;

    @Override
    protected void changeTarget() {
        ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.challenge);
        TextView target = root.findViewById(R.id.target);
        // When access equals 26, the target text from the layout is left unchanged.
        if (MainActivity.player.access != 26) {
            target.setText(activity.getResources().getString(R.string.target) +
                    " " + MainActivity.player.access);
        }
    }

    @Override
    public void setGame(Game game) {
        super.setGame(game);
    }

    @Override
    protected void complete() {
        // Reads the static counter again, so the bar shows any victory the game model has recorded
        // for the current level.
        bar.setValue(GameModChallenge.countVictoryInCurrentLevel);
    }

    @Override
    protected void createProgressBar() {
        bar = root.findViewById(R.id.progress_bar);
        // The bar's maximum is the number of victories a level needs, so a full bar means the
        // level is won.
        bar.setMaxValue(GameModChallenge.COUNT_VICTORY_IN_LEVEL_FOR_VICTORY);
        bar.setValue(GameModChallenge.countVictoryInCurrentLevel);
    }
}
