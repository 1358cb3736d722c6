/*
 * Positive-button handler for the delete-all dialog. It empties the table named by the dialog's
 * type and deletes every file in /littlecallrecorder/<type>/ on external storage, so the type
 * doubles as table name and folder name. A toast then reports whether every file was removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import br.com.gardelor.littlecallrecorder.R;

class DeleteAllListener implements DialogInterface.OnClickListener {
	final RecordingDeleteDialog dialog;

	DeleteAllListener(RecordingDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		boolean deleted = false;

		try {
			CallDatabase callDB = new CallDatabase(this.dialog.context);

			callDB.open();

			callDB.deleteAllRows(this.dialog.type);
			String path = Environment.getExternalStorageDirectory()
					+ "/littlecallrecorder/" + this.dialog.type + "/";
			File directory = new File(path);
			if (directory.isDirectory()) {
				File files[] = directory.listFiles();
				// deleted is true only when every file was deleted, and stays false when the folder
				// is missing or empty.
				deleted = files.length > 0;
				for (File file : files) {
					// delete() runs before the && so each file is still tried after a failure;
					// with three files where the second fails, deleted ends false.
					deleted = file.delete() && deleted;
				}
			}

			if (deleted) {
				Toast.makeText(this.dialog.context, R.string.allfilesdeletedok,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this.dialog.context, R.string.errordeleteallfiles,
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
		}
	}

}
