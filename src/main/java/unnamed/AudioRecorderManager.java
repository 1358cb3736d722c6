/*
 * Records microphone audio into one MediaRecorder shared by all instances, and logs each recording
 * in the gravador table of CallDatabase. The constructor stores the Context in a static field that
 * the static methods read, so an instance must be created before startRecording is called.
 * startRecording calls prepareNames, which fills the static date, time, fileName and filePath
 * fields from the clock and the device ID. It then configures and starts the recorder and inserts
 * a row. stopRecording stops and resets the recorder for the next start. Errors are logged under
 * the tag REC instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorderManager implements Closeable {

	/**
	 * Static, so every instance and the static startRecording drive the same recorder.
	 */
	public static MediaRecorder recorder = new MediaRecorder();
	RecordingThread worker;
	Handler handler;

	static String date;
	static String time;
	static String deviceId;
	static String filePath;
	static String fileName;
	static Context context;

	public AudioRecorderManager(Context context) {
		AudioRecorderManager.context = context;

	}

	/**
	 * A path without a leading slash is put under /littlecallrecorder/gravador/ and given .3gp
	 * when TipoArquivo is "1", else .mp4. fileName then keeps only the part after that folder. The
	 * external storage directory is always prepended, even to a path that already starts with a
	 * slash. If reading the preferences throws, the path is returned without folder or extension.
	 */
	private static String buildFilePath(String path) {
		String fileType;

		try {

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			prefs.getBoolean("EnableChamadas", false);
			fileType = prefs.getString("TipoArquivo", "1");

			if (!path.startsWith("/")) {
				path = "/littlecallrecorder/gravador/" + path;

				if (fileType.equals("1")) {
					path = path + ".3gp";

				} else {

					path = path + ".mp4";
				}

				fileName = path.replaceAll("/littlecallrecorder/gravador/", "");

			}

		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
		}

		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ path;
	}

	public static void prepareNames() {
		date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		time = new SimpleDateFormat("HH:mm:ss").format(new Date());

		TelephonyInfo info = new TelephonyInfo();
		deviceId = info.readDeviceId(context);

		// Spaces are dropped and colons turned into dashes, so a name of the form
		// dd-MM-yyyy__HH:mm:ss_<id> becomes dd-MM-yyyy__HH-mm-ss_<id> and is usable as a file
		// name.
		filePath = (date + "__" + time + "_" + deviceId);

		filePath = buildFilePath(filePath.replaceAll(" ", "")
				.replaceAll(":", "-"));

	}

	/**
	 * Returns false when the recording could not start.
	 */
	public static boolean startRecording() {
		try {
			prepareNames();

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			prefs.getBoolean("EnableChamadas", false);
			String fileType = prefs.getString("TipoArquivo", "1");

			String state = Environment.getExternalStorageState();
			if (!state.equals(Environment.MEDIA_MOUNTED)) {
				throw new IOException("SD Card nao esta montado.  Seu estado "
						+ state + ".");
			}

			// The parent is the gravador folder, created on first use.
			File directory = new File(filePath).getParentFile();
			if (!directory.exists() && !directory.mkdirs()) {

				throw new IOException(
						"Caminho do arquivo nao pode ser criado.");
			}

			// MediaRecorder needs the source, format, encoder and output file set in this order
			// before prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			if (fileType.equals("1")) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			} else {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

			}

			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			recorder.setOutputFile(filePath);
			recorder.prepare();
			recorder.start();

			CallDatabase callDB = new CallDatabase(context);

			callDB.open();

			// raiz is stored empty, which is what queryTable("gravador") filters on, so the new
			// row shows up in that listing.
			callDB.insertRecording(date, time, filePath, fileName, "");

			callDB.close();

		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Stops the shared MediaRecorder and resets it, so the next startRecording can use it again.
	 * It is reset even when stop throws, as it does for a recorder that never started.
	 */
	public void stopRecording() {
		try {
			try {
				recorder.stop();
			} catch (Exception e) {
				Log.d("REC", "Erro: " + e);
			}
			recorder.reset();
		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
		}
	}

	public void startWorker() {
		// initialize the handler and worker thread
		handler = new Handler();
		worker = new RecordingThread(this, 1);
		// start the worker thread
		worker.start();
	}

	@Override
	public void close() {
		try {
			this.finalize();
		} catch (Throwable e) {

			Log.d("REC", "Erro: " + e);
			e.printStackTrace();
		}

	}

}
