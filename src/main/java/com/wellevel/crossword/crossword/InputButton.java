/*
 * Image button drawn from the texture fetched for its resource. On touch it fades to a darker tint
 * over 0.05 seconds, and on release it fades back to white.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class InputButton extends Image {
    public RESOURCE resource;

    /**
     * Gray level of the pressed tint: 0.5 halves each color channel while alpha stays at 1.
     */
    private float maskColor = 0.5f;
    private float duration = 0.05f;

    public InputButton(RESOURCE res) {
        super((Texture)Assets.fetch(res));

        resource = res;

        ClickListener listener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                addAction(Actions.parallel(
                        Actions.color(new Color(maskColor, maskColor, maskColor, 1), duration)));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                addAction(Actions.parallel(
                        Actions.color(new Color(1, 1, 1, 1), duration)));
                super.touchUp(event, x, y, pointer, button);
            }
        };

        this.addListener(listener);
        // A centered origin makes any scaling or rotation of the button pivot on its middle.
        this.setOrigin(Align.center);
    }
}
