package br.com.gardelor.littlecallrecorder;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.amazon.android.Kiwi;

/**
 * Settings screen. It listens to the default shared preferences so that both list summaries follow
 * their stored values.
 */
public class Preferencias extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    SharedPreferences preferences;
    ListPreference pref;
    ListPreference compatPref;
    String summary;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        onCreatePreferencias(savedInstanceState);
        Kiwi.onCreate(this, true);
    }

    public Dialog onCreateDialog(int dialogId) {
        Dialog dlg = Kiwi.onCreateDialog(this, dialogId);
        return dlg != null ? dlg : super.onCreateDialog(dialogId);
    }

    public Dialog onCreateDialog(int dialogId, Bundle args) {
        Dialog dlg = Kiwi.onCreateDialog(this, dialogId);
        return dlg != null ? dlg : super.onCreateDialog(dialogId, args);
    }

    public void onCreatePreferencias(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.layout.preferencias);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        pref = (ListPreference) this.findPreference("TipoArquivo");
        // Value "1" shows 3GP and any other value MP4. getValue() must not be null here, or
        // onCreate throws.
        if (pref.getValue().equals("1")) {
            summary = "3GP";
        } else {
            summary = "MP4";
        }
        pref.setSummary(summary);
        compatPref = (ListPreference) this.findPreference("PrefCompat");
        // "1" picks the Android 5 summary. Any other value picks the all-versions one.
        if (compatPref.getValue().equals("1")) {
            compatPref.setSummary(R.string.summary_compat_android5);
        } else {
            compatPref.setSummary(R.string.summary_compat_androidall);
        }

    }

    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        Kiwi.onDestroy(this);
    }

    public void onPause() {
        super.onPause();
        Kiwi.onPause(this);
    }

    public void onResume() {
        super.onResume();
        Kiwi.onResume(this);
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for a change to any key and rewrites both summaries. The compat summary here uses
        // the selected entry's text rather than the fixed strings chosen in onCreatePreferencias.
        String fileTypeSummary = pref.getValue().equals("1") ? "3GP" : "MP4";

        pref.setSummary(fileTypeSummary);
        compatPref = (ListPreference) this.findPreference("PrefCompat");
        compatPref.setSummary(compatPref.getEntry().toString());
    }

    public void onStart() {
        super.onStart();
        Kiwi.onStart(this);
    }

    public void onStop() {
        super.onStop();
        Kiwi.onStop(this);
    }
}
