package br.com.gardelor.littlecallrecorder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CallEntry;

/**
 * List adapter for CallEntry items. The list is held by reference, not copied.
 */
public class ContactCallAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    private ArrayList calls;

    public ContactCallAdapter(Context context, ArrayList calls) {
        this.context = context;
        this.calls = calls;
        this.inflater = LayoutInflater.from(context);
    }

    public CallEntry getCallRecord(int location) {
        return (CallEntry) this.calls.get(location);
    }

    public int getCount() {
        return this.calls.size();
    }

    public Object getItem(int location) {
        return this.getCallRecord(location);
    }

    public long getItemId(int location) {
        return location;
    }

    public View getView(int location, View convertView, ViewGroup parent) {
        String photoUri = null;
        Cursor cursor = null;
        CallEntry record;
        try {
            record = (CallEntry) this.calls.get(location);
            // A bad position or a failed inflate returns the passed convertView, which may be
            // null.
            convertView = this.inflater.inflate(R.layout.recordings_list_item, null);
        } catch (Exception e) {
            return convertView;
        }

        // Exact display-name match, and String.valueOf turns a null name into the text "null".
        // With several matches the first row's thumbnail is used. No match or no thumbnail shows
        // the app icon. Any exception leaves the layout's icon as it is.
        try {
            // Looks up the contact's photo by its display name
            cursor = this.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "display_name=?", new String[]{String.valueOf(record.getContactName())}, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));

                if (photoUri != null) {
                    ((ImageView) convertView.findViewById(R.id.recording_icon)).setImageURI(Uri.parse(photoUri));
                } else {
                    ((ImageView) convertView.findViewById(R.id.recording_icon)).setImageResource(R.drawable.icon);
                }
            } else {
                ((ImageView) convertView.findViewById(R.id.recording_icon)).setImageResource(R.drawable.icon);
            }
            cursor.close();
        } catch (Exception e) {
        }

        // A failure here leaves the remaining fields unset. The duration view shows the contact
        // name.
        try {

            ((TextView) convertView.findViewById(R.id.recording_name)).setText(record.getName());
            ((TextView) convertView.findViewById(R.id.recording_date)).setText(record.getDate());
            ((ImageView) convertView.findViewById(R.id.recording_status_icon)).setImageResource(record.getStatusIconRes());
            ((TextView) convertView.findViewById(R.id.recording_duration)).setText(record.getContactName());
        } catch (Exception e) {
        }

        return convertView;
    }
}
