/*
 * Callback told the index of the dialog button that was clicked.
 */
package com.wellevel.crossword.shared;

public interface DialogListener {
    void clicked(int buttonIndex);
}
