/*
 * Records audio into a static MediaRecorder that is created lazily and discarded after each stop
 * or failure. startRecording builds a file path under /littlecallrecorder/ligacoes/ on external
 * storage from the clock and the device ID, and reads the user's preferences. It configures and
 * starts the recorder only when EnableChamadas is true. The constructor sets the static Context
 * that startRecording reads, so it must run first. Static fields hold the current date, time, path
 * and recordingFlag, shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.gardelor.littlecallrecorder.ReceberLigacao;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CallRecorder extends ReceberLigacao {

	static MediaRecorder mediaRecorder;
	static Context context;
	static String date;
	static String time;
	static String audioSourcePref;

	static String deviceId;
	static int recordingFlag;
	static String filePath;
	static String logTag = "REC";

	public CallRecorder(Context context) {
		CallRecorder.context = context;
	}

	/**
	 * Returns true when no exception was thrown, including when EnableChamadas is false and
	 * nothing is recorded. Returns false after releasing the recorder on any failure.
	 */
	public boolean startRecording(CallRecorder recorder, int mode) {
		boolean returnValue = false;
		try {

			setActiveRecorder(recorder);

			// Created only when absent, since stopRecording and the failure path both set it to
			// null.
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
			}

			date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
			time = new SimpleDateFormat("HH:mm:ss").format(new Date());

			TelephonyInfo info = new TelephonyInfo();
			deviceId = info.readDeviceId(context);

			filePath = date + "__" + time + "_" + deviceId;

			// Spaces are removed and colons become dashes, so dd-MM-yyyy__HH:mm:ss_<id> turns into
			// dd-MM-yyyy__HH-mm-ss_<id>.
			filePath = filePath.replaceAll(" ", "")
					.replaceAll(":", "-");

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			boolean enableCalls = prefs.getBoolean("EnableChamadas", false);
			String fileType = prefs.getString("TipoArquivo", "1");
			audioSourcePref = prefs.getString("PrefCompat", "2");

			// The built name starts with a digit, never a slash, so the folder and extension are
			// always added: .3gp for TipoArquivo "1", .mp4 otherwise.
			if (!filePath.startsWith("/")) {
				filePath = "/littlecallrecorder/ligacoes/" + filePath;

				if (fileType.equals("1")) {
					filePath = filePath + ".3gp";

				} else {

					filePath = filePath + ".mp4";
				}

			}

			filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + filePath;

			if (enableCalls) {

				String state = Environment.getExternalStorageState();
				if (!state.equals(Environment.MEDIA_MOUNTED)) {
					throw new IOException(
							"SD Card nao esta montado.  Seu estado " + state
									+ ".");
				}

				File directory = new File(filePath).getParentFile();
				if (!directory.exists() && !directory.mkdirs()) {

					throw new IOException(
							"Caminho do arquivo nao pode ser criado.");
				}

				// mode 1 records the call stream. Otherwise PrefCompat "1" picks
				// VOICE_COMMUNICATION and any other value picks the microphone.
				if (mode == 1) {

					mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);

				} else {
					if (audioSourcePref.equals("1")) {
						mediaRecorder
								.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
					} else {
						mediaRecorder
								.setAudioSource(MediaRecorder.AudioSource.MIC);
					}

				}

				// The format and encoder follow the source, and the output file must be set before
				// prepare, as MediaRecorder rejects other orders.
				if (fileType.equals("1")) {
					mediaRecorder
							.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				} else {
					mediaRecorder
							.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

				}

				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				mediaRecorder.setOutputFile(filePath);
				mediaRecorder.prepare();
				mediaRecorder.start();
				// Set only once recording has actually started.
				recordingFlag = 1;
			}

			returnValue = true;
		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
			// A recorder that failed to prepare or start is not reused.
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}
		return returnValue;
	}

	/**
	 * Stops, resets, releases and clears the shared recorder; nothing happens when it is already
	 * null. It is released even when stop throws, as it does for a recorder that never started.
	 */
	public void stopRecording(CallRecorder recorder) {
		try {
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
				} catch (Exception e) {
					Log.d("REC", "Erro: " + e);
				}
				mediaRecorder.reset();
				mediaRecorder.release();
				mediaRecorder = null;
			}

		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
		}

	}

}
