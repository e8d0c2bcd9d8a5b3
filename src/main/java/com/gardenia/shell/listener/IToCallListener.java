package com.gardenia.shell.listener;

/**
 * Held once per ToCallShell name; its return goes back to the game unchanged.
 */
public interface IToCallListener {
    /** @return the synchronous answer to the game */
    String toCall(String json);
}
