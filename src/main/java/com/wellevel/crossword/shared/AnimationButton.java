/*
 * Image button that gives touch feedback: on press it shrinks to 0.8 scale and darkens to half
 * brightness, and on release it returns to full size and white tint, each change animating over
 * 0.25 seconds.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public class AnimationButton extends Image {
    private Sprite sprite;
    /**
     * scaleTo sets an absolute scale, so a press always ends at 0.8 of full size, however many
     * times it is pressed.
     */
    private float touchedScale = 0.8f;
    /**
     * Used for the red, green and blue of the press tint; the actor colour multiplies the texture,
     * so 0.5 halves each channel.
     */
    private float maskColor = 0.5f;
    private float duration = 0.25f;

    public AnimationButton (RESOURCE res) {
        super((Texture)Assets.fetch(res));

        ClickListener listener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Scale and tint animate in parallel so both finish together after the same
                // duration.
                addAction(
                        Actions.parallel(
                                Actions.scaleTo(touchedScale, touchedScale, duration),
                                Actions.color(new Color(maskColor,maskColor, maskColor, 1f), duration)
                        )
                );
                // Returning the ClickListener's own answer matters: scene2d only delivers touchUp
                // to a listener whose touchDown returned true, so the restore animation depends on
                // it.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                addAction(
                        Actions.parallel(
                                Actions.scaleTo(1f, 1f, duration),
                                Actions.color(new Color(1,1, 1, 1f), duration)
                        )
                );
                super.touchUp(event, x, y, pointer, button);

            }

        };
        addListener(listener);

        // A centred origin makes the press shrink toward the middle of the image instead of toward
        // its bottom-left corner.
        setOrigin(Align.center);
    }
}
