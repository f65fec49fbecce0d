package com.wellevel.crossword.shared;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Horizontal pager: pages sit side by side, each as wide as the pane, and a drag or fling settles
 * on the nearest page.
 */
public class PagedScrollPane extends ScrollPane {
    private Table content;
    private boolean wasMoving = false;

    public PagedScrollPane() {
        super(null);

        content = new Table();
        content.left();
        setWidget(content);
        setScrollingDisabled(false, true);
    }

    public void addPage(Actor page) {
        content.add(page).expandY().fillY();
    }

    public void setContentHeight(float height) {
        for (Cell cell : content.getCells()) {
            cell.height(height);
        }
        content.invalidate();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Once a drag or fling has ended, the view snaps to the page it mostly shows.
        if (isPanning() || isDragging() || isFlinging()) {
            wasMoving = true;
        } else if (wasMoving) {
            wasMoving = false;
            setScrollX(Math.round(getScrollX() / getWidth()) * getWidth());
        }
    }

    @Override
    public void layout() {
        for (Cell cell : content.getCells()) {
            cell.width(getWidth());
        }
        content.invalidate();
        super.layout();
    }
}
