/*
 * Receives the column and row of the grid cell that FitScrollPane has selected.
 */
package com.wellevel.crossword.crossword;

public interface FitScrollPaneListener {
    void gridSelectionChanged(int currentX, int currentY);
}
