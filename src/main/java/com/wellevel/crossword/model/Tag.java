/*
 * Wraps a name; the default tag's name goes into each table class's database file name,
 * crossword_data_<name>.db.
 */
package com.wellevel.crossword.model;

import com.wellevel.crossword.constants.CONSTANT;

public class Tag {
    
    public String name;
    
    public Tag() { }
    
    public Tag(String name) {
        this.name = name;
    }
    
    public static Tag getDefaultTag() {
        return new Tag(CONSTANT.CROSSWORD_TAG);
    }
    
}
