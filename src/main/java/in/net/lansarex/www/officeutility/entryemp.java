/*
 * An Android screen for adding, editing, deleting and exporting employee rows in the "emp" table
 * of a shared SQLite database. onCreate binds the views and buttons, then loads the record count,
 * the SN spinner and two spinners filled from the flatdetail table. Choosing an SN reads that row
 * into the static COL_* fields and from there into the form. Save and update read the form back
 * into the same fields, write them with SQL, then clear the form and reload the count and SN list;
 * delete reloads the same way. The export button writes matching rows to an .xls sheet through jxl
 * and passes it to a viewer.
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

public class entryemp extends Activity  {

	/**
	 * Table used by every query here except the flatdetail lookups and getduplicate, which names
	 * emp directly.
	 */
	static String tableName = "emp";
	/**
	 * The static COL_* fields are shared scratch values for the record being loaded or written.
	 * adddata, checkx and getdetailsaspercursor overwrite them from the form or the database, so
	 * their initial strings are replaced before any write.
	 */
	public static Integer COL_SN= 0;
	public static String COL_NAME = "Name";
	public static String COL_WING = "wing";
	public static String COL_ACCO= "acco";
	public static String COL_ADDRESS = "ADDRESS";
	public static String COL_EMAIL = "EMAIL";
	public static String COL_PHONE = "PHONE";
	public static String COL_REMARK ="REMARK";
	public static String COL_DOB = "DOB";
	public static String COL_DAY ="DAY_";
	public static String COL_MONTH ="MONTH_";
	public static String COL_GROUP ="GROUP_";

	public static String COL_DOJ = "doj";
	public static String COL_DOL ="dol";
	public static String COL_NOMNAME = "nomname";
	public static String COL_NOMADD = "nomadd";
	public static String COL_NOMREL ="nomrel";




	Cursor mCursor;
	Button btndatex,btngetfile,btncamera,btndoj,btndol;
	SimpleCursorAdapter mAdapter;
	TextView txtdoj,txtdol;
	TextView txtdate;
	SQLiteDatabase mDb;
	/**
	 * Shared by getcount and getlastid, which each overwrite it before running it.
	 */
	String query;
	int positionofcursor;

	EditText txtname,txtaddress,txtemail,txtphone,txtremark,txtnomname,txtnomadd,txtnomrel;

	TextView txtwelcome,txtinfo;
	ImageView imgint;
	String dbName = zcommon.commondatabase;
	/**
	 * Single shared database handle. getiddata, getwing, pronumber and getduplicate query it
	 * without opening it, so one of the opening methods must run first.
	 */
	SQLiteDatabase sampleDB = null;
	Spinner spserial,spwing,spacco;
	ProgressBar progressBar1;



	/**
	 * Backs the SN spinner. Index 0 is always the "Select SN" placeholder and the SN values follow
	 * in query order.
	 */
	ArrayList<String> results = new ArrayList<String>();
	/**
	 * Backs spwing, with "Property" at index 0. assigndata looks values up here with indexOf to
	 * choose the spinner item.
	 */
	ArrayList<String> wingarray = new ArrayList<String>();
	/**
	 * Backs spacco, with "Prop No" at index 0, and is searched the same way as wingarray.
	 */
	ArrayList<String> proparray = new ArrayList<String>();


	/**
	 * The update and delete buttons build a new dialog on each click and store it here, so the
	 * nested button handlers dismiss the latest one.
	 */
	Dialog dialog,dialogok,dialogyesno;


	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entryemp);

		// Get reference to our button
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


		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this,
				R.array.groupx, android.R.layout.simple_spinner_item);
		// Specify the layout to use when the list of choices appears
		adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		spwing.setAdapter(adapterms);

		//set data text view
		Calendar c = Calendar.getInstance(); 
		// Today's date in yyyy-MM-dd form for the DOB and DOJ fields. getiddata below calls
		// clearx, which resets all three date fields to "-", so these values are replaced once
		// that call runs.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		txtdate  = (TextView) findViewById(R.id.txtdate);
		txtdate.setText(formattedDate);
		txtdoj.setText(formattedDate);
		txtdol.setText("-");
		// Order matters here: getcount opens sampleDB, and the three calls after it use that
		// handle. The spinner loaders catch their own SQLiteException, so this toast mainly
		// reports a failure in getcount, which skips the rest.
		try
		{
			getcount();
			getiddata();
			getwing();
			pronumber();

		}
		catch (SQLiteException se )
		{
			Toast.makeText(getApplicationContext(), se.getMessage(),  Toast.LENGTH_LONG).show();
		}



		//code for taking date input
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		// Built once with today's date and shown again on each click. Its listener formats the
		// chosen date into txtdate.
		DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener, 
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),  calendar.get(Calendar.DAY_OF_MONTH));

		Button btndate = (Button)findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// A non-cancelable dialog cannot be dismissed by back or an outside touch. Any
					// exception raised while showing it is ignored.
					datePicker.setCancelable(false);
					datePicker.setTitle("Select the date");
					datePicker.show();

				} catch (Exception exception){
				}
			}
		});


		//--DOJ


		//code for taking date input , NEW YEAR, DAY
		Calendar calendar2 = Calendar.getInstance(TimeZone.getDefault());
		// Same pattern as the first picker, but datePickerListener2 writes the joining-date field.
		DatePickerDialog datePicker2 = new DatePickerDialog(this, datePickerListener2, 
				calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),  calendar2.get(Calendar.DAY_OF_MONTH));

		btndoj = (Button)findViewById(R.id.btndoj);
		btndoj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					datePicker2.setCancelable(false);
					datePicker2.setTitle("Select the date");
					datePicker2.show();

				} catch (Exception exception){
				}
			}
		});


		//code for taking date input , NEW YEAR, DAY
		Calendar calendar3 = Calendar.getInstance(TimeZone.getDefault());
		// Third picker, whose listener writes the txtdol field.
		DatePickerDialog datePicker3 = new DatePickerDialog(this, datePickerListener3, 
				calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH),  calendar3.get(Calendar.DAY_OF_MONTH));

		btndol = (Button)findViewById(R.id.btndol);
		btndol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					datePicker3.setCancelable(false);
					datePicker3.setTitle("Select the date");
					datePicker3.show();

				} catch (Exception exception){
				}
			}
		});



		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// adddata does its own validation, duplicate check and refresh.
				adddata();
			}
		});



		Button btnall = (Button) findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				Intent intObj =new Intent( entryemp.this,allemp.class);    
				startActivity(intObj);
			}
		});


		Button btnallexcel = (Button) findViewById(R.id.btnallexcel);
		btnallexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Exports rows filtered by the current txtname text. See
				// convertmemberdataintoexcel.
				convertmemberdataintoexcel();
			}
		});



		Button btnupdate = (Button) findViewById(R.id.btnupdate);
		btnupdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// This local lookup shadows the field of the same name. It only clears the status
				// line before the confirmation.
				TextView txtinfo  = (TextView) findViewById(R.id.txtinfo);
				txtinfo.setText(""); 

				// custom dialog
				dialogyesno = new Dialog(entryemp.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Update ?");
				dialogyesno.show();


				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();
						// Routes to updatedata with the chosen SN, or to an OK dialog when the
						// spinner shows the placeholder entry.
						if ( spserial.getSelectedItem().toString() != "Select SN")
						{

							updatedata(spserial.getSelectedItem().toString());
						}
						else
						{
							// custom dialog
							dialogok = new Dialog(entryemp.this);
							dialogok.setContentView(R.layout.dialogok);
							dialogok.setTitle("Information");

							TextView Text  = (TextView) dialogok.findViewById(R.id.txt);
							Text.setText("Please Select SN");

							dialogok.show();


							Button btnok = (Button) dialogok.findViewById(R.id.btnok);
							btnok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogok.dismiss();

								}
							});

						}

					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});



			}}
				);


		Button btndelete = (Button) findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				TextView txtinfo  = (TextView) findViewById(R.id.txtinfo);
				txtinfo.setText(""); 

				// custom dialog
				dialogyesno = new Dialog(entryemp.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();


				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogyesno.dismiss();
						// The selected spinner text is passed unchanged as the SN for the WHERE
						// clause in deletedata.
						deletedata(spserial.getSelectedItem().toString());

					}
				});

				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),"Cancelled by User", Toast.LENGTH_LONG).show();
						dialogyesno.dismiss();
					}
				});



			}}
				);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);


		return true;
	}




	/**
	 * Opens sampleDB and leaves it open for the loaders that follow. The title shows MAX(SN), not
	 * a row count: with SN values 1, 2 and 5 it reads "Total Data   5".
	 */
	public void getcount()
	{

		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		query = "SELECT MAX(SN) FROM " + tableName; 
		Cursor c = sampleDB.rawQuery(query, null);

		if (c != null ) 
		{
			c.moveToFirst();

			 Integer i = c.getInt(0);
			setTitle("Total Data   " + i.toString());

		}
	}



	/**
	 * Next free SN is the current maximum plus one, so with a maximum of 7 the result is 8. It
	 * also reopens sampleDB, which adddata then uses for getduplicate and the insert.
	 */
	public Integer getlastid()
	{

		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Integer i = 1;
		query = "SELECT MAX(SN) FROM " + tableName; 
		Cursor c = sampleDB.rawQuery(query, null);

		if (c != null ) 
		{
			c.moveToFirst();
			i = Integer.valueOf(c.getInt(0));
			i = i + 1;
		}
		
		return i;
	}


	public void getdetails()
{
		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	
		String query = "SELECT COL_ADDRESS FROM " + tableName     + "where COL_NAME = '" + spserial.getSelectedItem() + "'";
		Cursor c = sampleDB.rawQuery(query, null);
	
		if (c != null ) 
		{
			c.moveToFirst();
			
			String i = c.getString(  0);
			this.setTitle(i.toString());
			try
			{
				i = i +1;
				txtaddress = (EditText) findViewById(R.id.txtaddress);
				txtaddress.setText(i.toString());
			}
			catch (SQLiteException se )
			{
				Toast.makeText(getApplicationContext(), se.getMessage(),  Toast.LENGTH_LONG).show();
			}
	
		}
	
	
	}
	


	/**
	 * Loads one row by SN. getInt and getString read by position, so indexes 0 to 13 must follow
	 * the SELECT column order. assigndata then copies the text fields to the form and uses
	 * COL_WING and COL_ACCO to choose spinner items.
	 */
	public void getdetailsaspercursor(String idx)
	{
		try
		{
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM " + tableName    + "   where SN = " + idx ,  null);

			c.moveToFirst();
			COL_SN = c.getInt(0);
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
			assigndata(COL_NAME  ,COL_ADDRESS ,COL_EMAIL ,COL_PHONE ,COL_REMARK ,     COL_DOB , COL_DOJ , COL_DOL ,
					COL_NOMNAME , COL_NOMADD , COL_NOMREL    )  ;

		}catch (SQLiteException se )
		{
			Toast.makeText(getApplicationContext(), se.getMessage(),  Toast.LENGTH_LONG).show();
		}
	}





	/**
	 * Insert path: take a new SN, read and uppercase the form, replace blanks with "-", check for
	 * a duplicate, then insert and refresh. It relies on getlastid having opened sampleDB, because
	 * getduplicate and the insert both use it.
	 */
	public  void adddata() 
	{

		ArrayList<String> alldata=new ArrayList<String>();
		COL_SN = getlastid();
		COL_NAME =  txtname.getText().toString().toUpperCase();
		// Spinner text is stored as is, so a placeholder such as "Property" or "Prop No" is saved
		// when nothing else is chosen.
		COL_WING = spwing.getSelectedItem().toString();
		COL_ACCO = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();



		Calendar c = Calendar.getInstance(); 
		@SuppressWarnings("unused")
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());

		// Date fields are stored as displayed, without uppercasing: "-" after clearx, or
		// dd-MMM-yyyy text from a picker.
		if (txtdate.getText().toString() != null) {COL_DOB = txtdate.getText().toString();} else {COL_DOB = "-";}
		// New rows always get "-" for DAY_, MONTH_ and GROUP_. Only updatedata writes a real
		// GROUP_ value.
		COL_DAY ="-";
		COL_MONTH ="-";
		COL_GROUP  = "-";
		if (txtdoj.getText().toString() != null) {COL_DOJ = txtdoj.getText().toString();} else {COL_DOJ = "-";}
		if (txtdol.getText().toString() != null) {COL_DOL = txtdol.getText().toString();} else {COL_DOL = "-";}
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD  = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL   = txtnomrel.getText().toString().toUpperCase();


		// Each empty field becomes "-", so no column is stored as an empty string at this point.
		if (COL_NAME.equalsIgnoreCase(""))
		{
			COL_NAME = "-"; 
		}
		if (COL_WING .equalsIgnoreCase(""))
		{
			COL_WING  = "-"; 
		}
		if (COL_ACCO .equalsIgnoreCase(""))
		{
			COL_ACCO  = "-"; 
		}
		if (COL_ADDRESS .equalsIgnoreCase(""))
		{
			COL_ADDRESS   = "-"; 
		}
		if (COL_EMAIL .equalsIgnoreCase(""))
		{
			COL_EMAIL    = "-"; 
		}
		if (COL_PHONE .equalsIgnoreCase(""))
		{
			COL_PHONE   = "-"; 
		}
		if (COL_REMARK .equalsIgnoreCase(""))
		{
			COL_REMARK    ="-"; 
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			COL_DOB = "-"; 
		}
		if (COL_DAY.equalsIgnoreCase(""))
		{
			COL_DAY ="-"; 
		}
		if (COL_MONTH .equalsIgnoreCase(""))
		{
			COL_MONTH  = "-"; 
		}
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			COL_GROUP  = "-"; 
		}
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			COL_DOJ ="-"; 
		}
		if (COL_DOL.equalsIgnoreCase(""))
		{
			COL_DOL  = "-"; 
		}
		if (COL_NOMNAME    .equalsIgnoreCase(""))
		{
			COL_NOMNAME =  "-"; 
		}
		if (COL_NOMADD.equalsIgnoreCase(""))
		{
			COL_NOMADD   =  "-"; 
		}
		if (COL_NOMREL.equalsIgnoreCase(""))
		{
			COL_NOMREL   =  "-"; 
		}



		// Strips only leading whitespace, and it runs after the blank check. A name of only
		// spaces, such as "   ", is therefore stored as an empty string rather than "-".
		COL_NAME =   COL_NAME.replaceAll("^\\s+",""); 




		// Seventeen placeholders, one per value below. The INSERT has no column list, so the
		// values must follow the table's column order: SN, Name, wing, acco, ADDRESS, EMAIL,
		// PHONE, REMARK, DOB, DAY_, MONTH_, GROUP_, doj, dol, nomname, nomadd, nomrel.
		String insertstring =  "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" ;
		// values are bound as text
		Object[] insertvalues = { String.valueOf(COL_SN), String.valueOf(COL_NAME), String.valueOf(COL_WING), String.valueOf(COL_ACCO), String.valueOf(COL_ADDRESS),
				String.valueOf(COL_EMAIL), String.valueOf(COL_PHONE), String.valueOf(COL_REMARK), String.valueOf(COL_DOB), String.valueOf(COL_DAY), String.valueOf(COL_MONTH), String.valueOf(COL_GROUP), String.valueOf(COL_DOJ), String.valueOf(COL_DOL),
				String.valueOf(COL_NOMNAME), String.valueOf(COL_NOMADD), String.valueOf(COL_NOMREL) };

		//if same name doesnt exist then save

		if (getduplicate(COL_NAME,COL_PHONE,COL_WING,COL_ACCO) == false)
		{
			// getiddata runs before close because it queries sampleDB. On the duplicate branch the
			// form is kept and the handle stays open.
			sampleDB.execSQL("INSERT INTO " + tableName + " Values ("  + insertstring + ");", insertvalues); 
			Toast.makeText(getApplicationContext(), "Data Saved",  Toast.LENGTH_LONG).show();
			clearx();
			getcount();
			getiddata();
			sampleDB.close();
		}//if name exist then msg 
		else 
		{
			Toast.makeText(getApplicationContext(), "Name , Phone No, Prperty Details already exist",  Toast.LENGTH_LONG).show();	
		}




	}



	/**
	 * Update path: reopen the database, refresh the static fields from the form through checkx,
	 * then write every column except SN for the row whose SN equals idx. After close, getcount
	 * reopens the handle that getiddata then uses.
	 */
	public void updatedata(String idx)
	{
		try
		{
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			ArrayList<String> alldata=new ArrayList<String>();
			checkx();
			// Has to follow checkx, which sets COL_GROUP to "-". Doing this first would lose the
			// selected wing text.
			COL_GROUP = 	spwing.getSelectedItem().toString();
			if (COL_NAME != null)
			{
				String updatestring = "update " + tableName     + " set Name = ?" +
						", wing = ?, acco = ?, ADDRESS = ?" + 
						", EMAIL = ?, PHONE = ?" + 
						", REMARK = ? , DOB = ?" + 
						" , DAY_ = ? ,MONTH_ = ? ,GROUP_ = ?" + 
						" ,doj = ? ,dol = ?" + 
						" ,nomname = ? ,nomadd = ?" + 
						" ,nomrel = ?  where SN = " + idx; 

				// The sixteen values bind in the same order as the SET list above. Unlike the
				// insert, the column names are written out here.
				sampleDB.execSQL(updatestring, new Object[] { COL_NAME, COL_WING, COL_ACCO, COL_ADDRESS,
						COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB, COL_DAY, COL_MONTH, COL_GROUP,
						COL_DOJ, COL_DOL, COL_NOMNAME, COL_NOMADD, COL_NOMREL });

				sampleDB.close();
				Toast.makeText(getApplicationContext(), "Data Updated",  Toast.LENGTH_LONG).show();
				clearx();
				getcount();
				getiddata();
			}


		}
		catch (SQLiteException se )
		{
			// Any SQLite failure only shows this status text. The form is not cleared or reloaded.
			txtinfo.setText("Not Updated"); 
		}
	}


	/**
	 * Removes the row with the given SN, then clears the form and reloads the count and SN list.
	 * The reload works the same way as after an update: close first, then getcount reopens the
	 * handle.
	 */
	public void deletedata(String idx)
	{

		try
		{
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			String updatestring = "delete from " + tableName     + " where SN = " + idx; 
			sampleDB.execSQL(updatestring);
			Toast.makeText(getApplicationContext(), "Data Deleted",  Toast.LENGTH_LONG).show();

			sampleDB.close();
			clearx();
			getcount();
			getiddata();
		}
		catch (SQLiteException se )
		{
			txtinfo.setText("Not Deleted"); 
		}
	}


	/**
	 * Rebuilds the SN spinner from the table, with the placeholder first, and clears the form
	 * through clearx. It queries sampleDB without opening it, so the handle must already be open.
	 */
	public void getiddata()
	{
		clearx();
		results.clear();
		spserial = (Spinner) findViewById(R.id.spserial);
		results.clear();
		results.add("Select SN");

		try 
		{
			Cursor c = sampleDB.rawQuery("SELECT SN FROM " + tableName     ,  null);
			if (c != null ) 
			{
				if  (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("SN"));
						results.add(firstName );
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
			spserial.setAdapter(adapter);

		}catch (SQLiteException se )
		{
			txtinfo.setText(se.getMessage()); 
		}


		// Setting the adapter above resets the selection to the placeholder. Only a real SN goes
		// on to load a row and fill the form.
		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int itemIndex, long id) {

				String position = String.valueOf(spserial.getSelectedItem());

				if (position != "Select SN")
				{
					getdetailsaspercursor( position);
				}

			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}


	/**
	 * Fills the wing spinner from the WING column of flatdetail, one entry per row, after the
	 * "Property" placeholder. It needs sampleDB open.
	 */
	public void getwing()
	{
		wingarray.clear();
		spwing = (Spinner) findViewById(R.id.spsoc);


		wingarray.add("Property");
		try 
		{
			@SuppressWarnings("unused")
			Cursor c = sampleDB.rawQuery("SELECT WING FROM flatdetail"   ,  null);
			if (c != null ) 
			{
				if  (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("WING"));
						wingarray.add(firstName );
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wingarray);
			spwing.setAdapter(adapter);

		}catch (SQLiteException se )
		{
			txtinfo.setText(se.getMessage()); 
		}

	}


	/**
	 * Same pattern as getwing, using FLATNUMBER from flatdetail for spacco, with "Prop No" first.
	 */
	public void pronumber()
	{

		proparray.clear();
		spacco = (Spinner) findViewById(R.id.spacco);

		proparray.add("Prop No");
		try 
		{
			@SuppressWarnings("unused")
			Cursor c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail"   ,  null);
			if (c != null ) 
			{
				if  (c.moveToFirst()) {
					do {
						String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
						proparray.add(firstName );
					} while (c.moveToNext());
				}
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, proparray);
			spacco.setAdapter(adapter);

		}catch (SQLiteException se )
		{
			txtinfo.setText(se.getMessage()); 
		}


	}








	/**
	 * Returns true only when a row matches all four bound values and its Name equals namex
	 * ignoring case. On an empty result, moveToFirst fails and reading the column throws, which
	 * the catch turns into false. For example, "RAM", "123", "A", "101" returns true only if that
	 * exact combination is stored.
	 */
	public Boolean getduplicate(String namex , String phonex , String wing , String acco)
	{

		String string = "" ;
		Cursor c = sampleDB.rawQuery("SELECT Name, PHONE FROM emp where Name = ? and PHONE = ? and wing = ? and acco = ?"  ,
				new String[] { String.valueOf(namex), String.valueOf(phonex), String.valueOf(wing), String.valueOf(acco) });
		if (c != null ) 
		{
			c.moveToFirst();

			try
			{
				string = c.getString(c.getColumnIndex("Name"));
			}
			catch (Exception e)
			{
				return false;
			}

			if (string.equalsIgnoreCase(namex) == true )
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		return false;

	}




	/**
	 * Day of month in two digits from the default calendar, e.g. "05".
	 */
	public String gettodayday()
	{
		Calendar caa = Calendar.getInstance(); 
		@SuppressWarnings("unused")
		SimpleDateFormat fc1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df = new SimpleDateFormat("dd");
		String formattedDate = df.format(caa.getTime());
		return formattedDate ;
	}

	/**
	 * Abbreviated month name in the default locale, e.g. "Mar".
	 */
	public String gettodaymonth()
	{
		Calendar caa = Calendar.getInstance(); 
		@SuppressWarnings("unused")
		SimpleDateFormat fc1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df = new SimpleDateFormat("MMM");
		String formattedDate = df.format(caa.getTime());
		return formattedDate ;
	}

	/**
	 * Text fields become empty and the three date views become "-". adddata and checkx then store
	 * "-" for dates the user did not pick.
	 */
	public void clearx()
	{
		txtname.setText(null);
		txtaddress.setText(null);
		txtemail.setText(null);
		txtphone.setText(null);
		txtremark .setText(null);
		txtdate.setText("-");
		txtdoj.setText("-");
		txtdol.setText("-");
		txtnomname.setText(null);
		txtnomadd    .setText(null);
		txtnomrel     .setText(null);
	}



	/**
	 * Shows one loaded record. The spinners use the static COL_WING and COL_ACCO fields rather
	 * than parameters, so those must already hold the row's values.
	 */
	public void assigndata(String Name,String ADDRESS,String EMAIL,String PHONE,String REMARK,String DOB,
			String doj, String dol ,String nomname, String nomadd, String nomrel )
	{
		txtname.setText(Name);
		txtaddress.setText(ADDRESS);
		txtemail.setText(EMAIL);
		txtphone.setText(PHONE);
		txtremark.setText(REMARK);

		txtdate.setText(DOB);

		txtdoj.setText(doj);
		txtdol.setText(dol);
		txtnomname.setText(nomname);
		txtnomadd    .setText(nomadd);
		txtnomrel     .setText(nomrel);
		// indexOf returns -1 for a value missing from the list, and Math.max turns that into 0,
		// the placeholder. A stored wing "B" absent from wingarray therefore shows "Property".
		spwing.setSelection(Math.max(wingarray.indexOf(COL_WING), 0));
		spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
	}


	/**
	 * Same form-to-field normalisation as adddata, without the new SN or the duplicate check. It
	 * sets COL_GROUP to "-", which updatedata then overwrites. The second block reads the fields
	 * again, so its values are the ones kept.
	 */
	public void checkx()
	{
		COL_NAME =  txtname.getText().toString().toUpperCase();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		COL_DOB = txtdate.getText().toString();




		COL_NAME =  txtname.getText().toString().toUpperCase();
		COL_WING = spwing.getSelectedItem().toString();
		COL_ACCO = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();



		Calendar c = Calendar.getInstance(); 
		@SuppressWarnings("unused")
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());

		if (txtdate.getText().toString() != null) {COL_DOB = txtdate.getText().toString();} else {COL_DOB = "-";}
		COL_DAY ="-";
		COL_MONTH ="-";
		COL_GROUP  = "-";
		if (txtdoj.getText().toString() != null) {COL_DOJ = txtdoj.getText().toString();} else {COL_DOJ = "-";}
		if (txtdol.getText().toString() != null) {COL_DOL = txtdol.getText().toString();} else {COL_DOL = "-";}
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD  = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL   = txtnomrel.getText().toString().toUpperCase();



		if (COL_NAME.equalsIgnoreCase(""))
		{
			COL_NAME = "-"; 
		}
		if (COL_WING .equalsIgnoreCase(""))
		{
			COL_WING  = "-"; 
		}
		if (COL_ACCO .equalsIgnoreCase(""))
		{
			COL_ACCO  = "-"; 
		}
		if (COL_ADDRESS .equalsIgnoreCase(""))
		{
			COL_ADDRESS   = "-"; 
		}
		if (COL_EMAIL .equalsIgnoreCase(""))
		{
			COL_EMAIL    = "-"; 
		}
		if (COL_PHONE .equalsIgnoreCase(""))
		{
			COL_PHONE   = "-"; 
		}
		if (COL_REMARK .equalsIgnoreCase(""))
		{
			COL_REMARK    ="-"; 
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			COL_DOB = "-"; 
		}
		if (COL_DAY.equalsIgnoreCase(""))
		{
			COL_DAY ="-"; 
		}
		if (COL_MONTH .equalsIgnoreCase(""))
		{
			COL_MONTH  = "-"; 
		}
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			COL_GROUP  = "-"; 
		}
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			COL_DOJ ="-"; 
		}
		if (COL_DOL.equalsIgnoreCase(""))
		{
			COL_DOL  = "-"; 
		}
		if (COL_NOMNAME    .equalsIgnoreCase(""))
		{
			COL_NOMNAME =  "-"; 
		}
		if (COL_NOMADD.equalsIgnoreCase(""))
		{
			COL_NOMADD   =  "-"; 
		}
		if (COL_NOMREL.equalsIgnoreCase(""))
		{
			COL_NOMREL   =  "-"; 
		}




		COL_NAME =   COL_NAME.replaceAll("^\\s+","");



	}


	/**
	 * Writes employee.xls under zcommon.MEMBERDATASUBDIRECTORY with one "Employee" sheet, then
	 * asks zcommon.openexport to show it. mkdirs runs only when the directory is missing.
	 */
	public void convertmemberdataintoexcel()
	{

		sampleDB = openOrCreateDatabase( dbName, MODE_PRIVATE, null);
		Cursor c = null;
		File sd = Environment.getExternalStorageDirectory();
		String csvFile = "employee.xls";

		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		//create directory if not exist
		if(!directory.isDirectory())
		{
			directory.mkdirs();
		}

		try 
		{
			//file path
			File file = new File(directory, csvFile);
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(new Locale("en", "EN"));   
			WritableWorkbook workbook;
			workbook = Workbook.createWorkbook(file, wbSettings);
			//Excel sheet name. 0 represents first sheet
			WritableSheet sheet = workbook.createSheet("Employee", 0);
			// column and row

			sheet.addCell(new Label(0, 0, "SN"));  
			// Row 0 holds six headings. Only these six columns are written, although the query
			// reads fourteen.
			sheet.addCell(new Label(1, 0, "Name"));  
			sheet.addCell(new Label(2, 0, "Address"));
			sheet.addCell(new Label(3, 0, "Email"));
			if  ( 1   ==  1 )
			{
				sheet.addCell(new Label(4, 0, "Phone"));
				sheet.addCell(new Label(5, 0, "Remark"));
				try
				{
					// The current name box acts as a filter: rows match when Name or PHONE
					// contains it. An empty box gives "%%", which matches every row whose Name or
					// PHONE is not null.
					String s = txtname.getText().toString();
					c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel FROM " + tableName  + " where Name LIKE ?  or PHONE LIKE ? order by SN asc"  ,
							new String[] { "%" + s + "%", "%" + s + "%" });

					if ( c  != null )
					{
						if (c.moveToFirst())
						{
							do {
								String SN  = c.getString(c.getColumnIndex("SN"));
								String Name  = c.getString(c.getColumnIndex("Name"));
								String wing = c.getString(c.getColumnIndex("wing"));
								String acco = c.getString(c.getColumnIndex("acco"));
								String ADDRESS = c.getString(c.getColumnIndex("ADDRESS"));
								String EMAIL = c.getString(c.getColumnIndex("EMAIL"));
								String PHONE = c.getString(c.getColumnIndex("PHONE"));
								String REMARK = c.getString(c.getColumnIndex("REMARK"));
								String DOB = c.getString(c.getColumnIndex("DOB"));
								String doj = c.getString(c.getColumnIndex("doj"));
								String dol = c.getString(c.getColumnIndex("dol"));
								String nomname = c.getString(c.getColumnIndex("nomname"));
								String nomadd= c.getString(c.getColumnIndex("nomadd"));
								String nomrel   = c.getString(c.getColumnIndex("nomrel"));
								// Cursor positions start at 0, so adding 1 leaves row 0 for the
								// headings. The third matching row lands in sheet row 3.
								int i = c.getPosition() + 1; 

								sheet.addCell(new Label(0, i, SN));
								sheet.addCell(new Label(1, i, Name ));
								sheet.addCell(new Label(2, i, ADDRESS));
								sheet.addCell(new Label(3, i, EMAIL ));
								sheet.addCell(new Label(4, i, PHONE ));
								sheet.addCell(new Label(5, i, REMARK  ));


							} while (c.moveToNext());
						}
					}

				}catch (SQLiteException se)
				{


				}



			}

			//closing cursor
			if (c != null) c.close();
			// The workbook is only written to disk by write, and close finishes the file; both
			// must come before the viewer intent.
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY , Toast.LENGTH_SHORT).show();


			File fileToOpen = new File(zcommon.MEMBERDATASUBDIRECTORY);
			{       
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Points a view intent at the written file with the Excel MIME type.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel"); 
				zcommon.openexport(entryemp.this, intent);
			}

		}
		catch(SQLiteException | RowsExceededException e) 
		{

		}
		catch (WriteException e) 
		{


		} 
		catch (IOException e) 
		{
			// Only I/O failures reach the user. SQLite, row-limit and write errors are swallowed.
			Toast.makeText(getApplication(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
		}

	}





	//code for taking date input

	@SuppressWarnings("deprecation")
	private DatePickerDialog.OnDateSetListener datePickerListener = 
	new DatePickerDialog.OnDateSetListener() {
		// DatePicker months start at 0, so 1 is added. The date is first written as month/day/year
		// text, read back with the deprecated Date.parse into milliseconds, and formatted as
		// dd-MMM-yyyy. This matches the form clearx and adddata expect.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth+1);
			String day1 = String.valueOf(selectedDay);

			// set selected date into textview
			TextView txtdob  = (TextView) findViewById(R.id.txtdate);


			txtdob.setText(new StringBuilder().append(month1).append("/")
					.append(day1).append("/").append(year1));

			String datex = txtdob.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");  
			String d = f.format(  Date.parse(datex)  );      	
			txtdob.setText(d);

		}
	};


	@SuppressWarnings("deprecation")
	private DatePickerDialog.OnDateSetListener datePickerListener2 = 
	new DatePickerDialog.OnDateSetListener() {
		// Same conversion as the first listener, writing to txtdoj. It also rebinds the txtdoj
		// field to the same view.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth+1);
			String day1 = String.valueOf(selectedDay);

			// set selected date into textview
			txtdoj = (TextView) findViewById(R.id.txtdoj);


			txtdoj.setText(new StringBuilder().append(month1).append("/")
					.append(day1).append("/").append(year1));

			String datex = txtdoj.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");  
			String d = f.format(  Date.parse(datex)  );      	
			txtdoj.setText(d);

		}
	};


	@SuppressWarnings("deprecation")
	private DatePickerDialog.OnDateSetListener datePickerListener3 = 
	new DatePickerDialog.OnDateSetListener() {
		// Same conversion again for txtdol. Its output feeds COL_DOL in adddata and checkx.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth+1);
			String day1 = String.valueOf(selectedDay);

			// set selected date into textview
			txtdol = (TextView) findViewById(R.id.txtdol);


			txtdol.setText(new StringBuilder().append(month1).append("/")
					.append(day1).append("/").append(year1));

			String datex = txtdol.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");  
			String d = f.format(  Date.parse(datex)  );      	
			txtdol.setText(d);

		}
	};


}
