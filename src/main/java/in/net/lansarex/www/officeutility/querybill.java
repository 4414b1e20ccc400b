/*
 * Lists bills stored in the billtable SQLite table and exports them to an .xls workbook through
 * the jxl library. onCreate finds the views, copies the starting dates from zcommon into two text
 * fields, and fills both bill-number spinners through getbillsn. The Show button parses the two
 * dates and calls getdatafromtwodates, which fills the parallel String arrays held in fields and
 * binds them to the list. The three export buttons call converbilldataintoexcel for the date range
 * or showbillallexcel for a range of bill numbers. Both export methods write Bill.xls under
 * zcommon.MEMBERDATASUBDIRECTORY and hand a view intent to zcommon.openexport. The query methods
 * share the fields sampleDB, cnt and the *Q arrays, and each call overwrites them.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class querybill extends Activity {

	/**
	 * Every method opens the database by this name with openOrCreateDatabase, so the same file
	 * backs both the list and the exports.
	 */
	String dbName=zcommon.commondatabase;
	SimpleCursorAdapter mAdapter;
	private static final String tableName = "billtable";
	Cursor mCursor;
	Integer SN=0;
	String DATEX="-";
	Integer BILLSERIALNUMBER=0;
	Integer BILLMONTH=0;
	Integer BILLYEAR=0;
	Integer MEMBERNUMBER=0;
	String MEMBERNAME="-";
	String WING="-";
	String FLATNUMBER="-";
	String FEETYPE="-";
	Double FEEAMOUNT=0.0;
	Double DUEAMOUNT=0.0;
	Double LATEFEE=0.0;
	String LASTDATE="-";
	String REMARK="-";
	/**
	 * Holds the SN of the bill that getallbill's outer loop is currently laying out.
	 */
	Integer billnumber=0;
	
	/**
	 * The *Q arrays are parallel: index i of each one holds one column of the same row. The size 4
	 * is only a starting value, because every query method reallocates them to cnt before filling
	 * them.
	 */
	String[] SNQ=new String[4];
	String[] DATEXQ=new String[4];
	String[] BILLSERIALNUMBERQ=new String[4];
	String[] BILLMONTHQ=new String[4];
	String[] BILLYEARQ=new String[4];
	String[] MEMBERNUMBERQ=new String[4];
	String[] MEMBERNAMEQ=new String[4];
	String[] WINGQ=new String[4];
	String[] FLATNUMBERQ=new String[4];
	String[] FEETYPEQ=new String[4];
	String[] FEEAMOUNTQ=new String[4];
	String[] DUEAMOUNTQ=new String[4];
	String[] LATEFEEQ=new String[4];
	String[] LASTDATEQ=new String[4];
	String[] REMARKQ=new String[4];
	String[] totalx=new String[4];
	
	/**
	 * Hold the range last parsed from txtdate and txtdate2. The Show handler and each export
	 * method reassign them, so they always reflect the text at the time of the latest action.
	 */
	Date dateone;
	Date datetwo;
	
	ListView lvList;
	/**
	 * Rebuilt on every query from SNQ, MEMBERNUMBERQ and FEEAMOUNTQ, so those three arrays must
	 * stay aligned by index.
	 */
	CustomListAdapterthree adapterlistthree;
	CustomListAdapterbill adapterlisttwo;
	TextView txttotal;
	TextView txtdate;
	TextView txtdate2;
	/**
	 * Sum of FEEAMOUNT for the current range, displayed in txttotal.
	 */
	Double total;
	TextView txtinfo;
	/**
	 * Row count from the latest count query. It sizes the *Q arrays and bounds the fill loops, so
	 * it has to be assigned before the arrays are allocated.
	 */
	Integer cnt;
	/**
	 * Reassigned by each method through openOrCreateDatabase. Some methods close it when they
	 * finish and others leave it open.
	 */
	SQLiteDatabase sampleDB = null;
	TextView txtwelcome;
	/**
	 * getallbill resets totalcostofbillno to 0.0 for each bill and writes it into that bill's
	 * total slot. totalcostofbill only feeds the activity title.
	 */
	Double totalcostofbillno=0.0;
	Double totalcostofbill=0.0;
	/**
	 * Set by getallbill's click handler to the tapped row's SN, or to 0 when the row has no SN.
	 */
	Integer bn=0;
	
	/**
	 * getmembername fills these from the member or nonmember table. They stay null until a
	 * matching row is found and keep their old values when none is found.
	 */
	String Namex=null;
	String wingx=null;
	String accox=null;
	

	/**
	 * Both spinners get one shared adapter from getbillsn. Its first entry is the placeholder
	 * "Bill No" and the SN values follow it.
	 */
	Spinner spserial;
	Spinner spserialto;
	/**
	 * Backing list for that adapter. getbillsn clears it and refills it on each call.
	 */
	ArrayList<String> arraybillnumber=new ArrayList<String>();

	/**
	 * Sets up the screen and wires the buttons. The views must be found before getbillsn runs,
	 * because getbillsn installs adapters on spserial and spserialto.
	 */
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querybill);

		spserial=(Spinner) findViewById(R.id.spserial);
		spserialto=(Spinner) findViewById(R.id.spserialto);
		txtdate=(TextView) findViewById(R.id.txtdate);
		txtdate2=(TextView) findViewById(R.id.txtdate2);
		txtinfo=(TextView) findViewById(R.id.txtinfo);
		txtwelcome=(TextView) findViewById(R.id.txtwelcome);
		txttotal=(TextView) findViewById(R.id.txttotal);
		lvList = (ListView) findViewById(R.id.lvList);
		

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
			
		txtdate=(TextView) findViewById(R.id.txtdate);
		txtdate2=(TextView) findViewById(R.id.txtdate2);
		// The fields start from zcommon.date1 and zcommon.date2. Those values need to be
		// yyyy-MM-dd text, or Date.valueOf in the Show and export handlers throws.
		txtdate.setText(zcommon.date1);
		txtdate2.setText(zcommon.date2);

		
		// Loads the distinct bill numbers into both spinners before any export button can read a
		// selection from them.
		getbillsn();

		Button btnshow=(Button) findViewById(R.id.btnshow);
		btnshow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try{
					// Date.valueOf accepts only yyyy-MM-dd and throws IllegalArgumentException for
					// any other text. The outer catch then shows the message as a long toast and
					// no query runs.
					dateone=Date.valueOf(txtdate.getText().toString());
					datetwo=Date.valueOf(txtdate2.getText().toString());
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
					try
					{
						f.parse(txtdate.getText().toString());
					}
					catch(Exception ex)
					{
					}
					try
					{
						f.parse(txtdate2.getText().toString());
					}
					catch(Exception ex)
					{
					}
					
					
					// The arrays are dropped here and getdatafromtwodates allocates new ones sized
					// to the row count of the chosen range.
					SNQ=null;
				DATEXQ=null;
					BILLSERIALNUMBERQ=null;
					BILLMONTHQ=null;
					BILLYEARQ=null;
					MEMBERNUMBERQ=null;
					MEMBERNAMEQ=null;
					WINGQ=null;
					FLATNUMBERQ=null;
					FEETYPEQ=null;
					FEEAMOUNTQ=null;
					DUEAMOUNTQ=null;
					LATEFEEQ=null;
					LASTDATEQ=null;
					REMARKQ=null;
					totalx=null;
					
					// java.sql.Date.toString renders yyyy-MM-dd, so the method compares the range
					// as text against DATEX.
					getdatafromtwodates(dateone,datetwo);
				}catch(Exception ex)
				{
					Toast.makeText(getApplicationContext(),String.valueOf(ex.getMessage()),Toast.LENGTH_LONG).show();
				}
				
			}
			
		});

		// The picker is built once, opens at today's date in the default time zone, and is reused
		// on every click. Its listener rewrites txtdate.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		 final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener,
		 cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
		 cal.get(Calendar.DAY_OF_MONTH));

		Button btndate=(Button) findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// Setting it non-cancelable means back presses and outside taps do not dismiss
					// the dialog, so it closes only through its own buttons.
					datePicker.setCancelable(false);
	                datePicker.setTitle("Select the date");
					datePicker.show();
					
				} catch (Exception e) {
				}

			}
		});
		
		// Second picker, wired the same way to datePickerListener2 and txtdate2, so the two ends
		// of the range are chosen independently.
		Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
		 final DatePickerDialog datePicker2 = new DatePickerDialog(this, datePickerListener2,
		 cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH),
		 cal2.get(Calendar.DAY_OF_MONTH));

		Button btndate2=(Button) findViewById(R.id.btndatex2);
		btndate2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					datePicker2.setCancelable(false);
	                datePicker2.setTitle("Select the date");
					datePicker2.show();
					
				} catch (Exception e) {
				}

			}
		});
		
		Button btnexcel=(Button) findViewById(R.id.btnexcel);
		btnexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// Exports every row in the current date range. This handler discards any
					// exception that escapes the export without a message.
					converbilldataintoexcel();
					
				} catch (Exception e) {
					
				}

			}
		});
		
		
		

		Button btnbillexcel=(Button) findViewById(R.id.btnbillexcel);
		btnbillexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Both bounds start at 0 and are replaced by the spinners' SN text.
				// showbillallexcel then writes one block for each SN from i to itwo inclusive, so
				// choosing 3 and 5 covers bills 3, 4 and 5. Integer.parseInt runs outside the try
				// below, so its NumberFormatException is not caught here.
				Integer i = 0;
				Integer itwo = 0;
				if ((spserial.getSelectedItem().toString() != "Bill No")) {
					i = Integer.parseInt(spserial.getSelectedItem().toString());

				}
				if ((spserialto.getSelectedItem().toString() != "Bill No")) {
					itwo = Integer.parseInt(spserialto.getSelectedItem().toString());

				}
				
				try {
					
					 showbillallexcel(i,itwo);
					
				} catch (Exception e) {
					
				}

			}
		});

		Button btnexcelall=(Button) findViewById(R.id.btnexcelall);
		btnexcelall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Exports the selected bill and the ten numbers after it. Choosing 4 covers SN 4
				// through 14, and numbers with no rows become blank gaps in the sheet.
				Integer i = 0;
				if ((spserial.getSelectedItem().toString() != "Bill No")) {
					i = Integer.parseInt(spserial.getSelectedItem().toString());

					try {
						 showbillallexcel(i,i+10);
						
					} catch (Exception e) {
						
					}
				}

			}
		});
		
	
		
	}

	/**
	 * Counts the rows whose DATEX lies from date1 to date2 inclusive and sizes the arrays to that
	 * count. It then sums FEEAMOUNT into txttotal and copies each row, ordered by SN and then
	 * BILLSERIALNUMBER, into the arrays. The comparisons are on text, so they follow calendar
	 * order only while DATEX is stored as yyyy-MM-dd.
	 */
	public void getdatafromtwodates(Date date1, Date date2) {

		try {

			
			txtinfo.setText("All Data as per Dates");
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			String querycounttt = "SELECT count(SN) FROM billtable where DATEX >= '" + date1 + "' and DATEX <= '" + date2 + "'";
			Cursor cz = sampleDB.rawQuery(querycounttt, null);
			if (cz != null) {
				// A count query always returns exactly one row, so moveToFirst is enough before
				// reading column 0.
				cz.moveToFirst();
				cnt = cz.getInt(0);
				setTitle("Total Data   " + cnt.toString());
			}
			
			// When cnt is 0 the arrays are empty, the fill loop below never runs, and the list
			// shows nothing.
			SNQ = new String[cnt]; 
			DATEXQ = new String[cnt]; 
			BILLSERIALNUMBERQ = new String[cnt];
			BILLMONTHQ = new String[cnt];
			BILLYEARQ = new String[cnt];
			MEMBERNUMBERQ = new String[cnt];
			MEMBERNAMEQ = new String[cnt];
			WINGQ = new String[cnt];
			FLATNUMBERQ = new String[cnt];
			FEETYPEQ = new String[cnt];
			FEEAMOUNTQ = new String[cnt];
			DUEAMOUNTQ = new String[cnt];
			LATEFEEQ = new String[cnt];
			LASTDATEQ = new String[cnt];
			REMARKQ = new String[cnt];
			String[] totalx = new String[cnt];
			String query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where DATEX >= '" + date1 + "' and DATEX <= '" + date2 + "' order by SN asc , BILLSERIALNUMBER asc";

			// Reset first so that txttotal never shows a sum left over from a previous range.
			total = 0.0;
			// For an empty range SQLite's sum returns NULL, and getDouble reads that as 0.0.
			String querycount = "SELECT sum(FEEAMOUNT) FROM billtable where DATEX >= '" + date1 + "' and DATEX <= '" + date2 + "'";
			Cursor cx = sampleDB.rawQuery(querycount, null);
			if (cx != null) {
				cx.moveToFirst();
				total = cx.getDouble(0);
				txttotal.setText(total.toString());
			}
			
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null) {
				if (c.moveToFirst()) {
					Integer i = 0;

					// The loop runs cnt times because the count query and the row query share the
					// same WHERE clause, so every iteration has a row to read before moveToNext
					// advances the cursor.
					for (i = 0; i < cnt; i++) {

						SNQ[i] = c.getString(c.getColumnIndex("SN"));
						DATEXQ[i] = c.getString(c.getColumnIndex("DATEX"));
						BILLSERIALNUMBERQ[i] = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
						BILLMONTHQ[i] = c.getString(c.getColumnIndex("BILLMONTH"));
						BILLYEARQ[i] = c.getString(c.getColumnIndex("BILLYEAR"));
						// Builds the list label "number:name:wing:flat", so a row with member 12,
						// wing A and flat 101 becomes "12:<name>:A:101".
						MEMBERNUMBERQ[i] = c.getString(c.getColumnIndex("MEMBERNUMBER")) + ":" + c.getString(c.getColumnIndex("MEMBERNAME"))+ ":" + c.getString(c.getColumnIndex("WING"))+ ":" + c.getString(c.getColumnIndex("FLATNUMBER"));
						MEMBERNAMEQ[i] = c.getString(c.getColumnIndex("MEMBERNAME"));
						WINGQ[i] = c.getString(c.getColumnIndex("WING"));
						FLATNUMBERQ[i] = c.getString(c.getColumnIndex("FLATNUMBER"));
						FEETYPEQ[i] = c.getString(c.getColumnIndex("FEETYPE"));
						FEEAMOUNTQ[i] = c.getString(c.getColumnIndex("FEEAMOUNT"));
						DUEAMOUNTQ[i] = c.getString(c.getColumnIndex("DUEAMOUNT"));
						LATEFEEQ[i] = c.getString(c.getColumnIndex("LATEFEE"));
						LASTDATEQ[i] = c.getString(c.getColumnIndex("LASTDATE"));
						REMARKQ[i] = c.getString(c.getColumnIndex("REMARK"));
						totalx[i] = c.getString(c.getColumnIndex("FEEAMOUNT"));
						c.moveToNext();

					}

				}
			}
			// The adapter reads the three arrays by position, so a tapped position maps back to
			// SNQ at the same index.
			adapterlistthree = new CustomListAdapterthree(querybill.this, SNQ, MEMBERNUMBERQ,FEEAMOUNTQ);
			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);

			// A tap opens billdetail with the row's SN under the extra key "SN".
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					Bundle b = new Bundle();

					b.putString("SN", SNQ[position].toString());

					Intent intObj = new Intent(querybill.this, billdetail.class);

					intObj.putExtras(b);
					startActivity(intObj);
					

				}
			});
		

		} catch (SQLiteException se) {
			// Only SQLiteException is caught here. Its message replaces the text in txtinfo, and
			// the list keeps whatever adapter it had before.
			txtinfo.setText(se.getMessage());

		}
	}

	
	/**
	 * Follows the same steps as getdatafromtwodates but takes the dates as Strings. The count and
	 * row queries place date1 and date2 into a BETWEEN clause exactly as given, while the sum
	 * query wraps them in quotes, so callers must pass text that fits both forms.
	 */
	public void getdatafromtwodatesonerow(String date1, String date2) {

		try {

			
			txtinfo.setText("All Data as per Dates");
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			String queryz = "SELECT count(SN) FROM billtable where DATEX BETWEEN "+date1+" and "+date2;
			Cursor cz = sampleDB.rawQuery(queryz, null);
			if (cz != null) {
				cz.moveToFirst();
				cnt = cz.getInt(0);
				setTitle("Total Data   " + cnt.toString());
			}
			
			SNQ = new String[cnt]; 
			DATEXQ = new String[cnt]; 
			BILLSERIALNUMBERQ = new String[cnt];
			BILLMONTHQ = new String[cnt];
			BILLYEARQ = new String[cnt];
			MEMBERNUMBERQ = new String[cnt];
			MEMBERNAMEQ = new String[cnt];
			WINGQ = new String[cnt];
			FLATNUMBERQ = new String[cnt];
			FEETYPEQ = new String[cnt];
			FEEAMOUNTQ = new String[cnt];
			DUEAMOUNTQ = new String[cnt];
			LATEFEEQ = new String[cnt];
			LASTDATEQ = new String[cnt];
			REMARKQ = new String[cnt];
			String[] totalx = new String[cnt];
			String query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where DATEX BETWEEN "+date1+" and "+date2;

			total = 0.0;
			String querycount = "SELECT sum(FEEAMOUNT) FROM billtable where DATEX >= '" + date1 + "' and DATEX <= '" + date2 + "'";
			Cursor cx = sampleDB.rawQuery(querycount, null);
			if (cx != null) {
				cx.moveToFirst();
				total = cx.getDouble(0);
				txttotal.setText(total.toString());

			}
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null) {
				if (c.moveToFirst()) {
					Integer i = 0;

					// As in getdatafromtwodates, cnt bounds the copy loop, so the count and row
					// queries must select the same rows.
					for (i = 0; i < cnt; i++) {

						SNQ[i] = c.getString(c.getColumnIndex("SN"));
						DATEXQ[i] = c.getString(c.getColumnIndex("DATEX"));
						BILLSERIALNUMBERQ[i] = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
						BILLMONTHQ[i] = c.getString(c.getColumnIndex("BILLMONTH"));
						BILLYEARQ[i] = c.getString(c.getColumnIndex("BILLYEAR"));
						MEMBERNUMBERQ[i] = c.getString(c.getColumnIndex("MEMBERNUMBER")) + ":" + c.getString(c.getColumnIndex("MEMBERNAME"))+ ":" + c.getString(c.getColumnIndex("WING"))+ ":" + c.getString(c.getColumnIndex("FLATNUMBER"));
						MEMBERNAMEQ[i] = c.getString(c.getColumnIndex("MEMBERNAME"));
						WINGQ[i] = c.getString(c.getColumnIndex("WING"));
						FLATNUMBERQ[i] = c.getString(c.getColumnIndex("FLATNUMBER"));
						FEETYPEQ[i] = c.getString(c.getColumnIndex("FEETYPE"));
						FEEAMOUNTQ[i] = c.getString(c.getColumnIndex("FEEAMOUNT"));
						DUEAMOUNTQ[i] = c.getString(c.getColumnIndex("DUEAMOUNT"));
						LATEFEEQ[i] = c.getString(c.getColumnIndex("LATEFEE"));
						LASTDATEQ[i] = c.getString(c.getColumnIndex("LASTDATE"));
						REMARKQ[i] = c.getString(c.getColumnIndex("REMARK"));
						totalx[i] = c.getString(c.getColumnIndex("FEEAMOUNT"));
						c.moveToNext();

					}

				}
			}
			// The list binding and the click handler match getdatafromtwodates, so a tap opens
			// billdetail with SNQ at the tapped position.
			adapterlistthree = new CustomListAdapterthree(querybill.this, SNQ, MEMBERNUMBERQ,FEEAMOUNTQ);
			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);

			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					Bundle b = new Bundle();

					b.putString("SN", SNQ[position].toString());

					Intent intObj = new Intent(querybill.this, billdetail.class);

					intObj.putExtras(b);
					startActivity(intObj);
					

				}
			});
		

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());

		}
	}

	/**
	 * Lays out a grouped report in the arrays. Each distinct SN gets a header slot ("Bill No : "
	 * plus the number in BILLMONTHQ), then its item rows, then a "Total : " slot and a blank slot.
	 */
	public void getallbill(String date1, String date2) {

		Integer i1 = 0;
		Integer i = 0;
		Integer arr = 0;
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		// The base size is the total row count. The loop below then adds three slots for each
		// distinct SN.
		String query = "SELECT count(BILLSERIALNUMBER) FROM billtable";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);

		}

		i = 0;
		query = "SELECT distinct(SN) FROM billtable";
		try {
			Cursor cc = sampleDB.rawQuery(query, null);
			if (cc != null) {
				if (cc.moveToFirst()) {

					// three extra rows per bill: header, total and blank line
					do {

						cnt++;
						cnt++;
						cnt++;
						i++;
					} while (cc.moveToNext());

				}
			}

		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());

		}
		// For two bills with 3 and 2 rows, the base count is 5 and six slots are added, giving
		// arrays of length 11.
		SNQ = new String[cnt]; 
		DATEXQ = new String[cnt]; 
		BILLSERIALNUMBERQ = new String[cnt];
		BILLMONTHQ = new String[cnt];
		BILLYEARQ = new String[cnt];
		MEMBERNUMBERQ = new String[cnt];
		MEMBERNAMEQ = new String[cnt];
		WINGQ = new String[cnt];
		FLATNUMBERQ = new String[cnt];
		FEETYPEQ = new String[cnt];
		FEEAMOUNTQ = new String[cnt];
		DUEAMOUNTQ = new String[cnt];
		LATEFEEQ = new String[cnt];
		LASTDATEQ = new String[cnt];
		REMARKQ = new String[cnt];
		String[] totalx = new String[cnt];
		try {
			query = "SELECT distinct(SN) FROM billtable";
			Cursor ccillno = sampleDB.rawQuery(query, null);
			if (ccillno != null) {
				if (ccillno.moveToFirst()) {

					do {
						// getInt turns the SN into a number, and billnumber.toString() becomes the
						// header label.
						billnumber = ccillno.getInt(0);
						DATEXQ[i1] = "";
						BILLSERIALNUMBERQ[i1] = "Bill No : ";
						BILLMONTHQ[i1] = billnumber.toString();
						BILLYEARQ[i1] = "";
						MEMBERNUMBERQ[i1] = "";
						MEMBERNAMEQ[i1] = "";
						WINGQ[i1] = "";
						FLATNUMBERQ[i1] = "";
						FEETYPEQ[i1] = "";
						FEEAMOUNTQ[i1] = "";
						DUEAMOUNTQ[i1] = "";
						LATEFEEQ[i1] = "";
						LASTDATEQ[i1] = "";
						REMARKQ[i1] = "";
						totalx[i1] = "";
						int cntxxx=0;
						// Counts the rows of this SN. That count decides how many cursor rows are
						// copied into the slots that follow the header.
						query = "SELECT count(BILLSERIALNUMBER) FROM billtable where SN = "+ billnumber;
						Cursor cv = sampleDB.rawQuery(query, null);
						if (cv != null) {
							cv.moveToFirst();
							cntxxx = cv.getInt(0);

						}
					
						// Reset for each bill before that bill's total slot is written.
						totalcostofbillno=0.0;
					

						try {
							query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where DATEX BETWEEN " + date1 + " and " + date2 + "'  order by SN asc , BILLSERIALNUMBER asc";
							c = sampleDB.rawQuery(query, null);
							if (c != null) {
								if (c.moveToFirst()) {
									
									// Item slots run from arr + 1 to arr + cntxxx, so with arr 0
									// and three items they fill slots 1, 2 and 3.
									for (i1 = arr+1; i1<arr+cntxxx+1; i1++) {
										
										SNQ[i1] = c.getString(c.getColumnIndex("SN"));
										DATEXQ[i1] = c.getString(c.getColumnIndex("DATEX"));
										BILLSERIALNUMBERQ[i1] = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
										BILLMONTHQ[i1] = c.getString(c.getColumnIndex("BILLMONTH"));
										BILLYEARQ[i1] = c.getString(c.getColumnIndex("BILLYEAR"));
										MEMBERNUMBERQ[i1] = c.getString(c.getColumnIndex("MEMBERNUMBER")) + ":" + c.getString(c.getColumnIndex("MEMBERNAME"))+ ":" + c.getString(c.getColumnIndex("WING"))+ ":" + c.getString(c.getColumnIndex("FLATNUMBER"));
										MEMBERNAMEQ[i1] = c.getString(c.getColumnIndex("MEMBERNAME"));
										WINGQ[i1] = c.getString(c.getColumnIndex("WING"));
										FLATNUMBERQ[i1] = c.getString(c.getColumnIndex("FLATNUMBER"));
										FEETYPEQ[i1] = c.getString(c.getColumnIndex("FEETYPE"));
										FEEAMOUNTQ[i1] = c.getString(c.getColumnIndex("FEEAMOUNT"));
										DUEAMOUNTQ[i1] = c.getString(c.getColumnIndex("DUEAMOUNT"));
										LATEFEEQ[i1] = c.getString(c.getColumnIndex("LATEFEE"));
										LASTDATEQ[i1] = c.getString(c.getColumnIndex("LASTDATE"));
										REMARKQ[i1] = c.getString(c.getColumnIndex("REMARK"));
										totalx[i1] = c.getString(c.getColumnIndex("FEEAMOUNT"));
										c.moveToNext();

									}
									
								}
								
							}
							
				
							// The adapter and click handler are rebuilt inside the per-bill loop,
							// so the binding from the last bill is the one left on the list.
							adapterlistthree = new CustomListAdapterthree(querybill.this, SNQ, MEMBERNUMBERQ,FEEAMOUNTQ);
							lvList = (ListView) findViewById(R.id.lvList);
							lvList.setAdapter(adapterlistthree);

							lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

									Bundle b = new Bundle();
									// Header, total and blank slots never receive an SN, so
									// tapping them sets bn to 0 and opens nothing.
									if (SNQ[position]!=null)
									{										
										bn=Integer.parseInt(SNQ[position]);

										b.putString("SN", bn.toString());

										Intent intObj = new Intent(querybill.this, billdetail.class);

										intObj.putExtras(b);
										startActivity(intObj);
									}
									else
									{
										bn=0;										
									}

								}
							});
						

						} catch (SQLiteException se) {
							txtinfo.setText(se.getMessage());

						}
						
						// arr moves past the total and blank slots, and the next bill's item slots
						// begin at arr + 1.
						arr=i1;
						DATEXQ[i1] = "";
						BILLSERIALNUMBERQ[i1] = "";
						BILLMONTHQ[i1] = "";
						BILLYEARQ[i1] = "";
						MEMBERNUMBERQ[i1] = "Total : ";
						MEMBERNAMEQ[i1] = "";
						WINGQ[i1] = "";
						FLATNUMBERQ[i1] = "";
						FEETYPEQ[i1] = "";
						FEEAMOUNTQ[i1] = "";
						DUEAMOUNTQ[i1] = "";
						LATEFEEQ[i1] = "";
						LASTDATEQ[i1] = "";
						REMARKQ[i1] = "";
						totalx[i1] = totalcostofbillno.toString();
						arr=arr+1;
						DATEXQ[i1] = "";
						BILLSERIALNUMBERQ[i1] = "";
						BILLMONTHQ[i1] = "";
						BILLYEARQ[i1] = "";
						MEMBERNUMBERQ[i1] = "";
						MEMBERNAMEQ[i1] = "";
						WINGQ[i1] = "";
						FLATNUMBERQ[i1] = "";
						FEETYPEQ[i1] = "";
						FEEAMOUNTQ[i1] = "";
						DUEAMOUNTQ[i1] = "";
						LATEFEEQ[i1] = "";
						LASTDATEQ[i1] = "";
						REMARKQ[i1] = "";
						totalx[i1] = "";
						arr=arr+1;
						

					} while (ccillno.moveToNext());

				}
				setTitle("Total Cost   " + totalcostofbill.toString());
			}

		} catch (SQLiteException se) {

			

		}

	}

	/**
	 * Counts every row in billtable into cnt and shows the count in the title.
	 */
	public void getcount() {
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count(SN) FROM billtable";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());

		}

	}

	/**
	 * Counts rows in a date range into cnt and the title, inserting the dates into BETWEEN exactly
	 * as given.
	 */
	public void getcountfromtwodates(String date1, String date2) {

		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count(SN) FROM billtable where DATEX BETWEEN "+date1+" and "+date2;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());

		}
	}

	/**
	 * Sums FEEAMOUNT over the range into total and txttotal. SQLite's sum returns NULL for no
	 * rows, and getDouble reads that NULL as 0.0.
	 */
	public void gettotaltwodates(String date1, String date2) {

		total = 0.0;
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT sum(FEEAMOUNT) FROM billtable where DATEX BETWEEN " + date1 + " and " + date2;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			total = c.getDouble(0);
			txttotal.setText(total.toString());

		}
	}

	
	/**
	 * Rewrites txtdate as yyyy-MM-dd, the form that Date.valueOf needs in the Show and export
	 * handlers.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			// DatePicker months are zero-based, so the + 1 is needed: index 0 becomes "1".
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			// Set the selected date to TextView
			TextView txtdate = (TextView) findViewById(R.id.txtdate);
			// The text is first written as M/d/yyyy, the form that the Date.parse call below
			// reads.
			txtdate.setText(month1 + "/" + day1 + "/" + year1);

			
			String datex = txtdate.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			// Date.parse returns epoch milliseconds as a long, and format accepts that long as a
			// Number. For year Y, month index 0 and day 5, the text "1/5/Y" becomes "Y-01-05".
			String d = f.format(Date.parse(datex));
			txtdate.setText(d);

		}
	};

	

	/**
	 * Same conversion as datePickerListener, but for the end date in txtdate2.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			// Set the selected date to TextView
			TextView txtdate2 = (TextView) findViewById(R.id.txtdate2);
			txtdate2.setText(month1 + "/" + day1 + "/" + year1);

			
			String datex = txtdate2.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			String d = f.format(Date.parse(datex));
			txtdate2.setText(d);

		}
	};

	/**
	 * Writes every row in the txtdate to txtdate2 range into sheet "Bill" of Bill.xls. Row 0 holds
	 * the 15 column titles, and a "Bill Total" row is inserted whenever SN changes. Each export
	 * method uses the same file name, so every export replaces the previous Bill.xls.
	 */
	public void converbilldataintoexcel() {

		String csvFile = "Bill.xls";

		double d = 0;
		double total = 0;
		double billtotal = 0;
		int n = 0;
		// Holds the SN of the previous row. Because it starts as "1", a first row with a different
		// SN writes a "Bill Total" of 0.0 at sheet row 1 before any data.
		String billnum = "1";
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Cursor c = null;
		File exportDir = Environment.getExternalStorageDirectory();
		// The external storage root is replaced by the shared export directory, which mkdirs
		// creates when it is missing.
		exportDir = new File(zcommon.MEMBERDATASUBDIRECTORY);

		if (!exportDir.isDirectory()) {
			exportDir.mkdirs();
		}

		try {

			File file = new File(exportDir, csvFile);

			WorkbookSettings wbSettings = new WorkbookSettings();
			// Sets a fixed English locale on the workbook settings rather than relying on the
			// device locale.
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("Bill", 0);
			sheet.addCell(new jxl.write.Label(0, 0, "BillNo"));
			sheet.addCell(new jxl.write.Label(1, 0, "Date"));
			sheet.addCell(new jxl.write.Label(2, 0, "SlNo"));
			sheet.addCell(new jxl.write.Label(3, 0, "BillMonth"));
			sheet.addCell(new jxl.write.Label(4, 0, "BillYear"));
			sheet.addCell(new jxl.write.Label(5, 0, "MemberRegNo"));
			sheet.addCell(new jxl.write.Label(6, 0, "Name"));
			sheet.addCell(new jxl.write.Label(7, 0, "Property"));
			sheet.addCell(new jxl.write.Label(8, 0, "PropertyNo"));
			sheet.addCell(new jxl.write.Label(9, 0, "Fee"));
			sheet.addCell(new jxl.write.Label(10, 0, "Amount"));
			sheet.addCell(new jxl.write.Label(11, 0, "Due"));
			sheet.addCell(new jxl.write.Label(12, 0, "LateFeeE"));
			sheet.addCell(new jxl.write.Label(13, 0, "DueDate"));
			sheet.addCell(new jxl.write.Label(14, 0, "Remark"));

			try {
				dateone = Date.valueOf(txtdate.getText().toString());
				datetwo = Date.valueOf(txtdate2.getText().toString());

				txtinfo.setText("All Data as per Dates");
				sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
				// The count only updates the title. The do-while below is driven by the cursor
				// itself.
				String queryz = "SELECT count(SN) FROM billtable where DATEX >= '" + dateone + "' and DATEX <= '" + datetwo + "'";
				Cursor cz = sampleDB.rawQuery(queryz, null);
				if (cz != null) {
					cz.moveToFirst();
					cnt = cz.getInt(0);
					setTitle("Total Data   " + cnt.toString());
				}

				String query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where DATEX >= '" + dateone + "' and DATEX <= '" + datetwo + "' order by SN asc , BILLSERIALNUMBER asc";

				
				c = sampleDB.rawQuery(query, null);
				if (c != null) {
					if (c.moveToFirst()) {

						do {

							String SN = c.getString(c.getColumnIndex("SN"));
							String DATEX = c.getString(c.getColumnIndex("DATEX"));
							String BILLSERIALNUMBER = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
							String BILLMONTH = c.getString(c.getColumnIndex("BILLMONTH"));
							String BILLYEAR = c.getString(c.getColumnIndex("BILLYEAR"));
							String MEMBERNUMBER = c.getString(c.getColumnIndex("MEMBERNUMBER"));
							String MEMBERNAME = c.getString(c.getColumnIndex("MEMBERNAME"));
							String WING = c.getString(c.getColumnIndex("WING"));
							String FLATNUMBER = c.getString(c.getColumnIndex("FLATNUMBER"));
							String FEETYPE = c.getString(c.getColumnIndex("FEETYPE"));
							String FEEAMOUNT = c.getString(c.getColumnIndex("FEEAMOUNT"));
							String DUEAMOUNT = c.getString(c.getColumnIndex("DUEAMOUNT"));
							String LATEFEE = c.getString(c.getColumnIndex("LATEFEE"));
							String LASTDATE = c.getString(c.getColumnIndex("LASTDATE"));
							String REMARK = c.getString(c.getColumnIndex("REMARK"));
							
							int i = c.getPosition() + n;

							// Trace for bills 1, 1, 2: the first two rows go to sheet rows 1 and
							// 2. The change to SN 2 writes bill 1's total at row 3, leaves row 4
							// empty, and places the next data row at row 5.
							if (billnum.equalsIgnoreCase(SN)) {

								n++;

							} else {
								// new bill number: close the previous bill with its total row
								n++;
								sheet.addCell(new jxl.write.Label(0, n, ""));
								sheet.addCell(new jxl.write.Label(1, n, ""));
								sheet.addCell(new jxl.write.Label(2, n, ""));
								sheet.addCell(new jxl.write.Label(3, n, ""));
								sheet.addCell(new jxl.write.Label(4, n, ""));
								sheet.addCell(new jxl.write.Label(5, n, ""));
								sheet.addCell(new jxl.write.Label(6, n, ""));
								sheet.addCell(new jxl.write.Label(7, n, ""));
								sheet.addCell(new jxl.write.Label(8, n, ""));
								sheet.addCell(new jxl.write.Label(9, n, "Bill Total"));
								sheet.addCell(new jxl.write.Label(10, n, String.valueOf(billtotal)));
								sheet.addCell(new jxl.write.Label(11, n, ""));
								sheet.addCell(new jxl.write.Label(12, n, ""));
								sheet.addCell(new jxl.write.Label(13, n, ""));
								sheet.addCell(new jxl.write.Label(14, n, ""));
								// billtotal is zeroed only after the previous bill's total row is
								// written, so each total covers exactly one SN.
								billtotal = 0;
								n++;
								n++;
							}

							sheet.addCell(new jxl.write.Label(0, n, SN));
							sheet.addCell(new jxl.write.Label(1, n, DATEX));
							sheet.addCell(new jxl.write.Label(2, n, BILLSERIALNUMBER));
							sheet.addCell(new jxl.write.Label(3, n, BILLMONTH));
							sheet.addCell(new jxl.write.Label(4, n, BILLYEAR));
							sheet.addCell(new jxl.write.Label(5, n, MEMBERNUMBER));
							sheet.addCell(new jxl.write.Label(6, n, MEMBERNAME));
							sheet.addCell(new jxl.write.Label(7, n, WING));
							sheet.addCell(new jxl.write.Label(8, n, FLATNUMBER));
							sheet.addCell(new jxl.write.Label(9, n, FEETYPE));
							sheet.addCell(new jxl.write.Label(10, n, FEEAMOUNT));
							sheet.addCell(new jxl.write.Label(11, n, DUEAMOUNT));
							sheet.addCell(new jxl.write.Label(12, n, LATEFEE));
							sheet.addCell(new jxl.write.Label(13, n, LASTDATE));
							sheet.addCell(new jxl.write.Label(14, n, REMARK));
							// A FEEAMOUNT that is null or not numeric makes parseDouble throw
							// NumberFormatException. None of these catch blocks handles it, so it
							// reaches the button handler and no file is written.
							d = d + Double.parseDouble(FEEAMOUNT);
							billtotal = billtotal + Double.parseDouble(FEEAMOUNT);
							total = total + Double.parseDouble(FEEAMOUNT);
							
							billnum = SN;

						} while (c.moveToNext());
						// No SN change follows the last row, so the last bill's total row is
						// written here.
						n++;
						sheet.addCell(new jxl.write.Label(0, n, ""));
						sheet.addCell(new jxl.write.Label(1, n, ""));
						sheet.addCell(new jxl.write.Label(2, n, ""));
						sheet.addCell(new jxl.write.Label(3, n, ""));
						sheet.addCell(new jxl.write.Label(4, n, ""));
						sheet.addCell(new jxl.write.Label(5, n, ""));
						sheet.addCell(new jxl.write.Label(6, n, ""));
						sheet.addCell(new jxl.write.Label(7, n, ""));
						sheet.addCell(new jxl.write.Label(8, n, ""));
						sheet.addCell(new jxl.write.Label(9, n, "Bill Total"));
						sheet.addCell(new jxl.write.Label(10, n, String.valueOf(billtotal)));
						sheet.addCell(new jxl.write.Label(11, n, ""));
						sheet.addCell(new jxl.write.Label(12, n, ""));
						sheet.addCell(new jxl.write.Label(13, n, ""));
						sheet.addCell(new jxl.write.Label(14, n, ""));
						n++;
						n++;
					}
					sampleDB.close();
				}

			} catch (SQLiteException se) {
				

			}

			c.close();

			// jxl puts cells into the file only on write, so write has to come before close.
			workbook.write();
			workbook.close();
			sampleDB.close();
			Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();
		
			File fileone = new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);

			// The intent points at the written file with the Excel MIME type, and
			// zcommon.openexport starts it from this activity.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");

			zcommon.openexport(querybill.this, intent);
			
		} catch (SQLiteException e) {

		} catch (RowsExceededException e) {


		} catch (WriteException e) {
	
		} catch (IOException e) {

			// Only an IOException produces a message for the user. The other caught exceptions end
			// the export silently.
			Toast.makeText(getApplication(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}

	}

	
	/**
	 * Writes a single bill to Bill.xls. Rows 0 to 6 hold the society name, bill and due dates,
	 * member, property, separator lines and the SlNo/Fee/Amount titles. Items follow from row 8 in
	 * BILLSERIALNUMBER order, then a separator and a "Total" row.
	 */
	public void showbilldataintoexcel(Integer billno) {

		

		double d = 0;
		double total = 0;
		double billtotal = 0;
		
		String billnum = "1";
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Cursor c = null;
		
		File exportDir = Environment.getExternalStorageDirectory();
		String csvFile = "Bill.xls";
		exportDir = new File(zcommon.MEMBERDATASUBDIRECTORY);

		if (!exportDir.isDirectory()) {
			exportDir.mkdirs();
		}

		try {

			File file = new File(exportDir, csvFile);

			
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("Bill", 0);

			try {
				dateone = Date.valueOf(txtdate.getText().toString());
				datetwo = Date.valueOf(txtdate2.getText().toString());

				txtinfo.setText("All Data as per Dates");
				sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
				String queryz = "SELECT count(BILLSERIALNUMBER) FROM billtable where sn = "+ billno;
				Cursor cz = sampleDB.rawQuery(queryz, null);
				if (cz != null) {
					cz.moveToFirst();
					cnt = cz.getInt(0);
					setTitle("Total Data   " + cnt.toString());
				}

				String query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where sn = "+ billno+" order by BILLSERIALNUMBER asc";

				
				c = sampleDB.rawQuery(query, null);
				// n starts at 7 and each row increments it before writing, so a bill with three
				// items fills rows 8, 9 and 10, with the separator at row 11 and the total at row
				// 12.
				int n=7;
				if (c != null) {
					if (c.moveToFirst()) {

						do {

							String SN = c.getString(c.getColumnIndex("SN"));
							String DATEX = c.getString(c.getColumnIndex("DATEX"));
							String BILLSERIALNUMBER = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
							String BILLMONTH = c.getString(c.getColumnIndex("BILLMONTH"));
							String BILLYEAR = c.getString(c.getColumnIndex("BILLYEAR"));
							String MEMBERNUMBER = c.getString(c.getColumnIndex("MEMBERNUMBER"));
							String MEMBERNAME = c.getString(c.getColumnIndex("MEMBERNAME"));
							String WING = c.getString(c.getColumnIndex("WING"));
							String FLATNUMBER = c.getString(c.getColumnIndex("FLATNUMBER"));
							String FEETYPE = c.getString(c.getColumnIndex("FEETYPE"));
							String FEEAMOUNT = c.getString(c.getColumnIndex("FEEAMOUNT"));
							String DUEAMOUNT = c.getString(c.getColumnIndex("DUEAMOUNT"));
							String LATEFEE = c.getString(c.getColumnIndex("LATEFEE"));
							String LASTDATE = c.getString(c.getColumnIndex("LASTDATE"));
							String REMARK = c.getString(c.getColumnIndex("REMARK"));
							// The header cells are written again for every item row. All rows
							// share one SN, so each pass writes the same values into the same
							// cells.
							sheet.addCell(new jxl.write.Label(0, 0, zcommon.societyname));
							sheet.addCell(new jxl.write.Label(0, 1, "Bill No   : "+ SN));
							sheet.addCell(new jxl.write.Label(1, 1, "Bill Date : "+ DATEX + "Due Date : "+ LASTDATE));
							
							sheet.addCell(new jxl.write.Label(0, 2, "Member Reg No : "+ MEMBERNUMBER));
							
							sheet.addCell(new jxl.write.Label(0, 3, "Property : "+ WING));
							sheet.addCell(new jxl.write.Label(1, 3, "No : "+ FLATNUMBER));
							
							sheet.addCell(new jxl.write.Label(0, 4, "------------------------------"));
							sheet.addCell(new jxl.write.Label(1, 4, "------------------------------"));
							sheet.addCell(new jxl.write.Label(2, 4, "------------------------------"));
							
							sheet.addCell(new jxl.write.Label(0, 5, "SlNo"));
							sheet.addCell(new jxl.write.Label(1, 5, "Fee"));
							sheet.addCell(new jxl.write.Label(2, 5, "Amount"));
							
							sheet.addCell(new jxl.write.Label(0, 6, "------------------------------"));
							sheet.addCell(new jxl.write.Label(1, 6, "------------------------------"));
							sheet.addCell(new jxl.write.Label(2, 6, "------------------------------"));
							
							int i = c.getPosition() + n;

							// Every row of this bill carries the same SN, so after the first row
							// only the n++ branch runs.
							if (billnum.equalsIgnoreCase(SN)) {

								n++;

							} else {
								billtotal = 0;
								n++;
								
							}

							sheet.addCell(new jxl.write.Label(0, n, BILLSERIALNUMBER));
							sheet.addCell(new jxl.write.Label(1, n, FEETYPE));
							sheet.addCell(new jxl.write.Label(2, n, FEEAMOUNT));
							d = d + Double.parseDouble(FEEAMOUNT);
							billtotal = billtotal + Double.parseDouble(FEEAMOUNT);
							total = total + Double.parseDouble(FEEAMOUNT);
							
							billnum = SN;

						} while (c.moveToNext());
						
						// n still points at the last item row, so the separator and the total are
						// written below it at n + 1 and n + 2.
						sheet.addCell(new jxl.write.Label(0, n+1, "------------------------------"));
						sheet.addCell(new jxl.write.Label(1, n+1, "------------------------------"));
						sheet.addCell(new jxl.write.Label(2, n+1, "------------------------------"));
						sheet.addCell(new jxl.write.Label(0, n+2, "Total"));
						sheet.addCell(new jxl.write.Label(2, n+2, String.valueOf(billtotal)));
						n++;
						
					}
					sampleDB.close();
				}

			} catch (SQLiteException se) {
				

			}
			

			c.close();

			workbook.write();
			workbook.close();
			sampleDB.close();
			Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();
		
			File fileone = new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");

			zcommon.openexport(querybill.this, intent);
			
		} catch (SQLiteException e) {

		} catch (RowsExceededException e) {


		} catch (WriteException e) {
	
		} catch (IOException e) {

			Toast.makeText(getApplication(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Builds one block in Bill.xls for each SN from billno to billnoto inclusive. A block holds
	 * seven info lines, a separator, the column titles, another separator, the item rows, a
	 * separator, the total and a signature line. SNs with no rows only advance the row counter by
	 * two.
	 */
	public void showbillallexcel(Integer billno,Integer billnoto) {

		

		double d = 0;
		double total = 0;
		double billtotal = 0;
		
		// billnum carries the previous block's SN, so the first item of each new bill takes the
		// else branch and zeroes billtotal before adding to it.
		String billnum = "1";
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Cursor c = null;
		
		File exportDir = Environment.getExternalStorageDirectory();
		String csvFile = "Bill.xls";
		exportDir = new File(zcommon.MEMBERDATASUBDIRECTORY);

		WorkbookSettings wbSettings=null;
		WritableWorkbook workbook=null;
		WritableSheet sheet =null;
		File file=null;
		// n is the next free sheet row and runs through every block without resetting, so each
		// block sits below the previous one.
		int n=0;
		if (!exportDir.isDirectory()) {
			exportDir.mkdirs();
		}

		try {

			file = new File(exportDir, csvFile);

			
			 wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			
			try {
				workbook = Workbook.createWorkbook(file, wbSettings);
			} catch (IOException e1) {
				
			}
			 sheet = workbook.createSheet("Bill", 0);

		} catch (SQLiteException e) {

		}

		// These parses run outside any try. Invalid date text throws IllegalArgumentException up
		// to the button handler, which discards it, so no file is written.
		dateone = Date.valueOf(txtdate.getText().toString());
		datetwo = Date.valueOf(txtdate2.getText().toString());

		txtinfo.setText("All Data as per Dates");
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		// cnt receives only the row count of the first bill in the range.
		String queryz = "SELECT count(BILLSERIALNUMBER) FROM billtable where sn = "+ billno;
		Cursor cz = sampleDB.rawQuery(queryz, null);
		if (cz != null) {
			cz.moveToFirst();
			cnt = cz.getInt(0);
		}

		// The bounds are inclusive, so both spinners left at 0 make a single pass for SN 0.
		for (Integer i=billno;i<=billnoto;i++)				
		{
		String query = "SELECT  SN , DATEX,BILLSERIALNUMBER ,BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , LATEFEE , LASTDATE,REMARK  FROM billtable where sn = "+ i+" order by BILLSERIALNUMBER asc";

		
		c = sampleDB.rawQuery(query, null);
		
		if (c != null) {
			if (c.moveToFirst()) {

					String SN = c.getString(c.getColumnIndex("SN"));
					String DATEX = c.getString(c.getColumnIndex("DATEX"));
					String BILLSERIALNUMBER = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
					String BILLMONTH = c.getString(c.getColumnIndex("BILLMONTH"));
					String BILLYEAR = c.getString(c.getColumnIndex("BILLYEAR"));
					String MEMBERNUMBER = c.getString(c.getColumnIndex("MEMBERNUMBER"));
					String MEMBERNAME = c.getString(c.getColumnIndex("MEMBERNAME"));
					String WING = c.getString(c.getColumnIndex("WING"));
					String FLATNUMBER = c.getString(c.getColumnIndex("FLATNUMBER"));
					String FEETYPE = c.getString(c.getColumnIndex("FEETYPE"));
					String FEEAMOUNT = c.getString(c.getColumnIndex("FEEAMOUNT"));
					String DUEAMOUNT = c.getString(c.getColumnIndex("DUEAMOUNT"));
					String LATEFEE = c.getString(c.getColumnIndex("LATEFEE"));
					String LASTDATE = c.getString(c.getColumnIndex("LASTDATE"));
					String REMARK = c.getString(c.getColumnIndex("REMARK"));
					try {
						
						// The info lines take rows n to n + 6. Within one block, the separators
						// and titles take rows 7 to 9.
						sheet.addCell(new jxl.write.Label(0, n, zcommon.societyname));
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "Bill No   : "+ SN));
						n++;
						sheet.addCell(new jxl.write.Label(0, n,"Bill Date : "+ DATEX ));
						n++;
						sheet.addCell(new jxl.write.Label(0, n,"Due Date : "+  LASTDATE));
						
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "Member Reg No : "+ MEMBERNUMBER));
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "Name : "+ c.getString(c.getColumnIndex("MEMBERNAME"))+""));
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "Property : "+ c.getString(c.getColumnIndex("WING"))+", "+c.getString(c.getColumnIndex("FLATNUMBER"))));
						
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "------------------------------"));
						sheet.addCell(new jxl.write.Label(1, n, "------------------------------"));
						sheet.addCell(new jxl.write.Label(2, n, "------------------------------"));
						
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "SlNo"));
						sheet.addCell(new jxl.write.Label(1, n, "Fee"));
						sheet.addCell(new jxl.write.Label(2, n, "Amount"));
						
						n++;
						sheet.addCell(new jxl.write.Label(0, n, "------------------------------"));
						sheet.addCell(new jxl.write.Label(1, n, "------------------------------"));
						sheet.addCell(new jxl.write.Label(2, n, "------------------------------"));
						
					} catch (RowsExceededException e) {

					} catch (WriteException e) {

					}
					
					do {
						
						SN = c.getString(c.getColumnIndex("SN"));
						DATEX = c.getString(c.getColumnIndex("DATEX"));
						BILLSERIALNUMBER = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
						BILLMONTH = c.getString(c.getColumnIndex("BILLMONTH"));
						BILLYEAR = c.getString(c.getColumnIndex("BILLYEAR"));
						MEMBERNUMBER = c.getString(c.getColumnIndex("MEMBERNUMBER"));
						MEMBERNAME = c.getString(c.getColumnIndex("MEMBERNAME"));
						WING = c.getString(c.getColumnIndex("WING"));
						FLATNUMBER = c.getString(c.getColumnIndex("FLATNUMBER"));
						FEETYPE = c.getString(c.getColumnIndex("FEETYPE"));
						FEEAMOUNT = c.getString(c.getColumnIndex("FEEAMOUNT"));
						DUEAMOUNT = c.getString(c.getColumnIndex("DUEAMOUNT"));
						LATEFEE = c.getString(c.getColumnIndex("LATEFEE"));
						LASTDATE = c.getString(c.getColumnIndex("LASTDATE"));
						REMARK = c.getString(c.getColumnIndex("REMARK"));
				
					// Trace for a block starting at row 0 with three items: the items land on rows
					// 10 to 12, the separator on 13, the total on 14 and the signature on 18, and
					// the next block starts at row 22.
					int i1 = c.getPosition() + n;

					if (billnum.equalsIgnoreCase(SN)) {

						n++;
					

					} else {
						
						billtotal = 0;
						n++;
						
					}
					
					try {
						sheet.addCell(new jxl.write.Label(0, n, BILLSERIALNUMBER));
						sheet.addCell(new jxl.write.Label(1, n, FEETYPE));
						sheet.addCell(new jxl.write.Label(2, n, FEEAMOUNT));
						// parseDouble throws NumberFormatException for null or non-numeric
						// amounts. That exception is not a WriteException, so it leaves this
						// method entirely.
						d = d + Double.parseDouble(FEEAMOUNT);
						billtotal = billtotal + Double.parseDouble(FEEAMOUNT);
						total = total + Double.parseDouble(FEEAMOUNT);
						billnum = SN;

					
				
					} catch (WriteException e) {
						

					}
					
				} while (c.moveToNext());
				// Moves past the last item row so that the separator does not overwrite it.
				n++;
				try {
					sheet.addCell(new jxl.write.Label(0, n, "------------------------------"));
					sheet.addCell(new jxl.write.Label(1, n, "------------------------------"));
					sheet.addCell(new jxl.write.Label(2, n, "------------------------------"));
					n++;
					sheet.addCell(new jxl.write.Label(0, n, "Total"));
					sheet.addCell(new jxl.write.Label(2, n, String.valueOf(billtotal)));
					// Four increments leave three empty rows between the total and the signature
					// line.
					n++;
					n++;
					n++;
					n++;
					// signature line is only written when the total row succeeded
					try {
						
						sheet.addCell(new jxl.write.Label(0, n, "Secretary / Treasure"));
						n++;
						n++;
						
					} catch (RowsExceededException e) {

					} catch (WriteException e) {

					}
				} catch (WriteException e) {
					
				}
				
			}
		
		}

		// Two more empty rows separate this block from the next, and these are the only rows added
		// for an SN that has no data.
		n++;
		n++;
		}

		c.close();

		// Failures in write and close are caught and ignored, so the toast and the viewer intent
		// below still run.
		try {
			workbook.write();
		} catch (IOException e) {
			
		}
		try {
			workbook.close();
		} catch (WriteException | IOException e1) {
			
		}
		sampleDB.close();
		Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
				Toast.LENGTH_SHORT).show();
	
		File fileone = new File(zcommon.MEMBERDATASUBDIRECTORY);
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");

		zcommon.openexport(querybill.this, intent);

	}
	
	
	
	
	/**
	 * groupx selects the member or nonmember table, ignoring case. Any other value runs no query
	 * and leaves Namex, wingx and accox unchanged.
	 */
	public void getmembername(String groupx,Integer SN)
	{
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		if (groupx.equalsIgnoreCase("member")) {
			Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+SN, null);
			if (c != null) {
				if (c.moveToFirst()) {
				
					Namex=c.getString(c.getColumnIndex("Name"));
					wingx=c.getString(c.getColumnIndex("wing"));
					accox=c.getString(c.getColumnIndex("acco"));
				}
			}
		}
		else if (groupx.equalsIgnoreCase("nonmember")) {
			Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+SN, null);
			if (c != null) {
				if (c.moveToFirst()) {
				
					Namex=c.getString(c.getColumnIndex("Name"));
					wingx=c.getString(c.getColumnIndex("wing"));
					accox=c.getString(c.getColumnIndex("acco"));
				}
			}
		}
		
	}
	
	
	
	/**
	 * Refills arraybillnumber with the "Bill No" placeholder followed by each distinct SN in the
	 * order SQLite returns them. One ArrayAdapter serves both spinners, so the two always list the
	 * same values.
	 */
	public void getbillsn() {

		String firstName = "";
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		arraybillnumber.clear();
		spserial = (Spinner) findViewById(R.id.spserial);
		arraybillnumber.clear();
		arraybillnumber.add("Bill No");

		try {
			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable", null);
			if (c != null) {
				if (c.moveToFirst()) {

					do {
						// The column is named SN because distinct(SN) keeps the column name, which
						// lets getColumnIndex find it.
						firstName = c.getString(c.getColumnIndex("SN"));
						arraybillnumber.add(firstName);

					} while (c.moveToNext());

				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, arraybillnumber);
			spserial.setAdapter(adapter);
			spserialto.setAdapter(adapter);
		
			// The database is closed here only on success. After an SQLiteException the message
			// goes to txtinfo and the connection stays open.
			sampleDB.close();
		} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());

		}
	}

	
	
	

}
