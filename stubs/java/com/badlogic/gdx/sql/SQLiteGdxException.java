/*
 * Stand-in for the gdx-sql extension's SQLiteGdxException, which no package registry serves.
 */
package com.badlogic.gdx.sql;

public class SQLiteGdxException extends Exception {

    public SQLiteGdxException(Throwable cause) {
        super(cause);
    }
}
