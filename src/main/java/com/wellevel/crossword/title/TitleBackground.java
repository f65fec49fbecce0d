/*
 * Title screen background: the TITLE_BACK texture from the loaded assets, sized to the full
 * logical width and height.
 */
package com.wellevel.crossword.title;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;

/**
 * タイトル画面での背景
 * 基本背景画像のため、処理は何もなし
 */
public class TitleBackground extends Image {
    public TitleBackground(){
        super((Texture) Assets.fetch(RESOURCE.TITLE_BACK));
        setSize(CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
    }
}
