/*
 * Declares a text field that is read whole, or written and read one character at a time by index.
 */
package com.wellevel.crossword.crossword;

public interface InputField {
    String getText();
    int getLength();
    void setChar(int index, char c);
    char getChar(int index);
}
