/*
 * Lets the user pick a start and end date, lists the transactiontable rows whose Remark_Date falls
 * between them with their count and Amount sum, and exports the same range to an Excel sheet. The
 * two date buttons open bounded pickers whose listeners write yyyy-MM-dd strings into txtdate and
 * txtdate2. The show and export buttons read those text views back as the query bounds.
 * getdatafromtwodates fills parallel String arrays that back both the list and its item-click
 * handler. Both exports resolve each row's Name through getmembername, which returns its result in
 * the Namex, wingx and accox fields.
 */
package in.net.lansarex.www.officeutility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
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
 * Screen state lives in fields shared by the click handlers: the date strings, the per-row arrays,
 * the count and total, and the member lookup results.
 */
public class querytransaction extends Activity {

	
	 ListView lvList;
	 SimpleCursorAdapter mAdapter;
	 Cursor mCursor;
	 CustomListAdapterthree adapterlist;
	/**
	 * Row count for the chosen range; it sizes every array in getdatafromtwodates and bounds its
	 * fill loop.
	 */
	Integer cnt;
	TextView txtdate,txtdate2,txtinfo,txtwelcome,txttotal;
	/**
	 * Sum of Amount over the chosen range, shown in txttotal.
	 */
	Double total;
	String dbName=zcommon.commondatabase;
	Integer SN=0;
	String Grp="-";
	String Name="-";
	String videbillnumber="-";
	String by_="-";
	String Ch_No="-";
	String Remark_Date="-";
	String Amount="-";
	String Remark="-";
	String dateone,datetwo;
	
	/**
	 * Parallel arrays, one slot per listed row, so index i of each describes the same record;
	 * these size-four arrays are replaced with cnt-sized ones on each load.
	 */
	String SNQ[]=new String[4];
	String GrpQ[]=new String[4];
	String NameQ[]=new String[4];
	String videbillnumberQ[]=new String[4];
	String by_Q[]=new String[4];
	String Ch_NoQ[]=new String[4];
	String Remark_DateQ[]=new String[4];
	String AmountQ[]=new String[4];
	String REMARKQ[]=new String[4];
	String totalx[]=new String[4];
	/**
	 * Output of getmembername, which resets them to "-" and then overwrites them from the matching
	 * member or nonmember row.
	 */
	String Namex=null;
	String wingx=null;
	String accox=null;
	private static final String tableName="transactiontable";
	/**
	 * Every query method reopens dbName with openOrCreateDatabase and stores the handle here, so
	 * no method relies on another having opened it first.
	 */
	SQLiteDatabase sampleDB = null;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.querytransaction);
		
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
		txtdate.setText(formattedDate);
		txtdate2=(TextView) findViewById(R.id.txtdate2);
		txtdate2.setText(formattedDate);
		
		// These overwrite the date just taken from the clock, so the range shown at start is
		// zcommon.date1 to zcommon.date2.
		txtdate.setText(zcommon.date1);
		txtdate2.setText(zcommon.date2);
		
		Button btnshow=(Button) findViewById(R.id.btnshow);
		btnshow.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try
				{
					dateone=txtdate.getText().toString();
					datetwo=txtdate2.getText().toString();
					
					// The old arrays are dropped before the reload, and getdatafromtwodates
					// allocates new ones sized to the new count.
					SNQ=null;
					GrpQ=null;
					NameQ=null;
					videbillnumberQ=null;
					by_Q=null;
					Ch_NoQ=null;
					Remark_DateQ=null;
					AmountQ=null;
					REMARKQ=null;
					totalx=null;
				
					getdatafromtwodates(dateone,datetwo);
					
				}
				catch(Exception e1)
				{
					// Any non-SQLite failure during the load ends up here and is shown as a toast;
					// SQLite errors are caught inside getdatafromtwodates and shown in txtinfo
					// instead.
					Toast.makeText(getApplicationContext(),e1.getMessage().toString(), Toast.LENGTH_LONG).show();
				}
			
			}
		});
		
		
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		// The picker opens on today's date in the default time zone and is limited to
		// zcommon.startdate through zcommon.getenddate, both in milliseconds as DatePicker
		// expects.
		final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener,   cal.get(Calendar.YEAR),  cal.get(Calendar.MONTH),  cal.get(Calendar.DAY_OF_MONTH));
		datePicker.getDatePicker().setMinDate(zcommon.startdate());    //DATE RESTRICTION
		datePicker.getDatePicker().setMaxDate(zcommon.getenddate());             //DATE RESTRICTION

		Button btndate=(Button) findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					// Not cancelable, so back or an outside touch does not dismiss it; the
					// dialog's own buttons must be used.
					datePicker.setCancelable(false);
					datePicker.setTitle("Select the date");
					datePicker.show();
					
				}
				catch(Exception e1)
				{
						
				}
			
			}
		});
		
		
		
		Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
		// Same bounds as the first picker, but its listener writes the end date into txtdate2.
		final DatePickerDialog datePicker2= new DatePickerDialog(this, datePickerListener2,   cal2.get(Calendar.YEAR),  cal2.get(Calendar.MONTH),  cal2.get(Calendar.DAY_OF_MONTH));
		datePicker2.getDatePicker().setMinDate(zcommon.startdate());    //DATE RESTRICTION
		datePicker2.getDatePicker().setMaxDate(zcommon.getenddate());             //DATE RESTRICTION

		Button btndate2=(Button) findViewById(R.id.btndatex2);
		btndate2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				try
				{
					datePicker2.setCancelable(false);
					datePicker2.setTitle("Select the date");
					datePicker2.show();
					
				}
				catch(Exception e1)
				{
						
				}
			
			}
		});
		
		
		Button btnexcel=(Button) findViewById(R.id.btnexcel);
		btnexcel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try
				{
					// Exports the range ordered by Remark descending; any exception that escapes
					// ends the click without a message.
					convertransactiondataintoexcel();
				}
				catch(Exception e1)
				{
					
					
				}
			
			}
		});
		
		
		Button btnexceltwo=(Button) findViewById(R.id.btnexceltwo);
		btnexceltwo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try
				{
					// Exports the same range ordered by SN ascending under the same file name, so
					// it replaces the workbook written by the other export button.
					convertransactiondataintoexcelsecond();
				}
				catch(Exception e1)
				{
					
					
				}
			
			}
		});
		
	}


	

	
	public void getdatafromtwodates(String date1,String date2) 
	{
		try
		{
		txtinfo.setText("All Data as per Dates");
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		
		// The same pair of bound arguments serves all three queries, so the count, the sum and the
		// rows all use one identical filter.
		String[] dateArgs = new String[]{String.valueOf(date1), String.valueOf(date2)};
		// Counting first lets the arrays be sized before any row is read.
		String querycounttt = "SELECT count(SN) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		Cursor cz = sampleDB.rawQuery(querycounttt, dateArgs);

		if (cz != null)
		{
			cz.moveToFirst();
			cnt = cz.getInt(0);

			// For seven matching rows the title reads Total Data   7.
			setTitle("Total Data   " + cnt.toString());

		}

		 // Allocated at the counted size; a count of zero gives empty arrays and an empty list.
		 SNQ=new String[cnt]; 
		 GrpQ=new String[cnt]; 
		 NameQ=new String[cnt]; 
		 videbillnumberQ=new String[cnt]; 
		 by_Q=new String[cnt]; 
		 Ch_NoQ=new String[cnt]; 
		 Remark_DateQ=new String[cnt]; 
		 AmountQ=new String[cnt]; 
		 REMARKQ=new String[cnt]; 
		
		 total=0.0;
		 
		 String querycount = "SELECT sum(Amount) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		 Cursor cx = sampleDB.rawQuery(querycount, dateArgs);

			if (cx != null)
			{
				cx.moveToFirst();
				total = cx.getDouble(0);

				// With two rows whose Amount is 100 and 250.5, the label reads Total : 350.5.
				txttotal.setText("Total : "+total.toString());

			}
			
		
		String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM " +
				tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		
		Cursor c = sampleDB.rawQuery(query, dateArgs);

		// moveToFirst fails on an empty result, so the loop is skipped and the arrays keep their
		// null entries.
		if (c != null && c.moveToFirst()) {
			
			// Runs cnt times and advances the cursor once per pass, so it depends on the count
			// query and this query matching the same rows.
			for(Integer i=0;i<cnt;i=i+1)
			{
			  SNQ[i]=	c.getString(c.getColumnIndex("SN"));
			  // The group text joins Grp and Name, so a Grp of Member with Name 12 becomes Member
			  // : 12.
			  GrpQ[i]=c.getString(c.getColumnIndex("Grp"))+" : "+c.getString(c.getColumnIndex("Name"));
			  NameQ[i]=c.getString(c.getColumnIndex("Name"));
			  videbillnumberQ[i]=c.getString(c.getColumnIndex("videbillnumber"));
			  by_Q[i]=c.getString(c.getColumnIndex("by_"));
			  Ch_NoQ[i]=c.getString(c.getColumnIndex("Ch_No"));
			  Remark_DateQ[i]=c.getString(c.getColumnIndex("Remark_Date"));
			  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
			  
			    c.moveToNext();
			}

		}

		// The adapter is given only the serial, date and amount arrays.
		adapterlist = new CustomListAdapterthree(this,SNQ,Remark_DateQ, AmountQ);
		lvList = (ListView) findViewById(R.id.lvList);
		lvList.setAdapter(adapterlist);
		
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	
                Bundle b = new Bundle();
				
				// position indexes the same arrays the adapter was built from, so the tapped row's
				// SN is passed to transactiondetail under the key SN.
				b.putString("SN", SNQ[position].toString());
				 Intent intObj = new Intent(querytransaction.this, transactiondetail.class);
		         intObj.putExtras(b);
                startActivity(intObj);
            }
        });
}
		
		catch (SQLiteException e)
		{
			// Database errors are shown in the info label rather than in the caller's toast.
			txtinfo.setText(e.getMessage());
		}
	}
	
	
	
	/**
	 * Counts every row of the table with no date filter and shows the result in the title.
	 */
	public void getcount() 
	{
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		
		String query = "SELECT count(SN) FROM "+tableName;
		Cursor c = sampleDB.rawQuery(query, null);

		if (c != null)
		{
			c.moveToFirst();
			cnt = c.getInt(0);

			setTitle("Total Data   " +cnt.toString());

		}

		
	}
	
	/**
	 * Runs the same count as the first query in getdatafromtwodates and updates only cnt and the
	 * title.
	 */
	public void getcountfromtwodates(String date1,String date2) 
	{
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		
		String query = "SELECT count(SN) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(date1), String.valueOf(date2)});

		if (c != null)
		{
			c.moveToFirst();
			cnt = c.getInt(0);

			setTitle("Total Data   " +cnt.toString());

		}

		
	}

	
	
	/**
	 * Sums Amount over the range into total and shows the bare number, without the Total prefix.
	 */
	public void gettotaltwodates(String date1,String date2) 
	{
		total=0.0;
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		
		String query = "SELECT sum(Amount) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(date1), String.valueOf(date2)});

		if (c != null)
		{
			c.moveToFirst();
			total = c.getDouble(0);

			txttotal.setText(total.toString());

		}

		
	}

	/**
	 * Used by the first picker; it turns the picked day into the yyyy-MM-dd text that the queries
	 * compare with Remark_Date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) 
		{
			String year1 = String.valueOf(selectedYear);
			// DatePicker months are zero-based, so January arrives as 0 and is written as 1.
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			
			TextView txtdate=(TextView)findViewById(R.id.txtdate);
			// The date is written in month/day/year form first because that is the layout
			// Date.parse reads below.
			txtdate.setText(new StringBuilder().append(month1).append("/").append(day1).append("/").append(year1).toString());
			
			String Remark_Date=txtdate.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			
			// Date.parse returns milliseconds, which SimpleDateFormat turns into zero-padded
			// yyyy-MM-dd, so month 3 becomes 03. This keeps text comparison in step with date
			// order, provided Remark_Date is stored in the same form.
			String d = f.format(Date.parse(Remark_Date));
			txtdate.setText(d);
			

		}
	};

	/**
	 * Mirror of the first listener, for the end date in txtdate2.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() 
	{

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) 
		{
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			
			TextView txtdate2=(TextView)findViewById(R.id.txtdate2);
			txtdate2.setText(new StringBuilder().append(month1).append("/").append(day1).append("/").append(year1).toString());
			String Remark_Date=txtdate2.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			
			String d = f.format(Date.parse(Remark_Date));
			txtdate2.setText(d);
		
		}
	};
	
	
	/**
	 * Builds transaction.xls from the chosen range sorted by Remark descending, then passes it to
	 * zcommon.openexport to open.
	 */
	public void convertransactiondataintoexcel() 
	{

		/***** Variable Declaration *********/
		int n = 0;
		String billnumremark = "1";
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		Cursor c=null; 
		File sd = Environment.getExternalStorageDirectory();
		String csvFile = "transaction.xls";

			// mkdirs also creates any missing parent folders of the export path.
			File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
			if(!directory.isDirectory()){
			    directory.mkdirs();
			}
			
			/***** Storing the WorkBook into External Storage ****/
			try 
			{
				File file = new File(directory, csvFile);
				WorkbookSettings wbSettings = new WorkbookSettings();
				wbSettings.setLocale(new Locale("en", "EN"));
				WritableWorkbook workbook = Workbook.createWorkbook(file,wbSettings);
				/**** Defining First Sheet ****/
				WritableSheet sheet = workbook.createSheet("Transaction", 0);

				// Row 0 holds the nine headers, and data rows go below it in the same column
				// order.
				sheet.addCell(new Label(0, 0, "Serial"));
				sheet.addCell(new Label(1, 0, "Date"));
				sheet.addCell(new Label(2, 0, "Name"));
				sheet.addCell(new Label(3, 0, "MainHead"));
				sheet.addCell(new Label(4, 0, "SubHead"));
				sheet.addCell(new Label(5, 0, "By"));
				sheet.addCell(new Label(6, 0, "CourierNo"));
				sheet.addCell(new Label(7, 0, "Part No"));
				sheet.addCell(new Label(8, 0, "Remark"));

				/**** Here you can add more columns here ******/
				
				/*********** Cursor for retrieving data from transactiontable *****/
				
				
					try 
					{
						dateone=txtdate.getText().toString();
						datetwo=txtdate2.getText().toString();
						String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM " +
								tableName+" where Remark_Date >= ? and Remark_Date <= ?  order by REMARK desc";
						 // The bounds are read again from the text views, so the export follows
						 // what the screen shows even if Show was never pressed.
						 c = sampleDB.rawQuery(query, new String[]{dateone, datetwo});
					if (c != null && c.moveToFirst()) 
					{
						do {
							/**** Retrieving Data from Database *******/
							String	SN	=	c.getString(c.getColumnIndex("SN"));
							String 	Grp	=	c.getString(c.getColumnIndex("Grp"));
							String 	regno	=	c.getString(c.getColumnIndex("Name"));
							String 	remarkdata	=	c.getString(c.getColumnIndex("REMARK"));
							
							// billnumremark takes the Remark of the first record.
							if(c.getPosition()==0)
							{
								billnumremark=remarkdata;
								
							}
							String 	Name = Namex;
							String 	wingx=this.wingx;
							String 	accox=this.accox;
							
							try
							{
								// The Name column holds a number that is looked up in the
								// member or nonmember table. When it is not numeric, parseInt throws
								// and the sheet shows "-".
								getmembername(Grp,Integer.parseInt(regno));
								Name = Namex;
							}
							
							catch(Exception e1)
							{
								Name="-";
							}
							
							String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
							String by_  =c.getString(c.getColumnIndex("by_"));
						    String Ch_No =	c.getString(c.getColumnIndex("Ch_No"));   
						    String Remark_Date=c.getString(c.getColumnIndex("Remark_Date"));
							String Amount=c.getString(c.getColumnIndex("Amount"));
						    
							/************ Adding Data to Sheet ************/
							
							if(Namex == null)
							{
								Namex="-";
							}
							// Each record moves n forward by two, one here and one on either
							// branch below. Records therefore land in rows 2, 4, 6 and so on, and
							// the odd rows stay empty.
							n +=1;
							int j=n+c.getPosition();
							if(billnumremark.equalsIgnoreCase(remarkdata))
							{
								n +=1;
							}
							else
							{
								n +=1;
							}
							
							
							// Headers and contents pair up as written: MainHead gets Grp, SubHead
							// gets videbillnumber, CourierNo gets Ch_No and Part No gets Amount.
							sheet.addCell(new Label(0, n, SN));
							sheet.addCell(new Label(1, n, Remark_Date));
							sheet.addCell(new Label(2, n, Name));
							sheet.addCell(new Label(3, n, Grp));
							sheet.addCell(new Label(4, n, videbillnumber));
							sheet.addCell(new Label(5, n, by_));
							sheet.addCell(new Label(6, n, Ch_No));
							sheet.addCell(new Label(7, n, Amount));
							sheet.addCell(new Label(8, n, remarkdata));
							

							
						} while (c.moveToNext());
						
					}
				} catch (SQLiteException se) {
				}
						
				// The cursor is closed and the workbook is written only after every row has been
				// added; write must come before close for the cells to be saved.
				c.close();
				workbook.write();
				workbook.close();
				Toast.makeText(getApplication(),
						"Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY, Toast.LENGTH_SHORT).show();
				
			    File file2 = new File(zcommon.MEMBERDATASUBDIRECTORY);

			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    // The file Uri and the Excel MIME type let zcommon.openexport offer a viewer for
			    // the new workbook.
			    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			    zcommon.openexport(querytransaction.this, intent);
				
				
			} catch (SQLiteException se) {
			} catch (RowsExceededException e) {
				// jxl and file errors are shown as short toasts, while an SQLiteException here
				// ends the export with no message.
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			} catch (WriteException e) {
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			}

	
	}
	
	
/**
 * Same steps as the first export, except the rows are sorted by SN ascending.
 */
public void convertransactiondataintoexcelsecond() 
	{

		/***** Variable Declaration *********/
		int n = 0;
		String billnumremark = "1";
		Context myContext=this; 
		
		sampleDB = myContext.openOrCreateDatabase(dbName, myContext.MODE_PRIVATE, null);
		Cursor c=null; 
		File sd = Environment.getExternalStorageDirectory();
		String csvFile = "transaction.xls";

			File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
			if(!directory.isDirectory()){
			    directory.mkdirs();
			}
			
			/***** Storing the WorkBook into External Storage ****/
			try 
			{
				File file = new File(directory, csvFile);
				WorkbookSettings wbSettings = new WorkbookSettings();
				wbSettings.setLocale(new Locale("en", "EN"));
				WritableWorkbook workbook = Workbook.createWorkbook(file,wbSettings);
				/**** Defining First Sheet ****/
				WritableSheet sheet = workbook.createSheet("Transaction", 0);

				sheet.addCell(new Label(0, 0, "Serial"));
				sheet.addCell(new Label(1, 0, "Date"));
				sheet.addCell(new Label(2, 0, "Name"));
				sheet.addCell(new Label(3, 0, "MainHead"));
				sheet.addCell(new Label(4, 0, "SubHead"));
				sheet.addCell(new Label(5, 0, "By"));
				sheet.addCell(new Label(6, 0, "CourierNo"));
				sheet.addCell(new Label(7, 0, "Part No"));
				sheet.addCell(new Label(8, 0, "Remark"));

				/**** Here you can add more columns here ******/
				
				/*********** Cursor for retrieving data from transactiontable *****/
				
				
					try 
					{
						dateone=txtdate.getText().toString();
						datetwo=txtdate2.getText().toString();
						String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM " +
								tableName+" where Remark_Date >= ? and Remark_Date <= ?  order by sn asc";
						 c = sampleDB.rawQuery(query, new String[]{dateone, datetwo});
					if (c != null && c.moveToFirst()) 
					{
						do {
							/**** Retrieving Data from Database *******/
							String	SN	=	c.getString(c.getColumnIndex("SN"));
							String 	Grp	=	c.getString(c.getColumnIndex("Grp"));
							String 	regno	=	c.getString(c.getColumnIndex("Name"));
							String 	remarkdata	=	c.getString(c.getColumnIndex("REMARK"));
							
							if(c.getPosition()==0)
							{
								billnumremark=remarkdata;
								
							}
							String 	Name = Namex;
							String 	wingx=this.wingx;
							String 	accox=this.accox;
							
							try
							{
								// As in the first export, a non-numeric Name makes parseInt throw,
								// and the sheet cell shows -.
								getmembername(Grp,Integer.parseInt(regno));
								Name = Namex;
							}
							
							catch(Exception e1)
							{
								Name="-";
							}
							
							String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
							String by_  =c.getString(c.getColumnIndex("by_"));
						    String Ch_No =	c.getString(c.getColumnIndex("Ch_No"));   
						    String Remark_Date=c.getString(c.getColumnIndex("Remark_Date"));
							String Amount=c.getString(c.getColumnIndex("Amount"));
						    
							/************ Adding Data to Sheet ************/
							
							if(Namex == null)
							{
								Namex="-";
							}
							// Same row stepping as the first export: two rows per record, starting
							// at row 2.
							n +=1;
							int j=n+c.getPosition();
							if(billnumremark.equalsIgnoreCase(remarkdata))
							{
								n +=1;
							}
							else
							{
								n +=1;
							}
							
							
							sheet.addCell(new Label(0, n, SN));
							sheet.addCell(new Label(1, n, Remark_Date));
							sheet.addCell(new Label(2, n, Name));
							sheet.addCell(new Label(3, n, Grp));
							sheet.addCell(new Label(4, n, videbillnumber));
							sheet.addCell(new Label(5, n, by_));
							sheet.addCell(new Label(6, n, Ch_No));
							sheet.addCell(new Label(7, n, Amount));
							sheet.addCell(new Label(8, n, remarkdata));
							

							
						} while (c.moveToNext());
						
					}
				} catch (SQLiteException se) {
				}
						
				c.close();
				workbook.write();
				workbook.close();
				Toast.makeText(getApplication(),
						"Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY, Toast.LENGTH_SHORT).show();
				
			    File file2 = new File(zcommon.MEMBERDATASUBDIRECTORY);

			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			    zcommon.openexport(querytransaction.this, intent);
				
				
			} catch (SQLiteException se) {
			} catch (RowsExceededException e) {
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			} catch (WriteException e) {
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(getApplication(),
						e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			}

	
	}
	
	
	
	
	/**
	 * Looks up the name, wing and acco for the given serial in the member table for Member rows,
	 * otherwise in the nonmember table, and stores them in Namex, wingx and accox.
	 */
	public void getmembername(String groupx,Integer SN)
	{
		// The dashes remain when no row matches, so callers always read some value.
		Namex="-";
		wingx="-";
		accox="-";
		sampleDB=openOrCreateDatabase(dbName, 0, null);
		// Any group other than Member, in any letter case, is looked up in nonmember. SN is an
		// Integer, so only its digits go into the SQL text.
		Cursor c=sampleDB.rawQuery("SELECT Name,wing,acco FROM "+(groupx.equalsIgnoreCase("Member")?"member":"nonmember")+" where SN = "+SN, null);
		
		if (c != null && c.moveToFirst()) 
		{
		  Namex=c.getString(c.getColumnIndex("Name"));
		  wingx=c.getString(c.getColumnIndex("wing"));
		  accox=c.getString(c.getColumnIndex("acco"));
		}
		if (c != null)
		{
			// Closed only when rawQuery returned a cursor.
			c.close();
		}
	}

}
