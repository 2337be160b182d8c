/*
 * Callbacks that a host activity gives to game code: releasing the toolbar, restarting or
 * advancing a level or game mode, and passing on clicks, challenge steps and the challenge level.
 */
package com.samsung.brain_train.interfaces;

import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.model.game.GameModChallenge;
import com.samsung.brain_train.view.fragments.GameFragment;

public interface SendingActivity {
    void releaseToolbar();
    void restartLevel(Game game, GameFragment gameFragment);
    void nextLevel(Game game, GameFragment gameFragment);
    void restartGameMod(Game game, GameFragment gameFragment);

    void onClick(int point);
    void next(GameModChallenge gameModChallenge);
    void setLevelChallenge(int levelChallenge);
}
