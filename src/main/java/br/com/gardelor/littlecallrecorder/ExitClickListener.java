package br.com.gardelor.littlecallrecorder;

import android.content.DialogInterface;

import unnamed.AudioRecorderManager;

class ExitClickListener implements DialogInterface.OnClickListener {
    final Main activity;
    private final AudioRecorderManager recorder;

    ExitClickListener(Main mainActivity, AudioRecorderManager recorderObj) {
        activity = mainActivity;
        recorder = recorderObj;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Stops recording, clears references, relaunches Main on the current tab, then ends the
        // process. A null recorder throws after cancel, which skips the rest.
        try {
            dialog.cancel();
            recorder.stopRecording();
            activity.recorder = null;
            Main.recorderClass = null;
            activity.restartActivity();
            System.exit(0);
            this.finalize();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

    }
}
