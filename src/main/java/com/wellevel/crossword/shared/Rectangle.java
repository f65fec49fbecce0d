/*
 * Image built on the white texture with repeat wrapping, so setColor turns it into a plain
 * rectangle of that colour; the screen transitions use it as a full-screen overlay.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class Rectangle extends Image {
    public Rectangle() {
        Texture tex = (Texture) Assets.fetch(RESOURCE.WHITE);
        tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        setDrawable(new SpriteDrawable(new Sprite(tex)));
    }
}
