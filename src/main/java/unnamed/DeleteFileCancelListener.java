/*
 * Negative-button handler for the single-file dialog; it cancels the clicked DialogInterface, not
 * the stored RecordingDeleteDialog.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteFileCancelListener implements DialogInterface.OnClickListener {
	final RecordingDeleteDialog dialog;

	DeleteFileCancelListener(RecordingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();

	}

}
