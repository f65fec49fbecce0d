/*
 * Builds one page that shows a quiz's grid filled with its correct answers, above a vertical and a
 * horizontal clue list that include the answers. loadQuizChain sorts the quiz's descriptors and
 * splits them between the two lists. It also turns each descriptor's answer into an Answer, so the
 * CrosswordData it builds fills the grid with the solution, and then attaches tap handlers to
 * every cell. Tapping a cell scrolls both lists to the clues that cross it. The header's back
 * button pops the screen and its caption opens the playable crossword for the same quiz, each
 * after a fade-out.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.CrosswordDescriptorComparator;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.shared.FontManager;
import com.wellevel.crossword.shared.HeaderMenu;
import com.wellevel.crossword.shared.HeaderMenuListener;
import com.wellevel.crossword.shared.ScreenTransitions;

import java.util.ArrayList;
import java.util.Arrays;

public class CorrectAnswerPage extends Table {

    /* Items */
    private CrosswordPanel crosswordPanel;
    private Image horizontalImage;
    private Image verticalImage;
    private FillScrollPane scrollPane;
    private AnswerListView verticalQuestions;
    private AnswerListView horizontalQuestions;
    private HeaderMenu headerMenu;

    /* Managers */
    private FontManager crosswordFont;
    private FontManager menuFont;
    private FontManager descFont;

    /* Data */
    public CrosswordData data;
    /**
     * The whole chain and this page's index are kept so that a caption tap can open
     * quizzes[currentIndex].
     */
    private Quiz[] quizzes;
    private int currentIndex;

    public CorrectAnswerPage(FontManager crosswordFont, FontManager menuFont, FontManager descFont) {
        super();

        this.crosswordFont = crosswordFont;
        this.menuFont = menuFont;
        this.descFont = descFont;

        initializeLayouts();
        initializeEvents();
    }

    private void initializeLayouts() {
        headerMenu = new HeaderMenu(menuFont);
        crosswordPanel = new CrosswordPanel(crosswordFont);
        scrollPane = new FillScrollPane();
        horizontalImage = new Image((Texture) Assets.fetch(RESOURCE.HINT_HORIZONTAL));
        verticalImage = new Image((Texture) Assets.fetch(RESOURCE.HINT_VERTICAL));
        verticalQuestions = new AnswerListView(descFont);
        horizontalQuestions = new AnswerListView(descFont);

        // Fills the logical screen: the grid pane is 516 high, and each clue list is 300 high
        // under a 40-high heading image.
        this.setSize(CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        row();
        add(headerMenu).expandX().fillX();
        row();
        add(scrollPane).expand().fill().height(516);
        row();
        add(verticalImage).fillX().height(40);
        row();
        add(verticalQuestions).height(300);
        row();
        add(horizontalImage).fillX().height(40);
        row();
        add(horizontalQuestions).height(300);
    }

    private void initializeEvents() {
        headerMenu.setListener(new HeaderMenuListener() {
            @Override
            public void back() {
                backToQuizSelectScreen();
            }

            @Override
            public void captionClick() {
                moveToCrosswordScreen();
            }
        });
    }

    /**
     * Must run after crosswordPanel.initialize, because the cell arrays it walks are sized from
     * the loaded data. Rows are indexed by y and columns by x, and the width is read from row 0.
     */
    private void setCrosswordPanelEvent() {
        final int w = crosswordPanel.innerTables[0].length;
        final int h = crosswordPanel.innerTables.length;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Per-cell copies, so each listener remembers its own cell.
                final int selGridX = j;
                final int selGridY = i;

                ClickListener l = new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Null for a cell that belongs to no word. Otherwise it holds the horizontal
                        // and the vertical question id.
                        int[] indices = data.getIndex(selGridX, selGridY);
                        if (indices != null) {
                            verticalQuestions.scrollTo(indices[CrosswordData.DIRECTION_VERTICAL]);
                            horizontalQuestions.scrollTo(indices[CrosswordData.DIRECTION_HORIZONTAL]);
                        }
                    }
                };

                // Scene2d tables pass touches only to their children by default, and enabling
                // touch makes the whole cell respond. The same listener also goes on the cell's
                // char label and index label.
                crosswordPanel.innerTables[i][j].setTouchable(Touchable.enabled);
                crosswordPanel.innerTables[i][j].addListener(l);
                crosswordPanel.charLabels[i][j].addListener(l);
                crosswordPanel.indexLabels[i][j].addListener(l);
            }
        }
    }

    public void loadQuizChain(Quiz[] quiz, int index) {
        this.quizzes = quiz;
        this.currentIndex = index;

        CrosswordDescriptor[] descriptors = quiz[index].getDescriptors();
        ArrayList<Answer> answers = new ArrayList<Answer>(descriptors.length);

        // The sort runs in place on the array returned by getDescriptors, before the lists are
        // filled, so both lists show clues in comparator order.
        Arrays.sort(descriptors, new CrosswordDescriptorComparator());

        horizontalQuestions.clearChildren();
        verticalQuestions.clearChildren();
        // Any descriptor that is not horizontal is listed as vertical.
        for (CrosswordDescriptor item : descriptors) {
            if (item.direction == CrosswordData.DIRECTION_HORIZONTAL) {
                horizontalQuestions.addItem(item);
            } else {
                verticalQuestions.addItem(item);
            }

            // Each Answer carries the descriptor's correct answer, so the data built below shows
            // the solved grid.
            Answer ans = new Answer();
            ans.question_id = item.question_id;
            ans.direction = item.direction;
            ans.answer = item.answer;
            answers.add(ans);
        }

        data = new CrosswordData();
        data.initialize(descriptors, answers.toArray(new Answer[0]));

        // initialize must come before updateCrosswordData and before setCrosswordPanelEvent reads
        // the cell arrays.
        crosswordPanel.initialize(data);
        crosswordPanel.updateCrosswordData();

        scrollPane.setWidget(crosswordPanel);
        headerMenu.setCaptionText(quiz[index].name);
        setCrosswordPanelEvent();
    }

    public void backToQuizSelectScreen() {
        // The fade runs on the stage that holds this page, and the screen pops only after the fade
        // ends.
        this.addAction(ScreenTransitions.fadeOut(getStage(), new Runnable() {
            @Override
            public void run() {
                CrosswordGame.getInstance().screenManager.pop();
            }
        }));
    }

    public void moveToCrosswordScreen() {
        this.addAction(ScreenTransitions.fadeOut(getStage(), new Runnable() {
            @Override
            public void run() {
                // A new CrosswordScreen for the quiz on this page replaces the current screen.
                CrosswordScreen crosswordScreen = new CrosswordScreen(quizzes[currentIndex]);
                CrosswordGame.getInstance().screenManager.moveTo(crosswordScreen);
            }
        }));
    }
}
