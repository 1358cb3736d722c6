package br.com.gardelor.littlecallrecorder;

import android.util.Log;

import unnamed.AudioRecorderManager;

class MainClassLoadTask implements Runnable {
	MainClassLoadTask(StartupThread startupthread)
	{
		super();
		thread = startupthread;
	}

	@Override
	public void run()
	{
		try
		{
			AudioRecorderManager.startRecording();
			// Keeps the first recorder class seen, and later runs leave it unchanged.
			if(Main.lastInstance == null)
				Main.lastInstance = thread.main.recorder.getClass();
		}
		catch(Exception e)
		{
			// Failures to start are only logged.
			Log.d("REC", "Erro thread: " + e);
		}
	}

	final StartupThread thread;
}
