/*
 * Viewport that reserves a strip of adHeight pixels at the bottom of the screen and letterboxes
 * the world, keeping its aspect ratio, into the area above it.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class CustomScalingViewport extends ScalingViewport {
    private float adHeight;
    private float worldWidth;
    private float worldHeight;

    public CustomScalingViewport(Scaling scaling, float worldWidth, float worldHeight, float adHeight, Camera camera) {
        super(scaling, worldWidth, worldHeight, camera);
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.adHeight = adHeight;
    }

    @Override
    public void update (int screenWidth, int screenHeight, boolean centerCamera) {

        // The strip is taken off first so that the aspect comparison and centring use only the
        // area that remains.
        screenHeight -= (int)adHeight;

        float worldRatio = worldWidth / worldHeight;
        float screenRatio = (float)screenWidth / (float)screenHeight;

        int viewportWidth, viewportHeight;
        // Example: world 720x1280 (ratio 0.5625) on a 1080x1920 screen with adHeight 100 gives
        // height 1820 and screen ratio 0.593, so the else branch fits height: 1820x1023, with x =
        // 28 and y = 0.
        if(worldRatio > screenRatio) {
            viewportWidth = (int)(screenWidth * worldWidth / worldWidth);
            viewportHeight = (int)(screenWidth * worldHeight / worldWidth);
        } else {
            viewportWidth = (int)(screenHeight * worldWidth / worldHeight);
            viewportHeight = (int)(screenHeight * worldHeight / worldHeight);
        }

        int viewportX = (screenWidth - viewportWidth) / 2;
        int viewportY = (screenHeight - viewportHeight) / 2;

        // The vertical offset adds adHeight so the viewport sits above the reserved strip instead
        // of over it.
        setScreenBounds(viewportX, (int)adHeight + viewportY, viewportWidth, viewportHeight);

        apply(centerCamera);
    }
}
