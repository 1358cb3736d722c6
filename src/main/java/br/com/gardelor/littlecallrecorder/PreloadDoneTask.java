package br.com.gardelor.littlecallrecorder;

class PreloadDoneTask implements Runnable {

	PreloadDoneTask(PreloadThread preloadthread) {
		super();
		thread = preloadthread;
	}

	/**
	 * Empty body: posting it has no effect of its own.
	 */
	@Override
	public void run() {
	}

	final PreloadThread thread;
}
