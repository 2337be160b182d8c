/*
 * Holds one immutable history entry, a message with a start and end icon id, stamped with the
 * moment of construction as a formatted string.
 */
package com.samsung.brain_train.model.player;

import android.text.format.Time;

import java.io.Serializable;

public final class Item implements Serializable{
    private final String message,time;
    private final int idIcon;
    private int idEndDrawable;

    Item(String message, Time time, int idIcon,int idEndDrawable) {
        this.message = message;
        // The Time passed in is set to now and then formatted as day.month hour:minute, so the
        // stored text is fixed at creation.
        time.setToNow();
        this.time = time.format("%d.%m %H:%M");
        this.idIcon = idIcon;
        this.idEndDrawable = idEndDrawable;
    }

    public String getMessage() {
        return message;
    }

    public int getIdIcon() {
        return idIcon;
    }


    public String getTime() {
        return time;
    }

    public int getIdEndDrawable() {
        return idEndDrawable;
    }

}
