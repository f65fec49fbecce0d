/*
 * Lets the player swipe through the answer pages of a whole quiz chain, with one CorrectAnswerPage
 * per quiz in a paged scroll pane over a background image. The three font managers are created
 * once and shared by every page. The viewport fits the logical screen and is given the ad height
 * reported by the platform's AdApi. The back key fades the stage out and returns to the previous
 * screen.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.CustomScalingViewport;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.shared.PagedScrollPane;
import com.wellevel.crossword.shared.ScreenTransitions;

public class CorrectAnswerStage extends Stage {

    /* Items */
    public CrosswordBackground crosswordBackground;
    public PagedScrollPane scrollPane;

    /* Managers */
    public FontManager font;
    public FontManager menuFont;
    public FontManager descFont;

    /* Data */
    public Quiz[] quizzes;

    public CorrectAnswerStage(Quiz[] quizzes) {
        this.quizzes = quizzes;

        font = new FontManager(CONSTANT.OPTIMIZE_CROSSWORD);
        menuFont = new FontManager(CONSTANT.OPTIMIZE_MENU);
        descFont = new FontManager(CONSTANT.OPTIMIZE_CROSSWORD_DESCRIPTION);

        initializeLayouts();
        loadQuizzes();
    }

    private void initializeLayouts() {
        crosswordBackground = new CrosswordBackground();
        scrollPane = new PagedScrollPane();
        scrollPane.setFillParent(true);
        scrollPane.setFlingTime(.1f);
        // The background is added first, so the pages draw over it.
        addActor(crosswordBackground);
        addActor(scrollPane);

        AdApi adApi = (AdApi) CrosswordGame.getInstance().platformApi.get(AdApi.class);

        float adHeight = adApi.getAdHeight();


        OrthographicCamera camera = new OrthographicCamera();
        // The camera spans the logical width and height, with y pointing up.
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        setViewport(viewport);
    }

    private void loadQuizzes() {
        // Each page gets the full array and its own index, so its caption can open that quiz.
        // Pages appear in array order, and an empty array leaves the pane with no pages.
        for (int i=0; i<quizzes.length; i++) {
            CorrectAnswerPage correctAnswerPage = new CorrectAnswerPage(font, menuFont, descFont);
            correctAnswerPage.loadQuizChain(quizzes, i);
            scrollPane.addPage(correctAnswerPage);
        }

        // Packed only after every page is added, and then the content height is fixed to the
        // logical height.
        scrollPane.pack();
        scrollPane.setContentHeight(CONSTANT.LOGICAL_HEIGHT);
    }

    public void backToQuizSelectScreen() {
        this.addAction(ScreenTransitions.fadeOut(this, new Runnable() {
            @Override
            public void run() {
                CrosswordGame.getInstance().screenManager.pop();
            }
        }));
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Back starts the fade-out and returns false, which reports the key as not handled. Other keys
     * go to the stage's normal handling.
     */
    @Override
    public boolean keyDown(int keyCode) {
        boolean handled;
        switch (keyCode) {
            case Input.Keys.BACK:
                backToQuizSelectScreen();
                handled = false;
                break;
            default:
                handled = super.keyDown(keyCode);
                break;
        }
        return handled;
    }
}
