package br.com.gardelor.littlecallrecorder;

import java.io.File;
import java.io.FileFilter;

class RecorderFileFilter
	implements FileFilter
{

	RecorderFileFilter(RecordingsFragment recordingsfragment)
	{
		super();
		fragment = recordingsfragment;
	}

	@Override
	public boolean accept(File file)
	{
		// endsWith("") is true for every name, so every file is accepted.
		return file.getName().toLowerCase().endsWith("");
	}

	final RecordingsFragment fragment;
}
