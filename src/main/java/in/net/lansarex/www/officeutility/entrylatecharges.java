/*
 * Keeps a single late-charge row in the "penalty" table of the shared database and shows it in a
 * list and in an SN spinner. Saving parses the entered value, empties the table and inserts one
 * row. Deleting asks for confirmation in a custom dialog, then removes the row whose SN is
 * selected in the spinner. After each change the title, the spinner and the list are rebuilt from
 * the table. Most methods reopen the database into sampleDB, but getiddata reuses whatever handle
 * is already there, so a method that opens it must run first.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class entrylatecharges extends Activity {

	EditText txtcharges, txtvalue;
	Button btnsavedata, btndelete, btnall;
	/**
	 * SN, TYPEOFCHARGES and VALUEofCHARGES hold the row most recently loaded by
	 * getdetailsaspercursor or built by adddata; each call overwrites them.
	 */
	Integer SN = 0;
	String TYPEOFCHARGES = "-";
	Double VALUEofCHARGES = 0.0;
	String tableName = "penalty";
	String dbName = zcommon.commondatabase;
	Spinner spsn;
	/**
	 * Replaced by every call to openOrCreateDatabase in this class; getiddata and the insert in
	 * adddata use whichever handle was opened last.
	 */
	SQLiteDatabase sampleDB = null;
	String query;
	TextView txtinfo, txtwelcome;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	/**
	 * Backs the spinner; index 0 is always the "Select SN" placeholder and the SN values follow
	 * it.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ListView lst;
	Dialog dialogyesno, dialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrylatecharges);
		
		spsn = (Spinner) findViewById(R.id.spsn);
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);

		txtcharges = (EditText) findViewById(R.id.txtcharges);
		txtvalue = (EditText) findViewById(R.id.txtvalue);

		btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btndelete = (Button) findViewById(R.id.btndelete);
		btnall = (Button) findViewById(R.id.btnall);
		lst = (ListView) findViewById(R.id.lst);

		txtinfo.setText("");
		// Filling the list first also opens sampleDB, which getiddata needs because it does not
		// open the database itself.
		getdatalistthreecol("TYPEOFCHARGES","SN","VALUEofCHARGES");
		try {
			getcount();
			getiddata();
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adddata();
				// adddata already rebuilt the spinner inside deleteall, before the insert, so it
				// is rebuilt again here to include the new SN.
				getiddata();
			}
		});

		Button btnall = (Button) findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		Button btndelete = (Button) findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txtinfo.setText("");
				dialogyesno = new Dialog(entrylatecharges.this);
				dialogyesno.setContentView(R.layout.dialogyesno);// custom dialog
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialogyesno.dismiss();
						// The SN is taken from the spinner's current text; with the placeholder
						// selected the delete matches no row.
						deletedata(spsn.getSelectedItem().toString());
					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});
			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Puts MAX(SN) in the title rather than a row count; after a save, with only one row kept, it
	 * shows 1.
	 */
	public void getcount() {
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			Integer i = c.getInt(0);
			setTitle("Total Data   " + i.toString());
		}
	}

	/**
	 * Returns MAX(SN) + 1, for example 4 when rows with SN 1 and 3 exist; the starting value of 1
	 * is returned only when the cursor is null.
	 */
	public Integer getlastid() {
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		Integer i = 1;
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i + 1;
		}
		return i;
	}

	/**
	 * Loads the row with the given SN into the fields and both edit boxes; idx is bound as a query
	 * parameter, not spliced into the SQL.
	 */
	public void getdetailsaspercursor(String idx) {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);
			Cursor c = sampleDB
					.rawQuery(
							"SELECT TYPEOFCHARGES,VALUEofCHARGES FROM "
									+ tableName + "   where SN = ?", new String[] { idx });
			c.moveToFirst();
			TYPEOFCHARGES = c.getString(0);
			VALUEofCHARGES = c.getDouble(1);

			txtcharges.setText(TYPEOFCHARGES);
			txtvalue.setText(VALUEofCHARGES.toString());
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The order matters. The value is parsed before deleteall() runs, and deleteall() runs before
	 * getlastid(), so getlastid() always sees an empty table and the new row always gets SN 1.
	 */
	public void adddata() {
		txtinfo.setText("");

		// An empty value box is stored as 0. Any other text must parse as a number, for example
		// "150.50" gives 150.5.
		if (txtvalue.getText().toString().equalsIgnoreCase("")) {
			// Writing "0" back into the box lets the parse below read it like any other input.
			txtvalue.setText("0");
		}

		if (txtcharges.getText().toString().equalsIgnoreCase("")) {
			// The stored type is fixed to "Late Charge" further down, so this placeholder text is
			// never inserted.
			txtcharges.setText("-");
		}
		try {
			VALUEofCHARGES = Double.parseDouble(txtvalue.getText().toString());
		} catch (NumberFormatException nfe) {
			// Returning here, before deleteall, leaves the existing row in place when the value
			// does not parse.
			txtinfo.setText("Invalid Value");
			return;
		}
		// only one late charge is kept, so clear the table first
		deleteall();
		SN = getlastid();
		TYPEOFCHARGES = "Late Charge";
		// This yields, for example, "1, 'Late Charge', 150.0". The column order must match the table
		// definition.
		String insertstring = SN + ", '" + TYPEOFCHARGES + "', "
				+ VALUEofCHARGES;

		try {
			sampleDB.execSQL("INSERT INTO " + tableName + " Values ("
					+ insertstring + ");");
			Toast.makeText(getApplicationContext(), "Data Saved",
					Toast.LENGTH_LONG).show();
			txtcharges.setText("");
			txtvalue.setText("");
			getdatalistthreecol("TYPEOFCHARGES","SN","VALUEofCHARGES");
		} catch (SQLiteException se) {
			// Any SQLiteException from the insert is reported with this same message.
			txtinfo.setText("Already Exist");

		}
	}

	/**
	 * Deletes the rows whose SN equals idx, with idx bound as a parameter, then refreshes the
	 * title, the spinner and the list.
	 */
	public void deletedata(String idx) {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);
			String updatestring = "delete from " + tableName + " where SN = ?";
			sampleDB.execSQL(updatestring, new Object[] { idx });
			Toast.makeText(getApplicationContext(), "Data Deleted",
					Toast.LENGTH_LONG).show();
			getcount();
			getiddata();
			getdatalistthreecol("TYPEOFCHARGES","SN","VALUEofCHARGES");
		} catch (SQLiteException se) {
			txtinfo.setText("Not Deleted");
		}
	}

	/**
	 * Empties the table and refreshes the views; a failure only shows "Not Deleted", and adddata
	 * goes on to insert after it either way.
	 */
	public void deleteall() {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);
			String updatestring = "delete from " + tableName;
			sampleDB.execSQL(updatestring);
			getcount();
			getiddata();
			getdatalistthreecol("TYPEOFCHARGES","SN","VALUEofCHARGES");
		} catch (SQLiteException se) {
			txtinfo.setText("Not Deleted");
		}
	}

	/**
	 * Rebuilds the spinner as the placeholder followed by every SN, in the order the query returns
	 * them.
	 */
	public void getiddata() {
		results.clear();
		results.add("Select SN");

		try {
			Cursor c = sampleDB.rawQuery("SELECT SN FROM " + tableName, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c
								.getColumnIndex("SN"));
						results.add(firstName);
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, results);
			spsn.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

		// Attached again on every rebuild and replacing the earlier listener; choosing an SN entry
		// loads that row into the edit boxes.
		spsn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String position = String.valueOf(spsn.getSelectedItem());
				if (position != "Select SN") {

					getdetailsaspercursor(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Two-column form of getdatalistthreecol: a count sizes the arrays, then rows sorted by onecol
	 * fill them, and the adapter receives the second column before the first.
	 */
	public void getdatalist(String onecol, String twocol) {
		Integer cnt = 0;

		ListView lst = (ListView) findViewById(R.id.lst);

		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		String query = "SELECT count( " + onecol + " ) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total  " + cnt.toString());
		}

		// count(onecol) leaves out rows where onecol is NULL, and the loop below reads at most cnt
		// rows, so the arrays and the list hold only that many.
		String[] firstcolumn = new String[cnt];
		String[] secondcolumn = new String[cnt];

		try {
			c = sampleDB.rawQuery("SELECT " + onecol + "," + twocol
					+ "  FROM " + tableName + " order by " + onecol + "  asc",
					null);

			if (c != null) {
				if (c.moveToFirst()) {
					for (Integer i = 0; i < cnt; i++) {

						firstcolumn[i] = c.getString(c.getColumnIndex(onecol));
						secondcolumn[i] = c
								.getString(c.getColumnIndex(twocol));
						c.moveToNext();
					}
				}
			}

			CustomListAdaptertwo adapterlistchk = new CustomListAdaptertwo(
					entrylatecharges.this, secondcolumn, firstcolumn);
			lst.setAdapter(adapterlistchk);

			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}

			});
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
	}

	/**
	 * As called here, onecol is TYPEOFCHARGES, twocol SN and threecol VALUEofCHARGES. Rows are
	 * sorted by type, and the adapter receives them in the order SN, type, value.
	 */
	public void getdatalistthreecol(String onecol, String twocol,String threecol) {
		Integer cnt = 0;

		ListView lst = (ListView) findViewById(R.id.lst);

		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		String query = "SELECT count( " + onecol + " ) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total  " + cnt.toString());
		}

		String[] firstcolumn = new String[cnt];
		String[] secondcolumn = new String[cnt];
		String[] thirdcolumn = new String[cnt];

		try {
			c = sampleDB.rawQuery("SELECT " + onecol + "," + twocol +","+threecol
					+ "  FROM " + tableName + " order by " + onecol + "  asc",
					null);

			if (c != null) {
				if (c.moveToFirst()) {
					for (Integer i = 0; i < cnt; i++) {

						firstcolumn[i] = c.getString(c.getColumnIndex(onecol));
						secondcolumn[i] = c
								.getString(c.getColumnIndex(twocol));
						thirdcolumn[i] = c
								.getString(c.getColumnIndex(threecol));
						c.moveToNext();
					}
				}
			}

			CustomListAdapterthree adapterlistchk = new CustomListAdapterthree(
					entrylatecharges.this, secondcolumn, firstcolumn,thirdcolumn);
			lst.setAdapter(adapterlistchk);

			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}

			});
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
	}

	/**
	 * Returns the two-digit day of the month from the device clock, for example "07".
	 */
	public String gettodayday() {
		final Calendar caa = Calendar.getInstance();
		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("dd");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}

	/**
	 * Returns the short month name in the default locale, for example "Jan" in English.
	 */
	public String gettodaymonth() {
		final Calendar caa = Calendar.getInstance();
		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("MMM");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}
}
