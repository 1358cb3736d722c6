/*
 * Positive-button handler for the single-file dialog. It removes the row whose caminho equals the
 * dialog's filePath from the table named by its type, then deletes the file itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import br.com.gardelor.littlecallrecorder.R;

class DeleteFileListener implements DialogInterface.OnClickListener {
	final RecordingDeleteDialog dialog;

	DeleteFileListener(RecordingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		boolean deleted = false;
		try {
			CallDatabase callDB = new CallDatabase(this.dialog.context);

			callDB.open();

			callDB.deleteByPath(this.dialog.type, this.dialog.filePath);

			File f = new File(this.dialog.filePath);
			deleted = f.delete();
			// The toast reflects only the file deletion; the outcome of the row deletion is not
			// checked.
			if (deleted) {
				Toast.makeText(this.dialog.context, R.string.filedeletedok,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.dialog.context, R.string.errordeletefile,
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
		}
	}

}
