package br.com.gardelor.littlecallrecorder;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final Main activity;

    CancelClickListener(Main mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Closes the start dialog without touching the recorder. A Throwable from finalize is only
     * printed.
     */
    public void onClick(DialogInterface dialog, int id) {
        try {
            this.finalize();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        dialog.cancel();
    }
}
