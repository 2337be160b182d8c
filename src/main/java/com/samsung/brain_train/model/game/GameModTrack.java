/*
 * Runs the track mode. A fixed table turns each level from 1 to 25 into a FieldTrack, and award()
 * updates the shared player's experience, track record and points. The victory and loss dialogs
 * reuse the base-class layout finished by endCreate. Their buttons dismiss the current alert and
 * forward this game and mainActivity.trackFragment to the hosting SendingActivity. showDialog
 * creates the alert from the single builder, and it must have run before any click handler
 * dismisses that alert.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.FieldTrack;
import com.samsung.brain_train.view.activity.MainActivity;

public final class GameModTrack extends Game {

    /**
     * Gives the anonymous listeners a handle on this game, because this inside them is the
     * listener.
     */
    private GameModTrack self() { return this; }
    private AlertDialog.Builder builder;
    /**
     * Holds the latest dialog built by showDialog; the click handlers dismiss this one.
     */
    private AlertDialog alert;

    public GameModTrack(MainActivity activity) {
        super(activity);
        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;

        // The record is kept as the level after the one just finished, and it only increases:
        // finishing level 9 with a record of 7 sets it to 10.
        if(this.getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_TRACK){
            MainActivity.player.addEvent(
                    mainActivity.getString(R.string.new_record) + " " +
                            String.valueOf(MainActivity.player.MAX_LEVEL_TRACK) + " " + mainActivity.getString(R.string.level),
                    R.drawable.icon_track, 0);

            MainActivity.player.MAX_LEVEL_TRACK = this.getCurrentLevel() + 1;
        }

        // This mode adds 5 where the other modes add 7. Level 1 gives 50/25 + 6/6 = 3, level 5
        // gives 50/21 + 10/6 = 2 + 1 = 3 (sprint gives 4), and level 25 gives 50 + 30/6 = 55.
        // Level 26 would divide by zero.
        MainActivity.player.POINT += 50/(26-getCurrentLevel()) + (getCurrentLevel() + 5)/6;
    }

    @Override
    public void createFieldInLevel(int currentLevel) {
        switch (currentLevel){
            case 1:
                // Each case builds a new FieldTrack with the game's current drawable and installs
                // it through setField.
                setField(new FieldTrack().create(2, 2, getDrawable()));
                break;
            case 2:
                setField(new FieldTrack().create(2, 3, getDrawable()));
                break;
            case 3:
                setField(new FieldTrack().create(2, 4, getDrawable()));
                break;
            case 4:
                setField(new FieldTrack().create(3, 4, getDrawable()));
                break;
            case 5:
                setField(new FieldTrack().create(3, 5, getDrawable()));
                break;
            case 6:
                setField(new FieldTrack().create(3, 6, getDrawable()));
                break;
            case 7:
                setField(new FieldTrack().create(3, 7, getDrawable()));
                break;
            case 8:
                setField(new FieldTrack().create(3, 8, getDrawable()));
                break;
            case 9:
                setField(new FieldTrack().create(3, 9, getDrawable()));
                break;
            case 10:
                setField(new FieldTrack().create(4, 9, getDrawable()));
                break;
            case 11:
                setField(new FieldTrack().create(4, 10, getDrawable()));
                break;
            case 12:
                setField(new FieldTrack().create(4, 11, getDrawable()));
                break;
            case 13:
                setField(new FieldTrack().create(4, 12, getDrawable()));
                break;
            case 14:
                setField(new FieldTrack().create(4, 13, getDrawable()));
                break;
            case 15:
                setField(new FieldTrack().create(4, 14, getDrawable()));
                break;
            case 16:
                setField(new FieldTrack().create(4, 15, getDrawable()));
                break;
            case 17:
                setField(new FieldTrack().create(4, 16, getDrawable()));
                break;
            case 18:
                setField(new FieldTrack().create(5, 16, getDrawable()));
                break;
            case 19:
                setField(new FieldTrack().create(5, 17, getDrawable()));
                break;
            case 20:
                setField(new FieldTrack().create(5, 18, getDrawable()));
                break;
            case 21:
                setField(new FieldTrack().create(5, 19, getDrawable()));
                break;
            case 22:
                setField(new FieldTrack().create(5, 20, getDrawable()));
                break;
            case 23:
                setField(new FieldTrack().create(5, 21, getDrawable()));
                break;
            case 24:
                setField(new FieldTrack().create(5, 22, getDrawable()));
                break;
            case 25:
                setField(new FieldTrack().create(5, 25, getDrawable()));
                break;
        }
    }

    @Override
    public void createVictoryDialog() {
        // Unlike sprint, this victory dialog keeps whatever message the base class set.
        super.createVictoryDialog();

        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // At level 25 Next is ignored and the dialog stays up, so level 25 is the
                        // last one.
                        if (getCurrentLevel() != 25) {
                            SendingActivity activity = (SendingActivity) getActivity();
                            alert.dismiss();
                            activity.nextLevel(self(), mainActivity.trackFragment);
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

    @Override
    public void createLooseDialog() {
        super.createLooseDialog();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.restart:
                        // Restarting discards the current run through the activity; the alert is
                        // dismissed first so it does not outlive the restart.
                        SendingActivity activity = (SendingActivity) getActivity();
                        alert.dismiss();
                        activity.restartGameMod(self(), mainActivity.trackFragment);
                        break;
                    case R.id.next:
                        // variantCondition comes from the base class; values other than 1 and 2
                        // leave the button without effect.
                        switch (variantCondition) {
                            case 1: {
                                // continue for 100 points
                                MainActivity.player.POINT -= 100;

                                ((SendingActivity) getActivity()).releaseToolbar();
                                SendingActivity sendingActivity = (SendingActivity) getActivity();
                                alert.dismiss();
                                sendingActivity.restartLevel(self(), mainActivity.trackFragment);
                                break;
                            }
                            case 2:
                                // continue after a rewarded video
                                if(mainActivity.isOnline(getActivity())
                                        && mRewardedVideoAd.isLoaded()) {
                                    // The alert stays open on this path; when offline or when no
                                    // video has loaded, nothing happens.
                                    mRewardedVideoAd.show();
                                }
                                break;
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

    @Override
    public void showDialog() {
        // Shows a new dialog only when there is none or the previous one has been closed, so
        // calling this while a dialog is visible has no effect.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else if (!alert.isShowing()) {
            alert = builder.create();
            alert.show();
        }
    }
}
