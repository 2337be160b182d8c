/*
 * Plays a counting game: the field is shown for a level-dependent delay, then hidden and replaced
 * by five answer buttons. The right answer is the number of painted squares, mixed with the values
 * one and two above and below it. Any tap ends the round: complete removes the answer panel, then
 * the game shows a victory or loss dialog.
 */
package com.samsung.brain_train.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.view.activity.MainActivity;

import java.util.Random;

public final class ConsiderFragment extends GameFragment {

    View dialogView;
    FrameLayout frame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base view creation is replaced so this game's own layout is used. The inflater and
        // activity are stored before startGame, because the delayed runnable inflates the answer
        // panel with them.
        root = inflater.inflate(R.layout.game_consider, container, false);
        this.inflater = inflater;
        activity = getActivity();
        startGame();
        return root;
    }

    @Override
    protected void changeTarget() {

        ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.consider);
        TextView target = root.findViewById(R.id.target);
        if (MainActivity.player.MAX_LEVEL_CONSIDER != 26) {
            target.setText(activity.getResources().getString(R.string.target) +
                    " " + MainActivity.player.MAX_LEVEL_CONSIDER);
        }
    }

    @Override
    protected void createRunnable() {
        // The runnable is kept in the inherited runner field and fires once after getDelayed
        // milliseconds.
        root.postDelayed(runner = new Runnable() {

            @Override
            public void run() {
                // Example: 7 painted squares give the options 7, 8, 6, 9 and 5. With 1 painted
                // square, the options include 0 and -1.
                int rightAnswer = field.getPaintedSquare();
                int[] variantsAnswer = new int[5];
                variantsAnswer[0] = rightAnswer;
                variantsAnswer[1] = rightAnswer + 1;
                variantsAnswer[2] = rightAnswer - 1;
                variantsAnswer[3] = rightAnswer + 2;
                variantsAnswer[4] = rightAnswer - 2;

                mixing(variantsAnswer);

                frame = root.findViewById(R.id.field_view_container);
                // The field is only made invisible, not removed, so the answer panel can be added
                // to the same container.
                fieldView.setVisibility(View.INVISIBLE);
                dialogView = inflater.inflate(R.layout.consider_dialog, frame, false);
                int[] idButtonVariants = {
                        R.id.variant1, R.id.variant2, R.id.variant3,
                        R.id.variant4, R.id.variant5
                };

                Button[] answerButtons = new Button[variantsAnswer.length];
                for (int index = 0; index < answerButtons.length; index++) {
                    answerButtons[index] = dialogView.findViewById(idButtonVariants[index]);
                    answerButtons[index].setText(String.valueOf(variantsAnswer[index]));
                    // The numeric value is stored as the tag, so the click check compares ints
                    // instead of parsing the button text; the five values are always distinct.
                    answerButtons[index].setTag(variantsAnswer[index]);
                    answerButtons[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if ((int) view.getTag() == rightAnswer) {
                                // Both branches first remove the answer panel through complete,
                                // then hand the result to the game's dialog.
                                complete();
                                game.createVictoryDialog();
                                game.showDialog();
                            } else {
                                complete();
                                game.createLooseDialog();
                                game.showDialog();
                            }
                        }
                    });
                }

                frame.addView(dialogView);
            }
        }, getDelayed());
    }

    @Override
    protected void complete() {
        frame.removeView(dialogView);
    }

    /**
     * Each position is swapped with a random index anywhere in the array. The generator is seeded
     * from the current time, so the order differs from run to run.
     */
    void mixing(int[] arr) {
        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < arr.length; i++) {
            int randomPosition = rand.nextInt(arr.length);
            swap(arr, i, randomPosition);
        }
    }

    private void swap(int[] arr, int x, int y) {
        int t = arr[x];
        arr[x] = arr[y];
        arr[y] = t;
    }

    @Override
    protected Long getDelayed(){
        // Example: level 4 gives 4 × 150 + 1500 = 2100 ms before the answers replace the field.
        return game.getCurrentLevel() * 150 + 1500L;
    }
}
