package br.com.gardelor.littlecallrecorder;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

/**
 * Created in Main.onCreateMain with its action bar. The stored activity is never read here.
 */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final Main activity;
    private final ActionBar actionBar;

    TabPageListener(Main mainActivity, ActionBar actionBar) {
        super();
        this.activity = mainActivity;
        this.actionBar = actionBar;
    }

    // Keeps the selected tab in step with the visible page
    public void onPageSelected(int position) {
        this.actionBar.setSelectedNavigationItem(position);
    }
}
