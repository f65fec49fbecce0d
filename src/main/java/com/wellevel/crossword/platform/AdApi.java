/*
 * Platform contract that reports the ad height and shows or hides ads.
 */
package com.wellevel.crossword.platform;

public interface AdApi {
	public int getAdHeight();
	public void show();
	public void hide();
}
