/*
 * Records money transactions for members in a local SQLite table, and lets the user browse them,
 * delete them and send SMS notices. onCreate opens the database and creates accounttable if
 * needed. It then fills three spinners: serials from accounttable, groups from member, and heads,
 * meaning member names, of the chosen group through the group listener calling getname. Saving
 * goes through adddata, which takes the next serial as the current maximum plus one, stores an
 * expenditure as a negative amount, can text the member and refreshes the title and serial list.
 * deletedata removes the selected serial after a confirmation dialog. The shared sampleDB handle
 * and the public static COL_ fields carry state between these methods.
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
import android.widget.ProgressBar;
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

public class transaction extends Activity {
	
	 
	
	private final String dbName = zcommon.commondatabase;
	
	private static final String membertableName = "member";
	private static final String tableName = "accounttable";
	

	
	
	
	
	/**
	 * These static fields start out as column names, used once when STRING_CREATE is built at
	 * class load. adddata later overwrites them with the values of the row being inserted. Because
	 * STRING_CREATE is already a fixed string by then, the schema keeps the names Grp, Name, by_,
	 * Ch_No, Remark_Date, Amount and Remark.
	 */
	public static Integer COL_ID = 0;
	public static String  COL_GROUP = "Grp";
	public static String COL_MEMBERID ="Name";
	public static String COL_BY ="by_";
	public static String COL_CHNO ="Ch_No";
	public static String  COL_REMARKDATE="Remark_Date";
	public static String COL_AMOUNT = "Amount";
	public static String COL_REMARK = "Remark";
	
	
	
	/**
	 * The column order here is the order adddata's positional INSERT relies on: COL_ID, Grp, Name,
	 * by_, Ch_No, Remark_Date, Amount, Remark. Amount is TEXT, so signed amounts are stored as
	 * their string form.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ tableName + " ( COL_ID INTEGER PRIMARY KEY , "  + COL_GROUP 
			+ " TEXT, " + COL_MEMBERID
			+ " TEXT, " + COL_BY
			+ " TEXT, " + COL_CHNO
			+ " TEXT, " + COL_REMARKDATE
			+ " DATE, " + COL_AMOUNT
			+ " TEXT, " + COL_REMARK
			+" TEXT)";
	SQLiteDatabase sampleDB = null;
	Button btndatex,btnsavedata;
	Spinner  spserial ,spby,spid,spgroup;
    Cursor mCursor; 
	SimpleCursorAdapter mAdapter;
	EditText txtremark,txtamountedit,txtchno;
	TextView txtwelcome,txtinfo,txtdate;
	TextView textdetail;
   
	Dialog dialogyesno;
	Dialog dialog ;
	int positionofcursor;
	/**
	 * results backs the serial spinner, arraydata the head spinner and groupx the group spinner;
	 * each is cleared and given a placeholder first entry before it is refilled.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> arraydata = new ArrayList<String>();
	ArrayList<String> groupx = new ArrayList<String>();
	 ProgressBar progressBar1;  
	 RadioButton  radioreceive,radioexpenditure;
	 CheckBox chk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction);
		 
		btndatex =(Button)findViewById(R.id.btndatex);
		btnsavedata =(Button)findViewById(R.id.btnsavedata);
		
		spserial = (Spinner)findViewById(R.id.spserial);
		spby = (Spinner)findViewById(R.id.spby);
		spid = (Spinner)findViewById(R.id.spid);
		spgroup = (Spinner)findViewById(R.id.spgroup);
		txtremark = (EditText)findViewById(R.id.txtremark);
		txtamountedit = (EditText)findViewById(R.id.txtamountedit);
		txtchno =(EditText)findViewById(R.id.txtchno);
		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
		txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtdate = (TextView)findViewById(R.id.txtdate);
		textdetail = (TextView)findViewById(R.id.textdetail);
		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
		radioreceive = (RadioButton)findViewById(R.id.radioreceive);
		radioexpenditure = (RadioButton)findViewById(R.id.radioexpenditure);
		chk = (CheckBox)findViewById(R.id.chk);
		 
		// The date field starts as today in yyyy-MM-dd, the same format the picker listener
		// writes, so saved Remark_Date values share one format.
		Calendar c = Calendar.getInstance();
		 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
			 
		txtdate.setText(formattedDate);
		

		try
		{
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);
		}
		catch(SQLiteException se)
		{
			// A failure to open or create is only reported in txtinfo; the helpers below reopen
			// the database themselves or use this field.
			txtinfo.setText(se.getMessage());
		}
		
		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this,
				R.array.byx, android.R.layout.simple_spinner_item);
		adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spby.setAdapter(adapterms);
		
		 
		
		
		 
		// The picker is built once, preset to the current year, month and day.
		final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		    final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener, cal.get(Calendar.YEAR),
		            cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		
		    Button btndatex = (Button) findViewById(R.id.btndatex);
		    btndatex.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            try {
		            	datePicker.setCancelable(false);
		            	datePicker.setTitle("Select the date");
		                datePicker.show();
		            } catch (Exception ex) {
		            }
		        }
		    });
		    
		    
		    
		    
		 
		
		Button btnsavedata = (Button)findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// check for demo no.
				 if (getdatacount() < zcommon.commondatacount)
				 {
					 adddata();
				 }
				 else
				 {
					 txtinfo.setText("Demo Over. Contact : support@vendor.example");
					 Toast.makeText(getApplicationContext(), "Demo Over. Contact : support@vendor.example", Toast.LENGTH_LONG).show();
				 }
			// The detail line is cleared whether or not the save happened.
			textdetail.setText(null);
				 
			}
		});
		
		Button btnall = (Button)findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 Intent intObj = new Intent(transaction.this,alltransaction.class);
			startActivity(intObj);
				 
				 
			}
		});
		
		Button btndelete = (Button)findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TextView txtinfo =(TextView)findViewById(R.id.txtinfo);
				txtinfo.setText("");
				// A new confirmation dialog is built on every press. Yes deletes the row whose
				// serial is currently selected in spserial; No only dismisses the dialog.
				dialogyesno = new Dialog(transaction.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				Button btnyes = (Button)dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();
						deletedata(spserial.getSelectedItem().toString());
						textdetail.setText(null);
						 
					}
				});
				
				Button btnno = (Button)dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
						
					}
				});
		 
			}
		});
	 
	 

 	
 		
 		final Button button = (Button) findViewById(R.id.btndatex);
 		spserial = (Spinner)findViewById(R.id.spserial);
 		txtremark = (EditText)findViewById(R.id.txtremark);
 		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
 		txtinfo = (TextView)findViewById(R.id.txtinfo);
 		txtdate = (TextView)findViewById(R.id.txtdate);
 		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
 		
 				 
 				 					
 		
 		try
 	  {
 			 // getcount reassigns sampleDB before getiddata and getgroup run, and those two query
 			 // sampleDB without opening it, so this order matters. The group spinner's listener in
 			 // turn fills the head spinner.
 			 getcount();	
 	     getiddata();
 	     getgroup();
 	  }
 		catch(SQLiteException se)
 		{
 			Toast.makeText(getApplicationContext(),  se.getMessage(), Toast.LENGTH_LONG).show();
 		}
 		
  }
 
	private DatePickerDialog.OnDateSetListener datePickerListener 
	= new DatePickerDialog.OnDateSetListener() {

	// when a date is set in the dialog, below method will be called.
	public void onDateSet(DatePicker view, int selectedYear,
	    int selectedMonth, int selectedDay) {
	    String year1 = String.valueOf(selectedYear);
	    // DatePicker months are zero-based, so a month index of 2 becomes 3.
	    String month1 = String.valueOf(selectedMonth + 1);
	    String day1 = String.valueOf(selectedDay);

	    TextView txtdob = (TextView) findViewById(R.id.txtdate);
	    // The picked values are first written as M/d/yyyy text. They are then parsed back with the
	    // static Date.parse into milliseconds and reformatted, so the field ends up as zero-padded
	    // yyyy-MM-dd. For example, day 5 of month index 2 becomes 3/5/year and then year-03-05.
	    txtdob.setText(month1 + "/" + day1 + "/" + year1);
	    
	    
	   String datex = txtdob.getText().toString();
	    
	    
	   SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

	   String d = f.format(Date.parse(datex));
	    
	    txtdob.setText(d);
	}
	};
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	 
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Shows the highest COL_ID in the title, which matches the row count only while serials run
	 * from 1 without gaps; deleting a middle row leaves a gap. It also reassigns sampleDB, which
	 * getiddata and getgroup then use.
	 */
	public void getcount()
	{    	
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
 	   Cursor c = sampleDB.rawQuery("SELECT MAX(COL_ID) FROM " + tableName,null);
       Integer i =0;
 		if(c!=null)
 		{ 
 		c.moveToFirst();
 		i= c.getInt(0);
 		String x =  i.toString(); 
 		setTitle("Total Data   " + x );
 		}
 		
    }
	/**
	 * Returns the highest COL_ID rather than a row count; the save button compares it with the
	 * limit. i stays null only if rawQuery returned null.
	 */
	public Integer getdatacount()
	{
		Integer i = null;
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
 	   Cursor c = sampleDB.rawQuery("SELECT MAX(COL_ID) FROM " + tableName ,null);
       
 		if(c!=null)
 		{ 
 		c.moveToFirst();
 		i= c.getInt(0);
 		}
 		return i;
    }
	
	/**
	 * The next serial is MAX(COL_ID) + 1, so a table topped by 7 gives 8. After the highest row is
	 * deleted, its serial is handed out again.
	 */
	public Integer getlastid()
	{
		 sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		 Integer i = 1;
		   Cursor c = sampleDB.rawQuery("SELECT MAX(COL_ID) FROM " + tableName,null);
	       
	 		if(c!=null)
	 		{ 
	 		c.moveToFirst();
	 		i= c.getInt(0) + 1;
	 		
	 		}
		return i;
	}
   
	
	
	/**
	 * Writes a one-line summary of the row with serial idx into textdetail. idx is pasted into the
	 * SQL text, so it has to be a numeric serial taken from the spinner. Indexes 0 to 6 follow the
	 * SELECT list, which leaves out Grp, not the table's column order.
	 */
	public void getdetailsaspercursor(String idx)
	 {
	
		
		try
		{
			 sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		    	
		    	Cursor c = sampleDB.rawQuery("SELECT COL_ID , Name, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from "
		    	+ tableName + " where COL_ID = " + idx,null);
			  
		 		 c.moveToFirst();
		 		 String ph = "Serial " + c.getString(0) + " Head " + c.getString(1) + " By " + c.getString(2) + " Ch No " + c.getString(3) + " Date " + c.getString(4) + " Amount " + c.getString(5) + " Remark " + c.getString(6);
		 		textdetail.setText(ph.toString());
		       
		    	 
		}
		catch(SQLiteException se)
		{
			txtinfo.setText(se.getMessage());
			Toast.makeText(getApplicationContext(), se.getMessage(),Toast.LENGTH_LONG).show();
			
			
		}
	 	  	 
	 } 
	
	
	
	/**
	 * Checks the selections, computes the row values into the static COL_ fields, inserts the row
	 * and optionally texts the member. It then clears the amount and remark fields and refreshes
	 * the title and serial spinner.
	 */
	public void adddata()
	 {
    	
    	try
    	{
	sampleDB =this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	// The table is created again if it is missing, so the insert still has a table even when the
	// creation in onCreate failed.
	sampleDB.execSQL(STRING_CREATE);
	
	
	
	ArrayList<String> result_set_id = new ArrayList<String>();
	String name = spid.getSelectedItem().toString();
	if ( name !=null )
	{
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		
		if(txtdate.getText().toString() !="")
		{
		COL_REMARKDATE=txtdate.getText().toString();
		}
		else
		{
			COL_REMARKDATE=formattedDate;
		}
		
		
		// The serial is read just before the insert, from the same table the insert writes to.
		COL_ID = getlastid();
		
		COL_GROUP = spgroup.getSelectedItem().toString();
		COL_MEMBERID = spid.getSelectedItem().toString();
		COL_BY=spby.getSelectedItem().toString();
		COL_CHNO =txtchno.getText().toString();
		
		// An empty cheque number is stored as "-".
		if (COL_CHNO.equalsIgnoreCase(""))
		{
			COL_CHNO ="-";
		}
		if (COL_CHNO.equalsIgnoreCase(null))
		{
			COL_CHNO ="-";
		}
		 
		
		 
		
        COL_AMOUNT  = txtamountedit.getText().toString().toUpperCase();
        COL_REMARK = txtremark.getText().toString().toUpperCase();
        // expenditure is stored as a negative amount
        if(radioexpenditure.isChecked())
		 {
		// An expenditure is negated as x - 2x: an entry of 250 becomes 250 - 500 = -250.0 and is
		// stored as the text -250.0. Receipts keep the text exactly as typed, uppercased. The
		// amount text has to parse as a number on this branch.
		COL_AMOUNT = Double.valueOf(Double.parseDouble(COL_AMOUNT) - (Double.parseDouble(COL_AMOUNT)*2)).toString();
		}
		
	
	
	String insertstring  = "?, ?, ?, ?, ?, ?, ?, ?" ;
	// Both checks compare against the placeholder first entries of the group and head spinners. A
	// row is inserted only when neither placeholder is selected; otherwise a toast asks for a
	// head.
	if (COL_GROUP != "Group")
	{
		if ( COL_MEMBERID != "Head")
		{
	sampleDB.execSQL(
			"INSERT INTO " + tableName + " Values (" + insertstring + ");",
			new Object[] { COL_ID, COL_GROUP, COL_MEMBERID, COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_REMARK });
	Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
	txtinfo.setText("Saved");
	// The SMS goes out before the amount field is cleared below, because both message builders
	// read the amount from the view. The message therefore shows the amount as typed, without the
	// sign applied to an expenditure.
	if(chk.isChecked())
	{
		
		if (radioexpenditure.isChecked())
		{
		sendreciptMessage(COL_MEMBERID);
		}
		else
		{
		sendSMSMessage(COL_MEMBERID);
	    }
	}
	
	
	
	txtamountedit.setText(null);
	txtremark.setText(null);
	 
	
		}
		
		 else 
			 {
		   	  Toast.makeText(getApplicationContext(), "Please Select Head",Toast.LENGTH_LONG).show();
		   	  
		   	 }
	}
	 
	 else 
 {
   	  Toast.makeText(getApplicationContext(), "Please Select Head",Toast.LENGTH_LONG).show();
   	  
   	 }

			 
	 }
	// These refreshes run even when validation rejected the row, resetting the title and the
	// serial spinner.
	getcount();
	getiddata();
	
    	}
	 catch(SQLiteException se)
	 {
		 // Any SQLiteException from opening, creating or inserting only shows Not Saved, and the
		 // refreshes above are skipped.
		 txtinfo.setText( "Not Saved" );
		 
	 } 
	 }
	 
 
 
	 
	/**
	 * Deletes by the serial pasted into the SQL text, where idx is the serial spinner's selected
	 * entry. On success it clears the amount and remark fields and refreshes the title and
	 * serials. Any SQLiteException only shows Not Deleted.
	 */
	public void deletedata(String idx)
		 {
		 
			 try
			 {
			 
	        	
		    sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		    sampleDB.execSQL(STRING_CREATE);
		 
		    
		    
		        String updatestring = "delete from accounttable where COL_ID = " + idx ;
		    sampleDB.execSQL(updatestring);
		   
		    Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
			
			
		    
		 
		    
		 
		    
		    txtamountedit.setText(null);
		    
			txtremark.setText(null);
			
				
					getcount();
					getiddata();
			 }
			 catch(SQLiteException se)
			 {
				 txtinfo.setText( "Not Deleted" );
				 
			 }
	 	 } 
	         
	         
	       	
	
	
	
	/**
	 * Rebuilds the serial spinner from every COL_ID in accounttable, in the order the query
	 * returns them, after the placeholder Serial. It uses sampleDB as already opened. The
	 * selection listener is attached again on each rebuild, replacing the earlier one.
	 */
	public void  getiddata()
	
	{
		spserial = (Spinner)findViewById(R.id.spserial);
		results.clear();
		results.add("Serial");
		
		try
		{
			
			Cursor c = sampleDB.rawQuery("SELECT COL_ID FROM " + tableName,null);
			
			if (c != null)
			{
			   if (c.moveToFirst())
			   {
				   do{
					   String firstName = c.getString(c.getColumnIndex("COL_ID"));
					   results.add(firstName);
				   }while(c.moveToNext());
				  
			   }
			   
			   }
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,results);
			spserial.setAdapter(adapter);
		}
		catch(SQLiteException se)
		{
			txtinfo.setText(se.getMessage());
			
		}
	
		
			spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			  public void onItemSelected(
			    AdapterView<?> parent, View selectedView, int selectedPosition, long selectedId) {
			     
			    
				// The placeholder Serial entry is not looked up; any other entry is a COL_ID value
				// passed on to getdetailsaspercursor.
				String position =  String.valueOf(spserial.getSelectedItem());
				if ( position != "Serial")
				{
			    getdetailsaspercursor(position);
				}
			      
			   
			  }

			  public void onNothingSelected(AdapterView<?> parent) {
			
			  }

			  });
	
	
	}
   
	
	/**
	 * Fills the group spinner with the distinct GROUP_ values of member, aliased to Name and
	 * sorted, after the placeholder Group. Query errors are swallowed, leaving the spinner as it
	 * was. Every group selection clears the head list and calls getname to refill it for that
	 * group.
	 */
	public void  getgroup()
	{
		groupx.clear();
		groupx.add("Group");
		
		try
		
		{
			Cursor c = sampleDB.rawQuery("SELECT distinct GROUP_ AS Name FROM member order by name asc",null);
		if (c != null)
		{
		   if (c.moveToFirst())
		   {
			   do{
				   String firstName = c.getString(c.getColumnIndex("Name"));
				   groupx.add(firstName);
			   }while(c.moveToNext());
			   
		   }
		
		   } 
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,groupx);
		spgroup.setAdapter(adapter);
		}
		catch(SQLiteException se)
		{
			
		}
	
		spgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
			public void onItemSelected(
			AdapterView<?> parent, View selectedView, int selectedPosition, long selectedId) {
			     
				String position =  String.valueOf(spgroup.getSelectedItem());
				arraydata.clear();
				// The old adapter is detached first, so heads from the previous group are not
				// shown while the list is rebuilt.
				spid.setAdapter(null);
				getname(position);
				
			      
			   
			  }

			  public void onNothingSelected(AdapterView<?> parent) {
			
			  }

			  });
	
		
		}
	
	
	/**
	 * Loads the member names of the given group, sorted, into the head spinner after the
	 * placeholder Head. The group is bound as a ? argument, so the placeholder Group matches no
	 * member unless a member actually has that group name.
	 */
	public  void getname(String groupx)
	
	{
		
		arraydata.clear();
		arraydata.add("Head");
		
		try
		
		{
			Cursor c = sampleDB.rawQuery("SELECT Name" +
					" FROM member "+
					" where GROUP_ = ? " +
					" order by name asc"
					,
					new String[] { String.valueOf(groupx) });
		if (c != null)
		{
		   if (c.moveToFirst())
		   {
			   do{
				   String firstName = c.getString(c.getColumnIndex("Name"));
				   arraydata.add(firstName);
			   }while(c.moveToNext());
			   
		   }
		
		   } 
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,arraydata);
		spid.setAdapter(adapter);
		}
		catch(SQLiteException se)
		{
			txtinfo.setText(se.getMessage());
			
		}
	
		
	
		
		
		
	
		
		
		
	}
	 
/**
 * Performs the same serial-spinner rebuild and listener wiring as getiddata.
 */
public void  getdataaspermember()

{
	
	spserial = (Spinner)findViewById(R.id.spserial);
	results.clear();
	results.add("Serial");
	
	try
	
	{
		Cursor c = sampleDB.rawQuery("SELECT COL_ID FROM " + tableName,null);
	if (c != null)
	{
	   if (c.moveToFirst())
	   {
		   do{
			   String firstName = c.getString(c.getColumnIndex("COL_ID"));
			   results.add(firstName);
		   }while(c.moveToNext());
		   
	   }
	
	   } 
	
	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,results);
	spserial.setAdapter(adapter);
	}
	catch(SQLiteException se)
	{
		txtinfo.setText(se.getMessage());
		
	}

	
		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		  public void onItemSelected(
		    AdapterView<?> parent, View selectedView, int selectedPosition, long selectedId) {
		     
		    
			String position =  String.valueOf(spserial.getSelectedItem());
			if ( position != "Serial")
			{
		    getdetailsaspercursor(position);
			}
		      
		   
		  }

		  public void onNothingSelected(AdapterView<?> parent) {
		
		  }

		  });




	
	
	
}  
/**
 * Works like getname but unsorted, with the placeholder Member ID, and looks up spid again first.
 * It shares arraydata with getname, so a call to either replaces the list the other built.
 */
public void getmemberid(String groupx)
	
	{
		spid = (Spinner)findViewById(R.id.spid);
		arraydata.clear();
		arraydata.add("Member ID");
		
		try
		
		{
			Cursor c = sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?" ,new String[] { String.valueOf(groupx) });
		if (c != null)
		{
		   if (c.moveToFirst())
		   {
			   do{
				   String firstName = c.getString(c.getColumnIndex("Name"));
				   arraydata.add(firstName);
			   }while(c.moveToNext());
			   
		   }
		
		   } 
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,arraydata);
		spid.setAdapter(adapter);
		}
		catch(SQLiteException se)
		{
			txtinfo.setText(se.getMessage());
			
		}
	
	}
/**
 * Returns today's day of the month as two digits, for example 05.
 */
public  String gettodayday()
{

	Calendar caa = Calendar.getInstance();
	
	
	SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");


	SimpleDateFormat df = new SimpleDateFormat("dd");
	String formattedDate = df.format(caa.getTime());
return formattedDate;

}

/**
 * Returns today's abbreviated month name in the default locale, for example Mar in English.
 */
public String gettodaymonth()
{
  
	
	Calendar caa = Calendar.getInstance();
	
	
	SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");


	SimpleDateFormat df = new SimpleDateFormat("MMM");
	String formattedDate = df.format(caa.getTime());
 return formattedDate;
  
  
}

/**
 * Texts a receipt notice to the PHONE stored for the member named namex. If no member row matches,
 * or reading the phone fails, the initial number is kept. The message uses the current spinner and
 * field values rather than the saved row, so it has to be called before those fields are cleared.
 * A send failure only shows a toast.
 */
protected void sendSMSMessage(String namex) { 
	String phoneNo="00000000000";
	String message = "Received with thanks from " + spid.getSelectedItem().toString() + " Amount " + txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on " + txtdate.getText().toString();
	Cursor c = sampleDB.rawQuery("SELECT PHONE " +
			" FROM member "+
			" where Name = ?"
			 
			,
			new String[] { String.valueOf(namex) });
if (c != null)
{
try
{
   if (c.moveToFirst())
   {
	   phoneNo = c.getString(c.getColumnIndex("PHONE"));
	
   }
}
	catch(Exception ex)
	{
		
	}
   } 
   try {
	   SmsManager smsManager = SmsManager.getDefault();
	   smsManager.sendTextMessage(phoneNo, null, message, null, null);
	   
	  
	 } catch (Exception e) {
	   Toast.makeText(getApplicationContext(), 
		"SMS failed, Please try again.",
		Toast.LENGTH_LONG).show();
	   
	 }
 } 



/**
 * Does the same phone lookup and send as sendSMSMessage, worded as a payment; adddata uses it for
 * expenditures.
 */
protected void sendreciptMessage(String namex) { 
	String phoneNo = "00000000000";
	String message = "Amount Paid to " + spid.getSelectedItem().toString() + " Amount " + txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on " + txtdate.getText().toString();
	
	
	Cursor c = sampleDB.rawQuery("SELECT PHONE " +
			" FROM member "+
			" where Name = ?"
			 
			,
			new String[] { String.valueOf(namex) });
if (c != null)
{
try
{
   if (c.moveToFirst())
   {
	   phoneNo = c.getString(c.getColumnIndex("PHONE"));
	
   }
}
	catch(Exception ex)
	{
		
	}
   } 
   try {
	   SmsManager smsManager = SmsManager.getDefault();
	   smsManager.sendTextMessage(phoneNo, null, message, null, null);
	   
	  
	 } catch (Exception e) {
	   Toast.makeText(getApplicationContext(), 
		"SMS failed, Please try again.",
		Toast.LENGTH_LONG).show();
	   
	 }
	   
 } 





}
