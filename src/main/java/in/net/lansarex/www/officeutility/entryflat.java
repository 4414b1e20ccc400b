/*
 * Edits rows of the flatdetail table in the shared database. On creation it puts the row count in
 * the title and fills the SN spinner, and picking an SN loads that row into the text fields. Save
 * inserts the fields as a new row numbered highest SN + 1, unless the same wing and flat number
 * already exist. Update and Delete first ask for confirmation, then act on the selected SN and
 * refresh the count and the spinner. sampleDB is opened by getcount, getlastid,
 * getdetailsaspercursor and deletedata, and the other database methods reuse it, so one of those
 * must run first.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class entryflat extends Activity {

	Spinner spsn;
	TextView txtinfo;

	EditText txtwing;
	EditText txtflat;
	EditText txtsbuilt;
	EditText txtbuilt;
	EditText txtcarpet;
	EditText txtbedroom;
	EditText txtbathroom;
	EditText txtsinking;
	EditText txtremark;

	/**
	 * Hold the values of the row being loaded or saved; each text field starts as "-" until a row
	 * is read or entered.
	 */
	Integer SN = 0;
	String WING = "-";
	String FLATNUMBER = "-";
	String SBAREA = "-";
	String BAREA = "-";
	String CAREA = "-";
	String BEDROOM = "-";
	String BATHROOM = "-";
	String SINKINGFUND = "-";
	String REMARK = "-";

	String STRREM1 = "-";
	String STRREM2 = "-";
	String STRREM3 = "-";
	String STRREM4 = "-";

	Integer INTREM1 = 0;
	Integer INTREM2 = 0;
	Integer INTREM3 = 0;
	Integer INTREM4 = 0;

	String DATEREM1 = "-";
	String DATEREM2 = "-";

	String tableName = "flatdetail";
	String dbName = zcommon.commondatabase;
	
	/**
	 * Shared database handle, reassigned by each method that calls openOrCreateDatabase; adddata,
	 * updatedata, getiddata and getduplicate use whatever handle was opened last.
	 */
	SQLiteDatabase sampleDB = null;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	String query;

	Button btnsavedata;
	Button btnupdate;
	Button btndelete;
	Button btnall;
	TextView txtwelcome;


	Dialog dialog;
	Dialog dialogyesno;
	Dialog dialogok;


	/**
	 * Backs the SN spinner: position 0 holds the placeholder "Select SN" and the SNs follow in
	 * ascending order.
	 */
	ArrayList<String> results = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entryflat);

		spsn = (Spinner) findViewById(R.id.spsn);
		txtinfo = (TextView) findViewById(R.id.txtinfo);

		txtwing = (EditText) findViewById(R.id.txtwing);
		txtflat = (EditText) findViewById(R.id.txtflat);
		txtsbuilt = (EditText) findViewById(R.id.txtsbuilt);
		txtbuilt = (EditText) findViewById(R.id.txtbuilt);
		txtcarpet = (EditText) findViewById(R.id.txtcarpet);
		txtbedroom = (EditText) findViewById(R.id.txtbedroom);
		txtbathroom = (EditText) findViewById(R.id.txtbathroom);
		txtsinking = (EditText) findViewById(R.id.txtsinking);
		txtremark = (EditText) findViewById(R.id.txtremark);

		btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnupdate = (Button) findViewById(R.id.btnupdate);
		btndelete = (Button) findViewById(R.id.btndelete);
		btnall = (Button) findViewById(R.id.btnall);

		txtwelcome = (TextView) findViewById(R.id.txtwelcome);

		txtinfo = (TextView) findViewById(R.id.txtinfo);

		// showing record count and filling the SN spinner
		try {
			// getcount must come before getiddata because getiddata queries sampleDB without
			// opening it.
			getcount();
			getiddata();
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		// saving new data
		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// inserting data
				adddata();
				// Rebuilds the spinner so a newly inserted SN can be selected at once.
				getiddata();
			}
		});

		
		
		// All in List
		Button btnall = (Button) findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intObj = new Intent(entryflat.this,
						allflat.class);
				startActivity(intObj);
			}
		});

		// Updating data
		Button btnupdate = (Button) findViewById(R.id.btnupdate);
		btnupdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TextView) findViewById(R.id.txtinfo)).setText("");

				// A new confirmation dialog is built on each press and stored in the shared field,
				// so the yes and no handlers dismiss the dialog just shown.
				dialogyesno = new Dialog(entryflat.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Update ?");
				dialogyesno.show();

				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialogyesno.dismiss();

						if (spsn.getSelectedItem().toString() != "Select SN") {
							updatedata(spsn.getSelectedItem().toString());
						} else {
							// When no SN is chosen, an information dialog is shown instead of
							// running the update.
							dialogok = new Dialog(entryflat.this);
							dialogok.setContentView(R.layout.dialogok);
							dialogok.setTitle("Information");
							TextView txt = (TextView) dialogok.findViewById(R.id.txt);
							txt.setText("Please Select SN");
							dialogok.show();

							Button btnok = (Button) dialogok.findViewById(R.id.btnok);
							btnok.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialogok.dismiss();
								}
							});
						}

					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), "Cancelled by User",
								Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});
			}
		});

		// Deleting data
		Button btndelete = (Button) findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txtinfo.setText("");
				dialogyesno = new Dialog(entryflat.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();

				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialogyesno.dismiss();
						// Passes the selected spinner text to deletedata as the SN to delete.
						deletedata(spsn.getSelectedItem().toString());
					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), "Cancelled by User",
								Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});

			}
		});

	}

	// for getting total record in database
	public void getcount() {
		// Opens the database read-write, counts non-null SN values and shows the result in the
		// title, for example "Total Data   3" for three rows.
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		query = "SELECT count(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			Integer i = c.getInt(0);
			c.close();
			setTitle("Total Data   " + i.toString());
		}
	}

	// Getting the next SN to be inserted (highest SN + 1)
	public Integer getlastid() {
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE,
				null);
		Integer i = 1;
		// The next SN is one more than the current maximum, for example 8 when the highest SN is
		// 7; the handle opened here is the one adddata then uses for its insert.
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = Integer.valueOf(c.getInt(0)) + 1;
		}
		c.close();
		return i;
	}

	// for getting data as per idx in textboxes
	public void getdetailsaspercursor(String idx) {
		try {
			sampleDB = openOrCreateDatabase(zcommon.commondatabase,
					SQLiteDatabase.OPEN_READWRITE, null);
			Cursor c = sampleDB
					.rawQuery(
							"SELECT SN, WING ,  FLATNUMBER ,  SBAREA ,  BAREA ,   CAREA ,  BEDROOM ,  BATHROOM ,  SINKINGFUND , REMARK   "
							+ " FROM "+tableName+"   where SN = " + idx, null);
			// Reads the first matching row; idx comes from the spinner, which lists only SNs that
			// exist in the table.
			c.moveToFirst();
			SN = c.getInt(0);
			WING = c.getString(1);
			FLATNUMBER = c.getString(2);
			SBAREA = c.getString(3);
			BAREA = c.getString(4);
			CAREA = c.getString(5);
			BEDROOM = c.getString(6);
			BATHROOM = c.getString(7);
			SINKINGFUND = c.getString(8);
			REMARK = c.getString(9);

			// Copies the stored values back into the matching text fields so the user can edit
			// them and then press Update.
			txtwing.setText(WING);
			txtflat.setText(FLATNUMBER);
			txtsbuilt.setText(SBAREA);
			txtbuilt.setText(BAREA);
			txtcarpet.setText(CAREA);
			txtbedroom.setText(BEDROOM);
			txtbathroom.setText(BATHROOM);
			txtsinking.setText(SINKINGFUND);
			txtremark.setText(REMARK);

			c.close();

		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	// adding
	public void adddata() {

		// next SN
		SN = getlastid();

		// Wing, flat number and remark are upper-cased, so the duplicate check and the stored
		// values share one case; "a" and "A" count as the same wing.
		WING = txtwing.getText().toString().toUpperCase();
		FLATNUMBER = txtflat.getText().toString().toUpperCase();
		SBAREA = txtsbuilt.getText().toString();
		BAREA = txtbuilt.getText().toString();
		CAREA = txtcarpet.getText().toString();
		BEDROOM = txtbedroom.getText().toString();
		BATHROOM = txtbathroom.getText().toString();
		SINKINGFUND = txtsinking.getText().toString();
		REMARK = txtremark.getText().toString().toUpperCase();
		
		//FILL BLANK FIELDS
		if (WING.equalsIgnoreCase(""))
			WING = "-";
		// Blank wing, flat number and remark become "-", and blank built-up area, bedroom,
		// bathroom and sinking-fund values become "0"; carpet area is stored as entered.
		if (FLATNUMBER.equalsIgnoreCase(""))
			FLATNUMBER = "-";
		if (SBAREA.equalsIgnoreCase(""))
			SBAREA = "0";
		if (BAREA.equalsIgnoreCase(""))
			BAREA = "0";
		if (BEDROOM.equalsIgnoreCase(""))
			BEDROOM = "0";
		if (BATHROOM.equalsIgnoreCase(""))
			BATHROOM = "0";		
		
		if (SINKINGFUND.equalsIgnoreCase(""))
			SINKINGFUND = "0";
		if (REMARK.equalsIgnoreCase(""))
			REMARK = "-";
		

		// The INSERT names no columns, so this array must follow the table's column order: SN,
		// WING, FLATNUMBER, SBAREA, BAREA, CAREA, BEDROOM, BATHROOM, SINKINGFUND, REMARK.
		Object[] insertvalues = new Object[] { SN, WING, FLATNUMBER,
				SBAREA, BAREA, CAREA,
				BEDROOM, BATHROOM, SINKINGFUND,
				REMARK };

		// Inserts only when no row already has this wing and flat number; for example, a second
		// "A"/"101" only shows the "already exist" toast.
		if (!getduplicate(WING,FLATNUMBER)){
			sampleDB.execSQL("INSERT INTO " + tableName + " Values ("
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
			Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(getApplicationContext(), "Wing and Property No already exist", Toast.LENGTH_LONG)
					.show();
		}
	}

	// Updating
	public void updatedata(String idx) {
		// SN is not part of the SET clause; the row is chosen by idx. Unlike adddata, blank fields
		// are saved as empty strings.
		SN = 0;
		WING = txtwing.getText().toString().toUpperCase();
		FLATNUMBER = txtflat.getText().toString().toUpperCase();
		SBAREA = txtsbuilt.getText().toString();
		BAREA = txtbuilt.getText().toString();
		CAREA = txtcarpet.getText().toString();
		BEDROOM = txtbedroom.getText().toString();
		BATHROOM = txtbathroom.getText().toString();
		SINKINGFUND = txtsinking.getText().toString();
		REMARK = txtremark.getText().toString().toUpperCase();
			
		String updatestring = "update " + tableName + " set WING = ?, "
				+ "FLATNUMBER = ?, SBAREA = ?, " 
				+ "BAREA = ?, CAREA = ?, "
				+ "BEDROOM = ? , BATHROOM = ? , "
				+ "SINKINGFUND = ? ,"
				+ "REMARK = ?" + " where SN = " + idx;

		// Runs on the handle opened when the row was loaded, and binds the nine values to the
		// placeholders in SET order.
		sampleDB.execSQL(updatestring, new Object[] { WING, FLATNUMBER,
				SBAREA, BAREA, CAREA, BEDROOM, BATHROOM, SINKINGFUND, REMARK });
		Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG)
				.show();
		// Refreshes the title count and rebuilds the spinner list after the change.
		getcount();
		getiddata();
	}

	// Deleting
	public void deletedata(String idx) {

		try {
			// Reopens the handle because this method can run without an earlier open in the same
			// call chain.
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);
			String updatestring = "delete from " + tableName
					+ " where SN = " + idx;
			sampleDB.execSQL(updatestring);
			Toast.makeText(getApplicationContext(), "Data Deleted",
					Toast.LENGTH_LONG).show();

			getcount();
			getiddata();
			
		} catch (SQLiteException se) {
			// A failed delete is reported in the info text instead of a toast.
			txtinfo.setText("Not Deleted");
		}

	}

	// filling spinner for selection of SN
	public void getiddata() {
		// Clears and re-seeds the list so repeated rebuilds do not pile up old SNs.
		results.clear();
		results.add("Select SN");
		try {
			Cursor c = sampleDB.rawQuery("SELECT SN FROM "+tableName+" order by sn asc", null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						// The column is read by name and stored as text, so the spinner items are
						// the SN numbers as strings.
						String firstName = c.getString(c.getColumnIndex("SN"));
						results.add(firstName);
					} while (c.moveToNext());
				}
			}
			c.close();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, results);
			spsn.setAdapter(adapter);
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		// The listener is attached again on every rebuild; picking a real SN loads that row into
		// the fields through getdetailsaspercursor.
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
	
	//getting duplicate data :wing and flat no
	public Boolean getduplicate(String WINGx,String FLATNUMBERx) {
		
		// True when at least one row has exactly this wing and flat number; values are passed as
		// bound arguments, and flatdetail is the same table named by tableName.
		Boolean b;
		Cursor c = sampleDB.rawQuery(
				"SELECT WING, FLATNUMBER FROM flatdetail where WING = ? and FLATNUMBER = ?",
				new String[] { WINGx, FLATNUMBERx });
		if (c != null) {
			c.moveToFirst();

			if (c.getCount() > 0) {
				c.close();
				b = true;
			} else {
				b = false;
			}// end of if else
		}else{
			c.close();
			b = false;
		}
		return b;
	}
	
	public String gettodayday(){
		// Returns today's day of the month as two digits, for example "05" on the fifth.
		Calendar caa = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df = new SimpleDateFormat("dd");
		String formattedDate = df.format(caa.getTime());
		return  formattedDate;
	}
	
	public String gettodaymonth(){
		// Returns the abbreviated month name in the default locale, for example "Jan" in an
		// English locale.
		Calendar caa = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df = new SimpleDateFormat("MMM");
		String formattedDate = df.format(caa.getTime());
		return  formattedDate;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every menu selection is passed on to the default Activity handling.
		int id = item.getItemId();

		return super.onOptionsItemSelected(item);
	}

}
