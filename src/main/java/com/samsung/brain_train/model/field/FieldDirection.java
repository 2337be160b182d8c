/*
 * Grid variant in which each painted cell holds a direction code from 1 to 4, matching LEFT,
 * RIGHT, UP and DOWN. Each view shows the painted colour plus the matching arrow. The grid is
 * filled and shuffled the same way as in the base class. draw and the answer methods replace
 * layers by id inside the view's existing background, so every view needs a layer drawable with
 * sq_background and sq_icon layers.
 */
package com.samsung.brain_train.model.field;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.samsung.brain_train.R;

import java.util.Random;

public final class FieldDirection extends Field {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int UP = 3;
    public static final int DOWN = 4;
    private Drawable[] arrows;

    /**
     * sqColor needs at least four entries, and arrows must be ordered by code, because draw picks
     * arrows[code - 1]; for example, UP (3) uses arrows[2].
     */
    public Field create(int sizeField, int paintedSquare, Drawable[] sqColor, Drawable[] arrows) {
        this.arrows = arrows;
        // random color
        this.sqPainted = sqColor[new Random().nextInt(4)];

        this.sizeField = sizeField;
        this.paintedSquare = paintedSquare;

        square = new int[sizeField][sizeField];

        randX = new Random(System.nanoTime());
        randY = new Random(System.nanoTime());

        Random r = new Random();
        // initial square
        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                if (paintedSquare > 0) {
                    paintedSquare--;
                    // nextInt(4) + 1 yields 1 to 4, so every painted cell gets one of the four
                    // direction codes.
                    square[i][j] = r.nextInt(4) + 1;
                } else square[i][j] = Field.EMPTY;

        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                mixing(square);


        return this;
    }

    @Override
    public void draw(View v, int i, int j) {
        LayerDrawable background = (LayerDrawable) v.getBackground();

        if (square[i][j] == Field.EMPTY) {
            background.setDrawableByLayerId(R.id.sq_background, sq);
        } else {
            background.setDrawableByLayerId(R.id.sq_background, sqPainted);
            background.setDrawableByLayerId(R.id.sq_icon, arrows[square[i][j] - 1]);
        }
        background.invalidateSelf();
    }

    public void rightAnswer(View v) {
        LayerDrawable background = (LayerDrawable) v.getBackground();
        background.setDrawableByLayerId(R.id.sq_background, sqPainted);
        background.invalidateSelf();
    }
    /**
     * When mod is EMPTY the wrong drawable goes on the icon layer; any other mod puts it on the
     * background layer.
     */
    public void wrongAnswer(View v, int mod) {
        LayerDrawable background = (LayerDrawable) v.getBackground();
        if (mod == Field.EMPTY) background.setDrawableByLayerId(R.id.sq_icon, sqWrong);
        else background.setDrawableByLayerId(R.id.sq_background, sqWrong);
        background.invalidateSelf();
    }
    public void clean(View v) {
        LayerDrawable background = (LayerDrawable) v.getBackground();
        background.setDrawableByLayerId(R.id.sq_background, sq);
        background.invalidateSelf();
    }
}
