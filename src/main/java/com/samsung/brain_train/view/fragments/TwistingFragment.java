/*
 * Twisting mode: after the grid is built, the field plays one of eight random rotation animations.
 * When the animation ends, the field keeps the final angle and only then hides the pattern and
 * turns on clicks, in place of the base fixed delay.
 */
package com.samsung.brain_train.view.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.view.activity.MainActivity;

import java.util.Random;

public final class TwistingFragment extends GameFragment implements View.OnClickListener {
/**
 * Hides the base runner field; the task here is run when the animation ends, not on a timer.
 */
private Runnable runner;

Random r;
final int animId[] = {R.anim.rotation180, R.anim.rotation270, R.anim.rotation360, R.anim.rotation450, R.anim.m_rotation180, R.anim.m_rotation270, R.anim.m_rotation360, R.anim.m_rotation450};
float rotationValue;

public TwistingFragment() {
    super();
}

@Override
protected void changeTarget() {
    ((TextView) root.findViewById(R.id.text_game_name)).setText(R.string.twisting);
    TextView tvTarget = root.findViewById(R.id.target);
    if (MainActivity.player.MAX_LEVEL_TWISTING != 26)
        tvTarget.setText(activity.getResources().getString(R.string.target) + " " + MainActivity.player.MAX_LEVEL_TWISTING);
}

/**
 * Builds the same reveal task as the base but does not post it; onAnimationEnd posts it.
 */
@Override
protected void createRunnable() {
    runner = new Runnable() {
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
    };
}

@Override
protected void completeStartGame() {
    super.completeStartGame();
    // Starts each animation from upright.
    fieldView.setRotation(0);

    r = new Random();
    // The same index picks the animation from animId and the final angle in the switch below, so
    // the two must stay in the same order.
    int value = r.nextInt(8);

    Animation anim = AnimationUtils.loadAnimation(activity, animId[value]);
    anim.reset();

    fieldView.clearAnimation();
    fieldView.startAnimation(anim);

    // onAnimationEnd reads rotationValue, which the switch below sets before the animation can
    // end.
    anim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Keeps the angle the animation ended at once it is cleared; index 1, for example,
            // leaves the grid at 270°.
            fieldView.setRotation(rotationValue);
            fieldView.post(runner);
            fieldView.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    });

    // Indexes 4–7 match the m_ animations and turn the other way, so their angles are negative.
    switch (value) {
        case 0:
            rotationValue = 180;
            break;
        case 1:
            rotationValue = 270;
            break;
        case 2:
            rotationValue = 360;
            break;
        case 3:
            rotationValue = 450;
            break;

        case 4:
            rotationValue = -180;
            break;
        case 5:
            rotationValue = -270;
            break;
        case 6:
            rotationValue = -360;
            break;
        case 7:
            rotationValue = -450;
            break;
    }
}
}
