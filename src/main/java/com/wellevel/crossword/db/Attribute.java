/*
 * Lists SQL column constraints, each carrying the keyword text that Column writes after a type.
 */
package com.wellevel.crossword.db;

public enum Attribute{

    PRIMARY_KEY("PRIMARY KEY"),
    AUTO_INCREMENT("AUTOINCREMENT"),
    NOT_NULL("NOT NULL"),
    UNIQUE("UNIQUE");

    public String attr;

    Attribute(String attr) {
        this.attr = attr;
    }
}
