package br.com.gardelor.littlecallrecorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.CallDatabase;
import unnamed.CallEntry;
import unnamed.DurationFormatter;
import unnamed.RecordingDeleteDialog;
import unnamed.RecorderItem;
import unnamed.SharingActivity;
import unnamed.TelephonyInfo;

/**
 * Lists recordings for one pager section: 1 shows call recordings matched against the call log,
 * and 2 shows recorder entries from the database. callPaths and recorderPaths hold the file for
 * each list row by position, and selectedPosition indexes into them.
 */
public class RecordingsFragment extends Fragment {
	String[] callPaths;
	String[] recorderPaths;
	public ContactCallAdapter callAdapter;
	MenuInflater menuInflater;
	int selectedPosition = 0;
	public RecordingAdapter recorderAdapter;	
	Cursor recorderCursor;
	int iconRes;
	String recordDate,recordTime,recordSource,durationText;
	boolean contextMenuOpen;
	// Section of the fragment whose context menu opened last; a dismissed menu leaves
	// contextMenuOpen set in its fragment.
	static int menuSection;
	int sectionNumber,callIndex,recorderIndex;

	private String getMimeType(File file) {
        String type = null;
        try {
	        URL u = file.toURL();
	        URLConnection uc = u.openConnection();
	        type = uc.getContentType();
	        uc.getInputStream().close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return type;
    }

	/**
	 * Método para criar uma nova instância. 
	 */
	static RecordingsFragment newInstance(int sectionNumber) {
		RecordingsFragment fragment = new RecordingsFragment();
        Bundle args = new Bundle();
        // The section goes under "num", the only key this fragment reads.
        args.putInt("num", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
		
	@SuppressWarnings("rawtypes")
	public ArrayList loadCallRecordings() {
		// Without arguments the section defaults to 1.
		this.sectionNumber = (getArguments() != null) ? getArguments().getInt("num") : 1;
		ArrayList<CallEntry> arrayList = new ArrayList<CallEntry>();
		String number = "", personName = "", dateTime = "", duration = "",
				id = "", path = "",comparePath="";
		String dateLogFmt = "", timeLogFmt = "";
		// Busca a listagem da pasta que contem as gravações de ligações
		String deviceId = new TelephonyInfo().readDeviceId(this.getActivity());
		try {
		File[] callFiles = new File(Environment.getExternalStorageDirectory() + "/littlecallrecorder/ligacoes/").listFiles(new CallFileFilter(this));
		callPaths = new String[callFiles.length];
		// Busca o log de ligações através da ContentProvider
			Uri callUri = Uri.parse("content://call_log/calls");
			Cursor c = this.getActivity().getContentResolver().query(callUri,
					null, null, null, "_ID DESC");
			int count = c.getCount();
			c.moveToFirst();
			callIndex=0;
	        if (count != 0) {
	            do {
	                if(!c.isAfterLast()) {
	                    dateTime = c.getString(c.getColumnIndex("date"));
	                    number = c.getString(c.getColumnIndex("number"));
	                    personName = c.getString(c.getColumnIndex("name"));
	                    duration = c.getInt(c.getColumnIndex("duration")) + "";
	                    id = c.getString(c.getColumnIndex("_id"));
	                 // Bloco para escolher o ícone conforme o tipo da ligação
			        	int callType = c.getInt(c.getColumnIndex("type"));
			        	// Only incoming calls get the received icon; every other type, outgoing
			        	// included, shows call_missed.
			        	if(callType == CallLog.Calls.OUTGOING_TYPE) //efetuada
			        	{
							iconRes = R.drawable.call_missed;
			        	}else if(callType == CallLog.Calls.INCOMING_TYPE) //recebida
			        	{
			        		iconRes =  R.drawable.call_received;
			        	}else
			        	{
			        		iconRes =  R.drawable.call_missed;
			        	}
			        	// Bloco para formatar duração da ligação
			        	durationText = DurationFormatter.formatDuration(Integer.parseInt(duration));
	                    // Bloco para formatar a data do log de chamadas para poder compara-la com os arquivos
	                    if(number.equals(""))
	                    {
	                    	number = getString(R.string.txt_private_call);
	                    	personName = " ";
	                    }
	    				Long timestamp = Long.parseLong(dateTime);  
	    				SimpleDateFormat dateLogFormat = new SimpleDateFormat("dd-MM-yyyy");		    					    	
	    				SimpleDateFormat timeLogFormat = new SimpleDateFormat("HH-mm-ss");
	    				dateLogFmt = dateLogFormat.format(new java.util.Date(timestamp));	    					    	
	    				timeLogFmt = timeLogFormat.format(new java.util.Date(timestamp));	    					    	    			   					    				
	    				// Built as "dd-MM-yyyy__HH-mm-ss_" plus the device id, from the call's
	    				// start time in the default time zone.
	    				comparePath = dateLogFmt+"__"+timeLogFmt+"_"+deviceId;
	    				// Monta o caminho onde possivelmente estara o arquivo de acordo com a ligação
	    				path = Environment.getExternalStorageDirectory() + "/littlecallrecorder/ligacoes/" + comparePath;
	    				// The slot is cleared first. If no file matches, the next call reuses it,
	    				// so callPaths stays aligned with the list rows.
	    				callPaths[callIndex] = "";
	    				File[] files = new File(Environment.getExternalStorageDirectory() + "/littlecallrecorder/ligacoes/").listFiles(new RecorderFileFilter(this));
	    				// Calls of 3 seconds or less are never matched.
	    				if(Integer.parseInt(duration) > 3 && files.length > 0)
	    				{ // verifica se a ligação é valida e se existem arquivos
		    				for(int t = 0; t < files.length; t++)
		    				{	
		    					// Zero-length files are skipped.
		    					if(files[t].length() > 0)
		    					{
			    					// A file matches when its path minus the last 23 characters
			    					// equals the built path minus the last 19. So the file name
			    					// must carry exactly 4 more trailing characters than
			    					// comparePath. Every matching file adds its own row.
			    					if((files[t].toString().substring(0, files[t].toString().length() - 23)).equals(path.substring(0, path.length() - 19)))
			    					{
			    	                    arrayList.add(new CallEntry(number,
			    	                            personName,iconRes,dateLogFmt+" - "+timeLogFmt.replace("-",":")+"\n"+durationText));
			    	    				callPaths[callIndex] = files[t].toString();
			    	    				callIndex++;
			    					}
		    					}
		    				}
	    				}
	                }
	            } while (c.moveToNext());

	        }
	        c.close();
		} catch (Exception e) {
			// Any failure stops the scan, and the rows found so far are still returned.
			Log.d("REC","Erro 1: "+e);
		}
		return arrayList;
	}
	
	@SuppressWarnings({ "rawtypes", "deprecation" })
	public ArrayList loadRecorderRecordings() {
		this.sectionNumber = (getArguments() != null) ? getArguments().getInt("num") : 1;
		ArrayList<RecorderItem> arrayList = new ArrayList<RecorderItem>();
		CallDatabase db = new CallDatabase(super.getActivity());
		db.open();
		recorderCursor =  db.queryTable("gravador");
		try
		{
			int count = (recorderCursor != null) ? recorderCursor.getCount() : 0;
	        if (count != 0) {
	        	recorderCursor.moveToFirst();
				recorderPaths = new String[count];
				recorderIndex=0;
	        String[] hora;
	        	do {
	        		recordDate =  recorderCursor.getString(recorderCursor.getColumnIndex("data"));
	        		recordTime =  recorderCursor.getString(recorderCursor.getColumnIndex("hora"));
	        		hora = recordTime.split(":");
	        		// Keeps only hours and minutes, so "14:30:12" becomes "14:30". The stored time
	        		// needs at least one ':'.
	        		recordTime = hora[0]+":"+hora[1];
	        		recorderPaths[recorderIndex] =  recorderCursor.getString(recorderCursor.getColumnIndex("caminho"));	
		    		File file = new File(recorderPaths[recorderIndex]);
	        		// Size in KB with at most two decimals: 1536 bytes shows "1.5 Kb", and a
	        		// missing file shows "0 Kb".
	        		double size = ((double)file.length())/1024;
	        		String formatted = new DecimalFormat("0.##").format(size);
					arrayList.add(new RecorderItem(recordDate,
		                    R.drawable.notification_icon,recordTime,R.drawable.mp3_file,formatted+" Kb"));
					recorderIndex++;
	            }
	            while(recorderCursor.moveToNext());
			}else
			{
				// An empty table yields null, so onCreateView sets no adapter.
				arrayList = null;
			}
		}catch(Exception e)
		{
		}
        // Also reached after an error inside the loop, since that catch swallows it.
        if (recorderCursor != null) recorderCursor.close();
        db.close();
		return arrayList; 
	}
	
	public void sendEmail()
	{
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
			// Sending needs both EnableEmail on and a PrefEmail address; otherwise only a message
			// is shown.
			boolean enableEmail = prefs.getBoolean("EnableEmail", false);
			String address = prefs.getString("PrefEmail", null);
			if (enableEmail)
			{
				if(address != null) {
				this.sectionNumber = (getArguments() != null) ? getArguments().getInt("num") : 1;
			if(sectionNumber == 1)
			{
				// Sends the file of the row last tapped or long-pressed.
				SharingActivity emailer = new SharingActivity(address,getActivity(),callPaths[selectedPosition],"");
				emailer.shareFile();
			}else
			{
				SharingActivity emailer = new SharingActivity(address,getActivity(),recorderPaths[selectedPosition],"");
				emailer.shareFile();
			}
				}else
				{
					Toast.makeText(getActivity(),
							R.string.msg_noemail, Toast.LENGTH_LONG).show();
				}
			}else
			{
			Toast.makeText(getActivity(),
					R.string.msg_enablemail, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e)
		{
			// Any error while sending shows the generic error message.
			Toast.makeText(getActivity(),
					R.string.msg_enablemail_error, Toast.LENGTH_LONG).show();
		}
	}
	
	@SuppressWarnings({ "rawtypes", "deprecation", "unchecked" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		ArrayList callAdapterval = null,recorderAdapterval = null;		
		// sectionNumber is set in onCreate(); if it is neither 1 nor 2, the list stays empty.
		if (sectionNumber == 1) callAdapterval = loadCallRecordings();
		if (sectionNumber == 2) recorderAdapterval = loadRecorderRecordings();		
		ListView mainListView = new ListView( getActivity() );
		if(sectionNumber == 1 && callAdapterval != null) callAdapter = new ContactCallAdapter(super.getActivity(), callAdapterval);
	    if(sectionNumber == 2 && recorderAdapterval != null) recorderAdapter = new RecordingAdapter(super.getActivity(),recorderAdapterval);
		if(sectionNumber == 1 && callAdapterval != null)
		{
			callAdapter.notifyDataSetChanged();
			mainListView.setAdapter( callAdapter );
			// The context menu is registered only when a list was loaded.
			registerForContextMenu(mainListView);
		}
		if(sectionNumber == 2 && recorderAdapterval != null)
		{
			recorderAdapter.notifyDataSetChanged();
			mainListView.setAdapter( recorderAdapter );
			registerForContextMenu(mainListView);			
		}
		mainListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

		// The long-click listener stores the row before the context menu opens.
		mainListView.setOnItemLongClickListener(new ItemLongClickListener(this));
		mainListView.setOnItemClickListener(new ItemClickListener(this));
		return mainListView;
	}
	
	public void openFile(String filename)
	{
		File file = new File(filename);
		// The type may be null if the lookup fails; the viewer is then chosen from the file URI
		// alone.
		String type = getMimeType(file);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type);
		try
		{			
			startActivity(intent);
		} catch (Exception e)
		{
			// When no app can open the file, the error is only printed.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.ctx_menu_title);
	    menuInflater = getActivity().getMenuInflater();
	    menuInflater.inflate(R.menu.content_menu, menu);
	    // Set here and cleared by the first selection handled; with menuSection, only the fragment
	    // that opened the menu reacts.
	    contextMenuOpen = true;
	    menuSection = sectionNumber;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.sectionNumber = (getArguments() != null) ? getArguments().getInt("num") : 1;
		setHasOptionsMenu(true);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Só trata o item se o menu de contexto foi aberto por este fragmento
		if(contextMenuOpen && menuSection == sectionNumber)
		{
			// Cleared before handling, so a repeated delivery of the same selection is ignored.
			contextMenuOpen = false;
		    switch (item.getItemId()) {
		        case R.id.menu_plete:
		        	try
		        	{
		        	if(sectionNumber == 1)
		        	{
			        	openFile(callPaths[selectedPosition]);
		        	}else if(sectionNumber == 2)
		        	{
			        	openFile(recorderPaths[selectedPosition]);
		        	}
		        	} catch(Exception e)
		        	{
		        		Log.d("REC",e+"");
		        	}
		            break;
		        case R.id.menu_split:
		        	sendEmail();
					break;
		        case R.id.menu_remove:
		        	if(sectionNumber == 1)
		        	{
		        		recordSource = "ligacoes";
		        		new RecordingDeleteDialog(recordSource,callPaths[selectedPosition],getActivity())
		            		.showDeleteFileDialog(sectionNumber);
		        	}else
		        	{
		        		recordSource = "gravador";
		        		new RecordingDeleteDialog(recordSource,recorderPaths[selectedPosition],getActivity())
		            		.showDeleteFileDialog(sectionNumber);
		        	}
		            break;
		        case R.id.menu_remove_all:
		        	if(sectionNumber == 1)
		        	{
		        		recordSource = "ligacoes";
		        		// Delete-all also receives the selected row's path.
		        		new RecordingDeleteDialog(recordSource,callPaths[selectedPosition],getActivity())
		            		.showDeleteAllDialog(sectionNumber);
		        	}else
		        	{
		        		recordSource = "gravador";
		        		new RecordingDeleteDialog(recordSource,recorderPaths[selectedPosition],getActivity())
		            		.showDeleteAllDialog(sectionNumber);
		        	}
		            break;		            
		        default:
		            return super.onContextItemSelected(item);
		    }
		    // Handled here, so no other fragment gets the selection.
		    return true;
		}
		return super.onContextItemSelected(item);
	}
}
