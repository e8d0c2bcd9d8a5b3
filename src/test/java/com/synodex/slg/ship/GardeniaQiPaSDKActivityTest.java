/*
 * Robolectric tests that start Gardenia_QiPaSDKActivity and drive it through
 * GardeniaCom.callShellFunction, as the game would. Results are checked through the answers, the
 * activity's getters, the dialogs shown, and the log lines that SuperHelper, GMHelper,
 * SynoDexHolder and GameEngine write to ShadowLog.
 */
package com.synodex.slg.ship;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gardenia.shell.GardeniaCom;
import com.gardenia.shell.listener.ToCallShell;
import com.gardenia.shell.listener.ToCallShellListenerRegister;
import com.supersdk.presenter.SuperHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class GardeniaQiPaSDKActivityTest {
    private ActivityController<Gardenia_QiPaSDKActivity> controller;
    private Gardenia_QiPaSDKActivity activity;

    /**
     * setup() runs create, start, postCreate, resume and visible, so every handler the activity
     * registers during creation exists before each test.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(Gardenia_QiPaSDKActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Scans every line captured for the tag, so a match from any earlier point in the test counts.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Runs the main looper after the call so that work a handler posted there finishes before the
     * test checks; the returned answer is the handler's synchronous one.
     */
    private static String call(String funcName, String json) {
        String answer = GardeniaCom.callShellFunction(funcName, json);
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void startLoadsDataInitialisesSdksAndRegistersEveryCall() throws Exception {
        // The values come from the activity's loadData, and none of them may contain "http:".
        JSONObject data = new JSONObject(call("LoadData", ""));
        assertEquals(922, data.getInt("QD_Code1"));
        assertEquals("qipazjbt7", data.getString("QD_Key"));
        assertFalse(data.toString().contains("http:"));
        assertTrue(logged("SynoDexHolder", "init") && logged("GMHelper", "init") && logged("SuperHelper", "activity_creat"));
        // Every ToCallShell name must have a handler after start, so a new enum entry with no
        // registration fails here.
        for (ToCallShell name : ToCallShell.values()) {
            assertNotNull(name.name(), ToCallShellListenerRegister.getToCallShell(name.name()));
        }
    }

    @Test
    public void lifecycleReachesSuperHelper() {
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each step must reach its matching SuperHelper activity_ method, which the loop below
        // checks by its log line.
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .configurationChange(landscape).saveInstanceState(new Bundle()).restoreInstanceState(new Bundle());
        // Called directly, because the controller has no step for these two.
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        for (String call : new String[]{"start", "resume", "pause", "stop", "restart", "destroy", "newIntent",
                "Result", "RequestPermissionsResult", "configurationChanged", "save_instance_state",
                "restore_instance_state"}) {
            assertTrue(call, logged("SuperHelper", "activity_" + call));
        }
    }

    @Test
    public void loginSetsTheUserAndTellsTheGame() {
        // The SDK answers sign-in synchronously with uid test-uid, so the user is already set when
        // call returns.
        assertEquals("", call("Login", ""));
        assertEquals("test-uid", activity.getUserId_2());
        assertTrue(logged("GameEngine", "LoginSuccess"));
    }

    @Test
    public void serverAndPlayerDataFillTheRoleReport() {
        // These values merge into the LoginDelegate, and the reports below read them back, so the
        // createrole line shows S3, 3, p1, Ann and 5.
        call("SelectServer", "{\"id\":\"3\",\"name\":\"S3\"}");
        call("SetPlayerInfo", "{\"playerId\":\"p1\",\"playerName\":\"Ann\",\"lvl\":\"5\"}");
        assertEquals("3", Gardenia_QiPaSDKActivity.getServerId());
        call("CreateRole", "");
        call("UpgradeLvl", "");
        assertTrue(logged("zkf", "role_type=createrole, service_name=S3, service_id=3, role_id=p1, role_name=Ann, role_level=5"));
        // The levelup report carries money=0 and vip=1, which the game never sent.
        assertTrue(logged("zkf", "role_type=levelup") && logged("zkf", "money=0") && logged("zkf", "vip=1"));
        // Bad JSON is answered empty and leaves the selected server at 3.
        assertEquals("", call("SelectServer", "not json"));
        assertEquals("3", Gardenia_QiPaSDKActivity.getServerId());
    }

    @Test
    public void storesOpenAndTopUpAsksTheGameToPay() {
        // Clicks Top up in each of the three stores; a count of 2 below means exactly one click
        // does not reach the game as CallGamePayView.
        for (String store : new String[]{"OpenGmShop", "OpenSuperDiscount", "OpenResourceStore"}) {
            call(store, "");
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(store, dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, ShadowLog.getLogsForTag("GameEngine").stream().filter(i -> i.msg.contains("CallGamePayView")).count());
    }

    @Test
    public void payReachesTheSdkWithTheUserAndIsUnpaid() {
        call("Login", "");
        // The SDK always declines payment, so the checks are that the failure is logged and that
        // the logged order carries the uid from the login before it.
        call("Pay", "{\"productId\":\"rechargeAndroid_001\",\"price\":\"6\",\"orderId\":\"o1\"}");
        assertTrue(logged("zkf", "支付失败") && logged("zkf", "\"uid\":\"test-uid\""));
    }

    @Test
    public void backShowsTheExitDialogWhoseConfirmFinishesAndExits() {
        // Cancel must leave the activity running; confirm must finish it and then call
        // System.exit.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Turns System.exit into a SecurityException so the test JVM survives; checkPermission is
        // left empty so that setting and clearing the manager stay allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, ShadowLooper::idleMainLooper);
        } finally {
            // Cleared in finally so later tests run without this manager.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkLogoutChangesTheGameAccount() {
        // Acts as the player logging out on the SDK's own screen; the logout listener the activity
        // registered must send the game ChangeAccount.
        SuperHelper.geApi().logout();
        assertTrue(logged("GameEngine", "ChangeAccount"));
    }

    @Test
    public void unknownCallIsLoggedAndAnsweredEmpty() {
        // An unknown name takes GardeniaCom's fallback: it is logged under that tag and answered
        // empty.
        assertEquals("", call("NoSuchCall", "{}"));
        assertTrue(logged("GardeniaCom", "NoSuchCall"));
    }
}
