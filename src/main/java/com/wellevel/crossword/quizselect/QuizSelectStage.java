/*
 * Stage that lists the quizzes of one group, with each quiz's percentage and a completion mark at
 * 100 percent. Below the list it shows a character image and a score derived from the average
 * percentage, plus two buttons. One button opens a confirmation dialog that clears the group's
 * answers; the other fades out and then opens the correct-answer screen. Tapping a quiz row
 * likewise fades out and pushes a CrosswordScreen. The constructor does not call updateData, so
 * the list, image and score stay empty until updateData runs; the clear dialog calls it again
 * after answers are cleared. BACK pops the screen.
 */
package com.wellevel.crossword.quizselect;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.crossword.CorrectAnswerScreen;
import com.wellevel.crossword.crossword.CrosswordScreen;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.AnimationButton;
import com.wellevel.crossword.shared.CustomScalingViewport;
import com.wellevel.crossword.shared.DialogListener;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.shared.HeaderMenu;
import com.wellevel.crossword.shared.ScreenTransitions;

public class QuizSelectStage extends Stage {
    public Group group;
    public Quiz[] quizzes;

    public FontManager fonts;

    public SelectBackground background;
    public Table table;
    public HeaderMenu headerMenu;
    public Image headerImage;
    public SelectListView listView;
    public Image characterImage;
    public Label scoreLabel;
    public AnimationButton evalClearButton;
    public AnimationButton answerListButton;
    public ClearDialog clearDialog;

    /**
     * Used only in updateData, to turn the average percentage into a character texture.
     */
    public CharacterImageSelector selector;

    public QuizSelectStage(Group group, Quiz[] quizzes) {
        super();

        this.group = group;
        this.quizzes = quizzes;

        this.selector = new CharacterImageSelector();

        initializeLayouts();
        initializeEvents();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    private void initializeLayouts() {
        fonts    = new FontManager(CONSTANT.OPTIMIZE_MENU);
        background = new SelectBackground();
        table      = new Table();
        headerMenu = new HeaderMenu(fonts);
        headerImage = new Image((Texture)Assets.fetch(RESOURCE.SELECT_QUIZ));
        listView = new SelectListView(fonts);

        // Created without a drawable; updateData sets one from the score.
        characterImage = new Image();
        // The string given to text() contains every character a score such as "75点" needs, while
        // the label itself starts empty. setColor then tints the label red.
        scoreLabel = fonts.size(CONSTANT.UI_FONTSIZE_SCORE).color(1, 1, 1, 1).text("0123456789点 ").toLabel("");
        scoreLabel.setColor(1, 0, 0, 1);
        evalClearButton = new AnimationButton(RESOURCE.BUTTON_CLEAR);
        answerListButton = new AnimationButton(RESOURCE.BUTTON_ANSWER_LIST);

        // pack table
        background.setFillParent(true);
        table.setFillParent(true);
        table.defaults().center().padBottom(20);
        table.row(); table.add(headerMenu).expandX().fillX();
        table.row(); table.add(headerImage).height(headerImage.getHeight());
        table.row(); table.add(listView).expand().fill();
        table.row();
        {
            Table inner = new Table();
            // The character cell has a fixed height, so textures of other sizes do not shift the
            // rows. Scaling.fit, set in updateData, keeps each texture's aspect ratio.
            inner.add(characterImage).fillX().height(478.75f);
            inner.add(scoreLabel).bottom().right().padRight(10);
            table.add(inner);
        }
        table.row();
        {
            Table inner = new Table();
            inner.row().height(101.25f);
            inner.add(evalClearButton);
            inner.add(answerListButton);
            table.add(inner);
        }

        headerMenu.setCaptionText(group.name);

        listView.setFontSize(CONSTANT.UI_FONTSIZE_LISTITEM);
        listView.setColumnLayout(new int[]{520, 120, 100}, new int[]{Align.left, Align.right, Align.right});
        listView.setFlingTime(0.1f);

        addActor(background);
        addActor(table);

        // One dialog instance is created and initialized here, then reused by every show() and
        // close() in the listeners below.
        clearDialog = new ClearDialog(this, fonts);
        clearDialog.initialize();

        AdApi adApi = (AdApi) CrosswordGame.getInstance().platformApi.get(AdApi.class);
        float adHeight = adApi.getAdHeight();

        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        setViewport(viewport);
    }

    private void initializeEvents() {
        evalClearButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clearDialog.show();
            }
        });

        answerListButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                moveToAnswerScreen();
            }
        });

        // Only the yes button clears the group's answers and refreshes the list, character and
        // score. The dialog is closed whichever button was pressed.
        clearDialog.setListener(new DialogListener() {
            @Override
            public void clicked(int which) {
                if(which == ClearDialog.RESULT_YES) {
                    group.clearAnswers();
                    updateData();
                }
                clearDialog.close();
            }
        });
    }

    public void updateData() {
        listView.clearChildren();

        final Texture markTexture = (Texture)Assets.fetch(RESOURCE.MARK_COMPLETED);
        final SpriteDrawable markDrawable = new SpriteDrawable(new Sprite(markTexture));
        markDrawable.setMinHeight(64);
        markDrawable.setMinWidth(64);

        // Running total of the per-quiz percentages, turned into an average after the loop.
        int percentageSum = 0;
        for(final Quiz item : quizzes) {
            SpriteDrawable completedMark = null;
            int percent = item.percentage();
            percentageSum += percent;
            if(percent >= 100) {
                completedMark = markDrawable;
            }

            // The row index is ignored, and the captured quiz opens. For example, a percentage of
            // 75 shows as "75%" in the middle column.
            listView.addItem(new ItemSelectListener() {
                @Override
                public void itemSelect(int index) {
                    moveToCrosswordScreen(item);
                }
            }, item.name, Integer.toString(percent) + "%", completedMark);
        }

        // Integer division truncates before Math.floor is applied: percentages of 100, 50 and 0
        // give 150 / 3 = 50, and 100 and 51 give 151 / 2 = 75. Dividing by quizzes.length requires
        // at least one quiz.
        percentageSum = (int)Math.floor(percentageSum / quizzes.length);
        // For example, an average of 50 falls in the 41–50 range and selects CHARACTER_POINT_10.
        Texture characterTexture = (Texture)Assets.fetch(selector.select(percentageSum));
        characterImage.setDrawable(new SpriteDrawable(new Sprite(characterTexture)));
        characterImage.setScaling(Scaling.fit);
        // For example, an average of 50 displays as "50点".
        scoreLabel.setText(String.format("%d点", percentageSum));
    }

    /**
     * The push is handed to ScreenTransitions.fadeOut as a Runnable rather than done immediately,
     * so it runs as part of the fade-out action added to this stage.
     */
    private void moveToCrosswordScreen(final Quiz item) {
        addAction(ScreenTransitions.fadeOut(this, new Runnable() {
            @Override
            public void run() {
                CrosswordScreen screen = new CrosswordScreen(item);
                CrosswordGame.getInstance().screenManager.push(screen);
            }
        }));
    }

    private void moveToAnswerScreen() {
        addAction(ScreenTransitions.fadeOut(this, new Runnable() {
            @Override
            public void run() {
                CorrectAnswerScreen screen = new CorrectAnswerScreen(group);
                CrosswordGame.getInstance().screenManager.push(screen);
            }
        }));
    }

    /**
     * BACK pops this screen and returns false. Every other key goes through Stage's normal
     * handling.
     */
    public boolean keyDown (int keyCode) {
        boolean retval = true;

        switch (keyCode) {
            case Input.Keys.BACK:
                CrosswordGame.getInstance().screenManager.pop();
                retval = false;
                break;
            default:
                retval = super.keyDown(keyCode);
        }

        return retval;
    }
}
