/*
 * Grid variant in which one painted cell holds TARGET and the others hold 1. draw gives the target
 * cell the empty drawable, so it looks unpainted while the other painted cells show the colour.
 */
package com.samsung.brain_train.model.field;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Random;

public final class FieldFind extends Field {
    public static int TARGET = 100;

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
        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                if (paintedSquare > 0) {
                    // The target starts at [0][0] whenever at least one cell is painted, and the
                    // shuffle then moves it. With paintedSquare 3, the first three cells in row
                    // order start as TARGET, 1, 1.
                    if (i == 0 && j == 0) {
                        square[i][j] = TARGET;
                        paintedSquare--;
                    } else {
                        paintedSquare--;
                        square[i][j] = 1;
                    }
                } else square[i][j] = Field.EMPTY;

        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                mixing(square);


        return this;
    }

    @Override
    public void draw(View v, int i, int j) {
        super.draw(v, i, j);
        if (square[i][j] == TARGET) v.setBackground(sq);
    }
}
