/*
 * Runs the training mode, which on each level picks at random between an evidence field, a
 * direction field and the base-class field. award() credits the shared player with experience and
 * points on every win and logs an event; it keeps no record. The victory and loss dialogs forward
 * this game and mainActivity.trainingFragment to the hosting SendingActivity after dismissing the
 * current alert. Continuing after a loss costs 10 points, checked both when the text is set and
 * again when the button is pressed. showDialog must have created the alert before any button
 * handler runs.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.model.field.FieldEvidence;
import com.samsung.brain_train.view.activity.MainActivity;

import java.util.Random;

public final class GameModTraining extends Game {

    private AlertDialog.Builder builder;
    private AlertDialog alert;
    /**
     * Holds four arrow images in left, right, up, down order, loaded once in the constructor and
     * handed to every FieldDirection built by createDirections.
     */
    private Drawable[] drawables;
    /**
     * Holds -1 until the first createFieldInLevel call, then the randomly chosen field kind from 0
     * to 3, exposed through getVariant.
     */
    private int variant = -1;

    @Override
    protected int getCostReturn() {
        return 10;
    }

    public GameModTraining(MainActivity activity) {
        super(activity);

        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        drawables = new Drawable[4];
        drawables[0] = activity.getResources().getDrawable(R.drawable.arrow_left);
        drawables[1] = activity.getResources().getDrawable(R.drawable.arrow_right);
        drawables[2] = activity.getResources().getDrawable(R.drawable.arrow_up);
        drawables[3] = activity.getResources().getDrawable(R.drawable.arrow_down);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;

        // The sum uses integer division: level 1 gives 2 + 8/6 = 3, level 10 gives 3 + 17/6 = 5,
        // and level 25 gives 50 + 5 = 55. Level 26 would divide by zero.
        int point = 50/(26-getCurrentLevel()) + (getCurrentLevel() + 7)/6;

        // Unlike the other modes, an event is logged on every win, with the earned points appended
        // after a plus sign, for example "+3" at level 1.
        MainActivity.player.addEvent(
                (mainActivity.getString(R.string.made_train) + " +" + String.valueOf(point)),
                R.drawable.icon_train, R.drawable.icon_point);

        MainActivity.player.POINT += point;
    }

    /**
     * Returns -1 before any field has been created; afterwards it returns the value that decided
     * which field builder ran for the current level.
     */
    public int getVariant() {
        return variant;
    }

    /**
     * Lets the anonymous listeners pass this game to the activity, since this inside them is the
     * listener.
     */
    private GameModTraining self(){ return this; }
    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();

        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // At level 25 Next does nothing and the dialog remains, so training ends
                        // at that level.
                        if (getCurrentLevel() != 25) {
                            SendingActivity activity = (SendingActivity) getActivity();
                            alert.dismiss();
                            activity.nextLevel(self(), mainActivity.trainingFragment);
                        }
                        break;
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                }
            }
        };

        endCreate(builder, onClickListener);
    }

    /**
     * Uses the same level-to-size table as the track mode: the first argument goes from 2 to 5 and
     * the second rises toward 25. A level outside 1 to 25 sets no field.
     */
    private void createEvidence(int currentLevel){
        switch (currentLevel){
            case 1:
                setField(new FieldEvidence().create(2, 2, getDrawable()));
                break;
            case 2:
                setField(new FieldEvidence().create(2, 3, getDrawable()));
                break;
            case 3:
                setField(new FieldEvidence().create(2, 4, getDrawable()));
                break;
            case 4:
                setField(new FieldEvidence().create(3, 4, getDrawable()));
                break;
            case 5:
                setField(new FieldEvidence().create(3, 5, getDrawable()));
                break;
            case 6:
                setField(new FieldEvidence().create(3, 6, getDrawable()));
                break;
            case 7:
                setField(new FieldEvidence().create(3, 7, getDrawable()));
                break;
            case 8:
                setField(new FieldEvidence().create(3, 8, getDrawable()));
                break;
            case 9:
                setField(new FieldEvidence().create(3, 9, getDrawable()));
                break;
            case 10:
                setField(new FieldEvidence().create(4, 9, getDrawable()));
                break;
            case 11:
                setField(new FieldEvidence().create(4, 10, getDrawable()));
                break;
            case 12:
                setField(new FieldEvidence().create(4, 11, getDrawable()));
                break;
            case 13:
                setField(new FieldEvidence().create(4, 12, getDrawable()));
                break;
            case 14:
                setField(new FieldEvidence().create(4, 13, getDrawable()));
                break;
            case 15:
                setField(new FieldEvidence().create(4, 14, getDrawable()));
                break;
            case 16:
                setField(new FieldEvidence().create(4, 15, getDrawable()));
                break;
            case 17:
                setField(new FieldEvidence().create(4, 16, getDrawable()));
                break;
            case 18:
                setField(new FieldEvidence().create(5, 16, getDrawable()));
                break;
            case 19:
                setField(new FieldEvidence().create(5, 17, getDrawable()));
                break;
            case 20:
                setField(new FieldEvidence().create(5, 18, getDrawable()));
                break;
            case 21:
                setField(new FieldEvidence().create(5, 19, getDrawable()));
                break;
            case 22:
                setField(new FieldEvidence().create(5, 20, getDrawable()));
                break;
            case 23:
                setField(new FieldEvidence().create(5, 21, getDrawable()));
                break;
            case 24:
                setField(new FieldEvidence().create(5, 22, getDrawable()));
                break;
            case 25:
                setField(new FieldEvidence().create(5, 25, getDrawable()));
                break;
        }
    }

    /**
     * Mirrors createEvidence level for level and adds the shared arrow images. It also sets no
     * field for levels outside 1 to 25.
     */
    private void createDirections(int currentLevel){
        switch (currentLevel){
            case 1:
                setField(new FieldDirection().create(2, 2, getDrawable(), drawables));
                break;
            case 2:
                setField(new FieldDirection().create(2, 3, getDrawable(), drawables));
                break;
            case 3:
                setField(new FieldDirection().create(2, 4, getDrawable(), drawables));
                break;
            case 4:
                setField(new FieldDirection().create(3, 4, getDrawable(), drawables));
                break;
            case 5:
                setField(new FieldDirection().create(3, 5, getDrawable(), drawables));
                break;
            case 6:
                setField(new FieldDirection().create(3, 6, getDrawable(), drawables));
                break;
            case 7:
                setField(new FieldDirection().create(3, 7, getDrawable(), drawables));
                break;
            case 8:
                setField(new FieldDirection().create(3, 8, getDrawable(), drawables));
                break;
            case 9:
                setField(new FieldDirection().create(3, 9, getDrawable(), drawables));
                break;
            case 10:
                setField(new FieldDirection().create(4, 9, getDrawable(), drawables));
                break;
            case 11:
                setField(new FieldDirection().create(4, 10, getDrawable(), drawables));
                break;
            case 12:
                setField(new FieldDirection().create(4, 11, getDrawable(), drawables));
                break;
            case 13:
                setField(new FieldDirection().create(4, 12, getDrawable(), drawables));
                break;
            case 14:
                setField(new FieldDirection().create(4, 13, getDrawable(), drawables));
                break;
            case 15:
                setField(new FieldDirection().create(4, 14, getDrawable(), drawables));
                break;
            case 16:
                setField(new FieldDirection().create(4, 15, getDrawable(), drawables));
                break;
            case 17:
                setField(new FieldDirection().create(4, 16, getDrawable(), drawables));
                break;
            case 18:
                setField(new FieldDirection().create(5, 16, getDrawable(), drawables));
                break;
            case 19:
                setField(new FieldDirection().create(5, 17, getDrawable(), drawables));
                break;
            case 20:
                setField(new FieldDirection().create(5, 18, getDrawable(), drawables));
                break;
            case 21:
                setField(new FieldDirection().create(5, 19, getDrawable(), drawables));
                break;
            case 22:
                setField(new FieldDirection().create(5, 20, getDrawable(), drawables));
                break;
            case 23:
                setField(new FieldDirection().create(5, 21, getDrawable(), drawables));
                break;
            case 24:
                setField(new FieldDirection().create(5, 22, getDrawable(), drawables));
                break;
            case 25:
                setField(new FieldDirection().create(5, 25, getDrawable(), drawables));
                break;
        }
    }

    @Override
    public void createFieldInLevel(int currentLevel) {

        // A new Random each call draws 0 to 3 with equal chance. Values 3 and 1 pick evidence and
        // directions, while 0 and 2 both fall through to the base field, so the base field comes
        // up half the time.
        variant = new Random().nextInt(4);

        if (variant == 3){
            createEvidence(currentLevel);
        } else if (variant == 1){
            createDirections(currentLevel);
        } else {
            super.createFieldInLevel(currentLevel);
        }
    }

    @Override
    public void createLooseDialog() {
        super.createLooseDialog();
        // At level 1 neither branch applies and the base-class text stays. Elsewhere, a balance of
        // 10 or more offers the paid continue, and 9 or less shows the not-enough-points text.
        if( (MainActivity.player.POINT - 10 >= 0) && (getCurrentLevel() != 1)) {
            this.message.setText(R.string.go_on_ten);
        }
        else if(getCurrentLevel() != 1){
            message.setText(R.string.not_spend_ten);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch ( v.getId() ) {
                    case R.id.restart:
                        // Restarting the whole mode goes through the activity; the alert is closed
                        // first so it does not remain over the new run.
                        SendingActivity activity = (SendingActivity) getActivity();
                        alert.dismiss();
                        activity.restartGameMod(self(), mainActivity.trainingFragment);
                        break;
                    case R.id.next:
                        // The check is repeated at click time because the balance can change after
                        // the text was set. If the check fails, the dialog stays open, unless a
                        // loaded video is offered. The points are deducted before the level
                        // restarts.
                        if( (MainActivity.player.POINT - 10 >= 0) && (getCurrentLevel() != 1) ){
                            MainActivity.player.POINT -= 10;
                            SendingActivity currentActivity = (SendingActivity) getActivity();
                            currentActivity.releaseToolbar();
                            alert.dismiss();
                            currentActivity.restartLevel(self(), mainActivity.trainingFragment);
                        } else if (variantCondition == 2 && mainActivity.isOnline(getActivity())
                                && mRewardedVideoAd.isLoaded()) {
                            // continue after a rewarded video
                            mRewardedVideoAd.show();
                        }
                        break;
                    case R.id.in_menu:
                        // Leaving to the menu closes the alert first, then triggers the activity's
                        // back navigation.
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                }
            }
        };
        endCreate(builder, onClickListener);
    }

    @Override
    public void showDialog() {
        // Builds and shows a new dialog from the builder only when none exists or the previous one
        // is closed, so a visible dialog is never duplicated.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else if (!alert.isShowing()) {
            alert = builder.create();
            alert.show();
        }
    }
}
