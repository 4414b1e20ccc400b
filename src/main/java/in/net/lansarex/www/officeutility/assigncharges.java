/*
 * Lets the user tick charge types read from the charges table and assign them as rows of (member
 * SN, charge, 0) in asigncharges, either to the member picked in the spinner or to every member at
 * once, while the second list shows the picked member's assigned charges. onCreate must run
 * displayListView before getiddata, because getdatalist opens sampleDB and getiddata queries
 * through it without opening it. The spinner's first entry is the prompt text, so the per-member
 * steps compare the selection with that text before using it. Tick state lives on the chargelist
 * objects the adapter holds, and both save buttons read it back from there.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class assigncharges extends Activity {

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

	Dialog dialogyesno;
	Dialog dialogok;
	MyCustomAdapter dataAdapter = null;
	String tableName = "charges";
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	/**
	 * Replaced by getdatalist with arrays sized to the row count of the table it reads.
	 */
	String[] firstcolumn = new String[4];
	String[] secondcolumn = new String[4];
	String[] thirdcolumn = new String[4];
	Integer COL_SN = 0;
	String COL_NAME = "Name";
	String COL_WING = "wing";
	String COL_ACCO = "acco";
	Spinner spmemberno;
	/**
	 * Charge rows read by getdatalist; the adapter copies this list's contents when it is built,
	 * so rows appended later do not reach the list view.
	 */
	ArrayList<chargelist> chargelistList = new ArrayList<chargelist>();
	/**
	 * Spinner entries: the prompt text at index 0, then every member SN; adddallmemberdata also
	 * walks it to reach all members.
	 */
	ArrayList<String> results = new ArrayList<String>();
	/**
	 * Charges assigned to the selected member, rebuilt on every call to getiddataofmember.
	 */
	ArrayList<String> resultsofassign = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assigncharges);

		txtname = (TextView) findViewById(R.id.txtname);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);
		txtinfo = (TextView) findViewById(R.id.txtinfo);

		ListView lv = (ListView) findViewById(R.id.lst);
		ListView lv2 = (ListView) findViewById(R.id.lst2);

		Button btnall = (Button) findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(assigncharges.this, allassign.class);
				startActivity(intObj);
			}
		});

		Button btnhelp = (Button) findViewById(R.id.btnhelp);
		btnhelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intObj = new Intent(assigncharges.this,
						helpautobilling.class);
				startActivity(intObj);
			}
		});

		// Must come first: it opens sampleDB, which getiddata and the save handlers use.
		displayListView();

		checkButtonClick();

		// Fills the spinner and installs its selection listener, which loads the member's details
		// and assigned charges.
		getiddata();

		spmemberno = (Spinner) findViewById(R.id.spmemberno);

		// Loads assigned charges for the spinner's current selection when it is a member rather
		// than the prompt.
		if ((spmemberno.getSelectedItem().toString() != "Select Reg No Of Member")) {
			getiddataofmember(spmemberno.getSelectedItem().toString());
		}

		Button btnsavealldata = (Button) findViewById(R.id.btnsavealldata);
		btnsavealldata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
				txtinfo.setText("");

				dialogyesno = new Dialog(assigncharges.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Assign ?");
				dialogyesno.show();

				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();

						// The whole asigncharges table is emptied before inserting, so afterwards
						// it holds only the charges ticked now, for every member.
						deletealldata();

						// assign every selected charge to all members
						ArrayList<chargelist> chargelistList = dataAdapter.chargelistList;
						for (int i = 0; i < chargelistList.size(); i++) {
							chargelist chargelist = chargelistList.get(i);
							if (chargelist.isSelected() == true) {
								// Inserts one row per member for this charge; the toast follows
								// each ticked charge, so three ticked charges show the message
								// three times.
								adddallmemberdata(chargelist.getName());
								Toast.makeText(getApplicationContext(),
										"All Members assigned",
										Toast.LENGTH_LONG).show();
							}
						}

						Intent intObj = new Intent(assigncharges.this,
								allassign.class);
						startActivity(intObj);
					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});

			}
		});

		Button btndel = (Button) findViewById(R.id.btndel);
		btndel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
				txtinfo.setText("");

				dialogyesno = new Dialog(assigncharges.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();

				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();

						// Removes every assignment for every member, not just the one in the
						// spinner.
						deletealldata();
					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});

			}
		});

	}

	/**
	 * Loads the charges table into chargelistList with every row unticked, then shows it through
	 * MyCustomAdapter in the first list.
	 */
	private void displayListView() {

		String colname1 = "VALUEofCHARGES";
		String colname2 = "TYPEOFCHARGES";
		getdatalist(colname1, colname2);

		// create an ArrayAdapter from the charge list
		dataAdapter = new MyCustomAdapter(this, R.layout.chargelist_info,
				chargelistList);
		ListView listView = (ListView) findViewById(R.id.lst);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chargelist chargelist = (chargelist) parent
						.getItemAtPosition(position);
			}
		});

	}

	/**
	 * Reads asigncharges into chargelistList through getdatalistofmember; nothing is rebound, so
	 * the visible list keeps the adapter's own copy.
	 */
	private void displayListViewofmember() {

		String colname1 = "SN";
		String colname2 = "TYPEOFCHARGES";

		getdatalistofmember(colname1, colname2);

	}
	/**
	 * Shows each charge as a code label plus a check box; ticking writes straight into the
	 * chargelist object, which is where both save handlers look.
	 */
	private class MyCustomAdapter extends ArrayAdapter<chargelist> {

		/**
		 * Its own list, filled from the constructor argument; the save handlers read this field to
		 * find ticked charges.
		 */
		private ArrayList<chargelist> chargelistList = new ArrayList<chargelist>();

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<chargelist> chargelistList) {
			super(context, textViewResourceId, chargelistList);
			this.chargelistList.addAll(chargelistList);
		}

		private class ViewHolder {
			TextView code;
			CheckBox name;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			Log.v("ConvertView", String.valueOf(position));

			// A row view is inflated only when there is none to reuse; the holder caches its two
			// child views in the view's tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.chargelist_info, null);

				holder = new ViewHolder();
				holder.code = (TextView) convertView.findViewById(R.id.code);
				holder.name = (CheckBox) convertView
						.findViewById(R.id.checkBox1);

				convertView.setTag(holder);

				// Set once per inflated view; it finds the current item through the check box's
				// tag, which getView resets on every bind, so a reused view updates the right
				// chargelist.
				holder.name.setOnClickListener(new View.OnClickListener() {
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
			// Restores the tick from the model, since a recycled view may still carry the previous
			// row's check state.
			holder.name.setChecked(chargelist.isSelected());
			holder.name.setTag(chargelist);

			return convertView;

		}

	}
	/**
	 * Wires the single-member save: the member's existing rows are deleted first and each ticked
	 * charge is then inserted, so the stored set matches the ticks.
	 */
	private void checkButtonClick() {

		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// deletedata also shows the Data Saved toast and refreshes the second list before
				// any insert happens.
				deletedata(spmemberno.getSelectedItem().toString());

				StringBuffer responseText = new StringBuffer();

				ArrayList<chargelist> chargelistList = dataAdapter.chargelistList;

				for (int i = 0; i < chargelistList.size(); i++) {
					chargelist chargelist = chargelistList.get(i);
					if (chargelist.isSelected() == true) {

						if ((spmemberno.getSelectedItem().toString() != "Select Reg No Of Member")) {
							adddata(spmemberno.getSelectedItem().toString(),
									chargelist.getName());
						}
					}
				}
			}
		});

	}

	/**
	 * Counts the rows, sizes the arrays to that count, then reads that many rows ordered by
	 * twocol; each becomes an unticked chargelist appended to chargelistList. With a count of 0
	 * the arrays are empty and the loop does not run.
	 */
	public void getdatalist(String onecol, String twocol) {

		Integer cnt = 0;
		sampleDB = this.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		String query = "SELECT count( " + onecol + " ) FROM " + tableName;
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
					+ tableName + " order by " + twocol + "  asc", null);

			if (c != null) {
				if (c.moveToFirst()) {
					// Bounded by the earlier count rather than the cursor, so each index takes one
					// row in sort order.
					for (Integer index = 0; index < cnt; index++) {

						firstcolumn[index] = c.getString(c
								.getColumnIndex(onecol));
						secondcolumn[index] = c.getString(c
								.getColumnIndex(twocol));
						chargelist chargelist = new chargelist(
								firstcolumn[index], secondcolumn[index], false);
						chargelistList.add(chargelist);
						c.moveToNext();
					}
				}
			}

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Same read as getdatalist but over asigncharges, also appending to chargelistList and
	 * overwriting firstcolumn and secondcolumn.
	 */
	public void getdatalistofmember(String onecol, String twocol) {

		Integer cnt = 0;
		sampleDB = this.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		String query = "SELECT count( " + onecol + " ) FROM " + "asigncharges";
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
					+ "asigncharges" + " order by " + twocol + "  asc", null);

			if (c != null) {
				if (c.moveToFirst()) {
					for (Integer index = 0; index < cnt; index++) {

						firstcolumn[index] = c.getString(c
								.getColumnIndex(onecol));
						secondcolumn[index] = c.getString(c
								.getColumnIndex(twocol));
						chargelist chargelist = new chargelist(
								firstcolumn[index], secondcolumn[index], false);
						chargelistList.add(chargelist);
						c.moveToNext();
					}
				}
			}

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Builds the spinner list from member SNs in ascending order behind the prompt entry, using
	 * the sampleDB opened earlier by getdatalist.
	 */
	public void getiddata() {

		results.clear();

		spmemberno = (Spinner) findViewById(R.id.spmemberno);

		results.clear();
		results.add("Select Reg No Of Member");

		try {
			
			Cursor c = sampleDB.rawQuery("SELECT SN FROM member order by sn asc",
					null);

			if (c != null) {
				if (c.moveToFirst()) {
					do {

						String firstName = c.getString(c
								.getColumnIndex("SN"));

						results.add(firstName);
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, results);
			spmemberno.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		// Any selection other than the prompt shows that member's name, wing and acco and reloads
		// their assigned charges.
		spmemberno
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						String text = String.valueOf(spmemberno
								.getSelectedItem());
						if ((text != "Select Reg No Of Member")) {
							getdetailsaspercursor(text);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	/**
	 * Lists the charges of every row in asigncharges, for all members together, in the second
	 * list.
	 */
	public void getiddataofmemberall() {

		resultsofassign.clear();

		try {
			sampleDB = this.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
					null);

			Cursor c = sampleDB.rawQuery("SELECT CHARGES FROM asigncharges order by CHARGES asc",
					null);

			if (c != null) {
				if (c.moveToFirst()) {
					do {

						String firstName = c.getString(c
								.getColumnIndex("CHARGES"));

						if (c.getCount() > 0) {
							resultsofassign.add(firstName);
						}
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, resultsofassign);

			ListView lst2;
			lst2 = (ListView) findViewById(R.id.lst2);
			lst2.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Clears resultsofassign, reads the member's charges sorted by name and binds a fresh adapter
	 * on lst2; the database is reopened only if it is missing or closed.
	 */
	public void getiddataofmember(String membernum) {

		resultsofassign.clear();

		try {
			if (sampleDB == null || !sampleDB.isOpen()) {
				sampleDB = this.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
						null);
			}

			// membernum goes into the SQL text as it is: SN 12 gives where SN = 12 order by
			// CHARGES asc.
			Cursor c = sampleDB.rawQuery("SELECT CHARGES FROM asigncharges where SN = "
					+ membernum + " order by  CHARGES asc", null);

			if (c != null) {
				if (c.moveToFirst()) {
					do {

						String firstName = c.getString(c
								.getColumnIndex("CHARGES"));

						if (c.getCount() > 0) {
							resultsofassign.add(firstName);
						}
					} while (c.moveToNext());
				}
				c.close();
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_list_item_1, resultsofassign);

			ListView lst2;
			lst2 = (ListView) findViewById(R.id.lst2);
			lst2.setAdapter(adapter);

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	/**
	 * Removes the selected member's assignments, then reloads lst2 and shows Data Saved; nothing
	 * happens while the prompt is selected, and any SQLite error shows Already Exist.
	 */
	public void deletedata(String idx) {
		
		if ((spmemberno.getSelectedItem().toString() != "Select Reg No Of Member")) {

			String sql = "delete from asigncharges where SN = " + idx;
			try {
				sampleDB.execSQL(sql);
				getiddataofmember(spmemberno.getSelectedItem().toString());
				Toast.makeText(getApplicationContext(), "Data Saved",
						Toast.LENGTH_LONG).show();

			} catch (SQLiteException se) {
				txtinfo.setText("Already Exist");
			}

		}
	}

	/**
	 * Empties asigncharges for all members; any SQLite error is dropped without a message.
	 */
	public void deletealldata() {

		String sql = "delete from asigncharges";
		try {
			sampleDB.execSQL(sql);

		} catch (SQLiteException se) {
			// errors are ignored
		}
	}

	/**
	 * Reads the member row whose SN is idx and takes the first four columns by position: SN, Name,
	 * wing, acco. For Name A, wing B and acco 12 the label reads A, a new line, then : B : 12. It
	 * then reloads that member's charges; with no matching row the label stays as it was.
	 */
	public void getdetailsaspercursor(String idx) {

		try {
			sampleDB = this.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
					null);
			Cursor c = sampleDB.rawQuery(
					"SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,"
							+ "doj,dol,nomname,nomadd  " + ",nomrel  FROM member   where SN = "+idx+" order by sn asc",
					null);

			c.moveToFirst();
			if (c.getCount() > 0) {
				COL_SN = c.getInt(0);
				COL_NAME = c.getString(1);

				COL_WING = c.getString(2);
				COL_ACCO = c.getString(3);

				txtname.setText(COL_NAME + " \n: " + COL_WING + " : " + COL_ACCO);

				spmemberno = (Spinner) findViewById(R.id.spmemberno);
				if ((spmemberno.getSelectedItem().toString() != "Select Reg No Of Member")) {
					getiddataofmember(spmemberno.getSelectedItem().toString());
				}
			}

		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Inserts the row (memberno, charges, 0), binding charges as a parameter while memberno and 0
	 * go into the text, then reloads lst2; any SQLite error reports Already Exist.
	 */
	public void adddata(String memberno, String charges) {

		if ((spmemberno.getSelectedItem().toString() != "Select Reg No Of Member")) {

			String COL_VALUE = "0";

			String insertstring = memberno + ", ?, "
					+ COL_VALUE;
			try {

				sampleDB.execSQL("INSERT INTO asigncharges Values ("
						+ insertstring + ");", new Object[] { charges });
				getiddataofmember(spmemberno.getSelectedItem().toString());

			} catch (SQLiteException se) {
				txtinfo.setText("Already Exist");
			}

		}
	}
	
	/**
	 * Inserts charges for each entry of results except the prompt, so a prompt plus 3 SNs gives 3
	 * rows; lst2 is reloaded for the spinner's member after every insert, and a failed insert only
	 * sets the message before moving on.
	 */
	public void adddallmemberdata(String charges) {

		for (int i=0;i<results.size(); i++)
			if (results.get(i) != "Select Reg No Of Member") 
			{

			String COL_VALUE = "0";

			String insertstring = results.get(i) + ", ?, "
					+ COL_VALUE;
			try {

				sampleDB.execSQL("INSERT INTO asigncharges Values ("
						+ insertstring + ");", new Object[] { charges });
				getiddataofmember(spmemberno.getSelectedItem().toString());

			} catch (SQLiteException se) {
				txtinfo.setText("Already Exist");
			}

		}
	}

}
