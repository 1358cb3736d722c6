package br.com.gardelor.littlecallrecorder;

import android.content.DialogInterface;

import unnamed.AudioRecorderManager;

class StartClickListener implements DialogInterface.OnClickListener {
    final Main activity;

    StartClickListener(Main mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * An existing recorder is reused. The stop dialog is shown even if startWorker throws, and it
     * replaces this dialog.
     */
    public void onClick(DialogInterface dialog, int id) {
        if (activity.recorder == null) {
            activity.recorder = new AudioRecorderManager(activity.context);
        }

        try {
            activity.startWorker();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        activity.showStopDialog(activity.recorder);
        dialog.cancel();
    }
}
