/*
 * Platform contract for sharing the app, given its name.
 */
package com.wellevel.crossword.platform;

public interface ShareApi {
	public void shareApp(String appName);
}
