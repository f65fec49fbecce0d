/*
 * Stand-in for the gdx-sql extension's DatabaseCursor, which no package registry serves. A small
 * working replacement that holds the rows of one query; columns are counted from 0.
 */
package com.badlogic.gdx.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DatabaseCursor {
    private final ArrayList<Object[]> rows = new ArrayList<>();
    private int position = -1;

    DatabaseCursor(ResultSet result) throws SQLException {
        int columns = result.getMetaData().getColumnCount();
        while (result.next()) {
            Object[] row = new Object[columns];
            for (int i = 0; i < columns; i++) {
                row[i] = result.getObject(i + 1);
            }
            rows.add(row);
        }
    }

    public boolean next() {
        position++;
        return position < rows.size();
    }

    public byte[] getBlob(int column) {
        return (byte[]) rows.get(position)[column];
    }

    public double getDouble(int column) {
        return ((Number) rows.get(position)[column]).doubleValue();
    }

    public float getFloat(int column) {
        return ((Number) rows.get(position)[column]).floatValue();
    }

    public int getInt(int column) {
        return ((Number) rows.get(position)[column]).intValue();
    }

    public long getLong(int column) {
        return ((Number) rows.get(position)[column]).longValue();
    }

    public short getShort(int column) {
        return ((Number) rows.get(position)[column]).shortValue();
    }

    public String getString(int column) {
        return (String) rows.get(position)[column];
    }

    /**
     * The rows are already read, so there is nothing left open.
     */
    public void close() {
    }
}
