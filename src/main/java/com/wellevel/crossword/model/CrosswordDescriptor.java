/*
 * One crossword clue: where its answer starts, which way it runs, the clue text and answer, and
 * the level, group and quiz it belongs to.
 */
package com.wellevel.crossword.model;

public class CrosswordDescriptor {
    
    public int question_id;
    public int position_x;
    public int position_y;
    public int direction;
    public String question;
    public String answer;
    
    public int level;
    public int group;
    public int quiz;

    public CrosswordDescriptor() {
    }

    /**
     * Leaves level, group and quiz at 0; set them before storing through the descriptor table,
     * which writes all three.
     */
    public CrosswordDescriptor(int question_id, int position_x, int position_y, int direction, String question, String answer) {
        this.question_id = question_id;
        this.position_x = position_x;
        this.position_y = position_y;
        this.direction = direction;
        this.question = question;
        this.answer = answer;
    }
}
