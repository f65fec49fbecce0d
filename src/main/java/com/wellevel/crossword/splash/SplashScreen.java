/*
 * Shows the splash image while the asset manager finishes loading. On a first run it may also
 * download the quiz archive and rebuild the local database before any other screen uses it. render
 * drives everything as a per-frame poll: it waits for assets, then for the server response, then
 * for the database integration. Only then does it build the fonts, pop itself off the screen stack
 * and push the optional next screen. The integrator and its reporter are static, so every
 * SplashScreen instance shares them.
 */
package com.wellevel.crossword.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.wellevel.crossword.AsyncReporter;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.DatabaseIntegrator;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.db.DatabaseController;
import com.wellevel.crossword.model.Group;
import com.wellevel.crossword.model.Quiz;
import com.wellevel.crossword.model.tables.GroupTable;
import com.wellevel.crossword.model.tables.QuizTable;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.server.CrosswordApiServer;
import com.wellevel.crossword.server.ServerResponse;
import com.wellevel.crossword.shared.FontManager;

/**
 * ロード画面（初回起動時はサーバーからデータを取得し、ローカルにDBを作成する）
 */
public class SplashScreen extends ScreenAdapter {
    public final static String TAG = SplashScreen.class.getSimpleName();

    private SplashStage stage;
    private CrosswordGame game;

    /**
     * The pending archive request. It stays null when no download is needed, so render skips
     * straight to the integration check.
     */
    private ServerResponse response;
    private static DatabaseIntegrator integrator;
    /**
     * Set only after an archive with status "success" has been handed to the integrator, and
     * render holds back until it reports completion.
     */
    private static AsyncReporter<Boolean> integrationReporter;

    private Texture splashTexture;
    private Sprite splash;
    private SpriteBatch spriteBatch;


    private Class nextScreen = null;

    private boolean firstRun;

    /**
     * Lets onPostUpdate run once, on the first frame in which the asset manager reports everything
     * loaded.
     */
    boolean notUpdated = true;

    public SplashScreen(boolean isFirstRun){
        firstRun = isFirstRun;

        game = CrosswordGame.getInstance();
        stage = new SplashStage();

        // On a first run the ad is shown. The archive is requested when the stored version differs
        // from CONSTANT.VERSION or no database download was recorded. With the flag false no
        // request is made and response stays null.
        if(isFirstRun) {
            AdApi ad = (AdApi)game.platformApi.get(AdApi.class);
            ad.show();

            if(CONSTANT.VERSION != game.preferences.getVersion() || !game.preferences.getIsDatabaseDownloaded()){
                response = new CrosswordApiServer().Archive();
            }
        }
        // Created once and kept for later instances.
        if(null == integrator)
            integrator = new DatabaseIntegrator();
    }
    public SplashScreen(Class nextScreen, boolean forceCheckDatabase){
        // forceCheckDatabase is passed on as isFirstRun, so true also shows the ad and runs the
        // version check.
        this(forceCheckDatabase);
        this.nextScreen = nextScreen;
    }

    @Override
    public void dispose() {
        stage.dispose();
        super.dispose();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        stage.getCamera().update();
        Gdx.app.log(TAG, String.format("Resized, actual (%d, %d), vp (%d, %d)", width, height,
                stage.getViewport().getScreenWidth(),
                stage.getViewport().getScreenHeight()));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        stage.draw();
        stage.act(delta);

        // update() returns true only once every queued asset is loaded. Until then each frame just
        // draws the splash.
        if(!game.assetManager.update()){
            return;
        }
        if(notUpdated){
            notUpdated = false;
            onPostUpdate();
        }

        // Waits while the archive request is still pending. A cancelled or failed request, or a
        // body that is no JSON object with a status, starts a new download and keeps waiting, with
        // no retry limit.
        if(null != response){
            if(!response.isCompleted() && !response.isCancelled() && !response.isFailed()){
                return;
            }
            // 取得・統合に失敗した場合は再ダウンロードする
            if(!onServerResponse()){
                downloadArchive();
                return;
            }
        }
        // Reached once a request has completed with a JSON status, or when there was no request at
        // all.
        response = null;

        // Skipped when no integration was ever started, for example when the status was not
        // "success". Otherwise each frame returns here until the reporter completes.
        if(null != integrationReporter) {
            if(!integrationReporter.isCompleted()) {
                return;
            }
            onIntegrationCompleted();
        }

        // Fonts are built after integration so the menu font can use the text stored by
        // onIntegrationCompleted.
        onLoaded();
        game.screenManager.pop();

        if(null != nextScreen){
            try{
                // newInstance needs an accessible no-argument constructor. If it fails, the error
                // is logged and nothing is pushed after the pop.
                Screen next = (Screen)nextScreen.newInstance();
                game.screenManager.push(next);
            }catch(Exception e) {
                Gdx.app.error(TAG, e.toString(), e.getCause());
            }
        }
    }

    private void onPostUpdate()
    {

    }

    private boolean onServerResponse(){
        // Cancelled and failed requests return false, which makes render request the archive
        // again.
        if(response.isCompleted()){
            return integrateDatabase();
        }else{
            return false;
        }
    }

    private void onIntegrationCompleted(){

        // Releases the lock taken in integrateDatabase before the groups and quizzes are read
        // back.
        DatabaseController.unlock();

        createOptimizedTexts();

        // Setting the flag and storing the version stops later first-run splashes from requesting
        // the archive again until the stored version differs from CONSTANT.VERSION.
        game.preferences.setIsDatabaseDownloaded(true);
        game.preferences.setVersion(CONSTANT.VERSION);
    }

    private void onLoaded(){
        // Before any integration has run, this is whatever text the preferences hold, perhaps
        // none, so the standard characters are added to it.
        String characters = game.preferences.getOptimizableText();
        FontManager.optimize(CONSTANT.OPTIMIZE_MENU, FontManager.generateOptimizableText(characters),
                CONSTANT.UI_FONTSIZE_TEXT);
        // The crossword font gets only the characters generated from an empty string.
        FontManager.optimize(CONSTANT.OPTIMIZE_CROSSWORD, FontManager.generateOptimizableText(""),
                CONSTANT.UI_FONTSIZE_CROSSWORD);
    }

    private void downloadArchive(){
        response = new CrosswordApiServer().Archive();
    }

    private void createOptimizedTexts() {
        // Joins every group name and quiz name into one string, so the menu text keeps exactly the
        // characters those names use.
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        Group[] groups = GroupTable.getGroups();
        Quiz[] questions = QuizTable.getQuizzes();

        for (Group g : groups) {
            builder.append(g.name);
        }
        for (Quiz q : questions) {
            builder.append(q.name);
        }
        String optimizableTexts = FontManager.generateOptimizableText(builder.toString());

        game.preferences.setOptimizableText(optimizableTexts);
    }

    /**
     * Returns false only when the body is no JSON object with a status, such as an error page. Any
     * other status still returns true, so it is neither retried nor integrated.
     */
    private boolean integrateDatabase(){
        String result = response.getContent();
        JsonReader reader = new JsonReader();
        JsonValue root;
        try {
            root = reader.parse(result);
        } catch (SerializationException e) {
            return false;
        }
        if (root == null || !root.has("status"))
            return false;
        // Example: a body with status "error" parses, skips this block and returns true. No
        // integration is started, and the download flag and version are left as they were.
        if(root.getString("status").equals("success")) {
            // The lock is held through the rebuild and released in onIntegrationCompleted once the
            // reporter completes.
            DatabaseController.lock();
            integrator.reconstructDatabase();
            // The returned reporter is polled by render on later frames until it completes.
            integrationReporter = integrator.addDatabaseFromJson(root);
        }
        return true;
    }
}
