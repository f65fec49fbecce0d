package com.wellevel.crossword;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

/**
 * Stack of screens. The top one is the game's current screen; a screen taken off is disposed.
 */
public class ScreenManager {
    private Game game;
    private Array<Screen> screens = new Array<>();

    public ScreenManager(Game game) {
        this.game = game;
    }

    public void push(Screen screen) {
        screens.add(screen);
        game.setScreen(screen);
    }

    public void pop() {
        Screen top = screens.pop();
        game.setScreen(screens.isEmpty() ? null : screens.peek());
        top.dispose();
    }

    /**
     * Replaces the top screen.
     */
    public void moveTo(Screen screen) {
        Screen top = screens.pop();
        push(screen);
        top.dispose();
    }
}
