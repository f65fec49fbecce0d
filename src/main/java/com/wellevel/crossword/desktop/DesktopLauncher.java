package com.wellevel.crossword.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.platform.LayoutApi;
import com.wellevel.crossword.platform.ShareApi;
import com.wellevel.crossword.platform.TerminatorApi;

import java.util.HashMap;

/**
 * Starts the game in a desktop window, half the size of the 780x1280 world. The preferences are
 * kept in the working folder beside the database, as both are in a phone's app storage.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Crossword");
        config.setWindowedMode(390, 640);
        config.setPreferencesConfig(".prefs/", Files.FileType.Local);
        new Lwjgl3Application(new CrosswordGame(createPlatformApi()), config);
    }

    /**
     * The desktop's platform APIs. Sharing and the contact page open in the browser.
     */
    public static HashMap<Class, Object> createPlatformApi() {
        HashMap<Class, Object> platformApi = new HashMap<>();
        platformApi.put(AdApi.class, new DesktopAdApi());
        platformApi.put(ShareApi.class, new ShareApi() {
            @Override
            public void shareApp(String appName) {
                Gdx.net.openURI(CONSTANT.SHARE_URL_PC);
            }
        });
        platformApi.put(LayoutApi.class, new LayoutApi() {
            @Override
            public boolean hasLINEButton() {
                return true;
            }
        });
        platformApi.put(TerminatorApi.class, new TerminatorApi() {
            @Override
            public void terminate() {
                System.exit(0);
            }
        });
        return platformApi;
    }
}
