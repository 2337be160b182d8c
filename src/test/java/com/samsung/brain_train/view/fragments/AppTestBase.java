/*
 * Base for the screen tests: starts MainActivity before each test and offers helpers that act as a
 * player would. Screens open through menu clicks, and time passes through the main looper. Fields
 * are answered or failed by taps and swipes on the TableLayout cells, and the result dialog is
 * read and pressed through Robolectric's latest dialog. The field-answering helpers take a Field
 * for the layout of the answer but act on the visible cells, so the field passed must be the one
 * on screen.
 */
package com.samsung.brain_train.view.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.samsung.brain_train.R;
import com.samsung.brain_train.model.field.Field;
import com.samsung.brain_train.model.field.FieldDirection;
import com.samsung.brain_train.model.field.FieldEvidence;
import com.samsung.brain_train.model.field.FieldTrack;
import com.samsung.brain_train.model.player.Item;
import com.samsung.brain_train.view.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts MainActivity as Android would and drives its screens the way a player does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs what is due now, then lets the given time pass. */
    protected void idle(long millis) {
        // Work already due runs first; idleFor then moves the clock so that posts delayed within
        // millis fire.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses a main-menu entry and lets the screen open. */
    protected void open(int menuEntry) {
        activity.findViewById(menuEntry).performClick();
        idle(0);
    }

    protected void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Item lastEvent() {
        ArrayList<Item> history = MainActivity.player.getHistory();
        // The history must not be empty, or get(-1) throws.
        return history.get(history.size() - 1);
    }

    protected View cell(int row, int column) {
        TableLayout table = activity.findViewById(R.id.field);
        // The rows of R.id.field are TableRows whose children are the cells, in the field's row
        // and column order.
        return ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    /** Answers every painted square of the field rightly, as its game asks. */
    protected void win(Field field) {
        int[][] square = field.getSquare();
        // Evidence and track fields are answered in ascending number, one pass per number from 1
        // to the painted count; other fields take a single pass over all painted squares. With
        // four painted evidence squares, passes 1 to 4 each tap the cell holding that number.
        boolean ordered = field instanceof FieldEvidence || field instanceof FieldTrack;
        for (int number = 1; number <= (ordered ? field.getPaintedSquare() : 1); number++)
            for (int i = 0; i < square.length; i++)
                for (int j = 0; j < square.length; j++) {
                    if (square[i][j] == Field.EMPTY || (ordered && square[i][j] != number)) continue;
                    // A direction field's value is its arrow's direction, and it is swiped as is.
                    if (field instanceof FieldDirection) swipe(cell(i, j), square[i][j]);
                    else cell(i, j).performClick();
                }
        idle(0);
    }

    /** The first cell, row by row, whose square holds the value. */
    protected View cellHolding(Field field, int value) {
        int[][] square = field.getSquare();
        for (int i = 0; i < square.length; i++)
            for (int j = 0; j < square.length; j++)
                if (square[i][j] == value) return cell(i, j);
        // Returns null when no square holds the value, and lose then fails on the null.
        return null;
    }

    /** Taps an unpainted square. */
    protected void lose(Field field) {
        View empty = cellHolding(field, Field.EMPTY);
        if (field instanceof FieldDirection) swipe(empty, FieldDirection.UP);
        else empty.performClick();
        idle(0);
    }

    /** A swipe across the view: 1 left, 2 right, 3 up, 4 down. */
    protected void swipe(View view, int direction) {
        // Direction 3 gives dy -30: the touch goes down at (50, 50) and up at (50, 20) 50 ms
        // later. Any value other than 1 to 4 gives no movement.
        float dx = direction == 1 ? -30 : direction == 2 ? 30 : 0;
        float dy = direction == 3 ? -30 : direction == 4 ? 30 : 0;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 0));
    }

    protected AlertDialog dialog() {
        // The dialog shown last, or null if none was; it may be one that is no longer showing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    protected String dialogMessage() {
        return ((TextView) dialog().findViewById(R.id.message)).getText().toString();
    }

    /** Presses one of the result dialog's buttons: next, restart or in_menu. */
    protected void press(int button) {
        dialog().findViewById(button).performClick();
        idle(0);
    }
}
