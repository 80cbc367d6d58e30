/*
 * Shared constants: an error-resolution request code and string keys for mode guides, a marker
 * guide and marker count.
 */
package com.ixreto.memorypuzzle;

public class Constants {

    public static final int REQUEST_RESOLVE_ERROR = 1001;

    public static final String EASY_MODE_GUIDE = "easy_mode_guide";
    public static final String HARD_MODE_GUIDE = "hard_mode_guide";
    public static final String MARKER_GUIDE = "marker_guide";
    public static final String MARKER_COUNT = "marker_count";

}
