package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

/** The server and player values the game has sent. */
public class LoginDelegate {
    /**
     * Filled by MofangAPI.merge; later keys overwrite earlier ones and none are ever removed.
     */
    final Map<String, String> server = new HashMap<>();
    final Map<String, String> playerInfo = new HashMap<>();

    public String getServerByKey(String key) {
        return server.get(key);
    }

    public String getPlayerInfoByKey(String key) {
        return playerInfo.get(key);
    }
}
