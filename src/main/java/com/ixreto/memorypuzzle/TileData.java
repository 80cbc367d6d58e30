/*
 * Holds a tile's position, letter, marked flag (initially false) and flip view, which the
 * constructor leaves null.
 */
package com.ixreto.memorypuzzle;

import com.ixreto.memorypuzzle.custom.SquareEasyFlipView;

public class TileData {

    public int position;
    public char letter;
    public boolean marked = false;
    public SquareEasyFlipView view;

    public TileData(int position, char letter) {
        this.position = position;
        this.letter = letter;
    }

}
