/*
 * Builds the title menu: a full-screen background, three level buttons stacked above a row with
 * the LINE and manual buttons, and click listeners that push the next screen. Each level button
 * creates a fresh Level with its character image, name and number 1 to 3, and opens the group
 * selection for it. The viewport is given the platform's ad height. The back key closes the
 * application instead of navigating. Layouts are built before events, since the listeners attach
 * to the buttons created there.
 */
package com.wellevel.crossword.title;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.manual.ManualScreen;
import com.wellevel.crossword.model.Level;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.platform.LayoutApi;
import com.wellevel.crossword.platform.TerminatorApi;
import com.wellevel.crossword.quizselect.GroupSelectScreen;
import com.wellevel.crossword.shared.AnimationButton;
import com.wellevel.crossword.shared.CustomScalingViewport;

public class TitleStage extends Stage {
    public AnimationButton level1Button;
    public AnimationButton level2Button;
    public AnimationButton level3Button;
    public AnimationButton lineButton;
    public AnimationButton manualButton;
    public TitleBackground titleBackground;

    public Table layoutTable;

    public TitleStage(){
        initializeLayouts();
        initializeEvents();
    }

    private void initializeLayouts(){
        titleBackground = new TitleBackground();

        layoutTable = new Table();

        level1Button = new AnimationButton(RESOURCE.BUTTON_LEVEL1);
        level2Button = new AnimationButton(RESOURCE.BUTTON_LEVEL2);
        level3Button = new AnimationButton(RESOURCE.BUTTON_LEVEL3);

        lineButton = new AnimationButton(RESOURCE.BUTTON_LINE);
        manualButton = new AnimationButton(RESOURCE.BUTTON_MANUAL);

        titleBackground.setFillParent(true);
        layoutTable.setFillParent(true);

        // Lets the table and its children be scaled or rotated as one, at the cost of a batch
        // flush when it draws.
        layoutTable.setTransform(true);
        // The whole block of rows sits at the bottom of the stage, 60 units above its edge.
        layoutTable.bottom().padBottom(60.0f);

        // Each level row is 130 units high with 40 units above it.
        layoutTable.row().padTop(40.0f).height(130.0f);
        // colspan(2) because the last row has two cells. Spanning both columns centres each level
        // button across that width.
        layoutTable.add(level1Button).colspan(2);

        layoutTable.row().padTop(40.0f).height(130.0f);
        layoutTable.add(level2Button).colspan(2);

        layoutTable.row().padTop(40.0f).height(130.0f);
        layoutTable.add(level3Button).colspan(2);

        // The last row leaves a wider 80-unit gap and holds two 100-unit cells side by side.
        layoutTable.row().padTop(80.0f).height(100.0f);
        layoutTable.add(lineButton).center();
        // Scaling.fit keeps the button image's aspect ratio inside its cell.
        lineButton.setScaling(Scaling.fit);
        layoutTable.add(manualButton).center();
        manualButton.setScaling(Scaling.fit);

        addActor(titleBackground);
        addActor(layoutTable);

        AdApi adapter = ((AdApi)CrosswordGame.getInstance().platformApi.get(AdApi.class));
        // Read once at construction. The float is handed to the viewport as a value, so later
        // changes in ad height do not reach it.
        float adHeight = adapter.getAdHeight();

        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        // Camera and viewport share the logical size, so the padding and height values above are
        // in logical units.
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        setViewport(viewport);
    }

    private void initializeEvents(){
        LayoutApi layoutApi = ((LayoutApi)CrosswordGame.getInstance().platformApi.get(LayoutApi.class));
        // Without LINE support the button is made fully transparent and untouchable rather than
        // removed. It still takes its cell, so the manual button keeps its place.
        if(!layoutApi.hasLINEButton()){
            lineButton.setColor(0.0f, 0.0f, 0.0f, 0.0f);
            lineButton.setTouchable(Touchable.disabled);
        }else {
            lineButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Opens the support contact page through the platform's URI handler.
                    Gdx.net.openURI("https://quiz-support.example/form/contact.html");
                }
            });
        }
        level1Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new Level per click, so each group screen gets its own object.
                Level level = new Level();
                level.characterImage = RESOURCE.CHARACTER_EASY;
                level.name = "初級レベル";
                level.level = 1;
                CrosswordGame.getInstance().screenManager.push(new GroupSelectScreen(level));
            }
        });
        level2Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Level level = new Level();
                level.characterImage = RESOURCE.CHARACTER_NORMAL;
                level.name = "中級レベル";
                level.level = 2;
                CrosswordGame.getInstance().screenManager.push(new GroupSelectScreen(level));
            }
        });
        level3Button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Level level = new Level();
                level.characterImage = RESOURCE.CHARACTER_HARD;
                level.name = "上級レベル";
                level.level = 3;
                CrosswordGame.getInstance().screenManager.push(new GroupSelectScreen(level));
            }
        });
        manualButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CrosswordGame.getInstance().screenManager.push(new ManualScreen());
            }
        });
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Stays false for the back key, so that key is reported as unhandled even after closing.
        boolean retval = false;
        switch(keyCode){
            case Input.Keys.BACK:
                // Exit is requested first, and the platform terminator is then called as well.
                Gdx.app.exit();
                TerminatorApi terminator = ((TerminatorApi)CrosswordGame.getInstance().platformApi.get(TerminatorApi.class));
                terminator.terminate();
                break;
            default:
                // Other keys go to the Stage as usual, so focused actors still receive them.
                retval = super.keyDown(keyCode);
        }
        return retval;
    }
}
