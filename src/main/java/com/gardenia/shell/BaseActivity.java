/*
 * Base activity for the shell. On creation it reads the application's meta-data, runs the
 * onCreating hook, and then, if isLoadData is true, registers a LoadData handler that answers the
 * game with loadData's Bundle as JSON. The back key takes either the default path or showExitView,
 * as isShowDefaultExitView chooses.
 */
package com.gardenia.shell;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gardenia.shell.listener.ToCallShell;
import com.gardenia.shell.listener.ToCallShellListenerRegister;
import com.gardenia.shell.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";
    /**
     * Static, so all instances share one value and getServerId can read it without an activity, as
     * QiPaSDKPayHandler does; nothing in this class sets it.
     */
    protected static String serverId;
    /**
     * Read once, right after onCreating returns, so it must be true by then or no LoadData handler
     * is registered.
     */
    protected boolean isLoadData;
    protected boolean isShowDefaultExitView = true;
    /** the application's meta-data, null when there is none */
    protected Bundle mateData;
    protected String uId;
    protected String identityId;

    public static String getServerId() {
        return serverId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mateData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no application info", e);
        }
        onCreating(savedInstanceState);
        if (isLoadData) {
            // loadData runs only here, and the handler below reuses this same Bundle on every
            // call; registering replaces any LoadData handler an earlier instance left, since the
            // registry keys by name.
            final Bundle data = loadData();
            ToCallShellListenerRegister.registerToCallShell(ToCallShell.LoadData, json -> {
                JSONObject result = new JSONObject();
                try {
                    if (data != null) {
                        // A null Bundle answers "{}". Values are copied as they are, so an int 922
                        // stays a JSON number, and null values are dropped because put with null
                        // removes the key; if put throws, the keys copied so far are still sent.
                        for (String key : data.keySet()) {
                            result.put(key, data.get(key));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "LoadData", e);
                }
                return result.toString();
            });
        }
    }

    protected void onCreating(Bundle savedInstanceState) {
    }

    public Bundle loadData() {
        return null;
    }

    @Override
    public void onBackPressed() {
        if (isShowDefaultExitView) {
            super.onBackPressed();
        } else {
            showExitView();
        }
    }

    public void showExitView() {
        finish();
    }
}
