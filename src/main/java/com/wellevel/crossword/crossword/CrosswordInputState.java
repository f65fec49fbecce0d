/*
 * Turns key presses into characters from a key table. map[index] is one key's list of strings,
 * rotation picks the string and specialRotation picks a character within it. In button mode,
 * repeated taps on the same key cycle through its strings, and a different key first moves forward
 * a cell. In the other mode, rotation comes straight from the caller. previousMotion records the
 * last action and decides when forward is fired before the next character is sent.
 */
package com.wellevel.crossword.crossword;

public class CrosswordInputState {
  public String[][] map;

  public static final int FUNCTION_BACK = 1;
  public static final int FUNCTION_FORWARD = 2;
  public static final int FUNCTION_EVAL = 3;
  public static final int FUNCTION_CLEAR = 4;
  public static final int FUNCTION_SETTINGS = 5;

  public static final int MODE_BUTTON = 0;
  public static final int MODE_KEYBOARD = 1;
  /**
   * This has the same value as MODE_KEYBOARD, so both take the non-button branches.
   */
  public static final int MODE_FLICK = 1;

  public static final int MOTION_NONE = 0;
  public static final int MOTION_INPUT = 1;
  public static final int MOTION_SPECIAL_INPUT = 2;
  public static final int MOTION_MOVE = 3;

  public int mode = MODE_BUTTON;

  public int index;
  public int rotation;
  public int specialRotation;

  public int nextMotion;
  public int previousMotion;

  public CrosswordInputListener listener;

  public CrosswordInputState(String[][] map) {
    // index and rotation of -1 mean no key is selected yet.
    reset();
    this.map = map;
  }

  public void setListener(CrosswordInputListener listener) {
    this.listener = listener;
  }

  /**
   * Button mode steps to the next character of the current string, and the other mode takes the
   * given value with 0 treated as 1. Example: with a 2-character string at specialRotation 1, a
   * button press gives 2, 2 + 1 > 2, so it wraps to 0.
   */
  public void handleSpecialRotation(int specialRotation) {
    nextMotion = MOTION_SPECIAL_INPUT;
    if (index >= 0) {
      if (mode == MODE_BUTTON) {
        this.specialRotation++;
      } else {
        this.specialRotation = specialRotation == 0 ? 1 : specialRotation;
      }
      String selChars = map[index][rotation];
      if (this.specialRotation + 1 > selChars.length()) {
        this.specialRotation = 0;
      }
      if (listener != null) listener.input(getCharacter());
      previousMotion = MOTION_SPECIAL_INPUT;
    }
  }

  /**
   * Example in button mode: the first tap on key 3 gives rotation 0, and a second tap gives
   * rotation 1, or 0 if map[3] has one string. A later tap on key 5 fires forward and then
   * rotation 0.
   */
  public void handleInput(int index, int rotation) {
    nextMotion = MOTION_INPUT;
    specialRotation = 0;
    if (mode == MODE_BUTTON) {
      if (previousMotion == MOTION_SPECIAL_INPUT) {
        if (listener != null) listener.forward();
        this.rotation = 0;
      } else if (previousMotion == MOTION_INPUT) {
        if (this.index == index || this.index < 0) {
          this.rotation++;
        } else {
          if (listener != null) listener.forward();
          this.rotation = 0;
        }
      } else {
        this.rotation = 0;
      }
      this.index = index;
      String[] selRow = map[index];
      if (selRow.length <= this.rotation) {
        this.rotation = 0;
      }
    } else {
      if (this.index >= 0 && (previousMotion == MOTION_INPUT || previousMotion == MOTION_SPECIAL_INPUT)) {
        if (listener != null) listener.forward();
      }
      this.rotation = rotation;
      this.index = index;
    }
    if (listener != null) listener.input(getCharacter());
    previousMotion = MOTION_INPUT;
  }

  /**
   * Selects the first place in map where c appears. If c is not found, index and rotation become
   * -1, and getCharacter cannot be used until a key is pressed.
   */
  public void setChar(char c) {
    if (map != null) {
      for (int i = 0; i < map.length; i++) {
        for (int k = 0; k < map[i].length; k++) {
          for (int l = 0; l < map[i][k].length(); l++) {
            if (map[i][k].charAt(l) == c) {
              index = i;
              rotation = k;
              specialRotation = l;
              return;
            }
          }
        }
      }
      index = -1;
      rotation = -1;
      specialRotation = 0;
    }
  }

  public void reset() {
    index = -1;
    rotation = -1;
    specialRotation = 0;
    previousMotion = MOTION_NONE;
    nextMotion = MOTION_NONE;
  }

  public void handleFunctionKeys(int type) {
    // Resetting means the next key press starts a new character instead of cycling the last one.
    reset();
    nextMotion = MOTION_MOVE;
    switch (type) {
      case FUNCTION_BACK:
        if (listener != null) listener.back();
        break;
      case FUNCTION_FORWARD:
        if (listener != null) listener.forward();
        break;
      case FUNCTION_EVAL:
        if (listener != null) listener.eval();
        break;
      case FUNCTION_CLEAR:
        if (listener != null) listener.clear();
        break;
      case FUNCTION_SETTINGS:
        if (listener != null) listener.settings();
        break;
    }
    previousMotion = MOTION_MOVE;
  }

  public char getCharacter() {
    // index and rotation must both be 0 or more.
    return map[index][rotation].charAt(specialRotation);
  }
}
