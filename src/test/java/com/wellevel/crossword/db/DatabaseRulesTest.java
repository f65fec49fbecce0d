/*
 * Checks the SQL strings that the db layer builds, together with the answer counts, deletes and
 * percentages read back from the tables. setup empties the files once and creates the clue and
 * answer tables, and the tests then add rows to those same tables. answer and quiz build models
 * for level 1 group 1 that a test can then change. Quiz.setAnswers writes rows, and
 * AnswerTable.count, DatabaseController.count and select read them back with filters per level,
 * group, quiz and correctness.
 */
package com.wellevel.crossword.db;

import com.wellevel.crossword.TestGame;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.tables.AnswerTable;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The SQL the db layer builds, run on the local SQLite file through the gdx-sql replacement.
 */
public class DatabaseRulesTest {

    @BeforeAll
    public static void setup() {
        // Starts from empty files so the row counts below only see rows these tests insert.
        TestGame.clearFiles();
        CrosswordDescriptorTable.setup();
        AnswerTable.setup();
    }

    /**
     * Builds an answer for level 1, group 1; callers change the level themselves when they need
     * another one.
     */
    private static Answer answer(int quiz, int questionId, String text, boolean correct) {
        Answer answer = new Answer();
        answer.level = 1;
        answer.group = 1;
        answer.quiz = quiz;
        answer.question_id = questionId;
        answer.answer = text;
        answer.correct = correct;
        return answer;
    }

    private static Quiz quiz(int level, int number) {
        Quiz quiz = new Quiz();
        quiz.level = level;
        quiz.group = 1;
        quiz.quiz = number;
        return quiz;
    }

    @Test
    public void keyValuesAndColumnsRenderTheirSqlForms() {
        KVs data = new KVs(new KV[]{new KV("b", 1), new KV("a", "x'y")});
        // Values joined with "=" and commas by default, with strings quoted and an inner quote
        // doubled: x'y becomes 'x''y'.
        assertEquals("b=1,a='x''y'", data.toString());
        assertEquals("b=1 AND a='x''y'", data.toString(" AND ", "="));
        // The third argument false leaves strings unquoted, which gives the "name type" form.
        assertEquals("b 1,a x'y", data.toString(",", " ", false));
        assertEquals("name TEXT", new Column("name", String.class).toString());
        assertEquals("id INTEGER PRIMARY KEY", new Column("id", Integer.class, new Attribute[]{Attribute.PRIMARY_KEY}).toString());
    }

    @Test
    public void answersKeepQuotesAndCountAndDeletePerQuiz() {
        Quiz quiz = quiz(1, 1);
        // Answers are stored out of question order, and a second quiz gets one answer so the
        // per-quiz and per-group counts differ.
        quiz.setAnswers(new Answer[]{answer(1, 2, "ア'イ", true), answer(1, 1, "ウ", false), answer(1, 3, "エ", true)});
        quiz(1, 2).setAnswers(new Answer[]{answer(2, 1, "オ", true)});

        Answer[] read = quiz.getAnswers();
        // Read back in question_id order, so id 1 comes first and the quoted ア'イ (id 2) second.
        assertEquals(1, read[0].question_id);
        assertEquals("ア'イ", read[1].answer);
        // Quiz 1 has two correct answers; the group count adds quiz 2's correct one, giving 3.
        assertEquals(2, AnswerTable.count(1, 1, 1, true));
        assertEquals(3, AnswerTable.count(1, 1, true));

        // A key that ends in an operator compares with it.
        DatabaseController db = DatabaseController.getDatabase("crossword_data_geo_total.db", 1, null);
        // question_id >= 2 matches quiz 1's ids 2 and 3; question_id < 2 matches id 1 in quiz 1
        // and in quiz 2, so both counts are 2.
        assertEquals(2, db.count("crossword_answers", new KVs(new KV[]{new KV("question_id>=", 2)})));
        assertEquals(2, db.count("crossword_answers", new KVs(new KV[]{new KV("question_id<", 2)})));
        // No ordering still selects the rows.
        assertEquals(3, db.select("crossword_answers", new Column[]{new Column("answer", String.class)},
                new KVs(new KV[]{new KV("level", 1), new KV("quiz_id", 1)}), new KVs(), 0, 10).length);

        // Deletes only quiz 1's three rows, leaving quiz 2's single answer in the group.
        AnswerTable.deleteAll(1, 1, 1);
        assertEquals(0, AnswerTable.count(1, 1, 1));
        assertEquals(1, AnswerTable.count(1, 1));
    }

    @Test
    public void percentagesRoundDownOverClues() {
        CrosswordDescriptor[] clues = new CrosswordDescriptor[3];
        for (int i = 0; i < 3; i++) {
            // Three clues for level 2, group 1, quiz 1, with question ids 1 to 3.
            clues[i] = new CrosswordDescriptor(i + 1, 0, i * 2, 0, "q", "ア");
            clues[i].level = 2;
            clues[i].group = 1;
            clues[i].quiz = 1;
        }
        CrosswordDescriptorTable.insertAll(clues);
        Quiz quiz = quiz(2, 1);
        // Both answers are moved to level 2 so they match the clues above and not level 1's rows.
        Answer right = answer(1, 1, "ア", true);
        Answer also = answer(1, 2, "ア", true);
        right.level = 2;
        also.level = 2;
        quiz.setAnswers(new Answer[]{right, also});

        // Two right answers over three clues is 66.67%, rounded down to 66.
        assertEquals(66, quiz.percentage());
        Group group = new Group();
        group.level = 2;
        group.group = 1;
        // The group has only this quiz, so its percentage matches the quiz's.
        assertEquals(66, group.percentage());
        group.clearAnswers();
        assertEquals(0, group.percentage());
    }
}
