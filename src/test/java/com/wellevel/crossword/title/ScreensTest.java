/*
 * Goes through the non-crossword screens, starting each test from the title of a game that has
 * downloaded the archive. The level, group and quiz lists are opened by tapping, as a player
 * would, and their labels, marks, scores and the screen stack are checked. Answers are set up
 * directly with TestGame.solve or setAnswers. Some tests also push a screen built from rows
 * inserted on the spot. Gdx.net and the terminator are mocks, so opening pages and quitting are
 * checked by verifying calls instead of being carried out.
 */
package com.wellevel.crossword.title;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.TestGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.crossword.CorrectAnswerPage;
import com.wellevel.crossword.crossword.CorrectAnswerScreen;
import com.wellevel.crossword.crossword.CorrectAnswerStage;
import com.wellevel.crossword.crossword.CrosswordScreen;
import com.wellevel.crossword.crossword.CrosswordStage;
import com.wellevel.crossword.crossword.CrosswordPanel;
import com.wellevel.crossword.crossword.FillScrollPane;
import com.wellevel.crossword.manual.ManualScreen;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.CrosswordDescriptor;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.tables.CrosswordDescriptorTable;
import com.wellevel.crossword.model.tables.QuizTable;
import com.wellevel.crossword.manual.ManualStage;
import com.wellevel.crossword.platform.TerminatorApi;
import com.wellevel.crossword.quizselect.GroupSelectScreen;
import com.wellevel.crossword.quizselect.GroupSelectStage;
import com.wellevel.crossword.quizselect.QuizSelectScreen;
import com.wellevel.crossword.quizselect.QuizSelectStage;
import com.wellevel.crossword.quizselect.SelectListView;
import com.wellevel.crossword.shared.HeaderMenu;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.wellevel.crossword.TestGame.field;
import static com.wellevel.crossword.TestGame.game;
import static com.wellevel.crossword.TestGame.label;
import static com.wellevel.crossword.TestGame.renderUntil;
import static com.wellevel.crossword.TestGame.stage;
import static com.wellevel.crossword.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

/**
 * The title, the lists, clearing a group, the answer list, the manual, sharing, the contact page,
 * the back key and the ad strip, from the title of a game that has downloaded the archive.
 */
public class ScreensTest {
    /**
     * Shared mock for the whole class, so the last back key on the title can be verified and does
     * not quit.
     */
    private static final TerminatorApi terminator = mock(TerminatorApi.class);

    @BeforeAll
    public static void start() throws Exception {
        // The desktop's terminator would end the test's JVM.
        TestGame.replacements.put(TerminatorApi.class, terminator);
        // Runs after the replacement is registered, so the game picks up the mock.
        TestGame.firstStart();
    }

    @BeforeEach
    public void backToTitle() {
        // Any screen a test left open is popped until the title is on top again.
        while (!(game.getScreen() instanceof TitleScreen)) {
            game.screenManager.pop();
        }
        game.render();
    }

    private static String text(Table row, int column) {
        // Reads the text of the label in the given column of a list row.
        return ((Label) row.getCells().get(column).getActor()).getText().toString();
    }

    /**
     * The rows shown now; the list keeps the rows of earlier refreshes behind them.
     */
    private static Table row(SelectListView list, int index, int count) {
        // With five item views and a count of two, index 0 gives item 3 and index 1 gives item 4.
        return list.getItemViews().get(list.getItemViews().size - count + index);
    }

    private static GroupSelectStage openLevel1() {
        tap(((TitleStage) stage()).level1Button);
        game.render();
        return (GroupSelectStage) stage();
    }

    private static QuizSelectStage openGroup1() {
        GroupSelectStage groups = openLevel1();
        // Taps the first of the current group rows, so group 1 of level 1.
        tap(row(groups.listView, 0, groups.groups.length));
        game.render();
        return (QuizSelectStage) stage();
    }

    @Test
    public void levelButtonsOpenTheirGroupLists() {
        TitleStage title = (TitleStage) stage();
        // Expected group counts for levels 1 to 3, in the same order as the captions and buttons.
        int[] groupCounts = {2, 1, 1};
        String[] captions = {"初級レベル", "中級レベル", "上級レベル"};
        Actor[] buttons = {title.level1Button, title.level2Button, title.level3Button};
        for (int i = 0; i < 3; i++) {
            tap(buttons[i]);
            assertInstanceOf(GroupSelectScreen.class, game.getScreen());
            GroupSelectStage groups = (GroupSelectStage) stage();
            assertEquals(i + 1, groups.level.level);
            assertEquals(groupCounts[i], groups.groups.length);
            assertNotNull(label(groups.headerMenu, captions[i]));
            // Back to the title before the next level's button is tapped.
            game.screenManager.pop();
        }
    }

    @Test
    public void groupListCountsQuizzesMarksCompletionAndGoesBack() {
        GroupSelectStage groups = openLevel1();
        Table first = row(groups.listView, 0, 2);
        assertEquals("世界のすがた", text(first, 0));
        // Group 1 has three quizzes and group 2 has two, shown as counts with 問.
        assertEquals("3問", text(first, 1));
        assertEquals("2問", text(row(groups.listView, 1, 2), 1));
        // The third cell holds the completion mark only once the group's quizzes are all solved.
        assertNull(first.getCells().get(2).getActor());

        // Every quiz in group 1 is solved, which should bring up the completion mark once the list
        // is shown again.
        for (Quiz quiz : groups.groups[0].getQuizzes()) {
            TestGame.solve(quiz);
        }
        tap(first);
        assertInstanceOf(QuizSelectScreen.class, game.getScreen());
        game.render();
        tap(label(((QuizSelectStage) stage()).headerMenu, "<戻る"));
        // Going back shows the same group stage instance again, not a new one.
        assertSame(groups, stage());
        // Shown again, the list follows the progress.
        assertNotNull(row(groups.listView, 0, 2).getCells().get(2).getActor());
        assertNull(row(groups.listView, 1, 2).getCells().get(2).getActor());
    }

    @Test
    public void quizListShowsPercentScoreAndCharacterAndOpensCrossword() throws Exception {
        QuizSelectStage quizzes = openGroup1();
        for (Quiz quiz : quizzes.quizzes) {
            // Wipes every quiz's answers so only the solve below counts.
            quiz.setAnswers(new Answer[0]);
        }
        TestGame.solve(quizzes.quizzes[0]);
        // Going back to the group list and tapping group 1 again builds the quiz list anew with
        // the new progress.
        game.screenManager.pop();
        tap(row(((GroupSelectStage) stage()).listView, 0, 2));
        quizzes = (QuizSelectStage) stage();

        assertEquals("100%", text(row(quizzes.listView, 0, 3), 1));
        assertEquals("0%", text(row(quizzes.listView, 1, 3), 1));
        assertNotNull(row(quizzes.listView, 0, 3).getCells().get(2).getActor());
        // With one quiz at 100% and two at 0% the group's score reads 33点.
        assertEquals("33点", quizzes.scoreLabel.getText().toString());
        Texture character = ((SpriteDrawable) quizzes.characterImage.getDrawable()).getSprite().getTexture();
        // This score shows the CHARACTER_POINT_8 image, compared by texture identity with the one
        // Assets holds.
        assertSame(Assets.fetch(RESOURCE.CHARACTER_POINT_8), character);

        tap(row(quizzes.listView, 1, 3));
        renderUntil(() -> game.getScreen() instanceof CrosswordScreen);
        // The second quiz's row opens a crossword whose header carries that quiz's name.
        assertNotNull(label(((CrosswordStage) stage()).headerMenu, "世界の国々"));
    }

    @Test
    public void clearButtonDeletesTheGroupsAnswersOnlyAfterYes() {
        QuizSelectStage quizzes = openGroup1();
        quizzes.group.clearAnswers();
        TestGame.solve(quizzes.quizzes[0]);
        // Refreshes the labels after answers were changed behind the stage's back.
        quizzes.updateData();

        tap(quizzes.evalClearButton);
        // The dialog counts as shown while it is attached to a stage.
        assertNotNull(quizzes.clearDialog.getStage());
        tap(label(quizzes.clearDialog, "いいえ"));
        assertNull(quizzes.clearDialog.getStage());
        // Answering no leaves the score as it was.
        assertEquals("33点", quizzes.scoreLabel.getText().toString());

        tap(quizzes.evalClearButton);
        tap(label(quizzes.clearDialog, "はい"));
        assertEquals("0点", quizzes.scoreLabel.getText().toString());
        assertEquals("0%", text(row(quizzes.listView, 0, 3), 1));
        // Answering yes deletes the answers, so the score, the list and the group's correct count
        // all fall to 0.
        assertEquals(0, quizzes.group.numberOfCorrect());
    }

    @Test
    public void answerListPagesSwipeAndCaptionOpensCrossword() throws Exception {
        QuizSelectStage quizzes = openGroup1();
        tap(quizzes.answerListButton);
        renderUntil(() -> game.getScreen() instanceof CorrectAnswerScreen);
        game.render();
        CorrectAnswerStage answers = (CorrectAnswerStage) stage();
        Table content = (Table) answers.scrollPane.getActor();
        // One page per quiz in the group, three in all.
        assertEquals(3, content.getCells().size);

        TestGame.swipe(answers, -500);
        // Waits until the fling has stopped at a scroll of exactly 780 before tapping on the page.
        renderUntil(() -> !answers.scrollPane.isFlinging() && answers.scrollPane.getScrollX() == 780);

        Table second = (Table) content.getChildren().get(1);
        // The caption of the second page's header opens that page's crossword.
        tap(label((HeaderMenu) field(second, "headerMenu"), "世界の国々"));
        renderUntil(() -> game.getScreen() instanceof CrosswordScreen);
        assertNotNull(label(((CrosswordStage) stage()).headerMenu, "世界の国々"));
    }

    @Test
    public void answerListCellTapScrollsBothListsToItsClues() {
        // Eight across clues and one down clue: more rows than the across list shows at once.
        Group group = new Group();
        group.level = 9;
        group.group = 1;
        Quiz quiz = new Quiz();
        quiz.level = 9;
        quiz.group = 1;
        quiz.quiz = 1;
        quiz.name = "q";
        // The quiz and its clues are written to the tables before the screen is built, because the
        // page reads them when it loads.
        QuizTable.insert(quiz);
        for (int y = 0; y < 8; y++) {
            CrosswordDescriptor item = new CrosswordDescriptor(y + 2, 1, y, 0, "ながいもんだいぶんがここにつづきます、ながいもんだいぶんがここにつづきます", "イ");
            item.level = 9;
            item.group = 1;
            item.quiz = 1;
            CrosswordDescriptorTable.insert(item);
        }
        CrosswordDescriptor down = new CrosswordDescriptor(1, 0, 6, 1, "たて", "アア");
        down.level = 9;
        down.group = 1;
        down.quiz = 1;
        CrosswordDescriptorTable.insert(down);

        // The answer list for level 9 group 1 is pushed straight on top of the title.
        game.screenManager.push(new CorrectAnswerScreen(group));
        game.render();
        Table page = (Table) ((Table) ((CorrectAnswerStage) stage()).scrollPane.getActor()).getChildren().get(0);
        CrosswordPanel panel = field(page, "crosswordPanel");
        ScrollPane across = field(page, "horizontalQuestions");
        // The across list starts scrolled to the top.
        assertEquals(0, across.getScrollY());

        // A tap on the cell in row 7 scrolls the across list to its bottom to show that row's
        // clue, and a tap in row 0 scrolls it back to the top.
        tap(panel.innerTables[7][1]);
        assertEquals(across.getMaxY(), across.getScrollY());
        tap(panel.innerTables[0][1]);
        assertEquals(0, across.getScrollY());

        // Loaded again, the page lists each clue once, so a tap still finds its row.
        ((CorrectAnswerPage) page).loadQuizChain(field(page, "quizzes"), 0);
        game.render();
        tap(panel.innerTables[7][1]);
        assertEquals(across.getMaxY(), across.getScrollY());

        // A pane given no panel acts without one.
        FillScrollPane empty = new FillScrollPane();
        empty.setWidget((CrosswordPanel) null);
        empty.act(0);
    }

    @Test
    public void manualSwipesThroughEightPagesAndClosesOnTap() throws Exception {
        tap(((TitleStage) stage()).manualButton);
        assertInstanceOf(ManualScreen.class, game.getScreen());
        game.render();
        ManualStage manual = (ManualStage) stage();
        // The manual is made of eight pages.
        assertEquals(8, manual.pages.size);

        TestGame.swipe(manual, -500);
        renderUntil(() -> !manual.scrollPane.isFlinging() && manual.scrollPane.getScrollX() == 780);
        // Tapping the manual anywhere closes it and goes back to the title.
        tap(manual.scrollPane);
        assertInstanceOf(TitleScreen.class, game.getScreen());
    }

    @Test
    public void shareIconAndContactButtonOpenTheirPages() {
        Net net = mock(Net.class);
        // Gdx.net is a mock, so openURI calls are recorded and not carried out.
        Gdx.net = net;
        // The title's lineButton opens the contact form page.
        tap(((TitleStage) stage()).lineButton);
        verify(net).openURI("https://quiz-support.example/form/contact.html");

        GroupSelectStage groups = openLevel1();
        // The header's third child opens the share page meant for PC.
        tap(groups.headerMenu.getChildren().get(2));
        verify(net).openURI(CONSTANT.SHARE_URL_PC);
    }

    @Test
    public void backKeyLeavesEveryScreenAboveTheAdStrip() throws Exception {
        QuizSelectStage quizzes = openGroup1();
        tap(quizzes.answerListButton);
        renderUntil(() -> game.getScreen() instanceof CorrectAnswerScreen);

        // The screens each back press should land on, in order, starting from the answer list.
        Class[] after = {QuizSelectScreen.class, GroupSelectScreen.class, TitleScreen.class};
        for (Class screen : after) {
            Stage stage = stage();
            // The ad banner's strip stays free below every screen.
            assertEquals(50, stage.getViewport().getScreenY());
            stage.keyDown(Input.Keys.BACK);
            // Leaving can take frames, so rendering goes on until the expected screen is current.
            renderUntil(() -> screen.isInstance(game.getScreen()));
        }
        tap(((TitleStage) stage()).manualButton);
        // Back on the manual returns to the title at once, with no extra rendering.
        stage().keyDown(Input.Keys.BACK);
        assertInstanceOf(TitleScreen.class, game.getScreen());

        // Back on the title asks the terminator to end the app, which the mock only records.
        stage().keyDown(Input.Keys.BACK);
        verify(terminator).terminate();
    }
}
