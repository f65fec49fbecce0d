/*
 * Shows a cross of five image cells with five letter labels drawn over them, and turns a touch
 * drag into one of those cells. setRotationLayout picks a RotationKeyLayout from the length of one
 * keymap row and fills the labels. While the touch is held, act records the first touch point and
 * calls setRotationSelection each frame to update the images for the drag direction. On release it
 * hides the group and reports the row and chosen cell to the listener. setRotationLayout must run
 * before the first touched frame, because setRotationSelection reads currentLayout.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.shared.FontManager;

public class RotationKey extends Group {

    /**
     * Both tables fill the group and use the same cell sizes, so each label sits over the image in
     * the same slot; labelTable is added second and is drawn on top.
     */
    public Table baseImageTable;
    public Table labelTable;

    public Image topImage;
    public Image leftImage;
    public Image centerImage;
    public Image rightImage;
    public Image bottomImage;

    public Label topLabel;
    public Label leftLabel;
    public Label centerLabel;
    public Label rightLabel;
    public Label bottomLabel;

    /**
     * Touch-down point, in world coordinates when a viewport is set; every drag offset in
     * setRotationSelection is measured from it.
     */
    private Vector2 firstPos = new Vector2(0f, 0f);
    /**
     * True from the first touched frame until release; it separates the touch-down branch from the
     * dragging branch in act.
     */
    private boolean handling = false;
    /**
     * Scales the 47-unit center radius: 47 * 1.2 = 56.4.
     */
    private float sensitivity = 1.2f;

    //Input Fields
    private int index;
    /**
     * index is the keymap row set by setRotationLayout; rotationIndex is the last cell chosen by
     * setRotationSelection, 0 being the center; both go to the listener on release.
     */
    private int rotationIndex;

    /**
     * Optional; when null, raw screen coordinates are used unchanged for both the start point and
     * the drag.
     */
    private Viewport viewport;
    private RotationKeyLayout currentLayout;

    private FontManager fontManager;
    private String[][] keymap;

    public RotationKey(FontManager fontManager, String[][] keymap) {
        this.fontManager = fontManager;
        this.keymap = keymap;

        initializeLayouts();
        initializeEvents();
    }

    private void initializeLayouts() {
        baseImageTable = new Table();
        labelTable = new Table();

        //Create each image in the rotation image
        topImage = new Image();
        leftImage = new Image();
        centerImage = new Image();
        rightImage = new Image();
        bottomImage = new Image();

        baseImageTable.row();
        // Row heights 79 + 94 + 79 = 252 and middle-row widths 106 + 92 + 106 = 304 match the
        // group size set below.
        baseImageTable.add(topImage).colspan(3).center().height(79f);
        baseImageTable.row();
        baseImageTable.add(leftImage).size(106, 94);
        baseImageTable.add(centerImage).size(92f, 94);
        baseImageTable.add(rightImage).size(106, 94);
        baseImageTable.row();
        baseImageTable.add(bottomImage).colspan(3).center().height(79f);

        // Sets size, a blue color and a single-space text on the font manager before the five
        // labels are made from it.
        loadFonts();

        centerLabel = fontManager.toLabel();
        leftLabel = fontManager.toLabel();
        topLabel = fontManager.toLabel();
        rightLabel = fontManager.toLabel();
        bottomLabel = fontManager.toLabel();

        labelTable.row();
        labelTable.add(topLabel).colspan(3).center().height(79f);
        labelTable.row();
        labelTable.add(leftLabel).size(106, 94);
        labelTable.add(centerLabel).size(92f, 94);
        labelTable.add(rightLabel).size(106, 94);
        labelTable.row();
        labelTable.add(bottomLabel).colspan(3).center().height(79f);

        addActor(baseImageTable);
        addActor(labelTable);

        baseImageTable.setFillParent(true);
        labelTable.setFillParent(true);

        setWidth(304f);
        setHeight(252f);

        // Starts hidden; it is shown from outside, and act hides it again on the first frame that
        // sees no touch before a drag has begun.
        setVisible(false);
    }

    private void loadFonts() {
        fontManager.size(CONSTANT.UI_FONTSIZE_INPUT).color(0f, 0f, 1f, 1f).text(" ");
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    private void initializeEvents() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // First touched frame: record the start point. The next block also runs in this same
        // frame, so a selection is computed at once with a zero offset, which picks the center.
        if (isVisible() && !handling) {
            if (Gdx.input.isTouched()) {

                handling = true;

                float x = Gdx.input.getX();
                float y = Gdx.input.getY();

                if (viewport != null) {
                    firstPos = viewport.unproject(new Vector2(x, y));
                } else {
                    firstPos = new Vector2(x, y);
                }
            } else {
                setVisible(false);
            }
        }

        if (isVisible() && handling) {
            if (Gdx.input.isTouched()) {

                float x = Gdx.input.getX();
                float y = Gdx.input.getY();

                // Without a viewport x and y stay in screen coordinates, matching the unconverted
                // firstPos.
                if (viewport != null) {
                    Vector2 pos = viewport.unproject(new Vector2(x, y));

                    x = pos.x;
                    y = pos.y;
                }

                setRotationSelection(x, y);
            } else {
                // Release: reset so the next showing starts a new drag, then report the final
                // selection.
                handling = false;
                setVisible(false);

                if (listener != null) {
                    listener.released(index, rotationIndex);
                }
            }
        }
    }

    private RotationKeyListener listener;
    /**
     * Receives released(index, rotationIndex) when a drag ends; nothing is called while it is
     * null.
     */
    public void setListener(RotationKeyListener listener) {
        this.listener = listener;
    }

    public void setRotationSelection(float x, float y) {

        //First need difference
        x = x - firstPos.x;
        y = y - firstPos.y;

        // atan2 is given (x, y), so theta is measured from the +y axis toward +x: 0 straight up,
        // π/2 right, -π/2 left and ±π down, with y growing upward.
        float theta = ((float)Math.atan2(x, y));

        float validRadius = 47f * sensitivity;

        //Center
        int index = 0;
        //Outside the center circle the layout picks the direction
        if (!((x*x + y*y) < (validRadius*validRadius))) {
            // A drag exactly on the radius counts as outside. Example: offset (30, 40) has length
            // 50 < 56.4 and stays 0; offset (0, 60) has length 60 and theta 0, which L5 maps to 2,
            // the top cell.
            index = currentLayout.getRotationSelection(x, y, theta);
        }

        // Resources come in the order center, left, top, right, bottom; a null clears that image.
        // Each call builds new Sprite and SpriteDrawable objects for all five cells.
        RESOURCE[] images = currentLayout.getImageLayout(index);

        centerImage.setDrawable((images[0] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[0]))) : null);
        leftImage.setDrawable((images[1] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[1]))) : null);
        topImage.setDrawable((images[2] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[2]))) : null);
        rightImage.setDrawable((images[3] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[3]))) : null);
        bottomImage.setDrawable((images[4] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[4]))) : null);

        rotationIndex = index;
    }

    public void setRotationLayout(int index) {

        // Only the row's length picks the layout; lengths other than 2 to 5 leave currentLayout as
        // it was, null before any earlier call.
        int length = keymap[index].length;

        this.index = index;

        switch (length) {
            case 2:
                currentLayout = new RotationKeyLayout.L2();
                break;
            case 3:
                currentLayout = new RotationKeyLayout.L3();
                break;
            case 4:
                currentLayout = new RotationKeyLayout.L4();
                break;
            case 5:
                currentLayout = new RotationKeyLayout.L5();
                break;
        }


        // Slots are center, left, top, right, bottom, the same order as the image arrays; unused
        // slots hold a space.
        char[] chars = currentLayout.getCharLayout(keymap[index]);
        centerLabel.setText("" + chars[0]);
        centerLabel.setAlignment(Align.center);
        leftLabel.setText("" + chars[1]);
        leftLabel.setAlignment(Align.center);
        topLabel.setText("" + chars[2]);
        topLabel.setAlignment(Align.center);
        rightLabel.setText("" + chars[3]);
        rightLabel.setAlignment(Align.center);
        bottomLabel.setText("" + chars[4]);
        bottomLabel.setAlignment(Align.center);
        labelTable.layout();

        // Shows the images for index 0, the center, as the starting state; rotationIndex itself
        // changes only in setRotationSelection.
        RESOURCE[] images = currentLayout.getImageLayout(0);

        centerImage.setDrawable((images[0] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[0]))) : null);
        leftImage.setDrawable((images[1] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[1]))) : null);
        topImage.setDrawable((images[2] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[2]))) : null);
        rightImage.setDrawable((images[3] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[3]))) : null);
        bottomImage.setDrawable((images[4] != null) ? new SpriteDrawable(new Sprite((Texture) Assets.fetch(images[4]))) : null);
    }
}
