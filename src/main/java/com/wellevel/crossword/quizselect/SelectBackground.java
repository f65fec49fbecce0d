/*
 * Image actor showing the shared select-screen background texture, stretched by both select stages
 * to fill the screen.
 */
package com.wellevel.crossword.quizselect;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class SelectBackground extends Image {
    public SelectBackground() {
        super((Texture)Assets.fetch(RESOURCE.SCREEN_BACK_1));
    }
}
