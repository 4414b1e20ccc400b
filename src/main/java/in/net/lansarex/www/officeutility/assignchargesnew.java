/*
 * Shows the charges table in the first list through CustomListAdaptertwochk, fed from two parallel
 * arrays, and on save writes one fixed row to asigncharges. onCreate binds lst and txtinfo before
 * getdatalist, which needs both. getdatalist also opens sampleDB, which adddata later uses without
 * opening it. Tapping a row toasts its type and keeps it in thirdcolumn[0].
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class assignchargesnew extends Activity {

	Dialog dialog;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	Button btnsavedata;
	Integer cnt;
	ListView lst;
	ListView lst2;
	TextView txtinfo;
	TextView txtwelcome;
	TextView txtname;

	String tableName = "charges";
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	String[] firstcolumn = new String[4];
	String[] secondcolumn = new String[4];
	String[] thirdcolumn = new String[4];
	Spinner spmemberno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assigncharges);

		lst = (ListView) findViewById(R.id.lst);
		txtinfo = (TextView) findViewById(R.id.txtinfo);

		getdatalist("TYPEOFCHARGES", "VALUEofCHARGES");

		Button btnclose = (Button) findViewById(R.id.btnclose);
		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adddata();

			}
		});

	}

	/**
	 * Deletes any asigncharges row with SN 0, then inserts (0, '-', 0), so repeated saves leave
	 * one such row rather than piling up copies.
	 */
	public void adddata() {

		Integer SN = 0;
		String CHARGES = "-";
		Integer VALUEofCHARGES = 0;

		String query = "delete from asigncharges where SN = " + SN;
		sampleDB.execSQL(query);

		try {

			String insertstring = SN + ", '" + CHARGES + "', " + VALUEofCHARGES;

			sampleDB.execSQL("INSERT INTO asigncharges Values ("
					+ insertstring + ");");

			Toast.makeText(getApplicationContext(), "Data Saved",
					Toast.LENGTH_LONG).show();

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage().toString());
		}
	}

	/**
	 * Counts the rows of charges into the cnt field, closes the cursor and shows the count in the
	 * title.
	 */
	public void getcount() {

		sampleDB = this.openOrCreateDatabase(dbName,
				SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			c.close();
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
	 * Counts rows, sizes both arrays to match, then fills them from rows sorted by onecol; called
	 * with TYPEOFCHARGES first, the list is in type order. The adapter gets secondcolumn first and
	 * firstcolumn second.
	 */
	public void getdatalist(String onecol, String twocol) {

		Integer cnt = 0;
		sampleDB = this.openOrCreateDatabase(dbName,
				SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count( " + onecol + " ) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			c.close();
			setTitle("Total  " + cnt.toString());
		}
		firstcolumn = new String[cnt];
		secondcolumn = new String[cnt];

		try {
			c = sampleDB.rawQuery("SELECT " + onecol + "," + twocol + "  FROM "
					+ tableName + " order by " + onecol + "  asc", null);

			if (c != null) {
				if (c.moveToFirst()) {
					for (Integer index = 0; index < cnt; index++) {

						firstcolumn[index] = c.getString(c
								.getColumnIndex(onecol));
						secondcolumn[index] = c.getString(c
								.getColumnIndex(twocol));

						c.moveToNext();
					}
					c.close();
				}
			}
			CustomListAdaptertwochk adapterlistchk = new CustomListAdaptertwochk(
					this, secondcolumn, firstcolumn);

			lst.setAdapter(adapterlistchk);

			// position is used directly as an index into firstcolumn, so the adapter's row order
			// must match the arrays.
			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String item = (String) adapterlistchk.getItem(position);

					Toast.makeText(getApplicationContext(),
							firstcolumn[position].toString(), Toast.LENGTH_LONG)
							.show();

					// Only the most recent tap is kept; thirdcolumn keeps its initial length of
					// four.
					thirdcolumn[0] = firstcolumn[position].toString();
				}
			});

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

}
