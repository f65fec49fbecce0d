/*
 * Stage for the evaluation step: it shows the evaluation background, fits the logical screen size
 * into a viewport that also receives the ad height, and after one second copies the crossword's
 * answers into the quiz and pops the screen manager's top screen. The timed action runs only while
 * the stage is acted, so its owner must keep calling act for the step to finish.
 */
package com.wellevel.crossword.eval;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.crossword.CrosswordData;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.CustomScalingViewport;

public class EvalStage extends Stage {
    public Quiz quiz;
    public CrosswordData data;
    public EvalBackground bg;

    public EvalStage(Quiz quiz, CrosswordData data){
        this.quiz = quiz;
        this.data = data;
        initializeLayouts();
        initializeEvents();
    }

    @Override
    public void dispose(){
        super.dispose();
    }

    private void initializeLayouts(){
        bg = new EvalBackground();
        bg.setFillParent(true);
        addActor(bg);

        // The ad height from the platform API is handed to the viewport together with the logical
        // size.
        AdApi adApi = (AdApi)CrosswordGame.getInstance().platformApi.get(AdApi.class);
        float adHeight = adApi.getAdHeight();

        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        this.setViewport(viewport);
    }

    private void initializeEvents(){
        // Actions.delay counts in seconds, so answers are saved one second after the stage starts
        // acting.
        Action moveScreenAction = Actions.delay(1, Actions.run(new Runnable() {
            public void run() {
                Answer[] answers = data.getAnswers();
                quiz.setAnswers(answers);
                CrosswordGame.getInstance().screenManager.pop();     // evaluate screen
            }
        }));
        addAction(moveScreenAction);
    }
}
