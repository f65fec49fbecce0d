package com.wellevel.crossword.db;

/**
 * One column name and its value.
 */
public class KV{
    public String key;
    public Object value;

    public KV(String key, Object value){
        this.key = key;
        this.value = value;
    }
}
