/*
 * Builds an on-screen kana keyboard: a centre 4x3 grid of kana keys, with back and eval keys on
 * the left and forward and clear keys on the right, over a black background. Each kana key is
 * turned into a keymap row index and passed to the shared CrosswordInputState, which also holds
 * the current mode. In button mode a tap sends that row with position 0. In flick mode a
 * touch-down opens the RotationKey beside the key instead, and its release reports the row and the
 * chosen position. The function keys send fixed function codes to the same state.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.shared.FontManager;

import java.util.Hashtable;

public class JapaneseCrosswordInput extends CrosswordInput {
	/**
	 * A key's position gives its keymap row: row i, column k maps to i*3+k, so KEY_NA at (1,1)
	 * maps to 4, KEY_DA to 9, KEY_WA to 10 and KEY_SETTING to 11.
	 */
	private static final RESOURCE[][] keyboardLayout = { 
            { RESOURCE.KEY_A,  RESOURCE.KEY_KA, RESOURCE.KEY_SA },
            { RESOURCE.KEY_TA, RESOURCE.KEY_NA, RESOURCE.KEY_HA },
            { RESOURCE.KEY_MA, RESOURCE.KEY_YA, RESOURCE.KEY_RA },
            { RESOURCE.KEY_DA, RESOURCE.KEY_WA, RESOURCE.KEY_SETTING } };
	
	/**
	 * One row per grid key in the same order; the last row is empty, to match the settings key,
	 * which gets no kana listener. Entries with several characters list the plain kana first, then
	 * its marked forms, and row 9 holds the two marks themselves.
	 */
	private static final String[][] keymap = {
            { "ア", "イ", "ウヴ", "エ", "オ" },
            { "カガ", "キギ", "クグ", "ケゲ", "コゴ" },
            { "サザ", "シジ", "スズ", "セゼ", "ソゾ" },
            { "タダ", "チヂ", "ツヅ", "テデ", "トド" },
            { "ナ", "ニ", "ヌ", "ネ", "ノ" },
            { "ハバパ", "ヒビピ", "フブプ", "ヘベペ", "ホボポ" },
            { "マ", "ミ", "ム", "メ", "モ" },
            { "ヤ", "ユ", "ヨ" },
            { "ラ", "リ", "ル", "レ", "ロ" },
            { "゛", "゜" },
            { "ワ", "ヲ", "ン", "ー" },
            { } };
	
	private SpriteDrawable bg;
	
	private FontManager font;
	private Hashtable<RESOURCE, InputButton> keys;
	private Hashtable<RESOURCE, InputButton> specialKeys;
	
	public JapaneseCrosswordInput(FontManager font) {
		super(font);
		
		this.font = font;
		
		// The state is built over keymap, so its row indices are the grid indices computed in
		// initializeEvents; setInputMode writes straight into it.
		state = new CrosswordInputState(keymap);

		// Layouts must come first, because initializeEvents reads keys, specialKeys and
		// rotationKey, which exist only after createKeyboard and the RotationKey construction.
		initializeLayouts();
		initializeEvents();
	}
	
	@Override
	public void setInputMode(int mode) {
		state.mode = mode;
	}
	
	private void initializeLayouts() {
		keyboard = new Table();
		
		bg = new SpriteDrawable(new Sprite((Texture) Assets.fetch(RESOURCE.WHITE)));
		bg.getSprite().setColor(new Color(0f, 0f, 0f, 1f));
		
		keyboard.setBackground(bg);
		keyboard.setFillParent(true);
		
		createKeyboard();
		
		// Kept hidden until a flick-mode touch-down shows it; it is added after the keyboard, so
		// it is drawn on top of it.
		rotationKey = new RotationKey(font, keymap);
		rotationKey.setVisible(false);
		
		addActor(keyboard);
		addActor(rotationKey);
		
		// The keyboard fills this group, so the group takes the keyboard's preferred height as its
		// own.
		setHeight(keyboard.getPrefHeight());
	}
	
	private void initializeEvents() {
		for (int i = 0; i < keyboardLayout.length; ++i) {
			for (int k = 0; k < keyboardLayout[i].length; ++k) {
				final int index = i * 3 + k;
				
				RESOURCE res = keyboardLayout[i][k];
				
				// KEY_SETTING was put in specialKeys, not keys, so it gets no kana listener here,
				// only the settings listener below.
				if (keys.containsKey(res)) {
					InputButton inputButton = keys.get(res);
					
					inputButton.addListener(new ClickListener() {
						public void clicked(InputEvent event, float x, float y) {
							onKeyTapped(inputButton, index);
						}
						
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							onKeyTouchDown(inputButton, index);
							
							// Calling super keeps ClickListener's press tracking; without it,
							// clicked would not fire when the finger lifts.
							return super.touchDown(event, x, y, pointer, button);
						}
						
					});
				}
			}
		}
		
		rotationKey.setListener(new RotationKeyListener() {
			public void released(int index, int position) {
				// Row 9 is the mark key, so its positions go to the special handler instead of
				// handleInput.
				if (index == 9) {
					state.handleSpecialRotation(position);
				} else {
					state.handleInput(index, position);
				}
			}
		});
		
		specialKeys.get(RESOURCE.KEY_BACK).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				state.handleFunctionKeys(CrosswordInputState.FUNCTION_BACK);
			}
		});
		
		specialKeys.get(RESOURCE.KEY_FORWARD).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				state.handleFunctionKeys(CrosswordInputState.FUNCTION_FORWARD);
			}
		});
		
		specialKeys.get(RESOURCE.KEY_CLEAR).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				state.handleFunctionKeys(CrosswordInputState.FUNCTION_CLEAR);
			}
		});
		
		specialKeys.get(RESOURCE.KEY_EVAL).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				state.handleFunctionKeys(CrosswordInputState.FUNCTION_EVAL);
			}
		});
		
		specialKeys.get(RESOURCE.KEY_SETTING).addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				state.handleFunctionKeys(CrosswordInputState.FUNCTION_SETTINGS);
			}
		});
	}
	
	private void createKeyboard() {
		keys = new Hashtable<RESOURCE, InputButton>();
		specialKeys = new Hashtable<RESOURCE, InputButton>();
		
		Table leftTable = new Table();
		Table centerTable = new Table();
		Table rightTable = new Table();
		
		InputButton back = new InputButton(RESOURCE.KEY_BACK);
		InputButton eval = new InputButton(RESOURCE.KEY_EVAL);
		InputButton forward = new InputButton(RESOURCE.KEY_FORWARD);
		InputButton clear = new InputButton(RESOURCE.KEY_CLEAR);
		
		// Both side columns are fixed at 150 wide, and uniformX on their cells below keeps the two
		// outer cells equal.
		leftTable.defaults().width(150f);
		
		leftTable.row();
		leftTable.add(back).pad(7f, 10f, 20f, 10f);
		leftTable.row();
		leftTable.add(eval).pad(10f);
		
		rightTable.defaults().width(150f);
		
		rightTable.row();
		rightTable.add(forward).pad(5f, 10f, 20f, 10f);
		rightTable.row();
		rightTable.add(clear).pad(10f);
		
		centerTable.pad(10f, 0f, 10f, 0f);

		for (RESOURCE[] items: keyboardLayout) {
			centerTable.row();
			
			for (RESOURCE col: items) {
				InputButton button = new InputButton(col);
				// Giving every cell uniform makes each grid cell the same size, whatever the size
				// of its key image.
				centerTable.add(button).uniform();
				
				if (col == RESOURCE.KEY_SETTING) {
					specialKeys.put(col, button);
				} else {
					keys.put(col, button);
				}
			}
		}
		
		keyboard.row();
		keyboard.add(leftTable).expandY().uniformX();
		keyboard.add(centerTable).expandY().fillY();
		keyboard.add(rightTable).expandY().uniformX();
		
		// These function keys are registered here so initializeEvents can look them up by resource
		// and attach their listeners.
		specialKeys.put(RESOURCE.KEY_BACK, back);
		specialKeys.put(RESOURCE.KEY_FORWARD, forward);
		specialKeys.put(RESOURCE.KEY_CLEAR, clear);
		specialKeys.put(RESOURCE.KEY_EVAL, eval);
	}
	
	private void onKeyTapped(InputButton button, int index) {
		// In flick mode taps do nothing; input comes through the rotation key instead.
		if (state.mode == CrosswordInputState.MODE_BUTTON) {
			// index 9 is the voiced / semi-voiced mark key
			if (index == 9) {
				state.handleSpecialRotation(0);
			} else {
				state.handleInput(index, 0);
			}
		}
	}
	
	private void onKeyTouchDown(InputButton button, int index) {
		if (state.mode == CrosswordInputState.MODE_FLICK) {
			rotationKey.setRotationLayout(index);
			// Centres the rotation key vertically on the button; horizontally its centre lands one
			// button width right of the button's centre, plus 20. For example, a 100-wide button
			// at x 0 with a 300-wide rotation key gives 0 + 150 - 150 + 20 = 20.
			rotationKey.setPosition(button.getX() + button.getWidth() * 3f / 2f - rotationKey.getWidth() / 2f + 20f,
					button.getY() + button.getHeight() / 2f - rotationKey.getHeight() / 2f);
			rotationKey.setViewport(getStage().getViewport());
			rotationKey.setVisible(true);
		}
	}
}
