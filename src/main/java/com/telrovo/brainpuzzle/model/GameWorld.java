/*
 * Holds no state; the constructor runs createGameWorld, whose body is empty.
 */
package com.telrovo.brainpuzzle.model;

public class GameWorld {
    public GameWorld() {
        createGameWorld();
    }

    private void createGameWorld() {}
}
