/*
 * Grid variant whose painted cells hold 1, 2, 3 and so on up to paintedSquare, shuffled like the
 * base grid. draw paints each cell as the base class does and writes the number onto painted
 * cells, so the views passed to draw must be buttons.
 */
package com.samsung.brain_train.model.field;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import java.util.Random;

public final class FieldEvidence extends Field {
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
                    // With paintedSquare 3, the first three cells in row order get 1, 2 and 3
                    // before shuffling.
                    value++;
                    square[i][j] = value;
                } else square[i][j] = Field.EMPTY;

        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                mixing(square);


        return this;
    }

    @Override
    public void draw(View v, int i, int j) {
        super.draw(v, i, j);
        if (square[i][j] != Field.EMPTY) ((Button) v).setText(String.valueOf(square[i][j]));
    }
}
