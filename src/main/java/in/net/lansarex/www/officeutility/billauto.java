/*
 * Lets the user pick a member number and tick which charges apply to that member, storing the
 * choice in the asigncharges table. onCreate first calls displayListView, whose getdatalist opens
 * sampleDB and turns every charges row into a chargelist shown with a checkbox. getiddata then
 * reuses that open sampleDB to fill the spinner with a placeholder and every member SN, so the two
 * calls must stay in that order. Picking a member shows its name, wing and acco and lists its
 * assigned charges in lst2. The save button deletes all of that member's asigncharges rows and
 * inserts one row per ticked charge.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class billauto extends Activity {

	TextView txtwelcome;
	TextView txtname;
	TextView txtinfo;

	Spinner spmemberno;
	Integer SN = 0;
	String DATEX = "-";
	Integer BILLSERIALNUMBER = 0;
	Integer BILLMONTH = 0;
	Integer BILLYEAR = 0;
	Integer MEMBERNUMBER = 0;
	String MEMBERNAME = "-";
	String WING = "-";
	String FLATNUMBER = "-";
	String FEETYPE = "-";
	Double FEEAMOUNT = 0.0;
	Double DUEAMOUNT = 0.0;
	Double LATEFEE = 0.0;
	String LASTDATE = "-";
	String REMARK = "-";

	/**
	 * Built once in displayListView; the save handler reads ticks through this adapter's own list.
	 */
	MyCustomAdapter dataAdapter = null;

	Integer cnt;

	String tableName = "charges";
	String dbName = zcommon.commondatabase;

	SQLiteDatabase sampleDB = null;

	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	/**
	 * These start with length 4, but getdatalist replaces them with arrays sized to the row count.
	 */
	String[] firstcolumn = new String[4];
	String[] secondcolumn = new String[4];
	String[] thirdcolumn = new String[4];

	ListView lst2;
	Dialog dialog;
	Button btnsavedata;

	/**
	 * Hold the first four columns of the member last loaded by getdetailsaspercursor.
	 */
	Integer COL_SN = 0;
	String COL_NAME = "Name";
	String COL_WING = "wing";
	String COL_ACCO = "acco";

	/**
	 * Filled by getdatalist before the adapter is made. The adapter copies the references, so
	 * setSelected on an item is seen through both lists, but items added later reach only this
	 * one.
	 */
	ArrayList<chargelist> chargelistList = new ArrayList<chargelist>();

	ArrayList<String> results = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billauto);

		txtname = (TextView) findViewById(R.id.txtname);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);

		txtinfo = (TextView) findViewById(R.id.txtinfo);

		ListView lstres = (ListView) findViewById(R.id.lst2);

		displayListView();

		checkButtonClick();

		getiddata();

		spmemberno = (Spinner) findViewById(R.id.spmemberno);

		if (spmemberno.getSelectedItem().toString() != "Select Reg No Of Member") {
			getiddataofmember(spmemberno.getSelectedItem().toString());
		}

	}

	/**
	 * getdatalist must finish before the adapter is built, because the adapter copies
	 * chargelistList in its constructor and later rows would not appear.
	 */
	private void displayListView() {

		getdatalist("VALUEofCHARGES", "TYPEOFCHARGES");

		dataAdapter = new MyCustomAdapter(this, R.layout.chargelist_info,
				chargelistList);
		ListView listView = (ListView) findViewById(R.id.lst);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				chargelist chargelist = (chargelist) parent
						.getItemAtPosition(position);

			}
		});

	}

	private void displayListViewofmember() {

		getdatalistofmember("SN", "TYPEOFCHARGES");

	}

	/**
	 * A click replaces the member's assignments: it deletes them all first and then inserts each
	 * ticked charge, so any charge left unticked ends up removed. Each delete and each insert
	 * reloads lst2.
	 */
	private void checkButtonClick() {

		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				deletedata(spmemberno.getSelectedItem().toString());

				StringBuffer responseText = new StringBuffer();

				ArrayList<chargelist> chargelistList = dataAdapter.chargelistList;
				for (int i = 0; i < chargelistList.size(); i++) {
					chargelist chargelist = chargelistList.get(i);
					if (chargelist.isSelected()) {

						if (spmemberno.getSelectedItem().toString() != "Select Reg No Of Member") {
							adddata(spmemberno.getSelectedItem().toString(),
									chargelist.getName());

						}

					}

				}

			}
		});

	}

	/**
	 * Counts with count(onecol), which skips nulls, then sizes both arrays to that count and reads
	 * exactly that many rows in ascending onecol order. With three charges the title becomes
	 * "Total  3" and three unticked chargelist items are appended. It also leaves sampleDB open
	 * for later methods.
	 */
	public void getdatalist(String onecol, String twocol) {

		Integer i;
		Integer cnt = 0;
		sampleDB = openOrCreateDatabase(dbName,
				android.content.Context.MODE_PRIVATE, null);

		String query = "SELECT count( " + onecol + " ) FROM charges";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();

			cnt = c.getInt(0);

			setTitle("Total  " + cnt.toString());

		}

		firstcolumn = new String[cnt];
		secondcolumn = new String[cnt];

		try {
			c = sampleDB.rawQuery("SELECT " + onecol + "," + twocol + "  FROM "
					+ tableName + " order by " + onecol + "  asc", null);

			if (c != null && c.moveToFirst()) {
				for (i = 0; i < cnt; i++) {
					firstcolumn[i] = c.getString(c.getColumnIndex(onecol));
					secondcolumn[i] = c.getString(c.getColumnIndex(twocol));

					chargelist chargelist = new chargelist(firstcolumn[i],
							secondcolumn[i], false);
					chargelistList.add(chargelist);

					// Advancing after each read pairs index i with the i-th row of the ordered
					// result.
					c.moveToNext();
				}

			}

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Follows the same steps as getdatalist but over asigncharges, appending to the same
	 * chargelistList.
	 */
	public void getdatalistofmember(String onecol, String twocol) {

		Integer i;
		Integer cnt = 0;
		sampleDB = openOrCreateDatabase(dbName,
				android.content.Context.MODE_PRIVATE, null);

		String query = "SELECT count( " + onecol + " ) FROM asigncharges";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();

			cnt = c.getInt(0);

			setTitle("Total  " + cnt.toString());

		}

		firstcolumn = new String[cnt];
		secondcolumn = new String[cnt];

		try {
			c = sampleDB.rawQuery("SELECT " + onecol + "," + twocol + "  FROM "
					+ "asigncharges" + " order by " + onecol + "  asc", null);

			if (c != null && c.moveToFirst()) {
				for (i = 0; i < cnt; i++) {
					firstcolumn[i] = c.getString(c.getColumnIndex(onecol));
					secondcolumn[i] = c.getString(c.getColumnIndex(twocol));

					chargelist chargelist = new chargelist(firstcolumn[i],
							secondcolumn[i], false);
					chargelistList.add(chargelist);

					c.moveToNext();
				}

			}

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Does not open the database itself and depends on the sampleDB set by getdatalist. Index 0 of
	 * the spinner is always the placeholder, followed by each member SN as text.
	 */
	public void getiddata() {

		results.clear();
		spmemberno = (Spinner) findViewById(R.id.spmemberno);
		results.clear();

		results.add("Select Reg No Of Member");

		try {
			String query = "SELECT SN FROM member";
			Cursor c = sampleDB.rawQuery(query, null);

			if (c != null && c.moveToFirst()) {
				do {
					String firstName = c.getString(c.getColumnIndex("SN"));
					results.add(firstName);

				} while (c.moveToNext());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, results);

			spmemberno.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

		// Choosing any entry other than the placeholder loads that member's details, which in turn
		// refreshes lst2.
		spmemberno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String position = String.valueOf(spmemberno.getSelectedItem());

				if (position != "Select Reg No Of Member") {
					getdetailsaspercursor(position);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	ArrayList<String> resultsofassign = new ArrayList<String>();

	/**
	 * membernum is joined into the SQL unquoted, so it must be a numeric SN such as "5". Each call
	 * rebuilds resultsofassign and gives lst2 a new adapter over it.
	 */
	public void getiddataofmember(String membernum) {

		resultsofassign.clear();

		try {

			sampleDB = openOrCreateDatabase(dbName,
					android.content.Context.MODE_PRIVATE, null);

			String query = "SELECT CHARGES FROM asigncharges where SN = "
					+ membernum;
			Cursor c = sampleDB.rawQuery(query, null);

			if (c != null && c.moveToFirst()) {
				do {
					String firstName = c.getString(c.getColumnIndex("CHARGES"));
					if (c.getCount() > 0) {
						resultsofassign.add(firstName);
					}

				} while (c.moveToNext());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, resultsofassign);

			ListView lst2 = (ListView) findViewById(R.id.lst2);
			lst2.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Removes every asigncharges row for the member and reloads lst2. The "Data Saved" toast
	 * appears here, before adddata inserts the ticked charges. An SQLiteException only writes
	 * "Already Exist" into txtinfo.
	 */
	public void deletedata(String memberno) {

		if (spmemberno.getSelectedItem().toString() != "Select Reg No Of Member") {

			try {

				sampleDB.execSQL("delete from asigncharges where SN = "
						+ memberno);
				getiddataofmember(spmemberno.getSelectedItem().toString());

				Toast.makeText(getApplicationContext(), "Data Saved",
						Toast.LENGTH_LONG).show();
			} catch (SQLiteException se) {
				txtinfo.setText("Already Exist");
			}

		}

	};

	/**
	 * Reads columns by their position in the select list: 0 is SN, 1 Name, 2 wing and 3 acco. For
	 * Name "N", wing "A" and acco "101", txtname shows "N" and then ": A : 101" on the next line.
	 * With no matching row, getCount is 0 and nothing changes.
	 */
	public void getdetailsaspercursor(String idx) {

		try {

			sampleDB = openOrCreateDatabase(dbName,
					android.content.Context.MODE_PRIVATE, null);

			String query = "SELECT SN"
					+ ",  Name,wing"
					+ ", acco "
					+ ",  ADDRESS,EMAIL"
					+ ", PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel "
					+ "  FROM member " + "  where SN = " + idx;

			Cursor c = sampleDB.rawQuery(query, null);

			c.moveToFirst();

			if (c.getCount() > 0) {

				COL_SN = c.getInt(0);
				COL_NAME = c.getString(1);
				COL_WING = c.getString(2);
				COL_ACCO = c.getString(3);

				txtname.setText(COL_NAME + " \n: " + COL_WING + " : "
						+ COL_ACCO);

				spmemberno = (Spinner) findViewById(R.id.spmemberno);

				if (spmemberno.getSelectedItem().toString() != "Select Reg No Of Member") {
					getiddataofmember(spmemberno.getSelectedItem().toString());
				}

			}

		} catch (SQLiteException se) {

			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Values go into the table's columns in declared order, so member "5" gives "INSERT INTO
	 * asigncharges Values (5, ?, 0);". Because the SQLiteException is caught here, it only writes
	 * "Already Exist" to txtinfo and the save loop goes on with the next charge.
	 */
	public void adddata(String memberno, String charges) {

		if (spmemberno.getSelectedItem().toString() != "Select Reg No Of Member") {

			// the charge name is bound as a parameter
			String insertstring = memberno + ", ?, " + "0";

			try {

				sampleDB.execSQL("INSERT INTO asigncharges Values ("
						+ insertstring + ");", new Object[] { charges });

				getiddataofmember(spmemberno.getSelectedItem().toString());

			} catch (SQLiteException se) {
				txtinfo.setText("Already Exist");
			}

		}

	};

	/**
	 * Shows each chargelist as a code label in parentheses and a checkbox titled with its name,
	 * recycling row views through ViewHolder.
	 */
	private class MyCustomAdapter extends ArrayAdapter<chargelist> {

		private ArrayList<chargelist> chargelistList;

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<chargelist> countryList) {
			super(context, textViewResourceId, countryList);
			this.chargelistList = new ArrayList<chargelist>();
			this.chargelistList.addAll(countryList);
		}

		private class ViewHolder {
			TextView code;
			CheckBox name;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.chargelist_info, null);

				holder = new ViewHolder();
				holder.code = (TextView) convertView.findViewById(R.id.code);
				holder.name = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				convertView.setTag(holder);

				// Attached once per inflated view; it reads the item from the checkbox tag, so it
				// always updates whichever chargelist the recycled view shows now.
				holder.name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						CheckBox cb = (CheckBox) v;
						chargelist chargelist = (chargelist) cb.getTag();

						chargelist.setSelected(cb.isChecked());

					}
				});

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			chargelist chargelist = chargelistList.get(position);

			holder.code.setText(" (" + chargelist.getCode() + ")");
			holder.name.setText(chargelist.getName());
			// Recycled views keep the previous row's tick, so the state is reset from the item;
			// setChecked does not fire the OnClickListener, so the item is left unchanged.
			holder.name.setChecked(chargelist.isSelected());
			// Retagging on every bind keeps the click listener pointed at this position's item.
			holder.name.setTag(chargelist);

			return convertView;
		}

	}

}
