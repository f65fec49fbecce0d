/*
 * Maps a score percentage to one of eighteen character images by scanning a table of inclusive
 * ranges and returning the first match. QuizSelectStage calls select with a group's average quiz
 * percentage to choose the picture shown beside the score.
 */
package com.wellevel.crossword.quizselect;

import com.wellevel.crossword.constants.RESOURCE;

public class CharacterImageSelector {
    /**
     * Ranges are inclusive, ascending and non-overlapping, so at most one entry can match. 0 alone
     * maps to the first image, and 100 or 101 map to the last. Band widths vary: 41–50 and 76–85
     * each cover ten values, while 96–99 covers four.
     */
    private Tuple[] desc = {
            new Tuple(0, 0, RESOURCE.CHARACTER_POINT_1),
            new Tuple(1, 5, RESOURCE.CHARACTER_POINT_2),
            new Tuple(6, 10, RESOURCE.CHARACTER_POINT_3),
            new Tuple(11, 15, RESOURCE.CHARACTER_POINT_4),
            new Tuple(16, 20, RESOURCE.CHARACTER_POINT_5),
            new Tuple(21, 25, RESOURCE.CHARACTER_POINT_6),
            new Tuple(26, 30, RESOURCE.CHARACTER_POINT_7),
            new Tuple(31, 35, RESOURCE.CHARACTER_POINT_8),
            new Tuple(36, 40, RESOURCE.CHARACTER_POINT_9),
            new Tuple(41, 50, RESOURCE.CHARACTER_POINT_10),
            new Tuple(51, 60, RESOURCE.CHARACTER_POINT_11),
            new Tuple(61, 70, RESOURCE.CHARACTER_POINT_12),
            new Tuple(71, 75, RESOURCE.CHARACTER_POINT_13),
            new Tuple(76, 85, RESOURCE.CHARACTER_POINT_14),
            new Tuple(86, 90, RESOURCE.CHARACTER_POINT_15),
            new Tuple(91, 95, RESOURCE.CHARACTER_POINT_16),
            new Tuple(96, 99, RESOURCE.CHARACTER_POINT_17),
            new Tuple(100, 101, RESOURCE.CHARACTER_POINT_18)
    };

    public RESOURCE select(int percentage) {
        for(Tuple item : desc) {
            if(item.lower <= percentage && percentage <= item.upper) {
                return item.resource;
            }
        }
        // Negative values and values above 101 match no range, so they fall back to the first
        // entry's image instead of failing.
        return desc[0].resource;
    }

    class Tuple {
        public int lower;
        public int upper;
        public RESOURCE resource;
        public Tuple(int lower, int upper, RESOURCE resource) {
            this.lower = lower;
            this.upper = upper;
            this.resource = resource;
        }
    }
}
