package unnamed;

/**
 * Posts the start of a recording to the manager's handler, as StartupThread does for Main.
 */
class RecordingThread extends Thread {

	private int delayMs;
	final AudioRecorderManager manager;

	RecordingThread(AudioRecorderManager manager, int delayMs) {
		super();
		this.manager = manager;
		this.delayMs = delayMs;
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
