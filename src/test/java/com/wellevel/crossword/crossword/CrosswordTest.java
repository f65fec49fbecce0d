/*
 * Plays the crossword screen end to end, as a player would, through the shared TestGame helpers.
 * Each test starts from the title, and open taps through the level, group and quiz lists. Keypad
 * buttons and grid cells are then tapped, and the test checks the controller's chars grid, indexed
 * [row][column], together with the panel's labels and colors. The fields stage and data are filled
 * by open and read by key, shows and the assertions, so open must run before any of them. Every
 * test shares one static game, so backToTitle undoes the screen stack and input mode a previous
 * test may have left.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.wellevel.crossword.TestGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.eval.EvalScreen;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.quizselect.GroupSelectStage;
import com.wellevel.crossword.quizselect.QuizSelectScreen;
import com.wellevel.crossword.quizselect.QuizSelectStage;
import com.wellevel.crossword.title.TitleScreen;
import com.wellevel.crossword.title.TitleStage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Hashtable;

import static com.wellevel.crossword.TestGame.field;
import static com.wellevel.crossword.TestGame.game;
import static com.wellevel.crossword.TestGame.label;
import static com.wellevel.crossword.TestGame.renderUntil;
import static com.wellevel.crossword.TestGame.stage;
import static com.wellevel.crossword.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Typing, the input mode, clearing, evaluating and leaving on level 1, group 1: quiz 1 (kana) is
 * <pre>
 *   . ヒ . ア ル プ ス      1 down ヒマラヤ, 2 across アルプス, 2 down アンデス,
 *   ア マ ゾ ン             3 across アマゾン, 4 across スエズ, 5 down エベレスト,
 *   . ラ . デ               6 across ガンジス
 *   . ヤ . ス エ ズ
 *   ...   ガ ン ジ ス (row 6)
 * </pre>
 * and quiz 3 is the Latin one, starting on 1 down ＷＴＯ at (4, 0).
 */
public class CrosswordTest {
    /**
     * Crossword stage of the quiz opened last; a test that leaves and comes back must set it again
     * itself.
     */
    private CrosswordStage stage;
    /**
     * Controller's private grid model, reached by reflection; chars[y][x] holds a blank ' ' for an
     * empty cell.
     */
    private CrosswordData data;

    @BeforeAll
    public static void start() throws Exception {
        // Runs once for the class, so every test below works on the same game and the same saved
        // data.
        TestGame.firstStart();
    }

    @BeforeEach
    public void backToTitle() {
        // A test may end several screens deep (crossword, eval), so screens are popped one by one
        // until the title is on top.
        while (!(game.getScreen() instanceof TitleScreen)) {
            game.screenManager.pop();
        }
        // Lets the title screen take over before open taps its buttons.
        game.render();
        // The settings test switches to flick mode and saves it, and the other tests expect the
        // multi-tap keypad, so mode 0 is put back each time.
        game.preferences.setInputMode(0);
    }

    /**
     * Title, level 1, group 1, then the quiz's row, as a player goes.
     */
    private void open(int quiz) throws Exception {
        tap(((TitleStage) stage()).level1Button);
        game.render();
        GroupSelectStage groups = (GroupSelectStage) stage();
        // Level 1 has two groups and the list keeps rows from earlier refreshes ahead of the
        // current ones, so size - 2 picks group 1, the first of the last two rows.
        tap(groups.listView.getItemViews().get(groups.listView.getItemViews().size - 2));
        game.render();
        QuizSelectStage quizzes = (QuizSelectStage) stage();
        // Wipes the quiz's saved answers so letters typed by an earlier test do not show up in the
        // grid.
        quizzes.quizzes[quiz].setAnswers(new Answer[0]);
        // Group 1 has three quizzes, so size - 3 + quiz picks the row for quiz 0, 1 or 2 among the
        // last three rows.
        tap(quizzes.listView.getItemViews().get(quizzes.listView.getItemViews().size - 3 + quiz));
        // The switch to the crossword screen takes several frames, so rendering goes on until it
        // is current.
        renderUntil(() -> game.getScreen() instanceof CrosswordScreen);
        game.render();
        stage = (CrosswordStage) stage();
        data = field(stage.controller, "data");
    }

    private void key(RESOURCE res) {
        Hashtable<RESOURCE, InputButton> keys = field(stage.input, "keys");
        Hashtable<RESOURCE, InputButton> specialKeys = field(stage.input, "specialKeys");
        // Letter keys are looked up first and the special keys (back, forward, clear, settings,
        // eval) only when the letter table has no entry.
        tap(keys.containsKey(res) ? keys.get(res) : specialKeys.get(res));
    }

    private boolean shows(String clue) {
        // True only when the clue panel holds a label with exactly this text, which is how the
        // tests tell which word is selected.
        return label(stage.questionPanel, clue) != null;
    }

    @Test
    public void cellTapsAndClueListSelectWords() throws Exception {
        open(0);
        // Opening the quiz selects 1 down, so its clue shows before any tap.
        assertTrue(shows("ネパールと中国の国境などに連なる、世界で最も高い山脈。"));

        // A start cell of two words: first down, then a second tap turns it across.
        tap(stage.crosswordPanel.innerTables[0][3]);
        assertTrue(shows("南アメリカ大陸の西側を南北に連なる山脈。"));
        tap(stage.crosswordPanel.innerTables[0][3]);
        assertTrue(shows("スイスなどにまたがるヨーロッパの山脈。"));
        // With 2 across selected, (0, 6), the last letter of アルプス, is in the highlighted range,
        // while (1, 3) belongs only to down and across words that are not selected and stays
        // white.
        assertEquals(CONSTANT.COLOR_CROSSWORD_SELECT_RANGE_BACKGROUND, stage.crosswordPanel.innerTables[0][6].getColor());
        assertEquals(Color.WHITE, stage.crosswordPanel.innerTables[1][3].getColor());

        // Tapping the clue panel opens the clue list; picking a row closes it and selects that
        // word.
        tap(stage.questionPanel);
        assertTrue(stage.questionListView.isVisible());
        tap(label(stage.questionListView, "地中海と紅海を結ぶ運河。").getParent());
        assertFalse(stage.questionListView.isVisible());
        assertTrue(shows("地中海と紅海を結ぶ運河。"));
        // スエズ runs across row 3 from column 3, so its first cell gets the selection color and its
        // last cell, (3, 5), the range color.
        assertEquals(CONSTANT.COLOR_CROSSWORD_SELECT_BACKGROUND, stage.crosswordPanel.innerTables[3][3].getColor());
        assertEquals(CONSTANT.COLOR_CROSSWORD_SELECT_RANGE_BACKGROUND, stage.crosswordPanel.innerTables[3][5].getColor());
    }

    @Test
    public void multiTapTypesVoicesMovesAndMarksWrongLettersRed() throws Exception {
        open(0);
        // Two presses of ハ cycle to ヒ in the same cell, and then マ goes into the next cell down: ヒ
        // at (0, 1) and マ at (1, 1), with rows 2 and 3 still blank.
        key(RESOURCE.KEY_HA);
        key(RESOURCE.KEY_HA);
        key(RESOURCE.KEY_MA);
        assertEquals("ヒマ  ", new String(new char[]{data.chars[0][1], data.chars[1][1], data.chars[2][1], data.chars[3][1]}));

        // (6, 1) is the first cell of 6 across ガンジス.
        tap(stage.crosswordPanel.innerTables[6][1]);
        key(RESOURCE.KEY_KA);
        // The voicing key turns the カ already typed in (6, 1) into ガ and does not fill a new cell,
        // so ナ lands in (6, 2).
        key(RESOURCE.KEY_DA);
        key(RESOURCE.KEY_NA);
        assertEquals('ガ', data.chars[6][1]);
        assertEquals('ナ', data.chars[6][2]);
        assertEquals("ナ", stage.crosswordPanel.charLabels[6][2].getText().toString());
        // ナ is not the expected ン, so its label turns dark red, while the right ガ stays black.
        assertEquals(new Color(0.8f, 0, 0, 1), stage.crosswordPanel.charLabels[6][2].getColor());
        assertEquals(Color.BLACK, stage.crosswordPanel.charLabels[6][1].getColor());

        // Back, forward, then three taps of ワ give ン in place of the wrong letter.
        key(RESOURCE.KEY_BACK);
        key(RESOURCE.KEY_FORWARD);
        key(RESOURCE.KEY_WA);
        key(RESOURCE.KEY_WA);
        key(RESOURCE.KEY_WA);
        // ワ, ヲ, ン: three presses cycle in one cell, which is why (6, 3) stays blank.
        assertEquals('ン', data.chars[6][2]);
        assertEquals(Color.BLACK, stage.crosswordPanel.charLabels[6][2].getColor());
        assertEquals(' ', data.chars[6][3]);
    }

    @Test
    public void settingsDialogSwitchesToFlickAndTheCrossTypes() throws Exception {
        open(0);
        key(RESOURCE.KEY_SETTING);
        tap(label(stage.settingsDialog, "フリック入力"));
        tap(label(stage.settingsDialog, "OK"));
        // A dialog that has been closed is no longer attached to any stage.
        assertNull(stage.settingsDialog.getStage());
        assertEquals(CrosswordInputState.MODE_FLICK, stage.input.state.mode);
        // The chosen mode is saved to preferences as 1 as well as applied to the input state.
        assertEquals(1, game.preferences.getInputMode());

        // flick reads the drag by polling Gdx.input, so the real input is swapped for a mock and
        // put back in the finally block, where later tests find it even if an assertion fails.
        Input input = Gdx.input;
        Gdx.input = mock(Input.class);
        try {
            // A drag of 60 units to the left on the ハ cross gives ヒ, and a drag of zero on マ gives
            // the key's own letter.
            flick(RESOURCE.KEY_HA, -60);
            flick(RESOURCE.KEY_MA, 0);
        } finally {
            Gdx.input = input;
        }
        assertEquals('ヒ', data.chars[0][1]);
        assertEquals('マ', data.chars[1][1]);
    }

    @Test
    public void fitToACellPastTheScrollLimitEndsAndLetsTheGridScroll() throws Exception {
        open(0);
        // Cells this large put column 0's target left of the scroll limit.
        stage.scrollPane.setGridSize(400);
        // Two renders let the fit run; the later setScrollX must then hold, which shows the fit
        // has ended and does not pull the grid back.
        stage.scrollPane.fitToGrid(0, 1);
        game.render();
        game.render();
        stage.scrollPane.setScrollX(100);
        game.render();
        assertEquals(100, stage.scrollPane.getScrollX());
    }

    /**
     * Presses a key, drags dx world units sideways on the cross and lets go.
     */
    private void flick(RESOURCE res, float dx) {
        Hashtable<RESOURCE, InputButton> keys = field(stage.input, "keys");
        InputButton key = keys.get(res);
        // The touch-down event alone brings up the cross of letters around the key.
        TestGame.touch(key, InputEvent.Type.touchDown);
        assertTrue(stage.input.rotationKey.isVisible());
        // The key's center and the point dx to its side are turned into screen coordinates,
        // because the mocked Gdx.input reports screen pixels and these flip y.
        Vector2 from = stage.stageToScreenCoordinates(key.localToStageCoordinates(new Vector2(key.getWidth() / 2, key.getHeight() / 2)));
        Vector2 to = stage.stageToScreenCoordinates(key.localToStageCoordinates(new Vector2(key.getWidth() / 2 + dx, key.getHeight() / 2)));
        // Three act calls in order: touched at the center, moved to the side point with y
        // unchanged, then released, after which the cross must hide.
        when(Gdx.input.isTouched()).thenReturn(true);
        when(Gdx.input.getX()).thenReturn((int) from.x);
        when(Gdx.input.getY()).thenReturn((int) from.y);
        stage.act(0.05f);
        when(Gdx.input.getX()).thenReturn((int) to.x);
        stage.act(0.05f);
        when(Gdx.input.isTouched()).thenReturn(false);
        stage.act(0.05f);
        assertFalse(stage.input.rotationKey.isVisible());
    }

    @Test
    public void latinQuizGetsLatinKeypadInKeitaiAndQwerty() throws Exception {
        open(2);
        // Quiz index 2 is the Latin quiz, so the stage builds the English keypad instead of the
        // kana one.
        assertInstanceOf(EnglishCrosswordInput.class, stage.input);
        key(RESOURCE.KEY_EN_WXYZ);
        // One press of the WXYZ key gives full-width Ｗ at (4, 0), the first cell of 1 down.
        assertEquals('Ｗ', data.chars[0][4]);

        key(RESOURCE.KEY_EN_SETTING);
        tap(label(stage.settingsDialog, "キーボード入力"));
        tap(label(stage.settingsDialog, "OK"));
        key(RESOURCE.KEY_EN_Q_ARROW_2);
        key(RESOURCE.KEY_EN_Q_T);
        key(RESOURCE.KEY_EN_Q_O);
        // After the switch to keyboard mode, T and O fill rows 1 and 2 of column 4 below Ｗ,
        // spelling ＷＴＯ down the column.
        assertEquals("ＷＴＯ", new String(new char[]{data.chars[0][4], data.chars[1][4], data.chars[2][4]}));
    }

    @Test
    public void clearEmptiesTheGridOnlyAfterYesAndTypingGoesOn() throws Exception {
        open(0);
        key(RESOURCE.KEY_HA);
        key(RESOURCE.KEY_CLEAR);
        // Answering no closes the dialog and keeps the ハ already typed.
        tap(label(stage.clearDialog, "いいえ"));
        assertEquals('ハ', data.chars[0][1]);

        key(RESOURCE.KEY_CLEAR);
        tap(label(stage.clearDialog, "はい"));
        assertEquals(' ', data.chars[0][1]);
        // After a clear the label may hold padding, so it is trimmed before the check that it is
        // empty.
        assertEquals("", stage.crosswordPanel.charLabels[0][1].getText().toString().trim());

        // Typing still works after the clear and starts again at the first cell of 1 down.
        key(RESOURCE.KEY_MA);
        assertEquals('マ', data.chars[0][1]);
        assertEquals("マ", stage.crosswordPanel.charLabels[0][1].getText().toString());
    }

    @Test
    public void evalShowsItsScreenThenSavesAndListsTheNewPercent() throws Exception {
        open(0);
        // ハ twice for ヒ, then マ, ラ and ヤ: 1 down ヒマラヤ is right and the other six words are empty.
        key(RESOURCE.KEY_HA);
        key(RESOURCE.KEY_HA);
        key(RESOURCE.KEY_MA);
        key(RESOURCE.KEY_RA);
        key(RESOURCE.KEY_YA);
        key(RESOURCE.KEY_EVAL);
        assertInstanceOf(EvalScreen.class, game.getScreen());
        // The eval screen moves on by itself to the quiz list, so rendering runs until that list
        // is shown.
        renderUntil(() -> game.getScreen() instanceof QuizSelectScreen);

        QuizSelectStage quizzes = (QuizSelectStage) stage();
        assertEquals(1, quizzes.quizzes[0].numberOfCorrect());
        // One right word out of the quiz's seven clues is 100 / 7 = 14.28, which the list shows as
        // 14%.
        assertNotNull(label(quizzes.listView, "14%"));
    }

    @Test
    public void leavingSavesTheLettersForTheNextVisit() throws Exception {
        open(0);
        // Types サ, which is wrong, to show that leaving saves letters whether they are right or
        // not.
        key(RESOURCE.KEY_SA);
        tap(label(stage.headerMenu, "<戻る"));
        renderUntil(() -> game.getScreen() instanceof QuizSelectScreen);

        QuizSelectStage quizzes = (QuizSelectStage) stage();
        // Reopens quiz 0 directly and not through open, because open would wipe the saved answers.
        tap(quizzes.listView.getItemViews().get(quizzes.listView.getItemViews().size - 3));
        renderUntil(() -> game.getScreen() instanceof CrosswordScreen);
        stage = (CrosswordStage) stage();
        // The reopened quiz has a new stage and controller, so both fields are read again.
        data = field(stage.controller, "data");
        assertEquals('サ', data.chars[0][1]);

        // The back key leaves the same way.
        stage.keyDown(Input.Keys.BACK);
        renderUntil(() -> game.getScreen() instanceof QuizSelectScreen);
    }
}
