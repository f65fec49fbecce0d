/*
 * Unit tests of the rules under the crossword and quiz screens, run without any screen. Input
 * tests drive a CrosswordInputState over a two-by-two kana table and read what it reports through
 * a recording listener. Grid tests build a small two-word crossword and check its size, cell maps
 * and saved answers.
 */
package com.wellevel.crossword.crossword;

import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.quizselect.CharacterImageSelector;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules under the crossword and quiz screens: key state, grid data, the flick cross and the
 * score's character.
 */
public class CrosswordRulesTest {

    /**
     * Records what the state hands on: "+" for a forward, "<" for back, letters for input.
     */
    private static class Recorder implements CrosswordInputListener {
        StringBuilder log = new StringBuilder();

        public void back() { log.append('<'); }
        public void forward() { log.append('+'); }
        public void clear() { log.append('c'); }
        public void settings() { log.append('s'); }
        public void eval() { log.append('e'); }
        public void input(char c) { log.append(c); }
    }

    /**
     * Rows are keys and columns the letters a key cycles through; a string's extra characters are
     * the variants the special rotation steps to, as カ to ガ.
     */
    private static final String[][] KANA = {{"ア", "イ"}, {"カガ", "キギ"}};

    @Test
    public void multiTapCyclesOneKeyAndMovesOnForAnother() {
        CrosswordInputState state = new CrosswordInputState(KANA);
        Recorder recorder = new Recorder();
        state.setListener(recorder);

        // Three taps on key 0 send ア, イ, then ア again, as the rotation wraps after the key's two
        // letters.
        state.handleInput(0, 0);
        state.handleInput(0, 0);
        state.handleInput(0, 0);
        state.handleInput(1, 0);
        // The voicing key cycles the variants and wraps; the next key moves on first.
        state.handleSpecialRotation(0);
        state.handleSpecialRotation(0);
        // Key 1 again after the special rotation starts a new letter rather than cycling, hence
        // the second +.
        state.handleInput(1, 0);
        assertEquals("アイア+カガカ+カ", recorder.log.toString());

        // A function key ends the letter, so the same key starts a new one without moving on.
        state.handleFunctionKeys(CrosswordInputState.FUNCTION_BACK);
        state.handleInput(1, 0);
        assertEquals("アイア+カガカ+カ<カ", recorder.log.toString());
    }

    @Test
    public void flickModeMovesOnBeforeEveryLetterButTheFirst() {
        CrosswordInputState state = new CrosswordInputState(KANA);
        Recorder recorder = new Recorder();
        state.setListener(recorder);
        // In flick mode the column picks the letter at once, so (0,1) gives イ. Even a repeat of
        // the same key moves on before its second イ, and the rotation on イ, which has no variant,
        // sends イ again.
        state.mode = CrosswordInputState.MODE_FLICK;

        state.handleInput(0, 1);
        state.handleInput(0, 1);
        state.handleSpecialRotation(0);
        assertEquals("イ+イイ", recorder.log.toString());

        // setChar finds ギ as key 1, letter 1, variant 1; a character outside the table, like Ｘ,
        // leaves index at -1.
        state.setChar('ギ');
        assertEquals(1, state.index);
        assertEquals(1, state.rotation);
        assertEquals(1, state.specialRotation);
        state.setChar('Ｘ');
        assertEquals(-1, state.index);
    }

    /**
     * Two words sharing one cell: アイウ and カイ meet on イ, the second letter of each, inside a 3 by 3
     * grid.
     */
    private static CrosswordData grid() {
        CrosswordDescriptor across = new CrosswordDescriptor(1, 0, 1, 0, "q", "アイウ");
        CrosswordDescriptor down = new CrosswordDescriptor(2, 1, 0, 1, "q", "カイ");
        CrosswordData data = new CrosswordData();
        data.initialize(new CrosswordDescriptor[]{across, down}, new Answer[0]);
        return data;
    }

    @Test
    public void gridMapsCellsToWordsAndOffsets() {
        CrosswordData data = grid();
        assertEquals(3, data.width);
        assertEquals(3, data.height);
        // A cell in no word has no index; the shared cell lists both word numbers and, through
        // getOffset, the letter offset 1 within each.
        assertNull(data.getIndex(0, 0));
        assertArrayEquals(new int[]{1, 2}, data.getIndex(1, 1));
        assertArrayEquals(new int[]{1, 1}, data.getOffset(1, 1));
        assertArrayEquals(new int[]{2, 0}, data.getOffset(2, 1));
        assertEquals(CrosswordData.MASK_NONE, data.mask[0][0]);
        assertEquals(2, data.mask[0][1]);
        assertEquals(1, data.mask[1][0]);
        assertEquals(CrosswordData.MASK_BLANK, data.mask[1][2]);
    }

    @Test
    public void answersAreCorrectOnlyWhenTypedInFullAndReloadIntoTheGrid() {
        CrosswordData data = grid();
        // Only two of アイウ's three letters are typed, so its answer keeps a space and is not
        // correct, while カ alone completes カイ through the shared イ.
        data.getField(1, 0).setChar(0, 'ア');
        data.getField(1, 0).setChar(1, 'イ');
        data.getField(2, 1).setChar(0, 'カ');
        Answer[] answers = data.getAnswers();
        assertEquals("アイ ", answers[0].answer);
        assertFalse(answers[0].correct);
        assertTrue(answers[1].correct);

        // Loading the saved answers back puts イ and the blank into the same cells.
        CrosswordData reloaded = new CrosswordData();
        reloaded.initialize(data.descriptors, answers);
        assertEquals('イ', reloaded.chars[1][1]);
        assertEquals(' ', reloaded.chars[1][2]);
    }

    @Test
    public void flickCrossPicksTheKeyInTheDragsDirection() {
        // The angles are -π/2, 0, π/2 and π, each named for the drag direction the layouts map it
        // to.
        float left = (float) Math.atan2(-1, 0);
        float up = (float) Math.atan2(0, 1);
        float right = (float) Math.atan2(1, 0);
        float down = (float) Math.atan2(0, -1);
        // L5 maps left, up, right and down to letters 1 to 4; L3 keeps only up and down, and L2
        // only left and right.
        RotationKeyLayout l5 = new RotationKeyLayout.L5();
        assertArrayEquals(new int[]{1, 2, 3, 4}, new int[]{
                l5.getRotationSelection(0, 0, left), l5.getRotationSelection(0, 0, up),
                l5.getRotationSelection(0, 0, right), l5.getRotationSelection(0, 0, down)});
        // Without a fifth letter a downward drag stays on the centre.
        assertEquals(0, new RotationKeyLayout.L4().getRotationSelection(0, 0, down));
        assertEquals(1, new RotationKeyLayout.L3().getRotationSelection(0, 0, up));
        assertEquals(2, new RotationKeyLayout.L3().getRotationSelection(0, 0, down));
        assertEquals(1, new RotationKeyLayout.L2().getRotationSelection(0, 0, left));
        assertEquals(2, new RotationKeyLayout.L2().getRotationSelection(0, 0, right));

        assertArrayEquals(new char[]{'ヤ', ' ', 'ユ', ' ', 'ヨ'}, new RotationKeyLayout.L3().getCharLayout(new String[]{"ヤ", "ユ", "ヨ"}));
        assertArrayEquals(new RESOURCE[]{RESOURCE.FKB_1D_3E, RESOURCE.FKB_2D_1D, RESOURCE.FKB_3E, RESOURCE.FKB_4D_1D, RESOURCE.FKB_5D},
                l5.getImageLayout(2));
    }

    @Test
    public void scoreCharacterFollowsTheBands() {
        // Scores below zero fall back to the first image, as 0 does; only 100 reaches the
        // eighteenth.
        CharacterImageSelector selector = new CharacterImageSelector();
        assertEquals(RESOURCE.CHARACTER_POINT_1, selector.select(0));
        assertEquals(RESOURCE.CHARACTER_POINT_2, selector.select(1));
        assertEquals(RESOURCE.CHARACTER_POINT_10, selector.select(42));
        assertEquals(RESOURCE.CHARACTER_POINT_17, selector.select(99));
        assertEquals(RESOURCE.CHARACTER_POINT_18, selector.select(100));
        assertEquals(RESOURCE.CHARACTER_POINT_1, selector.select(-5));
    }
}
