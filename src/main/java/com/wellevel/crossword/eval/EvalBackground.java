/*
 * An Image drawing the SCREEN_EVAL texture from Assets; EvalStage stretches it over the whole
 * stage.
 */
package com.wellevel.crossword.eval;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class EvalBackground extends Image {
    EvalBackground(){
        super((Texture) Assets.fetch(RESOURCE.SCREEN_EVAL));
    }
}
