/*
 * Shows a vertically scrolling list of crossword clues, with one row for each CrosswordDescriptor
 * giving its question id, question text and answer. Rows go into an inner table that the pane
 * wraps. A parallel list keeps the descriptors in row order, so scrollTo can turn a question id
 * into a row index and a row height.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.shared.BackgroundDrawable;
import com.wellevel.crossword.shared.FontManager;

import java.util.ArrayList;

public class AnswerListView extends ScrollPane {

    /**
     * Kept in row order, so scrollTo reads item i as table row i.
     */
    private ArrayList<CrosswordDescriptor> items;
    private Table table;
    private FontManager font;
    /**
     * Read only when a row is built, so a new size affects later addItem calls but not existing
     * rows.
     */
    private int fontSize = CONSTANT.UI_FONTSIZE_DESCRIPTION;

    public AnswerListView(FontManager font) {
        super(null);

        this.font = font;
        this.items = new ArrayList<CrosswordDescriptor>();

        table = new Table();
        table.top();
        table.setTransform(true);

        setWidget(table);
        setScrollingDisabled(true, false);

    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        this.fontSize = size;
    }

    @Override
    public void clearChildren() {
        table.clearChildren();
        items.clear();
    }

    public void addItem(CrosswordDescriptor item) {
        Label indexLabel = font.color(0, 0, 1, 1).size(fontSize).text(Integer.toString(item.question_id)).toLabel();
        indexLabel.setAlignment(Align.right);

        Label questionLabel = font.color(0, 0, 0, 1).size(fontSize).text(item.question).toLabel();
        questionLabel.setWrap(true);

        Label answerLabel = font.color(1, 0, 0, 1).size(fontSize).text(item.answer).toLabel();
        answerLabel.setWrap(true);

        items.add(item);

        table.row();

        Table inner = new Table();
        inner.setBackground(BackgroundDrawable.white());
        // Fixed widths of 60, 460 and 200 keep ids, questions and answers lined up, since each row
        // is a separate table.
        inner.add(indexLabel).right().width(60).pad(10);
        inner.add(questionLabel).left().width(460).pad(10);
        inner.add(answerLabel).left().width(200).pad(10);

        table.add(inner).padBottom(1);
    }

    /**
     * Walks from the last row upward and sums in h the heights of the rows below the match. In the
     * pane's bottom-up coordinates that sum is the matched row's bottom, so the pane-high
     * rectangle ends at the row's top. Example: ten rows of 50 in a 300 pane with target index 7
     * give h = 100 and y = 100 - 300 + 50 = -150, so the top is 150. With no matching id nothing
     * scrolls, and with duplicate ids the last one wins.
     */
    public void scrollTo(int question_id) {
        float h = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            float tableHeight = table.getHeight();
            float paneHeight = this.getHeight();
            if (items.get(i).question_id == question_id) {
                Gdx.app.log("AnswerListView", String.format("Scroll To (I: %d, T: %f, P: %f, A: %f) = %f", items.get(i).question_id, tableHeight, paneHeight, h, (h - paneHeight) + table.getRowHeight(i)));
                scrollTo(0, (h - paneHeight) + table.getRowHeight(i), getWidth(), getHeight());
                break;
            }

            h += table.getRowHeight(i);
        }
    }

    /**
     * Returns a new array, so changing it leaves the list alone.
     */
    public CrosswordDescriptor[] getItems() {
        return items.toArray(new CrosswordDescriptor[0]);
    }
}
