/*
 * Black header bar with a back label on the left, a centred caption and a share icon on the right.
 * Clicks on back and on the caption go to an optional HeaderMenuListener; with no listener set,
 * back pops the game's screen stack instead. The share icon always asks the platform ShareApi to
 * share the app text.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.platform.ShareApi;

public class HeaderMenu extends Table {
    private SpriteDrawable bg;
    private FontManager font;
    private Label backLabel;
    private Image shareButton;
    private Label captionLabel;

    private HeaderMenuListener listener;

    public HeaderMenu(FontManager font) {
        this.font = font;
        initializeLayouts();
        initializeEvents();
    }

    private void initializeLayouts() {
        Sprite bgSprite = new Sprite((Texture) Assets.fetch(RESOURCE.WHITE));
        bgSprite.setColor(0, 0f, 0, 1);
        bg = new SpriteDrawable(bgSprite);
        setBackground(bg);


        backLabel = font
                .size(CONSTANT.UI_FONTSIZE_HEADER)
                .color(1, 1, 1, 1)
                .text("<戻る")
                .toLabel();

        captionLabel = font
                .size(CONSTANT.UI_FONTSIZE_HEADER)
                .color(1, 1, 1, 1)
                .text(" ")
                .toLabel();

        shareButton = new Image((Texture) Assets.fetch(RESOURCE.BUTTON_SHARE));
        // Ten units of padding on every side keep the labels and the icon off the bar's edges.
        pad(10);

        row();
        add(backLabel).left();
        // expandX gives the caption all spare width, which pushes the share icon to the right
        // edge.
        add(captionLabel).center().expandX();
        // The share icon cell is fixed at 64x64, whatever the texture's own size.
        add(shareButton).size(64);
    }

    private void initializeEvents() {
        backLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any listener replaces the default pop entirely, so a listener that does not
                // override back() makes the back label do nothing.
                if (listener != null) {
                    listener.back();
                } else {
                    CrosswordGame.getInstance().screenManager.pop();
                }
            }
        });

        captionLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) {
                    // The caption has no default action, so clicks on it are ignored until a
                    // listener is set.
                    listener.captionClick();
                }
            }
        });
        shareButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((ShareApi) CrosswordGame.getInstance().platformApi.get(ShareApi.class))
                        .shareApp(CONSTANT.SHARE_TEXT);
            }
        });
    }

    /**
     * Passing null restores the default back behaviour of popping the current screen.
     */
    public void setListener(HeaderMenuListener listener) {
        this.listener = listener;
    }

    public void setCaptionText(String text) {
        captionLabel.setText(text);
    }
}
