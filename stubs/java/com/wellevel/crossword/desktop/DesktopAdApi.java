/*
 * Stand-in for the platform's ad network, which a desktop does not have. It keeps a 50-pixel
 * banner strip free below every screen, logs show and hide, and draws nothing.
 */
package com.wellevel.crossword.desktop;

import com.badlogic.gdx.Gdx;
import com.wellevel.crossword.platform.AdApi;

public class DesktopAdApi implements AdApi {

    @Override
    public int getAdHeight() {
        return 50;
    }

    @Override
    public void show() {
        Gdx.app.log("DesktopAdApi", "show");
    }

    @Override
    public void hide() {
        Gdx.app.log("DesktopAdApi", "hide");
    }
}
