/*
 * Shows every row of the "emp" table from the app's SQLite database as a list and opens empdetail
 * for the tapped row. onCreate calls getiddata once, and there is no search. getiddata counts the
 * rows, sizes the parallel field arrays to that count, and reads them in SN then Name order. It
 * binds SN, NAME and PHONE to the list, and the tap listener copies the tapped row's fields into a
 * Bundle.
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

public class allemp extends Activity {
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	/**
	 * Table read by every query in this class.
	 */
	static String tableName = "emp";
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	Integer cnt;

	ListView lvList;
	TextView txtinfo;
	ProgressBar progressBar1;
	Dialog dialog;
	String[] SN = new String[4];
	String[] NAME = new String[4];
	String[] WING = new String[4];
	String[] FLATNUMBER = new String[4];
	String[] ADDRESS = new String[4];
	String[] EMAIL = new String[4];
	String[] PHONE = new String[4];
	String[] REMARK = new String[4];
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
		setContentView(R.layout.allemp);
		
		// The only load; the list is not refreshed later in this class.
		getiddata();

	}

	/**
	 * Decodes Base64 text to bytes and then to a Bitmap, returning null when BitmapFactory cannot
	 * read the bytes.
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
	 * Fills a single "-" placeholder row in arrays of length cnt and binds it through
	 * CustomListAdapter; cnt must be set first, and exceptions during binding are ignored.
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
			adapterlist = new CustomListAdapter(allemp.this, SN, WING,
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
		// Counts rows with a non-NULL SN; the result sizes the arrays below and appears in the
		// title.
		String query = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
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

		try {

			// Selects more columns than are read; DOB through nomrel are unused here.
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
						// WING joins two columns, e.g. wing "B" and acco "12" give "B:12"; a NULL
						// wing becomes the text "null" through string concatenation.
						WING[idx] = c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco"));
						FLATNUMBER[idx] = c.getString(c
								.getColumnIndex("acco"));
						ADDRESS[idx] = c.getString(c.getColumnIndex("ADDRESS"));

						EMAIL[idx] = c.getString(c.getColumnIndex("EMAIL"));
						PHONE[idx] = c.getString(c.getColumnIndex("PHONE"));
						REMARK[idx] = c.getString(c.getColumnIndex("REMARK"));

						c.moveToNext();
					}
				}
			}

			// The list shows SN, NAME and PHONE, unlike the complaint screen, which shows WING.
			adapterlistthree = new CustomListAdapterthree(allemp.this, SN,
					NAME, PHONE);

			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);

			// The tap position indexes the same arrays given to the adapter.
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Bundle b = new Bundle();

					// A null field is passed on to the detail screen as null.
					b.putString("SN", SN[position]);
					b.putString("NAME", NAME[position]);
					b.putString("WING", WING[position]);

					// FLATNUMBER carries acco on its own, while WING already holds it joined after
					// the colon.
					b.putString("FLATNUMBER", FLATNUMBER[position]);
					b.putString("ADDRESS", ADDRESS[position]);
					b.putString("EMAIL", EMAIL[position]);
					b.putString("PHONES", PHONE[position]);
					b.putString("REMARK", REMARK[position]);

					final Intent intObj;
					intObj = new Intent(allemp.this, empdetail.class);
					intObj.putExtras(b);
					startActivity(intObj);

				}
			});

		} catch (SQLiteException se) {
			// Shows the error message in the info text view.
			txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtinfo.setText(se.getMessage());

		}
	}

	/**
	 * Updates only cnt and the title, without reloading the list.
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
	 * Sends a plain-text share with subject "Member Data Backup" and body "-".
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
	 * doInBackground does nothing, so onPostExecute does all the work on the UI thread: it hides
	 * the progress bar, shows the loading dialog, clears the info text and builds the placeholder
	 * list.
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

			dialog = new Dialog(allemp.this);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle("Loading ......");
			dialog.show();

			final TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtinfo.setText("");
			getalldata();
		}

	}
}
