/*
 * Drives Main's two lists under Robolectric against the fake device from Device. Call recordings
 * are files in the "ligacoes" folder matched with call-log rows, and recorder recordings are files
 * in "gravador" plus rows of CallDatabase's "gravador" table. Helpers build these fixtures, read
 * row text and icons through the list adapters, and work the context menu and dialogs as a user
 * would, idling the main looper after each click so posted work runs. setUp gives each test a
 * fresh Device.setUp(), and two tests also cover DurationFormatter and the settings summaries.
 */
package br.com.gardelor.littlecallrecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CallDatabase;
import unnamed.DurationFormatter;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /**
     * Positions of the items in the recording context menu, in the order clickOnItem takes them.
     */
    private static final int PLAY = 0, EMAIL = 1, DELETE = 2, DELETE_ALL = 3;
    private Context context;

    @Before
    public void setUp() {
        context = Device.setUp();
    }

    private Main startMain() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** A call-log row of 16-12-2026 at the given local time. */
    private void addCall(String number, String name, int hour, int minute, int duration, int type) {
        // The seconds stay at 2 while callFile names files at second 30, so a log row and its file
        // share only date, hour and minute; the calls list shows the log's time, e.g. 10:15:02.
        long date = new GregorianCalendar(2026, Calendar.DECEMBER, 16, hour, minute, 2).getTimeInMillis();
        Device.addCall(context, number, name, date, duration, type);
    }

    /** A call recording named as CallRecorder names it, started at second 30 of the minute. */
    private File callFile(String hourMinute, int bytes) throws Exception {
        // With "10-15" the name is the fixed date, two underscores, "10-15-30", an underscore, the
        // device id and ".3gp".
        String name = "16-12-2026__" + hourMinute + "-30_" + Device.DEVICE_ID + ".3gp";
        return Device.writeFile(new File(Device.folder("ligacoes"), name), bytes);
    }

    /** A recorder file and its row, as AudioRecorderManager writes them. */
    private File addRecording(String time, String raiz) throws Exception {
        // Colons become dashes, so "14:30:12" gives "14-30-12" in the file name while the table
        // row keeps "14:30:12".
        String name = "16-12-2026__" + time.replace(':', '-') + "_" + Device.DEVICE_ID + ".3gp";
        // 1536 bytes is 1.5 × 1024, which the recorder list shows as "1.5 Kb".
        File file = Device.writeFile(new File(Device.folder("gravador"), name), 1536);
        CallDatabase db = new CallDatabase(context);
        db.open();
        // raiz goes into the row; only rows with an empty raiz are expected in the recorder list.
        db.insertRecording("16-12-2026", time, file.getPath(), name, raiz);
        db.close();
        return file;
    }

    private static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row, so the text does not depend on
        // which rows the list has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int statusIcon(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // getCreatedFromResId gives the drawable's resource id, which the tests compare with
        // R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(R.id.recording_status_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Long-presses a row and picks an item of its context menu, as a user does. */
    private static void contextMenu(Main main, ListView list, int position, int item) {
        // The row is long-pressed before the menu opens, as on a device, with its position passed
        // as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        main.openContextMenu(list);
        // The latest alert dialog is taken as the menu just opened; picking an item by position
        // runs Main's handler for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int recorderRows() {
        CallDatabase db = new CallDatabase(context);
        db.open();
        android.database.Cursor rows = db.queryTable("gravador");
        // queryTable may give null, which counts as zero rows.
        int count = rows == null ? 0 : rows.getCount();
        db.close();
        return count;
    }

    @Test
    public void callsListShowsMatchedCallAndTapOpensIt() throws Exception {
        // 100 bytes, since an empty file is not listed.
        File file = callFile("10-15", 100);
        // Type 1 with 65 seconds: the row should show the received-call icon and 0:01:05.
        addCall("5511999990000", "Ana", 10, 15, 65, 1);
        Main main = startMain();

        ListView calls = Device.list(main, 0);
        assertEquals(1, calls.getAdapter().getCount());
        assertEquals("5511999990000", text(calls, 0, R.id.recording_name));
        // The duration view holds the contact's name, and the date view holds date and time, a
        // line break, then the call length.
        assertEquals("Ana", text(calls, 0, R.id.recording_duration));
        assertEquals("16-12-2026 - 10:15:02\n0:01:05", text(calls, 0, R.id.recording_date));
        assertEquals(R.drawable.call_received, statusIcon(calls, 0));

        // A tap must open the matched file with ACTION_VIEW.
        shadowOf(calls).performItemClick(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
    }

    @Test
    public void callMatchSkipsShortCallsAndEmptyFilesAndShowsPrivateCalls() throws Exception {
        // Four calls: a normal one at 10:15, a 3-second one at 10:20, one at 10:25 with an empty
        // number, no name and type 2, and one at 10:30 whose file is empty. Only 10:15 and 10:25
        // should stay listed.
        callFile("10-15", 100);
        addCall("5511999990000", "Ana", 10, 15, 65, 1);
        callFile("10-20", 100);
        addCall("5511888880000", "Bia", 10, 20, 3, 1);
        File privateCall = callFile("10-25", 100);
        addCall("", null, 10, 25, 20, 2);
        callFile("10-30", 0);
        addCall("5511777770000", "Caio", 10, 30, 40, 1);
        Main main = startMain();

        ListView calls = Device.list(main, 0);
        assertEquals(2, calls.getAdapter().getCount());
        // The 10:25 call lists above 10:15, shown as "Private number" with the missed-call icon.
        assertEquals("Private number", text(calls, 0, R.id.recording_name));
        assertEquals(R.drawable.call_missed, statusIcon(calls, 0));
        assertEquals("5511999990000", text(calls, 1, R.id.recording_name));
        shadowOf(calls).performItemClick(0);
        assertEquals(Uri.fromFile(privateCall), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void durationCarriesSecondsIntoMinutesAndHours() {
        // 59 seconds stays below a minute; 3725 is 3600 + 120 + 5, so one hour, two minutes and
        // five seconds.
        assertEquals("0:00:59", DurationFormatter.formatDuration(59));
        assertEquals("1:02:05", DurationFormatter.formatDuration(3725));
    }

    @Test
    public void recorderListShowsOnlyRootRowsNewestFirstAndTapOpensIt() throws Exception {
        // The 11:00:00 row has the raiz "outra" and is left out, so two of the three rows remain.
        addRecording("09:05:40", "");
        addRecording("11:00:00", "outra");
        File newest = addRecording("14:30:12", "");
        Main main = startMain();

        ListView recordings = Device.list(main, 1);
        assertEquals(2, recordings.getAdapter().getCount());
        // The name view shows the date and the date view shows only hour and minute, newest first:
        // 14:30 then 09:05.
        assertEquals("16-12-2026", text(recordings, 0, R.id.recording_name));
        assertEquals("14:30", text(recordings, 0, R.id.recording_date));
        assertEquals("1.5 Kb", text(recordings, 0, R.id.recording_duration));
        assertEquals("09:05", text(recordings, 1, R.id.recording_date));

        shadowOf(recordings).performItemClick(0);
        assertEquals(Uri.fromFile(newest), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void emptyRecorderTableSetsNoAdapter() {
        // With no recorder rows the list gets no adapter at all, not an empty one.
        assertNull(Device.list(startMain(), 1).getAdapter());
    }

    @Test
    public void contextMenuPlaysAndSendsByEmail() throws Exception {
        File file = addRecording("14:30:12", "");
        // Turns sending by e-mail on and sets an address, the two settings
        // emailNeedsEnableEmailAndAnAddress shows are both required.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("EnableEmail", true).putString("PrefEmail", "ana@example.com").commit();
        Main main = startMain();
        ListView recordings = Device.list(main, 1);

        contextMenu(main, recordings, 0, PLAY);
        assertEquals(Uri.fromFile(file), shadowOf(main).getNextStartedActivity().getData());

        contextMenu(main, recordings, 0, EMAIL);
        // E-mail goes through a chooser wrapping ACTION_SEND, with the address as the only
        // recipient and the file attached as a "file:" URI of its path.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"ana@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(Uri.parse("file:" + file.getPath()), email.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void contextMenuPickActsOnlyInTheSectionWhoseMenuIsOpen() throws Exception {
        File call = callFile("10-15", 100);
        addCall("5511999990000", "Ana", 10, 15, 65, 1);
        File recording = addRecording("14:30:12", "");
        Main main = startMain();
        ListView calls = Device.list(main, 0), recordings = Device.list(main, 1);

        // A menu dismissed in one section, then a pick in the other one.
        main.openContextMenu(recordings);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        contextMenu(main, calls, 0, PLAY);
        assertEquals(Uri.fromFile(call), shadowOf(main).getNextStartedActivity().getData());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.openContextMenu(calls);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        contextMenu(main, recordings, 0, PLAY);
        assertEquals(Uri.fromFile(recording), shadowOf(main).getNextStartedActivity().getData());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emailNeedsEnableEmailAndAnAddress() throws Exception {
        addRecording("14:30:12", "");
        Main main = startMain();
        ListView recordings = Device.list(main, 1);

        // Each missing setting gives its own toast, checked in order, and no activity starts for
        // either.
        contextMenu(main, recordings, 0, EMAIL);
        assertEquals("Turn on sending by e-mail in the settings.", ShadowToast.getTextOfLatestToast());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("EnableEmail", true).commit();
        contextMenu(main, recordings, 0, EMAIL);
        assertEquals("Set an e-mail address in the settings.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenRemovesRowAndFile() throws Exception {
        File file = addRecording("14:30:12", "");
        Main main = startMain();
        ListView recordings = Device.list(main, 1);

        // Cancelling the confirmation must keep both the file and its table row.
        contextMenu(main, recordings, 0, DELETE);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, recorderRows());

        contextMenu(main, recordings, 0, DELETE);
        // Confirming removes the file and its row and shows a toast.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(0, recorderRows());
        assertEquals("Recording deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAllAsksThenEmptiesTableAndFolder() throws Exception {
        addRecording("09:05:40", "");
        addRecording("14:30:12", "");
        Main main = startMain();
        ListView recordings = Device.list(main, 1);

        // Delete-all is picked from the second row's menu, and cancelling keeps both rows.
        contextMenu(main, recordings, 1, DELETE_ALL);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, recorderRows());

        contextMenu(main, recordings, 1, DELETE_ALL);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete all", shadowOf(ask).getTitle());
        ImageView icon = ask.findViewById(android.R.id.icon);
        // The confirmation's icon is checked by resource entry name through the shadow of its
        // drawable.
        assertEquals("delete_icon", context.getResources().getResourceEntryName(
                shadowOf(icon.getDrawable()).getCreatedFromResId()));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, recorderRows());
        assertEquals(0, Device.folder("gravador").listFiles().length);
        assertEquals("All recordings deleted.", ShadowToast.getTextOfLatestToast());

        // With the folder already empty nothing is deleted.
        contextMenu(main, recordings, 1, DELETE_ALL);
        // The toast then reports that not every recording could be deleted.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not every recording could be deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowDefaultsAndSummariesFollowValues() {
        Main main = startMain();
        // Settings open from Main's menu; the started intent is used to build the Preferencias
        // screen.
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        Intent open = shadowOf(main).getNextStartedActivity();
        Preferencias settings = Robolectric.buildActivity(Preferencias.class, open).setup().get();

        ListPreference fileType = (ListPreference) settings.findPreference("TipoArquivo");
        ListPreference compat = (ListPreference) settings.findPreference("PrefCompat");
        // Summaries show the label of the current value: TipoArquivo's default shows 3GP and "2"
        // shows MP4, PrefCompat's default shows all versions and "1" shows Android 5.
        assertEquals("3GP", fileType.getSummary());
        assertEquals("All Android versions", compat.getSummary().toString());
        fileType.setValue("2");
        compat.setValue("1");
        assertEquals("MP4", fileType.getSummary());
        assertEquals("Android 5", compat.getSummary().toString());
    }
}
