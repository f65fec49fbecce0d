/*
 * Factory of solid-colour drawables: each call wraps a new tinted Sprite around the white texture,
 * so a single texture serves every colour.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class BackgroundDrawable {
    public static SpriteDrawable color(float r, float g, float b, float a) {
        Texture tex = (Texture) Assets.fetch(RESOURCE.WHITE);
        tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Sprite sp = new Sprite(tex);
        // Tinting a white texture gives exactly the requested colour, for example 1, 0, 0, 1 gives
        // opaque red.
        sp.setColor(r, g, b, a);
        return new SpriteDrawable(sp);
    }

    public static SpriteDrawable color(Color c) {
        // Splits the Color into components and delegates to the float overload.
        return color(c.r, c.g, c.b, c.a);
    }

    public static SpriteDrawable black() {
        return color(0,0,0,1);
    }

    public static SpriteDrawable white() {
        return color(1,1,1,1);
    }
}
