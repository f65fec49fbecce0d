/*
 * Callback that QuestionListView invokes with the clicked panel's descriptor.
 */
package com.wellevel.crossword.crossword;

import com.wellevel.crossword.model.CrosswordDescriptor;

public interface QuestionListViewListener {
	public void selectionChanged(CrosswordDescriptor item);
}
