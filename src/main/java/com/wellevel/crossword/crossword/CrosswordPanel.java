/*
 * Draws the grid as a table of cells, each an inner table with a number label above a letter
 * label, coloured by the data's mask. initialize needs CrosswordData already initialized.
 * updateCrosswordData copies typed letters into the labels and colours wrong ones red.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.shared.BackgroundDrawable;
import com.wellevel.crossword.shared.FontManager;

public class CrosswordPanel extends Table {
  public CrosswordData data;
  public Table[][] innerTables;
  public Label[][] indexLabels;
  public Label[][] charLabels;

  private FontManager fontManager;

  public CrosswordPanel(FontManager fontManager) {
    this.fontManager = fontManager;
  }

  public void initialize(CrosswordData data) {
    this.data = data;
    initializeLayout(data.width, data.height);
  }

  private void initializeLayout(int w, int h) {
    indexLabels = new Label[h][w];
    charLabels = new Label[h][w];
    innerTables = new Table[h][w];
    setBackground(BackgroundDrawable.color(CONSTANT.COLOR_CROSSWORD_BORDER));

    // Each cell gets 2 units of padding on the right and bottom, plus the left on the first column
    // and the top on the first row. This leaves the border colour showing as 2-unit lines.
    defaults().size(120);
    Cell cell;
    for (int y = 0; y < h; y++) {
      row();
      for (int x = 0; x < w; x++) {
        Table inner = new Table();
        Label numLabel = fontManager.color(0, 0, 0, 1f).size(CONSTANT.UI_FONTSIZE_CROSSWORD_NUMBER).toLabel(" ");
        Label wordLabel = fontManager.color(0, 0, 0, 1f).size(CONSTANT.UI_FONTSIZE_CROSSWORD).toLabel(" ");

        inner.setBackground(BackgroundDrawable.white());
        inner.row();
        inner.add(numLabel).expandX().padLeft(2).left();
        inner.row();
        inner.add(wordLabel).center();

        cell = add(inner).fill().pad(0, 0, 2, 2);
        if (x == 0) {
          cell.padLeft(2);
        }
        if (y == 0) {
          cell.padTop(2);
        }
        int mask = data.mask[y][x];
        switch (mask) {
          case CrosswordData.MASK_NONE:
            inner.setBackground(BackgroundDrawable.color(CONSTANT.COLOR_CROSSWORD_MASK_NONE));
            break;
          case CrosswordData.MASK_BLANK:
            break;
          default:
            // A start cell shows its question ID as the number.
            numLabel.setText(Integer.toString(mask));
            break;
        }
        innerTables[y][x] = inner;
        indexLabels[y][x] = numLabel;
        charLabels[y][x] = wordLabel;
      }
    }
  }

  public void clearColor() {
    for (int y = 0; y < data.height; y++) {
      for (int x = 0; x < data.width; x++) {
        innerTables[y][x].setColor(1, 1, 1, 1);
        charLabels[y][x].setColor(0, 0, 0, 1);
      }
    }
  }

  public void setFontColor(int gx, int gy, Color color) {
    // Only answer cells (mask 0 or more) change colour.
    if (data.mask[gy][gx] >= 0) {
      charLabels[gy][gx].setColor(color);
    }
  }

  public void setColor(int gx, int gy, Color color) {
    if (data.mask[gy][gx] >= 0) {
      innerTables[gy][gx].setColor(color);
    }
  }

  public void updateCrosswordData() {
    for (int y = 0; y < data.height; y++) {
      for (int x = 0; x < data.width; x++) {
        int mask = data.mask[y][x];
        if (mask >= 0) {
          // Takes exactly one character from the row.
          String s = new String(data.chars[y], x, 1);
          charLabels[y][x].setText(s);
          // Untouched cells hold ' ', which differs from the correct letter, so they are coloured
          // red even though they show blank.
          if (data.corrects[y][x] == data.chars[y][x]) {
            setFontColor(x, y, new Color(0, 0, 0, 1));
          } else {
            setFontColor(x, y, new Color(0.8f, 0, 0, 1));
          }
        }
      }
    }
  }
}
