/*
 * Runs an Android screen for keeping vehicle records in a local SQLite table: entering, loading,
 * updating and deleting rows, and exporting rows that match the typed name or phone to an .xls
 * sheet through jxl. Property and property-number choices come from the flatdetail table, and the
 * three date fields are filled from date pickers. onCreate opens the database through getcount,
 * then fills the SN list (getiddata) and the property list (getwing). Choosing an SN loads that
 * row into the form through getdetailsaspercursor and assigndata. The static COL_ fields serve as
 * one shared buffer for the current record: adddata and checkx fill them from the form before
 * every write, and each write ends with clearx, getcount and getiddata to refresh the screen.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class entryvehicle extends Activity {
	
	/**
	 * Most vehicle queries build their SQL from this name; getduplicate and the export query write
	 * the table name out in full instead.
	 */
	static String tableName = "vehicle";
	/**
	 * These static fields begin as column names, but getdetailsaspercursor, adddata and checkx
	 * overwrite them with values of the current record, so after the first load or save they hold
	 * data, not names. Being static, they are shared by every instance of this screen.
	 */
	public static Integer COL_SN = 0;
	public static String COL_NAME = "Name";
	public static String COL_WING  = "wing";
	public static String COL_ACCO = "acco";
	public static String COL_ADDRESS = "ADDRESS";
	public static String COL_EMAIL = "EMAIL";  
	public static String COL_PHONE = "PHONE";
	public static String COL_REMARK = "REMARK";
	public static String COL_DOB = "DOB";
	/**
	 * DAY_ and MONTH_ are always written as "-" on insert and update; GROUP_ is "-" on insert, and
	 * updatedata replaces it with the selected property.
	 */
	public static String COL_DAY = "DAY_";
	public static String COL_MONTH = "MONTH_";
	public static String COL_GROUP = "GROUP_";
	public static String COL_DOJ = "doj";
	public static String COL_DOL = "dol";
	public static String COL_NOMNAME = "nomname";
	public static String COL_NOMADD = "nomadd";
	public static String COL_NOMREL = "nomrel";
	 
	
	
	/**
	 * Text inputs for the record; adddata and checkx read them, and assigndata and clearx write
	 * them.
	 */
	EditText  txtname,	txtaddress,	txtemail,  txtphone,txtremark,txtnomname,
	txtnomadd,	txtnomrel; 
	/**
	 * spserial lists SN values after "Select SN", spwing lists properties after "Property", and
	 * spacco lists property numbers after "Prop No"; each placeholder sits at index 0.
	 */
	Spinner spserial,spwing,spacco;
	
	int positionofcursor;
	
	ProgressBar progressBar1;
	
	
	String query;
	
	Cursor mCursor;
	SQLiteDatabase mDb;
	SimpleCursorAdapter mAdapter;
	
	TextView txtdate,txtdoj,txtdol;
	
	
	Button btndatex,btngetfile,btncamera,btndoj,btndol;


	Dialog dialog; 
	
	ImageView imgint;
	
	TextView txtwelcome;

	 
	Dialog dialogok,dialogyesno;
	TextView txtinfo;

	
	 
	
	
	 
	/**
	 * Every openOrCreateDatabase call in this class uses this name with MODE_PRIVATE.
	 */
	String dbName = zcommon.commondatabase;
	
	
	/**
	 * Shared handle that many methods reassign by reopening the database. getmembercount,
	 * getiddata, getwing and getduplicate use it without opening it, so it must already be open
	 * when they run.
	 */
	SQLiteDatabase sampleDB = null;
	
	/**
	 * results backs spserial, wingarray backs spwing and proparray backs spacco. assigndata and
	 * pronumberasperwing look values up in these lists with indexOf to choose what is selected.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> wingarray = new ArrayList<String>();
	ArrayList<String> proparray = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.entryvehicle);
		
		btndatex = (Button) findViewById(R.id.btndatex); 
		
		btngetfile = (Button) findViewById(R.id.btngetfile);
		
		btncamera = (Button) findViewById(R.id.btncamera);
		
		btndoj = (Button) findViewById(R.id.btndoj);
		btndol = (Button) findViewById(R.id.btndol);
		
		
		
		spserial = (Spinner) findViewById(R.id.spserial);
		
		spwing = (Spinner) findViewById(R.id.spsoc);
		
		
		txtname = (EditText) findViewById(R.id.txtname);
		
		txtemail = (EditText) findViewById(R.id.txtemail);
		
		txtaddress = (EditText) findViewById(R.id.txtaddress);
		
		txtphone = (EditText) findViewById(R.id.txtphone);
		
		txtremark = (EditText) findViewById(R.id.txtremark);
		
		txtnomname = (EditText) findViewById(R.id.txtnomname);
		
		txtnomadd = (EditText) findViewById(R.id.txtnomadd);
		
		txtnomrel = (EditText) findViewById(R.id.txtnomrel);
		
		
		  
		
		
		imgint = (ImageView) findViewById(R.id.imgint);
		
		txtwelcome = (TextView) findViewById(R.id.txtwelcome);
		
		txtinfo = (TextView) findViewById(R.id.txtinfo);
		
		
		txtdate = (TextView) findViewById(R.id.txtdate);
		
		txtdoj = (TextView) findViewById(R.id.txtdoj);
		
		txtdol = (TextView) findViewById(R.id.txtdol);
		
		
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		

		
		// The property spinner first shows the groupx resource array; getwing later replaces this
		// adapter with values from flatdetail.
		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(
				this, R.array.groupx, android.R.layout.simple_spinner_item);
		adapterms
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spwing.setAdapter(adapterms);
		
		
		
		// Today's date as yyyy-MM-dd goes into the birth and join fields. When the try block
		// reaches getiddata, its call to clearx resets both to "-".
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		
		txtdate = (TextView) findViewById(R.id.txtdate);
		txtdate.setText(formattedDate);
		txtdoj.setText(formattedDate);
		txtdol.setText("-");
		
		// The order matters: getcount opens sampleDB, and getiddata and getwing then query it
		// without reopening. An SQLiteException from any of the three shows its message and skips
		// the remaining calls.
		try {

			
			getcount();

			getiddata();
			
			getwing();
			
		} catch (SQLiteException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
			.show();
		}
		
		
		
		// Each date button owns one DatePickerDialog, built once here with the current date. Its
		// listener writes the chosen date into the matching text view.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog datePicker = new DatePickerDialog(this,datePickerListener,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH)
		);
		Button btndate = (Button) findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  // Show the DatePickerDialog
			  try
			  {
				  // The dialog cannot be cancelled and must be closed through its own buttons. Any
				  // exception raised while showing it is swallowed.
				  datePicker.setCancelable(false);
				  datePicker.setTitle("Select the date");
				  datePicker.show();
			  }
			  catch (Exception localException)
			  {

			  }

			}
		});
		
		
		
		
		// Same setup as the first picker, writing into the join-date field.
		Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog datePicker2 = new DatePickerDialog(this,datePickerListener2,
				cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH),
				cal2.get(Calendar.DAY_OF_MONTH)
		);
		btndoj = (Button) findViewById(R.id.btndoj);
		btndoj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  // Show the DatePickerDialog
			  try
			  {
				  datePicker2.setCancelable(false);
				  datePicker2.setTitle("Select the date");
				  datePicker2.show();
			  }
			  catch (Exception localException)
			  {

			  }

			}
		});
		
		
		// Same setup again, writing into the leaving-date field.
		Calendar cal3 = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog datePicker3 = new DatePickerDialog(this,datePickerListener3,
				cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH),
				cal3.get(Calendar.DAY_OF_MONTH)
		);
		btndol = (Button) findViewById(R.id.btndol);
		btndol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  // Show the DatePickerDialog
			  try
			  {
				  datePicker3.setCancelable(false);
				  datePicker3.setTitle("Select the date");
				  datePicker3.show();
			  }
			  catch (Exception localException)
			  {

			  }

			}
		});
		
		
		// Saving reads the whole form through adddata, which also does the duplicate check and the
		// row limit check.
		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);

		btnsavedata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				
				adddata();
				
			}
		});

		
		// Opens the allvehicle screen.
		Button btnall = (Button) findViewById(R.id.btnall);

		btnall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intObj = new Intent(entryvehicle.this, allvehicle.class);
				startActivity(intObj);
				
			}
		});
		
		// Exports to the spreadsheet, filtered by whatever is typed in the name field.
		Button btnallexcel = (Button) findViewById(R.id.btnallexcel);

		btnallexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				convertmemberdataintoexcel();
				
			}
		});
		
		
		// Update first asks for confirmation in a yes/no dialog; the dialog is stored in a field
		// so the button handlers can dismiss it.
		Button btnupdate = (Button) findViewById(R.id.btnupdate);

		btnupdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
				
				txtinfo.setText("");
				
				
				
					dialogyesno = new Dialog(entryvehicle.this);
					dialogyesno.setContentView(R.layout.dialogyesno);
					dialogyesno.setTitle("Confirm Update ?");
					dialogyesno.show();
					
					
					
					Button btnyes = (Button) dialogyesno
							.findViewById(R.id.btnyes);
					btnyes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							dialogyesno.dismiss();
							
							if(spserial.getSelectedItem().toString()!="Select SN")
							{
								
								// The selected spinner text is the SN and goes straight into
								// updatedata's WHERE clause.
								updatedata(spserial.getSelectedItem().toString());
							}
							else
							{
								// Informs the user that no SN is chosen, using the shared dialogok
								// layout.
								dialogok = new Dialog(entryvehicle.this);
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

					// Declining only dismisses the dialog and shows a toast; no data changes.
					Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
					btnno.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Toast.makeText(getApplicationContext(),
									"Cancelled by User", Toast.LENGTH_LONG).show();

							dialogyesno.dismiss();
						}
					});

				
				
				
			}
		});
		
		// Delete uses the same confirmation pattern as update.
		Button btndelete = (Button) findViewById(R.id.btndelete);

		btndelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
				
				txtinfo.setText("");
				
				
				
				dialogyesno = new Dialog(entryvehicle.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				
				
				
				Button btnyes = (Button) dialogyesno
						.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						dialogyesno.dismiss();
						
						// Passes the selected spinner text as the SN to delete.
						deletedata(spserial.getSelectedItem().toString());
						
					
					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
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
	 * Builds M/D/YYYY text from the picker, with selectedMonth being 0-based (so January gives
	 * "1"). It then parses that text with the static Date.parse into milliseconds and reformats it
	 * as dd-MMM-yyyy. MMM uses the default locale's short month name, so choosing the fifth of
	 * January ends as "05-Jan-" followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			TextView txtdob = (TextView) findViewById(R.id.txtdate);
			txtdob.setText(month1 + "/" + day1 + "/" + year1);

	
			// Reading the text back from the view feeds the parse step below, so the intermediate
			// setText is needed for this path.
			String datex = txtdob.getText().toString();
			
			
			
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			String d = f.format(Date.parse(datex));
			
			txtdob.setText(d);

	

		}
	};
	
	/**
	 * Same conversion as the first listener, for the join-date field.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			TextView txtdoj = (TextView) findViewById(R.id.txtdoj);
			txtdoj.setText(month1 + "/" + day1 + "/" + year1);

	
			String datex = txtdoj.getText().toString();
			
			
			
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			String d = f.format(Date.parse(datex));
			
			txtdoj.setText(d);

		

		}
	};
	
	/**
	 * Same conversion again, for the leaving-date field.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);

			TextView txtdol = (TextView) findViewById(R.id.txtdol);
			txtdol.setText(month1 + "/" + day1 + "/" + year1);

	
			String datex = txtdol.getText().toString();
			
			
			
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			String d = f.format(Date.parse(datex));
			
			txtdol.setText(d);

	

		}
	};


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Opens the database and shows the largest SN in the title. After deletions this can differ
	 * from the number of rows.
	 */
	public void getcount() {
		
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			query = "SELECT MAX(SN) FROM " + tableName;
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null)
			{
				c.moveToFirst();
	
				Integer i = c.getInt(0);
	
				setTitle("Total Data   " + i.toString());
				
				
				
			}
	}
	
	/**
	 * Counts rows in the member table, not the vehicle table, using the already open sampleDB.
	 * Returns null if no cursor comes back; adddata compares the result with zcommon.membercount.
	 */
	public Integer getmembercount() {
		
		Integer i = null;
		
		query = "SELECT count(SN) FROM member";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null)
		{
			c.moveToFirst();

			 i = c.getInt(0);

		}
		return i;
	}
	
	/**
	 * Gives the next SN as MAX(SN) + 1; for example, a largest SN of 7 gives 8. The method also
	 * opens sampleDB, which adddata relies on for its later queries.
	 */
	public Integer getlastid() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Integer i = 1;
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null)
		{
			c.moveToFirst();

			
			i = Integer.valueOf(c.getInt(0)).intValue() + 1;

		}
		return i;
	}
	public void getdetails() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		
		String query = "SELECT COL_ADDRESS FROM " + tableName   + "where COL_NAME = '"+  spserial.getSelectedItem()  +"'";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null)
		{ 
	
			c.moveToFirst();

			
			String i = c.getString(0);

			setTitle(i.toString());

			try {
				 

				
				i = i + 1;
				
				txtaddress = (EditText) findViewById(R.id.txtaddress);
				txtaddress.setText(i.toString());
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Reads the row whose SN equals idx into the static fields, in the column order of the SELECT
	 * (0 is SN through 13 is nomrel), then shows it in the form. idx is concatenated into the SQL,
	 * so it must be a numeric SN that exists in the table.
	 */
	public void getdetailsaspercursor(String idx) {
		try {
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			Cursor c = sampleDB.rawQuery("SELECT " + 
					"SN,  Name,wing, acco,  ADDRESS," +
					"EMAIL, PHONE,REMARK,DOB,doj," +
					"dol,nomname,nomadd  ,nomrel " +
					" FROM " + tableName +  "   where SN = " + idx,null);
			
			      
			
			c.moveToFirst();
			COL_SN = c.getInt(0) ;
			COL_NAME = c.getString(1);
			COL_WING = c.getString(2);
			COL_ACCO = c.getString(3);
			COL_ADDRESS = c.getString(4);
			COL_EMAIL = c.getString(5);
			COL_PHONE = c.getString(6);
			COL_REMARK = c.getString(7);
			COL_DOB = c.getString(8);
			COL_DOJ = c.getString(9);
			COL_DOL = c.getString(10);
			COL_NOMNAME = c.getString(11);
			COL_NOMADD = c.getString(12);
			COL_NOMREL = c.getString(13);
			
			 
			
			// Wing and property number are not passed here; assigndata reads them from COL_WING
			// and COL_ACCO, which this method has just set.
			assigndata(COL_NAME,COL_ADDRESS,COL_EMAIL,COL_PHONE,COL_REMARK,COL_DOB,
					COL_DOJ,COL_DOL,COL_NOMNAME,COL_NOMADD,COL_NOMREL);
			
		} catch (SQLiteException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Collects the form into the static fields, replaces empty values with "-", and inserts a new
	 * row with SN from getlastid. The insert only happens when no matching row exists and the
	 * member table is below zcommon.membercount.
	 */
	public void adddata() {

		ArrayList<String> statustweetsx = new ArrayList<String>();

		// getlastid must run first because it opens sampleDB, which getduplicate, getmembercount
		// and the insert below use.
		COL_SN = getlastid();
		// Text is stored in upper case, so the duplicate check compares upper-case names and
		// phones.
		COL_NAME  = txtname.getText().toString().toUpperCase();
		COL_WING  = spwing.getSelectedItem().toString();
		COL_ACCO  = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		
		
		
		if(txtdate.getText().toString() != null)
		{
			COL_DOB = txtdate.getText().toString();
		}
		else
		{
			COL_DOB = "-";
		}
		
		// These three columns carry no form input on insert and always receive "-".
		COL_DAY = "-";
		COL_MONTH = "-";
		COL_GROUP = "-";
		
		if(txtdoj.getText().toString() != null)
		{
			COL_DOJ = txtdoj.getText().toString();
		}
		else
		{
			COL_DOJ = "-";
		}
		
		if(txtdol.getText().toString() != null)
		{
			COL_DOL = txtdol.getText().toString();
		}
		else
		{
			COL_DOL = "-";
		}
		
		
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
		
		 
		
		// Each empty value becomes "-", so no column is stored as an empty string. Spinner
		// placeholders such as "Property" or "Prop No" are not empty and are stored as they are.
		if (COL_NAME.equalsIgnoreCase(""))
		{
			;
			COL_NAME = "-";
			
		}
		if (COL_WING.equalsIgnoreCase(""))
		{
			;
			COL_WING = "-";
			
		}
		
		if (COL_ACCO.equalsIgnoreCase(""))
		{
			;
			COL_ACCO = "-";
			
		}
		if (COL_ADDRESS.equalsIgnoreCase(""))
		{
			;
			COL_ADDRESS = "-";
			
		}
		if (COL_EMAIL.equalsIgnoreCase(""))
		{
			;
			COL_EMAIL = "-";
			
		}
		if (COL_PHONE.equalsIgnoreCase(""))
		{
			;
			COL_PHONE = "-";
			
		}
		if (COL_REMARK.equalsIgnoreCase(""))
		{
			;
			COL_REMARK = "-";
			
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			;
			COL_DOB = "-";
			
		}
		
		
		
		if (COL_DAY.equalsIgnoreCase(""))
		{
			;
			COL_DAY = "-";
			
		}
		
		if (COL_MONTH.equalsIgnoreCase(""))
		{
			;
			COL_MONTH = "-";
			
		}
		
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			;
			COL_GROUP = "-";
			
		}
		
		
		
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			;
			COL_DOJ = "-";
			
		}
		
		if (COL_DOL.equalsIgnoreCase(""))
		{
			;
			COL_DOL = "-";
			
		}
		if (COL_NOMNAME.equalsIgnoreCase(""))
		{
			;
			COL_NOMNAME = "-";
			
		}
		if (COL_NOMADD.equalsIgnoreCase(""))
		{
			;
			COL_NOMADD = "-";
			
		}
		
		if (COL_NOMREL.equalsIgnoreCase(""))
		{
			;
			COL_NOMREL = "-";
			
		}
		
		
		// Leading whitespace is stripped from the name after the empty check has already run.
		COL_NAME= COL_NAME.replaceAll("^\\s+", "");
		// values are bound, not spliced into the SQL text
		String[] insertargs = new String[] { String.valueOf(COL_SN), COL_NAME,
						COL_WING, 
						COL_ACCO, 
				COL_ADDRESS, COL_EMAIL, 
						COL_PHONE, COL_REMARK, COL_DOB, 
						COL_DAY,
						COL_MONTH, 
						COL_GROUP, 
						COL_DOJ, 
						COL_DOL,
						COL_NOMNAME, COL_NOMADD, COL_NOMREL };
		
		
	
		// The duplicate check looks in the vehicle table, matching name, phone, property and
		// property number together.
		if (getduplicate(COL_NAME, COL_PHONE,COL_WING,COL_ACCO)!= true) {
			if(getmembercount() < zcommon.membercount)
			{
			// The INSERT names no columns, so the 17 bound values must follow the table's declared
			// column order: SN, Name, wing, acco, ADDRESS, EMAIL, PHONE, REMARK, DOB, DAY_,
			// MONTH_, GROUP_, doj, dol, nomname, nomadd, nomrel.
			sampleDB.execSQL("INSERT INTO " + tableName + " Values ("
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" + ");", insertargs);
			Toast.makeText(getApplicationContext(), "Data Saved",
					Toast.LENGTH_LONG).show();
			
			// After saving, the form is cleared, getcount reopens the database and updates the
			// title, and getiddata rebuilds the SN list before the handle is closed.
			clearx();
			
			getcount();
			
			getiddata();
			
			sampleDB.close();
			}
			else
			{
				// Shown instead of inserting when the member table has reached the limit in
				// zcommon.membercount.
				dialogok = new Dialog(entryvehicle.this);
				dialogok.setContentView(R.layout.dialogok);
				dialogok.setTitle("Demo Over");
				TextView txt  = (TextView) dialogok.findViewById(R.id.txt);
				txt.setText("Please Contact \nEmail : contact@office.example\nMobile 00 0 0000000000");
				dialogok.show();
				
				
				Button btnok = (Button) dialogok.findViewById(R.id.btnok);
				btnok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						dialogok.dismiss();
					}
				});
			}

		}

		else {

			
			// Shown when getduplicate finds a row with the same name, phone, property and property
			// number.
			Toast.makeText(getApplicationContext(), "Name , Phone No, Prperty Details already exist",
					Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * checkx refreshes the static fields from the form. GROUP_ is then set from the property
	 * spinner, replacing the "-" that checkx wrote. idx is placed directly into the WHERE clause and
	 * must be a numeric SN.
	 */
	public void updatedata(String idx) {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					MODE_PRIVATE, null);

			
			ArrayList<String> statustweetsx = new ArrayList<String>();

			checkx();
			COL_GROUP = spwing.getSelectedItem().toString();
			
			
			if (COL_NAME != null) 
			{
				
				// Sixteen placeholders, bound below in the same order. SN is not changed; it only
				// selects the row.
				String updatestring = "update " + tableName
						+ " set Name = ?, wing = ?, acco = ?, " +
						"ADDRESS = ?, " +
						"EMAIL = ?, " +
						"PHONE = ?, " +
						"REMARK = ? , " +
						"DOB = ? , " +
						"DAY_ = ? ," +
						"MONTH_ = ? ," +
						"GROUP_ = ? ," +
						"doj = ? ," +
						"dol = ? ," +
						"nomname = ? ," +
						"nomadd = ? ," +
						"nomrel = ?" +
						
								" " +
								 " where SN = " + idx;
				 
				sampleDB.execSQL(updatestring, new String[] { COL_NAME, COL_WING, COL_ACCO,
						COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB,
						COL_DAY, COL_MONTH, COL_GROUP, COL_DOJ, COL_DOL,
						COL_NOMNAME, COL_NOMADD, COL_NOMREL });
				// The handle is closed before the refresh, and getcount reopens it for getiddata.
				sampleDB.close();

				Toast.makeText(getApplicationContext(), "Data Updated",
						Toast.LENGTH_LONG).show();
				
				

				clearx();
				
				getcount();
				
				getiddata();
				
			}

			

		} catch (SQLiteException e) {

			// Only SQLite errors are reported here, as text in the info view.
			txtinfo.setText("Not Updated");
		}
	}
	
	/**
	 * Deletes the row whose SN equals idx, then clears the form and refreshes the title and the SN
	 * list. idx is concatenated into the SQL, so it must be the numeric SN text.
	 */
	public void deletedata(String idx) {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					MODE_PRIVATE, null);

			
				String updatestring = "delete from " + tableName + 
						
								" where SN = " + idx;
				sampleDB.execSQL(updatestring);

				Toast.makeText(getApplicationContext(), "Data Deleted",
						Toast.LENGTH_LONG).show();
				sampleDB.close();
				
				clearx();
				
				getcount();
				
				getiddata();
			

		} catch (SQLiteException e) {

			txtinfo.setText("Not Deleted");
		}
	}
	
	/**
	 * Clears the form and rebuilds the SN spinner from every row of the table, in whatever order
	 * SQLite returns them, with "Select SN" first. It then attaches the listener that loads a
	 * chosen SN.
	 */
	public void getiddata() {
		
		
		
		clearx();
		
		results.clear();
	    spserial = (Spinner) findViewById(R.id.spserial);
	    
	    results.clear();
	    
	    results.add("Select SN");
	    
	    
	    try {

	        // Uses sampleDB as it is, so a caller must have opened it first, as getcount does.
	        Cursor c = sampleDB.rawQuery( "SELECT SN FROM " + tableName ,null);

	        if (c != null ) {
	            if  (c.moveToFirst()) {
	                do {
	                    String firstName = c.getString(c.getColumnIndex("SN"));
	                    
	                    
	                   
	                    
	                    
	                    results.add(firstName);
	                }while (c.moveToNext());
	            }
	        }
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_list_item_1,results);
	        spserial.setAdapter(adapter);
	    }catch (SQLiteException se ) {
	    	txtinfo.setText(se.getMessage());
	    }
	    // Choosing an entry passes its text to getdetailsaspercursor, which fills the form and the
	    // static fields.
	    spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> arg0, View arg1,
	                                   int arg2, long arg3) {
	        	 		
	            String position = String.valueOf(spserial.getSelectedItem());
	            
	            
	            if (position!="Select SN")
	            {	 
	            	 getdetailsaspercursor(position);
	            	}  
	            }
	        

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	}
	
	
	/**
	 * Resets the property-number spinner to just "Prop No", then fills the property spinner with
	 * one entry per WING value in flatdetail, after "Property". sampleDB must already be open.
	 */
	public void getwing() {
		try
		{
			proparray.clear();
			spacco = (Spinner) findViewById(R.id.spacco);
			proparray.add("Prop No");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, proparray);    
			spacco.setAdapter(adapter); 
		}
		catch(SQLiteException sex)
		{
			
		}
		
		wingarray.clear();
	    spwing = (Spinner) findViewById(R.id.spsoc);
	    
	    
	    wingarray.add("Property");
	    
	    
	    try {

	        Cursor c = sampleDB.rawQuery( "SELECT WING FROM flatdetail" ,null);

	        if (c != null ) {
	            if  (c.moveToFirst()) {
	                do {
	                    String firstName = c.getString(c.getColumnIndex("WING"));
	                    
	                    
	                   
	                    
	                    
	                    wingarray.add(firstName);
	                }while (c.moveToNext());
	            }
	        }
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_list_item_1, wingarray);
	        spwing.setAdapter(adapter);
	    }catch (SQLiteException se ) {
	    	txtinfo.setText(se.getMessage());
	    }
	    // Changing the property refills the property-number list for that property through
	    // pronumberasperwing.
	    spwing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> arg0, View arg1,
	                                   int arg2, long arg3) {
	        	 		
	            String position = String.valueOf(spwing.getSelectedItem());
	            
	            
	            if (position!="Property")
	            {	 
	            	 pronumberasperwing(position);
	            	}  
	            }
	        

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
	}
	
	/**
	 * Lists flat numbers for the given property in ascending order, with "Prop No" first. wingx is
	 * placed inside quotes in the SQL, so a value containing a quote breaks the query. The property
	 * number in COL_ACCO stays selected when the list holds it.
	 */
	public void pronumberasperwing(String wingx) {
		// Opens the database itself, so this method also works when called from the spinner
		// listener after another method has closed the handle.
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		
		 

		proparray.clear();
	    spacco = (Spinner) findViewById(R.id.spacco);
	    
	    
	    proparray.add("Prop No");
	    
	    
	    try {

	        Cursor c = sampleDB.rawQuery( "SELECT FLATNUMBER FROM flatdetail " +
	        		"where  wing = '"+   wingx + "'  order by FLATNUMBER asc" ,null);

	        if (c != null ) {
	            if  (c.moveToFirst()) {
	                do {
	                    String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
	                    
	                    
	                    proparray.add(firstName);
	                }while (c.moveToNext());
	            }
	        }
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_list_item_1, proparray);
	        spacco.setAdapter(adapter);
	        // Reselects the record's property number; if indexOf gives -1, Math.max turns it into
	        // 0, the "Prop No" placeholder.
	        spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
	    }catch (SQLiteException se ) {
	    	txtinfo.setText(se.getMessage());
	    }
	}
	
	public void pronumber() {
		
		 

		proparray.clear();
	    spacco = (Spinner) findViewById(R.id.spacco);
	    
	    
	    proparray.add("Prop No");
	    
	    
	    try {

	        Cursor c = sampleDB.rawQuery( "SELECT FLATNUMBER FROM flatdetail" ,null);

	        if (c != null ) {
	            if  (c.moveToFirst()) {
	                do {
	                    String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
	                    
	                    
	                    proparray.add(firstName);
	                }while (c.moveToNext());
	            }
	        }
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_list_item_1, proparray);
	        spacco.setAdapter(adapter);
	    }catch (SQLiteException se ) {
	    	txtinfo.setText(se.getMessage());
	    }
	}
	
	/**
	 * Returns true only when a vehicle row matches all four values. An empty result makes getString
	 * throw on the cursor that has no rows. That exception is caught and the method returns false.
	 */
	public Boolean getduplicate(String namex, String phonex, String wing, String acco) {
		
		
		// All four values are bound as parameters, and a match needs all four columns to be equal.
		String query = "SELECT Name, PHONE FROM vehicle where Name = ? and " +
		"PHONE = ? and wing = ? and acco = ?";
		Cursor c = sampleDB.rawQuery(query, new String[] { namex, phonex, wing, acco });
		if (c != null) {

			// On an empty result, moveToFirst leaves the cursor with no row, and getString throws
			// into the catch below.
			c.moveToFirst();

			String name = null;
			
			
			
			try
			{
				 name = c.getString(c.getColumnIndex("Name"));
			}
			catch(Exception e)
			{
				return false;
			}
			

			// The query already matched Name, so any row found here makes the result true.
			if (name.equalsIgnoreCase(namex)) {
				return true;
			}

		}

		return false;
	}

	
	/**
	 * Returns today's day of the month as two digits, for example "05" on the fifth. Only the
	 * second format is used.
	 */
	public String gettodayday()
	{
		Calendar caa = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df = new SimpleDateFormat("dd");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}
	
	/**
	 * Empties the text inputs and sets the three date views to "-". Spinner selections are left as
	 * they are.
	 */
	public void clearx() {
		

		
		txtname.setText(null);
		txtaddress.setText(null);
		txtemail.setText(null);
		txtphone.setText(null);
		txtremark.setText(null);
		txtdate.setText("-");
		
		txtdoj.setText("-");
		txtdol.setText("-");
		
		txtnomname.setText(null);
		txtnomadd.setText(null);
		txtnomrel.setText(null);
	}
	
	/**
	 * Loads one row into the form, selecting its property and property number in the spinners.
	 */
	public void assigndata(String Name,String ADDRESS,String EMAIL,
			String PHONE, String REMARK, String DOB,String doj,
			String dol,String nomname,String nomadd ,String nomrel ) {
		
		txtname.setText(Name);
		txtaddress.setText(ADDRESS);
		txtemail.setText(EMAIL);
		txtphone.setText(PHONE);
		txtremark.setText(REMARK);
		txtdate.setText(DOB);
		
		txtdoj.setText(doj);
		txtdol.setText(dol);
		
		
		
		txtnomname.setText(nomname);
		txtnomadd.setText(nomadd);
		txtnomrel.setText(nomrel);
		// A position of -1 becomes 0, the placeholder. When the property changes, its listener
		// calls pronumberasperwing, which rebuilds spacco for that property and selects COL_ACCO
		// again, so the line below only holds if the current list already has the value.
		spwing.setSelection(Math.max(wingarray.indexOf(COL_WING), 0));
		spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
	}
	
	/**
	 * Fills the static fields from the form with the same upper-casing, "-" defaults and name
	 * trimming as adddata, but does not touch COL_SN. updatedata calls it before binding the
	 * values.
	 */
	public void checkx() {
		

		
		COL_NAME = txtname.getText().toString().toUpperCase();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		COL_DOB = txtdate.getText().toString();
		
		
		// The second read of these fields also picks up the wing and property number from the
		// spinners.
		COL_NAME  = txtname.getText().toString().toUpperCase();
		COL_WING  = spwing.getSelectedItem().toString();
		COL_ACCO  = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		
		
		
		if(txtdate.getText().toString() != null)
		{
			COL_DOB = txtdate.getText().toString();
		}
		else
		{
			COL_DOB = "-";
		}
		
		// All three start as "-" here; updatedata later puts the selected property into GROUP_.
		COL_DAY = "-";
		COL_MONTH = "-";
		COL_GROUP = "-";
		
		if(txtdoj.getText().toString() != null)
		{
			COL_DOJ = txtdoj.getText().toString();
		}
		else
		{
			COL_DOJ = "-";
		}
		
		if(txtdol.getText().toString() != null)
		{
			COL_DOL = txtdol.getText().toString();
		}
		else
		{
			COL_DOL = "-";
		}
		
		
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
		
		 
		
		if (COL_NAME.equalsIgnoreCase(""))
		{
			;
			COL_NAME = "-";
			
		}
		if (COL_WING.equalsIgnoreCase(""))
		{
			;
			COL_WING = "-";
			
		}
		
		if (COL_ACCO.equalsIgnoreCase(""))
		{
			;
			COL_ACCO = "-";
			
		}
		if (COL_ADDRESS.equalsIgnoreCase(""))
		{
			;
			COL_ADDRESS = "-";
			
		}
		if (COL_EMAIL.equalsIgnoreCase(""))
		{
			;
			COL_EMAIL = "-";
			
		}
		if (COL_PHONE.equalsIgnoreCase(""))
		{
			;
			COL_PHONE = "-";
			
		}
		if (COL_REMARK.equalsIgnoreCase(""))
		{
			;
			COL_REMARK = "-";
			
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			;
			COL_DOB = "-";
			
		}
		
		
		
		if (COL_DAY.equalsIgnoreCase(""))
		{
			;
			COL_DAY = "-";
			
		}
		
		if (COL_MONTH.equalsIgnoreCase(""))
		{
			;
			COL_MONTH = "-";
			
		}
		
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			;
			COL_GROUP = "-";
			
		}
		
		
		
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			;
			COL_DOJ = "-";
			
		}
		
		if (COL_DOL.equalsIgnoreCase(""))
		{
			;
			COL_DOL = "-";
			
		}
		if (COL_NOMNAME.equalsIgnoreCase(""))
		{
			;
			COL_NOMNAME = "-";
			
		}
		if (COL_NOMADD.equalsIgnoreCase(""))
		{
			;
			COL_NOMADD = "-";
			
		}
		
		if (COL_NOMREL.equalsIgnoreCase(""))
		{
			;
			COL_NOMREL = "-";
			
		}
		
		
		COL_NAME= COL_NAME.replaceAll("^\\s+", "");

		
	}
	
	/**
	 * Returns the short month name for today, for example "Jan", in the default locale.
	 */
	public String gettodaymonth()
	{
		Calendar caa = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df = new SimpleDateFormat("MMM");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}
	
	
	/**
	 * Writes Vehicle.xls into zcommon.MEMBERDATASUBDIRECTORY, creating the directory if needed.
	 * Row 0 holds headers, and the rows below hold vehicles whose Name or PHONE contains the text
	 * in the name field, ordered by SN. The file is then handed to an ACTION_VIEW intent through
	 * zcommon.openexport.
	 */
	public void convertmemberdataintoexcel() {

		
		sampleDB = openOrCreateDatabase(dbName,
				MODE_PRIVATE, null);
		
		
		Cursor c = null;
		
		
		File newFolder = Environment.getExternalStorageDirectory();
	 	
		
		String csvFile = "Vehicle.xls";
		

		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory())
			directory.mkdirs();

		try {

			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();

			// Sets the locale that jxl uses for the workbook.
			wbSettings.setLocale(new Locale("en", "EN"));

			// Creates the file at once, replacing any earlier export with the same name.
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
			WritableSheet sheet = workbook.createSheet("Vehicle", 0);
	
			
			// Six header cells; the rows below fill only these columns, although the query reads
			// more.
			sheet.addCell(new Label(0, 0, "SN"));
			sheet.addCell(new Label(1, 0, "Name"));
			sheet.addCell(new Label(2, 0, "Property"));
			sheet.addCell(new Label(3, 0, "Property_No"));
			sheet.addCell(new Label(4, 0, "Phone"));
			sheet.addCell(new Label(5, 0, "RemarkK"));
			
			
			
			
			
			try{
				
				String name = txtname.getText().toString();
				
				
				// The typed text is wrapped in % on both sides, so an empty name field gives "%%",
				// which matches every row with a non-null Name or PHONE.
				c = sampleDB
				.rawQuery(
				"SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel FROM vehicle where Name LIKE ?  or PHONE LIKE ? order by SN asc",
				new String[] { "%" + name + "%", "%" + name + "%" });
				
				
				 
	
			if (c != null) {
				
				if (c.moveToFirst()) {
					do{
						
						 
						String  SN = c.getString(c.getColumnIndex("SN")); 
						String  Name = c.getString(c.getColumnIndex("Name")); 
						String   wing = c.getString(c.getColumnIndex("wing")); 
						String   acco = c.getString(c.getColumnIndex("acco")); 
						String ADDRESS = c.getString(c.getColumnIndex("ADDRESS")); 
						String  EMAIL = c.getString(c.getColumnIndex("EMAIL")); 
						String   PHONE = c.getString(c.getColumnIndex("PHONE")); 
						String   REMARK = c.getString(c.getColumnIndex("REMARK")); 
						String   DOB = c.getString(c.getColumnIndex("DOB")); 
						String   doj = c.getString(c.getColumnIndex("doj")); 
						String   dol = c.getString(c.getColumnIndex("dol")); 
						String  nomname = c.getString(c.getColumnIndex("nomname")); 
						String   nomadd = c.getString(c.getColumnIndex("nomadd"));
						String  nomrel = c.getString(c.getColumnIndex("nomrel"));
						
					 
			            // Cursor positions start at 0, so adding 1 places the first record in row
			            // 1, just under the headers.
			            int i = c.getPosition() + 1;
						
						sheet.addCell(new Label(0, i, SN));
						sheet.addCell(new Label(1, i, Name));
						sheet.addCell(new Label(2, i, wing));
						sheet.addCell(new Label(3, i, acco));
						sheet.addCell(new Label(4, i, PHONE));
						sheet.addCell(new Label(5, i, REMARK));
						
						
						
					}while(c.moveToNext());
				}
			}

			}catch(SQLiteException se)
			{
				
			}
			
			
			
			
			if (c != null)
				c.close();

			// write must come before close; closing the workbook finishes the file on disk.
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(), "Data Exported in a Excel Sheet "+ zcommon.MEMBERDATASUBDIRECTORY, Toast.LENGTH_SHORT).show();

			File filex = new File(zcommon.MEMBERDATASUBDIRECTORY);
			
			 
		    Intent i = new Intent(Intent.ACTION_VIEW);
		     // A file URI with the Excel MIME type lets the viewer chosen by openexport open the
		     // sheet.
		     Uri uri= android.net.Uri.fromFile(file);
		     i.setDataAndType(uri, "application/vnd.ms-excel");
		     zcommon.openexport(entryvehicle.this, i);
		     
		} catch (SQLiteException  | RowsExceededException  e) {

		} catch (WriteException e) {

		} catch (IOException e) {
			
			Toast.makeText(getApplication(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();

		}

	}


	
}
