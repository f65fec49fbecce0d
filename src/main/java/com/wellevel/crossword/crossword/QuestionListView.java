/*
 * Shows a scrollable list of crossword questions. setDescriptors copies and sorts the descriptors,
 * then builds one QuestionPanel per entry in a top-aligned table. A click on a panel reports that
 * panel's descriptor to the registered listener. Panel indices follow the sorted copy, so each
 * click maps back to the right descriptor even when the sort has changed the caller's order.
 */
package com.wellevel.crossword.crossword;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.CrosswordDescriptorComparator;
import com.wellevel.crossword.shared.FontManager;

import java.util.Arrays;

public class QuestionListView extends ScrollPane {
	private CrosswordDescriptor[] descriptors;
	private QuestionPanel[] panels;
	
	private QuestionListViewListener listener;
	
	private Table table;
	private FontManager font;
	
	public QuestionListView(FontManager font) {
		// The pane has no widget until setDescriptors installs the table.
		super(null);
		
		this.font = font;
		
		setFlingTime(0.1f);
		
		table = new Table();
		table.top();
		
		// Only the children take hits, so the panels receive clicks while the pane itself is never
		// the hit target.
		setTouchable(Touchable.childrenOnly);
	}
	
	public void setQuestionListViewListener(QuestionListViewListener listener) {
		this.listener = listener;
	}

	public void setDescriptors(CrosswordDescriptor[] _descriptors) {
		// The array is cloned, so sorting leaves the order of the caller's array untouched.
		descriptors = _descriptors.clone();
		
		Arrays.sort(descriptors, new CrosswordDescriptorComparator());
		
		// Old panels are removed before the new ones are added; on the first call there is nothing
		// to clear.
		if (panels != null) {
			table.clearChildren();
		}
		
		panels = new QuestionPanel[descriptors.length];
		
		for (int i = 0; i < panels.length; ++i) {
			final int index = i;
			
			panels[i] = new QuestionPanel(font);
			panels[i].setText(descriptors[i]);
			panels[i].addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					onClicked(index);
				}
			});

			table.row();
			table.add(panels[i]).expandX().fillX();
		}
		
		setWidget(table);
	}
	
	private void onClicked(int index) {
		// If no listener has been set, clicks are ignored.
		if (listener != null) {
			listener.selectionChanged(descriptors[index]);
		}
	}
}
