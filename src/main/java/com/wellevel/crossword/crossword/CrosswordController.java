/*
 * Drives the playable crossword. It keeps the selected cell, the direction and the position within
 * the selected word, and turns taps, clue picks and key input into changes to that selection and
 * to the characters in CrosswordData. bindStage must run before loadData, which wires up the grid,
 * the scroll pane, the clue list and the dialogs, then selects clue 1. Most actions follow the
 * same order: change the selection, call resetInput to bind the word's InputField and pointer,
 * then call updateView to recolor the grid and the question panel.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.eval.EvalScreen;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.shared.DialogListener;

public class CrosswordController implements CrosswordInputListener {

    private CrosswordStage stage;
    private CrosswordData data;
    private Quiz quiz;
    private InputField inputField;
    /**
     * Index of the selected cell within inputField, kept from 0 to its length minus 1.
     */
    private int pointer = 0;
    private int selGridX;
    private int selGridY;
    /**
     * One of the CrosswordData direction constants, used as an index into each cell's id array and
     * offset array.
     */
    private int selDirection;

    public void bindStage(final CrosswordStage stage) {
        this.stage = stage;
        this.stage.input.setListener(this);
        this.stage.input.setInputMode(CrosswordGame.getInstance().preferences.getInputMode());
        // Tapping the question panel toggles the clue list, which opens across the stage width
        // from the bottom edge up to the panel's bottom.
        stage.questionPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (stage.questionListView.isVisible()) {
                    stage.questionListView.setVisible(false);

                } else {
                    stage.questionListView.setPosition(0, 0);
                    stage.questionListView.setSize(stage.getWidth(), stage.questionPanel.getY());
                    stage.questionListView.setVisible(true);
                }
            }
        });
    }

    public void loadData(Quiz quiz, CrosswordData data) {
        this.quiz = quiz;
        this.data = data;
        stage.setController(this);
        initCrosswordPanelAndScrollPane();
        initQuestionPanelAndListView();
        initDialogs();

        // Starts on clue 1 going down if it exists, otherwise clue 1 going across.
        if (data.has(1, CrosswordData.DIRECTION_VERTICAL)) {
            select(data.getDescriptor(1, CrosswordData.DIRECTION_VERTICAL));
        } else {
            select(data.getDescriptor(1, CrosswordData.DIRECTION_HORIZONTAL));
        }
    }

    /**
     * Clears the selection and drops the stage and the data, so bindStage and loadData must run
     * again before any other call.
     */
    public void reset() {
        selGridY = 0;
        selGridX = 0;
        selDirection = CrosswordData.DIRECTION_HORIZONTAL;
        pointer = 0;
        inputField = null;
        data = null;
        stage = null;
    }

    /**
     * Copies the grid's current answers into the quiz.
     */
    public void saveAnswers() {
        Answer[] answers = data.getAnswers();
        quiz.setAnswers(answers);
    }

    private void initCrosswordPanelAndScrollPane() {
        stage.headerMenu.setCaptionText(quiz.name);
        stage.crosswordPanel.initialize(data);
        stage.scrollPane.setGridCount(data.width, data.height);
        // The grid size comes from the first cell's preferred width, so the panel must be
        // initialized on the line above first.
        stage.scrollPane.setGridSize(stage.crosswordPanel.getCells().get(0).getPrefWidth());
        stage.scrollPane.setCrosswordPanelEvent(stage.crosswordPanel);
        stage.scrollPane.setListener(new FitScrollPaneListener() {
            @Override
            public void gridSelectionChanged(int gridX, int gridY) {
                selectOnTouchEvent(gridX, gridY);
            }
        });
    }

    private void initQuestionPanelAndListView() {
        stage.questionListView.setDescriptors(data.descriptors);
        stage.questionListView.setQuestionListViewListener(new QuestionListViewListener() {
            @Override
            public void selectionChanged(CrosswordDescriptor descriptor) {
                select(descriptor);
                stage.questionListView.setVisible(false);
            }
        });
    }

    private void initDialogs() {
        stage.settingsDialog.setListener(new DialogListener() {
            @Override
            public void clicked(int index) {
                // The dialog holds the chosen mode. It is applied to the input and stored in
                // preferences, then the layout is rebuilt and the current cell's char is loaded
                // into the input again.
                int mode = stage.settingsDialog.mode;
                stage.input.setInputMode(mode);
                CrosswordGame.getInstance().preferences.setInputMode(mode);
                stage.settingsDialog.close();
                stage.layoutTable.invalidate();
                resetInput();
                updateView();
            }
        });
        stage.clearDialog.setListener(new DialogListener() {
            @Override
            public void clicked(int index) {
                // Only the second button, YES, clears. Any other index just closes the dialog.
                switch (index) {
                    case ClearDialog.RESULT_YES:
                        data.clearChars();
                        // The field still writes into the old array until it is renewed.
                        resetInput();
                        updateView();
                        break;
                    default:
                        break;
                }
                stage.clearDialog.close();
            }
        });
    }

    /**
     * Moves to the descriptor's start cell. resetInput takes the pointer from that cell's offset,
     * and applyInputPositionToScrollPane then selects start plus pointer and scrolls the pane to
     * it.
     */
    public void select(CrosswordDescriptor descriptor) {
        selGridX = descriptor.position_x;
        selGridY = descriptor.position_y;
        selDirection = descriptor.direction;
        resetInput();
        applyInputPositionToScrollPane();
        updateView();
    }

    /**
     * Unlike select, this does not scroll the pane.
     */
    public void selectOnTouchEvent(int x, int y) {
        updateGridAndRotateDirection(x, y);
        resetInput();
        updateView();
    }

    private void resetInput() {
        // index holds the ids of the words crossing the cell, one for each direction, and is null
        // for a cell outside every word. In that case inputField becomes null, and back, forward
        // and input do nothing.
        int[] index = data.getIndex(selGridX, selGridY);
        stage.input.reset();
        if (index != null) {
            inputField = data.getField(index[selDirection], selDirection);
            // The offset is the cell's distance from the start of the word in the chosen
            // direction, so a tap in the middle of a word resumes input there.
            pointer = data.getOffset(selGridX, selGridY)[selDirection];
            stage.input.state.setChar(inputField.getChar(pointer));
        } else {
            inputField = null;
        }
    }

    private void updateView() {
        int[] index = data.getIndex(selGridX, selGridY);
        // The word's range color is painted before the selected cell's color, so the selected cell
        // keeps its own color.
        stage.crosswordPanel.clearColor();
        stage.crosswordPanel.updateCrosswordData();
        if (index != null) {
            data.each(index[selDirection], selDirection, new CrosswordData.Each() {
                @Override
                public void apply(int x, int y) {
                    stage.crosswordPanel.setColor(x, y, CONSTANT.COLOR_CROSSWORD_SELECT_RANGE_BACKGROUND);
                }
            });
            stage.crosswordPanel.setColor(selGridX, selGridY, CONSTANT.COLOR_CROSSWORD_SELECT_BACKGROUND);
            stage.questionPanel.setText(data.getDescriptor(index[selDirection], selDirection));
        }
    }

    /**
     * A tap on a cell in no word leaves the selection as it was. Tapping the selected cell again
     * switches to the other direction when a word runs that way (an id above 0), and otherwise
     * picks down if the cell has a down word, else across. A tap on a new cell prefers down.
     * Example: a cell crossed by 3 across and 5 down, tapped twice, selects down first and then
     * across.
     */
    private void updateGridAndRotateDirection(int x, int y) {
        int[] index = data.getIndex(x, y);
        if (index != null) {
            if (selGridX == x && selGridY == y) {
                if (selDirection == CrosswordData.DIRECTION_VERTICAL
                        && index[CrosswordData.DIRECTION_HORIZONTAL] > 0)
                    selDirection = CrosswordData.DIRECTION_HORIZONTAL;
                else if (selDirection == CrosswordData.DIRECTION_HORIZONTAL
                        && index[CrosswordData.DIRECTION_VERTICAL] > 0) {
                    selDirection = CrosswordData.DIRECTION_VERTICAL;
                } else if (index[CrosswordData.DIRECTION_VERTICAL] > 0) {
                    selDirection = CrosswordData.DIRECTION_VERTICAL;
                } else {
                    selDirection = CrosswordData.DIRECTION_HORIZONTAL;
                }
            } else {
                if (index[CrosswordData.DIRECTION_VERTICAL] > 0) {
                    selDirection = CrosswordData.DIRECTION_VERTICAL;
                } else {
                    selDirection = CrosswordData.DIRECTION_HORIZONTAL;
                }
            }

            selGridX = x;
            selGridY = y;
        }
    }

    /**
     * Recomputes the selected cell as the word's start plus the pointer, where the start is the
     * cell minus its offset along the direction. Example: a down word starts at y 3 and the cell
     * is y 5 (offset 2). After forward the pointer is 3, so the cell becomes y 6, and the pane
     * then selects it and scrolls to it.
     */
    private void applyInputPositionToScrollPane() {
        int[] offset = data.getOffset(selGridX, selGridY);
        if (offset != null) {
            if (selDirection == CrosswordData.DIRECTION_VERTICAL) {
                int indexPosY = selGridY - offset[CrosswordData.Y];
                selGridY = indexPosY + pointer;
            } else {
                int indexPosX = selGridX - offset[CrosswordData.X];
                selGridX = indexPosX + pointer;
            }
            stage.scrollPane.selectGrid(selGridX, selGridY, false);
            stage.scrollPane.fitToGrid(selGridX, selGridY);
        }
    }

    @Override
    public void back() {
        if (inputField != null) {
            // Stops at the word's first cell.
            if (pointer > 0) {
                pointer--;
            } else {
                pointer = 0;
            }

            stage.input.state.setChar(inputField.getChar(pointer));

            applyInputPositionToScrollPane();
            updateView();
        }
    }

    @Override
    public void forward() {
        if (inputField != null) {
            pointer++;
            // Stops at the word's last cell, so a forward there leaves the pointer where it is.
            if (pointer >= inputField.getLength()) {
                pointer = inputField.getLength() - 1;
            }

            // When an input calls forward, the input state keeps its char instead of loading the
            // new cell's char.
            if (stage.input.state.nextMotion != CrosswordInputState.MOTION_INPUT) {
                stage.input.state.setChar(inputField.getChar(pointer));
            }

            applyInputPositionToScrollPane();
            updateView();
        }
    }

    @Override
    public void clear() {
        // Nothing is cleared here; the clear dialog's listener does that when Yes is chosen.
        stage.clearDialog.show();
    }

    @Override
    public void eval() {
        Gdx.app.log("CrosswordInput", "EVAL");
        // The EvalScreen receives this data object itself, with the characters entered so far.
        CrosswordGame.getInstance().screenManager.moveTo(new EvalScreen(quiz, data));
    }

    @Override
    public void input(char c) {
        if (inputField != null) {
            // Writes at the pointer without moving it, and the repaint shows the new char.
            inputField.setChar(pointer, c);
            updateView();

            Gdx.app.log("CrosswordInput", inputField.getText());
        }
    }

    @Override
    public void settings() {
        // The dialog opens on the stored mode, so it shows the current setting.
        stage.settingsDialog.mode = CrosswordGame.getInstance().preferences.getInputMode();
        stage.settingsDialog.show();
    }
}
