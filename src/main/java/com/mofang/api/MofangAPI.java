/*
 * Adapts LoginHandler and PayHandler to the shell's call registry: each setter registers lambdas
 * for its ToCallShell names, and every lambda answers the game with an empty string. SelectServer
 * and SetPlayerInfo merge their JSON into the single static LoginDelegate's maps, and SelectServer
 * then passes the merged "id" to the handler. Calling a setter again replaces the earlier handler.
 */
package com.mofang.api;

import com.gardenia.shell.listener.ToCallShell;
import com.gardenia.shell.listener.ToCallShellListenerRegister;
import com.gardenia.shell.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class MofangAPI {
    private static final String TAG = "MofangAPI";
    private static final LoginDelegate loginDelegate = new LoginDelegate();

    public static LoginDelegate getLoginDelegate() {
        return loginDelegate;
    }

    public static void setLoginHandler(final LoginHandler handler) {
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.Login, json -> {
            handler.login();
            return "";
        });
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.SelectServer, json -> {
            // Bad JSON leaves the map unchanged and skips selectServer. Merged keys overwrite old
            // ones and other keys stay, so {"id":"4"} after {"id":"3","name":"S3"} keeps name S3,
            // and JSON without an id passes the earlier id or null.
            if (merge(loginDelegate.server, json)) {
                handler.selectServer(loginDelegate.getServerByKey("id"));
            }
            return "";
        });
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.SetPlayerInfo, json -> {
            merge(loginDelegate.playerInfo, json);
            return "";
        });
    }

    public static void setPayHandler(final PayHandler handler) {
        ToCallShellListenerRegister.registerToCallShell(ToCallShell.Pay, json -> {
            handler.pay(json);
            return "";
        });
    }

    private static boolean merge(Map<String, String> values, String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.getString(key));
            }
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "bad json: " + json, e);
            return false;
        }
    }
}
