/*
 * Scoring screen for a finished quiz. It hands the quiz and the filled grid data to its stage and
 * routes input and the caught back key to that stage. Each frame it clears to black before drawing
 * and advancing the stage, and it frees the stage on dispose.
 */
package com.wellevel.crossword.eval;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.wellevel.crossword.crossword.CrosswordData;
import com.wellevel.crossword.model.Quiz;

/**
 * 採点画面
 */
public class EvalScreen extends ScreenAdapter {
    private EvalStage stage;

    public EvalScreen(Quiz quiz, CrosswordData data) {
        stage = new EvalStage(quiz, data);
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
        // Keeps the stage's viewport matched to the new window size; without it drawing and touch
        // mapping would use the old size.
        stage.getViewport().update(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
