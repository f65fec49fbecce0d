/*
 * Asks the player to confirm clearing every entered character, in a titled dialog with a No button
 * and a Yes button. Button order fixes the result codes: index 0 is No (RESULT_NO) and index 1 is
 * Yes (RESULT_YES). The show, click and close hooks here do nothing, so the outcome is handled by
 * the listener set on the dialog.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellevel.crossword.shared.Dialog;
import com.wellevel.crossword.shared.FontManager;

public class ClearDialog extends Dialog {

    public static final int RESULT_YES = 1;
    public static final int RESULT_NO = 0;

    public ClearDialog(Stage parentStage, FontManager fontManager) {
        super(parentStage, fontManager);
    }

    @Override
    protected Style style() {
        Style style = new Style();
        style.hasTitle = true;
        style.titleText = "確認";
        style.buttons = new String[]{"いいえ", "はい"};

        return style;
    }

    @Override
    protected Actor innerLayout() {

        Table table = new Table();

        Label label = getFontManager().color(0, 0, 0, 1).size(28).text("全入力をクリアしてもよろしいですか？").toLabel();

        table.row();
        table.add(label).width(300);

        return table;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onClick(int selectedId) {
    }

    @Override
    protected void onClose() {

    }
}
