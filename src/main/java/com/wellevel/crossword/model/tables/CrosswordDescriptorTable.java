/*
 * Maps CrosswordDescriptor clues to rows of the crossword_questions table and reads them back for
 * a whole group or for a single quiz. setup must run first: it fills the static table and
 * controller fields that every other method uses, and it creates the table in the database named
 * after the default tag. Reads filter by level, group and, optionally, quiz, and sort by
 * question_id ascending; the counts feed the progress figures in Group and Quiz.
 */
package com.wellevel.crossword.model.tables;

import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.db.Column;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.db.KV;
import com.wellevel.crossword.db.KVs;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Tag;

public class CrosswordDescriptorTable {

    /**
     * Null until setup runs, so calling any other method earlier throws a NullPointerException.
     */
    private static DatabaseController controller;
    private static CrosswordDescriptorTable table;
    
    public String _name = "crossword_questions";
    public Column level = new Column("level", Integer.class);
    public Column group = new Column("group_id", Integer.class);
    public Column quiz = new Column("quiz_id", Integer.class);
    public Column question_id = new Column("question_id", Integer.class);
    public Column position_x = new Column("position_x", Integer.class);
    public Column position_y = new Column("position_y", Integer.class);
    public Column direction = new Column("direction", Integer.class);
    public Column question = new Column("question", String.class);
    public Column answer = new Column("answer", String.class);
    
    /**
     * Column order for creating the table and for the columns each select reads.
     */
    public Column[] array() {
        return new Column[] {
            level,
            group,
            quiz,
            question_id, 
            position_x, 
            position_y, 
            direction,
            question,
            answer
        };
    }
    
    public static void setup() {
        table = new CrosswordDescriptorTable();
        
        Tag tag = Tag.getDefaultTag();
        String databaseName = "crossword_data_".concat(tag.name).concat(".db");
        // Builds the same database file name as the answer, group and quiz tables, since all of
        // them take it from the default tag.
        controller = DatabaseController.getDatabase(databaseName, CONSTANT.DB_DATA_VERSION, null);
        controller.create(table._name, table.array());
    }
    
    public static void drop() {
        controller.drop(table._name);
    }
    
    /**
     * Also fills level, group and quiz, which the six-argument constructor leaves unset.
     */
    public static CrosswordDescriptor fromKVs(KVs data) {
        CrosswordDescriptor ret = new CrosswordDescriptor();
        
        ret.level = (Integer) data.get(table.level.name);
        ret.group = (Integer) data.get(table.group.name);
        ret.quiz = (Integer) data.get(table.quiz.name);
        ret.question_id = (Integer) data.get(table.question_id.name);
        ret.position_x = (Integer) data.get(table.position_x.name);
        ret.position_y = (Integer) data.get(table.position_y.name);
        ret.direction = (Integer) data.get(table.direction.name);
        ret.question = (String) data.get(table.question.name);
        ret.answer = (String) data.get(table.answer.name);
        
        return ret;
    }
    /**
     * Writes all nine columns, so a descriptor built with the six-argument constructor is stored
     * with level, group and quiz of 0 unless they are set first.
     */
    public static KVs toKVs(CrosswordDescriptor data) {
        KVs ret = new KVs();
        
        ret.put(table.level.name, data.level);
        ret.put(table.group.name, data.group);
        ret.put(table.quiz.name, data.quiz);
        ret.put(table.question_id.name, data.question_id);
        ret.put(table.position_x.name, data.position_x);
        ret.put(table.position_y.name, data.position_y);
        ret.put(table.direction.name, data.direction);
        ret.put(table.question.name, data.question);
        ret.put(table.answer.name, data.answer);
        
        return ret;
    }
    
    public static void insert(CrosswordDescriptor item) {
        KVs data = toKVs(item);
        controller.insert(table._name, data);
    }
    /**
     * Converts every descriptor first, then hands the whole batch to the controller in one call;
     * an empty array gives an empty batch.
     */
    public static void insertAll(CrosswordDescriptor[] item) {
        KVs[] data = new KVs[item.length];
        for(int i = 0; i < data.length; ++i) {
            data[i] = toKVs(item[i]);
        }
        controller.insertAll(table._name, data);
    }
    
    /**
     * Returns every clue in a group, across all its quizzes, in ascending question_id order; this
     * code sets no order among clues that share an id.
     */
    public static CrosswordDescriptor[] getDescriptors(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group),
        };
        KV[] orderBy = new KV[] {
            new KV(table.question_id.name, "ASC"),
        };
        // Each returned row becomes a new descriptor through fromKVs, in the order the select
        // returned them.
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 1000);
        CrosswordDescriptor[] descriptors = new CrosswordDescriptor[data.length];
        for(int i = 0; i < descriptors.length; ++i) {
            descriptors[i] = fromKVs(data[i]);
        }
        return descriptors;
    }
    
    /**
     * Returns one quiz's clues sorted by question_id; CrosswordDescriptorComparator can then
     * reorder them by direction.
     */
    public static CrosswordDescriptor[] getDescriptors(int level, int group, int quiz) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group), 
            new KV(table.quiz.name, quiz),
        };
        KV[] orderBy = new KV[] {
            new KV(table.question_id.name, "ASC"),
        };
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 1000);
        CrosswordDescriptor[] descriptors = new CrosswordDescriptor[data.length];
        for(int i = 0; i < descriptors.length; ++i) {
            descriptors[i] = fromKVs(data[i]);
        }
        return descriptors;
    }
    
    /**
     * Clue count of one quiz; Quiz.count returns it, so it is the divisor in Quiz.percentage.
     */
    public static int count(int level, int group, int quiz) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group), 
            new KV(table.quiz.name, quiz)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    
    /**
     * Group.questionCount() and Group.percentage() use this clue count, not the quiz count.
     */
    public static int count(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    
}
