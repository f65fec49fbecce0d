package com.wellevel.crossword;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.wellevel.crossword.crossword.CrosswordData;
import com.wellevel.crossword.model.Answer;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.desktop.DesktopLauncher;
import com.wellevel.crossword.title.TitleScreen;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Runs the game headless with a mocked GL, as shared/TESTING.md describes. Each test class runs in
 * a JVM of its own, since the game keeps static state.
 */
public class TestGame {
    public static final int PORT = freePort();
    /**
     * The project's folder. The tests work in target/test-work, where the game keeps its files.
     */
    public static final File ROOT = new File(System.getProperty("basedir"));
    public static CrosswordGame game;
    /**
     * Platform APIs a test puts in place of the launcher's, such as one that does not end the JVM.
     */
    public static HashMap<Class, Object> replacements = new HashMap<>();

    static {
        // Read once, when the game's server class loads.
        System.setProperty("crossword.api", "http://127.0.0.1:" + PORT + "/crosswordapi/");
        HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
        cfg.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, cfg);
        GL20 gl = mock(GL20.class);
        doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0); return null; })
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 780; }
            @Override public int getHeight() { return 1280; }
            @Override public int getBackBufferWidth() { return 780; }
            @Override public int getBackBufferHeight() { return 1280; }
            @Override public float getDeltaTime() { return 0.05f; }
        };
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the archive stand-in from stubs/ on PORT, serving the archives under the folder.
     */
    public static Process startServer(File folder) throws Exception {
        File source = new File(ROOT, "stubs/archive/ArchiveServer.java");
        Process server = new ProcessBuilder("java", source.getPath(), Integer.toString(PORT))
                .directory(folder).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line != null && line.contains("listening"), "stand-in did not start: " + line);
        return server;
    }

    /**
     * A new game as the launcher makes it, on the files the last one left.
     */
    public static CrosswordGame startGame() {
        if (game != null) {
            game.dispose();
        }
        game = new CrosswordGame(DesktopLauncher.createPlatformApi());
        game.platformApi.putAll(replacements);
        game.create();
        game.resize(780, 1280);
        return game;
    }

    /**
     * A first start against the stand-in, up to the title.
     */
    public static CrosswordGame firstStart() throws Exception {
        clearFiles();
        Process server = startServer(ROOT);
        try {
            startGame();
            renderUntil(() -> game.getScreen() instanceof TitleScreen);
        } finally {
            server.destroy();
        }
        return game;
    }

    /**
     * No database and no preferences, as on a new machine.
     */
    public static void clearFiles() {
        Gdx.files.local("crossword_data_geo_total.db").delete();
        Gdx.app.getPreferences("com.crossword.preferences.geo_total").clear();
    }

    public static void renderUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            game.render();
            Thread.sleep(2);
        }
    }

    public static Stage stage() {
        return field(game.getScreen(), "stage");
    }

    /**
     * A field of the game's own classes that no accessor shows.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * The first label under root showing the text.
     */
    public static Label label(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return (Label) actor;
            }
            if (actor instanceof Group) {
                Label found = label((Group) actor, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The quiz answered right throughout, as the crossword screen would save it.
     */
    public static void solve(Quiz quiz) {
        CrosswordData data = new CrosswordData();
        data.initialize(quiz.getDescriptors(), new Answer[0]);
        data.chars = data.corrects;
        quiz.setAnswers(data.getAnswers());
    }

    /**
     * Presses and releases the middle of an actor. The events go to the actor itself, so a cell
     * scrolled out of its pane is still reached.
     */
    public static void tap(Actor actor) {
        touch(actor, InputEvent.Type.touchDown);
        touch(actor, InputEvent.Type.touchUp);
    }

    public static void touch(Actor actor, InputEvent.Type type) {
        Vector2 pos = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(actor.getStage());
        event.setStageX(pos.x);
        event.setStageY(pos.y);
        actor.fire(event);
    }

    /**
     * A finger dragged sideways by dx world units low on the stage, where no grid takes the drag,
     * through the stage's input.
     */
    public static void swipe(Stage stage, float dx) {
        Vector2 pos = stage.stageToScreenCoordinates(new Vector2(390, 320));
        stage.touchDown((int) pos.x, (int) pos.y, 0, 0);
        for (int i = 1; i <= 10; i++) {
            Vector2 step = stage.stageToScreenCoordinates(new Vector2(390 + dx * i / 10, 320));
            stage.touchDragged((int) step.x, (int) step.y, 0);
            stage.act(0.01f);
        }
        Vector2 end = stage.stageToScreenCoordinates(new Vector2(390 + dx, 320));
        stage.touchUp((int) end.x, (int) end.y, 0, 0);
    }
}
