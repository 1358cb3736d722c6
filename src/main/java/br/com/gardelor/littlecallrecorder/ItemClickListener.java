package br.com.gardelor.littlecallrecorder;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener
	implements AdapterView.OnItemClickListener
{

	ItemClickListener(RecordingsFragment recordingsfragment)
	{
		super();
		fragment = recordingsfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		// A tap opens the tapped row's file: callPaths for section 1, recorderPaths for section 2.
		// Other sections do nothing.
		fragment.selectedPosition = position;
		if(fragment.sectionNumber == 1)
			fragment.openFile(fragment.callPaths[fragment.selectedPosition]);
		else
		if(fragment.sectionNumber == 2)
			fragment.openFile(fragment.recorderPaths[fragment.selectedPosition]);
	}

	final RecordingsFragment fragment;
}
