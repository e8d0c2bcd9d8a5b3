// Stand-in for the game engine, which hosts the game: logs each call the shell makes to the game.
package com.gardenia.engine;

import android.util.Log;

public class GameEngine {
    public static void callGame(String funcName, String json) {
        Log.d("GameEngine", funcName + " " + json);
    }
}
