/*
 * Maps Quiz records to rows of the crossword_quizzes table, keyed by level, group and quiz number
 * and carrying a display name, and lists or counts them. Like the other table classes, it needs
 * setup called first to fill the static table and controller fields and to create the table in the
 * tag-named database; every other method reads those fields.
 */
package com.wellevel.crossword.model.tables;

import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.db.Column;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.db.KV;
import com.wellevel.crossword.db.KVs;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.Tag;

public class QuizTable {
    
    /**
     * Null before setup; the other static methods dereference both fields.
     */
    private static DatabaseController controller;
    private static QuizTable table;
    
    public String _name = "crossword_quizzes";
    public Column level = new Column("level", Integer.class);
    public Column group = new Column("group_id", Integer.class);
    public Column quiz = new Column("quiz_id", Integer.class);
    public Column name = new Column("name", String.class);
    
    /**
     * Column order for creating the table and for each select.
     */
    public Column[] array() {
        return new Column[] {
            level,
            group, 
            quiz, 
            name
        };
    }
    
    public static void setup() {
        table = new QuizTable();
        
        Tag tag = Tag.getDefaultTag();
        String databaseName = "crossword_data_".concat(tag.name).concat(".db");
        controller = DatabaseController.getDatabase(databaseName, CONSTANT.DB_DATA_VERSION, null);
        controller.create(table._name, table.array());
    }
    
    public static void drop() {
        controller.drop(table._name);
    }
    
    /**
     * Builds a Quiz whose clues and answers can then be loaded through its own methods.
     */
    public static Quiz fromKVs(KVs data) {
        Quiz ret = new Quiz();
        
        ret.level = (Integer) data.get(table.level.name);
        ret.group = (Integer) data.get(table.group.name);
        ret.quiz = (Integer) data.get(table.quiz.name);
        ret.name = (String) data.get(table.name.name);
        
        return ret;
    }
    public static KVs toKVs(Quiz data) {
        KVs ret = new KVs();
        
        ret.put(table.level.name, data.level);
        ret.put(table.group.name, data.group);
        ret.put(table.quiz.name, data.quiz);
        ret.put(table.name.name, data.name);
        
        return ret;
    }
    
    /**
     * Single-row insert with no duplicate check.
     */
    public static void insert(Quiz item) {
        KVs data = toKVs(item);
        controller.insert(table._name, data);
    }
    /**
     * Converts every quiz first, then inserts them all in one controller call.
     */
    public static void insertAll(Quiz[] item) {
        KVs[] data = new KVs[item.length];
        for(int i = 0; i < data.length; ++i) {
            data[i] = toKVs(item[i]);
        }
        controller.insertAll(table._name, data);
    }
    
    
    /**
     * All quizzes of every level and group, sorted by quiz_id only, so quizzes from different
     * groups with the same number end up next to each other.
     */
    public static Quiz[] getQuizzes() {
        KV[] conditions = new KV[] {};
        KV[] orderBy = new KV[] {new KV(table.quiz.name, "ASC")};
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 100);
        Quiz[] quizzes = new Quiz[data.length];
        for(int i = 0; i < quizzes.length; ++i) {
            quizzes[i] = fromKVs(data[i]);
        }
        return quizzes;
    }
    /**
     * One group's quizzes in ascending quiz_id order; Group.getQuizzes returns this.
     */
    public static Quiz[] getQuizzes(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group)
        };
        KV[] orderBy = new KV[] {new KV(table.quiz.name, "ASC")};
        // Each row becomes a new Quiz through fromKVs, in the order the select returned them.
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 100);
        Quiz[] quizzes = new Quiz[data.length];
        for(int i = 0; i < quizzes.length; ++i) {
            quizzes[i] = fromKVs(data[i]);
        }
        return quizzes;
    }
    
    /**
     * Counts quiz rows. Group.count() returns this, while Group.questionCount() counts clues.
     */
    public static int count(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    
}
