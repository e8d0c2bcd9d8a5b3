// Stand-in for the SynoDex SDK: logs each call.
package com.cizhen.synodex;

import android.content.Context;
import android.util.Log;

public class SynoDexHolder {
    private static final String TAG = "SynoDexHolder";
    private static final SynoDexHolder instance = new SynoDexHolder();

    public static SynoDexHolder getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.d(TAG, "init " + appId);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
