/*
 * Keeps one SQLite connection per database name and turns table names, Column arrays and KVs maps
 * into SQL text, formatted from fixed templates and run through the gdx-sql Database. Write
 * methods only log SQLite errors and still return true; select and count read cursors back into
 * KVs rows or an integer. getDatabase opens and caches connections in a static map, and release
 * closes them all unless lock was called without a later unlock.
 */
package com.wellevel.crossword.db;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DatabaseController{
    private static HashMap<String, DatabaseController> _instances = new HashMap<>();
    /**
     * While true, release returns at once and every cached connection stays open.
     */
    private static boolean _lock = false;
    private Database handler;

    private static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS %s(%s);";
    private static final String SQL_DROP = "DROP TABLE IF EXISTS %s;";
    private static final String SQL_INSERT = "INSERT INTO %s(%s) VALUES(%s);";
    private static final String SQL_INSERT_ALL = "INSERT INTO %s(%s)%s;";
    private static final String SQL_UPDATE = "UPDATE %s SET %s WHERE %s;";
    private static final String SQL_DELETE = "DELETE FROM %s WHERE %s;";
    private static final String SQL_SELECT = "SELECT %s FROM %s WHERE %s ORDER BY %s LIMIT %d OFFSET %d;";
    private static final String SQL_COUNT = "SELECT COUNT(*) FROM %s WHERE %s;";

    private DatabaseController(Database db){
        handler = db;
    }

    public static DatabaseController getDatabase(String dbName, int version, String upgradeSql){
        DatabaseController db;

        // A cached name returns the existing controller, and version is then not looked at.
        if(_instances.containsKey(dbName)){
            db = _instances.get(dbName);
        }else{
            Database database = DatabaseFactory.getNewDatabase(dbName, version, null, null);
            database.setupDatabase();
            // If opening throws, the error is only logged and the controller is still cached under
            // this name.
            try {
                database.openOrCreateDatabase();
                Gdx.app.log("DatabaseController", "Database allocated");
            } catch (SQLiteGdxException e) {
                Gdx.app.error("DatabaseController", e.toString(), e.getCause());
            }
            db = new DatabaseController(database);
            _instances.put(dbName, db);
        }
        return db;
    }

    public static void lock(){
        _lock = true;
    }

    public static void unlock(){
        _lock = false;
    }

    public static void release(){
        if(_lock){
            return;
        }
        for(DatabaseController item : _instances.values()){
            try {
                item.handler.closeDatabase();
                Gdx.app.log("DatabaseController", "Database released");
            } catch (SQLiteGdxException e) {
                Gdx.app.error("DatabaseController", e.toString(), e.getCause());
            }
        }
        // Clearing after closing makes the next getDatabase reopen instead of returning a closed
        // handle.
        _instances.clear();
    }

    public boolean create(String table, Column[] keys){
        // Each Column renders itself, e.g. "id INTEGER PRIMARY KEY,name TEXT"; true is returned
        // even if the SQL failed.
        execRawSQL(SQL_CREATE, table, StringUtility.list(keys, ',', false));
        return true;
    }

    public boolean drop(String table) {
        execRawSQL(SQL_DROP, table);
        return true;
    }

    public boolean insert(String table, KVs data) {
        // Names and values are read in one key order so they stay aligned; names stay bare and
        // values are quoted, e.g. INSERT INTO t(name,score) VALUES('a',3);
        Object[] keys = data.keySet().toArray();
        ArrayList<Object> values = new ArrayList<>();
        for(Object key : keys){
            values.add(data.get(key));
        }
        execRawSQL(SQL_INSERT, table, StringUtility.list(keys, ',', false),
                StringUtility.list(values.toArray()));
        return true;
    }

    public boolean insertAll(String table, KVs[] data) {
        // Column names come from the first row only and other rows are read by those keys; an
        // empty array throws here.
        Object[] keys = data[0].keySet().toArray();
        ArrayList<Object> values = new ArrayList<>();
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();

        for(int i = 0; i < data.length; i++){
            values.clear();
            for(Object key : keys){
                values.add(data[i].get(key));
            }
            // Rows chain as SELECT 'a',1 UNION ALL SELECT 'b',2 so one statement inserts all of
            // them.
            if (i > 0){
                sb.append(" UNION ALL");
            }
            sb.append(" SELECT ");
            sb.append(StringUtility.list(values.toArray()));
        }
        String strValues = sb.toString();
        execRawSQL(SQL_INSERT_ALL, table, StringUtility.list(keys, ',', false), strValues);
        return true;
    }

    public boolean update(String table, KVs data, KVs where) {
        execRawSQL(SQL_UPDATE, table, data.toString(), buildWhereString(where));
        return true;
    }

    public boolean delete(String table, KVs where) {
        execRawSQL(SQL_DELETE, table, buildWhereString(where));
        return true;
    }

    public KVs[] select(String table, Column[] keys, KVs where, KVs orderBy, int offset, int count) {
        Object[] keyArray = new Object[keys.length];
        for(int i = 0; i < keys.length; i++){
            keyArray[i] = keys[i].name;
        }
        try{
            // Arguments follow the template order, so count fills LIMIT before offset fills
            // OFFSET.
            DatabaseCursor cursor = queryRawSQL(SQL_SELECT, StringUtility.list(keyArray, ',', false),
                    table, buildWhereString(where), buildOrderByString(orderBy), count, offset);
            ArrayList<KVs> ret = new ArrayList<>();
            while(cursor.next()){
                KVs kv = new KVs();
                // Cursor index k matches keys[k] because the SELECT list was built in the same
                // order.
                for(int k = 0; k < keyArray.length; k++){
                    kv.put(keys[k].name, getColumn(cursor, k, keys[k].classType));
                }
                ret.add(kv);
            }
            cursor.close();
            return ret.toArray(new KVs[]{});
        }catch(Exception e){
            Gdx.app.error("DatabaseController", e.toString(), e.getCause());
        }
        return null;
    }

    public int count(String table, KVs where){
        try{
            DatabaseCursor cursor = queryRawSQL(SQL_COUNT, table, buildWhereString(where));
            // COUNT(*) returns one row, so a single next() reaches it; failures return 0, the same
            // as no matches.
            cursor.next();
            int n = cursor.getInt(0);
            cursor.close();
            return n;
        }catch(Exception e){
            Gdx.app.error("DatabaseController", e.toString(), e.getCause());
        }
        return 0;
    }

    private void execRawSQL(String query, Object ... data){
        // Arguments go into the template verbatim, so values must already be quoted by the caller.
        String sql = String.format(query, data);
        try {
            handler.execSQL(sql);
        } catch (SQLiteGdxException e) {
            Gdx.app.error("DatabaseController", e.toString(), e.getCause());
        }
    }

    private DatabaseCursor queryRawSQL(String query, Object ... data){
        String sql = String.format(query, data);
        DatabaseCursor cursor = null;
        try {
            // A failed query is logged and null is returned to the caller.
            cursor = handler.rawQuery(sql);
        } catch (SQLiteGdxException e) {
            Gdx.app.error("DatabaseController", e.toString(), e.getCause());
        }
        return cursor;
    }

    private String buildWhereString(KVs where){
        Random r = new Random();
        // A random marker such as $$12345$$ is unlikely to occur in real keys or values, so the
        // replacements below only touch where it was passed as the separator.
        String dummyOp = "$$"+Integer.toString(r.nextInt())+"$$";
        // An operator right before the marker is kept and the marker dropped, so a<=$$n$$5 becomes
        // a<=5; a bare marker becomes =, and it must come last or a<=$$n$$5 would turn into a<==5.
        String[][] ops = {{"<="+dummyOp, "<="}, {">="+dummyOp, ">="}, {"!="+dummyOp, "!="}, {"<"+dummyOp, "<"},
                {">"+dummyOp, ">"}, {"="+dummyOp, "="}, {"IN"+dummyOp, "IN"}, {dummyOp, "="}};
        String ret = where.toString(" AND ", dummyOp);
        for(String[] item : ops){
            ret = ret.replace(item[0], item[1]);
        }
        // An empty condition becomes 1=1 so every template's WHERE clause stays valid and matches
        // all rows.
        if(ret.trim().isEmpty()){
            ret = "1=1";
        }
        return ret;
    }

    private String buildOrderByString(KVs orderBy){
        String ret = orderBy.toString(",", " ", false);
        // An empty ordering becomes "NULL", which keeps the ORDER BY clause valid and sorts nothing.
        if(ret.isEmpty()){
            ret = "NULL";
        }
        return ret;
    }

    private Object getColumn(DatabaseCursor c, int index, Object classType){
        // Mirrors Column's type mapping to pick the cursor getter; unmapped classes give null.
        return classType.equals(Integer.class) ? c.getInt(index):
                classType.equals(Long.class) ? c.getLong(index):
                classType.equals(Short.class) ? c.getShort(index):
                classType.equals(Float.class) ? c.getFloat(index):
                classType.equals(Double.class) ? c.getDouble(index):
                classType.equals(String.class) ? c.getString(index):
                classType.equals(Array.class) ? c.getBlob(index):
                null;
    }
}
