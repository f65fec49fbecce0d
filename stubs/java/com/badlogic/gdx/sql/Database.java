/*
 * Stand-in for the gdx-sql extension's Database, which no package registry serves. A small
 * working replacement over sqlite-jdbc with only the members the game calls.
 */
package com.badlogic.gdx.sql;

import com.badlogic.gdx.Gdx;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class Database {
    private final String dbName;
    private String url;
    private Connection connection;

    Database(String dbName) {
        this.dbName = dbName;
    }

    /**
     * Resolves the file in libGDX's local storage.
     */
    public void setupDatabase() {
        url = "jdbc:sqlite:" + Gdx.files.local(dbName).file().getAbsolutePath();
    }

    /**
     * Unlike gdx-sql, which runs the create query when it opens a new database, this only opens a
     * connection, so any tables must come from execSQL.
     */
    public void openOrCreateDatabase() throws SQLiteGdxException {
        try {
            connection = DriverManager.getConnection(url);
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }

    public void closeDatabase() throws SQLiteGdxException {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }

    public void execSQL(String sql) throws SQLiteGdxException {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }

    public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
        try (Statement statement = connection.createStatement()) {
            return new DatabaseCursor(statement.executeQuery(sql));
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }
}
