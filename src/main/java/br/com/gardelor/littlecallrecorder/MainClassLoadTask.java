package br.com.gardelor.littlecallrecorder;

import android.util.Log;
import android.widget.Toast;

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
			// A failed start is told to the user; the stop dialog stays for Exit.
			if(!AudioRecorderManager.startRecording())
				Toast.makeText(thread.main, R.string.msg_record_error, Toast.LENGTH_LONG).show();
			// Keeps the first recorder class seen, and later runs leave it unchanged.
			if(Main.recorderClass == null)
				Main.recorderClass = thread.main.recorder.getClass();
		}
		catch(Exception e)
		{
			// A missing recorder reference is only logged.
			Log.d("REC", "Erro thread: " + e);
		}
	}

	final StartupThread thread;
}
