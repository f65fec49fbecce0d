/*
 * One quiz within a group; its clues and saved answers are loaded, and its answers replaced,
 * through the descriptor and answer tables.
 */
package com.wellevel.crossword.model;

import com.wellevel.crossword.model.tables.AnswerTable;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;

public class Quiz {
    
    public int level;
    public int group;
    public int quiz;
    public String name;
    
    public CrosswordDescriptor[] getDescriptors() {
        return CrosswordDescriptorTable.getDescriptors(this.level, this.group, this.quiz);
    }
    
    public Answer[] getAnswers() {
        return AnswerTable.getAnswers(this.level, this.group, this.quiz);
    }

    public void setAnswers(Answer[] answers) {
        // Deletes this quiz's stored answers first, so the given array replaces them; each Answer
        // must carry this quiz's level, group and quiz, or a later delete will miss it.
        AnswerTable.deleteAll(this.level, this.group, this.quiz);
        for(Answer item : answers) {
            AnswerTable.insertAnswer(item);
        }
    }
    
    public int numberOfCorrect() {
        return AnswerTable.count(this.level, this.group, this.quiz, true);
    }
    
    public int percentage() {
        // Integer division by the clue count: 3 correct of 8 gives 300 / 8 = 37, and a quiz with
        // no clues throws ArithmeticException.
        return this.numberOfCorrect() * 100 / this.count();
    }
    
    public int count() {
        return CrosswordDescriptorTable.count(this.level, this.group, this.quiz);
    }
}
