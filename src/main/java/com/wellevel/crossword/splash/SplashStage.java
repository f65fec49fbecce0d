/*
 * Full-screen splash stage: one image loaded from the splash resource and stretched over the stage
 * root. It is shown through a viewport that fits the logical width and height into the window
 * while keeping their aspect ratio. The stage owns the texture and releases it itself.
 */
package com.wellevel.crossword.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.wellevel.crossword.constants.CONSTANT;
import com.wellevel.crossword.constants.RESOURCE;

public class SplashStage extends Stage {
    private Image splashImage;
    private Texture splashTexture;

    public SplashStage(){
        splashTexture = new Texture(Gdx.files.internal(RESOURCE.SPLASH_IMAGE.getString()));
        splashImage = new Image(splashTexture);
        splashImage.setFillParent(true);
        addActor(splashImage);

        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, CONSTANT.LOGICAL_WIDTH, CONSTANT.LOGICAL_HEIGHT);
        ScalingViewport viewport = new ScalingViewport(Scaling.fit, CONSTANT.LOGICAL_WIDTH,
                CONSTANT.LOGICAL_HEIGHT, camera);
        setViewport(viewport);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Stage.dispose does not dispose the textures its actors draw, so the texture created in
        // the constructor is released here.
        splashTexture.dispose();
    }
}
