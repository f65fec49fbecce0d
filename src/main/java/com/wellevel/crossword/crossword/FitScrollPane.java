/*
 * Scroll pane that snaps the crossword view to a chosen grid cell and reports cell selection to a
 * FitScrollPaneListener. The panel is wrapped in a padded container so that cells near the edges
 * can still be scrolled into view. fitToGrid stores a target scroll position converted from cell
 * coordinates, and act calls handleFitting every frame to apply it while the screen is not
 * touched. A tap on a cell's table or labels selects that cell. The raiseEvent flag, left by
 * whichever call last set it, decides whether fitToGrid notifies the listener.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class FitScrollPane extends ScrollPane {
    // region Private Members
    private CrosswordPanel crosswordPanel;
    private Vector2 startPos;
    private Vector2 moveToPos;
    private boolean fitting;
    private Table container;
    private int numGridX;
    private int numGridY;
    private float gridSize;
    private FitScrollPaneListener listener;
    private Vector2 currentGrid;
    private boolean raiseEvent;
    // endregion

    // region Constructor
    public FitScrollPane() {
        super(null);
        // Fling and smooth scrolling start off so that fitted positions apply at once; smooth
        // scrolling is switched on after a fit completes.
        this.setFlingTime(0.0f);
        this.setSmoothScrolling(false);
        currentGrid = new Vector2(0, 0);
    }

    // endregion

    // region Public Methods
    @Override
    public void setWidget(Actor widget) {
        if (widget != null) {
            container = new Table();
            container.add(widget);
            // Wide padding lets the pane scroll past the panel's edges; a null widget leaves the
            // current content unchanged.
            container.pad(640, 390, 640, 390);
            super.setWidget(container);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        handleFitting(delta);
    }

    public void setCrosswordPanelEvent(CrosswordPanel panel) {
        crosswordPanel = panel;

        // The column count comes from the first row, so every row is taken to be that long and at
        // least one row must exist.
        final int w = crosswordPanel.innerTables[0].length;
        final int h = crosswordPanel.innerTables.length;

        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                final int selGridX = x;
                final int selGridY = y;
                ClickListener l = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A tap always notifies through selectGrid, and it also sets raiseEvent so
                        // that a later fitToGrid notifies too.
                        raiseEvent = true;
                        selectGrid(selGridX, selGridY);
                    }
                };

                // The cell table must be touchable to receive hits, and its labels share the same
                // listener, so a tap anywhere on the cell selects it.
                crosswordPanel.innerTables[y][x].setTouchable(Touchable.enabled);
                crosswordPanel.innerTables[y][x].addListener(l);
                crosswordPanel.charLabels[y][x].addListener(l);
                crosswordPanel.indexLabels[y][x].addListener(l);
            }
        }
    }

    public void setListener(FitScrollPaneListener listener) {
        this.listener = listener;
    }

    public void setGridCount(int x, int y) {
        this.numGridX = x;
        this.numGridY = y;
    }

    public void setGridSize(float size) {
        // Setting the size switches notifications back on for the next fitToGrid.
        this.raiseEvent = true;
        this.gridSize = size;
    }

    public Vector2 getCurrentGrid() {
        return currentGrid;
    }

    public void selectGrid(int gridX, int gridY) {
        currentGrid = new Vector2(gridX, gridY);

        if (listener != null) {
            listener.gridSelectionChanged((int)currentGrid.x, (int)currentGrid.y);
        }
    }

    public void selectGrid(int gridX, int gridY, boolean raiseEvent) {
        this.raiseEvent = raiseEvent;
        currentGrid = new Vector2(gridX, gridY);

        if (listener != null && raiseEvent) {
            listener.gridSelectionChanged((int)currentGrid.x, (int)currentGrid.y);
        }
    }

    public Vector2 scrollAmountToGrid(float amountX, float amountY) {
        // Example with gridSize 100 and a left pad of 390 (two thirds is 260): amountX 440 gives
        // (440 - 260 + 50) / 100 = 2.3, which is clamped to 0..numGridX-1 and then rounded to
        // column 2.
        float gx = (amountX - container.getPadLeft() * 2 / 3 + (gridSize / 2)) / gridSize;
        float gy = (amountY - container.getPadTop() * 2 / 3 + (gridSize / 2)) / gridSize;

        if (gx < 0) {
            gx = 0;
        } else if (gx > numGridX - 1) {
            gx = numGridX - 1;
        }

        if (gy < 0) {
            gy = 0;
        } else if (gy > numGridY - 1) {
            gy = numGridY - 1;
        }

        return new Vector2(Math.round(gx), Math.round(gy));
    }

    public Vector2 gridToScrollAmount(int gridX, int gridY) {
        // Example with gridSize 100 and a left pad of 390: gridX 2 gives (2 - 1.5) * 100 + 260 =
        // 310.
        float px = (gridX - 1.5f) * gridSize + container.getPadLeft() * 2/3;
        float py = (gridY - 1) * gridSize + container.getPadTop() * 2/3;

        return new Vector2(px, py);
    }

    public void fitToGrid(int gridX, int gridY) {
        currentGrid = new Vector2(gridX, gridY);

        Vector2 pos = gridToScrollAmount(gridX, gridY);
        Gdx.app.log("FitScrollPane", String.format("Fitting to %d:%d (%f, %f)", gridX, gridY, pos.x, pos.y));

        moveToPos = pos;
        startPos = null;
        // handleFitting picks up the target on the next frame.
        fitting = true;

        if (listener != null && raiseEvent) {
            listener.gridSelectionChanged((int)currentGrid.x, (int)currentGrid.y);
        }
    }
    // endregion

    // region Private Methods
    private void handleFitting(float delta) {
        if (Gdx.input.isTouched()) {
            startPos = null;
        }

        // The snap waits while the screen is touched. It is then reapplied every frame until both
        // axes equal the target, held within the scroll limits as setScrollX and setScrollY hold it.
        if (fitting && !Gdx.input.isTouched()) {
            if (getScrollX() == MathUtils.clamp(moveToPos.x, 0, getMaxX())
                    && getScrollY() == MathUtils.clamp(moveToPos.y, 0, getMaxY())) {
                this.fitting = false;
                // Smooth scrolling is switched on once the target is reached and stays on for
                // later fits.
                this.setSmoothScrolling(true);
            } else {
                this.setScrollX(moveToPos.x);
                this.setScrollY(moveToPos.y);
            }
        }
    }
    // endregion
}
