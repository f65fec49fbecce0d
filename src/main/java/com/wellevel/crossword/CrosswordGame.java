/*
 * Holds the game's shared services and starts it. The constructor records this object as the one
 * getInstance returns and keeps the platform APIs. create builds the preferences, asset manager
 * and screen stack, sets up fonts and the four tables, queues the preloads and pushes the splash
 * screen. getInstance returns null before any construction, and these fields stay null until
 * create runs. dispose releases the database, fonts and assets.
 */
package com.wellevel.crossword;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.model.tables.AnswerTable;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.model.tables.GroupTable;
import com.wellevel.crossword.model.tables.QuizTable;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.splash.SplashScreen;
import com.wellevel.crossword.title.TitleScreen;

import java.util.HashMap;

public class CrosswordGame extends Game {
    private static CrosswordGame instance;

    /**
     * Platform interface class to its implementation, handed in by the launcher.
     */
    public HashMap<Class, Object> platformApi;
    public CrosswordPreferences preferences;
    public AssetManager assetManager;
    public ScreenManager screenManager;

    public CrosswordGame(HashMap<Class, Object> platformApi) {
        // Each construction overwrites this, so getInstance returns the most recently constructed
        // game, which the tests rely on when they start a fresh one.
        instance = this;
        this.platformApi = platformApi;
    }

    public static CrosswordGame getInstance() {
        return instance;
    }

    @Override
    public void create() {
        preferences = new CrosswordPreferences();
        assetManager = new AssetManager();
        screenManager = new ScreenManager(this);

        FontManager.initialize();
        GroupTable.setup();
        QuizTable.setup();
        CrosswordDescriptorTable.setup();
        AnswerTable.setup();

        // The splash screen waits for these before it opens the title.
        Assets.preload();
        screenManager.push(new SplashScreen(TitleScreen.class, true));
    }

    @Override
    public void dispose() {
        super.dispose();
        DatabaseController.release();
        FontManager.release();
        assetManager.dispose();
    }
}
