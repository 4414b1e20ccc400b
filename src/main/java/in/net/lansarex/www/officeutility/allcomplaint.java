/*
 * Lists the rows of the "complaint" table from the app's SQLite database and lets the user narrow
 * them to one phone number. onCreate loads every row through getiddata, and the search button then
 * calls getiddataaspermobile with the typed text, or getiddata again when the box is empty. Both
 * loaders count the matching rows, size parallel field arrays to that count, and fill them from a
 * second query ordered by SN then Name. They then show SN, NAME and WING in the list and, on a
 * tap, copy that row's fields into a Bundle for complaintdetail. The click listeners read the
 * array fields, so they always see the most recent load.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.IOException;

public class allcomplaint extends Activity {
	/**
	 * Database name taken from zcommon, opened again by each loader call.
	 */
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	static String tableName = "complaint";
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	/**
	 * Row count from the last count query; it sets the length of every array, bounds the read loop
	 * and is shown in the title.
	 */
	Integer cnt;

	ListView lvList;
	TextView txtinfo;
	ProgressBar progressBar1;
	Dialog dialog;
	/**
	 * Parallel arrays indexed by list position; getiddata and getiddataaspermobile replace each
	 * one with an array of length cnt before binding.
	 */
	String[] SN = new String[4];
	String[] NAME = new String[4];
	String[] WING = new String[4];
	String[] FLATNUMBER = new String[4];
	String[] ADDRESS = new String[4];
	String[] EMAIL = new String[4];
	String[] PHONE = new String[4];
	String[] REMARK = new String[4];
	String[] SPREMARK = new String[4];
	Bitmap[] img = new Bitmap[4];

	String stringloginStatus = null;
	String COL_LOGPERSON, COL_uidx;
	CustomListAdapter adapterlist;
	CustomListAdapterthree adapterlistthree;
	TextView txtwelcome;
	Integer g;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allcomplaint);

		// Fills the list once at start, before any search is typed.
		getiddata();
		Button btnsearch = (Button) findViewById(R.id.btnsearch);
		btnsearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				EditText txtname = (EditText) findViewById(R.id.txtname);
				String mob = txtname.getText().toString();
				// an empty search shows every complaint
				if (!mob.equals("")) {
					// Matches the PHONE column exactly, so typing only part of a number finds no
					// rows.
					getiddataaspermobile(mob);
				} else {
					getiddata();
				}

			}
		});

	}

	/**
	 * Base64-decodes the text with the default alphabet and hands the bytes to BitmapFactory,
	 * returning its result, which is null when the bytes are not a readable image.
	 */
	public Bitmap convertintobitmap(String bytex) throws IOException {
		int length = bytex.length();
		byte[] bytes = new byte[length];

		String str = new String(bytex);
		byte[] imageAsByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
		Bitmap bm = BitmapFactory.decodeByteArray(imageAsByte, 0,
				imageAsByte.length);
		return bm;
	}

	/**
	 * Builds one placeholder row of "-" at index 0 in arrays of length cnt, leaving the other
	 * entries null, and binds them to the five-array CustomListAdapter; cnt must already be set by
	 * a count query, and any exception during binding is swallowed.
	 */
	public void getalldata() {

		img = new Bitmap[cnt];
		SN = new String[cnt];
		WING = new String[cnt];
		FLATNUMBER = new String[cnt];
		ADDRESS = new String[cnt];
		Integer i = 0;

		SN[i] = "-";
		WING[i] = "-";
		FLATNUMBER[i] = "-";
		ADDRESS[i] = "-";

		try {
			adapterlist = new CustomListAdapter(allcomplaint.this, SN, WING,
					FLATNUMBER, ADDRESS, img);

			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlist);

			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

				}
			});
		} catch (Exception e) {
		}

	}

	public void getiddata() {

		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		// count(SN) counts only rows whose SN is not NULL.
		String query = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			// For example, 12 complaint rows give cnt 12 and the title "Total Data   12".
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());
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
		SPREMARK = new String[cnt];

		try {

			// DOB, doj, dol, nomname and nomadd are selected but never read below.
			c = sampleDB
					.rawQuery(
							"SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "
									+ tableName
									+ " order by SN asc , Name asc ", null);

			if (c != null) {
				if (c.moveToFirst()) {
					// reads as many rows as the count query reported
					for (Integer idx = 0; idx < cnt; idx = idx + 1) {

						SN[idx] = c.getString(c.getColumnIndex("SN"));
						NAME[idx] = c.getString(c.getColumnIndex("Name"));
						WING[idx] = c.getString(c.getColumnIndex("wing"));
						FLATNUMBER[idx] = c.getString(c
								.getColumnIndex("acco"));
						ADDRESS[idx] = c.getString(c.getColumnIndex("ADDRESS"));

						EMAIL[idx] = c.getString(c.getColumnIndex("EMAIL"));
						PHONE[idx] = c.getString(c.getColumnIndex("PHONE"));
						REMARK[idx] = c.getString(c.getColumnIndex("REMARK"));
						// SPREMARK is filled from the nomrel column.
						SPREMARK[idx] = c.getString(c.getColumnIndex("nomrel"));

						c.moveToNext();
					}
				}
			}

			// Only SN, NAME and WING are shown; the other arrays are kept for the detail screen.
			adapterlistthree = new CustomListAdapterthree(allcomplaint.this,
					SN, NAME, WING);

			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);

			// The position indexes the same arrays the adapter was built from, so it picks the
			// tapped row's data.
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Bundle b = new Bundle();

					// A NULL in these columns is passed on as null.
					b.putString("SN", SN[position]);
					b.putString("NAME", NAME[position]);
					b.putString("WING", WING[position]);
					b.putString("FLATNUMBER", FLATNUMBER[position]);
					b.putString("ADDRESS", ADDRESS[position]);
					b.putString("EMAIL", EMAIL[position]);
					// The phone goes under the key "PHONES"; the reading screen has to use these
					// exact keys.
					b.putString("PHONES", PHONE[position]);
					b.putString("REMARK", REMARK[position]);
					b.putString("SPREMARK", SPREMARK[position]);

					final Intent intObj;
					intObj = new Intent(allcomplaint.this, complaintdetail.class);
					intObj.putExtras(b);
					startActivity(intObj);

				}
			});

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());

		}
	}

	/**
	 * Same steps as getiddata, but both the count and the row query filter on PHONE = mob, so cnt
	 * matches the rows returned.
	 */
	public void getiddataaspermobile(String mob) {

		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT count(SN) FROM " + tableName+" where PHONE = ?";
		// The number is a bound argument, so it is compared as a literal value and quotes in it
		// cannot alter the SQL.
		Cursor c = sampleDB.rawQuery(query, new String[] { mob });
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());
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
		SPREMARK = new String[cnt];

		try {

			c = sampleDB
					.rawQuery(
							"SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "
									+ tableName
									+ " where PHONE = ?  order by SN asc , Name asc ", new String[] { mob });

			if (c != null) {
				if (c.moveToFirst()) {
					// reads as many rows as the count query reported
					for (Integer idx = 0; idx < cnt; idx = idx + 1) {

						SN[idx] = c.getString(c.getColumnIndex("SN"));
						NAME[idx] = c.getString(c.getColumnIndex("Name"));
						WING[idx] = c.getString(c.getColumnIndex("wing"));
						FLATNUMBER[idx] = c.getString(c
								.getColumnIndex("acco"));
						ADDRESS[idx] = c.getString(c.getColumnIndex("ADDRESS"));

						EMAIL[idx] = c.getString(c.getColumnIndex("EMAIL"));
						PHONE[idx] = c.getString(c.getColumnIndex("PHONE"));
						REMARK[idx] = c.getString(c.getColumnIndex("REMARK"));
						SPREMARK[idx] = c.getString(c.getColumnIndex("nomrel"));

						c.moveToNext();
					}
				}
			}

			adapterlistthree = new CustomListAdapterthree(allcomplaint.this,
					SN, NAME, WING);

			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);

			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Bundle b = new Bundle();

					b.putString("SN", SN[position]);
					b.putString("NAME", NAME[position]);
					b.putString("WING", WING[position]);
					b.putString("FLATNUMBER", FLATNUMBER[position]);
					b.putString("ADDRESS", ADDRESS[position]);
					b.putString("EMAIL", EMAIL[position]);
					b.putString("PHONES", PHONE[position]);
					b.putString("REMARK", REMARK[position]);
					b.putString("SPREMARK", SPREMARK[position]);

					final Intent intObj;
					intObj = new Intent(allcomplaint.this, complaintdetail.class);
					intObj.putExtras(b);
					startActivity(intObj);

				}
			});

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());

		}
	}

	/**
	 * Refreshes only cnt and the title, leaving the arrays and list as they are.
	 */
	public void getcount() {

		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Opens a share chooser for a plain-text message with subject "Member Data Backup" and body
	 * "-".
	 */
	private void sharetext() {
		String exportFileName = "Member Data Backup";

		String datax = "-";
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, exportFileName);
		String shareMessage = datax;
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(shareIntent, exportFileName));

	}

	/**
	 * The background step does no work, so everything runs in onPostExecute on the UI thread: it
	 * hides the progress bar, shows a "Loading ......" dialog, clears the info text and calls
	 * getalldata.
	 */
	private class getdata extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
			TextView view = (TextView) findViewById(R.id.txtinfo);

			progressBar1.setVisibility(View.INVISIBLE);

			dialog = new Dialog(allcomplaint.this);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle("Loading ......");
			dialog.show();

			final TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtinfo.setText("");
			getalldata();
		}

	}
}
