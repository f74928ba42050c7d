/*
 * Robolectric test of the launch: Start.launch must give a MainActivityNew whose collected text
 * contains the seeded headline, and a click on each of the health, focus and me tabs must start
 * LoginRegisterActivity.
 */
package com.ellafen.healthygourd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.me.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The start opens the home tab with the seed's news; the other tabs ask a guest to log in. */
    @Test
    public void startShowsHomeAndTabsNeedLogin() {
        Activity activity = Start.launch();
        assertTrue(activity instanceof MainActivityNew);
        String shown = App.texts(App.root(activity));
        // Passing shown as the message makes a failure print the collected text.
        assertTrue(shown, shown.contains("高血压患者的日常监测"));

        for (int tab : new int[]{R.id.radio_button_health, R.id.radio_button_focus, R.id.radio_button_me}) {
            activity.findViewById(tab).performClick();
            App.idle();
            // Robolectric hands out and removes the oldest recorded start, so each loop pass reads
            // one start; if a click started nothing, next is null and the next line throws a
            // NullPointerException.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
