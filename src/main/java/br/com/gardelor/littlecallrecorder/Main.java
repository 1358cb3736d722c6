package br.com.gardelor.littlecallrecorder;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.amazon.android.Kiwi;

import unnamed.AudioRecorderManager;
import unnamed.ListenerRegistry;

/**
 * Tabbed main screen. The action bar tabs and the ViewPager are kept in step through
 * TabPageListener and the TabListener callbacks below.
 */
public class Main extends FragmentActivity implements ActionBar.TabListener {
    public int defaultPosition = -1;
    Context context = this;
    static Object recorderClass = null;
    ViewPager pager;
    AudioRecorderManager recorder;
    SectionsPagerAdapter pagerAdapter;
    Bundle extras;
    int selectedTab;
    StartupThread worker;
    Handler handler;

    public void showStopDialog(AudioRecorderManager recorder) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(R.string.stop_dialog_message);
        build.setIcon(R.drawable.icon);
        build.setTitle(R.string.app_name);
        build.setCancelable(false);
        build.setNeutralButton(R.string.exit_dialog_exitconfirm, new ExitClickListener(this, recorder));
        AlertDialog alertDialog = build.create();
        alertDialog.show();
    }

    public void showStartDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(R.string.start_dialog_message);
        build.setIcon(R.drawable.icon);
        build.setTitle(R.string.app_name);
        build.setCancelable(false);
        build.setNegativeButton(R.string.exit_dialog_exitconfirm, new CancelClickListener(this));
        build.setPositiveButton(R.string.start_dialog_start, new StartClickListener(this));
        AlertDialog alertDialog = build.create();
        alertDialog.show();
    }

    /**
     * Relaunches Main with the current tab in the "num" extra, which onCreateMain reads back, so
     * selectedTab 2 opens on page 2. Any launch failure is ignored.
     */
    public void restartActivity() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            Bundle param = new Bundle();
            param.putInt("num", selectedTab);
            intent.putExtras(param);
            intent.setComponent(new ComponentName("br.com.gardelor.littlecallrecorder", "br.com.gardelor.littlecallrecorder.Main"));
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, and the start dialog's click handler
     * calls this on the UI thread. The handler is assigned before the worker starts.
     */
    public void startWorker() {
        handler = new Handler();
        worker = new StartupThread(this, 0);

        worker.start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Kiwi gets the result first. The default handling runs only when it returns false.
        if (!Kiwi.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // The activity, content view included, is fully created before Kiwi.onCreate runs.
        onCreateMain(savedInstanceState);
        Kiwi.onCreate(this, true);
    }

    public Dialog onCreateDialog(int dialogId) {
        // A null from Kiwi falls back to the default dialog for this id.
        Dialog dlg = Kiwi.onCreateDialog(this, dialogId);
        return dlg != null ? dlg : super.onCreateDialog(dialogId);
    }

    public Dialog onCreateDialog(int dialogId, Bundle args) {
        Dialog dlg = Kiwi.onCreateDialog(this, dialogId);
        return dlg != null ? dlg : super.onCreateDialog(dialogId, args);
    }

    protected void onCreateMain(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        this.pagerAdapter = new SectionsPagerAdapter(this, this.getSupportFragmentManager());
        this.pager = this.findViewById(R.id.pager);
        this.pager.setAdapter(new RecordingsPagerAdapter(this.getSupportFragmentManager()));
        this.pager.setOnPageChangeListener(new TabPageListener(this, actionBar));

        // One tab per adapter page, in page order, so tab position equals page index.
        for (int i = 0; i < this.pagerAdapter.getCount(); ++i) {
            actionBar.addTab(actionBar.newTab().setText(this.pagerAdapter.getPageTitle(i)).setTabListener(this));
        }
        // After the tabs, as addTab selects the first one; TabPageListener then selects the page's
        // tab. Without extras the pager keeps its default page. With extras but no "num" key,
        // getInt returns 0, the first tab.
        extras = getIntent().getExtras();
        if (extras != null) {
            selectedTab = extras.getInt("num");
            this.pager.setCurrentItem(selectedTab);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        Kiwi.onDestroy(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_play) {
            this.showStartDialog();
        }

        if (item.getItemId() == R.id.menu_settings) {
            this.startActivity(new Intent(this, Preferencias.class));
        }

        // Every item, known or not, is reported as handled.
        return true;
    }

    public void onPause() {
        super.onPause();
        Kiwi.onPause(this);
    }

    public void onResume() {
        super.onResume();
        Kiwi.onResume(this);
    }

    public void onStart() {
        onStartMain();
        Kiwi.onStart(this);
    }

    public void onStartMain() {
        super.onStart();
        // Registered here and unregistered in onStopMain, so the registration lasts only while the
        // activity is started.
        ListenerRegistry.getInstance(this).register(this);
    }

    public void onStop() {
        onStopMain();
        Kiwi.onStop(this);
    }

    public void onStopMain() {
        super.onStop();
        ListenerRegistry.getInstance(this).unregister(this);
    }

    /**
     * selectedTab, used by restartActivity, follows the tab chosen here, in onTabSelected and in
     * onCreateMain.
     */
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        this.pager.setCurrentItem(tab.getPosition());
        selectedTab = tab.getPosition();
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        this.pager.setCurrentItem(tab.getPosition());
        selectedTab = tab.getPosition();
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
