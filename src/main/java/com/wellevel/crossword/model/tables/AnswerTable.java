/*
 * Maps Answer objects to rows of the crossword_answers table and back, and runs the deletes and
 * counts that quizzes and groups use for progress. setup must be called before anything else: it
 * puts the column set in the static table field and opens the database named after the default
 * tag, and every other method reads both static fields. Rows are picked by level, group and quiz
 * conditions given as key-value pairs, and the correct flag is stored as 1 or 0.
 */
package com.wellevel.crossword.model.tables;

import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.db.Column;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.db.KV;
import com.wellevel.crossword.db.KVs;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.Tag;

public class AnswerTable {
    
    /**
     * Both static fields are null until setup runs, so any other call made earlier fails with a
     * NullPointerException.
     */
    private static DatabaseController controller;
    private static AnswerTable table;
    
    public String _name = "crossword_answers";
    public Column level = new Column("level", Integer.class);
    public Column group = new Column("group_id", Integer.class);
    public Column quiz = new Column("quiz_id", Integer.class);
    
    public Column question_id = new Column("question_id", Integer.class);
    public Column direction = new Column("direction", Integer.class);
    
    public Column answer = new Column("answer", String.class);
    public Column correct = new Column("correct", Integer.class);
    
    /**
     * Column order used when creating the table and selecting rows; Answer.id has no column here,
     * so answers read back keep id 0.
     */
    public Column[] array() {
        return new Column[] {
            level,
            group,
            quiz,
            question_id,
            direction,
            answer,
            correct
        };
    }
    
    public static void setup() {
        table = new AnswerTable();
        
        Tag tag = Tag.getDefaultTag();
        String databaseName = "crossword_data_".concat(tag.name).concat(".db");
        // Builds the same database file name as the other table classes, since all of them use the
        // default tag, and then creates this table with the listed columns.
        controller = DatabaseController.getDatabase(databaseName, CONSTANT.DB_DATA_VERSION, null);
        controller.create(table._name, table.array());
    }
    
    public static void drop() {
        controller.drop(table._name);
    }
    
    public static Answer fromKVs(KVs data) {
        Answer ret = new Answer();
        
        ret.level = (Integer) data.get(table.level.name);
        ret.group = (Integer) data.get(table.group.name);
        ret.quiz = (Integer) data.get(table.quiz.name);
        ret.question_id = (Integer) data.get(table.question_id.name);
        ret.direction = (Integer) data.get(table.direction.name);
        ret.answer = (String) data.get(table.answer.name);
        // Any stored value other than 0 reads back as true.
        ret.correct = (Integer) data.get(table.correct.name) == 0 ? false : true;
        
        return ret;
    }
    
    public static KVs toKVs(Answer data) {
        KVs ret = new KVs();
        
        ret.put(table.level.name, data.level);
        ret.put(table.group.name, data.group);
        ret.put(table.quiz.name, data.quiz);
        ret.put(table.question_id.name, data.question_id);
        ret.put(table.direction.name, data.direction);
        ret.put(table.answer.name, data.answer);
        // Booleans are stored as 1 or 0, which matches the correct filter used by the count
        // overloads.
        ret.put(table.correct.name, data.correct ? 1 : 0);
        
        return ret;
    }
    
    /**
     * Inserts without checking for an existing row; Quiz.setAnswers deletes the quiz's rows first,
     * so repeated saves do not pile up.
     */
    public static void insertAnswer(Answer item) {
        KVs data = toKVs(item);
        controller.insert(table._name, data);
    }
    
    /**
     * Removes every answer of one quiz; Quiz.setAnswers calls this before inserting again.
     */
    public static void deleteAll(int level, int group, int quiz) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group), 
            new KV(table.quiz.name, quiz)
        };
        controller.delete(table._name, new KVs(conditions));
    }
    /**
     * Removes every answer in all quizzes of a group; Group.clearAnswers calls this.
     */
    public static void deleteAll(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group)
        };
        controller.delete(table._name, new KVs(conditions));
    }
    
    public static Answer[] getAnswers(int level, int group, int quiz) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group), 
            new KV(table.quiz.name, quiz),
        };
        KV[] orderBy = new KV[] {
            new KV(table.question_id.name, "ASC"),
        };
        // Rows come back in ascending question_id order, and each one is turned into an Answer by
        // fromKVs.
        KVs[] data = controller.select(table._name, table.array(), new KVs(conditions), new KVs(orderBy), 0, 1000);
        Answer[] answers = new Answer[data.length];
        for(int i = 0; i < answers.length; ++i) {
            answers[i] = fromKVs(data[i]);
        }
        return answers;
    }
    
    /**
     * Counts all stored answers of a quiz, whether correct or not.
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
     * Counts only the rows whose correct flag matches; Quiz.numberOfCorrect passes true.
     */
    public static int count(int level, int group, int quiz, boolean correct) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group), 
            new KV(table.quiz.name, quiz),
            new KV(table.correct.name, correct ? 1 : 0)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    
    /**
     * Counts all stored answers in a group, across its quizzes.
     */
    public static int count(int level, int group) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    /**
     * Counts a group's answers with the given correct flag; Group.numberOfCorrect passes true.
     */
    public static int count(int level, int group, boolean correct) {
        KV[] conditions = new KV[] {
            new KV(table.level.name, level), 
            new KV(table.group.name, group),
            new KV(table.correct.name, correct ? 1 : 0)
        };
        return controller.count(table._name, new KVs(conditions));
    }
    
}
