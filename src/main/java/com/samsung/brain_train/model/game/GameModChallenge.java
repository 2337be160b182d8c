/*
 * Runs the challenge mode, where a level has to be won five times before the player's unlocked
 * level rises. award() adds experience and counts wins in a static counter shared by every
 * instance. On the fifth win at the highest unlocked level it grants 120 points, logs an event and
 * raises access. The victory and loss dialogs from Game get click listeners here that continue,
 * advance, restart, spend points or show a rewarded video. showDialog() then shows the dialog
 * built from the one shared builder.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

public final class GameModChallenge extends Game {

    private AlertDialog alert;
    private AlertDialog.Builder builder;
    public static final int COUNT_VICTORY_IN_LEVEL_FOR_VICTORY = 5;
    /**
     * Static, so every instance sees the same count. It is zeroed by the constructor, by Restart,
     * and when Next advances after the fifth win.
     */
    public static int countVictoryInCurrentLevel = 0;

    public GameModChallenge(MainActivity activity) {
        super(activity);
        countVictoryInCurrentLevel = 0;
        // Uses the app's alert style. setCancelable(false) stops the back key and outside touches
        // from closing the dialog, so the player has to pick one of its buttons.
        builder = new AlertDialog.Builder(getActivity(), R.style.alertStyle);
        builder.setCancelable(false);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;
        countVictoryInCurrentLevel++;

        // Both conditions must hold. With access 3, the fifth win on level 3 adds 120 points and
        // sets access to 4. Five wins on level 2 give no bonus. The equality check fires only once
        // per count, because the counter keeps rising past 5 until something resets it.
        if (countVictoryInCurrentLevel == COUNT_VICTORY_IN_LEVEL_FOR_VICTORY && getCurrentLevel() == MainActivity.player.access) {
            MainActivity.player.POINT += 120;
            // The event text is built before access is incremented, so it names the level just
            // cleared rather than the new one.
            MainActivity.player.addEvent(mainActivity.getString(R.string.new_record) + " " + String.valueOf(MainActivity.player.access) + " "
                            + mainActivity.getString(R.string.level_add_120point) + " " + mainActivity.getString(R.string.point),
                            R.drawable.icon_challenge, R.drawable.icon_point);
            MainActivity.player.access++;
        }
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();
        // Level 25 is the last level: Next is drawn as unavailable and the completion text is
        // shown. On other levels the message is collapsed to zero height.
        if (getCurrentLevel() == 25) {
            next.setImageResource(R.drawable.fon_button_no_access);
            message.setText(R.string.complete_game);
        }
        else{
            message.setHeight(0);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                    case R.id.next:
                        // On level 25 Next does nothing and the dialog stays open.
                        if (getCurrentLevel() != 25) {
                            // After the fifth win the counter is reset before nextLevel is called.
                            // Otherwise next() is called and the count carries on, so the
                            // remaining wins on this level still add up.
                            if (countVictoryInCurrentLevel == COUNT_VICTORY_IN_LEVEL_FOR_VICTORY) {
                                SendingActivity main = (SendingActivity) getActivity();
                                countVictoryInCurrentLevel = 0;
                                main.nextLevel(self(), mainActivity.challengeFragment);
                                alert.dismiss();
                            } else {
                                SendingActivity main = (SendingActivity) getActivity();
                                main.next(self());
                                alert.dismiss();
                            }
                        }
                        break;
                }
            }
        };
        endCreate(builder, clickListener);
    }

    @Override
    public void createLooseDialog() {
        super.createLooseDialog();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                    case R.id.restart:
                        // Restarting a level throws away the wins collected on it so far.
                        countVictoryInCurrentLevel = 0;
                        SendingActivity main = (SendingActivity) getActivity();
                        alert.dismiss();
                        main.restartLevel(self(),mainActivity.challengeFragment);
                        break;
                    case R.id.next:
                        // variantCondition decides what Next means after a loss. Variant 1 takes
                        // 100 points and calls next(). Variant 2 shows the rewarded video only
                        // when the device is online and the ad is loaded; otherwise the click does
                        // nothing and the dialog stays up.
                        switch (variantCondition) {
                            case 1:
                                MainActivity.player.POINT = MainActivity.player.POINT - 100;
                                SendingActivity sm = (SendingActivity) getActivity();
                                sm.releaseToolbar();
                                alert.dismiss();
                                sm.next(self());
                                break;
                            case 2:
                                if (MainActivity.isOnline(getActivity()) && mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                }
                                break;
                        }
                        break;
                }
            }
        };
        endCreate(builder, clickListener);
    }

    /**
     * Inside the anonymous listeners `this` is the listener, so this method hands the game object
     * to the activity calls.
     */
    private GameModChallenge self() {
        return this;
    }

    @Override
    public void showDialog() {
        // A new dialog is created and shown only when none exists yet or the previous one is no
        // longer showing. This keeps a second copy from being stacked over a visible dialog.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else {
            if (!alert.isShowing()) {
                alert = builder.create();
                alert.show();
            }
        }
    }
}
