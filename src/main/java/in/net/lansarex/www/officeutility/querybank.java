/*
 * Lists the bank table's rows whose Remark_Date falls between two chosen dates, and exports that
 * same range to three spreadsheets. The two date fields start from values held in zcommon and can
 * be changed through two date pickers. Every query and export reads those fields again, so each
 * uses the dates on screen at the moment of the click. The show button sizes parallel arrays from
 * a count query, fills them from a row query, shows the range's sum and opens bankdetail with a
 * tapped row's SN. Each export runs its own ordered query, looks up a name, wing and acco for
 * every row through getmembername, writes cells with jxl and hands a view intent for the new file
 * to zcommon.openexport.
 */
package in.net.lansarex.www.officeutility;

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
 * The fields below are shared by the click handlers and the query methods. sampleDB, cnt and total
 * are reassigned on each query, and Namex, wingx and accox carry the result of the latest
 * getmembername call back into the export loops.
 */
public class querybank extends Activity  
{ 
	/**
	 * Every query in this class reads this table, and bank.xls also uses it as its sheet name.
	 */
	private static final String tableName="bank";
    String dbName = zcommon.commondatabase;  
    TextView txtdate,txtdate2,txtinfo,txtwelcome,txttotal;
    /**
     * cnt is set by each count query and then sizes the arrays that getdatafromtwodates fills.
     */
    Integer SN=0,cnt;
    String Grp="-",Name="-",videbillnumber="-",by_="-",Ch_No="-",Remark_Date="-",Amount="-",Remark="-";
    /**
     * Parallel arrays with one slot per listed row, indexed by list position. Each show click
     * first sets them to null, and getdatafromtwodates then replaces all but totalx with arrays of
     * length cnt.
     */
    String[] SNQ=new String[4],GrpQ=new String[4],NameQ=new String[4],
					videbillnumberQ=new String[4],
					by_Q=new String[4],Ch_NoQ=new String[4],
					Remark_DateQ=new String[4],AmountQ=new String[4],REMARKQ=new String[4],totalx=new String[4];
    Double total;
     

	/**
	 * Copies of the two date fields, taken at each show or export. The pickers write them in
	 * yyyy-MM-dd form.
	 */
	String dateone,datetwo;
   
	SQLiteDatabase sampleDB=null;
	ListView lvList;
	CustomListAdapterthree adapterlist;
    SimpleCursorAdapter mAdapter;
    Cursor mCursor;
	/**
	 * Output slots of getmembername. Each call resets them to "-" and overwrites them only when a
	 * matching row is found.
	 */
	String Namex=null,wingx=null,accox=null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.querybank);
            
            txtdate = (TextView) findViewById(R.id.txtdate);
			txtdate2 = (TextView) findViewById(R.id.txtdate2);
            txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtwelcome = (TextView) findViewById(R.id.txtwelcome);
			txttotal = (TextView) findViewById(R.id.txttotal);

			lvList = (ListView) findViewById(R.id.lvList);
            
			// Today's date in yyyy-MM-dd form, the same text form that the pickers write and the
			// range queries compare against.
			final Calendar c = Calendar.getInstance();
             SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
             String formattedDate = df.format(c.getTime());
            txtdate = (TextView) findViewById(R.id.txtdate);
            txtdate2 = (TextView) findViewById(R.id.txtdate2);
  
            txtdate.setText(formattedDate);
            txtdate2.setText(formattedDate);

            // These calls replace the date just written. The queries compare Remark_Date against
            // whatever text the fields hold at click time.
            txtdate.setText(zcommon.date1);
            txtdate2.setText(zcommon.date2);
			

 
			Button btnshow = (Button)findViewById(R.id.btnshow);
			btnshow.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) {

              try { 

				// The dates are read at click time, so a date picked since the last click is used.
				dateone=txtdate.getText().toString();
				datetwo=txtdate2.getText().toString();						

				// The arrays are dropped before the query, and getdatafromtwodates builds new ones
				// sized from its count.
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
			   catch(Exception e)
			   {    
				  	// Any exception from the query path ends here and is shown as a long toast
				  	// with its message.
				  	Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
				  
			   }    

			  }    
			});  





            // Each picker opens on today's date in the default time zone, not on the date already
            // in its field. The dialog is built once and reused on every click.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            final DatePickerDialog datePicker = new DatePickerDialog(

                querybank.this, datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) );

            
			Button btndate= (Button)findViewById(R.id.btndatex); 
			btndate.setOnClickListener(new View.OnClickListener() { 
                     
             public void onClick(View v) {

	             try {
	                 
	                   // The dialog is not cancelable, so neither the back key nor a touch outside
	                   // closes it.
	                   datePicker.setCancelable(false);
	                   datePicker.setTitle("Select the date"); 
	                   datePicker.show(); 
						   } 
					 catch(Exception e) 
					 {     
					  
					 }  
					}     
				});

            // The second picker works like the first, but it is bound to datePickerListener2 and
            // therefore to the end-date field.
            Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
            final DatePickerDialog datePicker2 = new DatePickerDialog(

                querybank.this, datePickerListener2, cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH) );

            
			Button btndate2= (Button)findViewById(R.id.btndatex2); 
			btndate2.setOnClickListener(new View.OnClickListener() { 
                     
             public void onClick(View v) {

	             try {
	                 
	                   datePicker2.setCancelable(false);
	                   datePicker2.setTitle("Select the date"); 
	                   datePicker2.show(); 
						   } 
					 catch(Exception e) 
					 {     
					  
					 }  
					}     
				});


			 
			Button btnexcel = (Button)findViewById(R.id.btnexcel);
			btnexcel.setOnClickListener(new View.OnClickListener() {
                    
              public void onClick(View v) { 
                  
                    try {
                        // One click runs both exports in this order, and each writes its own file
                        // and passes its own view intent on. Because both calls sit in one try, an
                        // exception thrown by the first one skips the second.
                        converbankdataintoexcelwithouttotal();
                        converbankdataintoexcel();
                         }     
                    catch(Exception e) 
                    {     
                   
                    }  
                    } 
			});

			 
			Button btnexceltwo = (Button)findViewById(R.id.btnexceltwo);
			btnexceltwo.setOnClickListener(new View.OnClickListener() {
                    
              public void onClick(View v) { 
                  
                    try {
                        // This button writes banklist.xls only.
                        convertransactiondataintoexcelsecond();
                         }     
                    catch(Exception e) 
                    {     
                   
                    }  
                    } 
			});
		
	}


	 /**
	  * Writes the picked start date into txtdate, converted to yyyy-MM-dd.
	  */
	 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()

 {    
     
  
		public void onDateSet(DatePicker view, int selectedYear,  int selectedMonth, int selectedDay)
		{
			// The picker's month is zero-based, so one is added. For example, month index 2 and
			// day 5 become "3/5/" followed by the year.
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
            TextView txtdate = (TextView) findViewById(R.id.txtdate); 
		    txtdate.setText(month1 + "/" + day1 + "/" + year1);   
            String Remark_Date=txtdate.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"); 
			// Date.parse reads the month/day/year text as milliseconds in local time, and
			// DateFormat.format accepts that number as a date. The field therefore ends up
			// zero-padded, e.g. year-03-05. In that form, text order matches date order, so the
			// range queries follow date order when Remark_Date is stored in the same form.
			String d = f.format(Date.parse(Remark_Date));    
			txtdate.setText(d); 
        }  
   };  


	 /**
	  * Does the same conversion as datePickerListener, but for the end-date field txtdate2.
	  */
	 private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener()

 {    
     
  
		public void onDateSet(DatePicker view, int selectedYear,  int selectedMonth, int selectedDay)
		{
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
            TextView txtdate2 = (TextView) findViewById(R.id.txtdate2); 
		    txtdate2.setText(month1 + "/" + day1 + "/" + year1);   
            String Remark_Date=txtdate2.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"); 
			String d = f.format(Date.parse(Remark_Date));    
			txtdate2.setText(d); 
        }  
   };  

	 /**
	  * Runs three queries over the same inclusive range: a count that sizes the arrays, a sum for
	  * the total field and a row query that fills the arrays. The list adapter then receives SN,
	  * the joined group and name, and the amount. Both bounds are bound as parameters, and a row
	  * matches when its Remark_Date text lies between them, both ends included.
	  */
	 public void getdatafromtwodates(String date1,String date2)
		{
		try {
			txtinfo.setText("All Data as per Dates");
			// The database is opened again on each call, and its handle is kept in the shared
			// field, as every other query method here also does.
			sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		 	String queryz = "SELECT count(SN) FROM " + tableName+ 
				" where Remark_Date >= ? and Remark_Date <= ?";
			Cursor cz = sampleDB.rawQuery(queryz, new String[] { String.valueOf(date1), String.valueOf(date2) });
			if (cz != null) { 
			// An aggregate query returns exactly one row, so moveToFirst lands on it, and count
			// gives 0 when nothing matches.
			cz.moveToFirst();   
			cnt= cz.getInt(0); 
			setTitle("Total Data   " + cnt.toString());
		   } 




		   // The arrays get length cnt. With no matching rows they are empty, the fill loop below
		   // is skipped and the list shows nothing.
		   SNQ=new String[cnt];
		   GrpQ=new String[cnt];
		   NameQ=new String[cnt]; 
		   videbillnumberQ=new String[cnt];
		   by_Q=new String[cnt];
		   Ch_NoQ=new String[cnt];  
		   Remark_DateQ=new String[cnt];
		   AmountQ=new String[cnt];	  
		   REMARKQ=new String[cnt]; 

			total = 0.0;


          String querycount = "SELECT sum(Amount) FROM " + tableName +
            " where Remark_Date >= ? and Remark_Date <= ?";

          // The sum is read as a double and shown as its text. For example, amounts 100 and -40
          // give "60.0".
          Cursor cx = sampleDB.rawQuery(querycount, new String[] { String.valueOf(date1), String.valueOf(date2) });	
         
          if (cx != null)	
          {	
          cx.moveToFirst();	
          
          total = cx.getDouble(0);	 
          txttotal.setText(total.toString()); 
           	
         }	
          
		
		   String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark " +
				" FROM " + tableName +
				" where Remark_Date >= ? and Remark_Date <= ?";      


			// No ORDER BY is given, so the list order is the order in which SQLite returns the
			// rows.
			Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) }); 
			if (c != null) {					
				if (c.moveToFirst()) {
					// The loop runs cnt times and steps the cursor once per slot. It depends on
					// the count and the row query matching the same rows.
					for(Integer i=0; i < cnt; i++)  
				       {
								  
							  
						SNQ[i] = c.getString(c.getColumnIndex("SN"));
						// The list shows group and name joined with " : ", so "member" and "12"
						// give "member : 12".
						GrpQ[i] = c.getString(c.getColumnIndex("Grp"))+" : "+c.getString(c.getColumnIndex("Name"));
						NameQ[i] = c.getString(c.getColumnIndex("Name"));
						videbillnumberQ[i] = c.getString(c.getColumnIndex("videbillnumber"));
						by_Q[i] = c.getString(c.getColumnIndex("by_"));
						Ch_NoQ[i] = c.getString(c.getColumnIndex("Ch_No"));
						Remark_DateQ[i] = c.getString(c.getColumnIndex("Remark_Date")); 
						AmountQ[i] = c.getString(c.getColumnIndex("Amount")); 
						
						c.moveToNext(); 
						
					 }

			 }
			}

				// The click handler reads SNQ by position, so the list order and the array order
				// must stay the same.
				adapterlist = new CustomListAdapterthree(this, SNQ, GrpQ, AmountQ);
				lvList = (ListView) findViewById(R.id.lvList);
				lvList.setAdapter(adapterlist);

				lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
					public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
			 
						Bundle b = new Bundle();
						// Only the tapped row's SN is passed to bankdetail, under the key "SN".
						b.putString("SN", SNQ[position].toString());
					
						  

						Intent intObj = new Intent(querybank.this, bankdetail.class); 
						intObj.putExtras(b);
						startActivity(intObj); 
					}
				});     

			}
			
			catch(SQLiteException e)	   
			{	  
				// Only SQLite errors are caught here and written to the info field. Other
				// exceptions reach the toast in the show button's handler.
				txtinfo.setText(e.getMessage() );
			}

		}




	 /**
	  * Counts every row of the table with no date filter, keeps the result in cnt and shows it in
	  * the title.
	  */
	 public void getcount()
	 {
	 sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	 String query = "SELECT count(SN) FROM " + tableName;
	 Cursor c = sampleDB.rawQuery(query, null);
	 if (c != null) {
	 c.moveToFirst();
	 cnt= c.getInt(0);
	 setTitle("Total Data   " + cnt.toString());
	}
	}

	/**
	 * Runs the same range count as the first query of getdatafromtwodates, on its own, and also
	 * sets cnt and the title.
	 */
	public void getcountfromtwodates(String date1,String date2)
	 {
	 sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	 String query = "SELECT count(SN) FROM " + tableName +
		" where Remark_Date >= ? and Remark_Date <= ?";
	 Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) });
	 if (c != null) {
	 c.moveToFirst();
	 cnt= c.getInt(0);
	 setTitle("Total Data   " + cnt.toString());
	}
	}

	/**
	 * Runs the same range sum as getdatafromtwodates, stores it in total and writes it to the
	 * total field.
	 */
	public void gettotaltwodates(String date1,String date2)
	 {

	 total=0.0;
	 sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	 String query = "SELECT sum(Amount) FROM " + tableName +
		" where Remark_Date >= ? and Remark_Date <= ?";
	 Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(date1), String.valueOf(date2) });
	 if (c != null) {
	 c.moveToFirst();
	 total= c.getDouble(0);
	 txttotal.setText(total.toString()); 
	}
	}


	/**
	 * Writes bank.xls: a header row, then the rows in SN order. After each run of consecutive rows
	 * that share a Name value comes a Total row, and a Grand Total ends the sheet. n is the sheet
	 * row. It moves one down before each data row and two more after each subtotal, which leaves
	 * one blank row between groups. For example, Names 5, 5, 7 with amounts 10, 20, 30 give data
	 * at rows 1 and 2, Total 30.0 at 3, data at 5, Total 30.0 at 6 and Grand Total 60.0 at 10.
	 */
	public void converbankdataintoexcel(){

		// This local total hides the field of the same name, so an export never changes the
		// on-screen total.
		double total=0.0;
		double billtotal=0.0;
		int n=0;
		// This value is replaced by the first row's Name, so the first row never starts a
		// subtotal.
		String billnum="1";
		sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			Cursor c = null;
		Environment.getExternalStorageDirectory();  
		String csvFile = "bank.xls";  
		// The folder named in zcommon is created, together with any missing parents, when it is
		// not yet a directory.
		File directory = new File (zcommon.MEMBERDATASUBDIRECTORY);    
		if(!directory.isDirectory())
		{
			directory.mkdirs();

		}  

		// create a new workbook
		try
		{
			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();

			wbSettings.setLocale(new Locale("en", "EN"));

			// Cells added to the sheet reach the file only when workbook.write runs below.
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				// Create a new page
			WritableSheet sheet = workbook.createSheet(tableName, 0);

			 // Label(column, row, displayed text)
			Label SNNo = new Label(0, 0, "SN");
			sheet.addCell(SNNo);

			Label Group = new Label(1, 0, "Group");
			sheet.addCell(Group);
   
			Label Reg = new Label(2, 0, "Name");
			sheet.addCell(Reg);    

			Label Nameb = new Label(3, 0, "Property");
			sheet.addCell(Nameb);

			Label Nonmembernamec = new Label(4, 0, "Property_No");
			sheet.addCell(Nonmembernamec);

			Label Contact = new Label(5, 0, "VideBillNo");
			sheet.addCell(Contact);
 

			Label Age = new Label(6, 0, "By");
			sheet.addCell(Age);
					
			Label Address = new Label(7, 0, "ChequeNo");
			sheet.addCell(Address);

			Label DateLabel = new Label(8, 0, "Date");
			sheet.addCell(DateLabel);

		Label Dues = new Label(9, 0, "Amount");   
		sheet.addCell(Dues);
					
		Label Remarks = new Label(10, 0, "Remark");   
		sheet.addCell(Remarks);


			String SN,Grp;
			try
			{
		 
		// The date fields are read again at export time and bound as the two range parameters.
		dateone=txtdate.getText().toString();
		datetwo=txtdate2.getText().toString();	

		// Rows are sorted by SN only. Rows with one Name form a single group only when their SNs
		// are adjacent, and a Name that comes back later opens a new group with its own Total.
		String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark " +
			" FROM " + tableName +
			" where Remark_Date >= ? and Remark_Date <= ?  order by   SN asc ";

		c = sampleDB.rawQuery(query, new String[] { dateone, datetwo });
				   if (c != null) {
						if (c.moveToFirst()) {
								do {

								SN = c.getString(c.getColumnIndex("SN"));
								Grp = c.getString(c.getColumnIndex("Grp"));
								String regno = c.getString(c.getColumnIndex("Name"));

								if(c.getPosition()==0)
								{
									billnum=regno;
								}

								 // Name must hold a whole number, which is used as an SN in the
								 // table chosen by Grp. A non-numeric Name throws
								 // NumberFormatException, which none of this method's catches
								 // handle, so it leaves before the workbook is written.
								 getmembername(Grp,Integer.parseInt(regno));

								 // The sheet shows the looked-up name, wing and acco, not the raw
								 // Name column.
								 String Name=Namex,Pro=wingx,Propno=accox; 
								 String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
								 String by_ = c.getString(c.getColumnIndex("by_"));
								 String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
								 String Remark_Date = c.getString(c.getColumnIndex("Remark_Date")); 
								 String Amount = c.getString(c.getColumnIndex("Amount")); 
								 String Remark="-";
																								
								 int i=c.getPosition()+1;

								 if(Namex.equalsIgnoreCase(null))
								 {
									   Namex="-";     
								}                                                            
                                                                
                                 int i1=c.getPosition()+n;

                                 
								 
								// a new member starts: write the subtotal row of the previous one
								if(billnum.equalsIgnoreCase(regno))
								{
									n++;
								}
								else
								{
									// The Total label goes in column 8 and the group sum in column
									// 9. The two increments that follow leave one blank row before
									// the next group's first row.
									n++;
									
									Label label00 = new Label(0,n,"");
									sheet.addCell(label00);
									Label label01a = new Label(1,n,"");
									sheet.addCell(label01a);
									Label label01b = new Label(2,n,"");
									sheet.addCell(label01b);
									Label label02b = new Label(3,n,"");
									sheet.addCell(label02b);
									Label label03c = new Label(4,n,"");
									sheet.addCell(label03c);
								    Label label04c = new Label(5,n,"");
								    sheet.addCell(label04c);
																		
									Label label05c = new Label(6,n,"");
									sheet.addCell(label05c);
									Label label06c = new Label(7,n,"");
									sheet.addCell(label06c);

									Label label07c = new Label(8,n,"Total");
									sheet.addCell(label07c);
									// The subtotal is written as text, so 10 and 20 give "30.0".
									Label label08c = new Label(9,n,String.valueOf(billtotal));
								    sheet.addCell(label08c);
									Label label10c = new Label(10,n,"");
								    sheet.addCell(label10c);
									
									// Reset here so the next group's sum starts from zero.
									billtotal=0;
									n++;

									n++;

								}
																
									// The data row follows the header's eleven columns. Name,
									// Property and Property_No come from the lookup, and Remark is
									// always "-".
									Label label0 = new Label(0,n,SN);
									sheet.addCell(label0);
									Label label1 = new Label(1,n,Grp);
									sheet.addCell(label1);
									Label label2 = new Label(2,n,Name);
									sheet.addCell(label2);
									Label label3 = new Label(3,n,Pro);
									sheet.addCell(label3);
									Label label4 = new Label(4,n,Propno);
								    sheet.addCell(label4);
								    Label label44 = new Label(5,n,videbillnumber);
								    sheet.addCell(label44);
									Label label5 = new Label(6,n,by_);
									sheet.addCell(label5);
									Label label51 = new Label(7,n,Ch_No);
									sheet.addCell(label51);
									Label label6 = new Label(8,n,Remark_Date);
									sheet.addCell(label6); 
									Label label7 = new Label(9,n,Amount);
									sheet.addCell(label7);
									Label label8 = new Label(10,n,Remark);
									sheet.addCell(label8);

									// Amount is parsed as a double and added to both the group sum
									// and the grand sum once the row is written.
									billtotal=billtotal+Double.parseDouble(Amount);
									total=total+Double.parseDouble(Amount);
									// The Name is stored only after the comparison, so the next
									// row is checked against this one.
									billnum=regno;
									
								} while (c.moveToNext());

						   
						    // The loop writes a subtotal only when a new group starts, so the last
						    // group's Total is written here.
						    n++;
				 
							Label label00 = new Label(0,n,"");
							sheet.addCell(label00);
							Label label01a = new Label(1,n,"");
							sheet.addCell(label01a);
							Label label01b = new Label(2,n,"");
							sheet.addCell(label01b);
							Label label02b = new Label(3,n,"");
							sheet.addCell(label02b);
							Label label03c = new Label(4,n,"");
							sheet.addCell(label03c);
							Label label04c = new Label(5,n,"");
							sheet.addCell(label04c);

							Label label05c = new Label(6,n,"");
							sheet.addCell(label05c);
							Label label06c = new Label(7,n,"");
							sheet.addCell(label06c);

							Label label07c = new Label(8,n,"Total");
							sheet.addCell(label07c);
							Label label08c = new Label(9,n,String.valueOf(billtotal));
							sheet.addCell(label08c);
							Label label10c = new Label(10,n,"");
							sheet.addCell(label10c);
													
							billtotal=0;
							n++;
							n++;

								
							// After the two increments, n+2 leaves three blank rows above the
							// Grand Total. A last subtotal at row 6 puts it at row 10.
							Label label9 = new Label(8,n+2,"Grand Total");

							sheet.addCell(label9);
							Label label10 = new Label(9,n+2,String.valueOf(total));
							sheet.addCell(label10);

						}

				 }
				   }
				   catch(SQLiteException e)
				  {

				  }


				   c.close();
				   // write must come before close, because the cells are saved to the file on
				   // write.
				   workbook.write();
				   workbook.close();
				   Toast.makeText(getApplication(), "Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY , Toast.LENGTH_SHORT).show();

				   File dir = new File(zcommon.MEMBERDATASUBDIRECTORY); 

				   // The intent carries a file Uri and the Excel type, and it goes to
				   // zcommon.openexport along with this activity.
				   Intent intent = new Intent(Intent.ACTION_VIEW);
				   intent.setDataAndType(Uri.fromFile(file),"application/vnd.ms-excel");
				   zcommon.openexport(querybank.this, intent);
		 }
		catch(SQLiteException e)
		{
						
		}
			catch (RowsExceededException e)
			{
				
			} 
			catch (WriteException e) 
			{
			  
			} 
			catch (IOException e) 
			{
			  // Only an IOException is shown to the user. The other catches above show no message.
			  Toast.makeText(getApplication(), e.getMessage().toString() , Toast.LENGTH_SHORT).show();
			}
	}


	/**
	 * Exports to bankremark.xls, grouped by Remark (descending), then by date, Name, Grp and
	 * videbillnumber, with a subtotal row between Remark groups and a grand total at the end.
	 */
	public void converbankdataintoexcelwithouttotal(){

		// Uses the same row counter and sum scheme as converbankdataintoexcel, but the groups
		// follow Remark, compared without regard to case, and the subtotal goes in columns 6 and
		// 7.
		double total=0.0;
		double billtotal=0.0;
		int n=0;
		// Holds the previous row's Remark. The position check below stops the first row from
		// writing a subtotal even though this value differs from it.
		String billnumremark="1";
		sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();  

		String csvFile = "bankremark.xls";    
		File directory = new File (zcommon.MEMBERDATASUBDIRECTORY);    
		if(!directory.isDirectory())
		{
			directory.mkdirs();

		}  

		// create a new workbook
		try
		{
			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();

			wbSettings.setLocale(new Locale("en", "EN"));

			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				// Create a new page
			WritableSheet sheet = workbook.createSheet("Transaction", 0);


			Label SNNo = new Label(0, 0, "SN");
			sheet.addCell(SNNo);

			Label Group = new Label(1, 0, "Name");
			sheet.addCell(Group);   

			Label Reg = new Label(2, 0, "MainHead");
			sheet.addCell(Reg);    

			Label Nameb = new Label(3, 0, "SubHead");
			sheet.addCell(Nameb);

			Label Nonmembernamec = new Label(4, 0, "By");
			sheet.addCell(Nonmembernamec);

			Label Contact = new Label(5, 0, "ChequeNo");
			sheet.addCell(Contact);

			Label Age = new Label(6, 0, "Date");
			sheet.addCell(Age);

			Label Address = new Label(7, 0, "Amount");
			sheet.addCell(Address);

			Label RemarkLabel = new Label(8, 0, "Remark");
			sheet.addCell(RemarkLabel);


			String SN,Grp;
				try
			{
					// n starts at 1 so that the first row, which skips every increment when its
					// Remark differs from "1", lands just under the header.
					n++;
		dateone=txtdate.getText().toString();
		datetwo=txtdate2.getText().toString();	

		// Remark is the first sort key, so rows with equal Remark values are adjacent.
		String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark " +
			" FROM " + tableName +
			" where Remark_Date >= ? and Remark_Date <= ?  order by Remark desc, Remark_Date asc , Name asc,Grp asc , videbillnumber asc ";

		c = sampleDB.rawQuery(query, new String[] { dateone, datetwo });
				   if (c != null) {
						if (c.moveToFirst()) {
								do {

								SN = c.getString(c.getColumnIndex("SN"));
								Grp = c.getString(c.getColumnIndex("Grp"));
								String regno = c.getString(c.getColumnIndex("Name"));
								String regnoremark = c.getString(c.getColumnIndex("REMARK"));

								 getmembername(Grp,Integer.parseInt(regno));

								 // Name comes from the lookup. Grp fills the MainHead column and
								 // videbillnumber the SubHead column.
								 String Name=Namex,Pro=wingx,Propno=accox; 
								 String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
								 String by_ = c.getString(c.getColumnIndex("by_"));
								 String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
								 String Remark_Date = c.getString(c.getColumnIndex("Remark_Date")); 
								 String Amount = c.getString(c.getColumnIndex("Amount")); 
								 String Remark = c.getString(c.getColumnIndex("REMARK"));
																								
																								
								if(Namex.equalsIgnoreCase(null))
								 {
									   Namex="-";     
								 }
								 
								// a new remark group starts: write the subtotal row of the previous one
								if(billnumremark.equalsIgnoreCase(regnoremark))
								{
									n++;
				 					
                            	}
								else
								{
									
									// A subtotal row is written for every group but the first
									// row's, also for a group that sums to exactly zero.
									if(c.getPosition()!=0){
														
															
									// The subtotal row puts Total in column 6 and the group sum in
									// column 7, under Date and Amount. Two increments follow,
									// leaving one blank row.
									n++;
																	
									Label label00 = new Label(0,n,"");
									sheet.addCell(label00);
									Label label01a = new Label(1,n,"");
									sheet.addCell(label01a);
									Label label01b = new Label(2,n,"");
									sheet.addCell(label01b);
									Label label02b = new Label(3,n,"");
									sheet.addCell(label02b);
									Label label03c = new Label(4,n,"");
									sheet.addCell(label03c);
								        Label label04c = new Label(5,n,"");
								        sheet.addCell(label04c);
																		
									Label label05c = new Label(6,n,"Total");
									sheet.addCell(label05c);
									Label label06c = new Label(7,n,String.valueOf(billtotal));
									sheet.addCell(label06c);

									Label label07c = new Label(8,n,"");
									sheet.addCell(label07c);
																	
									billtotal=0;
									n++;

									n++;
						            		
														  
									}

								}
								// The stored Remark is updated on every row, whichever branch ran.
								billnumremark=regnoremark;

								Label label0 = new Label(0,n,String.valueOf(SN));
									sheet.addCell(label0);
									Label label1 = new Label(1,n,Name);
									sheet.addCell(label1);
									Label label2 = new Label(2,n,Grp);
									sheet.addCell(label2);
									Label label3 = new Label(3,n,videbillnumber);
									sheet.addCell(label3);
									Label label4 = new Label(4,n,by_);
								    sheet.addCell(label4);
								    Label label44 = new Label(5,n,Ch_No);
								    sheet.addCell(label44);
									Label label5 = new Label(6,n,Remark_Date);
									sheet.addCell(label5);
									Label label51 = new Label(7,n,Amount);
									sheet.addCell(label51);
								    Label label52 = new Label(8,n,Remark);
									sheet.addCell(label52);
									// Amount is parsed once per sum. billtotal holds the running
									// sum for the current Remark group.
									billtotal=billtotal+Double.parseDouble(Amount);
									total=total+Double.parseDouble(Amount);
									
									
								} while (c.moveToNext());
						    // The last Remark group's Total is written here, because the loop
						    // writes one only when a new group starts.
						    n++;
				 
							Label label00 = new Label(0,n,"");
							sheet.addCell(label00);
							Label label01a = new Label(1,n,"");
							sheet.addCell(label01a);
							Label label01b = new Label(2,n,"");
							sheet.addCell(label01b);
							Label label02b = new Label(3,n,"");
							sheet.addCell(label02b);
							Label label03c = new Label(4,n,"");
							sheet.addCell(label03c);
							Label label04c = new Label(5,n,"");
							sheet.addCell(label04c);

							Label label05c = new Label(6,n,"Total");
							sheet.addCell(label05c);
							Label label06c = new Label(7,n,String.valueOf(billtotal));
							sheet.addCell(label06c);

							Label label07c = new Label(8,n,"");
							sheet.addCell(label07c);
													
							billtotal=0;
							n++;
							n++;

								
							// The Grand Total goes at n itself, one blank row below the last
							// subtotal. For example, Remarks B, B, A with amounts 10, 20, 5 give
							// data at rows 1 and 2, Total 30.0 at 3, A at 5, Total 5.0 at 6 and
							// Grand Total 35.0 at 8.
							Label label9 = new Label(6,n,"Grand Total");

							sheet.addCell(label9);
							Label label10 = new Label(7,n,String.valueOf(total));
							sheet.addCell(label10);

						}

				 }
				   }
				   catch(SQLiteException e)
				  {

				  }


				   c.close();
				   workbook.write();
				   workbook.close();
				   Toast.makeText(getApplication(), "Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY , Toast.LENGTH_SHORT).show();

				   File dir = new File(zcommon.MEMBERDATASUBDIRECTORY); 

				   Intent intent = new Intent(Intent.ACTION_VIEW);
				   intent.setDataAndType(Uri.fromFile(file),"application/vnd.ms-excel");
				   zcommon.openexport(querybank.this, intent);
		 }
		catch(SQLiteException e)
		{
						
		}
			catch (RowsExceededException e)
			{
				
			} 
			catch (WriteException e) 
			{
			  
			} 
			catch (IOException e) 
			{
			  Toast.makeText(getApplication(), e.getMessage().toString() , Toast.LENGTH_SHORT).show();
			}
	}


	/**
	 * Exports rows in SN order to banklist.xls. Each row is tagged RECEIPT or EXPENDITURE, and
	 * only a grand total is written.
	 */
	public void convertransactiondataintoexcelsecond(){

		// Each row moves n down by two, once at the top of the loop and once in whichever branch
		// runs. Data rows therefore land on sheet rows 2, 4, 6 and so on, with a blank row between
		// them.
		double total=0.0;
		double billtotal=0.0;
		int n=0;
		String billnumremark="1";
		sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		Cursor c = null;
		Environment.getExternalStorageDirectory();  

		String csvFile = "banklist.xls";    
		File directory = new File (zcommon.MEMBERDATASUBDIRECTORY);    
		if(!directory.isDirectory())
		{
			directory.mkdirs();

		}  

		// create a new workbook
		try
		{
			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();

			wbSettings.setLocale(new Locale("en", "EN"));

			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				// Create a new page
			WritableSheet sheet = workbook.createSheet("Transaction", 0);



			Label SNNo = new Label(0, 0, "TransactionSerial");
			sheet.addCell(SNNo);

			 Label Age = new Label(1, 0, "Date");
			sheet.addCell(Age); 

			Label Group = new Label(2, 0, "Name");
			sheet.addCell(Group);   

			Label Reg = new Label(3, 0, "MainHead");
			sheet.addCell(Reg);    

			Label Nameb = new Label(4, 0, "SubHead");
			sheet.addCell(Nameb);

			Label Nonmembernamec = new Label(5, 0, "By");
			sheet.addCell(Nonmembernamec);

			Label Contact = new Label(6, 0, "ChequeNo");
			sheet.addCell(Contact);

			Label Address = new Label(7, 0, "Amount");
			sheet.addCell(Address);

			Label RemarkLabel = new Label(8, 0, "Remark");
			sheet.addCell(RemarkLabel);


			String SN,Grp;
				try
			{
		dateone=txtdate.getText().toString();
		datetwo=txtdate2.getText().toString();	

		// SQLite identifiers ignore case, so sn orders by the SN column.
		String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark " +
			" FROM " + tableName +
			" where Remark_Date >= ? and Remark_Date <= ?  order by sn asc ";

		c = sampleDB.rawQuery(query, new String[] { dateone, datetwo });
				   if (c != null) {
						if (c.moveToFirst()) {
								do {

								SN = c.getString(c.getColumnIndex("SN"));
								Grp = c.getString(c.getColumnIndex("Grp"));
								String regno = c.getString(c.getColumnIndex("Name"));
								String remarkdata = c.getString(c.getColumnIndex("REMARK"));

								 if(c.getPosition()==0)
								{
									billnumremark=remarkdata;
								}

								 getmembername(Grp,Integer.parseInt(regno));

								 String Name=Namex,Pro=wingx,Propno=accox; 
								 String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
								 String by_ = c.getString(c.getColumnIndex("by_"));
								 String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
								 String Remark_Date = c.getString(c.getColumnIndex("Remark_Date")); 
								 String Amount = c.getString(c.getColumnIndex("Amount")); 
								 String Remark="-";
																								
																								
								if(Namex.equalsIgnoreCase(null))
								 {
									   Namex="-";     
								 }
								// This increment, together with the one in whichever branch runs,
								// makes each data row two rows below the previous one.
								n++;
								 int i=c.getPosition()+n;
								
								if(billnumremark.equalsIgnoreCase(remarkdata))
								{
									n++;
				   				 					 
								
								} 
								else
								{
									n++;
									billtotal=0;
									
								}
														 										
								// negative amounts are expenditures, the rest receipts
								if(Double.parseDouble(Amount)<0)
								{										
									// A zero amount is tagged RECEIPT, because only values below
									// zero count as expenditure.
									Remark="EXPENDITURE";
								}  
								else
								{
									Remark="RECEIPT";
								} 
																
							
								// The column order differs from the other exports: SN, date,
								// looked-up name, Grp, videbillnumber, by_, Ch_No, Amount, and
								// then the tag in place of the Remark column.
								Label label0 = new Label(0,n,SN);
									sheet.addCell(label0);
									Label label1 = new Label(1,n,Remark_Date);
									sheet.addCell(label1);
									Label label2 = new Label(2,n,Name);
									sheet.addCell(label2);
									Label label3 = new Label(3,n,Grp);
									sheet.addCell(label3);
									Label label4 = new Label(4,n,videbillnumber);
								    sheet.addCell(label4);
								    Label label44 = new Label(5,n,by_);
								    sheet.addCell(label44);
									Label label5 = new Label(6,n,Ch_No);
									sheet.addCell(label5); 
									Label label6 = new Label(7,n,Amount);
									sheet.addCell(label6);
									Label label7 = new Label(8,n,Remark);
									sheet.addCell(label7);

									// total feeds the Grand Total, so 100 and -40 give "60.0".
									billtotal=billtotal+Double.parseDouble(Amount);
									total=total+Double.parseDouble(Amount);
									billnumremark=remarkdata;
									
								} while (c.moveToNext());
						 
															

								
							// The Grand Total sits two rows below the last data row, in the
							// ChequeNo and Amount columns. Three data rows at 2, 4 and 6 put it at
							// row 8.
							Label label9 = new Label(6,n+2,"Grand Total");

							sheet.addCell(label9);
							Label label10 = new Label(7,n+2,String.valueOf(total));
							sheet.addCell(label10);

						}

				 }
				   }
				   catch(SQLiteException e)
				  {

				  }


				   c.close();
				   workbook.write();
				   workbook.close();
				   Toast.makeText(getApplication(), "Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY , Toast.LENGTH_SHORT).show();

				   File dir = new File(zcommon.MEMBERDATASUBDIRECTORY); 

				   Intent intent = new Intent(Intent.ACTION_VIEW);
				   intent.setDataAndType(Uri.fromFile(file),"application/vnd.ms-excel");
				   zcommon.openexport(querybank.this, intent);
		 }
		catch(SQLiteException e)
		{
						
		}
			catch (RowsExceededException e)
			{
				
			} 
			catch (WriteException e) 
			{
			  
			} 
			catch (IOException e) 
			{
			  Toast.makeText(getApplication(), e.getMessage().toString() , Toast.LENGTH_SHORT).show();
			}

			  
	}



	/**
	 * Looks up one SN in the member table when groupx equals "member", ignoring case, or in the
	 * nonmember table for "Non Member". Only the first matching row is read. For any other group,
	 * or when no row has that SN, all three outputs stay "-".
	 */
	public void getmembername(String groupx,Integer SN)
		{
		// The outputs are reset first, so a lookup that finds nothing does not keep the previous
		// row's values.
		Namex="-";wingx="-";accox="-";


		// The database is opened again on every call, and the exports make one call per exported
		// row.
		sampleDB =  openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
					if (groupx.equalsIgnoreCase("member"))
					{  
						// The Integer is appended to the query as its decimal text.
						String query = "SELECT Name,wing,acco FROM member where SN = "+SN;

						Cursor c = sampleDB.rawQuery(query, null);
						// moveToFirst returns false when nothing matches, which leaves the "-"
						// defaults in place.
						if (c != null && c.moveToFirst()) {
						Namex = c.getString(c.getColumnIndex("Name"));
						wingx = c.getString(c.getColumnIndex("wing"));
						accox = c.getString(c.getColumnIndex("acco"));
						}
						}
				else  if (groupx.equalsIgnoreCase("Non Member"))
				{
			
						String query = "SELECT Name,wing,acco FROM nonmember where SN = "+SN;
						Cursor c = sampleDB.rawQuery(query, null);
						if (c != null && c.moveToFirst()) {
						Namex = c.getString(c.getColumnIndex("Name"));
						wingx = c.getString(c.getColumnIndex("wing"));
						accox = c.getString(c.getColumnIndex("acco"));
						}
					}
		}

}
