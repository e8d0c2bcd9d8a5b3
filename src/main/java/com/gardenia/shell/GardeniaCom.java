/*
 * Routes calls by name between game and shell: callShellFunction looks up the handler registered
 * in ToCallShellListenerRegister and returns its answer synchronously, while callGameFunction logs
 * and forwards to GameEngine with no answer.
 */
package com.gardenia.shell;

import com.gardenia.engine.GameEngine;
import com.gardenia.shell.listener.IToCallListener;
import com.gardenia.shell.listener.ToCallShellListenerRegister;
import com.gardenia.shell.utils.Log;

/** The bridge between the game engine and the shell. */
public class GardeniaCom {
    private static final String TAG = "GardeniaCom";

    public static String callShellFunction(String funcName, String json) {
        IToCallListener listener = ToCallShellListenerRegister.getToCallShell(funcName);
        // An unknown or not yet registered name is logged and answered empty.
        if (listener == null) {
            Log.e(TAG, "no shell function " + funcName);
            return "";
        }
        return listener.toCall(json);
    }

    public static void callGameFunction(String funcName, String json) {
        Log.d(TAG, "callGameFunction " + funcName + " " + json);
        GameEngine.callGame(funcName, json);
    }
}
