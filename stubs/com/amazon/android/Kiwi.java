/*
 * Stand-in for the app store's licence check, outside code that cannot be had here. It holds only
 * the members the app calls. There is no store to ask, so the licence is always refused: the
 * activity shows the "not licensed" dialog, whose button closes it. No key, setting or switch
 * lets the check pass.
 */
package com.amazon.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

public final class Kiwi {
	private static final int NOT_LICENSED_DIALOG = 0x4b697769;

	private Kiwi() {
	}

	/** Asks for the licence; the answer is always a refusal. */
	public static void onCreate(Activity activity, boolean checkLicense) {
		activity.showDialog(NOT_LICENSED_DIALOG);
	}

	/** Kiwi's own dialog for its id, null for any other id. */
	public static Dialog onCreateDialog(final Activity activity, int dialogId) {
		if (dialogId != NOT_LICENSED_DIALOG) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setTitle("Not licensed")
				.setMessage("This copy of the app is not licensed.")
				.setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.create();
	}

	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
