/*
 * Screen fades built from a black full-screen Rectangle. fadeOut fades the overlay in over 0.1 s,
 * then runs the given Runnable and removes the overlay; fadeIn adds it fully opaque and fades it
 * to clear over 0.1 s. The returned actions do nothing until they are added to an actor and run.
 */
package com.wellevel.crossword.shared;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScreenTransitions {
    /**
     * The overlay is created only when the returned action runs, not when fadeOut is called.
     */
    public static Action fadeOut(final Stage stage, final Runnable r) {

        return Actions.run(new Runnable() {
            @Override
            public void run() {
                Rectangle rectangle = new Rectangle();
                rectangle.setFillParent(true);
                rectangle.setColor(0,0,0,0);
                rectangle.addAction(Actions.fadeIn(0.1f));
                stage.addActor(rectangle);
                // The 0.1 s delay matches the fade, so the Runnable runs only once the screen is
                // fully black, and the overlay is removed after it.
                stage.addAction(
                        Actions.delay(0.1f, Actions.sequence(
                                Actions.run(r),
                                Actions.removeActor(rectangle)
                        )));

            }
        });
    }

    public static Action fadeIn(final Stage stage) {

        return Actions.run(new Runnable() {
            @Override
            public void run() {
                Rectangle rectangle = new Rectangle();
                rectangle.setFillParent(true);
                // Starts fully opaque, so the new screen is hidden until the alpha animation below
                // reveals it.
                rectangle.setColor(0, 0, 0, 1);
                stage.addActor(rectangle);
                rectangle.addAction(Actions.alpha(0, 0.1f));
                stage.addAction(
                        Actions.delay(0.1f, Actions.removeActor(rectangle))
                );
            }
        });
    }
}
