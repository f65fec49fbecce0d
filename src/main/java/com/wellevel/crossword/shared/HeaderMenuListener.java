/*
 * Adapter with empty back and caption handlers, so subclasses override only the ones they need.
 */
package com.wellevel.crossword.shared;

public class HeaderMenuListener {
    public void back() {}

    public void captionClick() {}
}
