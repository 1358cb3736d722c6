package br.com.gardelor.littlecallrecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.RecorderItem;

/**
 * List adapter for RecorderItem rows. The constructor's list is held by reference, and
 * every element must be a RecorderItem.
 */
public class RecordingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList recordings;

    public RecordingAdapter(Context context, ArrayList recordings) {
        this.recordings = recordings;
        this.inflater = LayoutInflater.from(context);
    }

    public RecorderItem getRecording(int location) {
        return (RecorderItem) this.recordings.get(location);
    }

    public int getCount() {
        return this.recordings.size();
    }

    public Object getItem(int location) {
        return this.getRecording(location);
    }

    public long getItemId(int location) {
        return location;
    }

    /**
     * No exception is caught, so a bad position or a missing view throws to the caller. Each call
     * inflates a new row.
     */
    public View getView(int location, View convertView, ViewGroup parent) {
        RecorderItem record = (RecorderItem) this.recordings.get(location);
        convertView = this.inflater.inflate(R.layout.recordings_list_item, null);
        ((TextView) convertView.findViewById(R.id.recording_name)).setText(record.getName());
        ((ImageView) convertView.findViewById(R.id.recording_icon)).setImageResource(record.getIconRes());
        ((TextView) convertView.findViewById(R.id.recording_date)).setText(record.getDate());
        ((ImageView) convertView.findViewById(R.id.recording_status_icon)).setImageResource(record.getStatusIconRes());
        ((TextView) convertView.findViewById(R.id.recording_duration)).setText(record.getDuration());

        return convertView;
    }
}
