/*
 * Receives the game's Login and SelectServer calls, as MofangAPI.setLoginHandler wires them.
 */
package com.mofang.api;

public interface LoginHandler {
    void login();

    void selectServer(String serverId);
}
