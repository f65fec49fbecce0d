/*
 * Stand-in for the gdx-sql extension's DatabaseFactory, which no package registry serves. A
 * small working replacement over sqlite-jdbc with only the members the game calls.
 */
package com.badlogic.gdx.sql;

public class DatabaseFactory {

    /**
     * The database file is named dbName in libGDX's local storage. The version and the create and
     * upgrade queries are not used by this replacement.
     */
    public static Database getNewDatabase(String dbName, int dbVersion, String dbOnCreateQuery, String dbOnUpgradeQuery) {
        return new Database(dbName);
    }
}
