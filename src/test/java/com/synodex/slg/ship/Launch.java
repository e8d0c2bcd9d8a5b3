/*
 * Replays game calls against an activity run under Robolectric. Each non-blank line of the file
 * named by the calls property is a function name, optionally followed by a space and JSON, and
 * each answer prints as name -> answer. Without the property the activity only starts and stops.
 */
package com.synodex.slg.ship;

import com.gardenia.shell.GardeniaCom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The host: runs the activity and the game calls in the file -Dcalls names. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        ActivityController<Gardenia_QiPaSDKActivity> controller =
                Robolectric.buildActivity(Gardenia_QiPaSDKActivity.class).setup();
        String calls = System.getProperty("calls");
        if (calls != null && !calls.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(calls))) {
                if (line.isBlank()) {
                    continue;
                }
                // Limit 2 keeps spaces inside the JSON, and a line of just "Login" sends "" as its
                // JSON.
                String[] call = line.trim().split(" ", 2);
                String answer = GardeniaCom.callShellFunction(call[0], call.length > 1 ? call[1] : "");
                System.out.println(call[0] + " -> " + answer);
                // Lets work posted to the main thread finish before the next line is sent.
                ShadowLooper.idleMainLooper();
            }
        }
        controller.pause().stop().destroy();
    }
}
