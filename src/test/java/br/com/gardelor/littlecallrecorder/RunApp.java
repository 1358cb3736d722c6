/*
 * Runs the same launch path as LaunchTest.launch, builds Main from the intent Preload started, and
 * prints, for each action-bar tab, every row its pager list shows as name, duration and date text.
 * Then it prints the title and message of the latest alert dialog, which after launch is the
 * licence refusal.
 */
package br.com.gardelor.littlecallrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches the app under Robolectric as the launcher does and prints what Main's
 * screen shows. Not part of the test run; README.md tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Device.setUp();
        // Device.setUp runs first so storage, SIM and call log are in place before Preload and
        // Main read them.
        Main main = Robolectric.buildActivity(Main.class, LaunchTest.launch()).setup().get();
        ActionBar bar = main.getActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            System.out.println("Tab " + bar.getTabAt(i).getText());
            ListView list = Device.list(main, i);
            ListAdapter rows = list.getAdapter();
            // A list with no adapter, as the recorder tab has with an empty table, prints the same
            // placeholder as one with zero rows.
            if (rows == null || rows.getCount() == 0) {
                System.out.println("  (no recordings)");
            }
            // The null check keeps the loop from reading an adapter that was never set.
            for (int r = 0; rows != null && r < rows.getCount(); r++) {
                View row = rows.getView(r, null, list);
                System.out.println("  " + text(row, R.id.recording_name) + " | " + text(row, R.id.recording_duration)
                        + " | " + text(row, R.id.recording_date));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
    }

    private static String text(View row, int id) {
        // Line breaks become spaces, so a calls row, whose date view holds date and time above the
        // call length, prints on one line.
        return ((TextView) row.findViewById(id)).getText().toString().replace('\n', ' ');
    }
}
