package br.com.gardelor.littlecallrecorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

/**
 * Launcher splash with the app's icon and name. PreloadThread waits, applies the file type
 * preference here and posts PreloadDoneTask to handler, which opens Main.
 */
public class Preload extends Activity {
    Context context = this;
    Handler handler;
    String mode;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preload);
        handler = new Handler();
        new PreloadThread(this, 10).start();
    }

    void reset() {
        mode = null;
    }

    void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Writes the settings' default values, so TipoArquivo and the rest read as the settings screen
     * shows them.
     */
    void applyDefaultMode() {
        PreferenceManager.setDefaultValues(context, R.layout.preferencias, false);
    }
}
