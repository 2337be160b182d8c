/*
 * Base for a game mode that holds the current level and its field and fills in the end-of-level
 * dialog. createVictoryDialog and createLooseDialog inflate fresh dialog views and fill them; the
 * loss path also records which case applied in variantCondition. showDialog is then expected to
 * pass a builder and a listener to endCreate, which wires the buttons and attaches the views.
 * Player rating and points are read from and written to the static MainActivity.player.
 */
package com.samsung.brain_train.model.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.view.activity.MainActivity;

import java.text.MessageFormat;

public abstract class Game {
    private int currentLevel;
    protected MainActivity mainActivity;
    private Field field;
    private Animation animation;
    private View dialogV;
    private View dialogTitle;

    TextView title;
    TextView message;
    protected ImageButton next;
    ImageView imageView;
    private ImageButton restart;
    private ImageButton inMenu;
    /**
     * 1 means enough points to go on, 2 means a rewarded video is offered, 3 means no points are
     * left, and 4 means the first level. Only createLooseDialog and the reward callback set it.
     */
    int variantCondition;
    protected boolean isRewarded;
    protected RewardedVideoAd mRewardedVideoAd;

    /**
     * The dialog animation is loaded once here and reused by both dialog builders.
     */
    Game(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
    }

    Activity getActivity() {
        return mainActivity;
    }

    public abstract void showDialog();
    protected abstract void award();

    /**
     * Must run before endCreate, because recreateView creates the views that endCreate wires. It
     * adds the current level to the player's rating, so level 7 adds 7, and then lets the subclass
     * award points.
     */
    public void createVictoryDialog() {
        recreateView();

        MainActivity.player.rating += currentLevel; // set rating
        imageView.startAnimation(animation);
        award(); // set points
        releaseToolBar();

        title.setText(getActivity().getResources().getString(R.string.good));
        message.setText(MessageFormat.format("{0}{1}", getActivity().getResources().getString(R.string.progress), getCurrentLevel()));
        imageView.setImageResource(R.drawable.icon_victory);
        restart.setBackgroundResource(R.drawable.fon_button_no_access);
    }

    /**
     * Cases are checked in order: enough points to pay getCostReturn, then online so a video ad
     * can be offered, then no points; level 1 always falls to the last case. With 150 points and a
     * cost of 100 on level 4 it is case 1; with 50 points while online, it is case 2.
     */
    public void createLooseDialog() {
        recreateView();

        imageView.startAnimation(animation);
        title.setText(getActivity().getResources().getString(R.string.bad));
        message.setText(MessageFormat.format("{0}{1}", getActivity().getResources().getString(R.string.not_progress), getCurrentLevel()));
        imageView.setImageResource(R.drawable.icon_loose);

        if (MainActivity.player.POINT - getCostReturn() >= 0 && getCurrentLevel() != 1) { // enough points to go on
            variantCondition = 1;

            message.setText(R.string.go_on);
            next.setImageResource(R.drawable.d_next);
        } else if (getCurrentLevel() != 1 && MainActivity.isOnline(mainActivity)) { // can offer remove minus point for advertisement
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());

            // onRewarded adds 400 points, releases the toolbar, switches to case 1, turns the
            // dialog into its go-on form and records an event through player.addEvent.
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    next.setBackgroundResource(R.drawable.fon_button_background);
                    next.setEnabled(true);
                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {

                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    isRewarded = true;  // user can press next. set +400 to points
                    MainActivity.player.POINT += 400;
                    ((SendingActivity) getActivity()).releaseToolbar();

                    variantCondition = 1;

                    title.setText(getActivity().getResources().getString(R.string.good));
                    message.setText(R.string.go_on);
                    next.setImageResource(R.drawable.d_next);
                    imageView.setImageResource(R.drawable.icon_victory);
                    MainActivity.player.addEvent(mainActivity.getString(R.string.showing_banner) + " +400", R.drawable.ad_video, R.drawable.icon_point);
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {

                }

                @Override
                public void onRewardedVideoCompleted() {

                }
            });

            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

            // Set before the ad loads, so the dialog shows the video offer with next disabled
            // until onRewardedVideoAdLoaded enables it.
            variantCondition = 2;

            message.setText(R.string.video);
            next.setImageResource(R.drawable.ad_video);
            next.setBackgroundResource(R.drawable.fon_button_no_access);
            next.setEnabled(false);
        } else if (getCurrentLevel() != 1) { // no more points
            variantCondition = 3;

            message.setText(R.string.no_go_on);
            next.setBackgroundResource(R.drawable.fon_button_no_access);
        } else {
            // Level 1 offers neither a paid continuation nor a video, and the message is collapsed
            // to zero height.
            variantCondition = 4; // For first level
            
            message.setHeight(0);
            next.setBackgroundResource(R.drawable.fon_button_no_access);
        }
    }

    /**
     * Each level sets the grid size and the painted count; for example, level 9 gives a 5×5 grid
     * with 9 painted cells and level 25 an 8×8 grid with 30. A level outside 1 to 25 leaves the
     * previous field in place.
     */
    public void createFieldInLevel(int currentLevel) {
        switch (currentLevel) {
            case 1:
                field = new Field().create(3, 2, getDrawable());
                break;
            case 2:
                field = new Field().create(3, 3, getDrawable());
                break;
            case 3:
                field = new Field().create(3, 4, getDrawable());
                break;
            case 4:
                field = new Field().create(4, 4, getDrawable());
                break;
            case 5:
                field = new Field().create(4, 5, getDrawable());
                break;
            case 6:
                field = new Field().create(4, 6, getDrawable());
                break;
            case 7:
                field = new Field().create(4, 7, getDrawable());
                break;
            case 8:
                field = new Field().create(5, 7, getDrawable());
                break;
            case 9:
                field = new Field().create(5, 9, getDrawable());
                break;
            case 10:
                field = new Field().create(5, 11, getDrawable());
                break;
            case 11:
                field = new Field().create(5, 12, getDrawable());
                break;
            case 12:
                field = new Field().create(5, 13, getDrawable());
                break;
            case 13:
                field = new Field().create(6, 13, getDrawable());
                break;
            case 14:
                field = new Field().create(6, 14, getDrawable());
                break;
            case 15:
                field = new Field().create(6, 15, getDrawable());
                break;
            case 16:
                field = new Field().create(6, 16, getDrawable());
                break;
            case 17:
                field = new Field().create(6, 17, getDrawable());
                break;
            case 18:
                field = new Field().create(6, 18, getDrawable());
                break;
            case 19:
                field = new Field().create(7, 19, getDrawable());
                break;
            case 20:
                field = new Field().create(7, 20, getDrawable());
                break;
            case 21:
                field = new Field().create(7, 22, getDrawable());
                break;
            case 22:
                field = new Field().create(7, 24, getDrawable());
                break;
            case 23:
                field = new Field().create(7, 26, getDrawable());
                break;
            case 24:
                field = new Field().create(7, 28, getDrawable());
                break;
            case 25:
                field = new Field().create(8, 30, getDrawable());
                break;
        }
    }

    /**
     * Points needed to continue after a loss; subclasses can override this cost.
     */
    protected int getCostReturn() {
        return 100;
    }
    /**
     * Falls back five levels but never below 1: level 8 gives 3 and level 4 gives 1.
     */
    public int getRestartLevel() {
        if (currentLevel - 5 > 0) return currentLevel - 5;
        else return 1;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public Field getField() { return field; }

    /**
     * Inflates new dialog and title layouts on every call, so each dialog gets its own views and
     * these fields always point at the latest ones.
     */
    private void recreateView() {
        dialogV = mainActivity.getLayoutInflater().inflate(R.layout.dialog_view, null, false);
        dialogTitle = mainActivity.getLayoutInflater().inflate(R.layout.dialog_title, null, false);

        title = dialogTitle.findViewById(R.id.dialog_title);
        message = dialogTitle.findViewById(R.id.message);
        next = dialogV.findViewById(R.id.next);
        imageView = dialogV.findViewById(R.id.image);
        restart = dialogV.findViewById(R.id.restart);
        inMenu = dialogV.findViewById(R.id.in_menu);
    }

    private void releaseToolBar() {
        ((SendingActivity) getActivity()).releaseToolbar();
    }

    /**
     * next, restart and the in-menu button share one listener, which must tell the buttons apart
     * by view. The builder gets dialogV as its body and dialogTitle as its custom title.
     */
    void endCreate(AlertDialog.Builder dialog, View.OnClickListener clickListener) {
        next.setOnClickListener(clickListener);
        restart.setOnClickListener(clickListener);
        inMenu = dialogV.findViewById(R.id.in_menu);
        inMenu.setOnClickListener(clickListener);

        dialog.setView(dialogV);
        dialog.setCustomTitle(dialogTitle);
    }

    /**
     * Returns the four painted colours in a fixed order; Field.create then picks one of them at
     * random.
     */
    protected Drawable[] getDrawable() {
        Drawable[] sq = new Drawable[4];
        sq[0] = mainActivity.getResources().getDrawable(R.drawable.sq_painted1);
        sq[1] = mainActivity.getResources().getDrawable(R.drawable.sq_painted2);
        sq[2] = mainActivity.getResources().getDrawable(R.drawable.sq_painted3);
        sq[3] = mainActivity.getResources().getDrawable(R.drawable.sq_painted4);
        return sq;
    }

}
