/*
 * Shows confirmation dialogs for deleting one recording or all recordings of one type. It stores
 * the type, file path and Context, which the button listeners read back. Though it extends
 * Activity, it is built with new, and its dialogs are created on the passed Context rather than on
 * this object. The positive button runs DeleteFileListener or DeleteAllListener; the negative one
 * cancels.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import br.com.gardelor.littlecallrecorder.R;

public class RecordingDeleteDialog extends Activity {
	Context context;
	String filePath;
	/**
	 * Used both as a table name and as a folder name under /littlecallrecorder/.
	 */
	String type;

	public RecordingDeleteDialog(String recordType, String path, Context ctx) {
		super();
		filePath = path;
		context = ctx;
		type = recordType;
	}

	public void showDeleteFileDialog(int mode) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage(R.string.confirmdeletemsg);

		if (mode == 1) {

			b.setIcon(R.drawable.delete_icon);

		} else {
			b.setIcon(R.drawable.delete_icon);

		}

		b.setTitle(R.string.delete_title);

		b.setCancelable(true);
		b.setNegativeButton(R.string.delete_cancel,
				new DeleteFileCancelListener(this));

		b.setPositiveButton(R.string.delete_ok, new DeleteFileListener(this));

		AlertDialog d = b.create();
		d.show();
	}

	public void showDeleteAllDialog(int mode) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage(R.string.confirmdeleteallmsg);

		if (mode == 1) {

			b.setIcon(R.drawable.delete_icon);

		} else {
			b.setIcon(R.drawable.delete_icon);

		}

		b.setTitle(R.string.delete_all_title);

		b.setCancelable(true);
		b.setNegativeButton(R.string.delete_cancel,
				new DeleteAllCancelListener(this));

		b.setPositiveButton(R.string.delete_ok, new DeleteAllListener(this));

		AlertDialog d = b.create();
		d.show();
	}

}
