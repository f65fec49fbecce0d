/*
 * Turns Java values into SQL literal text: escape doubles single quotes and backslash-escapes
 * double quotes and control characters, quote leaves Integer, Float and Double bare and
 * single-quotes the rest, and list joins items, quoting unless told not to.
 */
package com.wellevel.crossword.db;

public class StringUtility{
    public static String escape(String s) {
        // SQLite escapes a single quote inside a literal by doubling it
        String[][] replaceStr = {{"'", "''"}, {"\"", "\\\""}, {"\n", "\\n"}, {"\t", "\\t"},
                {"\r", "\\r"}, {"\b", "\\b"}};
        String ret = s;
        for(String[] item : replaceStr){
            ret = ret.replace(item[0], item[1]);
        }
        return ret;
    }

    public static String quote(Object value){
        String ret;
        // Long and Short reach the quoted branch, e.g. 5L becomes '5'.
        if(value.getClass().equals(Integer.class)) {
            ret = value.toString();
        }else if(value.getClass().equals(Float.class) || value.getClass().equals(Double.class)){
            ret = value.toString();
        }else{
            ret = "'"+escape(value.toString())+"'";
        }
        return ret;
    }

    public static String list(Object[] values){
        return list(values, ',', true);
    }

    public static String list(Object[] values, char delimiter, boolean q){
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
        for(Object item : values) {
            sb.append(q ? quote(item) : item.toString());
            sb.append(delimiter);
        }
        String ret = sb.toString();
        // Every item adds a trailing delimiter, so one is cut; an empty array gives an empty
        // string.
        if(ret.endsWith(Character.toString(delimiter))){
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }
}
