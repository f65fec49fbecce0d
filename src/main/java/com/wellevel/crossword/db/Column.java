/*
 * Describes one table column as a name, a Java class and constraint attributes, and renders it as
 * an SQLite column definition. DatabaseController.create joins these definitions with commas, and
 * select reuses name and class to read results back.
 */
package com.wellevel.crossword.db;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class Column{
    public String name;
    public Class classType;
    public Attribute[] attr;

    public Column(String name, Class classType){
        this(name, classType, new Attribute[]{});
    }

    public Column(String name, Class classType, Attribute[] attr){
        this.name = name;
        this.classType = classType;
        this.attr = attr;
    }

    /**
     * Integer, Long and Short all map to INTEGER, Float and Double to REAL; any class not listed
     * gives null.
     */
    private String typeToString(){
        return
                classType.equals(Integer.class) ? "INTEGER" :
                classType.equals(Long.class) ? "INTEGER" :
                classType.equals(Short.class) ? "INTEGER" :
                classType.equals(Float.class) ? "REAL" :
                classType.equals(Double.class) ? "REAL" :
                classType.equals(String.class) ? "TEXT" :
                classType.equals(Array.class) ? "BLOB" :
                null;
    }

    @Override
    public String toString(){
        ArrayList<String> list = new ArrayList<>();
        list.add(name);
        list.add(typeToString());
        for(Attribute item : attr){
            list.add(item.attr);
        }
        // For example, score with Integer.class and NOT_NULL becomes "score INTEGER NOT NULL".
        return StringUtility.list(list.toArray(), ' ', false);
    }
}
