/*
 * Vertically scrolling list of tappable rows. addItem turns each value into a cell: a String
 * becomes a wrapped label, a Drawable becomes an image, and null becomes an empty cell, sized and
 * aligned by the arrays from setColumnLayout. Each row sits in its own white-backed table.
 * Touching a row shrinks and darkens it, releasing restores it, and a click calls the row's
 * ItemSelectListener with the number of items added up to and including that row. setColumnLayout
 * and, where needed, setFontSize must come before addItem, and layout keeps each row's origin
 * centered so the shrink happens toward the middle.
 */
package com.wellevel.crossword.quizselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.shared.BackgroundDrawable;
import com.wellevel.crossword.shared.FontManager;

public class SelectListView extends ScrollPane {
    /**
     * Holds the values from each addItem call, in call order, alongside rowTables.
     */
    private Array<Object[]> items;
    private Array<Table> rowTables;
    /**
     * Per-column width and alignment, indexed by a value's position in the addItem arguments.
     */
    private int[] width;
    private int[] aligns;
    private int fontSize = 64;
    private Table table;
    private SpriteDrawable bg;

    private FontManager font;
    /**
     * Touch feedback: a touched row scales to 80% and tints to half brightness over 0.25 seconds.
     */
    private float touchedScale = 0.8f;
    private float maskColor = 0.5f;
    private float duration = 0.25f;

    public SelectListView(FontManager font) {
        super(null);

        this.font = font;
        this.items = new Array<>();
        this.rowTables = new Array<>();
        this.table = new Table();
        this.bg    = BackgroundDrawable.white();

        // Must run after super(null), which leaves the pane with no widget until setWidget is
        // called.
        table.setTransform(true);
        setWidget(table);
        table.top();

        // Horizontal scrolling is disabled and vertical scrolling is enabled.
        setScrollingDisabled(true, false);
    }

    public void setColumnLayout(int[] widthList, int[] alignList) {
        // The arrays are cloned, so later edits to the caller's arrays do not change the layout.
        width = widthList.clone();
        aligns = alignList.clone();
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        fontSize = size;
    }

    @Override
    public void clearChildren() {
        // Only the inner row table is emptied here, ready for the caller to add rows again.
        table.clearChildren();
    }

    public void addItem(final ItemSelectListener listener, Object...item) {
        items.add(item);
        // Read after the add, so the first row added gets 1.
        final int index = items.size;

        final Table rowTable = new Table();
        for(int i=0; i<item.length; ++i) {
            Actor ui = null;
            if(item[i] != null) {
                // Only an exact String becomes a label. A non-null value that is neither a String
                // nor a Drawable adds no cell, so the later values slide one column left.
                if (item[i].getClass().equals(String.class)) {
                    final String text = (String) item[i];
                    Label label = font.color(0, 0, 0, 1).size(fontSize).text(text).toLabel();
                    label.setWrap(true);
                    label.setAlignment(aligns[i]);
                    ui = label;
                    rowTable.add(ui).width(width[i]).align(aligns[i]).pad(20, 0, 20, 0);
                } else if (Drawable.class.isInstance(item[i])) {
                    final Drawable drawable = (Drawable) item[i];
                    Image image = new Image();
                    image.setDrawable(drawable);
                    image.setWidth(width[i]);
                    image.setScaling(Scaling.fill);
                    image.setAlign(aligns[i]);
                    ui = image;
                    // An image cell is 10 narrower than its column and padded by 10 on every side;
                    // the 100-wide mark column gives a 90-wide image.
                    rowTable.add(ui).width(width[i] - 10).align(aligns[i]).pad(10);
                }
            }
            else {
                // A null value still adds an empty cell of the column's width, so later columns
                // stay aligned.
                rowTable.add(ui).width(width[i]).align(aligns[i]);
            }
        }

        rowTable.pad(0, 20, 0, 20);
        // Transform must be on for the scaleTo actions below to affect how this row and its
        // children are drawn.
        rowTable.setTransform(true);
        rowTable.setBackground(bg);

        rowTables.add(rowTable);

        table.row().center();
        // One unit of bottom padding leaves a thin gap between rows.
        table.add(rowTable).center().padBottom(1);

        rowTable.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                rowTable.addAction(Actions.parallel(
                        Actions.scaleTo(touchedScale, touchedScale, duration),
                        Actions.color(new Color(maskColor, maskColor, maskColor, 1), duration)));
                // Returning ClickListener's result keeps touchUp and clicked flowing to this
                // listener.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rowTable.addAction(Actions.parallel(
                        Actions.scaleTo(1, 1, duration),
                        Actions.color(new Color(1, 1, 1, 1), duration)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With a null listener the row still animates but does nothing on click.
                if(listener != null) {
                    listener.itemSelect(index);
                }
            }
        });
    }

    /**
     * Both getters return the live arrays rather than copies.
     */
    public Array<Object[]> getItems() {
        return items;
    }

    public Array<Table> getItemViews() {
        return rowTables;
    }

    @Override
    public void layout() {
        super.layout();

        // Origins are reset after every layout because rows get their final size only then, and
        // Align.center is computed from the current size.
        for(Table table : rowTables) {
            table.setOrigin(Align.center);
        }
    }
}
