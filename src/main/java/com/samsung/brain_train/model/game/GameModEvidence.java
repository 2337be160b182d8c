/*
 * Runs a 25-level mode whose field comes from FieldEvidence.create, with fixed arguments for each
 * level and no random part. award() adds experience, logs a new best level and adds points that
 * grow with the level. Dialog buttons move to the next level, leave to the menu, restart the mode,
 * spend 100 points to replay the level, or show a rewarded video when one is available. The
 * dialogs use a builder that cannot be cancelled, and showDialog() shows it.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.FieldEvidence;
import com.samsung.brain_train.view.activity.MainActivity;

public final class GameModEvidence extends Game {

    private AlertDialog alert;
    /**
     * Initialized after Game's constructor has run, which is why getActivity() can be used in the
     * field initializer. The constructor then makes the dialog non-cancelable.
     */
    private AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

    public GameModEvidence(MainActivity activity) {
        super(activity);
        builder.setCancelable(false);
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;
        // MAX_LEVEL_EVIDENCE stores the level after the best one won. Winning level 9 while 9 is
        // stored logs an event naming 9, then stores 10. Replaying any earlier level changes
        // nothing.
        if (getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_EVIDENCE) {
            MainActivity.player.addEvent(mainActivity.getString(R.string.new_record) + " " + String.valueOf(MainActivity.player.MAX_LEVEL_EVIDENCE) + " "
                            + mainActivity.getString(R.string.level), R.drawable.icon_evidence, 0);
            MainActivity.player.MAX_LEVEL_EVIDENCE = getCurrentLevel() + 1;
        }
        // The second term uses +5, while the consider and find modes use +7. Level 5 gives 50/21 =
        // 2 plus 10/6 = 1, so 3 points here, against 4 there. Level 25 gives 50 plus 5, so 55. The
        // level must stay below 26, where 26 - level is zero.
        MainActivity.player.POINT += 50 / (26 - (getCurrentLevel())) + ((getCurrentLevel() + 5) / 6);
    }

    @Override
    public void createFieldInLevel(int level) {
        // The first argument is 2 on levels 1 to 3, 3 on 4 to 9, 4 on 10 to 17 and 5 on 18 to 25.
        // The second argument rises by one per level and stays the same whenever the first one
        // steps up, for example (2,4) then (3,4). Level 25 jumps from 22 to 25. Levels outside 1
        // to 25 match no case and leave the current field as it is.
        switch (level) {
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

    @Override
    public void createVictoryDialog() {
        // No message text is set here, so the dialog keeps whatever Game.createVictoryDialog() put
        // in it.
        super.createVictoryDialog();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                    case R.id.next:
                        // Next is inert on level 25, the final level, and the dialog stays open.
                        if (getCurrentLevel() != 25) {
                            SendingActivity main = (SendingActivity) getActivity();
                            alert.dismiss();
                            main.nextLevel(self(), mainActivity.evidenceFragment);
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
                        SendingActivity main = (SendingActivity) getActivity();
                        alert.dismiss();
                        // Restart calls restartGameMod and starts the mode over, rather than the
                        // current level only.
                        main.restartGameMod(self(),mainActivity.evidenceFragment);
                        break;
                    case R.id.next:
                        // Variant 1 takes 100 points, releases the toolbar, closes the dialog and
                        // replays the current level. Variant 2 shows the rewarded video only when
                        // the device is online and the ad is loaded; otherwise the click does
                        // nothing.
                        switch (variantCondition) {
                            case 1:
                                MainActivity.player.POINT = MainActivity.player.POINT - 100;
                                SendingActivity sm = (SendingActivity) getActivity();
                                sm.releaseToolbar();
                                alert.dismiss();
                                sm.restartLevel(self(),mainActivity.evidenceFragment);
                                break;
                            case 2:
                                if(MainActivity.isOnline(getActivity()) && mRewardedVideoAd.isLoaded())
                                {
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
     * Lets the anonymous listeners pass the game, not the listener, to the SendingActivity calls.
     */
    private GameModEvidence self() {
        return this;
    }

    @Override
    public void showDialog() {
        // A fresh dialog is created each time the previous one has been dismissed. A call made
        // while a dialog is visible is ignored, so duplicates are not stacked.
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
