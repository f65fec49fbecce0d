/*
 * Collects the string keys for preference entries, one constant per key; renaming a value would
 * stop reads from finding data saved under the old string.
 */
package com.wellevel.crossword.constants;

public class PREFERENCE {

    public static final String VERSION = "version";
    public static final String IS_DATABASE_DOWNLOADED = "isDatabaseDownloaded";
    public static final String INPUT_MODE = "inputMode";
    public static final String OPTIMIZABLE_TEXT = "optimizableText";
    public static final String IS_OPTIMIZABLE_TEXT_GENERATED = "isOptimizableTextGenerated";
    public static final String DATABASE_LAST_DOWNLOAD = "databaseLastDownload";
}
