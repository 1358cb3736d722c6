package br.com.gardelor.littlecallrecorder;

import android.content.Intent;

class PreloadDoneTask implements Runnable {

	PreloadDoneTask(PreloadThread preloadthread) {
		super();
		thread = preloadthread;
	}

	/**
	 * Opens Main and closes the splash.
	 */
	@Override
	public void run() {
		thread.preload.startActivity(new Intent(thread.preload, Main.class));
		thread.preload.finish();
	}

	final PreloadThread thread;
}
