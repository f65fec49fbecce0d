/*
 * Yes/no confirmation dialog asking whether the scoring should be cleared. It supplies a title,
 * two buttons and a one-line body to the shared Dialog base, and QuizSelectStage reacts to the
 * chosen button through a DialogListener. RESULT_NO and RESULT_YES equal the positions of the no
 * and yes labels in the buttons array, so the two must stay in step.
 */
package com.wellevel.crossword.quizselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellevel.crossword.shared.Dialog;
import com.wellevel.crossword.shared.FontManager;

public class ClearDialog extends Dialog {
    static public final int RESULT_NO = 0;
    static public final int RESULT_YES = 1;

    public ClearDialog(Stage stage, FontManager font) {
        super(stage, font);
    }

    protected Style style() {
        Style style = new Style();
        style.hasTitle = true;
        style.titleText = "確認";
        // The labels read no then yes, at indices 0 and 1, matching RESULT_NO and RESULT_YES.
        style.buttons = new String[] {"いいえ", "はい"};
        return style;
    }

    protected Actor innerLayout() {
        Table table = new Table();;
        Label label = getFontManager().color(0, 0, 0, 1).size(28).text("採点をクリアしてもよろしいですか？").toLabel();
        table.row();
        table.add(label).width(300);

        return table;
    }

    /**
     * The hooks below are empty because the whole reaction to a choice lives in the listener that
     * QuizSelectStage sets.
     */
    protected void onShow() {
        // nothing to do
    }

    protected void onClick(int which) {
        // nothing to do
    }

    protected void onClose() {
        // nothing to do
    }
}
