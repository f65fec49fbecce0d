/*
 * Puts a vertical clue before a clue of another direction; within one direction, clues go in
 * ascending question_id order.
 */
package com.wellevel.crossword.model;

import com.wellevel.crossword.crossword.CrosswordData;

import java.util.Comparator;

public class CrosswordDescriptorComparator implements Comparator<CrosswordDescriptor> {
    
    @Override
    public int compare(CrosswordDescriptor q, CrosswordDescriptor w) {
        int ret = -1;
        if(q.direction != w.direction) {
            ret = q.direction == CrosswordData.DIRECTION_VERTICAL ? -1 : 1;
        } else {
            // Example: vertical ids 3 and 7 give -1, ids 7 and 3 give 1, and equal ids give 0.
            ret = q.question_id >= w.question_id ? 1 : -1;
            if(q.question_id == w.question_id) {
                ret = 0;
            }
        }
        return ret;
    }
}
