/*
 * Lists the nonmember table sorted by SN and then by Name, and opens a detail screen for the
 * tapped row. onCreate calls getiddata, which counts the rows, shows the count in the title and
 * sizes eight parallel string arrays to that count. It then copies the query into the arrays by
 * row index. SN, NAME and PHONE feed a three-column CustomListAdapterthree. A click packs every
 * stored field for that index into a Bundle and starts nonmemberdetail. getcount repeats only the
 * counting step, and getdata's onPostExecute rebuilds a five-array list through getalldata.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.IOException;

public class allexpenditureperson extends Activity {
	/**
	 * Reassigned on each call to getiddata or getcount, since both reopen the database with
	 * MODE_PRIVATE.
	 */
	SQLiteDatabase sampleDB = null;
	ListView lvList;
	/**
	 * Row count from count(SN), which skips NULL SN values; it sets the array lengths and the
	 * number of loop passes.
	 */
	Integer cnt;
	Integer g;
	Dialog dialog;
	String dbName = zcommon.commondatabase;
	static String tableName = "nonmember";

	/**
	 * Initial length 4 is replaced by length cnt in getiddata. The click handler reads the arrays
	 * by list position, so they must stay in step with the adapter's rows.
	 */
	String[] SN = new String[4];
	String[] NAME = new String[4];
	String[] WING = new String[4];
	String[] FLATNUMBER = new String[4];
	String[] ADDRESS = new String[4];
	String[] EMAIL = new String[4];
	String[] PHONE = new String[4];
	String[] REMARK = new String[4];
	/**
	 * Only ever assigned new arrays in this class, so every slot holds null.
	 */
	Bitmap[] img = new Bitmap[4];

	CustomListAdapter adapterlist;
	/**
	 * Bound by getiddata and showing SN, NAME and PHONE for each row.
	 */
	CustomListAdapterthree adapterlistthree;

	ProgressBar progressBar1;
	TextView txtinfo;
	SimpleCursorAdapter mAdapter;
	TextView txtwelcome;
	String COL_LOGPERSON;
	String COL_uidx;
	String stringloginStatus = null;
	 Cursor mCursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allexpenditureperson);
		getiddata();

	}

	/**
	 * Decodes Base64.DEFAULT text and returns BitmapFactory.decodeByteArray's result, which is
	 * null for bytes that are not a supported image.
	 */
	public Bitmap convertintobitmap(String encodedText) throws IOException {

		int length = encodedText.length();
		byte[] ssdecodedBytes = new byte[length];
		String encodedCopy = new String(encodedText);
		byte[] imageBytes = Base64.decode(encodedCopy.getBytes(),Base64.DEFAULT);
		Bitmap ssbitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		return ssbitmap;
	}

	/**
	 * Depends on cnt from getiddata or getcount. It rebinds lvList to a five-array
	 * CustomListAdapter and replaces the click handler with one that does nothing.
	 */
	public void getalldata() {
		img = new Bitmap[cnt];
		SN = new String[cnt];
		WING = new String[cnt];
		FLATNUMBER = new String[cnt];
		ADDRESS = new String[cnt];
		Integer index=null;
		SN[index]="-";
		WING[index]="-";
		FLATNUMBER[index]="-";
		ADDRESS[index]="-";
		// Any Exception from building or binding the adapter is swallowed without a message.
		try {
			adapterlist = new CustomListAdapter(allexpenditureperson.this, SN, WING,
		    			FLATNUMBER, ADDRESS, img);
		    	lvList = (ListView) findViewById(R.id.lvList);
		    	lvList.setAdapter(adapterlist);
		    	lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    		public void onItemClick(AdapterView<?> parent, View view, int position,
		    				long id) {
		    			
			}
		    	});
		    		}
			catch (Exception e){
			}
	}
	/**
	 * Example: with 2 nonmember rows, cnt is 2, the title reads "Total Data   2", and two passes
	 * of the loop fill slots 0 and 1 of each array.
	 */
	public void getiddata() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(countQuery, null);
		if (c != null) {
			// count() always returns one row, so this reads 0 for an empty table; the cursor must
			// move onto that row before getInt.
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   "+cnt.toString());
		}
		SN = new String[cnt];
		NAME = new String[cnt];
		WING = new String[cnt];
		FLATNUMBER = new String[cnt];
		ADDRESS = new String[cnt];
		img = new Bitmap[cnt];
		EMAIL = new String[cnt];
		PHONE = new String[cnt];
		REMARK = new String[cnt];
		// The query also selects DOB, doj, dol and the nom columns, but the loop reads only the
		// eight columns it stores.
		try {
			String queryPersonFind = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "
					+ tableName + " order by SN asc , Name asc ";

			c = sampleDB.rawQuery(queryPersonFind, null);

			if (c != null) {
				// On an empty table the arrays keep length 0 and the list is empty.
				if (c.moveToFirst()) {
					// The loop runs cnt times instead of checking the cursor, so it relies on the
					// count matching this query's rows.
					for (Integer i = 0; i < cnt; i++) {
						SN[i] = c.getString(c.getColumnIndex("SN"));
						NAME[i] = c.getString(c.getColumnIndex("Name"));

						WING[i] = c.getString(c.getColumnIndex("wing"));

						// The acco column is stored in FLATNUMBER and later sent under the key
						// "FLATNUMBER".
						FLATNUMBER[i] = c.getString(c.getColumnIndex("acco"));

						ADDRESS[i] = c.getString(c.getColumnIndex("ADDRESS"));

						EMAIL[i] = c.getString(c.getColumnIndex("EMAIL"));

						PHONE[i] = c.getString(c.getColumnIndex("PHONE"));
						REMARK[i] = c.getString(c.getColumnIndex("REMARK"));
						
						c.moveToNext();
					}
				}
			}
			// Only SN, NAME and PHONE are shown; the other arrays are read only when a row is
			// clicked.
			adapterlistthree = new CustomListAdapterthree(allexpenditureperson.this, SN, NAME,
					PHONE);
			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Bundle b = new Bundle();

					// Values are passed as stored, so a null column for the clicked row arrives
					// as null.
					b.putString("SN", SN[position]);
					b.putString("NAME", NAME[position]);
					b.putString("WING", WING[position]);
					b.putString("FLATNUMBER", FLATNUMBER[position]);

					b.putString("ADDRESS", ADDRESS[position]);
					b.putString("EMAIL", EMAIL[position]);
					// The phone value goes under the key "PHONES", so a reader of the Bundle must
					// use that exact key.
					b.putString("PHONES", PHONE[position]);
					b.putString("REMARK", REMARK[position]);
					Intent intObj = new Intent(allexpenditureperson.this, nonmemberdetail.class);
					intObj.putExtras(b);
					startActivity(intObj);
					}
			});
		} catch (SQLiteException se) {
			// txtinfo is looked up only here, on the error path, before the SQLiteException
			// message is written into it.
			txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtinfo.setText(se.getMessage());
		}
	}

	/**
	 * Updates cnt and the title with the same count query, leaving the arrays and the list
	 * untouched.
	 */
	public void getcount()
	{
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(countQuery, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   "+cnt.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates R.menu.main; returning true lets the menu be shown.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Sends a text/plain ACTION_SEND through the system chooser with a fixed subject, which also
	 * titles the chooser, and the body "-".
	 */
	private void sharetext() {

		String exportFileName = "Member Data Backup";
		String shareText = "-";
		String shareMessage = "";

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, exportFileName);
		shareMessage = shareText;
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, exportFileName));

	}

		
	/**
	 * doInBackground returns null at once, so all visible work happens in onPostExecute on the UI
	 * thread.
	 */
	private class getdata extends AsyncTask<String, Void, Void> {
		

		@Override
		protected Void doInBackground(String... params) {
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// progressBar1 is looked up only here, so the field stays null until this runs.
			progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
			TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
		progressBar1.setVisibility(View.INVISIBLE);
		dialog = new Dialog(allexpenditureperson.this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("Loading ......");
		dialog.show();
		((TextView) findViewById(R.id.txtinfo)).setText("");
		// Rebuilds the list with the five-array adapter, replacing the three-column one bound by
		// getiddata.
		getalldata();
					}

	}
	
	

}
