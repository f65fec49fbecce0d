/*
 * Image actor that shows the SCREEN_BACK_2 texture fetched from Assets, used as a backdrop behind
 * other actors.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class CrosswordBackground extends Image {

    public CrosswordBackground() {
        super((Texture) Assets.fetch(RESOURCE.SCREEN_BACK_2));
    }
}
