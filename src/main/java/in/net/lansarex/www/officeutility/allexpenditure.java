/*
 * Shows every row of the expenditure table in a ListView, sorted by head and then by amount.
 * onCreate looks up txtinfo and calls getiddata, which counts the rows, shows the count in the
 * title and sizes the parallel arrays to that count. It then copies the sorted query into the
 * arrays and binds them to a CustomListAdapter. All arrays share one index per row, so list
 * position i reads slot i of each array. getcount repeats only the counting step, and getdata's
 * onPostExecute rebuilds the list through getalldata.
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

public class allexpenditure extends Activity {
	/**
	 * Reassigned by each call to getiddata or getcount, since both reopen the database with
	 * MODE_PRIVATE.
	 */
	SQLiteDatabase sampleDB = null;
	ListView lvList;
	/**
	 * Row count from count(SN), which skips rows whose SN is NULL; it sets the length of every
	 * array and the number of loop passes in getiddata.
	 */
	Integer cnt;
	Integer g;
	Dialog dialog;
	String dbName = zcommon.commondatabase; 
	static String tableName = "expenditure";

	/**
	 * The length 4 only holds until getiddata replaces these with arrays of length cnt; the
	 * adapter binds whichever arrays are current when it is built.
	 */
	String[] SN = new String[4];
	String[] WING = new String[4];
	String[] FLATNUMBER = new String[4];
	String[] SBAREA = new String[4];
	
	/**
	 * Only ever assigned fresh arrays in this class, so the adapter receives cnt null bitmaps.
	 */
	Bitmap[] img = new Bitmap[4];
	String[] BAREA = new String[4];
	String[] CAREA = new String[4];
	String[] BEDROOM = new String[4];
	String[] BATHROOM = new String[4];

	CustomListAdapter adapterlist;
	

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
		setContentView(R.layout.allexpenditure);
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		getiddata();
		}

	/**
	 * Decodes the Base64 text with Base64.DEFAULT and hands the bytes to
	 * BitmapFactory.decodeByteArray, which returns null when they are not a supported image.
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
	 * cnt must already be set by getiddata or getcount, since every array here is allocated with
	 * that length.
	 */
	public void getalldata() {
		img = new Bitmap[cnt];
		SN = new String[cnt];
		WING = new String[cnt];
		FLATNUMBER = new String[cnt];
		SBAREA = new String[cnt];
		Integer index=null;
		SN[index]="-";
		WING[index]="-";
		FLATNUMBER[index]="-";
		SBAREA[index]="-";
		// Any Exception from building the adapter or binding the list is caught and dropped
		// without a message.
		try {
			adapterlist = new CustomListAdapter(allexpenditure.this, SN, WING,
		    			FLATNUMBER, SBAREA, img);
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
	 * Example: a table with 3 rows gives cnt 3 and the title "Total Data   3", and the loop then
	 * copies cursor rows 0 to 2 into slots 0 to 2.
	 */
	public void getiddata() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(countQuery, null);
		if (c != null) {
			// A new cursor sits before its first row; count() always returns one row, so getInt(0)
			// reads 0 for an empty table.
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   "+cnt.toString());
		}
		// These allocations come before the try, so the SQLiteException handler covers only the
		// second query and the adapter setup.
		SN = new String[cnt];
		WING = new String[cnt];
		FLATNUMBER = new String[cnt];
		SBAREA = new String[cnt];

		img = new Bitmap[cnt];

		BAREA = new String[cnt];
		CAREA = new String[cnt];
		BEDROOM = new String[cnt];
		BATHROOM = new String[cnt];
		try {
			// The ORDER BY (CHARGES, then VALUEofCHARGES) sets the list order and so which row each
			// position maps to.
			String queryPersonFind = "SELECT SN, CHARGES, VALUEofCHARGES FROM "
					+ tableName + " order by CHARGES asc , VALUEofCHARGES asc ";

			c = sampleDB.rawQuery(queryPersonFind, null);

			if (c != null) {
				// On an empty table moveToFirst returns false, the arrays stay at length 0 and the
				// list shows no rows.
				if (c.moveToFirst()) {
					// The loop runs cnt times rather than until the cursor is exhausted, so it
					// relies on count(SN) matching the rows this query returns.
					for (Integer i = 0; i < cnt; i++) {
						SN[i] = c.getString(c.getColumnIndex("SN"));
						// The head is shown as WING and its value as FLATNUMBER, reusing the
						// adapter's slots; the array names do not match the columns.
						WING[i] = c.getString(c.getColumnIndex("CHARGES"));
						FLATNUMBER[i] = c.getString(c.getColumnIndex("VALUEofCHARGES"));

						c.moveToNext();
					}
				}
			}
		
			// SBAREA and img are passed at length cnt but hold only nulls, because the loop fills
			// just SN, WING and FLATNUMBER.
			adapterlist = new CustomListAdapter(allexpenditure.this, SN, WING,
		    			FLATNUMBER, SBAREA, img);
		    	lvList = (ListView) findViewById(R.id.lvList);
		    	lvList.setAdapter(adapterlist);
		    	lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    		public void onItemClick(AdapterView<?> parent, View view, int position,
		    				long id) {
		    			// The Bundle is filled from the arrays at the clicked position, and each
		    			// value is stored as read, which may be null.
		    			Bundle b = new Bundle();
		    			b.putString("serial", SN[position]);
		    			b.putString("Grp", WING[position]);
		    			b.putString("FLATNUMBER", FLATNUMBER[position]);
		    		}
			});
		} catch (SQLiteException se) {
			// Only SQLiteException is handled here; its message replaces the info text.
			txtinfo.setText(se.getMessage());
		}
	}

	/**
	 * Refreshes cnt and the title the same way getiddata does, without reloading the arrays or the
	 * list.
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
	 * Builds an ACTION_SEND text/plain intent whose subject also titles the system chooser; the
	 * body is the fixed text "-".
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
	 * doInBackground does no work and returns null, so onPostExecute runs on the UI thread as soon
	 * as the task is executed.
	 */
	private class getdata extends AsyncTask<String, Void, Void> {
		

		@Override
		protected Void doInBackground(String... params) {
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// progressBar1 is looked up here rather than in onCreate, so the field stays null
			// until this method runs.
			progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
			TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
		progressBar1.setVisibility(View.INVISIBLE);
		dialog = new Dialog(allexpenditure.this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("Loading ......");
		// The dialog is assigned to the field before getalldata rebuilds the arrays and the
		// adapter from cnt.
		dialog.show();
		((TextView) findViewById(R.id.txtinfo)).setText("");
		getalldata();
					}

	}
	
	

}
