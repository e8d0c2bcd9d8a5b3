/*
 * Reports whether the activity holds WRITE_EXTERNAL_STORAGE, returning true only when
 * checkSelfPermission yields PERMISSION_GRANTED.
 */
package com.belnotra.sysdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasReadStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

}
