/*
 * Builds an English on-screen keyboard for the crossword in two layouts, a phone-style grid where
 * one key holds three or four letters and a QWERTY grid, and routes their taps into the inherited
 * input state. The constructor creates both layouts once, filling the letter-key and function-key
 * maps, then wires listeners that look buttons up in those maps, so the layouts must exist before
 * events are wired. setInputMode swaps which layout is shown and replaces state with a
 * CrosswordInputState built from the matching letter table. Letter keys send a flat key index to
 * state.handleInput, and function keys send function codes to state.handleFunctionKeys.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.shared.BackgroundDrawable;
import com.wellevel.crossword.shared.FontManager;

import java.util.Hashtable;

public class EnglishCrosswordInput extends CrosswordInput {
    // region Constants
    private static final RESOURCE[][] keyboardLayoutKeitai = {
            {
                    RESOURCE.KEY_EN_ABC,
                    RESOURCE.KEY_EN_DEF,
                    RESOURCE.KEY_EN_GHI,
            },
            {
                    RESOURCE.KEY_EN_JKL,
                    RESOURCE.KEY_EN_MNO,
                    RESOURCE.KEY_EN_PQRS,
            },
            {
                    RESOURCE.KEY_EN_TUV,
                    RESOURCE.KEY_EN_WXYZ,
                    RESOURCE.KEY_EN_SETTING,
            },
    };
    /**
     * Letter table for the phone-style layout, indexed by row*3+column of keyboardLayoutKeitai:
     * MNO at row 1, column 1 gives 4, which selects {Ｍ, Ｎ, Ｏ}. The last, empty entry sits at index
     * 8, the settings key, which has no letters.
     */
    private static final String[][] keymapKeitai = {
            {"Ａ", "Ｂ", "Ｃ"},
            {"Ｄ", "Ｅ", "Ｆ"},
            {"Ｇ", "Ｈ", "Ｉ"},
            {"Ｊ", "Ｋ", "Ｌ"},
            {"Ｍ", "Ｎ", "Ｏ"},
            {"Ｐ", "Ｑ", "Ｒ", "Ｓ"},
            {"Ｔ", "Ｕ", "Ｖ"},
            {"Ｗ", "Ｘ", "Ｙ", "Ｚ"},
            {},
    };

    /**
     * Letter table for the QWERTY layout, indexed by row*11+column of keyboardLayoutQwerty, so
     * each row starts 11 entries further on. Empty entries fill the function-key positions (10
     * settings, 11 and 21 arrows, 22 eval, 30 clear) to keep the letters aligned: A at row 1,
     * column 1 gives 12, which is Ａ.
     */
    private static final String[][] keymapQwerty = {
            {"Ｑ"}, {"Ｗ"}, {"Ｅ"}, {"Ｒ"}, {"Ｔ"}, {"Ｙ"}, {"Ｕ"}, {"Ｉ"}, {"Ｏ"}, {"Ｐ"}, {}, {}, // line 1
            {"Ａ"}, {"Ｓ"}, {"Ｄ"}, {"Ｆ"}, {"Ｇ"}, {"Ｈ"}, {"Ｊ"}, {"Ｋ"}, {"Ｌ"}, {}, {},// line 2
            {"Ｚ"}, {"Ｘ"}, {"Ｃ"}, {"Ｖ"}, {"Ｂ"}, {"Ｎ"}, {"Ｍ"}, {} // line 3
    };

    private static final RESOURCE[][] keyboardLayoutQwerty = {
            {
                    RESOURCE.KEY_EN_Q_Q,
                    RESOURCE.KEY_EN_Q_W,
                    RESOURCE.KEY_EN_Q_E,
                    RESOURCE.KEY_EN_Q_R,
                    RESOURCE.KEY_EN_Q_T,
                    RESOURCE.KEY_EN_Q_Y,
                    RESOURCE.KEY_EN_Q_U,
                    RESOURCE.KEY_EN_Q_I,
                    RESOURCE.KEY_EN_Q_O,
                    RESOURCE.KEY_EN_Q_P,
                    RESOURCE.KEY_EN_Q_SETTING,
            },
            {
                    RESOURCE.KEY_EN_Q_ARROW_1,
                    RESOURCE.KEY_EN_Q_A,
                    RESOURCE.KEY_EN_Q_S,
                    RESOURCE.KEY_EN_Q_D,
                    RESOURCE.KEY_EN_Q_F,
                    RESOURCE.KEY_EN_Q_G,
                    RESOURCE.KEY_EN_Q_H,
                    RESOURCE.KEY_EN_Q_J,
                    RESOURCE.KEY_EN_Q_K,
                    RESOURCE.KEY_EN_Q_L,
                    RESOURCE.KEY_EN_Q_ARROW_2,
            },
            {
                    RESOURCE.KEY_EN_Q_EVAL,
                    RESOURCE.KEY_EN_Q_Z,
                    RESOURCE.KEY_EN_Q_X,
                    RESOURCE.KEY_EN_Q_C,
                    RESOURCE.KEY_EN_Q_V,
                    RESOURCE.KEY_EN_Q_B,
                    RESOURCE.KEY_EN_Q_N,
                    RESOURCE.KEY_EN_Q_M,
                    RESOURCE.KEY_EN_Q_CLEAR,
            },
    };
    // endregion

    // region Private Members
    // Listener
    private CrosswordInputListener listener;

    // Controls
    private Table keyboardKeitai;
    private Table keyboardQwerty;
    /**
     * Letter keys of both layouts, by resource; the two layouts use different RESOURCE values, so
     * they share one map without collisions.
     */
    private Hashtable<RESOURCE, InputButton> keys;
    /**
     * Function keys (back, forward, clear, eval, settings and the QWERTY arrows), which get
     * function-code listeners instead of letter listeners.
     */
    private Hashtable<RESOURCE, InputButton> specialKeys;

    // UI Components
    private SpriteDrawable bg;
    private FontManager font;
    // endregion

    // region Constructor
    public EnglishCrosswordInput(FontManager font) {
        super(font);
        this.font = font;

        // Layouts must be built first, because initializeEvents reads the buttons they put into
        // keys and specialKeys.
        initializeLayouts();
        initializeEvents();
    }

    // endregion

    // region Public Methods
    @Override
    public void setListener(CrosswordInputListener listener) {
        super.setListener(listener);

        // Kept here as well so that each state created later by setInputMode gets it; before the
        // first setInputMode, state may still be null.
        this.listener = listener;
        if (state != null) {
            state.setListener(listener);
        }
    }

    @Override
    public void setInputMode(int mode) {
        // Emptied first so that only one layout is shown at a time.
        keyboard.clearChildren();
        keyboard.row();

        // Each call builds a new state from the chosen layout's own letter table.
        if (mode == CrosswordInputState.MODE_BUTTON) {
            // Set keypad mapping
            state = new CrosswordInputState(keymapKeitai);
            keyboard.add(keyboardKeitai);
        } else if (mode == CrosswordInputState.MODE_KEYBOARD) {
            state = new CrosswordInputState(keymapQwerty);
            keyboard.add(keyboardQwerty);
        }

        // The table is laid out before its preferred height is read, and that height then sizes
        // this widget to the layout being shown.
        keyboard.layout();
        this.setHeight(keyboard.getPrefHeight());

        // The stored listener is passed to the new state here, since the old state object is
        // discarded with its listener.
        state.setListener(listener);
        state.mode = mode;
        state.reset();
    }
    // endregion

    // region Private Methods

    private void initializeLayouts() {
        // Create controls
        keys = new Hashtable<RESOURCE, InputButton>();
        specialKeys = new Hashtable<RESOURCE, InputButton>();
        // The rotation key is built from the phone-style letter table in both modes.
        keyboard = new Table();
        rotationKey = new RotationKey(font, keymapKeitai);

        // Background
        bg = BackgroundDrawable.black();

        keyboard.setBackground(bg);
        keyboard.setFillParent(true);

        createKeyboardKeitai();
        createKeyboardQwerty();

        addActor(keyboard);
    }


    private void initializeEvents() {
        initializeEventsKeitai();
        initializeEventsQwerty();
    }

    private void initializeEventsKeitai() {
        for (int i = 0; i < keyboardLayoutKeitai.length; i++) {
            for (int k = 0; k < keyboardLayoutKeitai[i].length; k++) {
                // Flat index that matches keymapKeitai, with three keys per row: DEF at row 0,
                // column 1 gives 1.
                final int index = i * 3 + k;
                final RESOURCE res = keyboardLayoutKeitai[i][k];

                // Only letter keys are in keys, so the settings key is skipped here and wired
                // below as a function key.
                if (keys.containsKey(res)) {
                    final InputButton inputButton = keys.get(res);
                    inputButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            onKeyTapped(inputButton, index);
                        }

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            onKeyTouchDown(inputButton, index);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                }
            }
        }

        // The QWERTY layout sends the same function codes.
        specialKeys.get(RESOURCE.KEY_BACK).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_BACK);
            }
        });

        specialKeys.get(RESOURCE.KEY_FORWARD).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_FORWARD);
            }
        });

        specialKeys.get(RESOURCE.KEY_CLEAR).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_CLEAR);
            }
        });

        specialKeys.get(RESOURCE.KEY_EVAL).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_EVAL);
            }
        });

        specialKeys.get(RESOURCE.KEY_EN_SETTING).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_SETTINGS);
            }
        });
    }

    private void initializeEventsQwerty() {
        for (int i = 0; i < keyboardLayoutQwerty.length; i++) {
            for (int k = 0; k < keyboardLayoutQwerty[i].length; k++) {
                // Eleven columns per row, matching keymapQwerty: Z at row 2, column 1 gives 23,
                // which is Ｚ.
                final int index = i * 11 + k;
                final RESOURCE res = keyboardLayoutQwerty[i][k];

                // The arrows, eval, clear and settings keys are in specialKeys, so they get no
                // letter listener.
                if (keys.containsKey(res)) {
                    final InputButton inputButton = keys.get(res);
                    inputButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            onKeyTapped(inputButton, index);
                        }

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            onKeyTouchDown(inputButton, index);
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                }
            }
        }

        // The arrows on the QWERTY layout send the same codes as the keitai back and forward keys.
        specialKeys.get(RESOURCE.KEY_EN_Q_ARROW_1).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_BACK);
            }
        });

        specialKeys.get(RESOURCE.KEY_EN_Q_ARROW_2).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_FORWARD);
            }
        });

        specialKeys.get(RESOURCE.KEY_EN_Q_CLEAR).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_CLEAR);
            }
        });

        specialKeys.get(RESOURCE.KEY_EN_Q_EVAL).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_EVAL);
            }
        });

        specialKeys.get(RESOURCE.KEY_EN_Q_SETTING).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state.handleFunctionKeys(CrosswordInputState.FUNCTION_SETTINGS);
            }
        });
    }

    private void createKeyboardKeitai() {
        Table leftTable = new Table();
        Table centerTable = new Table();
        Table rightTable = new Table();

        final InputButton back = new InputButton(RESOURCE.KEY_BACK);
        final InputButton eval = new InputButton(RESOURCE.KEY_EVAL);
        final InputButton forward = new InputButton(RESOURCE.KEY_FORWARD);
        final InputButton clear = new InputButton(RESOURCE.KEY_CLEAR);

        // Side columns are 150 wide and stack two keys each: back over eval on the left, forward
        // over clear on the right.
        leftTable.defaults().width(150);

        leftTable.row();
        leftTable.add(back).pad(7, 10, 20, 10);
        leftTable.row();
        leftTable.add(eval).pad(10);

        rightTable.defaults().width(150);

        rightTable.row();
        rightTable.add(forward).pad(5, 10, 20, 10);
        rightTable.row();
        rightTable.add(clear).pad(10);

        centerTable.pad(10, 0, 10, 0);

        for (RESOURCE[] items : keyboardLayoutKeitai) {
            // Each grid row is 100 high; the settings key sits in the grid but is filed as a
            // function key.
            centerTable.row().pad(0).height(100);
            for (RESOURCE col : items) {
                InputButton button = new InputButton(col);
                button.setScaling(Scaling.fit);
                centerTable.add(button);
                if (col == RESOURCE.KEY_EN_SETTING) {
                    specialKeys.put(col, button);
                } else {
                    keys.put(col, button);
                }
            }
        }

        keyboardKeitai = new Table();
        keyboardKeitai.row();
        // uniformX gives the left and right columns equal width on either side of the letter grid.
        keyboardKeitai.add(leftTable).expandY().uniformX();
        keyboardKeitai.add(centerTable).expandY().fillY();
        keyboardKeitai.add(rightTable).expandY().uniformX();

        // initializeEventsKeitai looks up all four of these, so they must be registered before
        // events are wired.
        specialKeys.put(RESOURCE.KEY_BACK, back);
        specialKeys.put(RESOURCE.KEY_FORWARD, forward);
        specialKeys.put(RESOURCE.KEY_CLEAR, clear);
        specialKeys.put(RESOURCE.KEY_EVAL, eval);
    }

    private void createKeyboardQwerty() {
        Table centerTable = new Table();
        centerTable.pad(10, 0, 10, 0);
        for (RESOURCE[] items : keyboardLayoutQwerty) {
            centerTable.row().height(100).pad(0);
            for (RESOURCE col : items) {
                InputButton button = new InputButton(col);
                button.setScaling(Scaling.fit);
                if (col == RESOURCE.KEY_EN_Q_SETTING) {
                    centerTable.add(button);
                    specialKeys.put(col, button);
                } else if (col == RESOURCE.KEY_EN_Q_ARROW_1) {
                    centerTable.add(button);
                    specialKeys.put(col, button);
                } else if (col == RESOURCE.KEY_EN_Q_ARROW_2) {
                    centerTable.add(button);
                    specialKeys.put(col, button);
                } else if (col == RESOURCE.KEY_EN_Q_EVAL) {
                    // Eval and clear span two columns each, so the nine-key bottom row fills the
                    // same 11 columns as the two rows above.
                    centerTable.add(button).colspan(2);
                    specialKeys.put(col, button);
                } else if (col == RESOURCE.KEY_EN_Q_CLEAR) {
                    centerTable.add(button).colspan(2);
                    specialKeys.put(col, button);
                } else {
                    centerTable.add(button);
                    keys.put(col, button);
                }
            }
        }

        keyboardQwerty = new Table();
        keyboardQwerty.row();
        keyboardQwerty.add(centerTable).expandY().fillY();
    }

    private void onKeyTapped(InputButton button, int index) {
        // The index selects the letter group in the active state's table; only letter keys reach
        // this method.
        state.handleInput(index, 0);
    }

    private void onKeyTouchDown(InputButton button, int index) {
    }
// endregion
}
