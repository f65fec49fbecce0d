package com.wellevel.crossword.crossword;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellevel.crossword.constants.CONSTANT;

/**
 * Scroll pane that pads a CrosswordPanel so it can be scrolled past its edges, then opens at an
 * offset.
 */
public class FillScrollPane extends ScrollPane {
    // region Private Members
    private Table innerTable;
    // endregion

    // region Constructor
    public FillScrollPane() {
        super(null);
        // A short fling time, so flicks stop quickly.
        this.setFlingTime(0.1f);
    }
    // endregion

    // region Public Methods

    public void setWidget(CrosswordPanel widget) {
        if (widget != null) {
            innerTable = new Table();
            float width = widget.getPrefWidth();
            float height = widget.getPrefHeight();
            float pW = 0;
            // Horizontal padding is the shortfall from 780 on each side. For example, a 600-wide
            // panel gets 180 left and right, for 960 in total.
            if (CONSTANT.LOGICAL_WIDTH > width) {
                pW = CONSTANT.LOGICAL_WIDTH - width;
            }
            float pH = 0;
            if (getHeight() > height) {
                pH = getHeight() - height;
            }
            innerTable.row();
            innerTable.add(widget);
            innerTable.pad(pH, pW, pH, pW);
            super.setWidget(innerTable);
        } else {
            super.setWidget(null);
        }

        // Runs on the next act, after the new widget has been laid out, so the scroll limits
        // include the padding.
        this.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                // Smooth scrolling is turned off so the initial offset is applied at once, then
                // turned back on. With no panel set yet there is no offset to apply.
                if (innerTable == null) {
                    return;
                }
                FillScrollPane.this.setSmoothScrolling(false);
                FillScrollPane.this.setScrollX(innerTable.getPadLeft() / 2);
                FillScrollPane.this.setScrollY(innerTable.getPadTop());
                FillScrollPane.this.setSmoothScrolling(true);
            }
        }));
    }
    // endregion
}
