/*
 * Builds a square crossword grid from quiz descriptors and holds three per-cell layers: mask marks
 * the cells, corrects holds the solution letters, and chars holds the typed letters. initialize
 * must run first. It sizes the grid, fills the lookup maps and layers in createMap, blanks chars,
 * and then writes the saved answers into chars. Each word is read or written through an
 * InputField, which is a view onto the chars array that existed when the field was made.
 * getAnswers reads each word back and compares it with its descriptor's answer.
 */
package com.wellevel.crossword.crossword;

import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CrosswordData {
  /**
   * Indices into position pairs. DIRECTION_HORIZONTAL and DIRECTION_VERTICAL share these values,
   * so a direction also indexes the axis it runs along.
   */
  public static final int X = 0;
  public static final int Y = 1;

  public static final int MASK_BLANK = 0;
  public static final int MASK_NONE = -1;
  /**
   * Identity, so the mask of a start cell is its question ID itself. A question ID of 0 would read
   * as MASK_BLANK here and as "no word" in getIndex.
   */
  public static int MASK_INDEX(int i) {
    return i;
  }

  public static final int DIRECTION_HORIZONTAL = 0;
  public static final int DIRECTION_VERTICAL = 1;

  // Stores quiz properties.
  public Answer answers[];                        // Answers of the quizzes.
  public CrosswordDescriptor descriptors[];         // Quiz descriptors.

  // Answer masks that is offset of Quiz position.
  // '-1' means not defining answers.
  // '0' means no inputs
  // others means question IDs.
  public int mask[][];

  // Character maps of the input characters and the correct characters.
  public char chars[][];
  public char corrects[][];

  public int width;
  public int height;

  /**
   * Indexed [y][x][direction]. Slot X holds the ID of the horizontal word covering the cell, slot
   * Y the ID of the vertical one, and 0 means no word in that direction.
   */
  private int cellMap[][][];

  // Map to convert quiz IDs to array informations (Like array's x position and y position).
  private Map<Integer, CrosswordDescriptor[]> descriptorMap;

  // Quiz indices to identify quiz.
  private Map<Integer, int[]> indices;

  /**
   * Sizes the grid from the cell just past the end of each answer. A horizontal 4-letter answer at
   * x=3, y=5 covers cells 3..6 and makes the width at least 7 and the height at least 6. With no
   * descriptors the grid is 0 by 0.
   */
  public void initialize(CrosswordDescriptor[] descriptors, Answer[] answers) {
    int w = 0;
    int h = 0;
    for (CrosswordDescriptor item : descriptors) {
      int px = item.position_x;
      int py = item.position_y;
      if (item.direction == DIRECTION_HORIZONTAL) {
        px += item.answer.length();
        py++;
      } else {
        py += item.answer.length();
        px++;
      }
      if (px > w) w = px;
      if (py > h) h = py;
    }

    // The grid is always square.
    if (w > h) h = w;
    if (w < h) w = h;
    width = w;
    height = h;

    // All grids are indexed [y][x].
    mask = new int[height][width];
    chars = new char[height][width];
    corrects = new char[height][width];

    // The descriptors must be stored before createMap, because createMap walks them.
    this.descriptors = descriptors;
    this.answers = answers;

    cellMap = new int[height][width][2];
    descriptorMap = new HashMap<>();
    indices = new HashMap<>();

    createMap();
    clearChars();

    // Each answer's question ID and direction must match a descriptor, or the lookup in has fails.
    // Its text must be at least as long as the word.
    loadAnswers(answers);
  }

  /**
   * Copies each answer's letters into chars through a field. Letters that fall outside the grid
   * are dropped by setChar.
   */
  public void loadAnswers(Answer[] answers) {
    this.answers = answers;
    for (Answer answer : answers) {
      InputField field = getField(answer.question_id, answer.direction);
      for (int j = 0; j < field.getLength(); j++) {
        field.setChar(j, answer.answer.charAt(j));
      }
    }
  }

  /**
   * Rebuilds one Answer per descriptor from the typed letters and replaces the stored answers. An
   * untouched cell reads as ' ', so a 3-letter word with only "A" typed reads "A  " and is not
   * correct.
   */
  public Answer[] getAnswers() {
    ArrayList<Answer> answersList = new ArrayList<>();
    for (CrosswordDescriptor descriptor : descriptors) {
      Answer ans = new Answer();
      InputField field = getField(descriptor.question_id, descriptor.direction);
      ans.level = descriptor.level;
      ans.group = descriptor.group;
      ans.quiz = descriptor.quiz;
      ans.direction = descriptor.direction;
      ans.question_id = descriptor.question_id;
      ans.answer = field.getText();
      ans.correct = descriptor.answer.equals(ans.answer);
      answersList.add(ans);
    }
    answers = answersList.toArray(new Answer[]{});
    return answers;
  }

  public void clearChars() {
    // This is a new array, so fields made earlier still point at the old one.
    chars = new char[height][width];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        chars[y][x] = ' ';
      }
    }
  }

  public boolean has(int question_id, int direction) {
    // An unknown question ID makes get return null, and the index then throws.
    return descriptorMap.get(question_id)[direction] != null;
  }

  public int getLength(int question_id, int direction) {
    int length = 0;
    if (descriptorMap.get(question_id)[direction] != null) {
      String ans = descriptorMap.get(question_id)[direction].answer;
      length = ans.length();
    }
    return length;
  }


  /**
   * Returns the start cell {x, y} of the question. Both directions of one ID share this entry, and
   * a later descriptor overwrites an earlier one.
   */
  public int[] getIndexPosition(int i) {
    return indices.get(i);
  }

  public int[] getIndex(int x, int y) {
    int[] pos = new int[2];
    pos[Y] = cellMap[y][x][Y];
    pos[X] = cellMap[y][x][X];
    // A cell with no word in either direction gives null rather than {0, 0}.
    if (pos[Y] == 0 && pos[X] == 0) pos = null;
    return pos;
  }

  /**
   * Gives the distance from each covering word's start. Example: vertical question 4 starts at
   * (2,1), so cell (2,3) gives offset[Y] = 3 - 1 = 2, and offset[X] stays 0 when no horizontal
   * word covers the cell.
   */
  public int[] getOffset(int x, int y) {
    int[] offset = new int[2];
    int[] index = getIndex(x, y);
    if (index == null) {
      offset = null;
    } else {
      if (index[Y] > 0) {
        int[] pos = getIndexPosition(index[Y]);
        offset[Y] = y - pos[Y];
      }
      if (index[X] > 0) {
        int[] pos = getIndexPosition(index[X]);
        offset[X] = x - pos[X];
      }
    }
    return offset;
  }

  public CrosswordDescriptor getDescriptor(int question_id, int direction) {
    return descriptorMap.get(question_id)[direction];
  }

  /**
   * The field starts at the question's start cell and is as long as its answer. It shares chars,
   * so writes to it show in the grid.
   */
  public InputField getField(int question_id, int direction) {
    if (has(question_id, direction)) {
      int[] pos = getIndexPosition(question_id);
      return new CrosswordDataInputField(this.chars, pos[X], pos[Y], getLength(question_id, direction), direction);
    }
    return null;
  }

  /**
   * Calls func for every cell of the given question in the given direction.
   */
  public void each(int question_id, int direction, Each func) {
    // Uses the start position from indices, so the indices entry must exist before this is called.
    int[] pos = getIndexPosition(question_id);
    for (int i = 0; i < getLength(question_id, direction); i++) {
      // DIRECTION_VERTICAL equals Y, so vertical words step down the rows.
      if (direction == Y) {
        func.apply(pos[X], pos[Y] + i);
      } else {
        func.apply(pos[X] + i, pos[Y]);
      }
    }
  }

  private void createMap() {
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Every cell starts as MASK_NONE, and only cells that a word walks over become answer
        // cells.
        mask[y][x] = MASK_NONE;
      }
    }
    for (final CrosswordDescriptor item : descriptors) {
      CrosswordDescriptor[] data;
      if (descriptorMap.get(item.question_id) != null) {
        data = descriptorMap.get(item.question_id);
      } else {
        // One two-slot array per question ID, indexed by direction, so the across and down words
        // of a number share it.
        data = new CrosswordDescriptor[2];
      }
      data[item.direction] = item;

      descriptorMap.put(item.question_id, data);
      indices.put(item.question_id, new int[]{item.position_x, item.position_y});
      each(item.question_id, item.direction, new Each() {
        // Counts the letters in step with the cells that each visits.
        int it = 0;

        @Override
        public void apply(int x, int y) {
          // Only MASK_NONE is replaced, so a crossing word never overwrites a start number set
          // earlier.
          if (mask[y][x] == MASK_NONE) {
            mask[y][x] = MASK_BLANK;
          }
          if (item.answer != null && item.answer.length() > it) {
            corrects[y][x] = item.answer.charAt(it);
          }
          it++;
          cellMap[y][x][item.direction] = item.question_id;
        }
      });
      // Set after the walk, so the start cell shows the question ID instead of the MASK_BLANK set
      // just above.
      mask[item.position_y][item.position_x] = MASK_INDEX(item.question_id);
    }
  }

  interface Each {
    void apply(int x, int y);
  }

  /**
   * Reads outside the grid return '\0', and writes outside the grid are ignored.
   */
  class CrosswordDataInputField implements InputField {
    private int x;
    private int y;
    private int direction;
    private int length;
    private char[][] chars;

    public CrosswordDataInputField(char[][] chars, int x, int y, int length, int direction) {
      this.chars = chars;
      this.x = x;
      this.y = y;
      this.length = length;
      this.direction = direction;
    }

    @Override
    public int getLength() {
      return length;
    }

    @Override
    public char getChar(int index) {
      char c = '\0';
      if (direction == DIRECTION_VERTICAL) {
        if (chars.length > y + index && chars[y + index].length > x)
          c = chars[y + index][x];
      } else {
        if (chars.length > y && chars[y].length > x + index)
          c = chars[y][x + index];
      }
      return c;
    }

    @Override
    public void setChar(int index, char c) {
      if (direction == DIRECTION_VERTICAL) {
        if (chars.length > y + index && chars[y + index].length > x) {
          chars[y + index][x] = c;
        }
      } else {
        if (chars.length > y && chars[y].length > x + index) {
          chars[y][x + index] = c;
        }
      }
    }

    @Override
    public String getText() {
      // Uses libGDX's StringBuilder.
      com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
      for (int i = 0; i < length; i++) {
        sb.append(getChar(i));
      }
      return sb.toString();
    }
  }
}
