/*
 * Gathers compile-time settings for the app in public static final fields: the remote API base
 * address, a tag that names both the local database file and the preference store, share texts and
 * addresses, the logical screen size, grid colours, font sizes and three integer codes.
 */
package com.wellevel.crossword.constants;

import com.badlogic.gdx.graphics.Color;

public class CONSTANT {

    public static final String API_URL = "http://apps.example/crosswordapi/";

    public static final String CROSSWORD_TAG = "geo_total";

    public static final int DB_DATA_VERSION = 1;
    /**
     * Built from CROSSWORD_TAG when the class is initialised, giving
     * "crossword_data_geo_total.db", so changing the tag also changes the database file name.
     */
    public static final String DB_DATA = "crossword_data_" + CROSSWORD_TAG + ".db";
    public static final int DB_INSERT_BATCH_SIZE = 500;

    /**
     * Also derived from CROSSWORD_TAG, giving "com.crossword.preferences.geo_total", so a
     * different tag yields a different preference store name.
     */
    public static final String PREFERENCE_ID = "com.crossword.preferences." + CROSSWORD_TAG;
    public static final String INPUT_LANGUAGE = "Neutral";

    public static final String SHARE_TEXT = "[中学生]総合地理クロスワード 無料勉強アプリ パズルゲーム";
    public static final String SHARE_URL_PC = "https://play.google.com/store/apps/details?id=com.Crossword.GeoTotal";
    public static final String SHARE_URL_ANDROID = "https://play.google.com/store/apps/details?id=com.Crossword.GeoTotal";
    public static final String SHARE_URL_IOS = "https://play.google.com/store/apps/details?id=com.Crossword.GeoTotal";
    public static final String LINESTAMP_URL = "https://apps.example/form/geototal.html";

    /**
     * The logical resolution is 780 by 1280, a width-to-height ratio of 780 / 1280 = 0.609375.
     */
    public static final float LOGICAL_WIDTH = 780.0f;
    public static final float LOGICAL_HEIGHT = 1280.0f;

    /**
     * libGDX Color objects are mutable and these instances are shared, so copy one before changing
     * its components rather than modifying it in place.
     */
    public static final Color COLOR_CROSSWORD_SELECT_BACKGROUND = new Color(1.0f, 0.8f, 0.8f, 1.0f);
    public static final Color COLOR_CROSSWORD_SELECT_RANGE_BACKGROUND = new Color(0.8f, 1.0f, 0.8f, 1.0f);
    public static final Color COLOR_CROSSWORD_BORDER = new Color(0.0f, 0.0f, 0.0f, 1.0f);
    public static final Color COLOR_CROSSWORD_MASK_NONE = new Color(0.8f, 0.8f, 0.8f, 1.0f);

    public static final int VERSION = 1;

    public static final int UI_FONTSIZE_HEADER = 44;
    public static final int UI_FONTSIZE_TEXT = 48;
    public static final int UI_FONTSIZE_LISTITEM = 48;
    public static final int UI_FONTSIZE_CROSSWORD = 64;
    public static final int UI_FONTSIZE_CROSSWORD_NUMBER = 24;
    public static final int UI_FONTSIZE_SCORE = 86;
    public static final int UI_FONTSIZE_DESCRIPTION = 28;
    public static final int UI_FONTSIZE_INPUT = 56;

    /**
     * These are three distinct consecutive codes, 100 to 102, and must stay unique from one
     * another.
     */
    public static final int OPTIMIZE_MENU = 100;
    public static final int OPTIMIZE_CROSSWORD = 101;
    public static final int OPTIMIZE_CROSSWORD_DESCRIPTION = 102;
}
