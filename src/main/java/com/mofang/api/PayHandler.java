/*
 * Receives the raw JSON of the game's Pay call, as MofangAPI.setPayHandler wires it.
 */
package com.mofang.api;

public interface PayHandler {
    void pay(String json);
}
