package unnamed;

/**
 * Posts the start of a recording to the manager's handler, as StartupThread does for Main.
 */
class RecordingThread extends Thread {

	final AudioRecorderManager manager;

	// The delay that startWorker passes is not used: the start is posted at once.
	RecordingThread(AudioRecorderManager manager, int delay) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		// Recording starts on manager.handler's thread, not on this thread.
		manager.handler.post(new Runnable() {
			@Override
			public void run() {
				AudioRecorderManager.startRecording();
			}
		});
	}
}
