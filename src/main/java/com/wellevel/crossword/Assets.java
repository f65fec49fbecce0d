package com.wellevel.crossword;

import com.wellevel.crossword.constants.RESOURCE;

/**
 * The game's assets, loaded through the game's AssetManager.
 */
public class Assets {

    /**
     * Queues every resource marked for preloading. The AssetManager loads them while the splash
     * screen renders.
     */
    public static void preload() {
        for (RESOURCE res : RESOURCE.values()) {
            if (res.isPreload()) {
                CrosswordGame.getInstance().assetManager.load(res.getString(), res.getType());
            }
        }
    }

    public static Object fetch(RESOURCE res) {
        return CrosswordGame.getInstance().assetManager.get(res.getString(), res.getType());
    }
}
