/*
 * Runs the directions game mode: it loads four arrow images once, builds a field for levels 1 to
 * 25 through FieldDirection, and rewards wins with experience, points and a record level on the
 * shared MainActivity.player. The victory and loss dialogs share one non-cancelable builder. Each
 * create method calls super, then passes the builder and its click listener to endCreate.
 * showDialog then turns the builder into the alert that those listeners later dismiss.
 */
package com.samsung.brain_train.model.game;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.view.activity.MainActivity;

public final class GameModeDirections extends Game{
    /**
     * Arrow images in the order left, right, up, down; this one array goes to every FieldDirection
     * created in createFieldInLevel.
     */
    private Drawable []drawables = new Drawable[4];
    /**
     * Shared by both dialog kinds; it is configured in endCreate and turned into a new alert on
     * each showDialog call.
     */
    private AlertDialog.Builder builder;
    /**
     * The dialog currently built from the builder; the click listeners dismiss it before
     * navigating, and showDialog checks it to avoid a second dialog.
     */
    private AlertDialog alert;

    public GameModeDirections(MainActivity activity) {
        super(activity);
        drawables[0] = activity.getResources().getDrawable(R.drawable.arrow_left);
        drawables[1] = activity.getResources().getDrawable(R.drawable.arrow_right);
        drawables[2] = activity.getResources().getDrawable(R.drawable.arrow_up);
        drawables[3] = activity.getResources().getDrawable(R.drawable.arrow_down);

        builder = new AlertDialog.Builder(getActivity());
        // Non-cancelable, so back presses and outside touches do not close the dialog and the
        // player must pick one of its buttons.
        builder.setCancelable(false);
    }

    @Override
    public void createFieldInLevel(int level) {
        // The first argument steps from 2 up to 5 at levels 4, 10 and 18, and the second grows by
        // one per level except where the first steps (level 4 keeps 4, level 10 keeps 9, level 18
        // keeps 16). Levels outside 1 to 25 match no case, so setField is not called.
        switch (level){
            case 1:
                setField(new FieldDirection().create(2,2,getDrawable(),drawables));break;
            case 2:
                setField(new FieldDirection().create(2,3,getDrawable(),drawables));break;
            case 3:
                setField(new FieldDirection().create(2,4,getDrawable(),drawables));break;
            case 4:
                setField(new FieldDirection().create(3,4,getDrawable(),drawables));break;
            case 5:
                setField(new FieldDirection().create(3,5,getDrawable(),drawables));break;
            case 6:
                setField(new FieldDirection().create(3,6,getDrawable(),drawables));break;
            case 7:
                setField(new FieldDirection().create(3,7,getDrawable(),drawables));break;
            case 8:
                setField(new FieldDirection().create(3,8,getDrawable(),drawables));break;
            case 9:
                setField(new FieldDirection().create(3,9,getDrawable(),drawables));break;
            case 10:
                setField(new FieldDirection().create(4,9,getDrawable(),drawables));break;
            case 11:
                setField(new FieldDirection().create(4,10,getDrawable(),drawables));break;
            case 12:
                setField(new FieldDirection().create(4,11,getDrawable(),drawables));break;
            case 13:
                setField(new FieldDirection().create(4,12,getDrawable(),drawables));break;
            case 14:
                setField(new FieldDirection().create(4,13,getDrawable(),drawables));break;
            case 15:
                setField(new FieldDirection().create(4,14,getDrawable(),drawables));break;
            case 16:
                setField(new FieldDirection().create(4,15,getDrawable(),drawables));break;
            case 17:
                setField(new FieldDirection().create(4,16,getDrawable(),drawables));break;
            case 18:
                setField(new FieldDirection().create(5,16,getDrawable(),drawables));break;
            case 19:
                setField(new FieldDirection().create(5,17,getDrawable(),drawables));break;
            case 20:
                setField(new FieldDirection().create(5,18,getDrawable(),drawables));break;
            case 21:
                setField(new FieldDirection().create(5,19,getDrawable(),drawables));break;
            case 22:
                setField(new FieldDirection().create(5,20,getDrawable(),drawables));break;
            case 23:
                setField(new FieldDirection().create(5,21,getDrawable(),drawables));break;
            case 24:
                setField(new FieldDirection().create(5,22,getDrawable(),drawables));break;
            case 25:
                // The last level jumps the second argument from 22 to 25 instead of 23.
                setField(new FieldDirection().create(5,25,getDrawable(),drawables));break;
        }
    }

    @Override
    protected void award() {
        // Experience rises by one per award, whatever the level.
        MainActivity.player.exp++;
        // A new record is set when the level after the current one exceeds the stored maximum; the
        // event text is built before the maximum is raised.
        if(getCurrentLevel()+1> MainActivity.player.MAX_LEVEL_DIRECTIONS){
            MainActivity.player.addEvent(mainActivity.getString(R.string.new_record)+" "+String.valueOf(MainActivity.player.MAX_LEVEL_DIRECTIONS)+" "+mainActivity.getString(R.string.level),R.drawable.icon_directions,0);
            MainActivity.player.MAX_LEVEL_DIRECTIONS = getCurrentLevel()+1;
        }
        // Integer arithmetic with truncation toward zero, e.g. level 1 gives 113/25 = 4 plus -11/6
        // = -1, so 3 points; level 12 gives 8 + 0 = 8; level 25 gives 113/1 + 13/6 = 115. The
        // divisor stays positive for levels up to 25.
        MainActivity.player.POINT +=113/(26 - getCurrentLevel() ) + (getCurrentLevel()-12)/6;
    }

    @Override
    public void createVictoryDialog() {
        super.createVictoryDialog();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // On level 25, Next does nothing and the dialog stays open, so only the
                        // menu button leaves it.
                        if(getCurrentLevel() != 25){
                            SendingActivity activity = (SendingActivity)getActivity();
                            alert.dismiss();
                            activity.nextLevel(self(),mainActivity.directionsFragment);}break;
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();break;
                }
            }
        };
        endCreate(builder,listener);
    }

    @Override
    public void createLooseDialog() {
        super.createLooseDialog();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.next:
                        // variantCondition picks what Next means after a loss: 1 pays 100 points
                        // to replay the level, 2 offers a rewarded video.
                        switch (variantCondition){
                            case 1:
                                // Points are taken before the restart and are not checked against
                                // zero, so the total can go negative.
                                MainActivity.player.POINT -= 100;
                                ((SendingActivity)getActivity()).releaseToolbar();
                                SendingActivity activity = (SendingActivity)getActivity();
                                alert.dismiss();
                                activity.restartLevel(self(),mainActivity.directionsFragment);break;
                            case 2:
                                // The video path needs both a connection and a loaded ad. It does
                                // not dismiss the dialog, so the dialog stays up behind the video.
                                if (MainActivity.isOnline(getActivity()))
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                }break;
                        }
                        break;
                    case R.id.in_menu:
                        alert.dismiss();
                        getActivity().onBackPressed();break;
                    // Unlike Next, this restarts the whole mode through restartGameMod rather than
                    // only the current level.
                    case R.id.restart:
                        SendingActivity activity = (SendingActivity)getActivity();
                        alert.dismiss();
                        activity.restartGameMod(self(),mainActivity.directionsFragment);break;
                }
            }
        };
        endCreate(builder,listener);
    }

    @Override
    public void showDialog() {
        // A new alert is built only when none exists or the last one is no longer showing, so
        // repeated calls never stack a second visible dialog.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        } else if(!alert.isShowing()){
            alert = builder.create();
            alert.show();
        }
    }

    /**
     * Inside the anonymous listeners, this refers to the listener, so self() supplies the game
     * instance that nextLevel and the restart calls expect.
     */
    private GameModeDirections self(){
        return this;
    }
}
