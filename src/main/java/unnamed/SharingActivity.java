/*
 * Sends one recording through whatever app the user picks from a chooser. It uses an ACTION_SEND
 * intent with a fixed subject, one recipient address and the file attached as a file: Uri. It
 * extends Activity but is built with new, and launches the chooser from the Context it was given.
 * Any failure is logged and rethrown as a RuntimeException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class SharingActivity extends Activity {
	private String recipient;
	private Context context;
	private String filePath;
	private String caption;

	public SharingActivity(String recipient, Context context, String filePath,
			String caption) {
		super();

		this.recipient = recipient;

		this.context = context;
		this.filePath = filePath;
		this.caption = caption;

	}

	public void shareFile() {

		try {
			final Intent emailIntent = new Intent(
					Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Little Call Recorder");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { recipient });
			emailIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file:" + filePath));
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");
			context.startActivity(Intent.createChooser(emailIntent, ""));
		} catch (Exception e) {
			Log.d("REC", "Erro: " + e);
			// The caller shows that the e-mail could not be sent.
			throw new RuntimeException(e);
		}

	}

}
