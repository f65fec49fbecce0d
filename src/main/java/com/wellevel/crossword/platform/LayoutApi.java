/*
 * Platform contract with one boolean layout query, hasLINEButton.
 */
package com.wellevel.crossword.platform;

public interface LayoutApi {
	public boolean hasLINEButton();
}
