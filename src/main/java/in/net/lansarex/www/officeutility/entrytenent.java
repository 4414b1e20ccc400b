/*
 * Keeps tenant records in the SQLite table named by tableName, through a form with text fields,
 * three date labels and spinners for serial number, wing and property number. onCreate binds the
 * views and fills the serial spinner from the table's SN values and the wing spinner from the
 * distinct WING values of flatdetail. Picking an SN copies that row into the static COL_* fields
 * and from there into the form; saving or updating reads the form back into the same fields, turns
 * empty values into "-" and writes them with bound parameters. The handle sampleDB is shared by
 * every query, and some methods use it without opening it, so they depend on getcount, getlastid
 * or another opener having run first. After each write the form is cleared and the title and SN
 * list are rebuilt; a button also exports matching rows to a spreadsheet file.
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

public class entrytenent extends Activity{
	
	/**
	 * Used by most queries here; getduplicate and the export name the tenent table directly
	 * instead.
	 */
	static String tableName = "tenent";
	
	/**
	 * These statics start as column names, but getdetailsaspercursor, adddata and checkx overwrite
	 * them with row values. Being static, the last loaded or saved record outlives this activity
	 * instance.
	 */
	public static Integer COL_SN = 0;
	public static String  COL_NAME = "Name";
	public static String  COL_WING = "wing";
	public static String  COL_ACCO = "acco";
	public static String  COL_ADDRESS = "ADDRESS";
	public static String  COL_EMAIL = "EMAIL";
	public static String  COL_PHONE = "PHONE";
	public static String  COL_REMARK = "REMARK";
	public static String  COL_DOB = "DOB";
	/**
	 * DAY_, MONTH_ and GROUP_ are written as "-" on every insert and update in this class.
	 */
	public static String  COL_DAY = "DAY_";
	public static String  COL_MONTH = "MONTH_";
	public static String  COL_GROUP = "GROUP_";
	public static String  COL_DOJ = "doj";
	public static String  COL_DOL = "dol";
	public static String  COL_NOMNAME = "nomname";
	public static String  COL_NOMADD = "nomadd";
	public static String  COL_NOMREL = "nomrel";
	Button btncamera, btngetfile, btndatex,   btndoj, btndol;
	ImageView imgint;
	TextView txtwelcome, txtinfo, txtdate, txtdoj, txtdol;
	int positionofcursor;
	ProgressBar progressBar1;
	EditText    txtname, txtemail, txtaddress, txtphone, txtremark;
	EditText txtnomname, txtnomadd, txtnomrel;
	Spinner spserial, spwing, spacco;
	SimpleCursorAdapter mAdapter;
	String query;
	Dialog dialog, dialogok, dialogyesno;
	/**
	 * Name of the database file that openOrCreateDatabase opens, shared through zcommon.
	 */
	String dbName=zcommon.commondatabase;
	/**
	 * Reopened by most methods. getmembercount, getiddata, getwing, pronumberasperwing, pronumber
	 * and getduplicate only use it, so one of the openers must already have run.
	 */
	SQLiteDatabase sampleDB=null, mDb;
	Cursor mCursor;
	/**
	 * Each list keeps a placeholder at index 0 ("Select SN", "Property", "Prop No") ahead of the
	 * database values. Selection code falls back to index 0 when a value is missing.
	 */
	ArrayList<String> results =new ArrayList<String>();
	ArrayList<String> wingarray =new ArrayList<String>();
	ArrayList<String> proparray =new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entrytenent);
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
		
		// getwing later replaces this adapter with one built from flatdetail. This resource list
		// stays only if an SQLiteException stops the try block below before getwing runs.
		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this, R.array.groupx, android.R.layout.simple_spinner_item);
		adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spwing.setAdapter(adapterms);
		
		Calendar c = Calendar.getInstance();
		// The start value is yyyy-MM-dd, while the date pickers write dd-MMM-yyyy, so a record
		// saved without picking a date keeps the first format.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(c.getTime());
		txtdate = (TextView) findViewById(R.id.txtdate);
		txtdate.setText(formattedDate);
		txtdoj.setText(formattedDate);
		// "-" is the same placeholder that clearx and the save path use for a missing date.
		txtdol.setText("-");
		
		// getcount runs first because it opens sampleDB, which getiddata and getwing then query
		// without opening it.
		try{
			getcount();
			getiddata();
			getwing();
		}
		catch(SQLiteException sql){
			Toast.makeText(getApplicationContext(), sql.getMessage(), Toast.LENGTH_LONG).show();
		}
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		 // Each of the three buttons has its own dialog and listener. Picks therefore land on
		 // different labels: txtdate, txtdoj and txtdol.
		 final DatePickerDialog datePicker = new DatePickerDialog(this,datePickerListener,cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
		Button btndate = (Button) findViewById(R.id.btndatex);
		btndate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						// With cancelable off, the back key does not dismiss the dialog. The user
						// must set or use the dialog's own buttons.
						datePicker.setCancelable(false);
						datePicker.setTitle("Select the date");
						datePicker.show();
					} catch (Exception ex) {
					}
			}
		});
		
		Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
		final DatePickerDialog datePicker2 = new DatePickerDialog(this,datePickerListener2,cal2.get(Calendar.YEAR),cal2.get(Calendar.MONTH),cal2.get(Calendar.DAY_OF_MONTH));
		btndoj = (Button) findViewById(R.id.btndoj);
		btndoj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						datePicker2.setCancelable(false);
						datePicker2.setTitle("Select the date");
						datePicker2.show();
					} catch (Exception ex) {
					}
			}
		});
		
		Calendar cal3 = Calendar.getInstance(TimeZone.getDefault());
		final DatePickerDialog datePicker3 = new DatePickerDialog(this,datePickerListener3,cal3.get(Calendar.YEAR),cal3.get(Calendar.MONTH),cal3.get(Calendar.DAY_OF_MONTH));
		btndol = (Button) findViewById(R.id.btndol);
		btndol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						datePicker3.setCancelable(false);
						datePicker3.setTitle("Select the date");
						datePicker3.show();
					} catch (Exception ex) {
					}
			}
		});
		
		
		
		
		Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// adddata does its own duplicate and limit checks and reports the outcome with
					// a toast or dialog.
					adddata();
			}
		});
		
		Button btnall = (Button) findViewById(R.id.btnall);
		btnall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Opens the alltenent screen. This activity stays on the back stack underneath
					// it.
					Intent intObj=new Intent(entrytenent.this, alltenent.class);
					startActivity(intObj);
			}
		});

		Button btnallexcel = (Button) findViewById(R.id.btnallexcel);
		btnallexcel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The export filters by whatever is typed in the name field, so this button
					// writes either all rows or a subset.
					convertdataintoexcel();
			}
		});
		
		Button btnupdate = (Button) findViewById(R.id.btnupdate);
		btnupdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The status line is cleared so that a "Not Updated" left from an earlier
					// attempt does not linger.
					TextView  txtinfo = (TextView)findViewById(R.id.txtinfo);
					txtinfo.setText("");
					dialogyesno = new Dialog(entrytenent.this);
					dialogyesno.setContentView(R.layout.dialogyesno);
					dialogyesno.setTitle("Confirm Update ?");
					dialogyesno.show();
					Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
					btnyes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								dialogyesno.dismiss();
								// The placeholder entry at index 0 stands for no record. In that
								// case the update is skipped and a dialog asks the user to choose
								// one.
								if (spserial.getSelectedItem().toString()!="Select SN" ) {
									updatedata(spserial.getSelectedItem().toString());
								}
								else{
										dialogok = new Dialog(entrytenent.this);
										dialogok.setContentView(R.layout.dialogok);
										dialogok.setTitle("Information");
										TextView txt = (TextView) dialogok.findViewById(R.id.txt);
										txt.setText("Please Select SN");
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
								Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
								dialogyesno.dismiss();
						}
					});
			}
		});
		Button btndelete = (Button) findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					TextView  txtinfo = (TextView)findViewById(R.id.txtinfo);
					txtinfo.setText("");
					// The yes/no layout is shared with the update flow. dialogyesno is reassigned
					// on every press, so the inner listeners dismiss the newest dialog.
					dialogyesno = new Dialog(entrytenent.this);
					dialogyesno.setContentView(R.layout.dialogyesno);
					dialogyesno.setTitle("Confirm Delete ?");
					dialogyesno.show();
					Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
					btnyes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								dialogyesno.dismiss();
								// The row removed is the one whose SN is shown in the serial
								// spinner when Yes is pressed.
								deletedata(spserial.getSelectedItem().toString());
						}
					});
					Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
					btnno.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
								dialogyesno.dismiss();
						}
					});
			}
		});
		
	}
	
	// the picked date is first written as M/d/yyyy, then reformatted to dd-MMM-yyyy
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			// DatePicker months are zero-based, so index 2 becomes "3" here.
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			TextView txtdob = (TextView) findViewById(R.id.txtdate);
			txtdob.setText(month1 + "/" + day1 + "/" + year1);
			String datex = txtdob.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			// The static Date.parse reads the M/d/yyyy text as milliseconds in local time.
			// SimpleDateFormat.format accepts that number and renders it, with the month
			// abbreviated in the default locale.
			String d = f.format(java.sql.Date.parse(datex));
			txtdob.setText(d);
				}
	};
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			// Same conversion as the first listener, but the result goes to the joining-date
			// label.
			TextView txtdob = (TextView) findViewById(R.id.txtdoj);
			txtdob.setText(month1 + "/" + day1 + "/" + year1);
			String datex = txtdob.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			String d = f.format(java.sql.Date.parse(datex));
			txtdob.setText(d);
				}
	};
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			String year1 = String.valueOf(selectedYear);
			String month1 = String.valueOf(selectedMonth + 1);
			String day1 = String.valueOf(selectedDay);
			// Same conversion again, written to the leaving-date label.
			TextView txtdob = (TextView) findViewById(R.id.txtdol);
			txtdob.setText(month1 + "/" + day1 + "/" + year1);
			String datex = txtdob.getText().toString();
			SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
			String d = f.format(java.sql.Date.parse(datex));
			txtdob.setText(d);
				}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Opens sampleDB and puts the highest SN in the title. After deletions this can exceed the row
	 * count, for example rows 1, 2 and 5 show 5. An empty table gives NULL, which getInt reads as
	 * 0.
	 */
	public void getcount(){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		query="SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			Integer i = c.getInt(0);
			setTitle("Total Data   " + i.toString());
				}
	}
	/**
	 * Counts rows of the member table, not the tenant table, on the already open sampleDB. adddata
	 * compares the result with zcommon.membercount.
	 */
	public Integer getmembercount(){
		Integer i = null;
		query="SELECT count(SN) FROM member";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			 i = c.getInt(0);
				}
		return i;
	}
	/**
	 * Next serial number is MAX(SN) + 1. A table whose highest SN is 7 yields 8, and an empty
	 * table yields NULL read as 0, so 1.
	 */
	public Integer getlastid(){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		query="SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0)+1;
				}
		return i;
	}
	public void getdetails(){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query="SELECT COL_ADDRESS FROM " + tableName + "where COL_NAME = '" + spserial.getSelectedItem() +"'";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			String i = c.getString(0);
			
			setTitle(i.toString());
			try{
				i=i+1;
				txtaddress = (EditText) findViewById(R.id.txtaddress);
				txtaddress.setText(i.toString());
			}
			catch(SQLiteException sql){
				Toast.makeText(getApplicationContext(), sql.getMessage(), Toast.LENGTH_LONG).show();
			}
	}
}
	/**
	 * idx is the SN text taken from the spinner and is placed straight into the WHERE clause. A
	 * missing row makes moveToFirst return false, and the getInt that follows then throws.
	 */
	public void getdetailsaspercursor(String idx){
		try{
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM " +tableName + "   where SN = " + idx, null);
			c.moveToFirst(); 
			COL_SN = c.getInt(0);
			COL_NAME = c.getString(1);
			COL_WING = c.getString(2);
			COL_ACCO = c.getString(3);
			COL_ADDRESS = c.getString(4);
			COL_EMAIL = c.getString(5);
			COL_PHONE = c.getString(6);
			COL_REMARK = c.getString(7);
			COL_DOB= c.getString(8);
			COL_DOJ= c.getString(9);
			COL_DOL= c.getString(10);
			COL_NOMNAME = c.getString(11);
			COL_NOMADD = c.getString(12);
			COL_NOMREL = c.getString(13);
			// The text fields are filled, then the wing and property spinners are set to the record's.
			assigndata(COL_NAME, COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB, COL_DOJ, COL_DOL, COL_NOMNAME, COL_NOMADD, COL_NOMREL);
			// indexOf gives -1 for a wing not in the list, and Math.max turns that into 0, the
			// "Property" placeholder. The wing spinner's listener also calls pronumberasperwing on
			// a selection change; both paths select COL_ACCO, which was just set above.
			spwing.setSelection(Math.max(0, wingarray.indexOf(COL_WING)));
			pronumberasperwing(COL_WING);
			}
			catch(SQLiteException sql){
				Toast.makeText(getApplicationContext(), sql.getMessage(), Toast.LENGTH_LONG).show();
			}
	}
	/**
	 * The full save path runs in order: form to static fields, empty to "-", duplicate check,
	 * member-limit check, insert, then refresh. getlastid runs first and reopens sampleDB, which
	 * getduplicate and getmembercount then use.
	 */
	public void adddata(){
		ArrayList<String> results =new ArrayList<String>();
		
		COL_SN = getlastid();
		// Text fields are upper-cased before storage, so duplicate matching and later display use
		// capitals.
		COL_NAME = txtname.getText().toString().toUpperCase();
		// Spinner values are stored as shown, including the placeholders "Property" and "Prop No"
		// if nothing was picked.
		COL_WING = spwing.getSelectedItem().toString();
		COL_ACCO = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		
		
		if (txtdate.getText().toString()!=null) {
			COL_DOB = txtdate.getText().toString();
		}
		else{
			COL_DOB = "-";
		}
		
		 COL_DAY = "-";
		 COL_MONTH = "-";
		 COL_GROUP = "-";
		if (txtdoj.getText().toString()!=null) {
			COL_DOJ = txtdoj.getText().toString();
		}
		else{
			COL_DOJ = "-";
		}
		if (txtdol.getText().toString()!=null) {
			COL_DOL = txtdol.getText().toString();
		}
		else{
			COL_DOL = "-";
		}
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
		
		// Each empty value becomes "-", so no column is stored as an empty string. For example, a
		// blank email field saves as "-".
		if (COL_NAME.equalsIgnoreCase(""))
		{
			COL_NAME = "-";
		}
		
		if (COL_WING.equalsIgnoreCase(""))
		{
			COL_WING = "-";
		}
		if (COL_ACCO.equalsIgnoreCase(""))
		{
			COL_ACCO = "-";
		}
		if (COL_ADDRESS.equalsIgnoreCase(""))
		{
			COL_ADDRESS = "-";
		}
		if (COL_EMAIL.equalsIgnoreCase(""))
		{
			COL_EMAIL = "-";
		}
		if (COL_PHONE.equalsIgnoreCase(""))
		{
			COL_PHONE = "-";
		}
		if (COL_REMARK.equalsIgnoreCase(""))
		{
			COL_REMARK = "-";
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			COL_DOB = "-";
		}
		if (COL_DAY.equalsIgnoreCase(""))
		{
			COL_DAY = "-";
		}
		if (COL_MONTH.equalsIgnoreCase(""))
		{
			COL_MONTH = "-";
		}
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			COL_GROUP = "-";
		}
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			COL_DOJ = "-";
		}
if (COL_DOL.equalsIgnoreCase(""))
		{
			COL_DOL = "-";
		}
		
if (COL_NOMNAME.equalsIgnoreCase(""))
{
	COL_NOMNAME = "-";
}
if (COL_NOMADD.equalsIgnoreCase(""))
{
	COL_NOMADD = "-";
}
if (COL_NOMREL.equalsIgnoreCase(""))
{
	COL_NOMREL = "-";
}
		// Only leading whitespace is removed, and this runs after the "-" step, so trailing spaces
		// stay and a name made only of spaces ends up empty.
		COL_NAME = COL_NAME.replaceAll("^\\s+", "");
		
		
		// Positional VALUES means the table must have exactly these 17 columns in this order, from
		// SN through nomrel.
		Object[] insertvalues = new Object[] { String.valueOf(COL_SN), COL_NAME, COL_WING, COL_ACCO, COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB, COL_DAY, COL_MONTH, COL_GROUP, COL_DOJ, COL_DOL, COL_NOMNAME, COL_NOMADD, COL_NOMREL };
		
		
		// The duplicate check reads the tenent table, matching on name, phone, wing and acco.
		Boolean dup = getduplicate(COL_NAME, COL_PHONE, COL_WING, COL_ACCO);
		
		
		if (!dup){
			// the demo version stops saving once the member limit is reached
			if (getmembercount()<zcommon.membercount ) {
					// Values are bound as parameters, so quotes in names or addresses need no
					// escaping.
					sampleDB.execSQL("INSERT INTO " + tableName + " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
						Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
					clearx();
					// getcount refreshes the title and getiddata rebuilds the SN list so the new
					// serial number can be picked at once.
					getcount();
					getiddata();
				}

		else	
		{
				// Reached when the member limit is hit. The dialog replaces any earlier dialogok,
				// and its OK button only dismisses it.
				dialogok = new Dialog(entrytenent.this);
				dialogok.setContentView(R.layout.dialogok);
				dialogok.setTitle("Demo Over");
				TextView txt = (TextView) dialogok.findViewById(R.id.txt);
				txt.setText("Please Contact \nEmail : contact@vendor.example" + "\n" + "Mobile 00 0 0000000000" );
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
		else {
			// Shown when getduplicate finds an exact match on name, phone, wing and property. No
			// row is written.
			Toast.makeText(getApplicationContext(), "Name , Phone No, Prperty Details already exist", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Unlike adddata, this path neither checks for duplicates nor applies the member limit. checkx
	 * fills every COL_* field from the form before the statement is built.
	 */
	public void updatedata(String idx){
		try{
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			ArrayList<String> results =new ArrayList<String>();
			checkx();
			if (COL_NAME!=null) {
				// The update sets wing and acco. The row is chosen by the SN shown in the spinner.
				String updatestring = "update " + tableName +" set Name = ?, wing = ?, acco = ?, ADDRESS = ?, EMAIL = ?, PHONE = ?, REMARK = ? , DOB = ? , DAY_ = ? ,MONTH_ = ? ,GROUP_ = ? ,doj = ? ,dol = ? ,nomname = ? ,nomadd = ? ,nomrel = ?  where SN = " + idx;
			sampleDB.execSQL(updatestring, new Object[] { COL_NAME, COL_WING, COL_ACCO, COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB, COL_DAY, COL_MONTH, COL_GROUP, COL_DOJ, COL_DOL, COL_NOMNAME, COL_NOMADD, COL_NOMREL });
			// The handle is closed here, and getcount below reopens it before getiddata queries
			// through it; that order must be kept.
			sampleDB.close();
			Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG).show();
			clearx();
			getcount();
			getiddata();
			}	
		}
		catch(SQLiteException sql){
			// Only SQLite failures land here and they appear on the status line; the form keeps
			// its contents.
			txtinfo.setText("Not Updated");
		}
	}
	public void deletedata(String idx){
		try{
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			String updatestring = "delete from " + tableName +" where SN = " + idx;
			// The SN is concatenated into the statement, so idx must be the numeric text from the
			// spinner.
			sampleDB.execSQL(updatestring);
			Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
			sampleDB.close();
			// Same refresh order as updatedata: getcount reopens the closed handle before
			// getiddata uses it.
			clearx();
			getcount();
			getiddata();	
		}
		catch(SQLiteException sql){
			txtinfo.setText("Not Deleted");
		}
	}
	/**
	 * Clears the form and rebuilds the serial spinner from every SN in the table, in the order
	 * SQLite returns them. It queries sampleDB without opening it.
	 */
	public void getiddata(){
		clearx();
		results.clear();
		spserial = (Spinner) findViewById(R.id.spserial);
		results.clear();
		// Index 0 is a placeholder, so a freshly set adapter shows it and loads no record.
		results.add("Select SN");
		try{
		Cursor c = sampleDB.rawQuery("SELECT SN FROM " + tableName, null);
		if (c != null) {
				if  (c.moveToFirst()) {
						do{
							String firstName = c.getString(c.getColumnIndex("SN"));
							results.add( firstName);
						}while (c.moveToNext());
					}
				}

		ArrayAdapter< String > adapter = new ArrayAdapter< String >(this,  android.R.layout.simple_list_item_1, results);
		spserial.setAdapter(adapter);
		}
		catch(SQLiteException sql){
			txtinfo.setText(sql.getMessage());
		}
		// Android reports the initial selection once an adapter is set. The placeholder test below
		// keeps that first callback from running a lookup.
		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spserial.getSelectedItem());
				if (position != "Select SN") {
					getdetailsaspercursor(position);	
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});	
	}
	/**
	 * Resets the property spinner to only "Prop No", then fills the wing spinner with the distinct
	 * WING values of flatdetail after the "Property" placeholder.
	 */
	public void getwing(){
		try{
			proparray.clear();
			spacco = (Spinner) findViewById(R.id.spacco);
			proparray.add("Prop No");
			ArrayAdapter< String > adapter = new ArrayAdapter< String >(this,  android.R.layout.simple_list_item_1, proparray);
			spacco.setAdapter(adapter);
			}
			catch(SQLiteException sql){
			}

		wingarray.clear();
		spwing = (Spinner) findViewById(R.id.spsoc);
		wingarray.add("Property");
		try{
		Cursor c = sampleDB.rawQuery("SELECT distinct(WING) FROM flatdetail", null);
		if (c != null) {
				if  (c.moveToFirst()) {
						do{
							String firstName = c.getString(c.getColumnIndex("WING"));
							wingarray.add( firstName);
						}while (c.moveToNext());
					}
				}

		ArrayAdapter< String > adapter = new ArrayAdapter< String >(this,  android.R.layout.simple_list_item_1, wingarray);
		spwing.setAdapter(adapter);
		}
		catch(SQLiteException sql){
			txtinfo.setText(sql.getMessage());
		}
		spwing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String position = String.valueOf(spwing.getSelectedItem());
				// Choosing a real wing reloads the property numbers for that wing. Choosing the
				// placeholder leaves the property list as it is.
				if (position != "Property") {
					pronumberasperwing(position);	
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});	
	}
	/**
	 * Loads the flat numbers of one wing in ascending order, with the wing bound as a parameter.
	 * An unknown wing leaves only "Prop No".
	 */
	public void pronumberasperwing(String wingx){
		proparray.clear();
		spacco = (Spinner) findViewById(R.id.spacco);
		proparray.add("Prop No");
		try{
		Cursor c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail where  wing = ?  order by FLATNUMBER asc", new String[] { wingx });
		if (c != null) {
				if  (c.moveToFirst()) {
						do{
							String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
							proparray.add( firstName);
						}while (c.moveToNext());
					}
				}

		ArrayAdapter< String > adapter = new ArrayAdapter< String >(this,  android.R.layout.simple_list_item_1, proparray);
		spacco.setAdapter(adapter);
		// Reselects COL_ACCO if that number exists in this wing, otherwise falls back to index 0.
		// After a record load this points at its property; after a manual wing change it keeps
		// whatever COL_ACCO last held.
		spacco.setSelection(Math.max(0, proparray.indexOf(COL_ACCO)));
		}
		catch(SQLiteException sql){
			txtinfo.setText(sql.getMessage());
		}
	}
	/**
	 * Like pronumberasperwing but with no wing filter or ordering, listing every FLATNUMBER in
	 * flatdetail after the placeholder.
	 */
	public void pronumber(){
		proparray.clear();
		spacco = (Spinner) findViewById(R.id.spacco);
		proparray.add("Prop No");
		try{
		Cursor c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail", null);
		if (c != null) {
				if  (c.moveToFirst()) {
						do{
							String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
							proparray.add( firstName);
						}while (c.moveToNext());
					}
				}

		ArrayAdapter< String > adapter = new ArrayAdapter< String >(this,  android.R.layout.simple_list_item_1, proparray);
		spacco.setAdapter(adapter);
		}
		catch(SQLiteException sql){
			txtinfo.setText(sql.getMessage());
		}
	}
	// true when a tenant with the same name, phone and property already exists
	public Boolean getduplicate(String namex, String phonex, String wing, String acco ) {
		// SQLite's = compares text exactly, so a name differing only in case is not matched.
		// adddata upper-cases names first, so stored and new names share one case.
		Cursor c = sampleDB.rawQuery("SELECT Name, PHONE FROM tenent where Name = ? and PHONE = ? and wing = ? and acco = ?", new String[] { namex, phonex, wing, acco });
		if (c != null) {
			// With no matching row, moveToFirst returns false and getString throws. The catch
			// below turns that into "not a duplicate".
			c.moveToFirst(); 
			String string;
			try{
			string = c.getString(c.getColumnIndex("Name"));
			}
			catch(Exception ex){
				return false;
			}
			// Any row returned already equals namex, so this test passes whenever a match exists.
			if (string.equalsIgnoreCase(namex)) {
				return true;
			}
		}
		return false;
}
	/**
	 * Returns the two-digit day of the month, for example "07". Only the second formatter is used.
	 */
	public String gettodayday(){
		Calendar caa = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df = new SimpleDateFormat("dd");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}
	/**
	 * Text fields become empty and the date labels show "-", which the save path stores as is when
	 * no date is picked.
	 */
	public void clearx(){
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
	 * Parameters follow form order rather than column order; wing and property are set separately
	 * by the caller.
	 */
	public void assigndata(String Name, String ADDRESS, String EMAIL, String PHONE, String REMARK, String DOB, String doj, String dol, String nomname, String nomadd, String nomrel){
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
	}	
	/**
	 * Performs the same form reading and "-" defaults as adddata, but without computing an SN or
	 * checking for duplicates and limits. updatedata calls it just before building its statement.
	 */
	public void checkx(){
		COL_NAME = txtname.getText().toString().toUpperCase();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		COL_DOB = txtdate.getText().toString();
		COL_NAME = txtname.getText().toString().toUpperCase();
		COL_WING = spwing.getSelectedItem().toString();
		COL_ACCO = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		
		
		if (txtdate.getText().toString()!=null) {
			COL_DOB = txtdate.getText().toString();
		}
		else{
			COL_DOB = "-";
		}
		
		 COL_DAY = "-";
		 COL_MONTH = "-";
		 COL_GROUP = "-";
		if (txtdoj.getText().toString()!=null) {
			COL_DOJ = txtdoj.getText().toString();
		}
		else{
			COL_DOJ = "-";
		}
		if (txtdol.getText().toString()!=null) {
			COL_DOL = txtdol.getText().toString();
		}
		else{
			COL_DOL = "-";
		}
		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
		
		if (COL_NAME.equalsIgnoreCase(""))
		{
			COL_NAME = "-";
		}
		
		if (COL_WING.equalsIgnoreCase(""))
		{
			COL_WING = "-";
		}
		if (COL_ACCO.equalsIgnoreCase(""))
		{
			COL_ACCO = "-";
		}
		if (COL_ADDRESS.equalsIgnoreCase(""))
		{
			COL_ADDRESS = "-";
		}
		if (COL_EMAIL.equalsIgnoreCase(""))
		{
			COL_EMAIL = "-";
		}
		if (COL_PHONE.equalsIgnoreCase(""))
		{
			COL_PHONE = "-";
		}
		if (COL_REMARK.equalsIgnoreCase(""))
		{
			COL_REMARK = "-";
		}
		if (COL_DOB.equalsIgnoreCase(""))
		{
			COL_DOB = "-";
		}
		if (COL_DAY.equalsIgnoreCase(""))
		{
			COL_DAY = "-";
		}
		if (COL_MONTH.equalsIgnoreCase(""))
		{
			COL_MONTH = "-";
		}
		if (COL_GROUP.equalsIgnoreCase(""))
		{
			COL_GROUP = "-";
		}
		if (COL_DOJ.equalsIgnoreCase(""))
		{
			COL_DOJ = "-";
		}
if (COL_DOL.equalsIgnoreCase(""))
		{
			COL_DOL = "-";
		}
		
if (COL_NOMNAME.equalsIgnoreCase(""))
{
	COL_NOMNAME = "-";
}
if (COL_NOMADD.equalsIgnoreCase(""))
{
	COL_NOMADD = "-";
}
if (COL_NOMREL.equalsIgnoreCase(""))
{
	COL_NOMREL = "-";
}
		COL_NAME = COL_NAME.replaceAll("^\\s+", "");
	}
	
	/**
	 * Returns the month abbreviation in the default locale, for example "Mar". Only the second
	 * formatter is used.
	 */
	public String gettodaymonth() {
		Calendar caa = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df = new SimpleDateFormat("MMM");
		String formattedDate = df.format(caa.getTime());
		return formattedDate;
	}
	/**
	 * Writes Tenant.xls into zcommon.MEMBERDATASUBDIRECTORY, creating the folder when needed, then
	 * hands a view intent to zcommon.openexport. Rows are those whose Name or PHONE contains the
	 * name field's text; an empty field gives "%%", which matches every row whose Name or PHONE is
	 * not NULL.
	 */
	public void convertdataintoexcel(){
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Cursor c = null;
		File root = null, file = null;
		root = Environment.getExternalStorageDirectory();
		String csvFile = "Tenant.xls";
		File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
		if (!directory.isDirectory()) {
			directory.mkdirs();
		}
		try {
			file = new File(directory, csvFile);
			 
			WorkbookSettings wbSettings = new WorkbookSettings();
			// The workbook locale is fixed instead of taken from the device.
			wbSettings.setLocale(new Locale("en", "EN"));
			
			WritableWorkbook workbook;
				workbook = Workbook.createWorkbook(file, wbSettings);
			
			// Row 0 receives eleven headers for columns 0 to 10, in the same order as the data
			// cells written below.
			WritableSheet sheet = workbook.createSheet("Tenant", 0);
				 sheet.addCell(new Label(0, 0, "SN")); 
				 sheet.addCell(new Label(1, 0, "Name")); 
				 sheet.addCell(new Label(2, 0, "Property")); 
				 sheet.addCell(new Label(3, 0, "Property_No"));   
				 sheet.addCell(new Label(4, 0, "Address"));   
				 sheet.addCell(new Label(5, 0, "Email"));   
				 sheet.addCell(new Label(6, 0, "Phone"));   
				 sheet.addCell(new Label(7, 0, "RemarkK"));   
				 sheet.addCell(new Label(8, 0, "DateOfBirth"));  
				 sheet.addCell(new Label(9, 0, "DateOfJoining"));  
				 sheet.addCell(new Label(10, 0, "DateOfLeaving")); 
				
				 

				 try {
					 String s = txtname.getText().toString();
					 // Both placeholders receive the same "%text%" pattern, and rows come back in
					 // ascending SN order.
					 c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel FROM tenent where Name LIKE ? " + " or PHONE LIKE ? order by SN asc", new String[] { "%" + s + "%", "%" + s + "%" });
					 if (c != null) {
						 if  (c.moveToFirst()) {
							 do        {
								 String SN = c.getString(c.getColumnIndex("SN"));
								 String Name = c.getString(c.getColumnIndex("Name"));
								 String wing = c.getString(c.getColumnIndex("wing"));
								 String acco = c.getString(c.getColumnIndex("acco"));
								 String ADDRESS = c.getString(c.getColumnIndex("ADDRESS"));
								 String EMAIL = c.getString(c.getColumnIndex("EMAIL"));
								 String PHONE = c.getString(c.getColumnIndex("PHONE"));
								 String REMARK = c.getString(c.getColumnIndex("REMARK"));
								 String DOB = c.getString(c.getColumnIndex("DOB"));
								 String doj		 = c.getString(c.getColumnIndex("doj"));
								 String dol = c.getString(c.getColumnIndex("dol"));
								 String nomname = c.getString(c.getColumnIndex("nomname"));
								 String nomadd = c.getString(c.getColumnIndex("nomadd"));
								 String nomrel = c.getString(c.getColumnIndex("nomrel"));
								 // row 0 holds the headers
								 int i = c.getPosition() + 1;
								 
								 
								 // jxl Label takes column then row, so this writes SN in column 0
								 // of row i.
								 sheet.addCell(new Label(0, i, SN )); 
								sheet.addCell(new Label(1, i, Name )); 
								sheet.addCell(new Label(2, i, wing )); 
								 sheet.addCell(new Label(3, i, acco ));   
								 sheet.addCell(new Label(4, i, ADDRESS ));   
								 sheet.addCell(new Label(5, i, EMAIL ));   
								 sheet.addCell(new Label(6, i, PHONE ));   
								 sheet.addCell(new Label(7, i, REMARK ));   
								 sheet.addCell(new Label(8, i, DOB ));  
								 sheet.addCell(new Label(9, i, doj ));  
								 sheet.addCell(new Label(10, i, dol));   
					 }
					 while (c.moveToNext());
					 }
					 }
					 }
					 catch(SQLiteException sql){
					 }

				 c.close();
			// Cells reach the file only on write(); close() then releases it, and the file is
			// opened for viewing only after that.
			workbook.write();
			workbook.close();
			Toast.makeText(getApplication(),"Data Exported in a Excel Sheet " + zcommon.MEMBERDATASUBDIRECTORY,Toast.LENGTH_SHORT).show();
			File dir = new File(zcommon.MEMBERDATASUBDIRECTORY);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The MIME type lets the intent target spreadsheet viewers; the file URI points at the
			// workbook just written.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			zcommon.openexport(entrytenent.this, intent);
			
		} catch (SQLiteException | RowsExceededException e) { }
			catch (WriteException e) { }
		catch (IOException e) {
			// Of the caught exceptions, only an IOException is shown to the user. SQLite,
			// row-limit and write errors end the export without a message.
			Toast.makeText(getApplication(), e.getMessage().toString(),Toast.LENGTH_SHORT).show();
		}
	}
}
