/*
 * Receives the keymap row and chosen cell when a RotationKey drag ends.
 */
package com.wellevel.crossword.crossword;

public interface RotationKeyListener {
    public void released(int index, int rotationIndex);
}
