package br.com.gardelor.littlecallrecorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Locale;

/**
 * Um adaptador PagerAdapter que retorna um fragmento correspondente a
 * uma das paginas.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
	final Main main;

    public SectionsPagerAdapter(Main main,FragmentManager fm) {
        super(fm);
        this.main = main;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem eh chamado para instanciar o fragmento da pagina
        // Retorna um RecordingsFragment.
        Fragment fragment = new RecordingsFragment();
        // Each call builds a fresh fragment, and position 0 becomes section 1.
        Bundle args = new Bundle();
        args.putInt("section_number", position + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Mostra 2 paginas
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Locale l = Locale.getDefault();
        switch (position) {
            case 0:
                // Titles are upper-cased using the device's default locale.
                return main.getString(R.string.title_section1).toUpperCase(l);
            case 1:
                return main.getString(R.string.title_section2).toUpperCase(l);
        }
        // Positions other than 0 and 1 have no title.
        return null;
    }
}
