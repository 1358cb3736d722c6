/*
 * Exercises the voice recorder reached through Main's play menu item, whose start dialog's
 * positive button runs a worker thread that starts recording from the microphone into the
 * "gravador" folder and replaces the start dialog with a stop dialog. Tests join main.worker and
 * only then idle the main looper, so whatever the worker posted there has been queued before it
 * runs. Stopping with the neutral button resets the recorder, ends in one System.exit that Device
 * refuses and counts, and restarts Main on the tab it was on.
 */
package br.com.gardelor.littlecallrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioRecorderManager;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {

    private Main main;

    /**
     * Sets up the device, builds Main and clicks the play item; the dialog returned is the start
     * dialog.
     */
    private AlertDialog startDialog() {
        Device.setUp();
        main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_play);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRecordsFromTheMicrophoneAndExitStopsAndRestarts() throws Exception {
        AlertDialog start = startDialog();
        // The RECORDER tab is selected before starting, so the restart intent should carry 1 as
        // its "num" extra.
        main.getActionBar().selectTab(main.getActionBar().getTabAt(1));
        click(start, DialogInterface.BUTTON_POSITIVE);
        main.worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowMediaRecorder recorder = shadowOf(AudioRecorderManager.recorder);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Pattern for the file name: day, month, four-digit year, two underscores, hour, minute,
        // second, an underscore, the device id and ".3gp".
        String name = "\\d\\d-\\d\\d-\\d{4}__\\d\\d-\\d\\d-\\d\\d_" + Device.DEVICE_ID + "\\.3gp";
        assertTrue(recorder.getOutputPath(), Pattern.matches(
                Pattern.quote(Device.folder("gravador").getPath() + "/") + name, recorder.getOutputPath()));
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(start.isShowing());
        assertTrue(stop.isShowing());

        // Snapshot of the exit count, so the stop must add exactly one refused exit.
        int exits = Device.exits;
        click(stop, DialogInterface.BUTTON_NEUTRAL);
        // The recorder must be back in its initial state and Main must have dropped its reference
        // to it.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
        assertNull(main.recorder);
        assertEquals(exits + 1, Device.exits);
        Intent restart = shadowOf(main).getNextStartedActivity();
        // "num" holds the tab index; -1 as the default makes a missing extra fail.
        assertEquals(1, restart.getIntExtra("num", -1));

        // The restarted Main opens on the RECORDER tab it left and lists the new recording.
        Main again = Robolectric.buildActivity(Main.class, restart).setup().get();
        assertEquals(1, again.pager.getCurrentItem());
        assertEquals(1, again.getActionBar().getSelectedNavigationIndex());
        assertEquals(1, Device.list(again, 1).getAdapter().getCount());
    }

    @Test
    public void startWithoutStorageSaysTheRecordingCouldNotStart() throws Exception {
        AlertDialog start = startDialog();
        // Storage is unmounted after the dialog shows but before the start, so the start itself
        // fails and reports it by toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(start, DialogInterface.BUTTON_POSITIVE);
        main.worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The recording could not start.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startDialogsOtherButtonOnlyClosesIt() {
        AlertDialog start = startDialog();
        click(start, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(start.isShowing());
        assertNull(main.recorder);
        // No new dialog may follow: the start dialog stays the latest one.
        assertEquals(start, ShadowAlertDialog.getLatestAlertDialog());
    }
}
