/*
 * Goes through the first start and a later start in a fixed order on one set of files, with a
 * local server process serving the archive. The first two tests have the server answer an error
 * status and an HTML page, and check that nothing is integrated. The third checks that the splash
 * keeps asking until a server answers and then fills the tables. The fourth checks that a later
 * start makes no request and keeps answers and the input mode. The fifth runs the integrator
 * directly on generated JSON. Each test relies on the files and preferences the one before it
 * left, so the Order values must stay as they are.
 */
package com.wellevel.crossword.splash;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.wellevel.crossword.AsyncReporter;
import com.wellevel.crossword.DatabaseIntegrator;
import com.wellevel.crossword.TestGame;
import com.wellevel.crossword.desktop.DesktopAdApi;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.tables.AnswerTable;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.model.tables.GroupTable;
import com.wellevel.crossword.model.tables.QuizTable;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.title.TitleScreen;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.io.File;
import java.nio.file.Files;

import static com.wellevel.crossword.TestGame.game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

/**
 * The first start with its ad, a server that is down or answers an error, and a later start: the
 * download from the archive stand-in, in order, on one set of files.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class FirstStartTest {

    @Test
    @Order(1)
    public void nonSuccessStatusOpensTitleWithoutIntegrating() throws Exception {
        // Only the first test clears files, so every later test starts from what this one leaves.
        TestGame.clearFiles();
        // With an empty archive folder the stand-in answers {"status":"error"}.
        File folder = Files.createTempDirectory("archives").toFile();
        new File(folder, "stubs/archive").mkdirs();
        Process server = TestGame.startServer(folder);
        try {
            TestGame.startGame();
            TestGame.renderUntil(() -> game.getScreen() instanceof TitleScreen);
        } finally {
            // The server is stopped in finally, so the next test starts with nothing listening on
            // the port, even if rendering fails.
            server.destroy();
        }
        // An error status leads to the title without marking the database as downloaded and
        // without any groups.
        assertFalse(game.preferences.getIsDatabaseDownloaded());
        assertEquals(0, GroupTable.getGroups().length);
    }

    @Test
    @Order(2)
    public void errorPageInPlaceOfTheArchiveIsAskedForAgain() throws Exception {
        File folder = Files.createTempDirectory("archives").toFile();
        new File(folder, "stubs/archive").mkdirs();
        // Serves an HTML error page under the archive's JSON name, so the answer is not valid
        // archive JSON.
        Files.writeString(new File(folder, "stubs/archive/geo_total.json").toPath(), "<html><body>502 Bad Gateway</body></html>");
        Process server = TestGame.startServer(folder);
        try {
            TestGame.startGame();
            // Renders for 1.5 seconds of wall time; the splash must still be showing, so the bad
            // body is not taken for an archive and the splash goes on asking.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                game.render();
            }
        } finally {
            server.destroy();
        }
        assertInstanceOf(SplashScreen.class, game.getScreen());
    }

    @Test
    @Order(3)
    public void splashAsksAgainUntilTheServerAnswersThenIntegrates() throws Exception {
        // A spy on the desktop ad is put in place so the test can check that the first start shows
        // an ad.
        AdApi ad = spy(new DesktopAdApi());
        TestGame.replacements.put(AdApi.class, ad);
        TestGame.startGame();
        verify(ad).show();
        // Nothing listens on the port yet: every request fails and the splash stays.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            game.render();
        }
        assertInstanceOf(SplashScreen.class, game.getScreen());

        // The root folder serves the real archive, so the splash finally gets an answer it can
        // integrate.
        Process server = TestGame.startServer(TestGame.ROOT);
        try {
            TestGame.renderUntil(() -> game.getScreen() instanceof TitleScreen);
        } finally {
            server.destroy();
        }
        assertTrue(game.preferences.getIsDatabaseDownloaded());
        // Level 1 now has 2 groups, group 1 has 3 quizzes and quiz 1 has 7 clues, the same data
        // the crossword tests play.
        assertEquals(1, game.preferences.getVersion());
        assertEquals(2, GroupTable.getGroups(1).length);
        assertEquals(3, QuizTable.getQuizzes(1, 1).length);
        assertEquals(7, CrosswordDescriptorTable.count(1, 1, 1));
        // The menu font covers the downloaded names.
        assertTrue(game.preferences.getOptimizableText().contains("界"));
    }

    @Test
    @Order(4)
    public void laterStartMakesNoRequestAndKeepsAnswersAndMode() throws Exception {
        // Saves a right answer and flick mode before restarting, to show that a later start keeps
        // both.
        Quiz quiz = QuizTable.getQuizzes(1, 1)[0];
        Answer answer = new Answer();
        answer.level = 1;
        answer.group = 1;
        answer.quiz = quiz.quiz;
        answer.question_id = 1;
        answer.direction = 1;
        answer.answer = "ヒマラヤ";
        answer.correct = true;
        quiz.setAnswers(new Answer[]{answer});
        game.preferences.setInputMode(1);

        // The stand-in is stopped, so a request would keep the splash up for good.
        TestGame.startGame();
        TestGame.renderUntil(() -> game.getScreen() instanceof TitleScreen);
        // The answer saved before the restart is still there, so the later start did not rebuild
        // the tables.
        assertEquals("ヒマラヤ", quiz.getAnswers()[0].answer);
        assertEquals(1, game.preferences.getInputMode());
    }

    @Test
    @Order(5)
    public void integratorWritesMoreRowsThanOneBatchTakes() throws Exception {
        // One level 9 group, no quizzes and 1201 clues, more than one batch of writes takes.
        StringBuilder json = new StringBuilder("{\"groups\":[{\"level\":9,\"group\":1,\"name\":\"g\"}],\"quizzes\":[],\"descriptors\":[");
        for (int i = 1; i <= 1201; i++) {
            json.append(i > 1 ? "," : "").append("{\"level\":9,\"group\":1,\"quiz\":1,\"question_id\":").append(i)
                    .append(",\"position_x\":0,\"position_y\":0,\"direction\":0,\"question\":\"q\",\"answer\":\"ア\"}");
        }
        JsonValue root = new JsonReader().parse(json.append("]}").toString());
        DatabaseIntegrator integrator = new DatabaseIntegrator();
        // The tables are rebuilt before the JSON is added, so only rows from this JSON end up in
        // the groups, quizzes and clues.
        integrator.reconstructDatabase();
        AsyncReporter<Boolean> reporter = integrator.addDatabaseFromJson(root);
        // Integration finishes across frames, so rendering goes on until the reporter says it is
        // done.
        TestGame.renderUntil(reporter::isCompleted);

        assertEquals(1201, CrosswordDescriptorTable.count(9, 1));
        // Only the new level 9 group is left; the groups and quizzes from the earlier download are
        // gone.
        assertEquals(1, GroupTable.getGroups().length);
        // The old crosswords are gone, the player's answers stay.
        assertEquals(0, QuizTable.getQuizzes().length);
        // The answer saved in test 4 for level 1, group 1 survives the rebuild.
        assertEquals(1, AnswerTable.count(1, 1));
    }
}
