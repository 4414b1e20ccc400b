/*
 * Lists every row of the flatdetail table by SN and opens a detail screen for the tapped flat.
 * onCreate calls getiddata and wires a close button that finishes the activity. getiddata counts
 * the rows, shows the count in the title and sizes eight parallel arrays to it. It copies the
 * sorted query into the arrays by row index and shows SN, WING and FLATNUMBER through
 * CustomListAdapterthree1. A click passes only the row's SN, as a Bundle, to the flatdetail
 * activity. getcount repeats the counting step alone.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.IOException;

public class allflat extends Activity {
	/**
	 * Reassigned each time getiddata or getcount reopens the database with MODE_PRIVATE.
	 */
	SQLiteDatabase sampleDB = null;
	ListView lvList;
	/**
	 * Row count from count(SN), which skips NULL SN values; it fixes the array lengths and the
	 * loop length in getiddata.
	 */
	Integer cnt;
	Integer g;
	Dialog dialog;
	String dbName = zcommon.commondatabase;
	static String tableName = "flatdetail";

	/**
	 * These start at length 4 and are replaced by length-cnt arrays in getiddata; slot i always
	 * describes list position i.
	 */
	String[] SN = new String[4];
	String[] WING = new String[4];
	String[] FLATNUMBER = new String[4];
	String[] SBAREA = new String[4];
	
	/**
	 * Only ever assigned new arrays here, so its slots stay null.
	 */
	Bitmap[] img = new Bitmap[4];
	String[] BAREA = new String[4];
	String[] CAREA = new String[4];
	String[] BEDROOM = new String[4];
	String[] BATHROOM = new String[4];

	CustomListAdapter adapterlist;
	/**
	 * Bound by getiddata to show SN, WING and FLATNUMBER for each flat.
	 */
	CustomListAdapterthree1 adapterlistthree1;

	ProgressBar progressBar1;
	/**
	 * Not looked up in onCreate, so the field is set only if some other code assigns it.
	 */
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
		setContentView(R.layout.allflat);
		// The list is loaded before the close button is wired, so the button works only once
		// getiddata has returned.
		getiddata();
		
//-------Creating logic on Close Button-------
		Button btnclose=(Button)findViewById(R.id.btnclose);
		btnclose.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		finish();	
		}
		});	
		

	}

	/**
	 * Decodes Base64.DEFAULT text and returns BitmapFactory.decodeByteArray's result, which is
	 * null when the bytes are not an image.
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
	 * Requires cnt from getiddata or getcount. It rebinds lvList to a five-array CustomListAdapter
	 * with a click handler that does nothing.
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
		// Exceptions from building or binding the adapter are caught and discarded.
		try {
			adapterlist = new CustomListAdapter(allflat.this, SN, WING,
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
	 * Example: with 5 flats, cnt is 5, the title reads "Total Data   5", and five loop passes fill
	 * slots 0 to 4 in SN order.
	 */
	public void getiddata() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(countQuery, null);
		if (c != null) {
			// count() returns exactly one row, 0 when the table is empty; moveToFirst positions
			// the cursor on it.
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   "+cnt.toString());
		}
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
			// Sorting by SN fixes which flat sits at each list position and so which SN a click
			// sends.
			String queryPersonFind = "SELECT SN,  WING ,FLATNUMBER , SBAREA , BAREA , CAREA , BEDROOM ,BATHROOM FROM "
					+ tableName + " order by SN asc  ";

			c = sampleDB.rawQuery(queryPersonFind, null);

			if (c != null) {
				// An empty table leaves every array at length 0 and the list empty.
				if (c.moveToFirst()) {
					// Runs cnt passes without checking the cursor, so it relies on count(SN)
					// matching the rows this query returns.
					for (Integer i = 0; i < cnt; i++) {
						SN[i] = c.getString(c.getColumnIndex("SN"));
						WING[i] = c.getString(c.getColumnIndex("WING"));
						FLATNUMBER[i] = c.getString(c.getColumnIndex("FLATNUMBER"));
						SBAREA[i] = c.getString(c.getColumnIndex("SBAREA"));

						// BAREA, CAREA, BEDROOM and BATHROOM are filled here but not passed to the
						// adapter or the click Bundle.
						BAREA[i] = c.getString(c.getColumnIndex("BAREA"));

						CAREA[i] = c.getString(c.getColumnIndex("CAREA"));

						BEDROOM[i] = c.getString(c.getColumnIndex("BEDROOM"));

						BATHROOM[i] = c
								.getString(c.getColumnIndex("BATHROOM"));

						c.moveToNext();
					}
				}
			}
			// Three columns are shown, taken from the SN, WING and FLATNUMBER arrays at each
			// position.
			adapterlistthree1 = new CustomListAdapterthree1(allflat.this, SN, WING,
					FLATNUMBER);
			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree1);
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Bundle b = new Bundle();

					// Only the SN goes into the Bundle, under the key "SN"; the flatdetail
					// activity receives nothing else from this list.
					b.putString("SN", SN[position].toString());


					Intent intObj = new Intent(allflat.this, flatdetail.class);
					intObj.putExtras(b);
					startActivity(intObj);
				}
			});
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
	}

	/**
	 * Re-runs the count query to refresh cnt and the title, without rebuilding the arrays or the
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
	 * Opens the system chooser for a text/plain share with a fixed subject, which also titles the
	 * chooser, and the body "-".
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
	 * doInBackground returns null immediately, so onPostExecute does all the work on the UI
	 * thread.
	 */
	private class getdata extends AsyncTask<String, Void, Void> {
		

		@Override
		protected Void doInBackground(String... params) {
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// progressBar1 is looked up here rather than in onCreate, so it stays null until this
			// method runs.
			progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
			TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
		progressBar1.setVisibility(View.INVISIBLE);
		dialog = new Dialog(allflat.this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("Loading ......");
		dialog.show();
		((TextView) findViewById(R.id.txtinfo)).setText("");
		// Replaces the three-column adapter from getiddata with the five-array list built by
		// getalldata.
		getalldata();
					}

	}
	
	

}
