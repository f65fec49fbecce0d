/*
 * Reads and writes four saved settings in the libGDX preference store named by
 * CONSTANT.PREFERENCE_ID. Each getter supplies a default when the key is absent: 0 for the version
 * and input mode, false for the download flag and an empty string for the text.
 */
package com.wellevel.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.PREFERENCE;

/**
 * The game's saved settings. Every setter flushes at once.
 */
public class CrosswordPreferences {
    private Preferences preferences;

    public CrosswordPreferences() {
        // Needs Gdx.app to be set, so construct this only after the application has started.
        preferences = Gdx.app.getPreferences(CONSTANT.PREFERENCE_ID);
    }

    public int getVersion() {
        return preferences.getInteger(PREFERENCE.VERSION, 0);
    }

    public void setVersion(int version) {
        preferences.putInteger(PREFERENCE.VERSION, version);
        // Without flush the value stays in memory only and is lost if the app ends before another
        // flush.
        preferences.flush();
    }

    public boolean getIsDatabaseDownloaded() {
        return preferences.getBoolean(PREFERENCE.IS_DATABASE_DOWNLOADED, false);
    }

    public void setIsDatabaseDownloaded(boolean isDatabaseDownloaded) {
        preferences.putBoolean(PREFERENCE.IS_DATABASE_DOWNLOADED, isDatabaseDownloaded);
        preferences.flush();
    }

    public int getInputMode() {
        return preferences.getInteger(PREFERENCE.INPUT_MODE, 0);
    }

    public void setInputMode(int inputMode) {
        preferences.putInteger(PREFERENCE.INPUT_MODE, inputMode);
        preferences.flush();
    }

    public String getOptimizableText() {
        return preferences.getString(PREFERENCE.OPTIMIZABLE_TEXT, "");
    }

    public void setOptimizableText(String optimizableText) {
        preferences.putString(PREFERENCE.OPTIMIZABLE_TEXT, optimizableText);
        preferences.flush();
    }
}
