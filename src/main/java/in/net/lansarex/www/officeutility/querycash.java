/*
 * Lists the cash rows whose Remark_Date lies in an inclusive range taken from two date fields,
 * shows their count in the title and their Amount sum, and writes the same range to .xls sheets
 * with jxl. Two DatePickerDialogs fill the fields with yyyy-MM-dd text, and every query reads its
 * range from that text. The show button runs getdatafromtwodates, which fills parallel arrays for
 * CustomListAdapterthree; tapping a row opens cashdetail with its SN. Each export writes a header
 * row, looks up a name for the row's numeric Name through getmembername, and passes the file to
 * zcommon.openexport.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Query results live in parallel String arrays indexed by list position, so SNQ[i], GrpQ[i] and
 * AmountQ[i] all describe the same row.
 */
public class querycash extends Activity {
	private static final String tableName = "cash";
	CustomListAdapterthree adapterlist;
	TextView txtdate, txtdate2, txtinfo,txtwelcome, txttotal;
	/**
	 * Row count from the latest count query; getdatafromtwodates sizes its arrays and bounds its
	 * copy loop by it.
	 */
	Integer cnt;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	ListView lvList;

	/**
	 * Every query method opens this database through openOrCreateDatabase; the name comes from
	 * zcommon.
	 */
	String dbName = zcommon.commondatabase;
	Integer SN = 0;
	String Grp="-";
	String Name="-";
	String videbillnumber="-";
		String by_="-";
	String Ch_No="-";
	String Remark_Date="-";
		String Amount="-";
	String Remark="-";

	/**
	 * Range bounds, copied from the two date fields before each query or export.
	 */
	String dateone, datetwo;
	/**
	 * Amount sum of the range. The export methods declare a local of the same name, so only
	 * getdatafromtwodates and gettotaltwodates set this field.
	 */
	Double total;
	/**
	 * These start with four slots, but getdatafromtwodates replaces them with arrays of cnt slots.
	 */
	String[] SNQ = new String[4];
	
	String[] GrpQ = new String[4];
	String[] NameQ = new String[4];
		String[] videbillnumberQ = new String[4];
	String[] by_Q = new String[4];
	String[] Ch_NoQ = new String[4];
	String[] Remark_DateQ = new String[4];
	String[] AmountQ = new String[4];
	String[] REMARKQ = new String[4];	
	String[] totalx = new String[4];

	
	/**
	 * Output of getmembername. Callers read these three fields right after each call, so each call
	 * overwrites the previous row's values.
	 */
	String Namex=null ;
	String wingx=null ;
	String accox=null ;

	

	/**
	 * Each query method reassigns this with a fresh openOrCreateDatabase call.
	 */
	SQLiteDatabase sampleDB = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querycash);

		

		txtdate = (TextView) findViewById(R.id.txtdate);
		txtdate2 = (TextView) findViewById(R.id.txtdate2);
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);
		txttotal = (TextView) findViewById(R.id.txttotal);
		
		lvList = (ListView) findViewById(R.id.lvList);
		
		// Today's date in yyyy-MM-dd, the same text form the date pickers write.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());

		txtdate = (TextView) findViewById(R.id.txtdate);
		txtdate2 = (TextView) findViewById(R.id.txtdate2);

		txtdate.setText(formattedDate);
		txtdate2.setText(formattedDate);
		// The zcommon values replace today's date set just above, so they decide the range shown
		// when the screen opens.
		txtdate.setText(zcommon.date1);
		txtdate2.setText(zcommon.date2);

		Button btnshow = (Button) findViewById(R.id.btnshow);
		btnshow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The queries compare these strings with Remark_Date. Zero-padded yyyy-MM-dd
					// text sorts in date order, so the fields must hold that form for the range to
					// match.
					dateone = txtdate.getText().toString();
					datetwo = txtdate2.getText().toString();
                    // The arrays are cleared before the reload; getdatafromtwodates allocates new
                    // ones once its count query succeeds.
                    SNQ = null;
					GrpQ = null ;
					NameQ = null;
					videbillnumberQ = null ;
					by_Q = null;
					Ch_NoQ = null ;
					Remark_DateQ = null;
					AmountQ = null;
					REMARKQ = null;
					totalx = null;					
					
					getdatafromtwodates(dateone, datetwo);
				} catch (Exception e) {
					// Failures other than SQLiteException, which getdatafromtwodates handles
					// itself, end up here as a toast.
					Toast.makeText(getApplicationContext(),
							e.getMessage().toString(), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Both dialogs open on the device's current date, not on the date already shown in the
		// field.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		final DatePickerDialog datePicker = new DatePickerDialog(querycash.this,
				datePickerListener, cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		Button btndate = (Button) findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Not cancelable, so neither back nor a tap outside dismisses the dialog; it
					// closes only through its own buttons.
					datePicker.setCancelable(false);
					datePicker.setTitle("Select the date");
					datePicker.show();
				} catch (Exception e) {
				}
			}
		});

		Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
		final DatePickerDialog datePicker2 = new DatePickerDialog(querycash.this,
				datePickerListener2, cal2.get(Calendar.YEAR),
				cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
		Button btndate2 = (Button) findViewById(R.id.btndatex2);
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
		
		
		Button btnexcel = (Button) findViewById(R.id.btnexcel);
		btnexcel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// Runs the grouped export and then the flat cash.xls export. They share this
					// try, so an exception escaping the first skips the second, and any escaping
					// exception is dropped without a message.
					convercashdataintoexcel();
					// Each export ends by passing its file to zcommon.openexport, so this button
					// does that twice.
					convercashdataintoexcelwithouttotal();
					}
				catch(Exception e){
					
				}
				}
		});
		
		Button btnexceltwo = (Button) findViewById(R.id.btnexceltwo);
		btnexceltwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// Writes cashlist.xls; exceptions escaping it are dropped silently.
					convertransactiondataintoexcelsecond();
					}catch(Exception e){}
				}
		});

	}






	/**
	 * Writes the picked start date into txtdate as yyyy-MM-dd text.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()

	{
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			// selectedMonth is zero-based, hence the +1.
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			TextView txtdate = (TextView) findViewById(R.id.txtdate);
			// The date is first written as M/d/yyyy without padding, which the legacy Date.parse
			// accepts. It is then reformatted with padding, so month 3 day 7 ends in -03-07.
			txtdate.setText(month1 + "/" + day1 + "/" + year1);

			String Remark_Date = txtdate.getText().toString();
			final String NEW_FORMAT = "yyyy-MM-dd";
			SimpleDateFormat f = new SimpleDateFormat(NEW_FORMAT);
			// Date.parse reads the text in the default time zone and format writes it back in that
			// same zone, so the day does not shift.
			String d = f.format(Date.parse(Remark_Date));
			txtdate.setText(d);

		}
	};

	/**
	 * Same conversion as datePickerListener, for the end date in txtdate2.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener()

	{
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			TextView txtdate2 = (TextView) findViewById(R.id.txtdate2);
			txtdate2.setText(month1 + "/" + day1 + "/" + year1);

			String Remark_Date = txtdate2.getText().toString();
			final String NEW_FORMAT = "yyyy-MM-dd";
			SimpleDateFormat f = new SimpleDateFormat(NEW_FORMAT);
			String d = f.format(Date.parse(Remark_Date));
			txtdate2.setText(d);

		}
	};


	/**
	 * Runs three queries over the same inclusive range: a count that sizes the arrays, a sum shown
	 * in txttotal, and the row query that fills the arrays. All three share the where clause, so
	 * the copy loop can run exactly cnt times.
	 */
	public void getdatafromtwodates(String date1, String date2) {
		try {
			txtinfo.setText("All Data as per Dates");
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			String queryz = "SELECT count(SN) FROM cash where Remark_Date >= ? and Remark_Date <= ?";

			Cursor cz = sampleDB.rawQuery(queryz, new String[] { String.valueOf(date1), String.valueOf(date2) });
			if (cz != null) {
				cz.moveToFirst();
				// count() returns one row even for an empty range, so moveToFirst succeeds; cnt is
				// then 0, giving empty arrays and an empty list.
				cnt = cz.getInt(0);
				setTitle("Total Data   " + cnt.toString());
			}
			

				SNQ = new String[cnt];
				GrpQ = new String[cnt];
		NameQ = new String[cnt];
				videbillnumberQ = new String[cnt];
				by_Q= new String[cnt];
				Ch_NoQ = new String[cnt];
				Remark_DateQ  = new String[cnt];
				AmountQ = new String[cnt];
				REMARKQ = new String[cnt];
				total = (double) 0;


			// SQLite computes the sum over the stored Amount values; it is not added up from the
			// fetched rows.
			String querycount = "SELECT sum(Amount) FROM cash where Remark_Date >= ? and Remark_Date <= ?";

			Cursor cx = sampleDB.rawQuery(querycount, new String[] { String.valueOf(date1), String.valueOf(date2) });
			if (cx != null) {
				cx.moveToFirst();
				total = cx.getDouble(0);
				txttotal.setText(total.toString());
			}

			String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM cash where Remark_Date >= ? and Remark_Date <= ?";
			Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) });
			if (c != null && c.moveToFirst()) {
				// Copies cnt rows in query order. Calling moveToNext at the end of each pass keeps
				// the cursor in step with i1.
				for (Integer i1 = 0; i1 < cnt; i1++) {
					SNQ[i1] = c.getString(c.getColumnIndex("SN"));
					// The list text joins group and name with " : ", so group member and Name 12
					// give "member : 12". The raw Name stays in NameQ.
					GrpQ[i1] = c.getString(c.getColumnIndex("Grp")) + " : " + c.getString(c.getColumnIndex("Name"));
					NameQ[i1] = c.getString(c.getColumnIndex("Name"));
					videbillnumberQ[i1] = c.getString(c.getColumnIndex("videbillnumber"));
					by_Q[i1] = c.getString(c.getColumnIndex("by_"));
					Ch_NoQ[i1] = c.getString(c.getColumnIndex("Ch_No"));
					Remark_DateQ[i1] = c.getString(c.getColumnIndex("Remark_Date"));
			        AmountQ[i1] = c.getString(c.getColumnIndex("Amount"));
					
                    
					c.moveToNext();
				}
			}

			// Only SNQ, GrpQ and AmountQ reach the list; the other arrays stay in fields.
			adapterlist = new CustomListAdapterthree(this,SNQ,GrpQ,AmountQ);
			lvList = (ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlist);

			// position indexes SNQ directly because the adapter was built from SNQ in the same
			// order.
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, final View view,
										final int position, long id) {

					Bundle b = new Bundle();
					b.putString("SN", SNQ[position].toString());
					
				
					// cashdetail receives the row's SN under the key "SN".
					Intent intObj = new Intent(querycash.this,cashdetail.class); 
					intObj.putExtras(b);
					
					startActivity(intObj);
				}
			});
		} catch (SQLiteException se) {
			// Only SQLite errors are caught here. Their message replaces the heading set at the
			// start of the method.
			txtinfo.setText(se.getMessage());
		}

	}


	/**
	 * Counts every row in cash without a date filter, sets cnt and shows the number in the title.
	 */
	public void getcount() {
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT count(SN) FROM cash";

		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());
		}
	}

	/**
	 * Runs the same count as the first query of getdatafromtwodates on its own, updating cnt and
	 * the title.
	 */
	public void getcountfromtwodates(String date1, String date2) {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT count(SN) FROM cash where Remark_Date >= ? and Remark_Date <= ?";

		Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) });
		if (c != null) {
			c.moveToFirst();
			cnt = c.getInt(0);
			setTitle("Total Data   " + cnt.toString());
		}
	}

	/**
	 * Recomputes the Amount sum for an inclusive range into the total field and txttotal.
	 */
	public void gettotaltwodates(String date1, String date2) {
		total = (double) 0;
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT sum(Amount) FROM cash where Remark_Date >= ? and Remark_Date <= ?";

		Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) });
		if (c != null) {
			c.moveToFirst();
			total = c.getDouble(0);
			txttotal.setText(total.toString());
		}
	}

	/**
	 * Exports the date range to cashremark.xls, grouped by Remark. Each group is followed by a
	 * "Total" row, and a "Grand Total" row comes last. Row 0 holds the header. Example: remarks A,
	 * A, B with amounts 10, 20, 5 give A rows at 1 and 2, "Total 30.0" at 3, B at 5, "Total 5.0"
	 * at 6 and "Grand Total 35.0" at 8.
	 */
	public void convercashdataintoexcel() {
		// total feeds the grand total; billtotal is the running sum of the current Remark group.
		double total = 0;
		double billtotal = 0;
		int n = 0;
		// Starts as "1", so the first fetched row counts as a change of group. That row is at
		// cursor position 0, so no empty "Total" row is written before the first group.
		String billnumremark = "1";

		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();
		String csvFile = "cashremark.xls";

		// Creates the export folder when it is missing; mkdirs also creates any missing parent
		// folders.
		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}

		try {

			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			// Row 0 is the header, so data starts on row 1.
			WritableSheet sheet = workbook.createSheet("Transaction",
					0);
			// column and row
			sheet.addCell(new Label(0, 0, "SN"));
			sheet.addCell(new Label(1, 0, "Name"));
			sheet.addCell(new Label(2, 0, "MainHead"));
			sheet.addCell(new Label(3, 0, "SubHead"));
			sheet.addCell(new Label(4, 0, "By"));
			sheet.addCell(new Label(5, 0, "ChequeNo"));
			sheet.addCell(new Label(6, 0, "Date"));
			sheet.addCell(new Label(7, 0, "Amount"));
			sheet.addCell(new Label(8, 0, "Remark"));

			try {
				// n becomes 1, the first data row.
				n = n + 1;
				dateone = txtdate.getText().toString();
				datetwo = txtdate2.getText().toString();

				// Ordering by Remark first keeps rows with equal Remark next to each other, which
				// the group-change test below relies on. Within a group, rows go by date, Name,
				// Grp, then videbillnumber.
				String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM cash where Remark_Date >= ?"
						+ " and Remark_Date <= ?"
						+ "  order by Remark desc, Remark_Date asc , Name asc,Grp asc , videbillnumber asc ";
				c = sampleDB.rawQuery(
						query,
						new String[] { dateone, datetwo });
				if (c != null && c.moveToFirst()) {
					do {
						String SN = c.getString(c.getColumnIndex("SN"));
						String Grp = c.getString(c.getColumnIndex("Grp"));
						String regno = c.getString(c.getColumnIndex("Name"));
						String regnoremark = c.getString(c.getColumnIndex("REMARK"));

						// Name holds a number that getmembername parses into a member or nonmember
						// SN. The name written to the sheet comes from that lookup, not from this
						// column. A non-numeric Name throws NumberFormatException, which none of
						// this method's catch clauses handle.
						getmembername(Grp,Integer.parseInt(regno));
						String Name = Namex;
						String wingx1 = wingx;
						String accox1 = accox;
						
		
						String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
						String by_ = c.getString(c.getColumnIndex("by_"));
						String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
						String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
						String Amount = c.getString(c.getColumnIndex("Amount"));
						String Remark = c.getString(c.getColumnIndex("REMARK"));
						
					

						if (Namex == null) {
							Namex = "-";
						}
						
						
						// Remarks are compared ignoring case. A row in the same group goes on the
						// next row.
						if(billnumremark.equalsIgnoreCase(regnoremark)){
							n = n +1;
						}
						else{
							// At cursor position 0 there is no earlier group to total, so the row
							// goes at n as set above.
							if(c.getPosition()==0){								
							}
							else{
								// On a change of Remark, the old group's total goes on the next
								// row. n then skips one blank row before the new group's first
								// row.
								n = n + 1;
								sheet.addCell(new Label(0, n, ""));
								sheet.addCell(new Label(1, n, ""));
								sheet.addCell(new Label(2, n, ""));
								sheet.addCell(new Label(3, n, ""));
								sheet.addCell(new Label(4, n, ""));
								sheet.addCell(new Label(5, n, ""));
								sheet.addCell(new Label(6, n, "Total"));
								sheet.addCell(new Label(7, n, String.valueOf(billtotal)));
								sheet.addCell(new Label(8, n, ""));
								billtotal = 0;
								n = n + 2;
							}
						}
						// Remembered so the next row can be compared with it.
						billnumremark = regnoremark;
						sheet.addCell(new Label(0, n, String.valueOf(SN)));
						sheet.addCell(new Label(1, n, Name));
						sheet.addCell(new Label(2, n, Grp));
						sheet.addCell(new Label(3, n, videbillnumber));
						sheet.addCell(new Label(4, n, by_));
						sheet.addCell(new Label(5, n, Ch_No));
						sheet.addCell(new Label(6, n, Remark_Date));
						sheet.addCell(new Label(7, n, Amount));
						sheet.addCell(new Label(8, n, Remark));
						
						// Amount must parse as a double, so a null or non-numeric Amount stops the
						// export here.
						billtotal = billtotal + Double.parseDouble(Amount);
						total = total + Double.parseDouble(Amount);
					} while (c.moveToNext());
					// Reached only when the range had rows, so an empty range leaves just the
					// header and no totals.
					n = n + 1;
					sheet.addCell(new Label(0, n, ""));
					sheet.addCell(new Label(1, n, ""));
					sheet.addCell(new Label(2, n, ""));
					sheet.addCell(new Label(3, n, ""));
					sheet.addCell(new Label(4, n, ""));
					sheet.addCell(new Label(5, n, ""));
					sheet.addCell(new Label(6, n, "Total"));
					sheet.addCell(new Label(7, n, String.valueOf(billtotal)));
					sheet.addCell(new Label(8, n, ""));
					n = n + 2;
					// The grand total goes two rows below the last group total.
					sheet.addCell(new Label(6, n, "Grand Total"));
					sheet.addCell(new Label(7, n, String.valueOf(total)));

				}

 			} catch (SQLiteException se) {

		}
			c.close();
			// jxl writes the whole file here. Until write and close finish, the file on disk is
			// not a finished sheet.
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(),
					"Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();

			new File(zcommon.MEMBERDATASUBDIRECTORY);
			// The intent points straight at the file path through Uri.fromFile and is typed as an
			// Excel sheet, then handed to zcommon.openexport with this activity.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			zcommon.openexport(querycash.this, intent);

		} catch (SQLiteException se) {
		}

		catch (RowsExceededException e1) {

		} catch (WriteException e) {
		} catch (IOException e) {
			// Only an IOException, such as the file not being creatable, reaches the user. The
			// SQLite and jxl exceptions above end the export silently.
			Toast.makeText(getApplication(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	
	
	
	
	/**
	 * Exports the range to cashlist.xls in SN order, with no subtotals. Remark is derived from the
	 * sign of Amount: a value below 0 is EXPENDITURE, and 0 or above is RECEIPT.
	 */
	public void convertransactiondataintoexcelsecond() {
		double total = 0;
		double billtotal = 0;
		int n = 0;
		String billnumremark = "1";

		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();
		String csvFile = "cashlist.xls";

		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}

		try {

			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("Transaction",
					0);
			// column and row
			sheet.addCell(new Label(0, 0, "TransactionSerial"));
			sheet.addCell(new Label(1, 0, "Date"));
			sheet.addCell(new Label(2, 0, "Name"));
			sheet.addCell(new Label(3, 0, "MainHead"));
			sheet.addCell(new Label(4, 0, "SubHead"));
			sheet.addCell(new Label(5, 0, "By"));
			sheet.addCell(new Label(6, 0, "ChequeNo"));
			sheet.addCell(new Label(7, 0, "Amount"));
			sheet.addCell(new Label(8, 0, "Remark"));

			
			try {
				
				dateone = txtdate.getText().toString();
				datetwo = txtdate2.getText().toString();

				// Rows come in SN order, so rows with the same Remark need not be adjacent.
				String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM cash where Remark_Date >= ?"
						+ " and Remark_Date <= ?"
						+ "  order by sn asc ";
				c = sampleDB.rawQuery(
						query,
						new String[] { dateone, datetwo });
				if (c != null && c.moveToFirst()) {
					do {
						String SN = c.getString(c.getColumnIndex("SN"));
						String Grp = c.getString(c.getColumnIndex("Grp"));
						String regno = c.getString(c.getColumnIndex("Name"));
						String remarkdata = c.getString(c.getColumnIndex("REMARK"));
						// The first row seeds the previous-Remark value, so it counts as the same
						// group.
						if(c.getPosition()==0){
							billnumremark = remarkdata;
						}

						// Same lookup as in convercashdataintoexcel; the looked-up name goes to
						// column 2.
						getmembername(Grp,Integer.parseInt(regno));
						String Name = Namex;
						String wingx1 = wingx;
						String accox1 = accox;
						
		
						String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
						String by_ = c.getString(c.getColumnIndex("by_"));
						String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
						String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
						String Amount = c.getString(c.getColumnIndex("Amount"));
						

						if (Namex == null) {
							Namex = "-";
						}
						
						
						// n rises by 2 per row whichever branch runs below. Data therefore sits on
						// rows 2, 4, 6 and so on, leaving row 1 and every other row blank; three
						// rows land on 2, 4 and 6.
						n = n +1;
						int i = n + c.getPosition();
						String Remark;
						if(billnumremark.equalsIgnoreCase(remarkdata)){
							n = n +1;
						}
						else{
							n = n + 1;
							billtotal = 0;
							
						}
						
						// The Remark column is derived here. The Remark fetched from the table
						// only drives the group test above.
						if(Double.parseDouble(Amount)<0){
							Remark = "EXPENDITURE";
						}
						else{
							Remark = "RECEIPT";
						}
						
						
						sheet.addCell(new Label(0, n, SN));
						sheet.addCell(new Label(1, n, Remark_Date));
						sheet.addCell(new Label(2, n, Name));
						sheet.addCell(new Label(3, n, Grp));
						sheet.addCell(new Label(4, n, videbillnumber));
						sheet.addCell(new Label(5, n, by_));
						sheet.addCell(new Label(6, n, Ch_No));
						sheet.addCell(new Label(7, n, Amount));
						sheet.addCell(new Label(8, n, Remark));
						
						billtotal = billtotal + Double.parseDouble(Amount);
						total = total + Double.parseDouble(Amount);
						billnumremark = remarkdata;
						
					} while (c.moveToNext());
					
					// Grand Total goes two rows below the last data row, so with rows at 2, 4 and
					// 6 it lands on row 8.
					sheet.addCell(new Label(6, n+2, "Grand Total"));
					sheet.addCell(new Label(7, n+2, String.valueOf(total)));

				}

 			} catch (SQLiteException se) {

		}
			c.close();
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(),
					"Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();

			new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			zcommon.openexport(querycash.this, intent);

		} catch (SQLiteException se) {
		}

		catch (RowsExceededException e1) {

		} catch (WriteException e) {
		} catch (IOException e) {
			Toast.makeText(getApplication(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	
	
	
	
	
	public void convercashdataintoexcelwithouttotal() {
		double total = 0;
		double billtotal = 0;
		int n = 0;
		// billnum holds the previous row's Name value.
		String billnum = "1";

		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();
		// converbankdataintoexcelwithouttotal uses the same file name, so each run replaces the
		// other's output.
		String csvFile = "cash.xls";

		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}

		try {

			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("cash",
					0);
			// column and row
			sheet.addCell(new Label(0, 0, "SN"));
			sheet.addCell(new Label(1, 0, "Group"));
			sheet.addCell(new Label(2, 0, "Name"));
			// Property and Property_No hold the wing and acco values found by getmembername.
			sheet.addCell(new Label(3, 0, "Property"));
			sheet.addCell(new Label(4, 0, "Property_No"));
			sheet.addCell(new Label(5, 0, "VideBillNo"));
			sheet.addCell(new Label(6, 0, "By"));
			sheet.addCell(new Label(7, 0, "ChequeNo"));
			sheet.addCell(new Label(8, 0, "Date"));
			sheet.addCell(new Label(9, 0, "Amount"));
			sheet.addCell(new Label(10, 0, "Remark"));

			try {

				dateone = txtdate.getText().toString();
				datetwo = txtdate2.getText().toString();

				// Rows go in SN order. No group rows are written, only a grand total.
				String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM cash where Remark_Date >= ?"
						+ " and Remark_Date <= ?"
						+ "  order by   SN asc ";
				c = sampleDB.rawQuery(
						query,
						new String[] { dateone, datetwo });
				if (c != null && c.moveToFirst()) {
					do {
						String SN = c.getString(c.getColumnIndex("SN"));
						String Grp = c.getString(c.getColumnIndex("Grp"));
						String regno = c.getString(c.getColumnIndex("Name"));

						// The first row seeds billnum, so it is treated as the same Name.
						if(c.getPosition()==0){
							billnum = regno;
						}												
						
						// Name is parsed as the member or nonmember SN; the three results come
						// back in Namex, wingx and accox.
						getmembername(Grp,Integer.parseInt(regno));
						String Name = Namex;
						String Pro = wingx;
						String Propno = accox;
											
		
						String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
						String by_ = c.getString(c.getColumnIndex("by_"));
						String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
						String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
						String Amount = c.getString(c.getColumnIndex("Amount"));
						// The Remark column is written as "-" for every row.
						String Remark = "-";
						int i = c.getPosition() + 1;
						if (Namex == null) {
							Namex = "-";
						}
						
						// As in convertransactiondataintoexcelsecond, n grows by 2 per row in
						// either branch, so rows land on 2, 4, 6 and so on.
						n = n + 1;
						int i1 = c.getPosition() + n;
						if(billnum.equalsIgnoreCase(regno)){
							n = n +1;
						}
						else{
							
								billtotal = 0;	
								n = n + 1;							
						}
						// Empty wing or acco text shows as "-". When the group is neither member
						// nor Non Member, getmembername has already left "-".
						if(Pro.equalsIgnoreCase("")){
							Pro = "-";
						}
						
						if(Propno.equalsIgnoreCase("")){
							Propno = "-";
						}
						
						
						sheet.addCell(new Label(0, n, SN));
						sheet.addCell(new Label(1, n, Grp));
						sheet.addCell(new Label(2, n, Name));
						sheet.addCell(new Label(3, n, Pro));
						sheet.addCell(new Label(4, n, Propno));
						sheet.addCell(new Label(5, n, videbillnumber));
						sheet.addCell(new Label(6, n, by_));
						sheet.addCell(new Label(7, n, Ch_No));
						sheet.addCell(new Label(8, n, Remark_Date));
						sheet.addCell(new Label(9, n, Amount));
						sheet.addCell(new Label(10, n, Remark));
						
						billtotal = billtotal + Double.parseDouble(Amount);
						total = total + Double.parseDouble(Amount);
						billnum = regno;
					} while (c.moveToNext());
				// n moves 2 past the last data row and the label goes 2 further, so with rows at
				// 2, 4 and 6 Grand Total lands on row 10.
				n = n+2;
				sheet.addCell(new Label(8, n+2, "Grand Total"));
				sheet.addCell(new Label(9, n+2, String.valueOf(total)));

				}

 			} catch (SQLiteException se) {

		}
			c.close();
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(),
					"Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();

			new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			zcommon.openexport(querycash.this, intent);

		} catch (SQLiteException se) {
		}

		catch (RowsExceededException e1) {

		} catch (WriteException e) {
		} catch (IOException e) {
			Toast.makeText(getApplication(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	
	/**
	 * Writes cash.xls with the same layout and row spacing as convercashdataintoexcelwithouttotal,
	 * from the cash table.
	 */
	public void converbankdataintoexcelwithouttotal() {
		double total = 0;
		double billtotal = 0;
		int n = 0;
		String billnum = "1";

		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();
		// Same file as convercashdataintoexcelwithouttotal; a later run of either method replaces
		// the file.
		String csvFile = "cash.xls";

		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}

		try {

			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			// Only the sheet name differs from convercashdataintoexcelwithouttotal; the query
			// below still reads the cash table.
			WritableSheet sheet = workbook.createSheet("bank",
					0);
			// column and row
			sheet.addCell(new Label(0, 0, "SN"));
			sheet.addCell(new Label(1, 0, "Group"));
			sheet.addCell(new Label(2, 0, "Name"));
			sheet.addCell(new Label(3, 0, "Property"));
			sheet.addCell(new Label(4, 0, "Property_No"));
			sheet.addCell(new Label(5, 0, "VideBillNo"));
			sheet.addCell(new Label(6, 0, "By"));
			sheet.addCell(new Label(7, 0, "ChequeNo"));
			sheet.addCell(new Label(8, 0, "Date"));
			sheet.addCell(new Label(9, 0, "Amount"));
			sheet.addCell(new Label(10, 0, "Remark"));

			try {

				dateone = txtdate.getText().toString();
				datetwo = txtdate2.getText().toString();

				String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM cash where Remark_Date >= ?"
						+ " and Remark_Date <= ?"
						+ "  order by   SN asc ";
				c = sampleDB.rawQuery(
						query,
						new String[] { dateone, datetwo });
				if (c != null && c.moveToFirst()) {
					do {
						String SN = c.getString(c.getColumnIndex("SN"));
						String Grp = c.getString(c.getColumnIndex("Grp"));
						String regno = c.getString(c.getColumnIndex("Name"));

						if(c.getPosition()==0){
							billnum = regno;
						}												
						
						getmembername(Grp,Integer.parseInt(regno));
						String Name = Namex;
						String Pro = wingx;
						String Propno = accox;
											
		
						String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
						String by_ = c.getString(c.getColumnIndex("by_"));
						String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
						String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
						String Amount = c.getString(c.getColumnIndex("Amount"));
						String Remark = "-";
						int i = c.getPosition() + 1;
						if (Namex == null) {
							Namex = "-";
						}
						
						n = n + 1;
						int i1 = c.getPosition() + n;
						if(billnum.equalsIgnoreCase(regno)){
							n = n +1;
						}
						else{
							
								billtotal = 0;	
								n = n + 1;							
						}
						if(Pro.equalsIgnoreCase("")){
							Pro = "-";
						}
						
						if(Propno.equalsIgnoreCase("")){
							Propno = "-";
						}
						
						
						sheet.addCell(new Label(0, n, SN));
						sheet.addCell(new Label(1, n, Grp));
						sheet.addCell(new Label(2, n, Name));
						sheet.addCell(new Label(3, n, Pro));
						sheet.addCell(new Label(4, n, Propno));
						sheet.addCell(new Label(5, n, videbillnumber));
						sheet.addCell(new Label(6, n, by_));
						sheet.addCell(new Label(7, n, Ch_No));
						sheet.addCell(new Label(8, n, Remark_Date));
						sheet.addCell(new Label(9, n, Amount));
						sheet.addCell(new Label(10, n, Remark));
						
						billtotal = billtotal + Double.parseDouble(Amount);
						total = total + Double.parseDouble(Amount);
						billnum = regno;
					} while (c.moveToNext());
				// Grand Total lands four rows below the last data row, as in the cash export.
				n = n+2;
				sheet.addCell(new Label(8, n+2, "Grand Total"));
				sheet.addCell(new Label(9, n+2, String.valueOf(total)));

				}

 			} catch (SQLiteException se) {

		}
			c.close();
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(),
					"Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,
					Toast.LENGTH_SHORT).show();

			new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			zcommon.openexport(querycash.this, intent);

		} catch (SQLiteException se) {
		}

		catch (RowsExceededException e1) {

		} catch (WriteException e) {
		} catch (IOException e) {
			Toast.makeText(getApplication(), e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}

	}
	
	
	
	/**
	 * Looks up a display name and two extra fields for one cash row. The results come back through
	 * Namex, wingx and accox, not through a return value.
	 */
	public void getmembername(String groupx,Integer SN) {
		// The defaults are reset on each call, so an unknown group or a missing SN yields "-" for
		// all three.
		Namex = "-";
		wingx = "-" ;
		accox = "-";
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		// The group text picks the table, ignoring case: "member" reads member and "Non Member"
		// reads nonmember. Any other group skips the lookup.
		if(groupx.equalsIgnoreCase("member")){
			// SN is an Integer, so the concatenated text is a plain number. Only the first
			// matching row is read.
			Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = " + SN , null);
			if (c != null) {
				if (c.moveToFirst()) {
					Namex = c.getString(c.getColumnIndex("Name"));
					wingx = c.getString(c.getColumnIndex("wing"));
					accox = c.getString(c.getColumnIndex("acco"));
				}
				// Closed after the read, since the export loops call this once per row.
				c.close();
			}
		}else if(groupx.equalsIgnoreCase("Non Member")){
			Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = " + SN , null);
			if (c != null) {
				if (c.moveToFirst()) {
					Namex = c.getString(c.getColumnIndex("Name"));
					wingx = c.getString(c.getColumnIndex("wing"));
					accox = c.getString(c.getColumnIndex("acco"));
				}
				c.close();
			}
		}
		
		
	}
	
	
	
}
