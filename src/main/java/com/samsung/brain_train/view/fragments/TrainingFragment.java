/*
 * Training mode hands the round to another mode's fragment, chosen by the game's variant, and runs
 * it on this fragment's own view and activity. Variants 4 and 5, or any other value, build no
 * grid. Afterwards the target text is hidden.
 */
package com.samsung.brain_train.view.fragments;

import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.game.GameModTraining;

public final class TrainingFragment extends GameFragment implements View.OnClickListener {
@Override
protected void changeTarget() {
    TextView tvTarget = root.findViewById(R.id.target);
    tvTarget.setVisibility(View.INVISIBLE);
}

@Override
public void startGame() {
    GameFragment fr = null;
    // game must be a GameModTraining, or the cast throws ClassCastException.
    switch (((GameModTraining) game).getVariant()) {
        case 0:
            fr = new SprintFragment();
            // The helper fragment is never attached; it builds its grid into this root and handles
            // its clicks itself.
            fr.setGame(game, root, getActivity());
            fr.startGame();
            break;
        case 1:
            fr = new DirectionsFragment();
            fr.setGame(game, root, getActivity());
            fr.startGame();
            break;
        case 2:
            fr = new TwistingFragment();
            fr.setGame(game, root, getActivity());
            fr.startGame();
            break;
        case 3:
            fr = new EvidenceFragment();
            fr.setGame(game, root, getActivity());
            fr.startGame();
            break;
        case 4:
            break;
        case 5:
            break;
    }

    // Runs after the helper's own changeTarget, so the target text it set is hidden again.
    changeTarget();
}
}
