/*
 * Describes how a key row of two to five letters is placed on the five cells of RotationKey and
 * how a drag angle picks a cell. Every array uses the slot order center, left, top, right, bottom.
 * getCharLayout takes the first char of each keymap string. getImageLayout returns a fresh array
 * of image resources for a chosen cell, with null where no image is drawn. getRotationSelection
 * turns the angle from RotationKey into that cell index, which RotationKey passes back to
 * getImageLayout.
 */
package com.wellevel.crossword.crossword;

import com.wellevel.crossword.constants.RESOURCE;

public interface RotationKeyLayout {

    /**
     * Only charAt(0) of each string is read, so every string used must be non-empty; each shown
     * layout returns five entries.
     */
    public char[] getCharLayout(String[] keymap);
    public RESOURCE[] getImageLayout(int index);
    /**
     * theta is atan2(x, y) of the drag offset, from -π to π, and is asked for only outside the
     * center radius; the result is a cell index.
     */
    public int getRotationSelection(float x, float y, float theta);

    //Contains mapping of imagesToLoad. With NULL representing no image.
    //imagesToLoad = [center, left, top, right, bottom];
    public static class L5 implements RotationKeyLayout {
        @Override
        public char[] getCharLayout(String[] keymap) {
            return new char[] {keymap[0].charAt(0), keymap[1].charAt(0), keymap[2].charAt(0), keymap[3].charAt(0), keymap[4].charAt(0)};
        }

        @Override
        public RESOURCE[] getImageLayout(int index) {

            // Five keys use all five slots. Index 0 changes the center, left and right resources;
            // indexes 2 and 4 change their own slot and the center; indexes 1 and 3 change only
            // their own slot.
            RESOURCE[] res = new RESOURCE[] {
                    RESOURCE.FKB_1D,
                    RESOURCE.FKB_2D_1D,
                    RESOURCE.FKB_3D,
                    RESOURCE.FKB_4D_1D,
                    RESOURCE.FKB_5D
            };

            if (index == 0) {
                res[0] = RESOURCE.FKB_1E;
                res[1] = RESOURCE.FKB_2D_1E;
                res[3] = RESOURCE.FKB_4D_1E;
            }

            if (index == 1) {
                res[1] = RESOURCE.FKB_2E;
            }

            if (index == 2) {
                res[0] = RESOURCE.FKB_1D_3E;
                res[2] = RESOURCE.FKB_3E;
            }

            if (index == 3) {
                res[3] = RESOURCE.FKB_4E;
            }

            if (index == 4) {
                res[0] = RESOURCE.FKB_1D_5E;
                res[4] = RESOURCE.FKB_5E;
            }

            return res;
        }

        @Override
        public int getRotationSelection(float x, float y, float theta) {
            // Quarter sectors: left 1 for (-3π/4, -π/4), top 2 for (-π/4, π/4), right 3 for (π/4,
            // 3π/4), and bottom 4 for the rest, including exact boundaries; for example, theta =
            // -π/4 gives 4.
            return ((theta > -1.0*Math.PI*3/4) && theta < -1.0*Math.PI/4) ? 1 :
                    ((theta > -1.0*Math.PI/4) && theta < Math.PI/4) ? 2:
                            ((theta > Math.PI/4) && theta < Math.PI*3/4) ? 3 : 4;
        }
    }

    public static class L4 implements RotationKeyLayout {
        @Override
        public char[] getCharLayout(String[] keymap) {
            // Four keys leave the bottom slot as a space.
            return new char[] {keymap[0].charAt(0), keymap[1].charAt(0), keymap[2].charAt(0), keymap[3].charAt(0), ' '};
        }

        @Override
        public RESOURCE[] getImageLayout(int index) {

            // res[4] stays null, so no bottom image is drawn.
            RESOURCE[] res = new RESOURCE[5];

            res[0] = RESOURCE.FKB_1D_3D_5N;
            res[1] = RESOURCE.FKB_2D_1D;
            res[2] = RESOURCE.FKB_3D;
            res[3] = RESOURCE.FKB_4D_1D;

            if (index == 0) {
                res[0] = RESOURCE.FKB_1E_3D_5N;
                res[1] = RESOURCE.FKB_2D_1E;
                res[3] = RESOURCE.FKB_4D_1E;
            }

            if (index == 1) {
                res[1] = RESOURCE.FKB_2E;
            }

            if (index == 2) {
                res[0] = RESOURCE.FKB_1D_3E_5N;
                res[2] = RESOURCE.FKB_3E;
            }

            if (index == 3) {
                res[3] = RESOURCE.FKB_4E;
            }

            return res;
        }

        @Override
        public int getRotationSelection(float x, float y, float theta) {
            // Same sectors as L5, but the bottom sector and exact boundaries return 0, the center,
            // since there is no bottom key.
            return ((theta > -1.0*Math.PI*3/4) && theta < -1.0*Math.PI/4) ? 1 :
                    ((theta > -1.0*Math.PI/4) && theta < Math.PI/4) ? 2:
                            ((theta > Math.PI/4) && theta < Math.PI*3/4) ? 3 : 0;
        }
    }

    public static class L3 implements RotationKeyLayout {
        @Override
        public char[] getCharLayout(String[] keymap) {
            // Three keys use the vertical line: center, top and bottom; left and right get spaces.
            return new char[] {keymap[0].charAt(0), ' ', keymap[1].charAt(0), ' ', keymap[2].charAt(0)};
        }

        @Override
        public RESOURCE[] getImageLayout(int index) {
            RESOURCE[] res = new RESOURCE[] {
                    RESOURCE.FKB_1D,
                    RESOURCE.FKB_2N_1D,
                    RESOURCE.FKB_3D,
                    RESOURCE.FKB_4N_1D,
                    RESOURCE.FKB_5D
            };

            if (index == 0) {
                res[0] = RESOURCE.FKB_1E;
                res[1] = RESOURCE.FKB_2N_1E;
                res[3] = RESOURCE.FKB_4N_1E;
            }

            if (index == 1) {
                res[0] = RESOURCE.FKB_1D_3E;
                res[2] = RESOURCE.FKB_3E;
            }

            if (index == 2) {
                res[0] = RESOURCE.FKB_1D_5E;
                res[4] = RESOURCE.FKB_5E;
            }

            return res;
        }

        @Override
        public int getRotationSelection(float x, float y, float theta) {
            // The upper half (-π/2, π/2) selects 1, and the lower half, including exactly ±π/2,
            // selects 2; getImageLayout treats 1 as the top slot and 2 as the bottom slot.
            return ((theta > -1.0*Math.PI/2) && theta < Math.PI/2) ? 1 : 2;
        }
    }

    public static class L2 implements RotationKeyLayout {
        @Override
        public char[] getCharLayout(String[] keymap) {
            // keymap[0] fills both the center and the left slot and keymap[1] the right slot; top
            // and bottom are spaces.
            return new char[] {keymap[0].charAt(0), keymap[0].charAt(0), ' ', keymap[1].charAt(0), ' '};
        }

        @Override
        public RESOURCE[] getImageLayout(int index) {
            // Slots 2 and 4 stay null, so top and bottom show no image.
            RESOURCE[] res = new RESOURCE[5];

            res[0] = RESOURCE.FKB_1D_3N_5N;
            res[1] = RESOURCE.FKB_2D_1D;
            res[3] = RESOURCE.FKB_4D_1D;

            if (index == 0) {
                res[0] = RESOURCE.FKB_1E_3N_5N;
                res[1] = RESOURCE.FKB_2D_1E;
                res[3] = RESOURCE.FKB_4D_1E;
            }

            if (index == 1) {
                res[1] = RESOURCE.FKB_2E;
            }

            if (index == 2) {
                res[3] = RESOURCE.FKB_4E;
            }


            return res;
        }

        @Override
        public int getRotationSelection(float x, float y, float theta) {
            // Negative theta, the left half, selects 1; zero and above select 2, which
            // getImageLayout treats as the right slot.
            return (theta < 0) ? 1 : 2;
        }
    }
}
