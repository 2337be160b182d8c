/*
 * Holds the serializable player profile: daily experience, points, per-mode record levels, hint
 * switches and an event history. load must run after creation or deserialization; it rebuilds the
 * transient clock, resets daily fields when the day of year changes, and creates the history list.
 * The record levels feed a progress percentage that selects a rank string and a background
 * drawable in ten-point bands.
 */
package com.samsung.brain_train.model.player;

import android.text.format.Time;

import com.samsung.brain_train.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class Player implements Serializable {
    /**
     * Transient, so it is null after deserialization until load creates it again.
     */
    public transient Time time;
    public final float SUM_MAX_LEVELS = 200F;
    private ArrayList<Item> history;
    /**
     * exp is reset to 0 each new day in load; savedDay holds the day of year of the last reset.
     */
    public int exp,POINT,savedDay,rating;
    public static final int MAX_EXP = 50;
    public int access = 1;
    public int MAX_LEVEL_SPRINT = 1,
            MAX_LEVEL_TWISTING = 1,
            MAX_LEVEL_EVIDENCE = 1,
            MAX_LEVEL_DIRECTIONS = 1,
            MAX_LEVEL_CONSIDER = 1,
            MAX_LEVEL_FIND_NEW = 1,
            MAX_LEVEL_TRACK = 1;

    private boolean hintDirectionEnable = true,hintEvidenceEnable = true,
            hintFindEnable = true;

    public boolean site,group;
    public long id;
    public String name;


    public void load(){

        time = new Time();
        time.setToNow();
        // Only the day of year is compared, so any other day triggers the reset of exp and the
        // site and group flags.
        if(time.yearDay != savedDay){
            exp = 0;
            site = true;
            group = true;
            savedDay = time.yearDay;
        }

        // Covers a fresh profile and any saved one without history; addEvent needs this to have
        // run, or history.add fails on null.
        if(history==null){
            history = new ArrayList<Item>();
        }
    }
    public void addEvent(String eventString,int idIcon,int idEndDrawable){
        history.add(new Item(eventString,new Time(),idIcon,idEndDrawable));
    }



    public int getComparable(){
        // Every max level starts at 1 and access at 1, so a fresh player scores 7 + 1 - 8 = 0.
        return MAX_LEVEL_FIND_NEW + MAX_LEVEL_SPRINT + MAX_LEVEL_TWISTING + MAX_LEVEL_EVIDENCE + MAX_LEVEL_DIRECTIONS + MAX_LEVEL_CONSIDER + MAX_LEVEL_TRACK + access - 8;
    }
    public int getDescription(){
        // Truncated percent of 200, e.g. a score of 50 gives 25 and so R.string.degree2; a score
        // of 200 gives exactly 100 and degree10.
        int per = (int)(getComparable()*100F/SUM_MAX_LEVELS);
        return   per < 10 ? R.string.degree0 :
                 per >= 10 & per < 20 ? R.string.degree1 :
                 per >= 20 & per < 30 ? R.string.degree2 :
                 per >= 30 & per < 40 ? R.string.degree3 :
                 per >= 40 & per < 50 ? R.string.degree4 :
                 per >= 50 & per < 60 ? R.string.degree5 :
                 per >= 60 & per < 70 ? R.string.degree6 :
                 per >= 70 & per < 80 ? R.string.degree7 :
                 per >= 80 & per < 90 ? R.string.degree8 :
                 per >= 90 & per < 100 ? R.string.degree9 :
                 per == 100 ? R.string.degree10 :
                 0;
    }

    public ArrayList<Item> getHistory() {
        return history;
    }

    public boolean isHintDirectionEnable() {
        return hintDirectionEnable;
    }

    public void setHintDirectionEnable(boolean hintDirectionEnable) {
        this.hintDirectionEnable = hintDirectionEnable;
    }

    public boolean isHintEvidenceEnable() {
        return hintEvidenceEnable;
    }

    public void setHintEvidenceEnable(boolean hintEvidenceEnable) {
        this.hintEvidenceEnable = hintEvidenceEnable;
    }

    public boolean isHintFindEnable() {
        return hintFindEnable;
    }

    public void setHintFindEnable(boolean hintFindEnable) {
        this.hintFindEnable = hintFindEnable;
    }
    /**
     * Same ten-point bands as getDescription applied to i: below 10 gives the first background,
     * exactly 100 the eleventh, above 100 returns 0.
     */
    public int getIdColor(int i){
        return  i < 10 ? R.drawable.ach_background1 :
                i >= 10 & i < 20 ? R.drawable.ach_background2 :
                i >= 20 & i < 30 ? R.drawable.ach_background3 :
                i >= 30 & i < 40 ? R.drawable.ach_background4 :
                i >= 40 & i < 50 ? R.drawable.ach_background5 :
                i >= 50 & i < 60 ? R.drawable.ach_background6 :
                i >= 60 & i < 70 ? R.drawable.ach_background7 :
                i >= 70 & i < 80 ? R.drawable.ach_background8 :
                i >= 80 & i < 90 ? R.drawable.ach_background9:
                i >= 90 & i < 100 ? R.drawable.ach_background10 :
                i == 100 ? R.drawable.ach_background11 :
                0;
    }


}
