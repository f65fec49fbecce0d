/*
 * Names a group by level and group number and reads its quizzes, answer counts and progress
 * through the static table classes.
 */
package com.wellevel.crossword.model;

import com.wellevel.crossword.model.tables.AnswerTable;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.model.tables.QuizTable;

public class Group {
    
    public int level;
    public int group;
    public String name;
    
    public Quiz[] getQuizzes() {
        return QuizTable.getQuizzes(this.level, this.group);
    }
    
    public int numberOfCorrect() {
        return AnswerTable.count(this.level, this.group, true);
    }
    
    public int questionCount() {
        return CrosswordDescriptorTable.count(this.level, this.group);
    }
    
    public int percentage() {
        // Correct answers over clue count, floored: 5 of 12 gives 41. The division is in float, so
        // zero clues with zero correct gives NaN, which the cast turns into 0.
        return (int) Math.floor(100f * this.numberOfCorrect() / this.questionCount());
    }
    
    public int count() {
        return QuizTable.count(this.level, this.group);
    }
    
    public void clearAnswers() {
        AnswerTable.deleteAll(this.level, this.group);
    }
    
}
