/*
 * Platform contract with a single call that ends the application.
 */
package com.wellevel.crossword.platform;

public interface TerminatorApi {
    public void terminate();
}
