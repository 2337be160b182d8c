/*
 * Runs a find mode of 25 levels whose field is a FieldFind built with fixed arguments for each
 * level. A default branch makes any other level number fall back to the level-25 layout. award()
 * adds experience, logs a new best level in MAX_LEVEL_FIND_NEW and adds points that grow with the
 * level. The victory dialog shows the progress and advances. The loss dialog restarts the mode,
 * pays 100 points to replay the level, or shows a rewarded video. showDialog() shows the dialog
 * the builder was last set up with.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.field.FieldFind;
import com.samsung.brain_train.view.activity.MainActivity;

import java.text.MessageFormat;

public final class GameModFindNew extends Game {

    private AlertDialog alert;
    /**
     * Built after the superclass constructor has run, so getActivity() is called once Game has
     * been constructed. The constructor makes it non-cancelable so only the dialog buttons close
     * it.
     */
    private AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

    public GameModFindNew(MainActivity activity) {
        super(activity);
        builder.setCancelable(false);
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();

        // Shows the progress string directly followed by the current level number.
        message.setText(MessageFormat.format("{0}{1}", getActivity().getResources().getString(R.string.progress), getCurrentLevel()));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();
                        break;
                    case R.id.next:
                        // Level 25 has no successor, so Next does nothing there and the dialog
                        // stays up.
                        if (getCurrentLevel() != 25) {

                            SendingActivity main = (SendingActivity) getActivity();
                            alert.dismiss();
                            main.nextLevel(self(), mainActivity.findNewFragment);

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
                        // Restart calls restartGameMod to start the mode over. Variant 1 of Next
                        // below calls restartLevel to replay only this level.
                        main.restartGameMod(self(), mainActivity.findNewFragment);
                        break;
                    case R.id.next:
                        // Variant 1 takes 100 points, releases the toolbar, closes the dialog and
                        // replays the level. Variant 2 shows the rewarded video only when the
                        // device is online and the ad is loaded; otherwise nothing happens.
                        switch (variantCondition) {
                            case 1:
                                MainActivity.player.POINT = MainActivity.player.POINT - 100;
                                SendingActivity sm = (SendingActivity) getActivity();
                                sm.releaseToolbar();
                                alert.dismiss();
                                sm.restartLevel(self(), mainActivity.findNewFragment);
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

    @Override
    protected void award() {
        MainActivity.player.exp++;
        // Winning level 12 while 12 is stored logs an event naming 12 and then stores 13.
        // Replaying level 11 checks 12 > 12, which is false, so nothing changes.
        if (getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_FIND_NEW) {
            MainActivity.player.addEvent(mainActivity.getString(R.string.new_record) + " " + String.valueOf(MainActivity.player.MAX_LEVEL_FIND_NEW) + " "
                            + mainActivity.getString(R.string.level), R.drawable.icon_find, 0);
            MainActivity.player.MAX_LEVEL_FIND_NEW = getCurrentLevel() + 1;
        }
        // Uses the same formula as the consider mode. Level 10 gives 50/16 = 3 plus 17/6 = 2, so 5
        // points. Level 25 gives 50 plus 5, so 55. The level must stay below 26, because 26 -
        // level would be zero there.
        MainActivity.player.POINT += 50 / (26 - (getCurrentLevel())) + ((getCurrentLevel() + 7) / 6);
    }

    /**
     * Returns the game object for the anonymous listeners, where `this` means the listener.
     */
    private GameModFindNew self() {
        return this;
    }

    @Override
    public void showDialog() {
        // A dialog is built anew only when none exists or the last one is hidden. Calls made while
        // it is visible are ignored.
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

    @Override
    public void createFieldInLevel(int level) {
        Field field;
        // The first argument is 3 on levels 1 to 3, 4 on 4 to 7, 5 on 8 to 12, 6 on 13 to 18, 7 on
        // 19 to 24 and 8 on 25. The second argument rises by one per level and repeats when the
        // first one steps up. From level 19 it rises by two (17, 19, up to 27), then reaches 30 at
        // level 25.
        switch (level) {
            case 1:
                field = new FieldFind().create(3, 3, getDrawable());
                break;
            case 2:
                field = new FieldFind().create(3, 4, getDrawable());
                break;
            case 3:
                field = new FieldFind().create(3, 5, getDrawable());
                break;
            case 4:
                field = new FieldFind().create(4, 5, getDrawable());
                break;
            case 5:
                field = new FieldFind().create(4, 6, getDrawable());
                break;
            case 6:
                field = new FieldFind().create(4, 7, getDrawable());
                break;
            case 7:
                field = new FieldFind().create(4, 8, getDrawable());
                break;
            case 8:
                field = new FieldFind().create(5, 8, getDrawable());
                break;
            case 9:
                field = new FieldFind().create(5, 9, getDrawable());
                break;
            case 10:
                field = new FieldFind().create(5, 10, getDrawable());
                break;
            case 11:
                field = new FieldFind().create(5, 11, getDrawable());
                break;
            case 12:
                field = new FieldFind().create(5, 12, getDrawable());
                break;
            case 13:
                field = new FieldFind().create(6, 12, getDrawable());
                break;
            case 14:
                field = new FieldFind().create(6, 13, getDrawable());
                break;
            case 15:
                field = new FieldFind().create(6, 14, getDrawable());
                break;
            case 16:
                field = new FieldFind().create(6, 15, getDrawable());
                break;
            case 17:
                field = new FieldFind().create(6, 16, getDrawable());
                break;
            case 18:
                field = new FieldFind().create(6, 17, getDrawable());
                break;
            case 19:
                field = new FieldFind().create(7, 17, getDrawable());
                break;
            case 20:
                field = new FieldFind().create(7, 19, getDrawable());
                break;
            case 21:
                field = new FieldFind().create(7, 21, getDrawable());
                break;
            case 22:
                field = new FieldFind().create(7, 23, getDrawable());
                break;
            case 23:
                field = new FieldFind().create(7, 25, getDrawable());
                break;
            case 24:
                field = new FieldFind().create(7, 27, getDrawable());
                break;
            case 25:
                field = new FieldFind().create(8, 30, getDrawable());
                break;
            default:
                // Unlike the other modes, any level outside 1 to 25 still gets a field, the same 8
                // and 30 used for level 25, so setField below always receives one.
                field = new FieldFind().create(8, 30, getDrawable());
                break;
        }
        setField(field);
    }
}
