/*
 * Builds date-range money reports from a local SQLite database into a scratch table, memberreport,
 * then shows that table in a list and writes it to an .xls workbook with the jxl library. onCreate
 * opens the database and fills the spinners. Each button reads two yyyy-MM-dd dates from text
 * views, empties memberreport, runs a builder such as getnonmemberreport or getmemberreportbalance
 * that appends rows numbered by getlastid, and then calls convertintoexcel and sometimes gettotal
 * and showinlist. The builders pass data through shared fields (Name, wing, acco, Vide, Datex,
 * Amount, Remark, grandtotal, cnt and the ...Q arrays), so one call's results are read by the next
 * and values can carry over between records. The order therefore matters: clear before building,
 * and build before exporting or listing.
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
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * All report logic lives in this one activity. The database handle and the per-record scratch
 * fields below are instance state that every method shares, so one method's output is often
 * another method's input.
 */
public class reportmember extends Activity {

	/**
	 * Used by getcount, getcountfromtwodates and gettotaltwodates; the other queries spell out
	 * transactiontable directly.
	 */
	private static final String tableName = "transactiontable";
	
	/**
	 * Rebuilt after each report from the SN, name or date, and amount arrays.
	 */
	CustomListAdapterthree adapterlist;
	/**
	 * Taken from zcommon. Every openOrCreateDatabase call in this class opens this same database
	 * name.
	 */
	String dbName = zcommon.commondatabase;
	Cursor mCursor;
	SimpleCursorAdapter mAdapter;
	/**
	 * Set from the two date text views by the buttons and by convertintoexcel.
	 * java.sql.Date.toString yields yyyy-MM-dd, which is the text the concatenated queries place
	 * between quotes and compare as strings with the stored dates.
	 */
	Date date1 ,date2;
	/**
	 * spgroup and spsubgroup hold the heads, with "All" first. spid starts with the R.array.mem
	 * choices, which the balance button reads as Member or Non Member.
	 */
	Spinner spgroup,spid,spsubgroup;
	TextView txtdate ,txtdate2,txtinfo,txtwelcome,txttotal;
	Integer SN = 0;
	/**
	 * Per-record scratch values that the report builders write before each insert. When a lookup
	 * finds no row, the previous record's value stays in place.
	 */
	String Grp = "-",Name = "-",videbillnumber = "-",by_ = "-",Ch_No = "-",Remark_Date = "-" , Remark = "-";
	/**
	 * Amount holds the last amount summed from billtable or transactiontable. In the balance
	 * report, totalamountofsinglemember moves in step with balanceamount.
	 */
	Double Amount = 0.0,totalamountofsinglemember=0.0;
	/**
	 * Sum shown by gettotal and gettotaltwodates.
	 */
	Double total;
	
	/**
	 * Parallel arrays for the list. Each builder reallocates them to cnt, the row count of
	 * memberreport or of the date range, and fills index i from the i-th cursor row.
	 */
	String[] SNQ=new String[4];
	String[] NameQ=new String[4];
	String[] wingQ=new String[4];
	
	String[] accoQ=new String[4];
	String[] VideQ=new String[4];
	String[] DatexQ=new String[4];
	String[] AmountQ=new String[4];
	String Namex = null;
	String wingx = null;
	String accox = null,wing,acco,Vide,Datex;
	/**
	 * Shared row count that many count queries overwrite. The array loops run up to it, so it must
	 * be refreshed right before the arrays are sized and filled.
	 */
	Integer cnt;
	ListView lvList;
	ArrayList<String> groupx = new ArrayList<String>();
	/**
	 * arraydata holds names for spid in getname, and results holds SN lists of members or
	 * nonmembers. arraybillno holds the bill or transaction SNs of the entry being processed. Each
	 * list is cleared at the start of the method that fills it.
	 */
	ArrayList<String> arraydata = new ArrayList<String>();
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> arraybillno = new ArrayList<String>();
	
	/**
	 * Cursor field reused across queries in the builders. A method that declares its own local c
	 * uses that local for the code after the declaration.
	 */
	Cursor c;
	
	 /**
	  * Opened in onCreate; several methods reopen it and replace this reference.
	  */
	 SQLiteDatabase sampleDB = null;
	 
	 /**
	  * Running report total. getnonmemberreport and the balance button reset it, while getreport
	  * and the balance builder add to it. The balance button then writes it into the Total row and
	  * the total label.
	  */
	 Double grandtotal = 0.0,balanceamount=0.0;
	 /**
	  * Date of the member's latest bill in range, used as the lower bound for receipts in
	  * getreportallbillbalance.
	  */
	 String dateofbill = null;
	 
	 // writes the picked date into txtdate as yyyy-MM-dd
	 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		 public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			 String year1 = String.valueOf(selectedYear);
			 // DatePicker months run from 0 to 11, so adding 1 gives the calendar month; for
			 // example, index 0 becomes "1".
			 String month1 = String.valueOf(selectedMonth + 1);
			 String day1 = String.valueOf(selectedDay);
			 TextView txtdate = (TextView)findViewById(R.id.txtdate);
			 txtdate.setText(month1+"/"+day1+"/"+year1);
			 String Remark_Date = txtdate.getText().toString();
			 SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			 // Date.parse reads the M/d/yyyy text in local time and returns milliseconds.
			 // Formatting those with yyyy-MM-dd pads month and day to two digits, which is the
			 // form java.sql.Date.valueOf needs in the button handlers.
			 String d = f.format(Long.valueOf(Date.parse(Remark_Date)));
			 txtdate.setText(d);
		 }
	 };
	 
	 // writes the picked date into txtdate2 as yyyy-MM-dd
	 private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		 // Same conversion as datePickerListener, but for the end date shown in txtdate2.
		 public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			 String year1 = String.valueOf(selectedYear);
			 String month1 = String.valueOf(selectedMonth + 1);
			 String day1 = String.valueOf(selectedDay);
			 TextView txtdate2 = (TextView)findViewById(R.id.txtdate2);
			 txtdate2.setText(month1+"/"+day1+"/"+year1);
			 String Remark_Date = txtdate2.getText().toString();
			 SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			 String d = f.format(Long.valueOf(Date.parse(Remark_Date)));
			 txtdate2.setText(d);
		 }
	 };
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportmember);
		
		txtdate= (TextView)findViewById(R.id.txtdate);
		txtdate2= (TextView)findViewById(R.id.txtdate2);
		txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
		txttotal = (TextView)findViewById(R.id.txttotal);
		
		spid = (Spinner)findViewById(R.id.spid);
		spgroup = (Spinner)findViewById(R.id.spgroup);
		spsubgroup = (Spinner)findViewById(R.id.spsubgroup);
		lvList = (ListView)findViewById(R.id.lvList);
		
					// Today's date is written into both fields and then replaced with
					// zcommon.date1 and zcommon.date2, so the values shown at start come from
					// zcommon.
					Calendar c = Calendar.getInstance();
					  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					 String formattedDate = df.format(c.getTime());
					 
					  txtdate= (TextView)findViewById(R.id.txtdate);
					  txtdate.setText(formattedDate);
					  
					  txtdate2= (TextView)findViewById(R.id.txtdate2);
					  txtdate2.setText(formattedDate);
					  
					  txtdate.setText(zcommon.date1);
						txtdate2.setText(zcommon.date2);
					  
					  // The database must be open before getmainhead and getsubhead run their
					  // queries below.
					  sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
					
						// spgroup gets "All" plus the distinct CHARGES values, and spsubgroup gets
						// "All" plus the distinct VALUEofCHARGES values, both from the expenditure
						// table.
						getmainhead();
						getsubhead();
						spid.setAdapter(ArrayAdapter.createFromResource(this, R.array.mem, android.R.layout.simple_spinner_item));
						
						Button btnshow = (Button)findViewById(R.id.btnshow);
						btnshow.setOnClickListener(new OnClickListener() 
						{	
			    public void onClick(View v) {
			    	
			    	try
			    		{
			    		  // java.sql.Date.valueOf throws IllegalArgumentException unless the text
			    		  // is in yyyy-m-d form. The catch below turns that, like any other
			    		  // exception here, into a toast, and nothing is built.
			    		  Grp = spgroup.getSelectedItem().toString();
			    	      date1 = java.sql.Date.valueOf(txtdate.getText().toString());
			    		  date2 = java.sql.Date.valueOf(txtdate2.getText().toString());
				          // memberreport must be emptied first because new rows take their SN from
				          // getlastid, which continues after the largest SN already present.
				          deletememberreportdata();
				          
				          // A report is built only when both heads are "All" (ignoring case). Any
				          // other choice leaves memberreport empty after the delete.
				          if(spgroup.getSelectedItem().toString().equalsIgnoreCase("All") && spsubgroup.getSelectedItem().toString().equalsIgnoreCase("All"))
				          {
				        	
				        	  // Order matters: the builder fills memberreport, convertintoexcel
				        	  // and showinlist read it, and gettotal sums its Amount column.
				        	  getnonmemberreport(date1,date2);
				              convertintoexcel();
				              gettotal();
				              showinlist();
				          }
				          
				          
			    	}catch(Exception e){
			    	Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				 	  }
					}
				});
						
						
						
						// Both dialogs start on today's date in the default time zone. Each is
						// built once here and shown again on every tap.
						final Calendar cal = Calendar.getInstance( TimeZone.getDefault());
						final DatePickerDialog datePicker  = new DatePickerDialog(this, datePickerListener,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
						
						Button btndate = (Button)findViewById(R.id.btndatex);
						btndate.setOnClickListener(new OnClickListener() {	
					       public void onClick(View v) {
					    	   try {
					    		   
					    		   // Not cancelable, so tapping outside or pressing back does not
					    		   // close it; only the dialog's own buttons do.
					    		   datePicker.setCancelable(false);
					    		   datePicker.setTitle("Select the date");
					    		   datePicker.show();
					    	   }catch(Exception e){}
					     }
					  });
						
						final Calendar cal2 = Calendar.getInstance( TimeZone.getDefault());
						final DatePickerDialog datePicker2  = new DatePickerDialog(this, datePickerListener2,cal2.get(Calendar.YEAR),cal2.get(Calendar.MONTH),cal2.get(Calendar.DAY_OF_MONTH));
						
						Button btndate2 = (Button)findViewById(R.id.btndatex2);
						btndate2.setOnClickListener(new OnClickListener() {	
					       public void onClick(View v) {
					    	   try {
					    		   
					    		   datePicker2.setCancelable(false);
					    		   datePicker2.setTitle("Select the date");
					    		   datePicker2.show();
					    	   }catch(Exception e){}
					     }
					  });
						
						
				// Same steps as the show button, but it only exports; the list and the total label
				// are not refreshed.
				Button btnexcel = (Button)findViewById(R.id.btnexcel);
				btnexcel.setOnClickListener(new OnClickListener() 
				{
					public void onClick(View v) 
			    	{
				    	try
				    	{
				    		 Grp = spgroup.getSelectedItem().toString();
						     date1 = java.sql.Date.valueOf(txtdate.getText().toString());
						     date2 = java.sql.Date.valueOf(txtdate2.getText().toString());
						    deletememberreportdata();
					    	    
							          if(spgroup.getSelectedItem().toString().equalsIgnoreCase("All") && spsubgroup.getSelectedItem().toString().equalsIgnoreCase("All"))
							          {
							        	
							        	  getnonmemberreport(date1,date2);
							              convertintoexcel();
							          }  
				    	 } catch(Exception e){
				    	Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
					 	  }
					}
				});
			
				Button btnbalanceexcel= (Button)findViewById(R.id.btnbalanceexcel);
				btnbalanceexcel.setOnClickListener(new OnClickListener() 
				{
					public void onClick(View v) 
			    	{
						// Reset first so the Total row and the label hold only this run's sum.
						grandtotal = 0.0;
				    	try
				    	{
				    		 // Here the mode comes from spid, not spgroup. "Member" builds bill
				    		 // balances, "Non Member" builds the nonmember transaction list, and
				    		 // any other value builds nothing.
				    		 Grp = spid.getSelectedItem().toString();
						     date1 = java.sql.Date.valueOf(txtdate.getText().toString());
						     date2 = java.sql.Date.valueOf(txtdate2.getText().toString());
						     
						     if(Grp.equalsIgnoreCase("Member"))
						     {
							     deletememberreportdata();
							     getmemberreportbalance(date1,date2);
							     // Values for one Total row in the ten-column insert order;
							     // 'Total' falls in the Datex column and grandtotal in Amount.
							     // With getlastid returning 9 and grandtotal 1500.0, this becomes
							     // 9, '', '', '', '', '', '', 'Total', '1500.0', '-'.
							     String insertstring = getlastid() +", '', '', '', '', '', '', 'Total', '"+ grandtotal+"', '-'";
									try {
										  sampleDB.execSQL("INSERT INTO memberreport Values ("+insertstring+");");
											  
									 } catch (android.database.sqlite.SQLiteException e) {
										 Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
									 }
									
									// The export runs after the Total row is inserted, so the
									// sheet ends with that row.
									convertintoexcel();
						     }
							 else if(Grp.equalsIgnoreCase("Non Member"))
							 {
								 deletememberreportdata();
								 // getnonmemberreport resets grandtotal itself and adds every
								 // inserted amount to it.
								 getnonmemberreport(date1,date2);
								 
								 String insertstring = getlastid() +", '', '', '', '', '', '', 'Total', '"+ grandtotal+"', '-'";
									try {
										  sampleDB.execSQL("INSERT INTO memberreport Values ("+insertstring+");");
											  
									 } catch (android.database.sqlite.SQLiteException e) {
										 Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
									}
									
								 convertintoexcel();
							 }
					    	} catch(Exception e){
					    	Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
						 	  }
					    	
					    	// Runs after the try block, so the label shows grandtotal even when
					    	// building failed part way, and 0.0 when nothing was built.
					    	txttotal.setText(String.valueOf(grandtotal));
						}
					});
				}
	
				/**
				 * Lists every transactiontable row whose Remark_Date falls between date1 and
				 * date2, inclusive. It sets the title to the count and txttotal to the sum, and
				 * opens transactiondetail for a tapped row. The bounds are compared as text, so
				 * they must use the same yyyy-MM-dd form as the stored dates.
				 */
				public void getdatafromtwodates(String date1, String date2){
					 
		     		 
    				try{
    		    		 txtinfo.setText("All Data as per Dates");
    				sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
    		  
    		    	   	// The count runs first so the arrays can be sized before the rows are
    		    	   	// read.
    		    	   	String queryz = "SELECT count(SN) FROM transactiontable "
    				   	 		+ "where Remark_Date >= ? and Remark_Date <= ?";
    					 Cursor cz = sampleDB.rawQuery(queryz, new String[]{String.valueOf(date1), String.valueOf(date2)});
    					 if(cz != null){
    						 cz.moveToFirst();
    						 
    						 cnt=cz.getInt(0);
    						 this.setTitle( "Total Data   " + cnt.toString());
    				
    					 }
    					 SNQ = new String[cnt];
    					 NameQ = new String[cnt];
    					 wingQ = new String[cnt];
    					 wingQ = new String[cnt];
    					 accoQ = new String[cnt];
    						 VideQ = new String[cnt];
    						 DatexQ = new String[cnt];
    						 AmountQ = new String[cnt];
    					 total = 0.0;
    					 
    					 // sum returns NULL when no row matches, and getDouble then gives 0.0.
    					 String querycount = "SELECT sum(Amount) FROM transactiontable where Remark_Date >= ? and Remark_Date <= ?";
    					 Cursor cx = sampleDB.rawQuery(querycount, new String[]{String.valueOf(date1), String.valueOf(date2)});
    					 if(cx != null){
    						 cx.moveToFirst();
    						 total =cx.getDouble(0);
    						 txttotal.setText(total.toString());
    				
    					 }
    				String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark  FROM transactiontable where Remark_Date >= ? and Remark_Date <= ?";
    				Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(date1), String.valueOf(date2)});
    				if((c!=null)&&(c.moveToFirst())){
    						
    					// Bounded by cnt from the separate count query, giving one array slot per
    					// row.
    					for(Integer i=0;i<cnt;i++){
    						  SNQ[i]=c.getString(c.getColumnIndex("SN"));
    						  NameQ[i]=c.getString(c.getColumnIndex("Name"))+" : "+c.getString(c.getColumnIndex("wing"))+" : "+c.getString(c.getColumnIndex("acco"));
    						  
    						  wingQ[i]=c.getString(c.getColumnIndex("wing"));
    						  accoQ[i]=c.getString(c.getColumnIndex("acco"));
    						  VideQ[i]=c.getString(c.getColumnIndex("Vide"));
    						  DatexQ[i]=c.getString(c.getColumnIndex("Datex"));
    						  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
    						  
    						  c.moveToNext();
    					}
    				  }
    				c.close();
    				
    				adapterlist = new CustomListAdapterthree(this, SNQ,NameQ,AmountQ);
     				lvList = (ListView) findViewById(R.id.lvList);
     				lvList.setAdapter(adapterlist);
     				
     				
     				// The tapped position indexes SNQ, and that SN is passed to transactiondetail
     				// as the "SN" extra.
     				lvList.setOnItemClickListener(new OnItemClickListener() {
    		        public void onItemClick(AdapterView<?> parent,
    		                View view, int position, long id) {
    			
    		        	     Bundle b=new Bundle();
    		    		     b.putString("SN",SNQ[position].toString());
    		    			 Intent intObj = new Intent(reportmember.this,transactiondetail.class);
    		    			 intObj.putExtras(b);
    		    		     startActivity(intObj);    			      
    		            }
    		      });
    				
					}catch(SQLiteException e){
			            txtinfo.setText(e.getMessage());
					}
			}

	
	/**
	 * Counts every transactiontable row and shows the number in the title.
	 */
	public void getcount(){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
	    String query = "SELECT count(SN) FROM "+tableName+"";
	    Cursor c = sampleDB.rawQuery(query, null);
	    if(c != null){
	    	c.moveToFirst();
	    	
	    	cnt=c.getInt(0);
	    	c.close();
	    	this.setTitle( "Total Data   " + cnt.toString());
	    }
	}
	
	
	/**
	 * Same count, restricted to Remark_Date between the two bounds, both inclusive.
	 */
	public void getcountfromtwodates(String date1, String date2){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count(SN) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(date1), String.valueOf(date2)});
		if(c != null){
			c.moveToFirst();
	        	
			cnt=c.getInt(0);
			c.close();
			this.setTitle( "Total Data   " + cnt.toString());
		}
	}
	
	
	/**
	 * Sums Amount over the range into total and txttotal. An empty range gives 0.0 because the
	 * NULL sum reads back as 0.
	 */
	public void gettotaltwodates(String date1, String date2){
		
		total = 0.0;
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT sum(Amount) FROM "+tableName+" where Remark_Date >= ? and Remark_Date <= ?";
		Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(date1), String.valueOf(date2)});
		if(c != null){
			c.moveToFirst();
			total =c.getDouble(0);
			
			txttotal.setText(total.toString());
			c.close();
			
		}
	}
	
	/**
	 * Reads memberreport in SN order and writes it to memberreport.xls in
	 * zcommon.MEMBERDATASUBDIRECTORY, one row per record with blank rows between groups. It then
	 * passes a view intent for the file to zcommon.openexport.
	 */
	public  void convertintoexcel()
	{
				// These locals shadow the grandtotal field, so the export never changes the report
				// total.
				double billtotal = 0,grandtotal = 0;
				int n=0;
				String grpcheck = "null",regnumbercheck="null";
			Integer serial= 1;
			Cursor c = null;
			
			  File exportDir = Environment.getExternalStorageDirectory();

				String csvFile = "memberreport.xls";
				
				// Created, along with any missing parent folders, before the workbook file is
				// opened.
				File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		        if (!directory.isDirectory()) {
		            directory.mkdirs();
		        }
		 
		        
		
	      try 
	  		{
	      	File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
	      	wbSettings.setLocale(new Locale("en", "EN")); 
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("MemberReport", 0);
				
			    // Header row 0 has eight columns. In the rows below, the MainHead column is filled
			    // from grp and the SubHead column from Vide.
			    Label label = new Label(0, 0, "SN"); 
			    sheet.addCell(label); 
			    label = new Label(1, 0, "V/P_RegNo");
			    sheet.addCell(label); 
			    label = new Label(2, 0, "V/P_Name");
			    sheet.addCell(label); 
			    label = new Label(3, 0, "MainHead");
			    sheet.addCell(label); 
			    label = new Label(4, 0, "SubHead");
			    sheet.addCell(label); 
			    label = new Label(5, 0, "Date");
			    sheet.addCell(label);
			    label = new Label(6, 0, "Amount");
			    sheet.addCell(label);
			    label = new Label(7, 0, "Remark");
			    sheet.addCell(label);
			    
			    try
			    {
			    	
					 date1 = java.sql.Date.valueOf(txtdate.getText().toString());
					 date2 = java.sql.Date.valueOf(txtdate2.getText().toString());
				 String query = "SELECT SN ,grp,regnumber, Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ";

					
					c = sampleDB.rawQuery(query, null);
				    if(c != null)
				    {
				      if(c.moveToFirst())
				      {
				    	  do{
				    		  
				    		  // The SN cell holds a running serial from 1 in cursor order, not the
				    		  // stored SN. In the balance export, the Total row also gets the next
				    		  // serial.
				    		  String SN= String.valueOf(serial);
				    		  String grp = c.getString(c.getColumnIndex("grp"));
				    		  String regnumber = c.getString(c.getColumnIndex("regnumber"));
				    		  String Name = c.getString(c.getColumnIndex("Name"));
				    		  String wing = c.getString(c.getColumnIndex("wing"));
				    		  String acco = c.getString(c.getColumnIndex("acco"));
				    		  String Vide = c.getString(c.getColumnIndex("Vide"));
				    		  String Datex = c.getString(c.getColumnIndex("Datex"));
				    		  String Amount = c.getString(c.getColumnIndex("Amount"));
				    		  String Remark = c.getString(c.getColumnIndex("Remark"));
				    		  
				    		  // i is 1 only for the first cursor row, which is what the first
				    		  // branch below tests.
				    		  int i=c.getPosition() + 1;
				    		  
								  // Row 0 holds the headers, so the first data row lands at row 1.
								  // A new regnumber and group starts after a blank row; a record of
								  // the same one takes the next row.
								  if ((!TextUtils.equals(regnumbercheck, regnumber))&(i==1)&(!TextUtils.equals(grpcheck, grp)))
								  {
									  n++;
								  }
								  else if ((!TextUtils.equals(regnumbercheck, regnumber))&(!TextUtils.equals(grpcheck, grp)))
								  {
									  // skip a row before the next entry
									  billtotal = 0;
									  // Example: rows (grp A, reg 5), (A, 5) and (B, 7) land on
									  // sheet rows 1, 2 and 4, leaving row 3 blank. A change in
									  // only one of regnumber or grp falls to the else branch and
									  // takes the next row. The Total row has empty grp and
									  // regnumber, so it also gets a blank row above it.
									  n+=2;
								  }
								  else
								  {
									  n++;
								  }
								  	grpcheck=grp;
								  	regnumbercheck=regnumber;
				    						sheet.addCell(new Label(0, n, SN));
											sheet.addCell(new Label(1, n, regnumber));
											sheet.addCell(new Label(2, n, Name));
											sheet.addCell(new Label(3, n, grp));
											sheet.addCell(new Label(4, n, Vide));
											sheet.addCell(new Label(5, n, Datex));
											sheet.addCell(new Label(6, n, Amount));
											sheet.addCell(new Label(7, n, Remark));
											
											// Amount must parse as a number. The builders store it
											// through String.valueOf of a Double, for example
											// "1500.0".
											billtotal = billtotal + Double.parseDouble(Amount);
											grandtotal = grandtotal + Double.parseDouble(Amount);
									serial=serial+1;
					      }while(c.moveToNext());
				    	  n++;
				    	  n=n+2;
				      }
				    }
			
			    }
			    catch (SQLiteException e) {
					
				}
			    c.close();
				
			    // The file holds the cells only after write; close then releases it.
			    workbook.write();
			    workbook.close();
			    
			    
			    
			    
			    Toast.makeText(getApplication(),"Data Exported in a Excel Sheet "+ zcommon.MEMBERDATASUBDIRECTORY,Toast.LENGTH_SHORT).show();
			    
			    File filename = new File(zcommon.MEMBERDATASUBDIRECTORY);		
				        
				        Intent intent = new Intent(Intent.ACTION_VIEW);
				    	// File URI with the Excel MIME type, so a spreadsheet app can be chosen to
				    	// open it.
				    	intent.setDataAndType(Uri.fromFile(file),"application/vnd.ms-excel");
				        
			     zcommon.openexport(reportmember.this, intent);
			   
			   
			    } catch (SQLiteException e) {
			  }catch (RowsExceededException e) {
			  } catch (WriteException e) {
			  }catch (IOException e) {
				    // Only an IOException is reported. SQLite and jxl write errors end the export
				    // without a message.
				    Toast.makeText(getApplication(),e.getMessage().toString(),Toast.LENGTH_SHORT).show();
				  }
			
			
	}	
	

	
	
	/**
	 * Looks up Name, wing and acco for SN into Namex, wingx and accox, using the member or
	 * nonmember table chosen by groupx (ignoring case). An unknown group or a missing row leaves
	 * all three at "-".
	 */
	public void getmembername(String groupx,Integer SN){
		
		Namex = "-";wingx = "-";accox = "-";

		
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		if(groupx.equalsIgnoreCase("member"))
		{
	    Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+SN+"",null);
	    if((c!=null)&&(c.moveToFirst())){

			 Namex=c.getString(c.getColumnIndex("Name"));
             wingx=c.getString(c.getColumnIndex("wing"));
             accox=c.getString(c.getColumnIndex("acco"));

	    }
		}
		else if(groupx.equalsIgnoreCase("Non Member"))
		{
		    Cursor c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+SN+"",null);
		    if((c!=null)&&(c.moveToFirst())){

				 Namex=c.getString(c.getColumnIndex("Name"));
	             wingx=c.getString(c.getColumnIndex("wing"));
	             accox=c.getString(c.getColumnIndex("acco"));

		    }
			
		}
		
	}


	 
	 /**
	  * Sets spgroup to the R.array.mem entries. Each selection clears spid and refills it with
	  * member or nonmember SNs.
	  */
	 public void getgroup(){
			
			ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(this, R.array.mem, android.R.layout.simple_spinner_item);
			adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spgroup.setAdapter(adaptermsmem);
			
			spgroup.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int index, long rowId) {
					
				String position=String.valueOf(spgroup.getSelectedItem());
				arraydata.clear();
				spid.setAdapter(null);
					
				if(position.equalsIgnoreCase("Member")){
					getidmembernum();
				}
				else if(position.equalsIgnoreCase("Non Member")){
					getidnonmembernum();
				}
								
			}
				public void onNothingSelected(AdapterView<?> parent) {}});
						
					}
		
	
	 /**
	  * Fills spid with "Reg No" followed by every nonmember SN, and shows the selected entry's
	  * details in txtinfo.
	  */
	 public void getidnonmembernum(){
		 txtinfo.setText("");
		results.clear();
		spid= (Spinner)findViewById(R.id.spid);
		
		results.clear();
		 // Placeholder first entry; the listener below compares the selection against it before
		 // fetching details.
		 results.add("Reg No");
		 
		 try{
		 Cursor c = sampleDB.rawQuery("SELECT SN FROM nonmember", null);
		 if((c!=null)&&(c.moveToFirst())){
			 do{
			  String firstName=c.getString(c.getColumnIndex("SN"));
			  
			  results.add(firstName);
			  
			 }while(c.moveToNext());
		 }
		 
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results );
				spid.setAdapter(adapter);
		 
		 }catch(SQLiteException e){
				txtinfo.setText(e.getMessage());
				
		 }
		
		     spid.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int index, long rowId) {
					String position=String.valueOf(spid.getSelectedItem());
				if(position!="Reg No"){
					getdetailsofnonmember(position);
				}
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
		      });	
		     
	}
	 
	 /**
	  * Shows the first nonmember row with SN idx as "SN : Name : wing : acco", from columns 0 to 3
	  * of the select. If no row matches, txtinfo keeps its previous text.
	  */
	 public void getdetailsofnonmember(String idx){
		 
		 try{
			 Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where SN = "+idx, null);
			 c.moveToFirst();
			 if(c.getCount()>0)
				 {
				 txtinfo.setText(String.valueOf(c.getInt(0))+" : "+c.getString(1)+" : "+c.getString(2)+" : "+c.getString(3));
				 }
			   }
			 catch(SQLiteException e){
				 Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
	 }
	 
	 /**
	  * Member version of getidnonmembernum; unlike that method, it does not clear txtinfo before
	  * filling spid.
	  */
	 public void getidmembernum(){
		
		 results.clear();
		spid= (Spinner)findViewById(R.id.spid);
		
		results.clear();
		 results.add("Reg No");
		 
		 try{
		 Cursor c = sampleDB.rawQuery("SELECT SN FROM member", null);
		 if((c!=null)&&(c.moveToFirst())){
			 do{
			  String firstName=c.getString(c.getColumnIndex("SN"));
			  
			  results.add(firstName);
			  
			 }while(c.moveToNext());
		 }
		 
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results );
				spid.setAdapter(adapter);
		 
		 }catch(SQLiteException e){
				txtinfo.setText(e.getMessage());
				
		 }
		
		     spid.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int index, long rowId) {
					String position=String.valueOf(spid.getSelectedItem());
				if(position!="Reg No"){
					getdetailsofmember(position);
				}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
		      });	
		     
	}
	 
	 /**
	  * Clears txtinfo first, so it stays empty when no member has that SN.
	  */
	 public void getdetailsofmember(String idx)
	 { 
		 txtinfo.setText("");
		 try{
		
			 Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = "+idx, null);
			 c.moveToFirst();
			 if(c.getCount()>0)
				 {
				 txtinfo.setText(String.valueOf(c.getInt(0))+" : "+c.getString(1)+" : "+c.getString(2)+" : "+c.getString(3));
				 }
			   }
			 catch(SQLiteException e){
				 Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
	 }
	 
	 
	 /**
	  * spid gets "Head" followed by the names of members whose GROUP_ equals groupx.
	  */
	 public void getname(String groupx){
		 
		  arraydata.clear();
		
		  arraydata.add("Head");
		  
			 try{
				 Cursor c = sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?", new String[]{String.valueOf(groupx)});
				 if((c!=null)&&(c.moveToFirst())){
						  do{
						  String firstName=c.getString(c.getColumnIndex("Name"));
						  arraydata.add(firstName);
						  
						 }while(c.moveToNext());
				 }
				 
				 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraydata );
						spid.setAdapter(adapter);
				 
				 }catch(SQLiteException e){
				     txtinfo.setText(e.getMessage());
				 }
			}
		

	 /**
	  * For each member SN in ascending order, appends that member's bills in the range and then
	  * its receipts in the range to memberreport. Grp is the field the caller set.
	  */
	 public void getmemberreport(Date date1,Date date2){
		 try
		    {
		    results.clear();
	 
	        Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by sn asc", null);
	        if((c!=null)&&(c.moveToFirst())){
	               do{
	            	String firstName=c.getString(c.getColumnIndex("SN"));
	               
	            	results.add(firstName);
	               }while(c.moveToNext());
	                  c.close();
	           }
	     }catch(SQLiteException e ){
	    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
	    }
			
			for(int i=0;i<results.size();i++){
				// parseInt throws NumberFormatException on a non-numeric SN, and this method does
				// not catch it.
				Integer memberno = Integer.parseInt(results.get(i));
				getreportallbill(Grp,memberno,date1,date2);
				getreceiptreportofmember(memberno,date1,date2);
			}
			
	 }
	 
	 
	 /**
	  * For each member SN in ascending order, appends the latest bill in range, the receipts since
	  * that bill's date, and a balance line. total is reset here; grandtotal is reset by the
	  * balance button before this runs.
	  */
	 public void getmemberreportbalance(Date date1,Date date2){
		 try
		    {
		    results.clear();
	 
	        Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by sn asc", null);
	        if((c!=null)&&(c.moveToFirst())){
	               do{
	            	String firstName=c.getString(c.getColumnIndex("SN"));
	               
	            	results.add(firstName);
	               }while(c.moveToNext());
	                  c.close();
	           }
	     }catch(SQLiteException e ){
	    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
	    }
			
			total = 0.0;
			for(int i=0;i<results.size();i++){
				Integer memberno = Integer.parseInt(results.get(i));
				getreportallbillbalance(Grp,memberno,date1,date2);
			}
			
	 }
	 
	 
	 /**
	  * Resets grandtotal, then for every nonmember SN in ascending order appends its non-Member
	  * transactions in the range through getreport(Integer, Date, Date), which adds each amount to
	  * grandtotal.
	  */
	 public void getnonmemberreport(Date date1,Date date2){
		 grandtotal=0.0;
		 try
		    {
		    results.clear();
	 
	        Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM nonmember order by sn asc", null);
	        if((c!=null)&&(c.moveToFirst())){
	               do{
	            	String firstName=c.getString(c.getColumnIndex("SN"));
	               
	            	results.add(firstName);
	               }while(c.moveToNext());
	                  
	           }
	     }catch(SQLiteException e ){
	    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
	    }
			
			for(int i=0;i<results.size();i++){
				Integer memberno = Integer.parseInt(results.get(i));
				getreport(memberno,date1,date2);
			}
			
	 }
	 
	 
	 /**
	  * Appends one "Bill" row for each distinct bill SN of memberno dated within the range, then
	  * reloads the whole memberreport table into the list.
	  */
	 public void getreportallbill(String Grp,Integer memberno,Date date1,Date date2){
		 try
		    {
			 arraybillno.clear();
		 
		        
		      // The dates go in as java.sql.Date text between quotes, so the range is a string
		      // comparison on DATEX, inclusive at both ends.
		      c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable where MEMBERNUMBER = "+memberno+"" +
		      		" and DATEX >= '"+date1+"' and DATEX <= '"+date2+"'", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	int i=c.getInt(0);
		                 
		              	arraybillno.add(String.valueOf(i));
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
		    }
		       c.close();
				
			    // Name, wing and acco are fetched once per member and reused for every bill row.
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
			    if((c!=null)&&(c.moveToFirst())){

					 Name=c.getString(c.getColumnIndex("Name"));
		             wing=c.getString(c.getColumnIndex("wing"));
		             acco=c.getString(c.getColumnIndex("acco"));

			    }
			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer billnumber = Integer.parseInt(arraybillno.get(i));
					
					 // sum adds FEEAMOUNT over every billtable row sharing this bill SN, which
					 // gives the amount stored for the bill.
					 c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 c.close();
				             // For example, bill 42 gives "Vide Bill No 42".
				             Vide = "Vide Bill No "+billnumber;
					
				             c = sampleDB.rawQuery("SELECT DATEX from billtable where SN = "+billnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Datex = c.getString(0);
				             }
				    	     
				    	     	    c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
				    	 		    if((c!=null)&&(c.moveToFirst())){

				    	 				 Amount =c.getDouble(0);  
				    	 				 c.close();
				    	 			}
				    	 				
				    	     
						    Remark = "Bill";
				    	    // Ten values in the column order SN, grp, regnumber, Name, wing, acco,
				    	    // Vide, Datex, Amount, Remark, which convertintoexcel reads back by
				    	    // name. A null String becomes the text "null" through String.valueOf.
				    	    Object[] insertargs = {getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
				    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
				    	    
			    	    	  
					    }	
			
			}
			
			// cnt becomes the full memberreport count, so the list covers rows added by earlier
			// calls as well as this one.
			try{
				
				 String queryz = "SELECT count(SN) FROM memberreport";
				 Cursor cz = sampleDB.rawQuery(queryz, null);
				 if(cz != null){
					 cz.moveToFirst();
					 
					 cnt=cz.getInt(0);
				 }
				 SNQ = new String[cnt];
				 NameQ = new String[cnt];
				 wingQ = new String[cnt];
				 wingQ = new String[cnt];
				 accoQ = new String[cnt];
					 VideQ = new String[cnt];
					 DatexQ = new String[cnt];
					 AmountQ = new String[cnt];
				 c.close();
			 }catch(SQLiteException e){
					txtinfo.setText("Already Exist");
			 }
			
			
			// Sorted by SN first; the other keys matter only when SNs are equal.
			String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
		    Cursor c = sampleDB.rawQuery(query, null);
		    if((c!=null)&&(c.moveToFirst())){
		    		
		    	for(Integer i=0;i<cnt;i++){
			    		  
			    		  SNQ[i]=c.getString(c.getColumnIndex("SN"));
			    		  NameQ[i]=c.getString(c.getColumnIndex("Name"))+" : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco"));
			    		  
			    		  wingQ[i]=c.getString(c.getColumnIndex("wing"));
			    		  accoQ[i]=c.getString(c.getColumnIndex("acco"));
			    		  VideQ[i]=c.getString(c.getColumnIndex("Vide"));
			    		  DatexQ[i]=c.getString(c.getColumnIndex("Datex"));
			    		  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
			    		  
			    		  c.moveToNext();
			    	}
			    }
			    
				c.close();
			
			  // The adapter receives SNQ, NameQ and AmountQ.
			  adapterlist = new CustomListAdapterthree(this, SNQ,NameQ,AmountQ);
				lvList = (ListView) findViewById(R.id.lvList);
				lvList.setAdapter(adapterlist);
			    
			    
			    
	 }
	 
	 /**
	  * For one member, appends the latest bill in the range, every 'Member' receipt dated on or
	  * after that bill's date with no upper date limit, and a closing Advance or Balance row. It
	  * adds the balance to grandtotal and then reloads memberreport into the list.
	  */
	 public void getreportallbillbalance(String Grp,Integer memberno,Date date1,Date date2){
		 try
		    {
			 arraybillno.clear();
		 
		        
		      // Max(SN) yields exactly one row, so at most one bill per member is taken: the
		      // latest one in the date range. With no bill in range, MAX is NULL and the member
		      // is skipped.
		      c = sampleDB.rawQuery("SELECT Max(SN) FROM billtable where MEMBERNUMBER = "+memberno+"" +
		      		" and DATEX >= '"+date1+"' and DATEX <= '"+date2+"'", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	// Reset inside the loop, which runs once because Max yields one row, so
		              	// each member's balance starts from zero.
		              	balanceamount=0.0;
		              	int i=c.getInt(0);
		                 
		              	if(!c.isNull(0)){arraybillno.add(String.valueOf(i));}
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
		    }
		       c.close();
				
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
			    if((c!=null)&&(c.moveToFirst())){

					 Name=c.getString(c.getColumnIndex("Name"));
		             wing=c.getString(c.getColumnIndex("wing"));
		             acco=c.getString(c.getColumnIndex("acco"));

			    }
			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer billnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 c.close();
				             Vide = "Vide Bill No "+billnumber;
					
				             c = sampleDB.rawQuery("SELECT DATEX from billtable where SN = "+billnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Datex = c.getString(0);
				             }
				    	     
				    	     	    c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
				    	 		    if((c!=null)&&(c.moveToFirst())){

				    	 				 Amount =c.getDouble(0);  
				    	 				 c.close();
				    	 			}
				    	 			// The balance starts at the bill amount, and the receipts are
				    	 			// subtracted below.
				    	 			balanceamount = Amount;
				    	 			totalamountofsinglemember = Amount;		    	 				
				    	     
						    Remark = "Bill";
				    	    Object[] insertargs = {getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
				    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
				    	    
			    	         // The bill's date becomes the lower bound for the receipts query.
			    	         String queryz = "SELECT DATEX FROM billtable where SN = "+billnumber;
		       			    
		       			 try{
		        			 Cursor cz = sampleDB.rawQuery(queryz, null);
		        			 if(cz != null){
		        				 cz.moveToFirst();
		        				 
		        				 dateofbill = cz.getString(0);
		                }
		        			}
		       			 catch(SQLiteException e ){
		                     
		    	    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    	        }
		        			 
		        		
		        			 
		        			   // receipts recorded on or after the last bill date
		        			   try
		     			    {
		     				 // arraybillno is reused for receipt SNs; the bill list is not read
		     				 // again after this point.
		     				 arraybillno.clear();
		     			 
		     			        // In SQLite, LIKE without wildcards acts as equality with
		     			        // 'Member', ignoring ASCII case. This count only feeds the title.
		     			        queryz = "SELECT count(SN) FROM transactiontable where Name = "+memberno+""
		        			   		 		+ " and Grp like 'Member' and Remark_Date >= ?";
		        				 Cursor cz = sampleDB.rawQuery(queryz, new String[]{String.valueOf(dateofbill)});
		        				 if(cz != null){
		        					 cz.moveToFirst(); 
		        					 cnt=cz.getInt(0);
		        					 this.setTitle( "Total Data   " + cnt.toString());
		        			
		        				 }
		     			    	
		     			        
		     			      c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+memberno+""
		     				   		 		+ " and Grp like 'Member' and Remark_Date >= ?", new String[]{String.valueOf(dateofbill)});
		     			       if((c!=null)&&(c.moveToFirst())){
		     			                 do{
		     			              	String firstName=c.getString(c.getColumnIndex("SN"));
		     			                 
		     			                 arraybillno.add(firstName);
		     			              	
		     			                 }while(c.moveToNext());
		     			           
		     			             }
		     			     }catch(SQLiteException e ){
		     			        
		     			    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		     			    }
		     			       c.close();
		     					
		     				    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
		     				    if((c!=null)&&(c.moveToFirst())){

		     						 Name=c.getString(c.getColumnIndex("Name"));
		     			             wing=c.getString(c.getColumnIndex("wing"));
		     			             acco=c.getString(c.getColumnIndex("acco"));

		     				    }
		     				    c.close();
		     				    // Reuses the outer i and arraybillno, so when this loop ends the
		     				    // outer loop's test is false and the outer loop stops after this
		     				    // bill.
		     				    for(i=0;i<arraybillno.size();i++){
		     						Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
		     						
		     					    c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
		     						    if((c!=null)&&(c.moveToFirst())){

		     								 Amount=c.getDouble(0);
		     								 
		     			    	 		        // Amount - 2*Amount equals -Amount, so each receipt
		     			    	 		        // is subtracted. A bill of 1000 with receipts of 300
		     			    	 		        // and 900 gives 1000 - 300 - 900 = -200.
		     			    	 		        balanceamount=balanceamount + Amount - (Amount * 2);
		     			    	 		        totalamountofsinglemember=totalamountofsinglemember + Amount - (Amount * 2);
		     						             c = sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
		     						    	     if((c!=null)&&(c.moveToFirst())){
		     										  Vide = c.getString(c.getColumnIndex("videbillnumber"));
		     						             }
		     						    	     
		     						    	     // For example, videbillnumber 42 gives "Vide Bill No
		     						    	     // 42"; a NULL column gives "Vide Bill No null".
		     						    	     Vide = "Vide Bill No "+Vide;
		     						    	     
		     								    c.close();
		     								    
		     								    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
		         						    	     
		     								      if((c!=null)&&(c.moveToFirst())){
		     									      Datex = c.getString(c.getColumnIndex("Remark_Date"));
		     								             }
		     								    
		     								          Remark = "Receipt";
		     								          
		     								          c.close();
		     								          
		     								          Object[] insertargs1 = {getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
		     								          try {
		     								  				sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs1);
		     								  					}catch (android.database.sqlite.SQLiteException e) {
		     								  						Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		     								  					}
		     						    	     
		     						    }
		     				    }
		     				    
		     				    // A negative result, meaning the receipts exceed the bill, is
		     				    // labelled Advance; zero or positive is labelled Balance. So -200
		     				    // gives Advance and 700 gives Balance.
		     				    if(balanceamount < 0){
		     				    	Vide = "Advance";
		     					 }
		     					 else {
		     					  Vide = "Balance";
		     					 }
		     				    
		     					 
		     				    // grandtotal sums each member's signed balance, so advances reduce
		     				    // it.
		     				    grandtotal = grandtotal + balanceamount;
				    	 		    // In this row the label goes in the Datex column and the
				    	 		    // balance in Amount, with "-" in the Name, wing, acco, Vide
				    	 		    // and Remark columns.
				    	 		    Object[] insertargs2 = {getlastid(), "Member", String.valueOf(memberno), "-", "-", "-", "-", String.valueOf(Vide), String.valueOf(balanceamount), "-"};
		     							try {
		     				            	  sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs2);
		     							}catch (android.database.sqlite.SQLiteException e) {
		     								 Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		     				    	        }
		     				    
					    }	
			
			}
			
			try{
				
				 String queryz = "SELECT count(SN) FROM memberreport";
				 Cursor cz = sampleDB.rawQuery(queryz, null);
				 if(cz != null){
					 cz.moveToFirst();
					 
					 cnt=cz.getInt(0);
				 }
				 SNQ = new String[cnt];
				 NameQ = new String[cnt];
				 wingQ = new String[cnt];
				 wingQ = new String[cnt];
				 accoQ = new String[cnt];
					 VideQ = new String[cnt];
					 DatexQ = new String[cnt];
					 AmountQ = new String[cnt];
				 c.close();
			 }catch(SQLiteException e){
					txtinfo.setText("Already Exist");
			 }
			
			
			String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
		    Cursor c = sampleDB.rawQuery(query, null);
		    if((c!=null)&&(c.moveToFirst())){
		    		
		    	for(Integer i=0;i<cnt;i++){
			    		  
			    		  SNQ[i]=c.getString(c.getColumnIndex("SN"));
			    		  NameQ[i]=c.getString(c.getColumnIndex("Name"))+" : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco"));
			    		  
			    		  wingQ[i]=c.getString(c.getColumnIndex("wing"));
			    		  accoQ[i]=c.getString(c.getColumnIndex("acco"));
			    		  VideQ[i]=c.getString(c.getColumnIndex("Vide"));
			    		  DatexQ[i]=c.getString(c.getColumnIndex("Datex"));
			    		  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
			    		  
			    		  c.moveToNext();
			    	}
			    }
			    
				c.close();
			
			  adapterlist = new CustomListAdapterthree(this, SNQ,NameQ,AmountQ);
				lvList = (ListView) findViewById(R.id.lvList);
				lvList.setAdapter(adapterlist);
			    
			    
			    
	 }

	 /**
	  * Appends a "Bill" row for the latest bill of memberno within the range, then reloads
	  * memberreport into the list.
	  */
	 public void getreport(String Grp, Integer memberno,Date date1,Date date2){
		 try
		    {
			 arraybillno.clear();
		 
		        
		      // Max(SN) gives one row; a NULL result, meaning no bill in range, adds nothing.
		      c = sampleDB.rawQuery("SELECT Max(SN) FROM billtable where MEMBERNUMBER = "+memberno+"" +
		      		" and DATEX >= '"+date1+"' and DATEX <= '"+date2+"'", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	int i=c.getInt(0);
		                 
		              	if(!c.isNull(0)){arraybillno.add(String.valueOf(i));}
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		    	 Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
		    }
		       c.close();
				
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
			    if((c!=null)&&(c.moveToFirst())){

					 Name=c.getString(c.getColumnIndex("Name"));
		             wing=c.getString(c.getColumnIndex("wing"));
		             acco=c.getString(c.getColumnIndex("acco"));

			    }
			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer billnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 c.close();
				             Vide = "Vide Bill No "+billnumber;
					
				             c = sampleDB.rawQuery("SELECT DATEX from billtable where SN = "+billnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Datex = c.getString(0);
				             }
				    	     
				    	     	    c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billnumber+"" ,null);
				    	 		    if((c!=null)&&(c.moveToFirst())){

				    	 				 Amount =c.getDouble(0);  
				    	 				 c.close();
				    	 			}
				    	 				
				    	     
						    Remark = "Bill";
				    	    Object[] insertargs = {getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
				    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
					    }	
			
			}
			
			try{
				
				 String queryz = "SELECT count(SN) FROM memberreport";
				 Cursor cz = sampleDB.rawQuery(queryz, null);
				 if(cz != null){
					 cz.moveToFirst();
					 
					 cnt=cz.getInt(0);
				 }
				 SNQ = new String[cnt];
				 NameQ = new String[cnt];
				 wingQ = new String[cnt];
				 wingQ = new String[cnt];
				 accoQ = new String[cnt];
					 VideQ = new String[cnt];
					 DatexQ = new String[cnt];
					 AmountQ = new String[cnt];
				 c.close();
			 }catch(SQLiteException e){
					txtinfo.setText("Already Exist");
			 }
			
			
			String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
		    Cursor c = sampleDB.rawQuery(query, null);
		    if((c!=null)&&(c.moveToFirst())){
		    		
		    	for(Integer i=0;i<cnt;i++){
			    		  
			    		  SNQ[i]=c.getString(c.getColumnIndex("SN"));
			    		  NameQ[i]=c.getString(c.getColumnIndex("Name"))+" : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco"));
			    		  
			    		  wingQ[i]=c.getString(c.getColumnIndex("wing"));
			    		  accoQ[i]=c.getString(c.getColumnIndex("acco"));
			    		  VideQ[i]=c.getString(c.getColumnIndex("Vide"));
			    		  DatexQ[i]=c.getString(c.getColumnIndex("Datex"));
			    		  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
			    		  
			    		  c.moveToNext();
			    	}
			    }
			    
				c.close();
			
			  adapterlist = new CustomListAdapterthree(this, SNQ,NameQ,AmountQ);
				lvList = (ListView) findViewById(R.id.lvList);
				lvList.setAdapter(adapterlist);
			    
			    
			    
	 }
	 
	 
	 /**
	  * Collects the receipts of memberno in group Grp within the range and looks up the name in
	  * member or nonmember according to Grp. For each receipt it fills Amount, Vide, Datex and
	  * Remark.
	  */
	 public void getreceiptreport(String Grp, Integer memberno,String date1,String date2){
		 try
		    {
			   arraybillno.clear();
		 
		        
		    // Grp and the dates are bound parameters here, while memberno is concatenated into the
		    // text.
		    c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+memberno+"" +
		      		" and Grp = ? and Remark_Date >= ? and Remark_Date <= ?", new String[]{String.valueOf(Grp), String.valueOf(date1), String.valueOf(date2)});
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	String firstName=c.getString(c.getColumnIndex("SN"));
		                 
		              	arraybillno.add(firstName);
		              	
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		        
		    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    }
		       c.close();
		       
		       
		       
		       if(Grp.equalsIgnoreCase("Member")){
			     	
			    	c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
				    if((c!=null)&&(c.moveToFirst())){

						 Name=c.getString(c.getColumnIndex("Name"));
			             wing=c.getString(c.getColumnIndex("wing"));
			             acco=c.getString(c.getColumnIndex("acco"));

				    }
		       }
		       else if(Grp.equalsIgnoreCase("Non Member")){
		    	
		    	c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+memberno+"",null);
			    if((c!=null)&&(c.moveToFirst())){

					 Name=c.getString(c.getColumnIndex("Name"));
		             wing=c.getString(c.getColumnIndex("wing"));
		             acco=c.getString(c.getColumnIndex("acco"));

			    }
		        }
		   
			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 c.close();
				             
					
				             c = sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Vide = c.getString(c.getColumnIndex("videbillnumber"));
				             }
				    	     
				    	     Vide = "Vide Bill No "+Vide;		     
							    c.close();
							    
							    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
    	     
							      if((c!=null)&&(c.moveToFirst())){
							      Datex = c.getString(c.getColumnIndex("Remark_Date"));
						             }
							    
				                 Remark = "Receipt";
				                
				                c.close();
					    	    
					          Object[] insertargs = {getlastid(), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark)};
				    	    confirmdepositafterlastbillgeneration(Vide,Datex);
				    	    boolean checkx = true;
				    	    if(checkx == false){
				    	    	try {
				    	    		sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
						    	           
				    	    	} catch (android.database.sqlite.SQLiteException e) {
				    	    		Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	    	}
				    	    }
					    }	
			
			}
	 }
	 
	 
	 /**
	  * Appends one "Receipt" row for each 'Member' transaction of memberno dated within the range,
	  * labelled with the member's name, wing and acco.
	  */
	 public void getreceiptreportofmember(Integer memberno,Date date1,Date date2){
		 try
		    {
			   arraybillno.clear();
		 
		          // The count only feeds the title.
		          String queryz = "SELECT count(SN) FROM transactiontable where Name = "+memberno+"" +
				   		 " and Grp = 'Member' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'";
				 Cursor cz = sampleDB.rawQuery(queryz, null);
				 if(cz != null){
					 cz.moveToFirst();
					 
					 cnt=cz.getInt(0);
					
					 this.setTitle( "Total Data   " + cnt.toString());
				 }
			 
			   	  
		        
		      c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+memberno+"" +
		      		" and Grp = 'Member' and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"'", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	String firstName=c.getString(c.getColumnIndex("SN"));
		                 
		              	arraybillno.add(firstName);
		              	
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		        
		    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    }
		       c.close();
		       
		       
		       
		    	
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM member where SN = "+memberno+"",null);
				    if((c!=null)&&(c.moveToFirst())){

						 Name=c.getString(c.getColumnIndex("Name"));
			             wing=c.getString(c.getColumnIndex("wing"));
			             acco=c.getString(c.getColumnIndex("acco"));

				    }
		     
		   
			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 					    	     
				             c = sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Vide = c.getString(c.getColumnIndex("videbillnumber"));
				             }
				    	     
				    	     // Prefixes the stored bill reference; for example, 42 becomes "Vide
				    	     // Bill No 42".
				    	     Vide = "Vide Bill No "+Vide;		     
							    c.close();
							    
							    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
    	     
							      if((c!=null)&&(c.moveToFirst())){
							      Datex = c.getString(c.getColumnIndex("Remark_Date"));
						             }
				                
				                
				                Remark = "Receipt";
				                c.close();
				                    
					
					          Object[] insertargs = {getlastid(), "Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    try {
				    	    	sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
						    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
				    	    
					    }	
			
			}
	 
	 }
	
	 /**
	  * The non-member memberno's transactions in the date range, stored with its name, wing and
	  * acco.
	  */
	 public void getreport(Integer memberno,Date date1,Date date2){
		 try
		    {
			   arraybillno.clear();
		 
		        
		    // Bound parameters. Grp not like 'Member' takes every group except Member (ignoring
		    // ASCII case), including Non Member.
		    c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = ? and Grp not like 'Member' and Remark_Date >= ? and Remark_Date <= ? order by sn asc", new String[]{String.valueOf(memberno), String.valueOf(date1), String.valueOf(date2)});
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	String firstName=c.getString(c.getColumnIndex("SN"));
		                 
		              	arraybillno.add(firstName);
		              	
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		        
		    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    }
		       c.close();
		       
			    // Name, wing and acco are fetched once and used for all of this entry's rows.
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+memberno+"",null);
				    if((c!=null)&&(c.moveToFirst())){

						 Name=c.getString(c.getColumnIndex("Name"));
			             wing=c.getString(c.getColumnIndex("wing"));
			             acco=c.getString(c.getColumnIndex("acco"));

				    }

			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 
					             c = sampleDB.rawQuery("SELECT Grp,videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
					    	     if((c!=null)&&(c.moveToFirst())){
					    	    	 
					    	    	 // A null videbillnumber or Grp becomes "-", so the row never
					    	    	 // holds the text "null" for them.
					    	    	 if(c.getString(c.getColumnIndex("videbillnumber")) != null){
									  Vide = c.getString(c.getColumnIndex("videbillnumber"));
					    	    	 }
					    	    	 else{
								       Vide = "-";
					    	    	 }
					    	    	 if(c.getString(c.getColumnIndex("Grp")) != null){
										  // This assigns the Grp field, so after the call it holds
										  // the last transaction's group rather than the value the
										  // button read from spgroup.
										  Grp = c.getString(c.getColumnIndex("Grp"));
						    	    	 }
						    	    	 else{
									       Grp = "-";
						    	    	 }
					             }
					    	     
							    c.close();
							    
							    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
    	     
							      if((c!=null)&&(c.moveToFirst())){
							      Datex = c.getString(c.getColumnIndex("Remark_Date"));
						             }
				                
				                
				                // A local Remark shadows the field for this row.
				                String Remark;
				                // The sign picks the label: -250 gives EXPENDITURE, while 0 or 250
				                // gives RECEIPT.
				                if(Amount < 0){
				                    Remark = "EXPENDITURE";    
				                }
				                else{
				                	Remark = "RECEIPT";
					    	    }
				                c.close();
				                
				                // Only wing is defaulted here. Because wing is a field, the "-"
				                // stays until the next lookup sets it.
				                if(wing == null){
				                 	wing = "-";
				                 }
				                
					
					          Object[] insertargs = {getlastid(), String.valueOf(Grp), String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    // Amounts are signed, so grandtotal is a net figure: 500 followed by
				    	    // -200 gives 300.
				    	    grandtotal = grandtotal + Amount;
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
						    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
					    }	
			
			}
			
	 }
	 
	 /**
	  * Empties memberreport; an SQLite error only writes "Already Exist" into txtinfo.
	  */
	 public  void deletememberreportdata(){
    	    
    	    try
    	    {
                
    	    	sampleDB.execSQL("delete from memberreport");
                

    	    }catch(SQLiteException e){
			            txtinfo.setText("Already Exist");
			 }
    	    		
		}
	 
	 /**
	  * Returns the next SN for memberreport as MAX(SN) + 1. On an empty table MAX is NULL, which
	  * getInt reads as 0, so the first row gets 1; with SNs up to 8 it returns 9.
	  */
	 public Integer getlastid(){
			Integer i = 1;
		  
		  String query = "SELECT MAX(SN) FROM memberreport";
		  Cursor c = sampleDB.rawQuery(query, null);
		  if(c != null){
				c.moveToFirst();
	
				 i =Integer.valueOf(c.getInt(0))+1;
			}
			c.close();
			
			
			
			return i;
	 }
	 
	 /**
	  * Loads every memberreport row into the arrays and the list.
	  */
	 public  void showinlist(){
			
				try{
				
					 String queryz = "SELECT count(SN) FROM memberreport";
					 Cursor cz = sampleDB.rawQuery(queryz, null);
					 if(cz != null){
						 cz.moveToFirst();
						 
						 cnt=cz.getInt(0);
						 cz.close();
					 }
					 SNQ = new String[cnt];
					 NameQ = new String[cnt];
					 wingQ = new String[cnt];
					 wingQ = new String[cnt];
					 accoQ = new String[cnt];
						 VideQ = new String[cnt];
						 DatexQ = new String[cnt];
						 AmountQ = new String[cnt];
					 
				 }catch(SQLiteException e){
						txtinfo.setText("Already Exist");
				 }
				
				
				String query = "SELECT SN , Name,wing, acco, Vide , Datex,  Amount ,   Remark  FROM memberreport order by SN asc ,Name asc ,wing asc , acco asc , Datex asc ";
			    Cursor c = sampleDB.rawQuery(query, null);
			    if((c!=null)&&(c.moveToFirst())){
			    		
			    	for(Integer i=0;i<cnt;i++){
				    		  
				    		  SNQ[i]=c.getString(c.getColumnIndex("SN"));
				    		  NameQ[i]=c.getString(c.getColumnIndex("Name"))+" : "+c.getString(c.getColumnIndex("wing"))+":"+c.getString(c.getColumnIndex("acco"));
				    		  
				    		  wingQ[i]=c.getString(c.getColumnIndex("wing"));
				    		  accoQ[i]=c.getString(c.getColumnIndex("acco"));
				    		  VideQ[i]=c.getString(c.getColumnIndex("Vide"));
				    		  DatexQ[i]=c.getString(c.getColumnIndex("Datex"));
				    		  AmountQ[i]=c.getString(c.getColumnIndex("Amount"));
				    		  
				    		  c.moveToNext();
				    	}
				    }
				    
					c.close();
				
				  // Passes DatexQ where the builders pass NameQ.
				  adapterlist = new CustomListAdapterthree(this, SNQ,DatexQ,AmountQ);
					lvList = (ListView) findViewById(R.id.lvList);
					lvList.setAdapter(adapterlist);
				
			}
	 
	 /**
	  * Sums memberreport's Amount into total and shows "Total : " followed by the value.
	  */
	 public  void gettotal(){
		 try{
				// Rows whose Datex is 'Total' are left out so that the summary row is not counted
				// twice.
				String queryz = "SELECT sum(Amount) FROM memberreport where Datex <> 'Total'";
				Cursor cz = sampleDB.rawQuery(queryz, null);
				if(cz != null){
					cz.moveToFirst();
					// With no rows the sum is NULL and getDouble gives 0.0, so the label reads
					// "Total : 0.0".
					total = cz.getDouble(0);
					
					 txttotal.setText("Total : "+total);
					cz.close();
				}
		 }
				catch(SQLiteException e ){
			 }
				
			}
	 
	 /**
	  * Queries memberreport for rows with the given Vide text and a date bound. i starts false and
	  * is set true when rawQuery returns a cursor; it stays false if the query throws.
	  */
	 public boolean confirmdepositafterlastbillgeneration(String billnumberinreceiptno,String receiptdate){
	   		 
		 boolean i = false ;
		  
	        try{
	        	String queryz = "SELECT Vide, Datex FROM memberreport where  Vide = ?  and Datex =< ?";
	              
        	Cursor c = sampleDB.rawQuery(queryz, new String[]{String.valueOf(billnumberinreceiptno), String.valueOf(receiptdate)});
	        
	        if(c != null){
	        	 i=true;
	        	 
	        }
	        else{
	        	i=false;
	        }
	        
	        
	        }catch(SQLiteException e ){
	        	
	              }
	 		  c.close();
	 		 
	 		  return i;
	      
	 }
	 
	 /**
	  * Appends one row for each 'Non Member' transaction of memberno within the range, with grp
	  * "Non Member" and the nonmember's name, and adds each amount to grandtotal.
	  */
	 public void getreceiptreportofnonmember(Integer memberno,Date date1,Date date2){
		 try
		    {
			   arraybillno.clear();
		 
		        
		    // The dates are quoted java.sql.Date text; the range is inclusive and the rows are
		    // ordered by SN.
		    c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Name = "+memberno+"" +
		      		" and Grp = 'Non Member' " +
		      				" and Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"' order by sn asc", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	String firstName=c.getString(c.getColumnIndex("SN"));
		                 
		              	arraybillno.add(firstName);
		              	
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		        
		    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    }
		       c.close();
		       
		       
		       
		    
		    	
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+memberno+"",null);
				    if((c!=null)&&(c.moveToFirst())){

						 Name=c.getString(c.getColumnIndex("Name"));
			             wing=c.getString(c.getColumnIndex("wing"));
			             acco=c.getString(c.getColumnIndex("acco"));

				    }
			 
				    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 
				             c = sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Vide = c.getString(c.getColumnIndex("videbillnumber"));
				             }
				    	     
							    c.close();
							    
							    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
    	     
							      if((c!=null)&&(c.moveToFirst())){
							      Datex = c.getString(c.getColumnIndex("Remark_Date"));
						             }
				                
				                
				                
				                if(Amount < 0){
				                    Remark = "EXPENDITURE";    
				                }
				                
				                c.close();
				                
				                if(wing == null){
				                 	wing = "-";
				                 }
				                
					
					          Object[] insertargs = {getlastid(), "Non Member", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), String.valueOf(Remark)};
				    	    grandtotal = grandtotal + Amount;
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
						    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
					    }	
			
			}
			
	 }

	 /**
	  * Fills spsubgroup with "All" followed by the distinct VALUEofCHARGES values from expenditure
	  * in ascending order. An SQLite error leaves the spinner without a new adapter.
	  */
	 public void getsubhead(){
			
			String firstName="All";
			ArrayList<String> arrayhead = new ArrayList<String>();  
			
			arrayhead.clear();
			arrayhead.add(firstName);
		
			
			try{
			   Cursor c = sampleDB.rawQuery("SELECT distinct(VALUEofCHARGES) FROM expenditure order by VALUEofCHARGES ASC", null);
			    if((c!=null)&&(c.moveToFirst())){
			    		  do{

			              String firstName1=c.getString(c.getColumnIndex("VALUEofCHARGES"));
						  arrayhead.add(firstName1);
			            }while(c.moveToNext());
			    	 
			    }
			    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayhead );
				spsubgroup.setAdapter(adapter);
				    
				    
		  }catch(SQLiteException e ){
			  
		  }
						
		 }
		 
	 /**
	  * Same as getsubhead, but fills spgroup from the distinct CHARGES values.
	  */
	 public void getmainhead(){
			
			String firstName="All";
			ArrayList<String> arrayhead = new ArrayList<String>();  
			
			arrayhead.clear();
			arrayhead.add(firstName);
		
			
			try{
			   Cursor c = sampleDB.rawQuery("SELECT distinct(CHARGES) FROM expenditure order by CHARGES ASC", null);
			    if((c!=null)&&(c.moveToFirst())){
			    		  do{

			              String firstName1=c.getString(c.getColumnIndex("CHARGES"));
						  arrayhead.add(firstName1);
			            }while(c.moveToNext());
			    	 
			    }
			    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayhead );
				spgroup.setAdapter(adapter);
				    
				    
		  }catch(SQLiteException e ){
			  
		  }
						
		 }
	 /**
	  * Appends one row for each transaction of any entry within the range, all under grp
	  * "Vendor/Payee" with the name, wing and acco of nonmember memberno, and adds each amount to
	  * grandtotal.
	  */
	 public void getallreport(Integer memberno,Date date1,Date date2){
		 try
		    {
			   arraybillno.clear();
		 
		        
		    // Unlike getreport, there is no Name filter here, so memberno affects only the name
		    // labels.
		    c = sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Remark_Date >= '"+date1+"' and Remark_Date <= '"+date2+"' order by sn asc", null);
		       if((c!=null)&&(c.moveToFirst())){
		                 do{
		              	String firstName=c.getString(c.getColumnIndex("SN"));
		                 
		              	arraybillno.add(firstName);
		              	
		                 }while(c.moveToNext());
		           
		             }
		     }catch(SQLiteException e ){
		        
		    	    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    }
		       c.close();
		       
			    c = sampleDB.rawQuery("SELECT Name,wing,acco FROM nonmember where SN = "+memberno+"",null);
				    if((c!=null)&&(c.moveToFirst())){

						 Name=c.getString(c.getColumnIndex("Name"));
			             wing=c.getString(c.getColumnIndex("wing"));
			             acco=c.getString(c.getColumnIndex("acco"));

				    }

			    c.close();
			    for(int i=0;i<arraybillno.size();i++){
					Integer receiptnumber = Integer.parseInt(arraybillno.get(i));
					
					 c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+receiptnumber+"" ,null);
					    if((c!=null)&&(c.moveToFirst())){

							 Amount=c.getDouble(0);
							 
				             c = sampleDB.rawQuery("SELECT videbillnumber from transactiontable where SN = "+receiptnumber+"", null);
				    	     if((c!=null)&&(c.moveToFirst())){
								  Vide = c.getString(c.getColumnIndex("videbillnumber"));
				             }
				    	      
							    c.close();
							    
							    c = sampleDB.rawQuery("SELECT Remark_Date from transactiontable where SN = "+receiptnumber+"", null);
    	     
							      if((c!=null)&&(c.moveToFirst())){
							      Datex = c.getString(c.getColumnIndex("Remark_Date"));
						             }
				                
				                
				                
				                // The sign picks the label as in getreport: a negative amount is
				                // EXPENDITURE, otherwise RECEIPT.
				                if(Amount < 0){
				                    Remark = "EXPENDITURE";    
				                }
				                else{
				                	Remark = "RECEIPT";
					    	    }
				                c.close();
				                
				                if(wing == null){
				                 	wing = "-";
				                 }
				                
					
					          Object[] insertargs = {getlastid(), "Vendor/Payee", String.valueOf(memberno), String.valueOf(Name), String.valueOf(wing), String.valueOf(acco), String.valueOf(Vide), String.valueOf(Datex), String.valueOf(Amount), Remark};
				    	    grandtotal = grandtotal + Amount;
				    	    try {
				    	          sampleDB.execSQL("INSERT INTO memberreport Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertargs);
						    	           
				    	     } catch (android.database.sqlite.SQLiteException e) {
				    	     Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				    	        }
					    }	
			
			}
			
	 }
	 
	 }
