/*
 * Runs the twisting mode's scoring and end-of-level dialogs. award() updates the shared player's
 * experience, twisting record and points. The loss dialog replaces the base text, title and image
 * with a level-specific failure message. Both dialogs forward this game and
 * mainActivity.twistingFragment to the hosting SendingActivity after dismissing the alert that
 * showDialog created, so showDialog must run before any button is pressed.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

import java.text.MessageFormat;

public final class GameModTwisting extends Game {

    /**
     * Gives the anonymous listeners a reference to this game, because this inside them refers to
     * the listener.
     */
    private GameModTwisting self() { return this; }

    private AlertDialog.Builder builder;
    private AlertDialog alert;

    public GameModTwisting(MainActivity activity) {
        super(activity);

        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;

        // The record is raised before the event is logged, so the event text carries the new
        // value: finishing level 6 with a record of 5 stores 7 and reports 7.
        if(this.getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_TWISTING) {
            MainActivity.player.MAX_LEVEL_TWISTING = this.getCurrentLevel() + 1;
            MainActivity.player.addEvent(
                    mainActivity.getString(R.string.new_record) + " " +
                            String.valueOf(MainActivity.player.MAX_LEVEL_TWISTING) + " " + mainActivity.getString(R.string.level),
                    R.drawable.icon_twisting, 0);
        }
        // Integer division again: level 1 gives 2 + 1 = 3 points, level 25 gives 50 + 5 = 55, and
        // level 26 would divide by zero.
        MainActivity.player.POINT += 50/(26-getCurrentLevel()) + (getCurrentLevel() + 7)/6;
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();

        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // At level 25 Next is ignored and the dialog stays open, making 25 the
                        // last level.
                        if (getCurrentLevel() != 25) {
                            SendingActivity activity = (SendingActivity) getActivity();
                            alert.dismiss();
                            activity.nextLevel(self(), mainActivity.twistingFragment);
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

        // Overrides the base-class texts after super has built the layout: the not-progress label
        // is followed directly by the level number, with no separator.
        message.setText(MessageFormat.format("{0}{1}",
                getActivity().getResources().getString(R.string.not_progress), getCurrentLevel()));
        title.setText(getActivity().getResources().getString(R.string.bad));
        imageView.setImageResource(R.drawable.icon_loose);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.restart:
                        SendingActivity activity = (SendingActivity) getActivity();
                        alert.dismiss();
                        activity.restartGameMod(self(), mainActivity.twistingFragment);
                        break;
                    case R.id.next:
                        // variantCondition is inherited; any value other than 1 or 2 leaves this
                        // button without effect.
                        switch (variantCondition) {
                            case 1: {
                                // continue for 100 points
                                MainActivity.player.POINT -= 100;
                                ((SendingActivity) getActivity()).releaseToolbar();
                                SendingActivity sendingActivity = (SendingActivity) getActivity();
                                alert.dismiss();
                                sendingActivity.restartLevel(self(), mainActivity.twistingFragment);
                                break;
                            }
                            case 2:
                                // continue after a rewarded video
                                if(mainActivity.isOnline(getActivity())
                                        && mRewardedVideoAd.isLoaded()) {
                                    // The dialog stays open on this path, and nothing happens when
                                    // offline or when no video is loaded.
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
        // Creates a fresh dialog only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else if (!alert.isShowing()) {
            alert = builder.create();
            alert.show();
        }
    }
}
