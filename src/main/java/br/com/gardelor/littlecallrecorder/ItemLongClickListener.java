package br.com.gardelor.littlecallrecorder;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	ItemLongClickListener(RecordingsFragment recordingsfragment)
	{
		super();
		fragment = recordingsfragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view, int position, long id)
	{
		// Saves the row for the context menu. Returning false lets the long press go on to open
		// it.
		fragment.selectedPosition = position;
		return false;
	}

	final RecordingsFragment fragment;
}
