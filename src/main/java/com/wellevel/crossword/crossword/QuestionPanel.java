/*
 * Lays out one row of the question list: a stretched background, a fixed-width index label showing
 * the direction and number, and a wrapping question label that fills the rest. setText(descriptor)
 * passes on the descriptor's id, direction and question text.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.shared.FontManager;

public class QuestionPanel extends Table {
	private SpriteDrawable background;
	private Label indexLabel;
	private Label questionLabel;

	private FontManager font;
	
	public QuestionPanel(FontManager font) {
		this.font = font;
		
		initializeLayouts();
	}
	
	private void initializeLayouts() {
		Sprite sprite = new Sprite((Texture) Assets.fetch(RESOURCE.QUESTION_LIST));
		// The background is stretched horizontally only, to span the logical width; for example, a
		// 360-wide texture with a width of 720 gets an x scale of 2 and keeps its height.
		sprite.setScale(CONSTANT.LOGICAL_WIDTH / sprite.getTexture().getWidth(), 1f);
		
		background = new SpriteDrawable(sprite);
		
		// The text given before toLabel holds every character setText can put here: both direction
		// words and all ten digits. The font is white, and setColor tints it blue.
		indexLabel = font.size(CONSTANT.UI_FONTSIZE_DESCRIPTION).color(1f, 1f, 1f, 1f).text("タテヨコ1234567890").toLabel("");
		indexLabel.setColor(0f, 0f, 1f, 1f);
		indexLabel.setAlignment(Align.center);
		
		
		questionLabel = font.size(CONSTANT.UI_FONTSIZE_DESCRIPTION).color(1f, 1f, 1f, 1f).text("").toLabel();
		questionLabel.setColor(0f, 0f, 0f, 1f);
		questionLabel.setWrap(true);
		
		setBackground(background);
		
		row();
		add(indexLabel).width(150f).left();
		add(questionLabel).expandX().fillX();		

		// Touch is enabled so the click listener added by the list receives taps on this panel.
		setTouchable(Touchable.enabled);
	}
	
	public void setText(CrosswordDescriptor descriptor) {
		setText(descriptor.question_id, descriptor.direction, descriptor.question);
	}
	
	/**
	 * Any direction other than horizontal shows タテ; for example, horizontal with index 3 gives ヨコ,
	 * a newline, then 3, so the number sits under the direction word.
	 */
	public void setText(int index, int direction, String text) {
		String indexText;
		
		if (direction == CrosswordData.DIRECTION_HORIZONTAL) {
			indexText = "ヨコ";
		} else {
			indexText = "タテ";
		}
		
		indexText += "\n";
		indexText += Integer.toString(index);
		
		indexLabel.setText(indexText);
		questionLabel.setText(text);
	}
}
