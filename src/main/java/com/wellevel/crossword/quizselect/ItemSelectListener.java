package com.wellevel.crossword.quizselect;

/**
 * Callback that a list row invokes on click, passing the row's position.
 */
public interface ItemSelectListener {
    public void itemSelect(int index);
}
