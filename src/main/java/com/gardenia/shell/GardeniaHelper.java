/*
 * Static helpers: sendToMainThread queues a Runnable on the main looper, and changeAccount sends
 * the game ChangeAccount with an empty payload.
 */
package com.gardenia.shell;

import android.os.Handler;
import android.os.Looper;

import com.gardenia.shell.listener.ToCallGame;

public class GardeniaHelper {
    public static boolean isPostedData;

    public static void sendToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void changeAccount() {
        GardeniaCom.callGameFunction(ToCallGame.ChangeAccount.getValue(), "");
    }
}
