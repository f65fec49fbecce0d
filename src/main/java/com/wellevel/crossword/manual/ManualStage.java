/*
 * Shows the manual as a swipeable row of eight page images inside a PagedScrollPane, with the
 * viewport sized from the logical screen and the platform's ad height. The constructor builds the
 * pane and viewport first and only then attaches the tap listener, which needs the pane to exist.
 * A tap on the pane and the Back key both pop the game's screen manager.
 */
package com.wellevel.crossword.manual;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.wellevel.crossword.Assets;
import com.wellevel.crossword.CrosswordGame;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;
import com.wellevel.crossword.platform.AdApi;
import com.wellevel.crossword.shared.CustomScalingViewport;
import com.wellevel.crossword.shared.PagedScrollPane;

public class ManualStage extends Stage {
    
    /**
     * Page images in display order; arrayManualPages fills this list, then each image is handed to
     * the scroll pane in turn.
     */
    public Array<Image> pages;
    public PagedScrollPane scrollPane;
    
    public ManualStage() {
        // Must run before initializeEvents, which adds its listener to the scroll pane created
        // here; in the other order that call would hit a null field.
        this.initializeLayouts();
        this.initializeEvents();
    }
    
    private void initializeLayouts() {
        this.scrollPane = new PagedScrollPane();
        this.scrollPane.setFillParent(true);
        // A fling keeps scrolling for only 0.1 seconds after the finger lifts.
        this.scrollPane.setFlingTime(0.1f);

        this.arrayManualPages();
        for (Image item : this.pages) {
            this.scrollPane.addPage(item);
        }
        
        this.addActor(this.scrollPane);
        this.scrollPane.pack();
        
        // The platform's ad height goes into the viewport below, together with the logical screen
        // size.
        AdApi adApi = (AdApi) CrosswordGame.getInstance().platformApi.get(AdApi.class);
        float adHeight = adApi.getAdHeight();
        
        OrthographicCamera camera = new OrthographicCamera();
        // The y-up camera's view spans the logical width and height.
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        CustomScalingViewport viewport = new CustomScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, adHeight, camera);
        this.setViewport(viewport);
    }
    
    private void arrayManualPages() {
        this.pages = new Array<Image>();
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_1)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_2)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_3)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_4)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_5)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_6)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_7)));
        this.pages.add(new Image((Texture) Assets.fetch(RESOURCE.MANUAL_PAGE_8)));
    }
    
    private void initializeEvents() {
        this.scrollPane.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A tap anywhere on the pane, on any page, pops the screen manager just as Back
                // does.
                CrosswordGame.getInstance().screenManager.pop();
            }
        });
    }
    
    @Override
    public boolean keyDown(int keyCode) {
        // Stays false on Back, so the stage reports that key as unhandled even after popping;
        // other keys get Stage's usual handling.
        boolean ret = false;
        switch(keyCode) {
            case Input.Keys.BACK:
                CrosswordGame.getInstance().screenManager.pop();
                break;
            default:
                ret = super.keyDown(keyCode);
                break;
        }
        return ret;
    }
}
