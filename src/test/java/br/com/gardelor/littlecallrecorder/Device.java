package br.com.gardelor.littlecallrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part for the tests: a device with mounted storage, a SIM and a call log, and a
 * process whose System.exit is refused and counted.
 */
public final class Device {
    public static final String DEVICE_ID = "356938035643809";
    public static int exits;

    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Only the app's own exits are refused; the test runner's own exit goes through.
                for (StackTraceElement frame : new Throwable().getStackTrace()) {
                    if (frame.getClassName().startsWith("unnamed.")
                            || frame.getClassName().startsWith("br.com.gardelor.littlecallrecorder.")
                            && !frame.getClassName().startsWith(Device.class.getName())) {
                        exits++;
                        throw new SecurityException("System.exit(" + status + ") refused by the test host");
                    }
                }
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
    }

    private Device() {
    }

    /** Mounts external storage, sets the SIM and serves an empty call log. */
    public static Context setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(DEVICE_ID);
        shadowOf(telephony).setSimOperatorName("Operadora");
        Robolectric.setupContentProvider(CallLog.class, "call_log");
        return context;
    }

    /** A folder of the app under external storage: "ligacoes" or "gravador". */
    public static File folder(String name) {
        return new File(Environment.getExternalStorageDirectory(), "littlecallrecorder/" + name);
    }

    public static File writeFile(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** A row of the device's call log. */
    public static void addCall(Context context, String number, String name, long date, int duration, int type) {
        ContentValues call = new ContentValues();
        call.put("number", number);
        call.put("name", name);
        call.put("date", date);
        call.put("duration", duration);
        call.put("type", type);
        context.getContentResolver().insert(Uri.parse("content://call_log/calls"), call);
    }

    /** The list that Main's pager shows for position 0 (calls) or 1 (recorder). */
    public static ListView list(Main main, int position) {
        RecordingsFragment fragment = (RecordingsFragment) main.pager.getAdapter().instantiateItem(main.pager, position);
        // support-v4 wraps each fragment's view in a NoSaveStateFrameLayout.
        return (ListView) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);
    }

    /** The device's call log, served at content://call_log/calls. */
    public static class CallLog extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
                    + " date INTEGER, duration INTEGER, type INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("calls", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
