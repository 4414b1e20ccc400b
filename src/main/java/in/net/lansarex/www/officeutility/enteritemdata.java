/*
 * Records item issue and receipt entries from one Android form into the SQLite table itemtable,
 * optionally with a photo, an SMS to the party and a matching row in the bank or cash book.
 * onCreate opens the database named by zcommon.commondatabase, binds the views and wires buttons
 * and spinners whose listeners chain lookups: the group spinner refills the registration list, the
 * name and number auto-complete fields and the head spinner, and those refill the bill spinner and
 * the info line. Saving runs adddata, which copies the form into static COL_ fields shared with
 * adddatainbank and adddataincash, takes SN as MAX(SN)+1 and inserts; savephoto then writes the
 * shown image as SN plus .png under zcommon.itempath. Picking a serial reloads that row and its
 * image, and deleting removes it with the bank and cash rows whose txid equals it.
 */
package in.net.lansarex.www.officeutility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class enteritemdata extends Activity{
	
	/**
	 * Request code whose result onActivityResult handles as a picked text file, shown in txtsize
	 * and txtdata.
	 */
	protected static final int YOUR_RESULT_CODE = 0;
	/**
	 * Request code for the camera intent; onActivityResult reads the returned thumbnail from the
	 * "data" extra for this value.
	 */
	protected static final int CAMERA_REQUEST = 2;
	/**
	 * Serial of the row being written, shared across methods: adddata sets it to the next
	 * itemtable serial, the bank or cash insert overwrites it with its own next serial, and
	 * adddata restores it from COL_TXID so savephoto names the image after the itemtable row.
	 */
	public static Integer SN = 0;
	/**
	 * The static COL_ fields carry one entry's column values from the form into the insert arrays
	 * of adddata, adddatainbank and adddataincash; being static, they keep the last saved values
	 * between saves and are shared by all three methods.
	 */
	public static String COL_GROUP="Grp";
	public static  String COL_MEMBERID="Name";
	public static  String COL_VIDEBILLNUMBER="0";
	public static  String COL_BY="by_";
	public static  String COL_CHNO="Ch_No";
	public static  String COL_REMARKDATE="Remark_Date";
	public static  String COL_AMOUNT="Amount";
	/**
	 * Itemtable serial of the entry just saved; the bank and cash inserts store it as txid, which
	 * deletedata uses to remove those rows together with the item row.
	 */
	public static  Integer COL_TXID=0;
	private static final String tableName = "itemtable";
	public static  String COL_REMARK="Remark";
	public static  String  COL_REMARK_="Remark";
	/**
	 * Parsed from txtquantity on each save and stored as text in the twelfth insert column, which
	 * gettransactiondetail reads back into the quantity field.
	 */
	public static Integer quantity=1;
	public static  String  COL_NAME="Remark";
	public static  String  COL_SERIAL="Remark";
	public static  String  COL_REM1 ="-";
	public static  String  COL_REM2 ="-";
	public static  String  COL_REM3 ="-";
	public static  String  COL_REM4="-";
	 Button btnsavedata,btngetfile;
	 SQLiteDatabase mDb ;
	 Cursor mCursor;
	 SimpleCursorAdapter mAdapter ;
	 Spinner  spbillnum,spby,spid,spgroup,spserial,spmainhead ;
	 EditText txtremark,txtremarkold,txtchno,txtremarkone,txtitemname , txtitemserial ,txtquantity ,txtamountedit;
	 TextView txtwelcome,txtinfo,txtdate, textdetail,txtbillno,txtsize,txtdata;
	 Button btndatex;
	 ImageView imageView1;
	 CheckBox chk,chkbank;
	 RadioButton  radioreceive,radioexpenditure,radiocheque,radiocash;
	 Bitmap photo;
	 ByteArrayOutputStream bytearrayoutputstream;
	 /**
	  * Database name taken from zcommon.commondatabase; onCreate opens or creates it in private
	  * mode.
	  */
	 String dbName = zcommon.commondatabase;
     /**
      * The single connection every query and insert in this class goes through; it is opened in
      * onCreate before any spinner is filled.
      */
     SQLiteDatabase sampleDB = null;
     /**
      * Same value as the literal 1 that btngetfile passes, which onActivityResult handles as an
      * image picked from the gallery.
      */
     final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
     InputStream is = null;
     String imageEncoded = "-";
	 String filedata = "mydataforfile";
	 String COL_photodata="-";
	 Dialog dialog,dialogyesno;
	 /**
	  * Last bill total from gettotalamountofbill; set to 0.0 when the selected bill text cannot be
	  * parsed as a number.
	  */
	 Double total = 0.0;
	 /**
	  * Backing list for getiddata's bill spinner; it is cleared and starts with the placeholder
	  * "Bill No" each time.
	  */
	 ArrayList<String> snarray = new ArrayList<String>();
	 /**
	  * Shared by getdataaspermember, getidmembernum and getidnonmembernum; each clears it before
	  * refilling, so the spinner built last owns its contents.
	  */
	 ArrayList<String> results = new ArrayList<String>();
	 /**
	  * Backing list for getmemberid's id spinner; the group listener clears it whenever the group
	  * changes.
	  */
	 ArrayList<String> arraydata = new ArrayList<String>();
	 ArrayList<String> groupx = new ArrayList<String>();
	 /**
	  * Backing list for the member bill spinner built in getbillno, headed by "Bill No".
	  */
	 ArrayList<String> biiarray = new ArrayList<String>();
	 /**
	  * Shared by the two name auto-complete lists and getbillsn; each of them clears it before
	  * adding rows.
	  */
	 ArrayList<String> arraybillnumber = new ArrayList<String>();
	 /**
	  * Backing list for the serial spinner; the first entry is the placeholder "Serial" and the
	  * rest are itemtable serials in ascending order.
	  */
	 ArrayList<String> arrayserialnumber = new ArrayList<String>();
	 /**
	  * Backing list for the head spinner, filled with distinct CHARGES values from the expenditure
	  * table.
	  */
	 ArrayList<String> arrayexpenditure = new ArrayList<String>();
	 /**
	  * Backing list of VALUEofCHARGES entries that getmainhead and getmainheadaspermain place into
	  * the bill spinner.
	  */
	 ArrayList<String> arrayhead = new ArrayList<String>();
	 /**
	  * actxt holds a party name and actxtregn its registration serial; the item-click listeners of
	  * each look up and fill in the other.
	  */
	 AutoCompleteTextView actxt, actxtregn;
	 /**
	  * Registration text of the entry being saved; adddata parses it as an integer to find the
	  * phone number for the SMS.
	  */
	 String membernumber = "0";
	 ImageView imgx;

	 // shows the picked date in the date field as yyyy-MM-dd
	 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
	 {
		 @Override
		 public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
		 {
			 // DatePicker months run from 0 to 11, so one is added before the text is built; for
			 // example March arrives as 2 and is written as 3.
			 String year1 = String.valueOf(selectedYear);
			 String month1 = String.valueOf(selectedMonth + 1);
			 String day1 = String.valueOf(selectedDay);
			 TextView txtdob = (TextView)findViewById(R.id.txtdate);
			 txtdob.setText(month1 + "/" + day1 + "/" + year1);
			 String datex = txtdob.getText().toString();
			 SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			 // Date.parse reads the month/day/year text back, and the formatter rewrites it
			 // zero-padded, so day 5 of month 3 becomes year-03-05.
			 String d = f.format(Date.parse(datex));
			 txtdob.setText(d);
		 }
	 };
	 
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enteritemdata);
		// open database
		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		btndatex = (Button)findViewById(R.id.btndatex);
		btnsavedata = (Button)findViewById(R.id.btnsavedata);
		spbillnum  = (Spinner)findViewById(R.id.spbillnum);
		spby  = (Spinner)findViewById(R.id.spby);
		spid  = (Spinner)findViewById(R.id.spid);
		spgroup  = (Spinner)findViewById(R.id.spgroup);
		spbillnum  = (Spinner)findViewById(R.id.spbillnum);
		spserial  = (Spinner)findViewById(R.id.spserial);
		spmainhead  = (Spinner)findViewById(R.id.spmainhead);
		txtremark = (EditText)findViewById(R.id.txtremark);
		txtremarkone = (EditText)findViewById(R.id.txtremarkone);
		txtitemname = (EditText)findViewById(R.id.txtitemname);
		txtitemserial = (EditText)findViewById(R.id.txtitemserial);
		txtquantity = (EditText)findViewById(R.id.txtquantity);
		txtamountedit = (EditText)findViewById(R.id.txtamountedit);
		txtchno = (EditText)findViewById(R.id.txtchno);
		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
		txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtdate = (TextView)findViewById(R.id.txtdate);
		textdetail = (TextView)findViewById(R.id.textdetail);
		txtbillno = (TextView)findViewById(R.id.txtbillno);
		txtsize = (TextView)findViewById(R.id.txtsize);
		txtdata = (TextView)findViewById(R.id.txtdata);
		imageView1 = (ImageView)findViewById(R.id.imgint);
		radioreceive = (RadioButton)findViewById(R.id.radioreceive);
		radioexpenditure = (RadioButton)findViewById(R.id.radioexpenditure);
		radiocheque = (RadioButton)findViewById(R.id.radiocheque);
		radiocash = (RadioButton)findViewById(R.id.radiocash);
		// Each folder is created in its own try so one failure does not skip the others;
		// File.mkdir creates a single level and returns false without throwing when the folder
		// already exists.
		try
		{
		 File oldFolder = new File(  zcommon.basicFilepath);
		 oldFolder.mkdir();
		}catch(Exception ex){ } 
		try
		{
		 File oldFolder = new File(  zcommon.basicitempath);
		 oldFolder.mkdir();
		}catch(Exception ex){ }
		try
		{
		 File oldFolder = new File(  zcommon.Filepath);
		 oldFolder.mkdir();
		}catch(Exception ex){ }
		try
		{
		 File oldFolder = new File(  zcommon.itempath);
		 oldFolder.mkdir();
		}catch(Exception ex){ } 
		chk = (CheckBox)findViewById(R.id.chk);
		chkbank = (CheckBox)findViewById(R.id.chkbank);
		actxt = (AutoCompleteTextView)findViewById(R.id.actxt);
		actxtregn=(AutoCompleteTextView)findViewById(R.id.actxtregn);
		imgx = (ImageView)findViewById(R.id.imgint);
		// date for filling
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        // Today and zcommon.date1 are turned into milliseconds so they can be compared; when today
        // is earlier, the date field shows zcommon.date1 instead.
        long startdate = zcommon.getmillisecondfromdate(zcommon.date1);
        long presentdate = zcommon.getmillisecondfromdate(formattedDate);
        txtdate.setText(formattedDate);
        // COL_REMARKDATE takes today's text before the start-date check can change the field;
        // adddata reads the field again when saving.
        COL_REMARKDATE = txtdate.getText().toString();
        if(presentdate < startdate)
        	txtdate.setText(zcommon.date1);
        // initially operations
		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource( this, R.array.byx, android.R.layout.simple_spinner_item);
		adapterms.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
		spby.setAdapter(adapterms);
		// The group spinner is wired first because its listener rebuilds the id, name, head and
		// bill lists; filltransactionsn then loads the existing serials and getmainhead puts every
		// VALUEofCHARGES into the bill spinner.
		getgroup();
		filltransactionsn();
		getmainhead();
		// setting the date picker
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog  datePicker = new DatePickerDialog(this, datePickerListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMinDate(zcommon.startdate());
        datePicker.getDatePicker().setMaxDate(zcommon.getenddate());
        Button btndatex = (Button)findViewById(R.id.btndatex);
		btndatex.setOnClickListener(new OnClickListener() 
				{
			     @Override
			     public void onClick(View arg0) {
			     try
			     {
			    	// Not cancelable, so the dialog closes only through its own buttons.
			    	datePicker.setCancelable(false);
		            datePicker.setTitle("Select the date");
		            datePicker.show();
			     }catch(Exception ex){} 
			     }

				});
		//Button for taking photo button clicked in blank form
		Button btncamera = (Button)findViewById(R.id.btncamera);
		btncamera.setOnClickListener(new Button.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Without an output Uri the camera app returns only a small thumbnail in the
				// result's "data" extra, which onActivityResult shows for request code 2.
				Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(i,CAMERA_REQUEST);
				i.getData();
			}
		});
		// get file from ROM button clicked
		Button btngetfile = (Button)findViewById(R.id.btngetfile);
		btngetfile.setOnClickListener(new Button.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Picks from the internal images store; request code 1 makes onActivityResult load
				// the full bitmap from the returned Uri.
				Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
				startActivityForResult(i, 1);
				i.getData();
			}
		});
		// save the shown photo for the selected serial
		Button btncameraupdate = (Button)findViewById(R.id.btncameraupdate);
		btncameraupdate.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The spinner's first item is the placeholder "Serial"; for a real serial the
				// shown image is written as that serial plus .png, and FileOutputStream replaces
				// any file already there.
				String position = String.valueOf(spserial.getSelectedItem());
				if (position != "Serial" )
					{
					     savephotoasperserial(position);
					}
			}
		});
		// Data saved button clicked in blank form
		Button btnsavedata = (Button)findViewById(R.id.btnsavedata);
		btnsavedata.setOnClickListener(new Button.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// membernumber is set again inside adddata from the registration field before it
				// is used for the SMS lookup.
				membernumber = actxtregn.getText().toString();
				if (membernumber .equalsIgnoreCase(null))
					membernumber = "0";
				COL_AMOUNT = txtamountedit.getText().toString().toUpperCase();
				COL_NAME = txtitemname.getText().toString().toUpperCase();
				COL_SERIAL = txtitemserial.getText().toString().toUpperCase();
				// getdatacount returns the highest serial, not the row count; once it reaches
				// zcommon.commondatacount, nothing is inserted and only the limit message is
				// shown.
				if ( getdatacount() < zcommon.commondatacount )
		        {
					adddata();
					// adddata leaves COL_AMOUNT holding the amount field's text, so the photo is
					// written only when an amount was entered, the same test adddata uses before
					// inserting.
					if (!COL_AMOUNT.equals(""))
						savephoto();
		        }
				else
				{
					txtinfo.setText("Demo Over. Contact : contact@vendor.example");
					Toast.makeText(getApplicationContext(), "Demo Over. Contact : contact@vendor.example", Toast.LENGTH_LONG).show();
				}
				textdetail.setText(null);
			}
		});
		
		// all button clicked in blank form
		Button btnall = (Button)findViewById(R.id.btnall);
		btnall.setOnClickListener(new Button.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
					// Opens the allitemdata screen; this activity stays underneath.
					Intent intObj = new Intent(enteritemdata.this, allitemdata.class);
					startActivity(intObj);
			}
		});
		
		// operation on screen clear button in blank form
		Button btnclear = (Button)findViewById(R.id.btnclear);
		btnclear.setOnClickListener(new Button.OnClickListener() 
		{
			public void onClick(View v) 
			{
				actxtregn.setText("");
				actxt.setText("");
				txtchno.setText("");
				txtamountedit.setText("");
				txtitemname.setText("");
				txtitemserial.setText("");
				txtremark.setText("");
				txtremarkone.setText("");
				// Quantity goes back to 1 so the next save has a number for adddata's parseInt.
				txtquantity.setText("1");
				textdetail.setText("1");
				Bitmap imageidx = null;
				imgx.setImageBitmap(imageidx);
			}
		});
		// operation on delete button in blank form
		Button btndelete = (Button)findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new Button.OnClickListener() 
		{
			public void onClick(View v) 
			{
				TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
				txtinfo.setText("");
				// Deleting needs confirmation; only the yes button removes data, and the no button
				// just dismisses the dialog with a toast.
				dialogyesno  = new Dialog(enteritemdata.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new Button.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
					{
					dialogyesno.dismiss();
					// The serial is read from the spinner at the moment yes is pressed; deletedata
					// removes the item row and any bank and cash rows tied to it by txid.
					deletedata(spserial.getSelectedItem().toString());
					try
					{
						String dir = zcommon.itempath;
						final File f0 = new File(dir,spserial.getSelectedItem().toString()+".png");
						// File.delete returns false without throwing when the file is missing, so
						// the "Image deleted" toast shows whether or not an image existed.
						f0.delete();
						Toast.makeText(getApplicationContext(),"Image deleted", Toast.LENGTH_LONG).show();
					}catch(Exception ex){Toast.makeText(getApplicationContext(),ex.getMessage().toString(), Toast.LENGTH_LONG).show();  } 
					// Rebuilds the serial spinner so the deleted serial is no longer offered.
					filltransactionsn();
					textdetail.setText(null);
				}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new Button.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
					{
					Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
					dialogyesno.dismiss();
					}
				});
			}
		});
		
		// operation on all delete button in blank form
		Button btnalldelete = (Button)findViewById(R.id.btnalldelete);
		btnalldelete.setOnClickListener(new Button.OnClickListener() 
		{
			public void onClick(View v) 
			{
				TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
				txtinfo.setText("");
				// Delete-all clears itemtable, Bank and Cash but leaves the saved png files; since
				// numbering then restarts at 1, the next photo saved reuses the first file name.
				dialogyesno  = new Dialog(enteritemdata.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete All Transaction ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new Button.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
					{
					dialogyesno.dismiss();
					// deletedataall already refreshes the serial spinner, and it is rebuilt again
					// here before the detail text is cleared.
					deletedataall();
					filltransactionsn();
					textdetail.setText(null);
					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new Button.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
					{
					Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
					dialogyesno.dismiss();
					}
				});
				
				
			}
		});
		
		Button button = (Button) findViewById(R.id.btndatex);
		spbillnum  = (Spinner)findViewById(R.id.spbillnum);
		txtremark = (EditText)findViewById(R.id.txtremark);
		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
		txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtdate = (TextView)findViewById(R.id.txtdate);
		// Sets the title count and rebuilds the serial spinner and group spinner a second time; an
		// SQLiteException from any of them is shown as a toast and the screen stays open.
		try
		{
		getcount();
		filltransactionsn();
		getgroup();
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show();
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	
	public void getcount()
	{
		// count(SN) counts rows with a non-null SN; an aggregate always returns one row, so an
		// empty table shows 0.
		String selectquery= "SELECT count(SN) FROM itemtable";
		Cursor c = sampleDB.rawQuery(selectquery, null);
		if (c!=null)
		{
				c.moveToFirst();
				Integer i= c.getInt(0);
				setTitle("Total Data   " + i.toString());
		}
	}
	
	public Integer getdatacount()
	{
		Integer i = null;
		// MAX(SN) is NULL on an empty table and Android's SQLite cursor reads it as 0, so the
		// limit check passes on the first save.
		String selectquery= "SELECT MAX(SN) FROM itemtable";
		Cursor c = sampleDB.rawQuery(selectquery, null);
		if (c!=null)
		{
				c.moveToFirst();
				i = c.getInt(0);
		}
		return i;
	}
	
	public Integer getlastid()
	{
		// Next itemtable serial as MAX(SN)+1: serials 1, 2 and 7 give 8, an empty table gives 1;
		// gaps left by deletes are not reused, but deleting the highest serial lets it be issued
		// again.
		Integer i = 1;
		String selectquery= "SELECT MAX(SN) FROM itemtable";
		Cursor c = sampleDB.rawQuery(selectquery, null);
		if (c!=null)
		{
				c.moveToFirst();
				i = c.getInt(0)+1;
		}
		return i;
	}

	/**
	 * Same MAX(SN)+1 numbering as getlastid, applied to the bank table, which keeps its own
	 * serials.
	 */
	public Integer getlastidbank()
	{
		Integer i = 1;
		String selectquery= "SELECT MAX(SN) FROM bank";
		Cursor c = sampleDB.rawQuery(selectquery, null);
		if (c!=null)
		{
				c.moveToFirst();
				i = c.getInt(0)+1;
		}
		return i;
	}
	
	/**
	 * Same MAX(SN)+1 numbering applied to the cash table.
	 */
	public Integer getlastidcash()
	{
		Integer i = 1;
		String selectquery= "SELECT MAX(SN) FROM cash";
		Cursor c = sampleDB.rawQuery(selectquery, null);
		if (c!=null)
		{
				c.moveToFirst();
				i = c.getInt(0)+1;
		}
		return i;
	}
	
	
	public void getdetailsofmember(String idx)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		if (idx.equalsIgnoreCase(null))
			idx="0";
		try
		{
		// Finds the member whose SN equals idx and writes "SN : Name" into the info line; with no
		// match the line stays blank. Only the first two of the selected columns are used.
		String str = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = ?";
		Cursor c = sampleDB.rawQuery(str, new String[] { String.valueOf(idx) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	txtinfo.setText(c.getInt(0)+ " : "+ c.getString(1) );
        }
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show();
		}
	}

	public void getdetailsofnonmember(String idx)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		if (idx.equalsIgnoreCase(null))
			idx="0";
		try
		{
		// Same as getdetailsofmember but reads the nonmember table.
		String str = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where SN = ?";
		Cursor c = sampleDB.rawQuery(str, new String[] { String.valueOf(idx) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	txtinfo.setText(c.getInt(0)+ " : "+ c.getString(1) );
        }
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show();
		}
	}

	public void getdetailsofnonmemberaspername(String idx)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		if (idx.equalsIgnoreCase(null))
			idx="0";
		try
		{
		// Looks up a nonmember by Name instead of SN and shows the first match as "SN : Name".
		String str = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where Name = ?";
		Cursor c = sampleDB.rawQuery(str, new String[] { String.valueOf(idx) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	String wing = c.getString(2);
        	String acco = c.getString(3);
        	if (wing.equalsIgnoreCase(null))
        		wing = " ";
        	if (acco.equalsIgnoreCase(null))
        		acco = " ";
        	String details = c.getInt(0)+ " : "+ c.getString(1);
        	txtinfo.setText(details );
        }
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show();
		}
	}
	
	public String  getsnaspernamemember(String namex)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		String memname = null;
		try
		
		{
		// Returns the SN of the first member with this exact Name as text, null when there is none
		// and an empty string on an SQLiteException; it also clears the info line as a side
		// effect.
		Cursor c = sampleDB.rawQuery("SELECT SN  FROM member   where Name = ?", new String[] { String.valueOf(namex) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	memname = c.getString(0);
        }
		}
		catch(SQLiteException ex)
		{
			memname = "";
		}
		return  memname;
	}

	public String  getsnaspernamenonmember(String namex)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		String memname = null;
		try
		
		{
		// Nonmember version of getsnaspernamemember, with the same null and empty-string results.
		Cursor c = sampleDB.rawQuery("SELECT SN  FROM nonmember   where Name = ?", new String[] { String.valueOf(namex) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	memname = c.getString(0);
        }
		}
		catch(SQLiteException ex)
		{
			memname = "";
		}
		return  memname;
	}

	
	public String  getnameaspersnmember(String sn)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		String memname = null;
		try
		{
		// Reverse lookup: the Name of the member with this SN, null when none and an empty string
		// on an SQLiteException.
		Cursor c = sampleDB.rawQuery("SELECT Name  FROM member   where SN = ?", new String[] { String.valueOf(sn) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	memname = c.getString(0);
        }
		}
		catch(SQLiteException ex)
		{
			memname = "";
		}
		return  memname;
	}

	public String  getnameaspersnnonmember(String sn)
	{
		TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtinfo.setText("");
		String memname = null;
		try
		{
		// Nonmember version of getnameaspersnmember.
		Cursor c = sampleDB.rawQuery("SELECT Name  FROM nonmember   where SN = ?", new String[] { String.valueOf(sn) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	memname = c.getString(0);
        }
		}
		catch(SQLiteException ex)
		{
			memname = "";
		}
		return  memname;
	}

	public String getmemberdetailasperphone(String phonex)
	{
		String s = null;	
		try
		{
			// Returns "SN : Name" for the first member with this PHONE, or null; the SMS builders
			// concatenate the result, so a null appears as the text "null" in the message.
			Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM member   where PHONE = ?", new String[] { String.valueOf(phonex) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	s = c.getInt(0)+ " : "+ c.getString(1);
        }
		}
		catch(SQLiteException ex)
		{s =null;}
		return s;
	}
	
	public String getnonmemberdetailasperphone(String phonex)
	{
		String s = null;	
		try
		{
			// Nonmember version of getmemberdetailasperphone, used when the group is "Non Member".
			Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM nonmember   where PHONE = ?", new String[] { String.valueOf(phonex) });
		c.moveToFirst();
        if (c.getCount()>0)
        { 
        	s = c.getInt(0)+ " : "+ c.getString(1) ;
        }
		}
		catch(SQLiteException ex)
		{s =null;}
		return s;
	}
	
	//Getting the detail as per id of the member 
	
	public void getdetailsaspercursor(String idx)
	{
		try
		{
			// Called from the getdataaspermember listener with a serial taken from itemtable, so a
			// row is expected; the nine columns are joined into one labelled line in textdetail.
			Cursor c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from itemtable where SN = ?", new String[] { String.valueOf(idx) });
			c.moveToFirst();
			String ph = "Serial " + c.getString(0) +  ", Group " + c.getString(1) + ", RegN " + c.getString(2)   + ", Vide Bill No " + c.getString(3) + ", By " + c.getString(4)+ ", Ch No " + c.getString(5)   + ", Date " + c.getString(6) 
					    + " Amount, " + c.getString(7) + ", Remark " + c.getString(8) ;
			textdetail.setText(ph.toString());
		}
		catch(SQLiteException ex)
		{
			txtinfo.setText(ex.getMessage());
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show(); 
		}
	}

	// adding the data
    public void adddata()
	{
		try
		{
			
    	spid.getSelectedItem().toString();
    	if (actxtregn.getText().toString() != null)
    	{
    		// The entry date is the date field's text, with today in yyyy-MM-dd as the fallback.
    		Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            if (txtdate.getText().toString() !="")
            COL_REMARKDATE = txtdate.getText().toString();
            else
            COL_REMARKDATE = formattedDate;        
		if (COL_GROUP.equalsIgnoreCase(null))
		COL_GROUP = "-";
		
		if(COL_MEMBERID.equalsIgnoreCase(null))
				COL_MEMBERID = "0";
		
		if (COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
			COL_VIDEBILLNUMBER= "0";
		
		if (COL_BY.equalsIgnoreCase(null ))
		COL_BY = "-";

		if (COL_CHNO.equalsIgnoreCase(null))
		COL_CHNO = "-";

		if (COL_AMOUNT.equalsIgnoreCase(null))
		COL_AMOUNT = "-";

		if (COL_REMARK_.equalsIgnoreCase(null))
		COL_REMARK_ = "-";

		if (COL_MEMBERID .equalsIgnoreCase("")   )
			COL_MEMBERID =  "0";
		
		if (COL_VIDEBILLNUMBER .equalsIgnoreCase("")   )
			COL_VIDEBILLNUMBER =  "0";

		if (COL_BY .equalsIgnoreCase("")   )
			COL_BY =  "-";

		if (COL_CHNO .equalsIgnoreCase("")   )
			COL_CHNO =  "-";
		
		if (COL_AMOUNT .equalsIgnoreCase("")   )
			COL_AMOUNT =  "-";

		if (COL_REMARK .equalsIgnoreCase("")   )
			COL_REMARK =  "-";

		// The serial is taken before the insert so the image file and the txid of any bank or cash
		// row use the same number.
		SN = getlastid();
		// Grp comes from the head spinner: for a member it holds only "Member", for a nonmember
		// the chosen CHARGES value.
		COL_GROUP = spmainhead.getSelectedItem().toString();
		// The registration serial from actxtregn is stored in the Name column, which
		// getbillnoexist matches against.
		COL_MEMBERID = actxtregn.getText().toString();
		// The bill spinner holds a bill number for members and a VALUEofCHARGES sub-head for
		// nonmembers, and either goes into videbillnumber.
		COL_VIDEBILLNUMBER = spbillnum.getSelectedItem().toString();
		COL_BY = spby.getSelectedItem().toString();
		COL_CHNO = txtchno.getText().toString();
		COL_REMARKDATE = txtdate.getText().toString();
		COL_AMOUNT = txtamountedit.getText().toString();
		COL_NAME = txtitemname.getText().toString();
		COL_SERIAL = txtitemserial.getText().toString();
		COL_REMARK_ = txtremarkone.getText().toString();
		COL_REM2 = "-";
		COL_REM3 = "-";
		COL_REM4 = "-";
		// Expenditure entries are flagged ISSUED and all others RECEIVED in the last column, which
		// gettransactiondetail shows in txtremark.
		if (radioexpenditure.isChecked())
			COL_REMARK  = "ISSUED";
		else
			COL_REMARK  = "RECEIVED";
		// The quantity field must hold a whole number; empty or other text makes parseInt throw a
		// NumberFormatException, which the catch below shows as "Not Saved".
		quantity = Integer.parseInt(txtquantity.getText().toString());
		 // Name, head, cheque number, amount, remark and flag are upper-cased; the registration
		 // text, item serial and date keep their case.
		 COL_NAME=COL_NAME.toUpperCase();
		 COL_GROUP=COL_GROUP.toUpperCase();
		 COL_CHNO=COL_CHNO.toUpperCase(); 
		 COL_AMOUNT=COL_AMOUNT.toUpperCase();
		 COL_REMARK_=COL_REMARK_.toUpperCase();
		 COL_REMARK =COL_REMARK.toUpperCase();
		// The insert is positional, so this order must follow itemtable's columns:
		// gettransactiondetail reads txtremarkone back from rem1, the quantity from rem2 and the
		// ISSUED or RECEIVED flag from Remark.
		Object[] insertvalues = new Object[] { String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER,
				COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT,
				COL_NAME, COL_SERIAL, COL_REMARK_, String.valueOf(quantity), COL_REM3, COL_REM4, COL_REMARK };
		// Kept here because adddatainbank and adddataincash overwrite SN with their own serials.
		COL_TXID = SN;
		if ( COL_GROUP !="Group")
				{
				if (COL_MEMBERID != "Head")
						{
						// A blank amount stops the insert and shows a toast, but the SMS and bank
						// or cash steps below also require a non-empty amount, so none of them run
						// either.
						if (!COL_AMOUNT.equals(""))
						{
							sampleDB.execSQL("INSERT INTO itemtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
						    filltransactionsn();
						    Toast.makeText(getApplicationContext(), "Data Saved"  , Toast.LENGTH_LONG).show();
						    txtinfo.setText("Saved");
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Amount Field Can Not be Blank"  , Toast.LENGTH_LONG).show();
						}
						// The stored registration text is parsed as an integer to find the phone;
						// text such as "12A" throws NumberFormatException, which the inner catch
						// reports as a failed SMS.
						membernumber = COL_MEMBERID;
						// With chk ticked, an expenditure sends the "Amount Paid to" message and
						// anything else the "Received with thanks" message, to the phone from the
						// member or nonmember table chosen by the group spinner.
						if (chk.isChecked() && !COL_AMOUNT.equals(""))
						{
							try
							{
							if (radioexpenditure.isChecked())
							{
								if (spgroup.getSelectedItem().toString().equalsIgnoreCase("Member"))
									sendreciptMessage(getmembermobilenumber(Integer.parseInt(membernumber)));
								else if (spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member"))
									sendreciptMessage(getnonmembermobilenumber(Integer.parseInt(membernumber)));
							}
							else if (spgroup.getSelectedItem().toString().equalsIgnoreCase("Member"))
								sendSMSMessage(getmembermobilenumber(Integer.parseInt(membernumber)));
							else if (spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member"))
								sendSMSMessage(getnonmembermobilenumber(Integer.parseInt(membernumber)));
							}
							catch (NumberFormatException ex)
							{
								Toast.makeText(getApplicationContext(), "SMS failed, Please try again.", Toast.LENGTH_LONG).show();
							}
						}
						// A ticked chkbank posts the saved entry, after its SMS has read the amount: a cheque
						// to the bank book, anything else to the cash book. The photo keeps this entry's SN.
						if (chkbank.isChecked() && !COL_AMOUNT.equals(""))
						{
							if (radiocheque.isChecked())
								adddatainbank();
							else
								adddataincash();
							// Restores the itemtable serial so savephoto, which runs after adddata
							// returns, names the file after the item row rather than the bank or
							// cash row.
							SN = COL_TXID;
						}
						}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
				}
				}
		else
		{
			Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
		}
    	}
		// Refreshes the title count whether or not a row was inserted.
		getcount();
		}
		catch(SQLiteException | NumberFormatException ex)
		{
			txtinfo.setText("Not Saved");
		}
	}
    
    // Deleting the data
    public  void deletedata(String idx)	{
		try
		{
        // Each statement commits on its own, so an SQLiteException part way through leaves the
        // earlier deletes done and shows "Not Deleted".
        String updatestring = "delete from itemtable where SN = ?";
        sampleDB.execSQL(updatestring, new Object[] { idx });
        // SQLite table names ignore case, so Bank and Cash are the same tables the inserts write
        // as bank and cash; their rows are matched by the txid copied from the item serial.
        updatestring = "delete from Bank where txid = ?";
        sampleDB.execSQL(updatestring, new Object[] { idx });
        updatestring = "delete from Cash where txid = ?";
        sampleDB.execSQL(updatestring, new Object[] { idx });
        Toast.makeText(getApplicationContext(), "Data Deleted" , Toast.LENGTH_LONG).show();
        txtamountedit.setText(null);
		txtremark.setText(null);
        getcount();
		}
		catch(SQLiteException ex)
		{
			txtinfo.setText("Not Deleted");
		}
	}

    // Deleting All the data
    public  void deletedataall()
		{
			try
			{
        // Removes every row from the three tables; serial numbering then starts again at 1 because
        // getlastid reads MAX(SN).
        String updatestring = "delete from itemtable";
        sampleDB.execSQL(updatestring);
        updatestring = "delete from Bank";
        sampleDB.execSQL(updatestring);
        updatestring = "delete from Cash ";
        sampleDB.execSQL(updatestring);
        Toast.makeText(getApplicationContext(), " All Data Deleted" , Toast.LENGTH_LONG).show();
        txtamountedit.setText(null);
		txtremark.setText(null);
        getcount();
        filltransactionsn();
			}
			catch(SQLiteException ex)
			{
				txtinfo.setText("Not Deleted");
			}
		}
    
    // Filling the Data of the table by Sn
    public void getiddata()
    {
    	txtamountedit.setText("");
    	spbillnum = (Spinner)findViewById(R.id.spbillnum);
    	snarray.clear();
    	snarray.add("Bill No");
    	try
    	{
    	// Lists every itemtable serial under the placeholder "Bill No" in spbillnum, replacing
    	// whatever head or bill list was there.
    	Cursor c = sampleDB.rawQuery("SELECT SN FROM itemtable order by sn asc", null);
    	if (c != null ) 
    	{
    	if  (c.moveToFirst()) 
    	{
    	do 
    	{
    	String firstName = c.getString(c.getColumnIndex("SN"));
    	snarray.add(firstName);
    	}
    	while (c.moveToNext());
    	}
    	}
        ArrayAdapter<String> adapter =
       	new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, snarray);
    	spbillnum.setAdapter(adapter);
    	}catch(SQLiteException e){
    	txtinfo.setText(e.getMessage());	
    	}
    	
    	spbillnum.setOnItemSelectedListener(new OnItemSelectedListener() 
    	{
    		 public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
        	 {
        		// A numeric pick is treated as a billtable SN and its fee total goes into the
        		// amount field; the placeholder fails the parse, total becomes 0.0 and the field
        		// stays empty.
        		String position = String.valueOf(spbillnum.getSelectedItem());
        		txtamountedit.setText("");
        		if (position != "Bill No" )
        		{
        			Integer i = 0;
        			try
        			{
        				i =Integer.parseInt(spbillnum.getSelectedItem().toString());
        				total = gettotalamountofbill(i);
        				txtamountedit.setText(total.toString());
        			}
        			catch (Exception ex)
        			{
        				total = 0.0;
        			}
        		}
        	 }
        	 public void onNothingSelected(AdapterView<?> parentView) 
        	 {
        		 
        	 }
    	});
    }
    
  	public void getgroup()
	{
    	// The group choices come from the string array resource mem; the listener branches only on
    	// "Member" and "Non Member", and any other value just clears the dependent fields.
    	ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource( this, R.array.mem, android.R.layout.simple_spinner_item);
		adaptermsmem.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
		spgroup.setAdapter(adaptermsmem);
    	spgroup.setOnItemSelectedListener(new OnItemSelectedListener() 
    	{
    		 public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
        	 {
        		// Each group change clears the id list and the registration, name, cheque, amount
        		// and remark fields so no value from the other group is saved.
        		String position = String.valueOf(spgroup.getSelectedItem());
        		arraydata.clear();
        		spid .setAdapter(null);
				actxtregn.setText("");
				actxt.setText("");
        		txtchno.setText("");
				txtamountedit.setText("");
				txtremark.setText("");
        		// Member path: the bill spinner is blanked, the head spinner is fixed to "Member",
        		// and the id and auto-complete lists are filled from the member table.
        		if (position.equalsIgnoreCase("Member"))
        		{
        			blankexpenditurename();
        			// With the head spinner holding just the selected text, adddata stores MEMBER
        			// as Grp for every member entry.
        			spmainhead.setAdapter(new ArrayAdapter<String>(enteritemdata.this, android.R.layout.simple_list_item_1, new String[]{position}));
        			getidmembernum();
        			txtbillno.setText ("Vide :" );
        			// The literal "0" is the same interned string that getbillno tests against, so
        			// this call leaves the bill spinner as blankexpenditurename set it until a
        			// member is picked.
        			getbillno("0");
        			getmembernameasperhint();
        			getmemberregnumberasperhint();
        		}
        		else if (position.equalsIgnoreCase("Non Member"))
        		{
        			// Nonmember path: the id list comes from nonmember and the head spinner from
        			// the expenditure CHARGES, whose selection fills the bill spinner with
        			// sub-heads.
        			getidnonmembernum();
        			getexpenditurename();
        			txtbillno.setText ("MainHead: " );
        			getnonmembernameasperhint();
        			getnonmemberregnumberasperhint();
        		}
        	 }
        	 public void onNothingSelected(AdapterView<?> parentView) 
        	 {
        		 
        	 }
    	});
    }
  	
  	// Get Vide Bill Number
	public void  getbillno(String membernum)
	{
		if(membernum != "0")
		{
			biiarray.clear();
			biiarray.add("Bill No");
			// MAX returns one row, so the list gets at most that member's highest bill; with no
			// bills the NULL reads as 0 and "0" is offered.
			Cursor c = sampleDB.rawQuery("SELECT max(SN) FROM billtable where MEMBERNUMBER = ?", new String[] { String.valueOf(membernum) });
			if (c != null) 
			{
				if  (c.getColumnCount() > 0 )
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							Integer i = c.getInt(0);
							// A bill already recorded in itemtable is left out; for example if
							// member 12's highest bill is 40 and an entry has Name 12 and
							// videbillnumber 40, the spinner shows only "Bill No".
							if (getbillnoexist(membernum,i) == false)
							{
								biiarray.add(String.valueOf(i));
							}
						}
						while (c.moveToNext());
					}
				}
			}
			ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  biiarray);
			spbillnum.setAdapter(adapter);
			// Picking a bill puts its FEEAMOUNT total into the amount field; the placeholder fails
			// the number parse and leaves the field empty.
			spbillnum.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
				public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
				{
					String position = String.valueOf(spbillnum.getSelectedItem());
					txtamountedit.setText("");
					if (position != "Bill No" )
					{
						Integer i = 0;
						try
						{
							i =Integer.parseInt(spbillnum.getSelectedItem().toString());
							total = gettotalamountofbill(i);
							txtamountedit.setText(total.toString());
						}
						catch (Exception ex)
						{
						total = 0.0;
						}
					}
				}
				public void onNothingSelected(AdapterView<?> parentView) 
				{
		
				}
			});
		}
	}
    
  	public boolean getbillnoexist(String namex,Integer billnumber)
	{
		// The name goes in as a bound argument and the Integer bill number is appended as digits;
		// any matching itemtable row makes this true.
		Cursor c = sampleDB.rawQuery("SELECT videbillnumber FROM itemtable where Name = ?" + " and videbillnumber = " + billnumber , new String[] { String.valueOf(namex) });
		return c.getCount()>0;
	}

  	// Filling the serial numbers of the table
    public void getdataaspermember()
    {
    
    	spbillnum = (Spinner)findViewById(R.id.spbillnum);
    	results.clear();
    	results.add("Serial");
    	try
    	{
    	// Fills spbillnum with every itemtable serial in table order under "Serial"; picking one
    	// shows that row's summary through getdetailsaspercursor.
    	Cursor c = sampleDB.rawQuery("SELECT SN FROM itemtable", null);
    	if (c != null ) 
    	{
    	if  (c.moveToFirst()) 
    	{
    	do 
    	{
    	String firstName = c.getString(c.getColumnIndex("SN"));
    	results.add(firstName);
    	}
    	while (c.moveToNext());
    	}
    	}
        ArrayAdapter<String> adapter =
       	new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
    	spbillnum.setAdapter(adapter);
    	}catch(SQLiteException e){
    	txtinfo.setText(e.getMessage());	
    	}
    	spbillnum.setOnItemSelectedListener(new OnItemSelectedListener() 
    	{
    		 public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
        	 {
        		String position = String.valueOf(spbillnum.getSelectedItem());
        		if (position != "Serial" )
        		{
        			getdetailsaspercursor(position);
        		}
        	 }
        	 public void onNothingSelected(AdapterView<?> parentView) 
        	 {
        	}});
    }

	public void  getmemberid(String groupx)
	{
	
		spid = (Spinner)findViewById(R.id.spid);
	    arraydata.clear();
	    arraydata.add("Member ID");
		try
			{
				// Fills spid with the names of members whose GROUP_ equals the argument, under the
				// placeholder "Member ID".
				Cursor c = sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?", new String[] { String.valueOf(groupx) });
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("Name"));
							arraydata.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraydata);
					spid.setAdapter(adapter);
		}catch(SQLiteException e) 
			{
				txtinfo.setText(e.getMessage());	
			}
	}
    
	
	// Filling the Data in Spinner
    public void filltransactionsn()
	{
		spserial = (Spinner)findViewById(R.id.spserial);
		arrayserialnumber.clear();
		arrayserialnumber.add("Serial");
		try
		{
			// Serials are listed in ascending order, so the newest entry is last; the list is
			// rebuilt after each save and delete.
			Cursor c = sampleDB.rawQuery("SELECT SN FROM itemtable order by SN asc", null);
			if (c != null ) 
			{
				if  (c.moveToFirst()) 
				{
					do 
					{
						String firstName = c.getString(c.getColumnIndex("SN"));
						arrayserialnumber.add(firstName);
					}
					while (c.moveToNext());
				}
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayserialnumber);
			spserial.setAdapter(adapter);
		}
		catch(SQLiteException e)
		{
			txtinfo.setText(e.getMessage());	
		}
    	// Picking a serial clears cheque, amount and remark first, so a serial with no row leaves
    	// them empty rather than showing the previous entry.
    	spserial.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
		public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
    	{
		txtchno.setText("");
		txtamountedit.setText("");
		txtremark.setText("");
    	String position = String.valueOf(spserial.getSelectedItem());
    	if (position != "Serial" )
    	{
    		
    		gettransactiondetail(position);
    		String Filepath = zcommon.itempath + "/" + position + ".png";
        	// BitmapFactory.decodeFile returns null when the png is missing or unreadable, which
        	// clears the image view for that serial.
        	Bitmap imageidx = BitmapFactory.decodeFile(Filepath) ;
        	imgx.setImageBitmap(imageidx);
    	}
    	}
    	public void onNothingSelected(AdapterView<?> parentView) 
    	{
    	}});
    	
    }
    
    // Get Transaction Detail
    public void gettransactiondetail(String idx)
	{
		try
		{
			// Columns are read by position: Head shows Grp, SHead the bill or sub-head, PNo the
			// amount, the unlabelled field rem1 and Quantity rem2.
			Cursor c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount ,  Remark ,Itemname,Itemserial, rem1, rem2 from itemtable where SN = ?", new String[] { String.valueOf(idx) });
			c.moveToFirst();
			if (c.getCount()>0)
			{
				String ph = "Serial : " + c.getString(0) +  ", RegNo : " + c.getString(2) + ", Head : " + c.getString(1)  
						+ ", SHead : " + c.getString(3) + ", By : " +  c.getString(4)+ ", CNo : " + c.getString(5)   + ", Date : " +  c.getString(6)  
						+ ", PNo : " + c.getString(7) + ", ItemName : " + c.getString(9) + ", ItemSerial : " + c.getString(10)  + ", Remark : " + c.getString(8) 
						+  ", " + c.getString(11) + ", Quantity : " + c.getString(12);
				textdetail.setText(ph.toString());
				// Writes the stored values back into the form, so pressing save again inserts a
				// new row with a fresh serial built from them.
				actxtregn.setText(c.getString(2));
				txtitemname.setText(c.getString(9));
				txtitemserial.setText(c.getString(10));
				txtremark.setText(c.getString(8));
				txtremarkone.setText(c.getString(11));
				txtquantity.setText(c.getString(12));
				txtchno.setText(c.getString(5));
				txtamountedit.setText(c.getString(7));
			}
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show(); 
		}
	}
    
    // Get Amount of Charges
    public  void getamountaspercharges(String idx)
	{
		try
		{
			// Takes the first charges row whose TYPEOFCHARGES matches and uses its VALUEofCHARGES
			// as both COL_AMOUNT and the amount field text.
			Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES  FROM charges   where TYPEOFCHARGES  = ?", new String[] { String.valueOf(idx) });
			c.moveToFirst();
			if (c.getCount()>0)
			{
				COL_AMOUNT= c.getString(0) ;
				txtamountedit.setText(COL_AMOUNT); 
			}
		}
		catch(SQLiteException ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show(); 
		}
	}
    
    public String gettodayday()
	{
    	// Returns today's day of the month as two digits, such as 07; the yyyy-MM-dd formatter is
    	// replaced before use.
    	Calendar caa = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df = new SimpleDateFormat("dd");
        String formattedDate = df.format(caa.getTime());
        return formattedDate;
	}
    
    public String gettodaymonth()
	{
    	// Returns today's month as its short name in the default locale, from the MMM pattern.
    	Calendar caa = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df = new SimpleDateFormat("MMM");
        String formattedDate = df.format(caa.getTime());
        return formattedDate;
	}
    
    protected void sendSMSMessage(String phoneNo) 
    {
        // The party text is the "SN : Name" whose PHONE equals the number being texted, so the
        // message reads like "Received with thanks from 12 : <name> Amount 500 By <by> on <date>".
        String message = "Received with thanks from " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member") ? getnonmemberdetailasperphone(phoneNo) : getmemberdetailasperphone(phoneNo)) + " Amount " +  txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on " + txtdate.getText().toString();
        try 
        {
            SmsManager smsManager = SmsManager.getDefault();
            // Sent as one text with no delivery or sent callbacks; an empty or null number makes
            // SmsManager throw, which the catch turns into the failure toast.
            smsManager.sendTextMessage(phoneNo, null, message, null, null);
        } 
        catch (Exception e) 
        {
            Toast.makeText(getApplicationContext(),
                    "SMS failed, Please try again.", Toast.LENGTH_LONG).show();
        }
    }
     
    protected void sendreciptMessage(String phoneNo) 
    {
        // Payment message for expenditures; a "Member" group uses the member table for the party
        // text and any other group the nonmember table.
        String message = "Amount Paid to " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Member") ? getmemberdetailasperphone(phoneNo) : getnonmemberdetailasperphone(phoneNo)) + " Amount " +  txtamountedit.getText().toString() + " By " + spby.getSelectedItem().toString() + " on " + txtdate.getText().toString();
        try 
        {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNo, null, message, null, null);
        } 
        catch (Exception e) 
        {
            Toast.makeText(getApplicationContext(),
                    "SMS failed, Please try again.", Toast.LENGTH_LONG).show();
        }
    }
     
    //Getting the ID Number of The Member
    
    public void getidmembernum()
	{
    	results.clear();
		spid = (Spinner)findViewById(R.id.spid);
	    results.clear();
	    results.add("Reg No");
		try
			{
				// Lists member serials under "Reg No"; picking one fills actxtregn, shows the
				// member on the info line and builds that member's bill list.
				Cursor c = sampleDB.rawQuery("SELECT SN FROM member order by sn asc", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("SN"));
							results.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
					spid.setAdapter(adapter);
		}catch(SQLiteException e) 
			{
				txtinfo.setText(e.getMessage());	
			}
		// The listener is attached after the adapter, and a real serial drives the info line and
		// bill spinner through getdetailsofmember and getbillno.
		spid.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
			public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
	    	{
		    String position = String.valueOf(spid.getSelectedItem());
		    if (position != "Reg No" )
		    {
		    actxtregn.setText(position);
		    getdetailsofmember(position);
		    getbillno(position);
		    }
		    	}
		    	public void onNothingSelected(AdapterView<?> parentView) 
		    	{
		    	}});
	    }
  
  	// Set the member name as per the hint
    public void getmembernameasperhint()
	{
    	arraybillnumber.clear();
		try
			{
				// Distinct member names in alphabetical order become suggestions for actxt after
				// one typed character.
				Cursor c = sampleDB.rawQuery("SELECT distinct(Name) FROM member order by Name asc", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("Name"));
							arraybillnumber.add(firstName);
						}
						while (c.moveToNext());
					}
				}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  arraybillnumber);
					actxt = (AutoCompleteTextView)findViewById(R.id.actxt);
					actxt.setThreshold(1);
					actxt.setAdapter(adapter);
					actxt.setTextColor(Color.RED);
				
				}
		    catch(SQLiteException e) 
				{
					txtinfo.setText(e.getMessage());	
				}
		    // The group is read once here, so the click listener keeps the group that was selected
		    // when the suggestions were built; the group listener rebuilds it on each change.
		    final String groupx = spgroup.getSelectedItem().toString();			
	 		actxt.setOnItemClickListener(new OnItemClickListener() 
			{
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
		        actxtregn.setText("");
		    	txtchno.setText("");
				txtamountedit.setText("");
				txtremark.setText("");
			    if ( actxt.getText().toString() !="")
        		{
		        if (groupx.equalsIgnoreCase("Member"))
		    	{
		    	// Each lookup clears the info line first, so it ends with getdetailsofmember's "SN
		    	// : Name"; the found serial also goes into actxtregn and drives the member's bill
		    	// list.
		    	txtinfo.setText(getsnaspernamemember( actxt.getText().toString()));
			    actxtregn.setText(getsnaspernamemember( actxt.getText().toString()));
				getdetailsofmember(actxtregn.getText().toString());
				getbillno(getsnaspernamemember( actxt.getText().toString()));
			    getdetailsofmember(actxtregn.getText().toString());
		    	 }
		    	else if (groupx.equalsIgnoreCase("Non Member"))
		    	{
		    	txtinfo.setText(getsnaspernamenonmember( actxt.getText().toString()));
			    actxtregn.setText(getsnaspernamenonmember( actxt.getText().toString()));
	        	getdetailsofnonmemberaspername(actxtregn.getText().toString());
					}
        		}
		     	}
			});
		}
    
    // set the member registration number as per the hint
  	public void getmemberregnumberasperhint()
	{
  		// A local list with the same name as the field, so building the number suggestions leaves
  		// the name suggestions untouched.
  		ArrayList<String> arraybillnumber = new ArrayList<String>();
		arraybillnumber.clear();
		try
		{
			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by SN asc", null);
			if (c != null ) 
			{
				if  (c.moveToFirst()) 
				{
					do 
					{
					String firstName = c.getString(c.getColumnIndex("SN"));
					arraybillnumber.add(firstName);
					}
					while (c.moveToNext());
					}
				}
				ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  arraybillnumber);
				actxtregn=(AutoCompleteTextView)findViewById(R.id.actxtregn);
				actxtregn.setThreshold(1);
				actxtregn.setAdapter(adapter);
				actxtregn.setTextColor(Color.RED);
			}
		    catch(SQLiteException e) 
			{
		    	txtinfo.setText(e.getMessage());	
			}
		    // Picking a number fills actxt with the matching name, shows the details and, for
		    // members, loads the bill list for that serial.
		    final String groupx = spgroup.getSelectedItem().toString();			
		    actxtregn.setOnItemClickListener(new OnItemClickListener() 
			{
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	            {
		        actxt.setText("");
		    	txtchno.setText("");
				txtamountedit.setText("");
				txtremark.setText("");
		        if ( actxtregn.getText().toString() !="")
			    		{
			    		if (groupx.equalsIgnoreCase("Member"))
			    		{
			    		actxt.setText(getnameaspersnmember(actxtregn.getText().toString()));
			    		getdetailsofmember(actxtregn.getText().toString());
			    		getbillno(actxtregn.getText().toString());
			    		}
			    		else if (groupx.equalsIgnoreCase("Non Member"))
			    		{
			    		actxt.setText(getnameaspersnnonmember( actxtregn.getText().toString()));
			    		getdetailsofnonmember(actxtregn.getText().toString());
			    		getexpenditurename();
			    		txtbillno.setText("Vide Expenditure");
			    		}
						}
			     	
	             }
			});
		
		}

  	// set the non member registration number as per the hint
  	public void getnonmemberregnumberasperhint()
    {
          // Nonmember serials become suggestions for actxtregn, again in a local list separate
          // from the name suggestions.
          ArrayList<String> arraybillnumber = new ArrayList<String>();
          arraybillnumber.clear();
          try
        	{
          	Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM nonmember order by SN asc", null);
          	if (c != null ) 
          	{
          		if  (c.moveToFirst()) 
          		{
        		do 
          		{
        		String firstName = c.getString(c.getColumnIndex("SN"));
        		arraybillnumber.add(firstName);
              	}
        		while (c.moveToNext());
              	}
          	}
              	ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,  arraybillnumber);
              	actxtregn=(AutoCompleteTextView)findViewById(R.id.actxtregn);
            	actxtregn.setThreshold(1);
            	actxtregn.setAdapter(adapter);
            	actxtregn.setTextColor(Color.RED);
        	}
        	catch(SQLiteException e) 
        	{
        	txtinfo.setText(e.getMessage());	
     	    }
            final String groupx = spgroup.getSelectedItem().toString();			
            actxtregn.setOnItemClickListener(new OnItemClickListener() 
            {
            @Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
        	{
           	if ( actxtregn.getText().toString() !="")
        	{
        		if (groupx.equalsIgnoreCase("Member"))
        		{
        		actxt.setText(getnameaspersnmember(actxtregn.getText().toString()));
        		getdetailsofmember(actxtregn.getText().toString());
        		}
        		else if (groupx.equalsIgnoreCase("Non Member"))
        		{
        		actxt.setText(getnameaspersnnonmember( actxtregn.getText().toString()));
        		getdetailsofnonmember(actxtregn.getText().toString());
        		getexpenditurename();
        		}
        	}
                }
            });
        }
    
  	public void getnonmembernameasperhint()
    {
    	// Distinct nonmember names become suggestions for actxt; this reuses the arraybillnumber
    	// field, which getmembernameasperhint clears before its own fill.
    	arraybillnumber.clear();
		try
			{
				Cursor c = sampleDB.rawQuery("SELECT distinct(Name) FROM nonmember order by Name asc", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("Name"));
							arraybillnumber.add(firstName);
						}
						while (c.moveToNext());
					}
				}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillnumber);
				    actxt = (AutoCompleteTextView)findViewById(R.id.actxt);
					actxt.setThreshold(1);
					actxt.setAdapter(adapter);
					actxt.setTextColor(Color.RED);
				
				}
		    catch(SQLiteException e) 
				{
					txtinfo.setText(e.getMessage());	
				}
		    final String groupx = spgroup.getSelectedItem().toString();			
	 		actxt.setOnItemClickListener(new OnItemClickListener() 
			{
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
		        	if ( actxt.getText().toString() !="")
	        		{
		        		if (groupx.equalsIgnoreCase("Member"))
		        		{
		        	txtinfo.setText(getsnaspernamemember( actxt.getText().toString()));
		        	getdetailsofmember(actxt.getText().toString());
		        	getbillno(getsnaspernamemember( actxt.getText().toString()));
		        		}
		        	else if (groupx.equalsIgnoreCase("Non Member"))
		        	{
		        		// For a nonmember the name is turned into its serial for actxtregn, the
		        		// details are shown by name and the head spinner is reloaded from the
		        		// expenditure table.
		        		actxtregn.setText(getsnaspernamenonmember( actxt.getText().toString()));
		        		getdetailsofnonmemberaspername(actxt.getText().toString());
		        		getexpenditurename();
		        	}
		        	}
		     	}
			});}
    
  	public void getbillsn()
	{
  		arraybillnumber.clear();
  		actxt.setText("");
    	spbillnum = (Spinner)findViewById(R.id.spbillnum);
    	arraybillnumber.clear();
    	arraybillnumber.add("Bill No");
    	try
    	{
    		// Lists every distinct billtable serial under "Bill No" in spbillnum and clears actxt
    		// before filling it.
    		Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable order by sn asc", null);
    		if (c != null ) 
    		{
    			if  (c.moveToFirst()) 
    			{
    				do 
    				{
    					String firstName = c.getString(c.getColumnIndex("SN"));
    					arraybillnumber.add(firstName);
    				}
    				while (c.moveToNext());
    			}
    		}
    		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillnumber);
    		spbillnum.setAdapter(adapter);
    	}
    	catch(SQLiteException e)
    	{
    	txtinfo.setText(e.getMessage());	
    	}
    	spbillnum.setOnItemSelectedListener(new OnItemSelectedListener() 
    	{
    		public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
    		{
    			String position = String.valueOf(spbillnum.getSelectedItem());
    			if (position != "Bill No" )
    			{
    				// Picking any real bill number closes sampleDB, the connection the rest of
    				// this class queries through.
    				sampleDB.close();
    			}
    		}
    		public void onNothingSelected(AdapterView<?> parentView) 
    		{
    		}
    	});
	}
           
    //Getting the ID Number of The Non Member
    
    public void getidnonmembernum()
	{
    	results.clear();
		spid = (Spinner)findViewById(R.id.spid);
	    results.clear();
	    results.add("Reg No");
		try
			{
				// Lists nonmember serials under "Reg No"; picking one fills actxtregn and shows
				// the nonmember, with no bill list for this group.
				Cursor c = sampleDB.rawQuery("SELECT SN FROM nonmember order by sn asc", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("SN"));
							results.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
					spid.setAdapter(adapter);
		}catch(SQLiteException e) 
			{
				txtinfo.setText(e.getMessage());	
			}
		spid.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
			public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
	    	{
		    String position = String.valueOf(spid.getSelectedItem());
		    if (position != "Reg No" )
		    {
		    actxtregn.setText(position);
		    getdetailsofnonmember(position);
		    }
		    	}
		    	public void onNothingSelected(AdapterView<?> parentView) 
		    	{
		    	}});
	   }
    
    // Get the Name of Expenditure
    public void  getexpenditurename()
	{
		arrayexpenditure.clear();
		try
			{
				// Distinct CHARGES values are the main heads; picking one fills the bill spinner
				// with the VALUEofCHARGES sub-heads for that head through getmainheadaspermain.
				Cursor c = sampleDB.rawQuery("SELECT distinct(CHARGES) FROM expenditure order by CHARGES ASC", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("CHARGES"));
							arrayexpenditure.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayexpenditure);
					spmainhead.setAdapter(adapter);
		}catch(SQLiteException e) 
			{}
			spmainhead.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
			public void onItemSelected(AdapterView<?> parentView, View selectedView , int index, long rowId) 
	    	{
		    String position = String.valueOf(spmainhead.getSelectedItem());
		    getmainheadaspermain(spmainhead.getSelectedItem().toString());
		    	}
		    	public void onNothingSelected(AdapterView<?> parentView) 
		    	{
		    	}});
	   }
    
    // Get the main Head Expenditure
    
    public void  getmainhead()
	{
		arrayhead.clear();
		try
			{
				// At startup every distinct VALUEofCHARGES goes into spbillnum; SQLite errors are
				// ignored and leave the spinner as it was.
				Cursor c = sampleDB.rawQuery("SELECT distinct(VALUEofCHARGES) FROM expenditure order by VALUEofCHARGES ASC", null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("VALUEofCHARGES"));
							arrayhead.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayhead);
					spbillnum.setAdapter(adapter);
		}catch(SQLiteException e) 
			{}
			
	}

    public void  getmainheadaspermain(String maincharge)
	{
		arrayhead.clear();
		try
			{
				// Same sub-head list restricted to one CHARGES value, bound as an argument;
				// arrayhead is shared with getmainhead.
				Cursor c = sampleDB.rawQuery("SELECT distinct(VALUEofCHARGES) FROM expenditure where CHARGES = ? order by VALUEofCHARGES ASC", new String[] { String.valueOf(maincharge) });
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							String firstName = c.getString(c.getColumnIndex("VALUEofCHARGES"));
							arrayhead.add(firstName);
						}
						while (c.moveToNext());
						}
					}
					ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayhead);
					spbillnum.setAdapter(adapter);
		}catch(SQLiteException e) 
			{}
			
	}

    // blank the expenditure name
    
    public void blankexpenditurename()
	{
    	// Puts a single empty item into spbillnum so no head or bill from the other group stays
    	// selected, until a member is picked and getbillno replaces the list.
    	String firstName = "";
		arrayexpenditure.clear();
		try
			{
			arrayexpenditure.add(firstName);
			ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayexpenditure);
					spbillnum.setAdapter(adapter);
		}catch(SQLiteException e) 
			{}
	}

    // Getting Total Amount of Bill Number
    public Double gettotalamountofbill(Integer billnum)
	{
		Double total = 0.0;
		// Sums FEEAMOUNT over billtable rows with this SN; for rows of 200 and 300 it returns
		// 500.0, shown as "500.0", and with no rows the NULL sum reads as 0.0.
		Cursor c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT)FROM billtable where SN = " + billnum, null);
		if (c != null)
		{
			c.moveToFirst();
			total = c.getDouble(0);
		}
		return total;
	}
    
    public String getmembermobilenumber(Integer membernumber)
	{
		String s = null;
		// Reads the first PHONE found for this member serial; with no match the cursor is empty
		// and null is returned.
		Cursor c = sampleDB.rawQuery("SELECT  PHONE FROM member where SN = " + membernumber, null);
		if (c != null && c.moveToFirst())
		{
			s = c.getString(0);
		}
		return s;
	}
    
    public String getnonmembermobilenumber(Integer membernumber)
	{
		String s = null;
		// Nonmember version of getmembermobilenumber; no match returns null, which the SMS senders
		// catch as a failed send.
		Cursor c = sampleDB.rawQuery("SELECT  PHONE FROM nonmember where SN = " + membernumber, null);
		if (c != null && c.moveToFirst())
		{
			s = c.getString(0);
		}
		return s;
	}
    
    
    public  void adddatainbank()
	{
		try
		{
    	// Reads the selected id only to check it; the registration text for the row comes from
    	// actxtregn below.
    	String name = spid.getSelectedItem().toString();
    	if (name != null)
    	{
    		Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            if (txtdate.getText().toString() !="")
                COL_REMARKDATE = txtdate.getText().toString();
            else
                COL_REMARKDATE = formattedDate;        

		// Next bank serial, stored in the shared SN; adddata restores the item serial after this
		// returns.
		SN = getlastidbank();
		COL_GROUP = spmainhead.getSelectedItem().toString();
		// COL_AMOUNT is not read from the form here; it still holds the upper-cased amount that
		// adddata just saved.
		COL_MEMBERID = actxtregn.getText().toString();
		COL_MEMBERID = actxtregn.getText().toString();
		COL_BY = spby.getSelectedItem().toString();
		COL_CHNO = txtchno.getText().toString();
		// A blank cheque number is stored as "-".
		if (COL_CHNO.equalsIgnoreCase(""))
		COL_CHNO = "-";
		if (COL_CHNO.equalsIgnoreCase(null))
		COL_CHNO = "-";
		COL_VIDEBILLNUMBER = spbillnum.getSelectedItem().toString();
		// The bill spinner's placeholder is stored as 0 so the column keeps a number when no bill
		// was picked.
		if (COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No"))
		COL_VIDEBILLNUMBER = "0";
		if (txtamountedit.getText().toString() == "")
			txtamountedit.setText("0");
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		
		if (radioexpenditure.isChecked())
		{
			// For an expenditure the amount goes through Double, so "50" is stored as "50.0"; text
			// that is not a number throws a NumberFormatException, which the catch below reports
			// as "Not Saved".
			COL_AMOUNT = Double.valueOf(Double.parseDouble(COL_AMOUNT)).toString();
		}

		
		if (COL_GROUP.equalsIgnoreCase(null))
		COL_GROUP = "-";
		if (COL_MEMBERID.equalsIgnoreCase(null))
		COL_MEMBERID = "0";
		if (COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
		COL_VIDEBILLNUMBER = "0";
		if (COL_BY.equalsIgnoreCase(null))
		COL_BY = "-";
		if (COL_CHNO.equalsIgnoreCase(null))
		COL_CHNO = "-";
		if (COL_AMOUNT.equalsIgnoreCase(null))
		COL_AMOUNT = "0";
		if (COL_REMARK.equalsIgnoreCase(null))
		COL_REMARK = "-";

        if (COL_GROUP .equalsIgnoreCase("")   )
        	COL_GROUP =  "-";
		
        if (COL_MEMBERID .equalsIgnoreCase("")   )
        	COL_MEMBERID =  "0";
		
        if (COL_VIDEBILLNUMBER .equalsIgnoreCase("")   )
        	COL_VIDEBILLNUMBER =  "0";

        if (COL_BY .equalsIgnoreCase("")   )
        	COL_BY =  "-";

        if (COL_CHNO .equalsIgnoreCase("")   )
        	COL_CHNO =  "-";
		
        if (COL_AMOUNT .equalsIgnoreCase("")   )
        	COL_AMOUNT =  "0";

        if (COL_REMARK .equalsIgnoreCase("")   )
        	COL_REMARK =  "-";
		
        

		if (radioexpenditure.isChecked())
			COL_REMARK  = "EXPENDITURE";
		else
			COL_REMARK  = "RECEIPT";
		
		// Ten positional values for the bank table, with COL_TXID linking the row to its itemtable
		// entry and EXPENDITURE or RECEIPT as the last column.
		Object[] insertvalues = new Object[] { String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER,
				COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_TXID, COL_REMARK };
		if ( COL_GROUP !="Group")
				
				{
		        if (COL_MEMBERID != "Head")
						{
							if (COL_AMOUNT != "")
							{
								sampleDB.execSQL("INSERT INTO bank Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
								Toast.makeText(getApplicationContext(), "Data Saved"  , Toast.LENGTH_LONG).show();
								txtinfo.setText("Saved");
							}
							else   
							{
							Toast.makeText(getApplicationContext(), "Amount Field Can Not be Blank"  , Toast.LENGTH_LONG).show();
							}
							 
							 Toast.makeText(getApplicationContext(), "Data Saved in Bank Record"  , Toast.LENGTH_LONG).show();
							 txtinfo.setText("Saved");
						     // Clearing the form does not affect the photo step after adddata,
						     // which tests COL_AMOUNT and not the field.
						     txtamountedit.setText(null);
				    		 txtremark.setText(null);

						 
						}
							else
							{
								Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
					
							}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
				}
		}
		}
		catch(SQLiteException | NumberFormatException ex)
		{
			txtinfo.setText("Not Saved");
		}
	}
    public  void adddataincash()
	{
		try
		{
    	// Mirrors adddatainbank but writes to the cash table; adddata calls it when chkbank is
    	// ticked and radiocheque is not.
    	String name = spid.getSelectedItem().toString();
    	if (name != null)
    	{
    		Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c.getTime());
            if (txtdate.getText().toString() !="")
                COL_REMARKDATE = txtdate.getText().toString();
            else
                COL_REMARKDATE = formattedDate;        

		COL_GROUP = spmainhead.getSelectedItem().toString();
		COL_MEMBERID = actxtregn.getText().toString();
		COL_BY = spby.getSelectedItem().toString();
		COL_CHNO = txtchno.getText().toString();
		if (COL_CHNO.equalsIgnoreCase(""))
			COL_CHNO = "-";
		if (COL_CHNO.equalsIgnoreCase(null))
			COL_CHNO = "-";
		COL_VIDEBILLNUMBER = spbillnum.getSelectedItem().toString();
		if (COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No"))
			COL_VIDEBILLNUMBER = "0";
		if (txtamountedit.getText().toString() == "")
			txtamountedit.setText("0");
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		if (radioexpenditure.isChecked())
		{
			COL_AMOUNT = Double.valueOf(Double.parseDouble(COL_AMOUNT)).toString();
		}
		// The cash serial is taken after the amount conversion, so a NumberFormatException there
		// leaves SN unchanged and shows "Not Saved".
		SN = getlastidcash();
		
		if (COL_GROUP.equalsIgnoreCase(null))
		COL_GROUP = "-";
		if (COL_MEMBERID.equalsIgnoreCase(null))
		COL_MEMBERID = "0";
		if (COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
		COL_VIDEBILLNUMBER = "0";
		if (COL_BY.equalsIgnoreCase(null))
		COL_BY = "-";
		if (COL_CHNO.equalsIgnoreCase(null))
		COL_CHNO = "-";
		if (COL_AMOUNT.equalsIgnoreCase(null))
		COL_AMOUNT = "0";
		if (COL_REMARK.equalsIgnoreCase(null))
		COL_REMARK = "-";

        if (COL_GROUP .equalsIgnoreCase("")   )
        	COL_GROUP =  "-";
		
        if (COL_MEMBERID .equalsIgnoreCase("")   )
        	COL_MEMBERID =  "0";
		
        if (COL_VIDEBILLNUMBER .equalsIgnoreCase("")   )
        	COL_VIDEBILLNUMBER =  "0";

        if (COL_BY .equalsIgnoreCase("")   )
        	COL_BY =  "-";

        if (COL_CHNO .equalsIgnoreCase("")   )
        	COL_CHNO =  "-";
		
        if (COL_AMOUNT .equalsIgnoreCase("")   )
        	COL_AMOUNT =  "0";

        if (COL_REMARK .equalsIgnoreCase("")   )
        	COL_REMARK =  "-";
		
        

		if (radioexpenditure.isChecked())
			COL_REMARK  = "EXPENDITURE";
		else
			COL_REMARK  = "RECEIPT";
		
		// Same ten-column layout as the bank insert, with COL_TXID as the link back to itemtable.
		Object[] insertvalues = new Object[] { String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER,
				COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_TXID, COL_REMARK };
		if ( COL_GROUP !="Group")
				
				{
		        if (COL_MEMBERID != "Head")
						{
							if (COL_AMOUNT != "")
							{
								sampleDB.execSQL("INSERT INTO cash Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
								Toast.makeText(getApplicationContext(), "Data Saved"  , Toast.LENGTH_LONG).show();
								txtinfo.setText("Saved");
							}
							else   
							{
							Toast.makeText(getApplicationContext(), "Amount Field Can Not be Blank"  , Toast.LENGTH_LONG).show();
							}
                             // Clears the amount and remark fields after the cash step whether or
                             // not a row was inserted.
                             txtamountedit.setText(null);
				    		 txtremark.setText(null);

						 
						}
							else
							{
								Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
							}
				}
				else
				{
				Toast.makeText(getApplicationContext(), "Please Select Head"  , Toast.LENGTH_LONG).show();
				}
		}
		}
            catch(SQLiteException | NumberFormatException ex)
		{
			txtinfo.setText("Not Saved");
		}
	}
    
    
	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone.
	 */
	public String getdatefrommillisecond(long timestampInMilliSeconds) {
	    Date date = new Date();
	    date.setTime(timestampInMilliSeconds);
	    String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
	    return formattedDate;
	    }


	public long getmillisecondfromdate(String datex)
	{
		// Parses yyyy-MM-dd as local midnight; text that does not parse returns 0. onCreate uses
		// zcommon.getmillisecondfromdate rather than this method.
		long timeInMilliseconds = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date mDate;
		try
		{
			mDate = sdf.parse(datex);
			timeInMilliseconds = mDate.getTime();
		} 
		catch (ParseException e) {}
		return timeInMilliseconds;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	
		// A null intent, as when the picker or camera is cancelled, is ignored; otherwise the
		// request code chooses the branch as text: 1 gallery, 2 camera, 0 text file.
		if (data != null )
		{
		 String codex = String.valueOf(requestCode);
		final Uri photoUri;	
		Bitmap selectedImage = null;
		photoUri = data.getData();
		
		if (codex.equalsIgnoreCase("1"))
		{
			try 
				{
				// Any failure while loading leaves selectedImage null, which clears the image view
				// below.
				selectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(),photoUri);
				} 
				catch (FileNotFoundException e) {}
	            catch (IOException e) {} catch (Exception ex){}
			imgx.setImageBitmap(selectedImage);
			
			String pathx = photoUri.getPath().toString();
			File file   = new File(pathx);
			Date lastModDate = new Date(file.lastModified());
			SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
            df.format(lastModDate);
		
		}
		else if (codex.equalsIgnoreCase("2"))
		{
			try
			{
			// The camera thumbnail is shown only; it is written to disk when the entry is saved or
			// the photo update button is pressed.
			photo = (Bitmap) data.getExtras().get("data"); 
			ImageView imgx = (ImageView)findViewById(R.id.imgint); 
			imgx.setImageBitmap(photo);
			}
			catch (Exception ex)
			{
				
			}
		}
		else if (codex.equalsIgnoreCase("0"))
		{
			Uri uri = data.getData();
			TextView txtsize = (TextView)findViewById(R.id.txtsize);
			txtsize.setText(uri.getPath().toString());
			String filename = uri.getPath().toString();
			String txtPattern = ".txt";
			// Only paths ending in .txt are read; the file name after the last slash goes to
			// txtsize and the content, one newline per line, to txtdata.
			if (filename.endsWith(txtPattern))
			{
			filename = filename.substring(filename.lastIndexOf("/") + 1);
			txtsize.setText(filename);
			File f1 = new File(uri.getPath().toString());
			StringBuilder text = new StringBuilder();
			InputStream in=null;
			BufferedReader br;
			try 
			{
				in = new FileInputStream(uri.getPath().toString());
				br = new BufferedReader(new FileReader(f1));
				String line;
			while ((line = br.readLine()) != null) 
			{
				text.append(line);
				text.append('\n');
			}
			br.close();
			}catch (IOException e) {}
			TextView txtdata = (TextView)findViewById(R.id.txtdata);
			txtdata.setText(text.toString());
			}
			else
			{
				Toast.makeText(this, codex.toString(), Toast.LENGTH_LONG).show();
				TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
				txtinfo.setText("Please select Text File");
				
			}
			}
		}
	}

	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) 
	{
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    // Each axis is scaled on its own, so the aspect ratio can change: 400x200 to 100x100
	    // scales width by 0.25 and height by 0.5.
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    Matrix matrix = new Matrix();
	    matrix.postScale(scaleWidth, scaleHeight);
	    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
	    // The source bitmap is recycled, so the caller must not use bm after this returns.
	    bm.recycle();
	    return resizedBitmap;
	}

	public long getFileSize(String path)
	{
		File file = new File(path);
		// A missing path or a directory gives 0 rather than an error.
		return file.exists() && file.isFile() ? file.length() : 0;
	}

	public String encodeTobase64(String imagepath) 
	{
	String imageEncoded;
	try 
	{
		// The file is decoded and re-encoded as JPEG at quality 100, then Base64 with DEFAULT
		// flags, which breaks lines every 76 characters.
		Bitmap bm = BitmapFactory.decodeFile(imagepath);
		Bitmap immagex = bm;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray(); 
		imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
	} 
	catch (Exception e) 
	{
	// On any exception the returned string is the exception message, not Base64, so callers cannot
	// tell the two apart by type.
	imageEncoded = e.getMessage().toString();	
	}
	return imageEncoded;
	}

	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,boolean filter) 
	{
	// Scales to fit a square of maxImageSize while keeping the aspect ratio: 1600x1200 with 800
	// gives ratio 0.5 and 800x600; smaller images are enlarged.
	float ratio = Math.min(
		(float) maxImageSize / realImage.getWidth(),
	(float) maxImageSize / realImage.getHeight());
	int width = Math.round((float) ratio * realImage.getWidth());
	int height = Math.round((float) ratio * realImage.getHeight());
	Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,height, filter);
			return newBitmap;
	}
	
	public void savefile(String datax, Context context)
	{
		try
		{
		// Writes the text to abcd.txt in the app's external files folder, replacing any earlier
		// content, using the default charset.
		File path = context.getExternalFilesDir(null);
		File file = new File(path, "abcd.txt");
		FileOutputStream stream;
		stream = new FileOutputStream(file);
		try 
		{
			stream.write(datax.getBytes());
		}
		finally
		{
			stream.close();
		}
		Toast.makeText(this, "Saved in file :    " + path.toString(), Toast.LENGTH_LONG).show();
	}
	catch(Exception ex)
	{
		Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
	}
	}

	public String readfile(Context context) throws IOException
	{
	File path = context.getExternalFilesDir(null);
	File file = new File(path, "abcd.txt");
	// Reads back the abcd.txt that savefile writes, into an array sized by the file length, and
	// turns the bytes into a String in the default charset.
	int length = (int) file.length();
	byte[] bytes = new byte[length];
	FileInputStream in1 = null;
	try {
	in1 = new FileInputStream(file);
	} catch (FileNotFoundException e) 
	{
	Toast.makeText(this, "No File Exist", Toast.LENGTH_LONG).show();
	}
	try 
	{
	in1.read(bytes);
	} catch (FileNotFoundException e) 
	{
	Toast.makeText(this, "File can not be read", Toast.LENGTH_LONG).show();
	}
	in1.close();
	String contents = new String(bytes);
	return contents;
	}
	
	public Bitmap readfileandshowimage(Context context) throws IOException
	{
		File path = context.getExternalFilesDir(null);
		File file = new File(path, "abcd.txt");
		int length = (int) file.length();
		byte[] bytes = new byte[length];
		FileInputStream in1 = null;
		try 
		{
		in1 = new FileInputStream(file);
		} catch (FileNotFoundException e) 
		{
			Toast.makeText(this, "No File Exist", Toast.LENGTH_LONG).show();
		}
		try 
		{
			in1.read(bytes);
		} catch (FileNotFoundException e) 
		{
			Toast.makeText(this, "File can not be read", Toast.LENGTH_LONG).show();
		}
		in1.close();
		String contents = new String(bytes);
		// Expects the file to hold Base64 image data; BitmapFactory.decodeByteArray returns null
		// when the bytes are not an image.
		byte[] imageAsByte = Base64.decode(contents.getBytes(), Base64.DEFAULT);
		Bitmap bm = BitmapFactory.decodeByteArray(imageAsByte, 0, imageAsByte.length);
		return bm;
	}	
	
	public  String convertBitmaptoString(ImageView imageView1, int newWidth)
	{
		// Getting the selected image into Bitmap object
		String Bitmapstring = null;
		// The view must hold a BitmapDrawable or this cast throws.
		Bitmap bitmap1 = ((BitmapDrawable)imageView1.getDrawable()).getBitmap();
		// Converting Bitmap to ByteArray
		bytearrayoutputstream = new ByteArrayOutputStream();
		
		// Add compressed version of bitmap to output stream
		bitmap1.compress(Bitmap.CompressFormat.JPEG, 40, bytearrayoutputstream);
		
		byte[] bs = bytearrayoutputstream.toByteArray();
	    // The height is derived from the width to keep the aspect ratio: 1200x800 with newWidth
	    // 300 gives aspect 1.5 and height 200.
	    float aspectRatio = bitmap1.getWidth() / 
	    (float) bitmap1.getHeight();
	    int height = Math.round(newWidth / 
	    aspectRatio); // To make a small bitmap
	    bitmap1 =
	    Bitmap.createScaledBitmap(bitmap1, 
	    newWidth, height, false);
	    imageView1.setImageBitmap(bitmap1);
		bytearrayoutputstream = new ByteArrayOutputStream();
		
		// Add compressed version of bitmap to output stream
		bitmap1.compress(Bitmap.CompressFormat.JPEG, 40, bytearrayoutputstream);
		
		byte[] bs1 = bytearrayoutputstream.toByteArray();
		// Converting the byte array into BASE64 string
		try
		{
		// The scaled bitmap also replaces the one shown in the view; its JPEG at quality 40 is
		// what gets encoded.
		Bitmapstring = Base64.encodeToString(bs1,android.util.Base64.DEFAULT);
		}
		catch(Exception ex)
		{
			Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
		return Bitmapstring;
	}

	public void savephoto()
	{
		boolean success = false;
		try 
		{
		BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		// Any bitmap larger than 1000 bytes is fitted to 800 pixels on its longer side: a 160x120
		// ARGB thumbnail is 76800 bytes, so it is enlarged to 800x600.
		Integer sizeofimg = byteSizeOf(bitmap);
		int newsize ;
		if (sizeofimg > 1000)
		newsize = 800;
		else
		newsize = sizeofimg;
		bitmap = scaleDownImage(bitmap,newsize,true);
		// Named after the shared SN, which adddata leaves as the itemtable serial, so
		// filltransactionsn later finds the image under the same serial.
		File image=new File(zcommon.itempath, SN + ".png");
		FileOutputStream outStream;
		outStream = new FileOutputStream(image);
		// PNG is lossless, so Bitmap.compress ignores the quality 10 given here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
		outStream.flush();
		outStream.close();
		success = true;
		}catch(Exception ex)
		{Toast.makeText(getApplicationContext(), ex.getMessage().toString(),Toast.LENGTH_LONG).show();}
		if (success)
		Toast.makeText(getApplicationContext(), "Image saved",Toast.LENGTH_LONG).show();
		else
		Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
	}

	public void savephotoasperserial(String serial)
	{
		boolean success = false;
		try 
		{
		// Same steps as savephoto, but the file is named after the serial chosen in the serial
		// spinner, replacing any image already saved for it.
		imgx= (ImageView) findViewById(R.id.imgint);
		BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		Integer sizeofimg = byteSizeOf(bitmap);
		int newsize ;
		if (sizeofimg > 1000)
		newsize = 800;
		else
		newsize = sizeofimg;
		bitmap = scaleDownImage(bitmap,newsize,true);
		File image=new File(zcommon.itempath, serial + ".png");
		FileOutputStream outStream;
		outStream = new FileOutputStream(image);
		bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
		outStream.flush();
		outStream.close();
		success = true;
		}catch(Exception ex)
		{Toast.makeText(getApplicationContext(), ex.getMessage().toString(),Toast.LENGTH_LONG).show();}
		if (success)
		Toast.makeText(getApplicationContext(), "Image saved",Toast.LENGTH_LONG).show();
		else
		Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
	}

	@SuppressLint("NewApi")
	public static int byteSizeOf(Bitmap bitmap) 
	{
	// Build.VERSION_CODES.BASE is 1, so the first branch is taken on every version and
	// getByteCount is returned.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) 
			{
				return bitmap.getByteCount();
			} 
	else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) 
			{
				return bitmap.getByteCount();
			} 
			else 
			{
					return bitmap.getRowBytes() * bitmap.getHeight();
			}
	}

	public static Bitmap scaleDownImage(Bitmap realImage, float maxImageSize, boolean filter)
	{
	// Same fit-in-a-square scaling as scaleDown; the save methods use this one, so small images
	// are enlarged up to the given size.
	float ratio = Math.min(	(float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
	int width = Math.round((float) ratio * realImage.getWidth());
	int height = Math.round((float) ratio * realImage.getHeight());
	Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,height, filter);
	return newBitmap;
	}	

	/**
	 * Saves the shown image as photoid plus .png under zcommon.itempath, with the same sizing and
	 * toasts as savephotoasperserial.
	 */
	public void updatephoto(String photoid)
	{
		boolean success = false;
		try 
		{
		imgx= (ImageView) findViewById(R.id.imgint);
		BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		Integer sizeofimg = byteSizeOf(bitmap);
		int newsize ;
		if (sizeofimg > 1000)
		newsize = 800;
		else
		newsize = sizeofimg;
		bitmap = scaleDownImage(bitmap,newsize,true);
		File image=new File(zcommon.itempath, photoid + ".png");
		FileOutputStream outStream;
		outStream = new FileOutputStream(image);
		bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
		outStream.flush();
		outStream.close();
		success = true;
		}catch(Exception ex)
		{Toast.makeText(getApplicationContext(), ex.getMessage().toString(),Toast.LENGTH_LONG).show();}
		if (success)
		Toast.makeText(getApplicationContext(), "Image saved",Toast.LENGTH_LONG).show();
		else
		Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
	}
}
