/*
 * Builds a square grid of buttons from the game's Field, lets the field draw each square's
 * starting look, and after a delay hides the non-empty squares and turns on clicks. The player
 * must then click every non-empty square; a click on any other square, or one that a subclass's
 * anotherCondition rejects, loses at once. setGame must run before onCreateView, since startGame
 * reads game and field straight away. Subclasses change the mode through changeTarget, getDelayed,
 * anotherCondition, anotherAction, createRunnable, completeStartGame and getFieldLayout, and they
 * share the sq grid and fieldSize with the delayed task and onClick.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.castom_view.ProgressBar;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.game.Game;

public abstract class GameFragment extends Fragment implements View.OnClickListener {
/**
 * Indexed [row][column], fieldSize by fieldSize, and rebuilt on each startGame; the button at (i,
 * j) gets the view id i * fieldSize + j.
 */
protected Button[][] sq;
protected int fieldSize;
protected Game game;
protected Field field;
protected LayoutInflater inflater;
protected Activity activity;
protected View root;
protected TableLayout fieldView;
protected Drawable sqDrawable, sqPaintedDrawable, sqWrong;
/**
 * The delayed reveal task that createRunnable posts.
 */
protected Runnable runner;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.game, container, false);
    this.inflater = inflater;
    activity = getActivity();

    // The grid is built while the view is created, so game and field must already be set here.
    startGame();

    return root;
}

protected void setActionListener(View view) {
    view.setOnClickListener(this);
}

protected void createProgressBar() {
    ProgressBar bar = root.findViewById(R.id.progress_bar);
    bar.setVisibility(View.INVISIBLE);
}

public void setGame(Game game) {
    this.game = game;
    field = game.getField();
}

/**
 * Takes the root view and activity from the caller instead of onCreateView, so startGame can build
 * into another fragment's screen without this fragment being attached.
 */
public void setGame(Game game, View v, Activity activity) {
    this.game = game;
    field = game.getField();
    this.root = v;
    this.activity = activity;
    this.inflater = activity.getLayoutInflater();
}

protected void configureField() {
    sqDrawable = activity.getResources().getDrawable(R.drawable.sq);
    sqWrong = activity.getResources().getDrawable(R.drawable.sq_wrong);

    field.setSq(sqDrawable);
    field.setSqWrong(sqWrong);
}

/**
 * Besides building equal-weight row params, this looks up fieldView and resets its rotation to 0,
 * which clears any angle left by a previous twisting round.
 */
protected TableRow.LayoutParams getRowConfig() {
    TableRow.LayoutParams rowConfig = new TableRow.LayoutParams();
    rowConfig.height = TableRow.LayoutParams.MATCH_PARENT;
    rowConfig.width = TableRow.LayoutParams.WRAP_CONTENT;
    rowConfig.weight = 1;

    fieldView = root.findViewById(R.id.field);
    fieldView.setRotation(0);

    return rowConfig;
}

public void startGame() {
    changeTarget();
    configureField();

    TextView title = root.findViewById(R.id.text_game_title);
    title.setText(activity.getResources().getString(R.string.current_level) + game.getCurrentLevel());

    createProgressBar();
    fieldView = root.findViewById(R.id.field);
    fieldView.setVisibility(View.VISIBLE);
    // Drops the rows of the previous round before the grid is rebuilt.
    fieldView.removeAllViewsInLayout();

    fieldSize = field.getSizeField();
    sq = new Button[fieldSize][fieldSize];

    // Each row has weight 1, so with a weight sum of fieldSize every row takes 1/fieldSize of the
    // table height.
    fieldView.setWeightSum(fieldSize);

    TableRow[] rows = new TableRow[fieldSize];                                                            // Строки таблицы
    TableRow.LayoutParams rowConfig = getRowConfig();
    // Ids run row by row; with fieldSize 4 the button at (2, 1) gets id 9, which onClick later
    // matches by scanning the grid.
    int id = 0;
    int fieldID = getFieldLayout();

    for (int i = 0; i < fieldSize; i++) {
        rows[i] = new TableRow(activity.getApplicationContext());
        rows[i].setLayoutParams(rowConfig);

        for (int j = 0; j < fieldSize; j++) {
            sq[i][j] = (Button) inflater.inflate(fieldID, null, false);
            sq[i][j].setId(id);
            // Side is W/n − W/n² in integer pixels, where W is the display width; for W = 1080 and
            // n = 4 that is 270 − 67 = 203, so the squares leave some margin.
            sq[i][j].setWidth(activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / fieldSize - activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / (fieldSize * fieldSize));
            sq[i][j].setHeight(activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / fieldSize - activity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / (fieldSize * fieldSize));
            id++;

            // Shows the square's initial content while the pattern is visible.
            field.draw(sq[i][j], i, j);

            rows[i].addView(sq[i][j], j);
            rows[i].setWeightSum(fieldSize);
        }
        fieldView.addView(rows[i], i);
    }

    // createRunnable schedules the reveal before completeStartGame runs its hook; subclasses may
    // replace either one.
    createRunnable();
    completeStartGame();
}

/**
 * After getDelayed milliseconds, the task gives every button a click listener, including empty
 * ones, and cleans the non-empty ones, so clicks only count once the pattern is hidden.
 */
protected void createRunnable() {
    root.postDelayed(runner = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < fieldSize; i++) {
                for (int j = 0; j < fieldSize; j++) {
                    setActionListener(sq[i][j]);
                    if (field.getSquare()[i][j] != Field.EMPTY)
                        field.clean(sq[i][j]);
                }
            }
        }
    }, getDelayed());
}

/**
 * Default pause of 2000 ms before the pattern is hidden.
 */
protected Long getDelayed() {
    return 2000l;
}

protected void completeStartGame() {

}

/**
 * Detaches every listener, so no further click is handled after a win or a loss.
 */
protected void complete() {
    for (int i = 0; i < fieldSize; i++) {
        for (int j = 0; j < fieldSize; j++) {
            sq[i][j].setOnClickListener(null);
        }
    }
}

/**
 * Finds the clicked button by id, then judges it: a non-empty square that passes anotherCondition
 * counts as right, and anything else ends the round as lost.
 */
@Override
public void onClick(View v) {
    int id = v.getId();
    for (int i = 0; i < fieldSize; i++) {
        for (int j = 0; j < fieldSize; j++) {
            if (id == sq[i][j].getId()) {
                if (field.getSquare()[i][j] != Field.EMPTY && anotherCondition(i, j)) {
                    // Removing the listener keeps a square from being counted twice, which the
                    // equality test below relies on.
                    v.setOnClickListener(null);
                    anotherAction();
                    field.rightAnswer(v);
                    // Victory comes when the right answers reach the number of painted squares
                    // that the field reports.
                    if (field.getRightAnswers() == field.getPaintedSquare()) {
                        complete();
                        game.createVictoryDialog();
                        game.showDialog();
                    }
                } else {
                    complete();
                    v.setBackgroundResource(R.drawable.sq_wrong);
                    game.createLooseDialog();
                    game.showDialog();
                }
            }
        }
    }
}

protected void anotherAction() {

}

/**
 * Default accepts any non-empty square; a subclass can require an order.
 */
protected boolean anotherCondition(int i, int j) {
    return true;
}

protected int getFieldLayout() {
    return R.layout.field_button;
}

/**
 * Called first in startGame to set the mode's name and target text.
 */
protected abstract void changeTarget();
}
