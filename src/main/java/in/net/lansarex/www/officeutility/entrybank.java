/*
 * Records bank receipts and payments in the SQLite table bank and lets the user browse and delete
 * them, through one Activity that opens the database in onCreate and keeps it in sampleDB for
 * every query. Picking a group on spgroup drives the rest: it refills the ID spinner from member
 * or nonmember and the bill spinner from billtable or expenditure, and ID and bill selections fill
 * in detail text and amounts. Saving copies the controls into the static COL_ fields, inserts one
 * row under the next SN and can text a message to the chosen person's phone. Saving and deleting
 * both refill the serial spinner so it lists the current SNs.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class entrybank extends Activity {
	/**
	 * Static, so SN and the COL_ fields below are shared by every instance of this screen and
	 * outlive it; adddata assigns every one it inserts before the INSERT, so their starting values
	 * are never written to the table.
	 */
	public static Integer SN = 0;
	public static String COL_GROUP = "Grp";
	public static String COL_MEMBERID = "Name";
	public static String COL_VIDEBILLNUMBER = "0";
	public static String COL_BY = "by_";
	public static String COL_CHNO = "Ch_No";
	public static String COL_REMARKDATE = "Remark_Date";
	public static String COL_AMOUNT = "Amount";
	/**
	 * Holds the transactiontable SN that deletedata reads from a bank row before deleting it.
	 */
	public static Integer COL_TXID = 0;
	public static String COL_REMARK = "Remark";
	/**
	 * Database file name kept in zcommon; sampleDB is opened on it in onCreate.
	 */
	String dbName = zcommon.commondatabase;
	private static final String tableName = "bank";
	Dialog dialog;
	Dialog dialogyesno;
	TextView textdetail;
	Spinner spgroup;
	Spinner spid;
	Spinner spbillnum;
	Spinner spserial;
	Spinner spby;
	RadioButton radioreceive;
	RadioButton radioexpenditure;
	/**
	 * The connection every query, insert and delete in this screen goes through.
	 */
	SQLiteDatabase sampleDB = null;
	TextView txtinfo;
	TextView txtwelcome;
	TextView txtdate;
	TextView txtbillno;
	EditText txtremark;
	EditText txtchno;
	EditText txtamountedit;
	Cursor mCursor;
	Button btnsavedata;
	SQLiteDatabase mDb;
	SimpleCursorAdapter mAdapter;
	int positionofcursor;
	/**
	 * Last bill total set by the bill spinner listener in getiddata; reset to 0.0 when the
	 * selection is not a number.
	 */
	Double total = 0.0;
	/**
	 * Backs the bill spinner filled by getiddata: "Bill No", then every bank SN.
	 */
	ArrayList<String> snarray = new ArrayList<String>();
	/**
	 * Shared by getidmembernum, getidnonmembernum and getdataaspermember, which each clear and
	 * refill it, so whichever ran last owns its contents.
	 */
	ArrayList<String> results = new ArrayList<String>();
	/**
	 * Filled by getmemberid and cleared by the group listener whenever a group is picked.
	 */
	ArrayList<String> arraydata = new ArrayList<String>();
	ArrayList<String> groupx = new ArrayList<String>();
	/**
	 * Backs the bill spinner when getbillno lists one member's bills.
	 */
	ArrayList<String> biiarray = new ArrayList<String>();
	ArrayList<String> arraybillnumber = new ArrayList<String>();
	/**
	 * Backs spserial: "Serial", then every bank SN in ascending order.
	 */
	ArrayList<String> arrayserialnumber = new ArrayList<String>();
	CheckBox chk;
	/**
	 * Backs the bill spinner when getexpenditurename lists charge names for non-members.
	 */
	ArrayList<String> arrayexpenditure = new ArrayList<String>();
	Button btndatex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrybank);
		// Mode 0 opens or creates the file in private mode; every method below assumes sampleDB is
		// already open.
		sampleDB = openOrCreateDatabase(dbName, 0, null);
		btndatex = (Button) findViewById(R.id.btndatex);
		btnsavedata = (Button) findViewById(R.id.btnsavedata);
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		spby = (Spinner) findViewById(R.id.spby);
		spid = (Spinner) findViewById(R.id.spid);
		spgroup = (Spinner) findViewById(R.id.spgroup);
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		spserial = (Spinner) findViewById(R.id.spserial);
		txtremark = (EditText) findViewById(R.id.txtremark);
		txtamountedit = (EditText) findViewById(R.id.txtamountedit);
		txtchno = (EditText) findViewById(R.id.txtchno);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		txtdate = (TextView) findViewById(R.id.txtdate);
		textdetail = (TextView) findViewById(R.id.textdetail);
		txtbillno = (TextView) findViewById(R.id.txtbillno);
		radioreceive = (RadioButton) findViewById(R.id.radioreceive);
		radioexpenditure = (RadioButton) findViewById(R.id.radioexpenditure);
		chk = (CheckBox) findViewById(R.id.chk);
		// The date field starts at today in yyyy-MM-dd, the same form datePickerListener writes,
		// so adddata stores one format whether or not a date was picked.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		txtdate.setText(formattedDate);

		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this, R.array.byx,
				android.R.layout.simple_spinner_item);
		adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spby.setAdapter(adapterms);
		// getgroup installs the listener that refills the ID and bill spinners; filltransactionsn
		// lists saved SNs for the detail view and delete.
		getgroup();
		filltransactionsn();
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		// Built once with today's date and reused on each click of btndatex; the picked date
		// reaches txtdate through datePickerListener.
		DatePickerDialog datePicker = new DatePickerDialog(entrybank.this, datePickerListener, cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		Button btndatex = (Button) this.findViewById(R.id.btndatex);
		btndatex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					datePicker.setCancelable(false);
					datePicker.setTitle("Select the date");
					datePicker.show();
				} catch (Exception exception) {
				}
			}
		});
		Button btnsavedata = (Button) this.findViewById(R.id.btnsavedata);

		btnsavedata.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// The demo limit is checked against the highest SN, not a row count. With a limit
				// of 50 and a highest SN of 49, one more save goes through as SN 50; after that 50
				// < 50 fails and only the message is shown.
				if (getdatacount() < zcommon.commondatacount) {
					adddata();
					// Refilled after saving so the new SN shows up in the serial spinner.
					filltransactionsn();
				} else {
					txtinfo.setText("Demo Over. Contact : support@officeutility.example");
					Toast.makeText(getApplicationContext(), "Demo Over. Contact : support@officeutility.example",
							Toast.LENGTH_LONG).show();

				}
				textdetail.setText(null);
			}
		});
		Button btnall = (Button) this.findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intObj = new Intent(entrybank.this, allbank.class);
				startActivity(intObj);

			}

		});

		Button btndelete = (Button) this.findViewById(R.id.btndelete);

		btndelete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
				txtinfo.setText("");
				// A new confirmation dialog is built on each click; only its Yes button deletes
				// anything.
				dialogyesno = new Dialog(entrybank.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);

				btnyes.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						dialogyesno.dismiss();
						// The selected text is parsed as an SN. If the placeholder "Serial" is
						// still selected, deletedata shows "Not Deleted".
						deletedata((String) spserial.getSelectedItem().toString());
						// Refilled after deleting so the removed SN disappears from the serial
						// spinner.
						filltransactionsn();

						textdetail.setText(null);
					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);

				btnno.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});
			}
		});
		Button button = (Button) findViewById(R.id.btndatex);
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		txtremark = (EditText) findViewById(R.id.txtremark);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		txtdate = (TextView) findViewById(R.id.txtdate);
		// Initial fill: the title gets the highest SN, the bill spinner gets bank SNs plus its
		// amount listener, and the group spinner is wired again. Only SQLiteException is caught
		// here.
		try {
			getcount();
			getiddata();
			getgroup();
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void getcount() {
		// Shows the highest SN in the title, labelled as a total: with gaps left by deletes, SNs
		// 1, 2 and 5 show 5 rather than 3. MAX over an empty table yields NULL.
		String query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			Integer i = (Integer) c.getInt(0);
			setTitle("Total Data   " + i.toString());
		}
	}

	public Integer getdatacount() {
		Integer i = null;
		// Same highest SN as getcount, returned for the demo limit check in the save button.
		String query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = (Integer) c.getInt(0);
		}
		return i;
	}

	public Integer getlastid() {
		Integer i = 1;
		// The next SN is the highest plus one: SNs 1, 2 and 5 give 6. Deleting the row that holds
		// the highest SN makes that number come back on the next save.
		String query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = (Integer) c.getInt(0) + 1;
		}
		return i;
	}

	public void getdetailsofmember(String idx) {
		TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
		txtinfo.setText("");
		try {
			// idx is pasted into the SQL text, so it must be an SN as text; of the selected
			// columns only SN, Name, wing and acco reach txtinfo, joined with " : ".
			String query = "SELECT SN, " + " Name,wing," + " acco, "
					+ " ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd " + " ,nomrel " + " FROM member "
					+ "  where SN = " + idx;
			Cursor c = sampleDB.rawQuery(query, null);
			c.moveToFirst();
			if (c.getCount() > 0) {
				txtinfo.setText((Integer) c.getInt(0) + " : " + c.getString(1) + " : " + c.getString(2) + " : "
						+ c.getString(3));
			}
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public String getmemberdetailasperphone(String phonex) {
		String s = null;
		try {
			// PHONE is bound as a parameter. Returns "SN : Name : wing : acco" for the first
			// match, or null when no row matches or the query throws, since the exception is
			// swallowed.
			String query = "SELECT SN, " + " Name,wing," + " acco"
					+ " FROM member " + "  where PHONE = ?";
			Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(phonex) });
			c.moveToFirst();
			if (c.getCount() > 0) {
				s = (Integer) c.getInt(0) + " : " + c.getString(1) + " : " + c.getString(2) + " : " + c.getString(3);
			}
		} catch (SQLiteException se) {
		}
		return s;
	}

	public String getnonmemberdetailasperphone(String phonex) {
		String s = null;
		try {
			// Same lookup as getmemberdetailasperphone, against nonmember.
			String query = "SELECT SN, " + " Name,wing," + " acco"
					+ " FROM nonmember " + "  where PHONE = ?";
			Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(phonex) });
			c.moveToFirst();
			if (c.getCount() > 0) {
				s = (Integer) c.getInt(0) + " : " + c.getString(1) + " : " + c.getString(2) + " : " + c.getString(3);
			}
		} catch (SQLiteException se) {
		}
		return s;
	}

	public void getdetailsofnonmember(String idx) {
		try {
			// Same as getdetailsofmember on nonmember, but txtinfo is not cleared first, so an SN
			// with no row leaves the previous text in place.
			String query = "SELECT SN, " + " Name,wing," + " acco, "
					+ " ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd " + " ,nomrel " + " FROM nonmember "
					+ "  where SN = " + idx;
			Cursor c = sampleDB.rawQuery(query, null);
			c.moveToFirst();
			if (c.getCount() > 0) {
				txtinfo.setText((Integer) c.getInt(0) + " : " + c.getString(1) + " : " + c.getString(2) + " : "
						+ c.getString(3));
			}
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void getdetailsaspercursor(String idx) {
		try {
			// Column 2 (Name) is shown as Reg No and column 3 (videbillnumber) as Sub Head; Grp at
			// index 1 is selected but not printed.
			String query = "SELECT " + " SN , " + " Grp,Name, videbillnumber, by_ , Ch_No,  "
					+ " Remark_Date , " + " Amount, " + " Remark from bank where SN = " + idx;
			Cursor c = sampleDB.rawQuery(query, null);
			c.moveToFirst();
			String ph = "";
			ph = "Serial " + c.getString(0) + " Reg No " + c.getString(2) + " Sub Head " + c.getString(3) + " By "
					+ c.getString(4) + " Ch No " + c.getString(5) + " Date " + c.getString(6) + " Amount "
					+ c.getString(7) + " Remark " + c.getString(8);

			textdetail.setText(ph.toString());
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void adddata() {
		try {
			ArrayList<String> results = new ArrayList<String>();
			// Every value is read from the controls at save time, and SN comes from getlastid just
			// before the insert.
			String name = ((Spinner) findViewById(R.id.spid)).getSelectedItem().toString();
			if (name != null) {
				Calendar c = Calendar.getInstance();
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String formattedDate = df.format(c.getTime());
				// A date in txtdate, typed or picked, is used; today's date is the fallback.
				if (txtdate.getText().toString() != "") {
					COL_REMARKDATE = txtdate.getText().toString();
				} else {
					COL_REMARKDATE = formattedDate;
				}
				SN = getlastid();
				COL_GROUP = ((Spinner) findViewById(R.id.spgroup)).getSelectedItem().toString();
				COL_MEMBERID = spid.getSelectedItem().toString();
				COL_BY = ((Spinner) findViewById(R.id.spby)).getSelectedItem().toString();
				COL_CHNO = ((EditText) findViewById(R.id.txtchno)).getText().toString();
				// A blank cheque number is stored as "-".
				if (COL_CHNO.equalsIgnoreCase("")) {
					COL_CHNO = "-";
				}
				if (COL_CHNO.equalsIgnoreCase(null)) {
					COL_CHNO = "-";
				}
				COL_VIDEBILLNUMBER = ((Spinner) findViewById(R.id.spbillnum)).getSelectedItem().toString();
				// The bill spinner's placeholder is stored as 0; a charge name listed by
				// getexpenditurename has no placeholder and is stored as it stands.
				if (COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No")) {
					COL_VIDEBILLNUMBER = "0";
				}
				// Amount and remark are stored as upper-cased text; for a receipt the amount is
				// never parsed, so it is stored exactly as typed.
				COL_AMOUNT = ((EditText) findViewById(R.id.txtamountedit)).getText().toString().toUpperCase();
				COL_REMARK = ((EditText) findViewById(R.id.txtremark)).getText().toString().toUpperCase();
				// expenditure is stored as a negative amount
				if (((RadioButton) findViewById(R.id.radioexpenditure)).isChecked()) {
					// x minus 2x negates the amount: 250 becomes 250 - 500 = -250, stored through
					// Double.toString as "-250.0". A non-numeric amount throws
					// NumberFormatException here, before anything is inserted, and the catch below
					// shows Not Saved.
					COL_AMOUNT = ((Double) ((Double.parseDouble(COL_AMOUNT)
							- Double.parseDouble(COL_AMOUNT) * 2))).toString();
				}

				// Ten positional values with no column list. Their order must match the bank
				// table's column order: SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date,
				// Amount, txid (0: no transactiontable row), Remark.
				String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
				// Either placeholder, "Group" or "Reg No", blocks the insert with the same Please
				// Select Head message.
				if (!"Group".equals(COL_GROUP)) {
					if (!"Reg No".equals(COL_MEMBERID)) {
						sampleDB.execSQL("INSERT INTO " + tableName + " Values (" + insertstring + ");",
								new Object[] { SN.toString(), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER, COL_BY,
										COL_CHNO, COL_REMARKDATE, COL_AMOUNT, 0, COL_REMARK });
						Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
						txtinfo.setText("Saved");

						// With the SMS box ticked, an expenditure sends the Amount Paid text and a
						// receipt sends the Received with thanks text; the phone is looked up in
						// member or nonmember by the Reg No, and any other group sends nothing.
						if (chk.isChecked()) {
							if (radioexpenditure.isChecked()) {
								if (((Spinner) findViewById(R.id.spgroup)).getSelectedItem().toString()
										.equalsIgnoreCase("Member")) {
									// Integer.parseInt needs a real Reg No. The "Reg No"
									// placeholder was refused before the insert.
									sendreciptMessage(
											getmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
								} else if (((Spinner) findViewById(R.id.spgroup)).getSelectedItem().toString()
										.equalsIgnoreCase("Non Member")) {
									sendreciptMessage(getnonmembermobilenumber(
											Integer.parseInt(spid.getSelectedItem().toString())));
								}

							} else {
								if (((Spinner) findViewById(R.id.spgroup)).getSelectedItem().toString()
										.equalsIgnoreCase("Member")) {
									sendSMSMessage(
											getmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
								} else if (((Spinner) findViewById(R.id.spgroup)).getSelectedItem().toString()
										.equalsIgnoreCase("Non Member")) {
									sendSMSMessage(getnonmembermobilenumber(
											Integer.parseInt(spid.getSelectedItem().toString())));
								}
							}
						}

						// Amount and remark are cleared only after an insert, and after the SMS
						// has read them, so a refused entry keeps its values for correction.
						txtamountedit.setText(null);
						txtremark.setText(null);
					} else {
						Toast.makeText(getApplicationContext(), "Please Select Head", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Please Select Head", Toast.LENGTH_LONG).show();
				}

			} // name is not null

			// Runs whether or not a row was inserted, keeping the title on the highest SN.
			getcount();

		} // try close

		catch (SQLiteException | NumberFormatException se) {
			txtinfo.setText("Not Saved");
		}
	}

	public void deletedata(String idx) {
		try {
			// txid is read before the bank row is deleted, since afterwards there is no row to
			// read it from. A non-number idx, such as the "Serial" placeholder, throws here before
			// either delete runs.
			COL_TXID = gettxid(Integer.parseInt(idx));
			String updatestring = "delete from bank where SN = " + idx;
			sampleDB.execSQL(updatestring);
			// Rows saved by adddata carry txid 0, so for them this delete targets transactiontable
			// SN 0.
			updatestring = "delete from transactiontable  where SN = " + COL_TXID;
			sampleDB.execSQL(updatestring);
			Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
			txtamountedit.setText(null);
			txtremark.setText(null);
			getcount();
			// Refills the bill spinner from bank SNs and blanks the amount field.
			getiddata();
		} catch (SQLiteException | NumberFormatException se) {
			txtinfo.setText("Not Deleted");
		}
	}

	public void getiddata() {
		txtamountedit.setText("");
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		snarray.clear();
		// "Bill No" leads the list as a placeholder; adddata stores that selection as 0.
		snarray.add("Bill No");
		try {
			String selectQuery = "SELECT SN FROM " + tableName + "";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						snarray.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, snarray);
			spbillnum.setAdapter(adapter);
		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		// This listener stays on spbillnum when getbillno or getexpenditurename later swap in
		// other lists, so picking a billtable bill fills the amount with that bill's FEEAMOUNT
		// sum. A charge name fails to parse, which sets total to 0.0 and leaves the amount blank.
		spbillnum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spbillnum.getSelectedItem());
				txtamountedit.setText("");
				if (position != "Bill No") {
					Integer i = 0;
					try {
						i = Integer.parseInt(spbillnum.getSelectedItem().toString());
						total = gettotalamountofbill(i);
						txtamountedit.setText(total.toString());
					} catch (Exception e) {
						total = 0.0;
					}
				} // if position is selected
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void getgroup() {
		// Group choices come from R.array.mem; only "Member" and "Non Member" refill anything, and
		// the ID spinner is emptied first, so any other group leaves it empty.
		ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(this, R.array.mem,
				android.R.layout.simple_spinner_item);
		adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spgroup.setAdapter(adaptermsmem);
		spgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spgroup.getSelectedItem());
				arraydata.clear();
				spid.setAdapter(null);
				if (position.equalsIgnoreCase("Member")) {
					getidmembernum();
					txtbillno.setText("Vide Bill No");
					// Until a Reg No is picked, bills are listed for MEMBERNUMBER 0; the ID
					// listener then calls getbillno with the chosen SN.
					getbillno("0");
				} else if (position.equalsIgnoreCase("Non Member")) {
					getidnonmembernum();
					// For non-members the bill spinner lists expenditure charges instead, and its
					// label changes to match.
					getexpenditurename();
					txtbillno.setText("Vide Expenditure");
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void getbillno(String membernum) {
		// Replaces only the adapter; the amount listener from getiddata stays on the spinner. The
		// list starts with "Bill No" even when no bill matches.
		biiarray.clear();
		biiarray.add("Bill No");
		// membernum is pasted into the SQL, so it must be a number as text.
		String selectQuery = "SELECT distinct(SN) FROM billtable where MEMBERNUMBER = " + membernum;
		Cursor c = sampleDB.rawQuery(selectQuery, null);
		if (c != null) {
			if ((c.getColumnCount() > 0) && (c.moveToFirst())) {
				do {
					String firstName = c.getString(c.getColumnIndex("SN"));
					biiarray.add(firstName);
				} while (c.moveToNext());
			}
		}
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, biiarray);
		spbillnum.setAdapter(adapter);
	}

	public void getdataaspermember() {
		// Fills the bill spinner with "Serial" and every bank SN, and swaps its listener for one
		// that shows the chosen row through getdetailsaspercursor.
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		results.clear();
		results.add("Serial");
		try {
			String selectQuery = "SELECT SN FROM " + tableName + "";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						results.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, results);
			spbillnum.setAdapter(adapter);
		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		spbillnum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spbillnum.getSelectedItem());
				if (position != "Serial") {
					getdetailsaspercursor(position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void getmemberid(String groupx) {
		spid = (Spinner) findViewById(R.id.spid);
		arraydata.clear();
		arraydata.add("Member ID");
		try {
			// Lists member names whose GROUP_ matches groupx, bound as a parameter, under a
			// "Member ID" placeholder.
			String selectQuery = "SELECT Name FROM member where " + " GROUP_ = ?";
			Cursor c = sampleDB.rawQuery(selectQuery, new String[] { String.valueOf(groupx) });
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("Name"));
						arraydata.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arraydata);
			spid.setAdapter(adapter);
		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

	}

	public void filltransactionsn() {
		spserial = (Spinner) findViewById(R.id.spserial);
		arrayserialnumber.clear();
		arrayserialnumber.add("Serial");
		try {
			// Ascending SNs after the "Serial" placeholder; selecting one shows that row in
			// textdetail through gettransactiondetail.
			String selectQuery = "SELECT SN FROM " + tableName + " order by SN asc ";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						arrayserialnumber.add(firstName);
					} while (c.moveToNext());
				}
			}

			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayserialnumber);
			spserial.setAdapter(adapter);

		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spserial.getSelectedItem());
				if (position != "Serial") {
					gettransactiondetail(position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void gettransactiondetail(String idx) {
		try {
			// txid is selected but not shown; the count check leaves textdetail unchanged when the
			// SN has no row.
			String query = "SELECT " + " SN , " + " Grp,Name, videbillnumber, by_ , Ch_No,  "
					+ " Remark_Date , " + " Amount, " + " Remark, txid from bank where SN = " + idx;
			Cursor c = sampleDB.rawQuery(query, null);
			c.moveToFirst();
			if (c.getCount() > 0) {
				String ph = "";
				ph = "Serial " + c.getString(0) + " Reg No " + c.getString(2) + " Sub Head " + c.getString(3) + " By "
						+ c.getString(4) + " Ch No " + c.getString(5) + " Date " + c.getString(6) + " Amount "
						+ c.getString(7) + " Remark " + c.getString(8);

				textdetail.setText(ph.toString());
			}
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void getamountaspercharges(String idx) {
		try {
			// Looks up VALUEofCHARGES for a charge type bound as a parameter; on a match both
			// COL_AMOUNT and the amount field are set, otherwise both keep their values.
			String query = "SELECT VALUEofCHARGES " + " FROM charges "
					+ "  where TYPEOFCHARGES  = ?";
			Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(idx) });
			c.moveToFirst();
			if (c.getCount() > 0) {
				COL_AMOUNT = c.getString(0);
				txtamountedit.setText(COL_AMOUNT);
			}
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public String gettodayday() {
		Calendar caa = Calendar.getInstance();
		SimpleDateFormat dfa = new SimpleDateFormat("yyyy-MM-dd");
		// The first formatter is replaced at once; only the "dd" pattern is used, giving a
		// two-digit day such as 07.
		dfa = new SimpleDateFormat("dd");
		String formattedDate = dfa.format(caa.getTime());
		return formattedDate;
	}

	public String gettodaymonth() {
		Calendar caa = Calendar.getInstance();
		SimpleDateFormat dfa = new SimpleDateFormat("yyyy-MM-dd");
		// Only "MMM" is used, giving the short month name in the default locale.
		dfa = new SimpleDateFormat("MMM");
		String formattedDate = dfa.format(caa.getTime());
		return formattedDate;
	}

	protected void sendSMSMessage(String phoneNo) {
		// The name part comes from the phone lookup in nonmember or member, by the current group;
		// amount, payment mode and date are read from the controls as they are now, so adddata
		// calls this before it clears the amount field.
		String message = "Received with thanks from " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member") ? getnonmemberdetailasperphone(phoneNo) : getmemberdetailasperphone(phoneNo)) + " Amount "
				+ txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on "
				+ txtdate.getText().toString();
		try {
			SmsManager smsManager = SmsManager.getDefault();
			// No sent or delivery intents are passed, so delivery is not reported back; only an
			// exception thrown here shows the failure toast.
			smsManager.sendTextMessage(phoneNo, null, message, null, null);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "SMS failed, Please try again.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The same as sendSMSMessage, with the wording for paid-out amounts. Both look up the name in
	 * the table of the chosen group.
	 */
	protected void sendreciptMessage(String phoneNo) {
		// Unlike sendSMSMessage, the group test here checks for "Member" first; any other group
		// falls through to the nonmember lookup.
		String message = "Amount Paid to " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Member") ? getmemberdetailasperphone(phoneNo) : getnonmemberdetailasperphone(phoneNo)) + " Amount "
				+ txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on "
				+ txtdate.getText().toString();
		try {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage(phoneNo, null, message, null, null);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "SMS failed, Please try again.", Toast.LENGTH_LONG).show();
		}
	}

	public void getidmembernum() {
		results.clear();
		// Fills spid with "Reg No" and then every member SN; the listener shows the member's
		// details and loads that member's bills into the bill spinner.
		spid = (Spinner) findViewById(R.id.spid);
		results.clear();
		results.add("Reg No");
		try {
			String selectQuery = "SELECT SN FROM member";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						results.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, results);
			spid.setAdapter(adapter);
		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		spid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spid.getSelectedItem());
				if (position != "Reg No") {
					getdetailsofmember(position);
					getbillno(position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	public void getbillsn() {
		arraybillnumber.clear();
		// Lists every distinct bill SN in billtable, not only one member's, under a "Bill No"
		// placeholder.
		spbillnum = (Spinner) findViewById(R.id.spbillnum);
		arraybillnumber.clear();
		arraybillnumber.add("Bill No");
		try {
			String selectQuery = "SELECT distinct(SN) FROM billtable";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						arraybillnumber.add(firstName);
					} while (c.moveToNext());
				}
			}

			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arraybillnumber);
			spbillnum.setAdapter(adapter);

		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}

		spbillnum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spbillnum.getSelectedItem());
				if (position != "Bill No") {
					sampleDB.close();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	public void getidnonmembernum() {
		txtinfo.setText("");
		results.clear();
		// Same as getidmembernum on nonmember, but picking an SN only shows its details, so the
		// bill spinner keeps the expenditure list.
		spid = (Spinner) findViewById(R.id.spid);
		results.clear();
		results.add("Reg No");
		try {
			String selectQuery = "SELECT SN FROM nonmember";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						results.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, results);
			spid.setAdapter(adapter);
		} // end try
		catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
		}
		spid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spid.getSelectedItem());
				if (position != "Reg No") {
					getdetailsofnonmember(position);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	public void getexpenditurename() {
		arrayexpenditure.clear();
		try {
			// No placeholder is added, so the first charge is selected at once and adddata stores
			// its name as videbillnumber. Query errors are ignored and leave the bill spinner's
			// previous list in place.
			String selectQuery = "SELECT distinct(CHARGES) FROM expenditure ";
			Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("CHARGES"));
						arrayexpenditure.add(firstName);
					} while (c.moveToNext());
				}
			}
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayexpenditure);
			spbillnum.setAdapter(adapter);
		} catch (SQLiteException se) {
		}
	}

	public Double gettotalamountofbill(Integer billnum) {
		Double total = 0.0;
		// Sums FEEAMOUNT over all billtable rows of one bill: rows of 100 and 50 give 150.0. With
		// no matching rows SUM yields NULL.
		String query = "SELECT sum(FEEAMOUNT)" + "FROM billtable where SN = " + billnum;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			total = c.getDouble(0);
		}
		return total;
	}

	public String getmembermobilenumber(Integer membernumber) {
		String s = null;
		// PHONE of the member with this SN; adddata passes the Reg No parsed from spid.
		String query = "SELECT  PHONE FROM member where SN = " + membernumber;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			s = c.getString(0);
		}
		return s;
	}

	public String getnonmembermobilenumber(Integer membernumber) {
		String s = null;
		// PHONE of the non-member with this SN, used the same way as getmembermobilenumber.
		String query = "SELECT  PHONE FROM nonmember where SN = " + membernumber;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			s = c.getString(0);
		}
		return s;
	}

	public Integer gettxid(Integer SN) {
		int i = 0;
		// txid of one bank row; deletedata calls this before the row is deleted.
		String query = "SELECT txid FROM Bank where SN = " + SN;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = (int) c.getInt(0);
		}
		return i;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// selectedMonth counts from 0, hence the + 1. The date is first written as M/D/YYYY,
		// parsed by Date.parse into milliseconds and formatted as yyyy-MM-dd, so month index 2 and
		// day 9 come out as YYYY-03-09; txtdate is written twice, ending with the yyyy-MM-dd form.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			TextView txtdob = (TextView) findViewById(R.id.txtdate);
			txtdob.setText(new StringBuilder().append(month1).append("/").append(day1).append("/").append(year1));
			String datex = txtdob.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			String d = f.format(Date.parse(datex));
			txtdob.setText(d);
		}
	};
}
