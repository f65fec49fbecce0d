/*
 * Base class for modal overlays: a subclass supplies the content actor, a Style with title and
 * button labels, and show, close and click hooks. initialize() builds the layout once by calling
 * style() and innerLayout(), and must run before show(). show() puts the dialog over the whole
 * stage on a dimmed backdrop, and a button click calls the subclass's onClick and then the
 * optional listener, each with the button's index.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;

public abstract  class  Dialog extends Table {
    private Stage stage;
    private DialogListener listener;
    private FontManager font;
    private SpriteDrawable background;

    public Dialog(Stage stage, FontManager font) {
        this.stage = stage;
        this.font = font;
    }

    /**
     * Kept out of the constructor so that subclass fields are set before innerLayout() and style()
     * run; calling it twice adds a second copy of the content.
     */
    public void initialize() {
        initializeLayouts();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * onShow runs before the dialog is added to the stage, so getStage() is still null inside it
     * on a first show.
     */
    public void show() {
        setTouchable(Touchable.enabled);
        setVisible(true);
        setFillParent(true);
        onShow();
        stage.addActor(this);
    }

    /**
     * Hides the dialog, runs the hook, then detaches it from the stage; the dialog can be shown
     * again later.
     */
    public void close() {
        setVisible(false);
        onClose();
        remove();
    }

    protected abstract void onClose();
    protected abstract void onShow();
    protected abstract void onClick(int i);
    /**
     * Read only once, inside initialize(); Style is a non-static inner class, so a subclass
     * creates it with new Style().
     */
    protected abstract Style style();
    protected abstract Actor innerLayout();

    public FontManager getFontManager() {
        return font;
    }

    private void initializeLayouts() {
        Sprite bgSprite = new Sprite((Texture)Assets.fetch(RESOURCE.WHITE));
        // Black at 70% alpha dims everything behind the dialog while leaving it visible.
        bgSprite.setColor(0,0f,0,0.7f);
        background = new SpriteDrawable(bgSprite);
        setBackground(background);

        InnerTable table = new InnerTable();
        center();
        add(table);

        Actor actor = innerLayout();

        Style style = style();

        if (style.hasTitle) {
            table.row().pad(30,30,15,30);
            table.add(font
                    .size(48)
                    .color(0f,0.6f,1f,1)
                    .text(style.titleText)
                    .toLabel()
            ).left();
        }
        table.row().pad(3,30,15,30);
        table.add(actor);

        table.row().pad(15, 0,0,0);
        // All buttons share one row, and uniformX gives them equal widths; an empty buttons array
        // leaves that row empty.
        for (int i = 0; i < style.buttons.length; i++) {
            // A final copy of the loop variable, so each click handler reports its own button
            // index.
            final int index = i;
            Label l = font.size(28)
                    .color(0,0,0,1)
                    .text(style.buttons[i])
                    .toLabel();
            l.setAlignment(Align.center);
            l.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The subclass hook runs before the external listener, so it can update state
                    // that the listener reads.
                    Dialog.this.onClick(index);
                    if (listener != null) {
                        listener.clicked(index);
                    }
                }
            });
            table.add(l).center().uniformX().fill().padBottom(15);
        }
    }

    /**
     * White panel that holds the title, content and buttons on top of the dimmed backdrop.
     */
    public class InnerTable extends Table {
        private SpriteDrawable background;

        public InnerTable() {
            initializeLayouts();
        }

        private void initializeLayouts() {
            Sprite bgSprite = new Sprite((Texture)Assets.fetch(RESOURCE.WHITE));
            bgSprite.setColor(1,1f,1,1f);
            background = new SpriteDrawable(bgSprite);
            setBackground(background);
        }

    }

    /**
     * Defaults: the title is shown with empty text, and there is a single OK button at index 0.
     */
    public class  Style {
        public boolean hasTitle = true;
        public String titleText = "";
        public String[] buttons = new String[]{"OK"};
    }

}
