/*
 * Starts Preload with a launcher intent under Robolectric, waits until it starts another activity,
 * then builds Main from that intent. The test checks the written settings default, the two-tab
 * action bar kept in step with the pager, and the licence refusal dialog. RunApp reuses launch()
 * to reach the same screen.
 */
package br.com.gardelor.littlecallrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Launches Preload as the launcher does and follows it to the activity it opens. */
    static Intent launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Preload preload = Robolectric.buildActivity(Preload.class, launcher).setup().get();
        Intent next = null;
        // Polls at most 100 rounds of 50 ms, about five seconds. Each sleep lets Preload's
        // background thread run, and idle() then runs whatever it posted to the main looper. If
        // nothing starts in time, next stays null.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(preload).getNextStartedActivity();
        }
        // Preload must be finishing once it has handed over, so it does not stay behind Main.
        assertTrue(preload.isFinishing());
        return next;
    }

    @Test
    public void preloadOpensMainWithTabsPagerAndLicenceRefusal() throws Exception {
        Device.setUp();
        Intent next = launch();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());

        // Main is built from the intent Preload started, so it gets whatever extras the hand-off
        // carries.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        // The wait wrote the settings' defaults.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString("TipoArquivo", null));
        ActionBar bar = main.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        assertEquals(2, bar.getTabCount());
        assertEquals("CALLS", bar.getTabAt(0).getText());
        assertEquals("RECORDER", bar.getTabAt(1).getText());
        assertEquals(2, main.pager.getAdapter().getCount());
        assertEquals(0, main.pager.getCurrentItem());
        // Tabs and pages follow each other.
        bar.selectTab(bar.getTabAt(1));
        assertEquals(1, main.pager.getCurrentItem());
        main.pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());

        // The latest alert dialog must be the licence refusal, still showing after setup.
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("Not licensed", shadowOf(refusal).getTitle());
    }
}
