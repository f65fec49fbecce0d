/*
 * Callbacks that the input state fires for moving, clearing, settings, evaluation and typed
 * characters.
 */
package com.wellevel.crossword.crossword;

public interface CrosswordInputListener {
  void back();
  void forward();
  void clear();
  void settings();
  void eval();
  void input(char c);
}
