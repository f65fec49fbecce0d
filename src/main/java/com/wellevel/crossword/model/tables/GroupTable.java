/*
 * Maps Group records to rows of the crossword_groups table, storing each group's level, number and
 * name, and lists or counts them. setup must run before any other call, since it fills the static
 * table and controller fields and creates the table in the database named after the default tag.
 */
package com.wellevel.crossword.model.tables;

import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.db.Column;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.db.KV;
import com.wellevel.crossword.db.KVs;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Tag;

public class GroupTable {
    
    private static DatabaseController controller;
    private static GroupTable table;
    
    public String _name = "crossword_groups";
    public Column level = new Column("level", Integer.class);
    public Column group = new Column("group_id", Integer.class);
    public Column name = new Column("name", String.class);
    
    /**
     * Columns in the order used for creating the table and for reading rows.
     */
    public Column[] array() {
        return new Column[] {
            level,
            group, 
            name
        };
    }
    
    public static void setup() {
        table = new GroupTable();
        
        Tag tag = Tag.getDefaultTag();
        String databaseName = "crossword_data_".concat(tag.name).concat(".db");
        controller = DatabaseController.getDatabase(databaseName, CONSTANT.DB_DATA_VERSION, null);
        controller.create(table._name, table.array());
    }
    
    public static void drop() {
        controller.drop(table._name);
    }
    
    /**
     * Rebuilds a Group from a row; the Group's own methods then fetch its quizzes and counts on
     * demand.
     */
    public static Group fromKVs(KVs data) {
        Group ret = new Group();
        
        ret.level = (Integer) data.get(table.level.name);
        ret.group = (Integer) data.get(table.group.name);
        ret.name = (String) data.get(table.name.name);
        
        return ret;
    }
    public static KVs toKVs(Group data) {
        KVs ret = new KVs();
        
        ret.put(table.level.name, data.level);
        ret.put(table.group.name, data.group);
        ret.put(table.name.name, data.name);
        
        return ret;
    }
    
    /**
     * Single-row insert, with no check for an existing group of the same level and number.
     */
    public static void insert(Group item) {
        KVs data = toKVs(item);
        controller.insert(table._name, data);
    }
    /**
     * Converts all groups first, then inserts them in one batch through the controller.
     */
    public static void insertAll(Group[] item) {
        KVs[] data = new KVs[item.length];
        for(int i = 0; i < data.length; ++i) {
            data[i] = toKVs(item[i]);
        }
        controller.insertAll(table._name, data);
    }
    
    
    /**
     * Lists the groups of every level sorted by group_id only, so groups from different levels
     * with equal numbers end up next to each other.
     */
    public static Group[] getGroups() {
        KV[] conditions = new KV[] {};
        KV[] orderBy = new KV[] {new KV(table.group.name, "ASC")};
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 100);
        Group[] groups = new Group[data.length];
        for(int i = 0; i < groups.length; ++i) {
            groups[i] = fromKVs(data[i]);
        }
        return groups;
    }
    /**
     * Groups of one level in ascending group_id order; Level.getGroups returns this.
     */
    public static Group[] getGroups(int level) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level)
        };
        KV[] orderBy = new KV[] {new KV(table.group.name, "ASC")};
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 100);
        Group[] groups = new Group[data.length];
        for(int i = 0; i < groups.length; ++i) {
            groups[i] = fromKVs(data[i]);
        }
        return groups;
    }
    
    /**
     * Number of groups stored for a level.
     */
    public static int count(int level) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level)
        };
        return controller.count(table._name, new KVs(conditions));
    }
}
