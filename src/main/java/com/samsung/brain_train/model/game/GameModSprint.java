/*
 * Scores the sprint mode and wires its end-of-level dialogs. award() raises the shared
 * MainActivity.player experience, record and points. The base class lays out the victory and loss
 * dialogs, and endCreate finishes them. Their buttons dismiss the current alert and hand control
 * to the hosting SendingActivity along with mainActivity.sprintFragment. showDialog must build and
 * show the alert before any click handler can dismiss it.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

import java.text.MessageFormat;

public final class GameModSprint extends Game {

    /**
     * Lets the anonymous click listeners pass this game to the activity, since this inside a
     * listener refers to the listener itself.
     */
    private GameModSprint self(){ return this; }

    private AlertDialog.Builder builder;
    /**
     * The dialog most recently created by showDialog; every click handler dismisses this instance
     * before calling into the activity.
     */
    private AlertDialog alert;

    public GameModSprint(MainActivity activity) {
        super(activity);

        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;

        // The record only grows and is stored as the level after the current one, so finishing
        // level 4 with a record of 3 sets it to 5.
        if(this.getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_SPRINT){
            MainActivity.player.addEvent(
                    mainActivity.getString(R.string.new_record) + " " +
                            String.valueOf(MainActivity.player.MAX_LEVEL_SPRINT) + " " + mainActivity.getString(R.string.level),
                    R.drawable.icon_sprint, 0);

            MainActivity.player.MAX_LEVEL_SPRINT = this.getCurrentLevel() + 1;
        }

        // Uses integer division: level 1 gives 50/25 + 8/6 = 2 + 1 = 3 points, level 10 gives 3 +
        // 2 = 5, and level 25 gives 50/1 + 32/6 = 55. At level 26 the divisor would be zero, so
        // levels must stay at 25 or below.
        MainActivity.player.POINT += 50/(26-getCurrentLevel()) + (getCurrentLevel() + 7)/6;
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();

        // Appends the level number directly after the progress label, with no separator.
        message.setText(MessageFormat.format("{0}{1}",
                getActivity().getResources().getString(R.string.progress),
                getCurrentLevel()));

        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // At level 25 the button does nothing and the dialog stays open, so play
                        // cannot advance beyond that level.
                        if (getCurrentLevel() != 25) {
                            SendingActivity activity = (SendingActivity) getActivity();
                            alert.dismiss();
                            activity.nextLevel(self(), mainActivity.sprintFragment);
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
                        SendingActivity activity = (SendingActivity) getActivity();
                        alert.dismiss();
                        activity.restartGameMod(self(), mainActivity.sprintFragment);
                        break;
                    case R.id.next:
                        // variantCondition is inherited; for any value other than 1 or 2 this
                        // button has no effect.
                        switch (variantCondition) {
                            case 1: {
                                // continue for 100 points
                                MainActivity.player.POINT -= 100;

                                ((SendingActivity) getActivity()).releaseToolbar();
                                SendingActivity sendingActivity = (SendingActivity) getActivity();
                                alert.dismiss();
                                sendingActivity.restartLevel(self(), mainActivity.sprintFragment);
                                break;
                            }
                            case 2:
                                // continue after a rewarded video
                                if(mainActivity.isOnline(getActivity())
                                        && mRewardedVideoAd.isLoaded()) {
                                    // The dialog is not dismissed here; when the device is offline
                                    // or no video is loaded, the click changes nothing.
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
        // Builds a fresh dialog from the shared builder only when none exists or the last one is
        // no longer visible, so repeated calls while it is showing do not stack dialogs.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else if (!alert.isShowing()) {
            alert = builder.create();
            alert.show();
        }
    }
}
