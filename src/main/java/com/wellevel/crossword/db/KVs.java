package com.wellevel.crossword.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Column names mapped to values. Insertion order is kept, so keySet() and the values read in its
 * order line up.
 */
public class KVs extends LinkedHashMap<String, Object>{

    public KVs(){
    }

    public KVs(KV[] items){
        for(KV item : items){
            put(item.key, item.value);
        }
    }

    /**
     * The SET list of an update, e.g. "a=1,b='x'".
     */
    @Override
    public String toString(){
        return toString(",", "=");
    }

    public String toString(String delimiter, String op){
        return toString(delimiter, op, true);
    }

    /**
     * Joins key, op and value for each entry, e.g. "question_id ASC" with op " " and no quoting.
     */
    public String toString(String delimiter, String op, boolean quote){
        ArrayList<String> list = new ArrayList<>();
        for(String key : keySet()){
            Object value = get(key);
            list.add(key + op + (quote ? StringUtility.quote(value) : value.toString()));
        }
        return String.join(delimiter, list);
    }
}
