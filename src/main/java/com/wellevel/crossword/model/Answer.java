/*
 * One stored answer to a clue, read from and written to the answers table.
 */
package com.wellevel.crossword.model;

public class Answer {
    
    public int id;
    public int level;
    public int group;
    public int quiz;
    public int question_id;
    public int direction;
    public String answer;
    public boolean correct;

}
