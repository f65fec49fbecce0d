/*
 * Shows the answer lists for a group. The constructor gathers the question and answer text of
 * every descriptor in the group's level and group, and prepares the description font for those
 * characters. It then builds the stage from the group's quizzes. show routes input to the stage
 * and catches the back key, render clears to black then draws and advances the stage, resize
 * updates its viewport and dispose releases it.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.shared.FontManager;

/**
 * 解答一覧画面
 */
public class CorrectAnswerScreen extends ScreenAdapter {
    private CorrectAnswerStage stage;

    public CorrectAnswerScreen(Group group) {
        // The answer lists draw clues and answers with this font, built from the whole group.
        StringBuilder texts = new StringBuilder();
        for (CrosswordDescriptor item : CrosswordDescriptorTable.getDescriptors(group.level, group.group)) {
            texts.append(item.question);
            texts.append(item.answer);
        }
        FontManager.optimize(CONSTANT.OPTIMIZE_CROSSWORD_DESCRIPTION,
                FontManager.generateOptimizableText(texts.toString()), CONSTANT.UI_FONTSIZE_DESCRIPTION);

        stage = new CorrectAnswerStage(group.getQuizzes());
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        // Catching BACK stops Android from leaving the app on that key; the key event still
        // reaches the input processor set above.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Drawn before acting, so a screen change made while acting never draws a disposed stage.
        stage.draw();
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
