/*
 * Builds a square grid of ints in which nonzero cells are painted and EMPTY cells are not, then
 * sets view backgrounds from those cell values. create fills the first cells in row order,
 * shuffles them with random swaps and picks the painted drawable, so it must run before draw or
 * the answer methods. setSq must supply the drawable for empty cells. Subclasses reuse the grid,
 * the mixing step and the drawables but store other values in the cells.
 */
package com.samsung.brain_train.model.field;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.brain_train.R;

import java.util.Random;

public class Field {
    int[][] square;

    int sizeField;
    int paintedSquare;

    Drawable sq;
    Drawable sqPainted;
    Drawable sqWrong;

    Random randX;
    Random randY;

    public static int EMPTY = 0;
    private int rightAnswers;

    public int[][] getSquare() {
        return square;
    }

    /**
     * sqPainted must hold at least four drawables, since one of indexes 0 to 3 is picked at
     * random.
     */
    public Field create(int sizeField, int paintedSquare, Drawable ... sqPainted) {
        // random color
        this.sqPainted = sqPainted[new Random().nextInt(4)];

        this.sizeField = sizeField;
        this.paintedSquare = paintedSquare;

        square = new int[sizeField][sizeField];

        randX = new Random(System.nanoTime());
        randY = new Random(System.nanoTime());

        // initial square
        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                if (paintedSquare > 0) {
                    // This decrements the parameter, not the field, so getPaintedSquare still
                    // returns the requested count. With sizeField 3 and paintedSquare 2, cells
                    // [0][0] and [0][1] become 1 and the other seven become EMPTY before
                    // shuffling.
                    paintedSquare--;
                    square[i][j] = 1;
                } else square[i][j] = EMPTY;

        // Runs mixing sizeField squared times; each pass swaps every cell with a randomly chosen
        // cell, which scatters the painted cells.
        for (int i = 0; i < sizeField; i++)
            for (int j = 0; j < sizeField; j++)
                mixing(square);


        return this;
    }

    public void draw(View v, int i, int j) {
        if (square[i][j] == EMPTY) {
            v.setBackground(sq);
        } else {
            v.setBackground(sqPainted);
        }
    }

    public void rightAnswer(View v) {
        v.setBackground(sqPainted);
        rightAnswers++;
    }
    public void wrongAnswer(View v, int mod) {
        v.setBackgroundResource(R.drawable.sq_wrong);
    }
    public void clean(View v) {
        v.setBackground(sq);
    }

    // mixing square
    void mixing(int[][] s) {
        for (int i = 0; i < s.length; i++)
            for (int j = 0; j < s.length; j++)
                swap(s, i, j, randX.nextInt(sizeField), randY.nextInt(sizeField));
    }

    private void swap(int[][] s, int i, int j, int m, int n) {
        int temp = s[i][j];
        s[i][j] = s[m][n];
        s[m][n] = temp;
    }



    // getters, setters
    public int getSizeField() {
        return sizeField;
    }
    public int getRightAnswers() {
        return rightAnswers;
    }
    public void setRightAnswers(int rightAnswers) {
        this.rightAnswers = rightAnswers;
    }
    public int getPaintedSquare() {
        return paintedSquare;
    }
    public void setSq(Drawable sq) {
        this.sq = sq;
    }
    public void setSqPainted(Drawable sqPainted) {
        this.sqPainted = sqPainted;
    }
    public void setSqWrong(Drawable sqWrong) {
        this.sqWrong = sqWrong;
    }
    public Drawable getSqPaintedDrawable() {
        return sqPainted;
    } // return that's color square for now
}
