package com.wellevel.crossword;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.model.tables.GroupTable;
import com.wellevel.crossword.model.tables.QuizTable;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Rebuilds the crossword tables from a downloaded archive. The player's answers are kept.
 */
public class DatabaseIntegrator {

    /**
     * Drops the group, quiz and descriptor tables and creates them empty.
     */
    public void reconstructDatabase() {
        GroupTable.drop();
        QuizTable.drop();
        CrosswordDescriptorTable.drop();

        GroupTable.setup();
        QuizTable.setup();
        CrosswordDescriptorTable.setup();
    }

    /**
     * Reads the archive's groups, quizzes and descriptors, then writes them on another thread.
     * The reporter completes when every row is written.
     */
    public AsyncReporter<Boolean> addDatabaseFromJson(JsonValue root) {
        Json json = new Json();
        final Group[] groups = json.readValue(Group[].class, root.get("groups"));
        final Quiz[] quizzes = json.readValue(Quiz[].class, root.get("quizzes"));
        final CrosswordDescriptor[] descriptors = json.readValue(CrosswordDescriptor[].class, root.get("descriptors"));

        return new AsyncReporter<>(new Runnable() {
            @Override
            public void run() {
                insertInBatches(groups, GroupTable::insertAll);
                insertInBatches(quizzes, QuizTable::insertAll);
                insertInBatches(descriptors, CrosswordDescriptorTable::insertAll);
            }
        });
    }

    /**
     * SQLite takes at most 500 terms in one compound SELECT, and insertAll refuses an empty batch.
     */
    private static <T> void insertInBatches(T[] rows, Consumer<T[]> insertAll) {
        for (int i = 0; i < rows.length; i += CONSTANT.DB_INSERT_BATCH_SIZE) {
            insertAll.accept(Arrays.copyOfRange(rows, i, Math.min(rows.length, i + CONSTANT.DB_INSERT_BATCH_SIZE)));
        }
    }
}
