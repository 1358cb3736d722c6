package br.com.gardelor.littlecallrecorder;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Waits a while and then applies the file type preference to the preload screen.
 */
class PreloadThread extends Thread {

    private int delaySteps;
    final Preload preload;

    public PreloadThread(Preload preload, int delaySteps) {
        super();
        this.preload = preload;
        this.delaySteps = delaySteps;
    }

    /**
     * Sleeps in steps of 200 ms, then applies the "TipoArquivo" preference.
     */
    private void configure() {
        int val = 0;
        // delaySteps counts 200 ms steps: 10 waits about 2 s. The loop runs at
        // least once, so 0 still waits 200 ms. An interrupted sleep does not count, so interrupts
        // only lengthen the wait.
        do
           try
           {
               Thread.sleep(200L);
               val++;
           }
           catch(InterruptedException interruptedexception) { }
        while(val < delaySteps);
    	
        try {
	    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(preload.context);
	    	// Every type sets mode "0"; only unknown or empty types also apply the default mode.
	    	String recorderType = prefs.getString("TipoArquivo", "");
	    	preload.reset();
	    	if(recorderType.equals("1")) {
	    		preload.setMode("0");
	    	}else if(recorderType.equals("2")){
	    		
	    		preload.setMode("0");
	    	}else {
	    		preload.setMode("0");
	    		preload.applyDefaultMode();
	    	}
        } catch(Exception e) {
        }
    }

    @Override
    public void run() {
    	configure();
        // Posted even when the preference step failed, because that catch swallows the error.
        preload.handler.post(new PreloadDoneTask(this));
    }
}
