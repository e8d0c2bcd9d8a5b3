/*
 * One process-wide map from ToCallShell names to handlers; registering a name again replaces its
 * handler, and a string matching no registered name gives null.
 */
package com.gardenia.shell.listener;

import java.util.HashMap;
import java.util.Map;

public class ToCallShellListenerRegister {
    private static final Map<String, IToCallListener> listeners = new HashMap<>();

    public static void registerToCallShell(ToCallShell name, IToCallListener listener) {
        listeners.put(name.name(), listener);
    }

    public static IToCallListener getToCallShell(String funcName) {
        return listeners.get(funcName);
    }
}
