// Stand-in for the QiPa GM SDK's stores: shows each as a dialog.
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final GMHelper api = new GMHelper();

    public static void init(Activity activity) {
        Log.d("GMHelper", "init");
    }

    public static GMHelper geApi() {
        return api;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type.name())
                .setNegativeButton("Close", null);
        if (listen != null) {
            builder.setPositiveButton("Top up", (dialog, which) -> listen.onTopupClick());
        }
        builder.show();
    }
}
