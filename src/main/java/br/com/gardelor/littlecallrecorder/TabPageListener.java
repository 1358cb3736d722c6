package br.com.gardelor.littlecallrecorder;

import android.app.ActionBar;
import android.support.v4.view.br_2;

/**
 * Created in Main.onCreateMain with its action bar. The stored activity is never read here.
 */
class TabPageListener extends br_2 {
    final Main activity;
    private final ActionBar actionBar;

    TabPageListener(Main mainActivity, ActionBar actionBar) {
        super();
        this.activity = mainActivity;
        this.actionBar = actionBar;
    }

    // Keeps the selected tab in step with the visible page
    public void a(int position) {
        this.actionBar.setSelectedNavigationItem(position);
    }
}
