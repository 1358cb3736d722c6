package br.com.gardelor.littlecallrecorder;

/**
 * Posts a task to the main handler that starts the recorder.
 */
class StartupThread extends Thread {

    private int delayMs;
    final Main main;

    public StartupThread(Main main, int delayMs) {
        super();
        this.main = main;
        this.delayMs = delayMs;
    }

    private void prepare() {
    }

    @Override
    public void run() {
        prepare();
        // Recording starts on main.handler's thread, not on this thread.
        main.handler.post(new MainClassLoadTask(this));
    }
}
