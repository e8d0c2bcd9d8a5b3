package com.gardenia.shell.listener;

/** Functions the shell calls in the game. */
public enum ToCallGame {
    CallGamePayView, ChangeAccount, LoginSuccess;

    /**
     * The game sees the constant's name, so renaming one renames the call.
     */
    public String getValue() {
        return name();
    }
}
