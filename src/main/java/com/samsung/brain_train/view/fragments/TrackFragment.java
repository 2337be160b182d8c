/*
 * Track mode: the field's non-empty squares hold numbers, and the player must click them in rising
 * order from 1, with a reveal delay that grows with the number of squares.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.view.activity.MainActivity;

public final class TrackFragment extends GameFragment implements View.OnClickListener {
/**
 * The next number the player must click; both setGame overloads reset it to 1.
 */
private int currentNumber;

@Override
protected void changeTarget() {
    ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.track);
    TextView tvTarget = root.findViewById(R.id.target);
    if (MainActivity.player.MAX_LEVEL_TRACK != 26)
        tvTarget.setText(activity.getResources().getString(R.string.target) + " " + MainActivity.player.MAX_LEVEL_TRACK);
}

@Override
protected void createRunnable() {
    super.createRunnable();

}

@Override
public void setGame(Game game) {
    super.setGame(game);

    currentNumber = 1;
}

@Override
public void setGame(Game game, View v, Activity activity) {
    super.setGame(game, v, activity);

    currentNumber = 1;
}


@Override
protected Long getDelayed() {
    // One second per painted square, so 5 squares stay visible for 5000 ms.
    return game.getField().getPaintedSquare() * 1000l;
}

@Override
protected void anotherAction() {
    super.anotherAction();

    // onClick calls this only after a right click, so the expected number moves on by one.
    currentNumber++;
}

@Override
protected boolean anotherCondition(int i, int j) {
    // A square is accepted only if it holds the expected number; after 1 and 2 are clicked, only
    // the square holding 3 passes.
    return field.getSquare()[i][j] == currentNumber;
}
}
