/*
 * Negative-button handler for the delete-all dialog; it cancels the clicked DialogInterface, not
 * the stored RecordingDeleteDialog.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener {
	final RecordingDeleteDialog dialog;

	DeleteAllCancelListener(RecordingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();

	}

}
