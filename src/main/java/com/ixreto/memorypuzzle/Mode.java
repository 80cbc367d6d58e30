/*
 * Enumerates the two puzzle modes, EASY and HARD.
 */
package com.ixreto.memorypuzzle;

public enum  Mode {

    EASY,
    HARD

}
