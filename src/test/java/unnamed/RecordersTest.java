package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.preference.PreferenceManager;

import br.com.gardelor.littlecallrecorder.Device;
import br.com.gardelor.littlecallrecorder.Main;
import br.com.gardelor.littlecallrecorder.Preload;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class RecordersTest {
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        context = Device.setUp();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void hangUp() {
        phoneState("IDLE");
    }

    private void settings(boolean recordCalls, String compat, String fileType) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("EnableChamadas", recordCalls)
                .putString("PrefCompat", compat).putString("TipoArquivo", fileType).commit();
    }

    /** The broadcast the system sends when the call state changes. */
    private void phoneState(String state) {
        context.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingRecordsTheCallUntilIdle() {
        settings(true, "2", "1");
        phoneState("RINGING");
        MediaRecorder first = CallRecorder.mediaRecorder;
        ShadowMediaRecorder recorder = shadowOf(first);
        assertEquals(MediaRecorder.AudioSource.VOICE_CALL, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        String name = "\\d\\d-\\d\\d-\\d{4}__\\d\\d-\\d\\d-\\d\\d_" + Device.DEVICE_ID + "\\.3gp";
        assertTrue(recorder.getOutputPath(), Pattern.matches(
                Pattern.quote(Device.folder("ligacoes").getPath() + "/") + name, recorder.getOutputPath()));
        Notification shown = shadowOf(notifications).getNotification(10);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Preload.class.getName(), tap.getComponent().getClassName());

        phoneState("OFFHOOK");
        assertSame(first, CallRecorder.mediaRecorder);
        assertEquals(MediaRecorder.AudioSource.VOICE_CALL, recorder.getAudioSource());

        int exits = Device.exits;
        phoneState("IDLE");
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertNull(CallRecorder.mediaRecorder);
        assertNull(shadowOf(notifications).getNotification(10));
        assertEquals(exits + 1, Device.exits);
    }

    @Test
    public void offhookSourceFollowsPrefCompat() {
        settings(true, "1", "1");
        phoneState("OFFHOOK");
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, shadowOf(CallRecorder.mediaRecorder).getAudioSource());
        phoneState("IDLE");
        settings(true, "2", "1");
        phoneState("OFFHOOK");
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(CallRecorder.mediaRecorder).getAudioSource());
    }

    @Test
    public void nothingIsRecordedWithEnableChamadasOff() {
        settings(false, "2", "1");
        phoneState("RINGING");
        phoneState("OFFHOOK");
        assertNull(CallRecorder.mediaRecorder);
        assertNull(shadowOf(notifications).getNotification(10));
    }

    @Test
    public void recordedCallIsListedAgainstItsCallLogRow() throws Exception {
        settings(true, "2", "1");
        phoneState("OFFHOOK");
        File file = Device.writeFile(new File(shadowOf(CallRecorder.mediaRecorder).getOutputPath()), 100);
        phoneState("IDLE");
        long start = new SimpleDateFormat("dd-MM-yyyy__HH-mm-ss").parse(file.getName().substring(0, 20)).getTime();
        Device.addCall(context, "5511999990000", null, start, 30, 2);

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(1, Device.list(main, 0).getAdapter().getCount());
    }

    @Test
    public void recordingThreadRecordsFromTheMicrophoneAsMp4() throws Exception {
        settings(false, "2", "2");
        AudioRecorderManager manager = new AudioRecorderManager(context);
        manager.startWorker();
        manager.worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaRecorder recorder = shadowOf(AudioRecorderManager.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.getOutputFormat());
        assertTrue(recorder.getOutputPath().startsWith(Device.folder("gravador").getPath()));
        assertTrue(recorder.getOutputPath().endsWith(".mp4"));
        manager.stopRecording();
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
    }
}
