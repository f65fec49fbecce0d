/*
 * Shows a dialog for choosing the input method, with two rows that each pair a check image with a
 * label, and keeps the chosen row's index in the public mode field. A click on a row's image or
 * its label calls check, which stores that row index and sets every row's image to either the on
 * or the off drawable, so only the chosen row looks ticked. Showing the dialog runs check on the
 * current mode, so the ticks always match it. The wording of the second choice depends on the
 * language passed to the constructor.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.shared.Dialog;
import com.wellevel.crossword.shared.FontManager;

public class InputSettingsDialog extends Dialog {
	private SpriteDrawable checkOn;
	private SpriteDrawable checkOff;

	private Image[] checkBoxes;
	private Label[] labels;
	
	public int mode;
	/**
	 * Row labels indexed by mode; index 0 is the same option in both languages, and only the label
	 * at index 1 changes with the language.
	 */
	private String[] selections = {"ケータイ連打入力", "フリック入力"};
	
	public InputSettingsDialog(Stage stage, String language, FontManager font) {
		super(stage, font);
		
		if (language.equals("Japanese") == true) {
			selections = new String[] {"ケータイ連打入力", "フリック入力"};
		} else {
			selections = new String[] {"ケータイ連打入力", "キーボード入力"};
		}
	}

	@Override
	protected Style style() {
		Style style = new Style();
		style.hasTitle = true;
		style.titleText = "入力方法選択";
		style.buttons = new String[] {"OK"};
		
		return style;
	}

	@Override
	protected Actor innerLayout() {
		// The drawables and arrays are created here, so check must not run before this layout has
		// been built.
		checkOn = new SpriteDrawable(new Sprite((Texture) Assets.fetch(RESOURCE.CHECK_ON)));
		checkOff = new SpriteDrawable(new Sprite((Texture) Assets.fetch(RESOURCE.CHECK_OFF)));
		
		checkBoxes = new Image[2];
		labels = new Label[2];
		
		Table table = new Table();
		table.defaults().pad(10f, 0f, 10f, 0f).left();
		
		for (int i = 0; i < 2; ++i) {
			table.row();
			
			final int index = i;
			
			// One listener is shared by the image and the label, so tapping either the box or its
			// text selects the row.
			ClickListener listener = new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					check(index);
				}
			};

			checkBoxes[i] = new Image();
			checkBoxes[i].setSize(32f, 32f);
			checkBoxes[i].addListener(listener);
			
			labels[i] = getFontManager().size(48).color(0f, 0f, 0f, 1f).text(selections[i]).toLabel();
			labels[i].addListener(listener);

			table.add(checkBoxes[i]);
			table.add(labels[i]);
		}
		
		return table;
	}

	@Override
	protected void onClick(int input) { }

	@Override
	protected void onShow() {
		check(mode);
	}

	@Override
	protected void onClose() { }
	
	/**
	 * For example, check(1) stores 1, shows box 1 as on and box 0 as off; a value outside 0..1 is
	 * still stored but turns every box off.
	 */
	private void check(int mode) {
		this.mode = mode;
		
		for (int i = 0; i < checkBoxes.length; ++i) {
			if (i == mode) {
				checkBoxes[i].setDrawable(checkOn);
			} else {
				checkBoxes[i].setDrawable(checkOff);
			}
		}
	}
	
	@Override
	public void act(float dt) {
		super.act(dt);
	}
}
