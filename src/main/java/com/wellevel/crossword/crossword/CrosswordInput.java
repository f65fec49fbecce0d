/*
 * Abstract scene2d group for the on-screen input area. Subclasses supply the input state, the
 * keyboard table and the rotation key, and set the input mode.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellevel.crossword.shared.FontManager;

public abstract class CrosswordInput extends Group {
  public CrosswordInputState state;
  public Table keyboard;
  public RotationKey rotationKey;

  /**
   * The font is accepted but not kept here.
   */
  public CrosswordInput(FontManager font) {

  }

  abstract public void setInputMode(int mode);

  public void setListener(CrosswordInputListener listener) {
    if (state != null) {
      state.setListener(listener);
    }
  }

  public void reset() {
    // Unlike setListener, this assumes state has been set.
    state.reset();
  }
}
