package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.shared.FontManager;

/**
 * クロスワード画面
 */
public class CrosswordScreen extends ScreenAdapter {
    private CrosswordStage stage;

    public CrosswordScreen(Quiz quiz) {
        CrosswordDescriptor[] descriptors = quiz.getDescriptors();

        // The clue panel and the clue list draw with this font, built from the quiz's clues.
        StringBuilder questions = new StringBuilder();
        for (CrosswordDescriptor item : descriptors) {
            questions.append(item.question);
        }
        FontManager.optimize(CONSTANT.OPTIMIZE_CROSSWORD_DESCRIPTION,
                FontManager.generateOptimizableText(questions.toString()), CONSTANT.UI_FONTSIZE_DESCRIPTION);

        CrosswordData data = new CrosswordData();
        data.initialize(descriptors, quiz.getAnswers());

        stage = new CrosswordStage(language(descriptors));
        CrosswordController controller = new CrosswordController();
        controller.bindStage(stage);
        controller.loadData(quiz, data);
    }

    /**
     * "Neutral" picks the Latin keypad when every answer letter is a full-width Latin letter, as
     * the Latin keymaps hold, and the kana keypad otherwise.
     */
    private static String language(CrosswordDescriptor[] descriptors) {
        if (!CONSTANT.INPUT_LANGUAGE.equals("Neutral")) {
            return CONSTANT.INPUT_LANGUAGE;
        }
        for (CrosswordDescriptor item : descriptors) {
            if (!item.answer.matches("[Ａ-Ｚ]*")) {
                return "Japanese";
            }
        }
        return "English";
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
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
