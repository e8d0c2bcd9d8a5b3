// Stand-in for the QiPa super SDK (not served here): logs lifecycle calls, signs in a fixed test
// account, never takes a payment.
package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

public class SuperHelper {
    private static final String TAG = "SuperHelper";
    private static final SuperHelper api = new SuperHelper();
    private Activity activity;
    private LogoutListen logoutListen;

    public static SuperHelper geApi() {
        return api;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        Log.d(TAG, "activity_creat");
    }

    public void activity_save_instance_state(Bundle outState) {
        Log.d(TAG, "activity_save_instance_state");
    }

    public void activity_restore_instance_state(Bundle savedInstanceState) {
        Log.d(TAG, "activity_restore_instance_state");
    }

    public void activity_start() {
        Log.d(TAG, "activity_start");
    }

    public void activity_pause() {
        Log.d(TAG, "activity_pause");
    }

    public void activity_restart() {
        Log.d(TAG, "activity_restart");
    }

    public void activity_resume() {
        Log.d(TAG, "activity_resume");
    }

    public void activity_stop() {
        Log.d(TAG, "activity_stop");
    }

    public void activity_destroy() {
        Log.d(TAG, "activity_destroy");
    }

    public void activity_newIntent(Intent intent) {
        Log.d(TAG, "activity_newIntent");
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "activity_RequestPermissionsResult");
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "activity_Result");
    }

    public void activity_configurationChanged(Configuration newConfig) {
        Log.d(TAG, "activity_configurationChanged");
    }

    public void register_logoutListen(LogoutListen logoutListen) {
        this.logoutListen = logoutListen;
    }

    /** What the SDK's own account screen does when the player logs out. */
    public void logout() {
        logoutListen.logout_success("logout");
    }

    public void setData(GameInfor gameInfor, GameInforListen listen) {
        listen.game_info_success(gameInfor.toString());
    }

    public void EndGame(final LogoutGameListen listen) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listen.confirm())
                .setNegativeButton("Cancel", (dialog, which) -> listen.cancel())
                .show();
    }

    /** Signs in a fixed test account. */
    public void login(LoginListen listen) {
        listen.login_success("{\"uid\":\"test-uid\",\"identity\":\"test-identity\"}");
    }

    /** Answers unpaid, always. */
    public void pay(String order, PayListen listen) {
        listen.pay_defeat("unpaid " + order);
    }
}
