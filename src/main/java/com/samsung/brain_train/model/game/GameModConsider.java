/*
 * Runs a 25-level mode whose field is rebuilt for each level through Field.create, with a random
 * offset of -2 to 2 on its second argument. award() adds experience and points that grow with the
 * level, and records a new best level with an event. The victory dialog shows the progress text
 * and moves to the next level. The loss dialog can restart the whole mode, spend 100 points to
 * replay the same level, or show a rewarded video. showDialog() shows whatever the builder has
 * been given last.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.view.activity.MainActivity;

import java.text.MessageFormat;
import java.util.Random;

public final class GameModConsider extends Game {

    /**
     * Seeded with the current time in the constructor, so the field arguments vary between games.
     */
    private Random random;
    /**
     * Field initializers run after the superclass constructor returns, so getActivity() is called
     * only once Game has been constructed. The builder uses the default theme, unlike the
     * challenge mode's style.
     */
    private AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    private AlertDialog alert;

    public GameModConsider(MainActivity activity) {
        super(activity);
        builder.setCancelable(false);
        random = new Random(System.currentTimeMillis());
    }

    @Override
    protected void award() {
        MainActivity.player.exp++;
        // MAX_LEVEL_CONSIDER holds the level after the best one won. Winning level 4 with a stored
        // 4 gives 5 > 4: the event names the old value 4, then 5 is stored. Replaying level 3
        // gives 4 > 4, which is false, so nothing is logged.
        if (getCurrentLevel() + 1 > MainActivity.player.MAX_LEVEL_CONSIDER) {
                MainActivity.player.addEvent(mainActivity.getString(R.string.new_record) + " " + String.valueOf(MainActivity.player.MAX_LEVEL_CONSIDER) + " "
                        + mainActivity.getString(R.string.level), R.drawable.icon_consider, 0);
            MainActivity.player.MAX_LEVEL_CONSIDER = getCurrentLevel() + 1;
        }
        // Integer arithmetic. Level 1 gives 50/25 = 2 plus 8/6 = 1, so 3 points. Level 25 gives
        // 50/1 = 50 plus 32/6 = 5, so 55 points. The level must stay below 26, because there the
        // divisor 26 - level becomes zero.
        MainActivity.player.POINT += 50 / (26 - (getCurrentLevel())) + ((getCurrentLevel() + 7) / 6);
    }

    private int getEditValue() {
        // nextInt(5) yields 0 to 4, so the offset is -2 to 2. On level 1 the second argument
        // therefore ranges from 3 to 7.
        return (random.nextInt(5)) - 2;
    }

    @Override
    public void createFieldInLevel(int level) {
        // The first argument is 5 on levels 1 to 6, 6 on 7 to 14, 7 on 15 to 24 and 8 on 25. The
        // base of the second argument rises by one per level, except that it holds at 10 from
        // level 6 to 7, holds at 17 from 14 to 15, and jumps by two at 25. A level outside 1 to 25
        // matches no case, so setField is not called and the previous field stays.
        switch (level) {
            case 1:
                setField(new Field().create(5, getEditValue() + 5, getDrawable()));
                break;
            case 2:
                setField(new Field().create(5, getEditValue() + 6, getDrawable()));
                break;
            case 3:
                setField(new Field().create(5, getEditValue() + 7, getDrawable()));
                break;
            case 4:
                setField(new Field().create(5, getEditValue() + 8, getDrawable()));
                break;
            case 5:
                setField(new Field().create(5, getEditValue() + 9, getDrawable()));
                break;
            case 6:
                setField(new Field().create(5, getEditValue() + 10, getDrawable()));
                break;
            case 7:
                setField(new Field().create(6, getEditValue() + 10, getDrawable()));
                break;
            case 8:
                setField(new Field().create(6, getEditValue() + 11, getDrawable()));
                break;
            case 9:
                setField(new Field().create(6, getEditValue() + 12, getDrawable()));
                break;
            case 10:
                setField(new Field().create(6, getEditValue() + 13, getDrawable()));
                break;
            case 11:
                setField(new Field().create(6, getEditValue() + 14, getDrawable()));
                break;
            case 12:
                setField(new Field().create(6, getEditValue() + 15, getDrawable()));
                break;
            case 13:
                setField(new Field().create(6, getEditValue() + 16, getDrawable()));
                break;
            case 14:
                setField(new Field().create(6, getEditValue() + 17, getDrawable()));
                break;
            case 15:
                setField(new Field().create(7, getEditValue() + 17, getDrawable()));
                break;
            case 16:
                setField(new Field().create(7, getEditValue() + 18, getDrawable()));
                break;
            case 17:
                setField(new Field().create(7, getEditValue() + 19, getDrawable()));
                break;
            case 18:
                setField(new Field().create(7, getEditValue() + 20, getDrawable()));
                break;
            case 19:
                setField(new Field().create(7, getEditValue() + 21, getDrawable()));
                break;
            case 20:
                setField(new Field().create(7, getEditValue() + 22, getDrawable()));
                break;
            case 21:
                setField(new Field().create(7, getEditValue() + 23, getDrawable()));
                break;
            case 22:
                setField(new Field().create(7, getEditValue() + 24, getDrawable()));
                break;
            case 23:
                setField(new Field().create(7, getEditValue() + 25, getDrawable()));
                break;
            case 24:
                setField(new Field().create(7, getEditValue() + 26, getDrawable()));
                break;
            case 25:
                setField(new Field().create(8, getEditValue() + 28, getDrawable()));
                break;
        }
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();
        // MessageFormat joins the progress string and the level number with nothing between them,
        // for example progress text followed by 7.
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
                        // There is no level after 25, so Next does nothing there and the dialog
                        // stays open.
                        if (getCurrentLevel() != 25) {
                            SendingActivity main = (SendingActivity) getActivity();
                            alert.dismiss();
                            main.nextLevel(self(), mainActivity.considerFragment);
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
                        // Restart here calls restartGameMod, which starts the mode over. Variant 1
                        // of Next below retries only the current level through restartLevel.
                        main.restartGameMod(self(),mainActivity.considerFragment);
                        break;
                    case R.id.next:
                        // Variant 1 takes 100 points, releases the toolbar, closes the dialog and
                        // replays the same level. Variant 2 shows the rewarded video only when the
                        // device is online and the ad is loaded; otherwise nothing happens.
                        switch (variantCondition) {
                            case 1:
                                MainActivity.player.POINT = MainActivity.player.POINT - 100;
                                SendingActivity sm = (SendingActivity) getActivity();
                                sm.releaseToolbar();
                                alert.dismiss();
                                sm.restartLevel(self(),mainActivity.considerFragment);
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
     * Gives the anonymous listeners a reference to the game itself rather than to the listener.
     */
    private GameModConsider self() {
        return this;
    }

    @Override
    public void showDialog() {
        // A new dialog is made from the builder only when there is none or the old one is hidden,
        // so repeated calls while a dialog is up do nothing.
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
