/*
 * Grid variant whose painted cells hold their order, from 1 to paintedSquare. draw reveals them
 * one after another with a timed fade-in, so the painted cells appear as a sequence.
 */
package com.samsung.brain_train.model.field;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import java.util.Random;

public final class FieldTrack extends Field {
    @Override
    public Field create(int sizeField, int paintedSquare, Drawable ... sqColor) {
        // random color
        this.sqPainted = sqColor[new Random().nextInt(4)];

        this.sizeField = sizeField;
        this.paintedSquare = paintedSquare;

        square = new int[sizeField][sizeField];

        randX = new Random(System.nanoTime());
        randY = new Random(System.nanoTime());

        // initial square
        int value = 0;
        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                if (paintedSquare > 0) {
                    paintedSquare--;
                    value++;
                    square[i][j] = value;
                } else square[i][j] = Field.EMPTY;

        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                mixing(square);


        return this;
    }

    @Override
    public void draw(final View v, final int i, final int j) {
        if (square[i][j] == Field.EMPTY) {
            v.setBackground(sq);
        } else {
            // Each painted cell appears value × 800 ms after draw, so cell 1 shows at 800 ms and
            // cell 3 at 2400 ms. It starts at alpha 0.4 and animates by 0.6 to full opacity over
            // 200 ms. Handler() uses the calling thread's looper, so draw must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setBackground(sqPainted);
                    v.setAlpha(0.4f);
                    v.animate().alphaBy(0.6f).setDuration(200).start();
                }
            }, square[i][j] * 800L);
        }
    }
}
