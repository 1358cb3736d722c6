package br.com.gardelor.littlecallrecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class RecordingsPagerAdapter extends FragmentStatePagerAdapter {

    public RecordingsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 become sections 1 and 2, passed under "num".
        return RecordingsFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
