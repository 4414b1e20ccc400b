/*
 * Records complaint entries in the local SQLite table "complaint" and moves them between the form,
 * a spreadsheet and an XML text file. Form values are staged in the static COL_* strings, with
 * blanks turned into "-", and are then inserted with a new SN or written over the row whose SN is
 * picked in the serial spinner. Picking an SN loads that row back into the form. The wing spinner,
 * filled from flatdetail, refills the property number spinner. Many methods share the sampleDB
 * handle: some reopen it and others expect an earlier call to have opened it, so getcount runs
 * before getiddata and getwing in onCreate.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class entrycomplaint  extends Activity {

/**
 * Folder on external storage where exportgrouptofile writes "complain.txt" and from which the
 * import button and importdata read it back.
 */
private static final String GROUPSUBDIRECTORY=     Environment.getExternalStorageDirectory()+"/"+"societycomplain";
	
	/**
	 * Pull parser state for importdata; eventType is a field so the parse loop can read it across
	 * several try blocks.
	 */
	int eventType;
	XmlPullParser xpp;
	XmlPullParserFactory factory ;
	/**
	 * A new builder is created for each export, and exportAllTable appends to whichever instance
	 * is current, so the caller must create and start it first.
	 */
	private XmlBuilder xmlBuilder;
	
	static String tableName = "complaint";
	/**
	 * Despite the names, these statics hold the values of the record being saved or shown, not
	 * column names; adddata, checkx and getdetailsaspercursor overwrite them, and they start out
	 * holding column-like strings until the first load.
	 */
	public static Integer COL_SN = 0;
	public static String COL_NAME = "Name";
	public static String COL_WING = "wing";
	public static String COL_ACCO = "acco";
	public static String COL_ADDRESS = "ADDRESS";
	public static String COL_EMAIL = "EMAIL";
	public static String COL_PHONE = "PHONE";
	public static String COL_REMARK = "REMARK";
	public static String COL_DOB = "DOB";
	public static String COL_DAY = "DAY_";
	public static String COL_MONTH = "MONTH_";
	public static String COL_GROUP = "GROUP_";
	public static String COL_DOJ = "doj";
	public static String COL_DOL = "dol";
	public static String COL_NOMNAME = "nomname";
	public static String COL_NOMADD = "nomadd";
	public static String COL_NOMREL = "nomrel";
			
	
	Button btndoj,btndol;
	Button btndatex,btngetfile,btncamera;
	/**
	 * Database name is shared with the rest of the app through zcommon.
	 */
	String dbName = zcommon.commondatabase;
	EditText txtname,txtemail,txtaddress,txtphone,txtremark,txtnomadd,txtnomname,txtnomrel;
	Cursor mCursor;
	String query;
	SimpleCursorAdapter mAdapter;
	Spinner spwing,spserial,spacco,sprem;
	ImageView imgint;
	ProgressBar progressBar1;
	/**
	 * Shared handle: getcount, getlastid, updatedata, deletedata and the export methods reopen it,
	 * while getmembercount, getiddata, getwing and getduplicate use it as it is and rely on an
	 * earlier open.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Item lists behind the serial, wing and property spinners; each starts with a placeholder at
	 * index 0 ("Select SN", "Property", "Prop No"), which selection lookups fall back to.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> wingarray = new ArrayList<String>();
	ArrayList<String> proparray = new ArrayList<String>();
	TextView txtinfo,txtwelcome,txtdate,txtdoj,txtdol;
	Dialog dialog,dialogyesno,dialogok;
	SQLiteDatabase mDb;
	int positionofcursor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.entrycomplaint);
		
	    /**********Initialize ids **************/

	    
	    btndatex = (Button)findViewById(R.id.btndatex);
	    btngetfile = (Button)findViewById(R.id.btngetfile);
	    btncamera = (Button)findViewById(R.id.btncamera);
	    btndoj = (Button)findViewById(R.id.btndoj);
	    btndol = (Button)findViewById(R.id.btndol);
	    spserial = (Spinner)findViewById(R.id.spserial);
	    spwing = (Spinner)findViewById(R.id.spsoc);
	    sprem = (Spinner)findViewById(R.id.sprem);
		txtname = (EditText) findViewById(R.id.txtname);
		txtemail = (EditText) findViewById(R.id.txtemail);
		txtaddress = (EditText) findViewById(R.id.txtaddress);
		txtphone = (EditText) findViewById(R.id.txtphone);
		txtremark = (EditText) findViewById(R.id.txtremark);
		txtnomname = (EditText) findViewById(R.id.txtnomname);
		txtnomadd = (EditText) findViewById(R.id.txtnomadd);
		txtnomrel = (EditText) findViewById(R.id.txtnomrel);
		
		imgint = (ImageView)findViewById(R.id.imgint);
		txtwelcome = (TextView)findViewById(R.id.txtwelcome);
		txtinfo = (TextView)findViewById(R.id.txtinfo);
		txtdate = (TextView)findViewById(R.id.txtdate);
		txtdoj = (TextView)findViewById(R.id.txtdoj);
		txtdol = (TextView)findViewById(R.id.txtdol);
		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
	    /********Add items to spinners  **************/

		ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this,R.array.groupx,android.R.layout.simple_spinner_item);	
		adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spwing.setAdapter(adapterms);
        
		 // The date and joining labels start at today in yyyy-MM-dd form; the closing label starts
		 // at "-".
		 Calendar c = Calendar.getInstance();
        
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        txtdate = (TextView) findViewById(R.id.txtdate);
        txtdate.setText(formattedDate );
        txtdoj.setText(formattedDate);
        txtdol.setText("-");

        ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(this,R.array.comp,android.R.layout.simple_spinner_item);	
        adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sprem.setAdapter(adaptermsmem);
        
        	// getcount opens sampleDB, which getiddata and getwing then query without opening it
        	// themselves, so this order must stay.
        	try {
			getcount();
			
			getiddata();
			getwing();
			
		} catch (SQLiteException se) {
			// The literal duration 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(getApplicationContext(), se.getMessage(), 1)
					.show();
	
				
			}
    	
     	// Each of the three pickers opens on today and has its own listener, and each listener
     	// writes to a different label: txtdate, txtdoj or txtdol.
     	final Calendar cal = Calendar.getInstance(TimeZone
     			.getDefault());
     	
     	// Current Year
     	final int year = cal.get(Calendar.YEAR);
     	// Current Month
     	final int month = cal.get(Calendar.MONTH);
     	// Current Day
     	final int day = cal.get(Calendar.DAY_OF_MONTH);
     	final DatePickerDialog datePicker = new DatePickerDialog(this,
     			datePickerListener, year, month, day);
     	Button btndate = (Button) findViewById(R.id.btndatex);
     	btndate.setOnClickListener(new View.OnClickListener() {
     		public void onClick(View v) {
     			try {
     				// setCancelable(false) keeps the back key and outside taps from dismissing the
     				// picker, so the user leaves it through its own buttons.
     				datePicker.setCancelable(false);
     				datePicker.setTitle("Select the date");
     				datePicker.show();

     			} catch (Exception e) {
     			}
     		}
     	});   
     	
     	final Calendar cal2 = Calendar.getInstance(TimeZone
     			.getDefault());
     	
     	// Current Year
     	final int year2 = cal2.get(Calendar.YEAR);
     	// Current Month
     	final int month2 = cal2.get(Calendar.MONTH);
     	// Current Day
     	final int day2 = cal2.get(Calendar.DAY_OF_MONTH);
     	final DatePickerDialog datePicker2 = new DatePickerDialog(this,
     			datePickerListener2, year2, month2, day2);
     	btndoj = (Button) findViewById(R.id.btndoj);
     	btndoj.setOnClickListener(new View.OnClickListener() {
     		public void onClick(View v) {
     			try {
     				datePicker2.setCancelable(false);
     				datePicker2.setTitle("Select the date");
     				datePicker2.show();

     			} catch (Exception e) {
     			}
     		}
     	});   

     	
     	final Calendar cal3 = Calendar.getInstance(TimeZone
     			.getDefault());
     	
     	// Current Year
     	final int year3 = cal3.get(Calendar.YEAR);
     	// Current Month
     	final int month3 = cal3.get(Calendar.MONTH);
     	// Current Day
     	final int day3 = cal3.get(Calendar.DAY_OF_MONTH);
     	final DatePickerDialog datePicker3 = new DatePickerDialog(this,
     			datePickerListener3, year3, month3, day3);
     	btndol = (Button) findViewById(R.id.btndol);
     	btndol.setOnClickListener(new View.OnClickListener() {
     		public void onClick(View v) {
     			try {
     				datePicker3.setCancelable(false);
     				datePicker3.setTitle("Select the date");
     				datePicker3.show();

     			} catch (Exception e) {
     			}
     		}
     	});   
     	
     	
     	
     	
        /********************Button save data ***************/
     	Button btnsavedata = (Button)findViewById(R.id.btnsavedata);
        // Saving goes through adddata, which performs the duplicate check and the member limit
        // check before it inserts anything.
        btnsavedata.setOnClickListener(new OnClickListener() {
   
        
		@Override
		public void onClick(View v) {
			adddata();
			
		}
	});
        Button btnall = (Button)findViewById(R.id.btnall);
        btnall.setOnClickListener(new OnClickListener() {
   
	          @Override
	public void onClick(View v) {

	                  Intent intObj = new Intent(entrycomplaint.this,allcomplaint.class);
	                  startActivity(intObj);
	                  
	        }
	      });
	      Button btnallexcel = (Button)findViewById(R.id.btnallexcel);
	    btnallexcel.setOnClickListener(new OnClickListener() {
	   
	          @Override
	public void onClick(View v) {

	          // Writes the spreadsheet of matching complaints and also the XML file of all
	          // complaints.
	          converdataintoexcel();
	        }
	      });
	      
	      
	    /******************** Update Data**************** */
	    
	    Button btnupdate = (Button)findViewById(R.id.btnupdate);
        btnupdate.setOnClickListener(new OnClickListener() {
   
	        @Override
	public void onClick(View v) {
	        		// Update asks for confirmation first; the yes handler updates the row for the
	        		// chosen SN, and the no handler only shows a toast.
	        		txtinfo = (TextView)findViewById(R.id.txtinfo);
	        		txtinfo.setText("");

	              	dialogyesno = new Dialog(entrycomplaint.this);
	    			dialogyesno.setContentView(R.layout.dialogyesno);
	            	dialogyesno.setTitle("Confirm Update ?");
	            	dialogyesno.show();

	            	Button btnyes  = (Button) dialogyesno.findViewById(R.id.btnyes);
	            	btnyes.setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				dialogyesno.dismiss();
	    			      // The placeholder added by getiddata is the same string object as this
	    			      // literal, so it is found when no SN is chosen, and an info dialog then
	    			      // asks the user to pick one.
	    			      if(spserial.getSelectedItem().toString() != "Select SN"){
	    					   updatedata(spserial.getSelectedItem().toString()) ;
	     				  }else{
	  	            		dialogok = new Dialog(entrycomplaint.this);
	  	        			dialogok.setContentView(R.layout.dialogok);
	  	        	    	dialogok.setTitle("Information");
	  	        	    	TextView txt= (TextView)dialogok.findViewById(R.id.txt);
	  	        	    	txt.setText("Please Select SN");
	  	        			dialogok.show();
	  	        			Button btnok  = (Button) dialogok.findViewById(R.id.btnok);
	  	        			btnok.setOnClickListener(new OnClickListener() {
	  	        			@Override
	  	        			public void onClick(View v) {
	  	        				dialogok.dismiss(); 
	  	        			
	  	        			}});


	     				  }
	    			}
	                      });
	            	Button btnno  = (Button) dialogyesno.findViewById(R.id.btnno);
	          	  	btnno.setOnClickListener(new OnClickListener() {
	          			@Override
	          			public void onClick(View v) {
	          				Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
	          				dialogyesno.dismiss(); 
	          			
	          			}});

	        }
	      });
        
        /**************** Import Data************************/
        
	    Button btnimport = (Button)findViewById(R.id.btnimport);
        // Import asks for confirmation, then reads complain.txt if it exists and deletes it
        // afterwards, so a second tap finds no file and shows "No File Exists"; exceptions from
        // the import or the delete are dropped.
        btnimport.setOnClickListener(new OnClickListener() {
   
	        @Override
	public void onClick(View v) {
	 	
	        		txtinfo = (TextView)findViewById(R.id.txtinfo);
	        		txtinfo.setText("");

	              	dialogyesno = new Dialog(entrycomplaint.this);
	    			dialogyesno.setContentView(R.layout.dialogyesno);
	            	dialogyesno.setTitle("Confirm Receive ?");
	            	dialogyesno.show();

	            	Button btnyes  = (Button) dialogyesno.findViewById(R.id.btnyes);
	            	btnyes.setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				dialogyesno.dismiss();
	    				// Same path that exportgrouptofile("complain") writes through writeToFile
	    				// and that importdata reads.
	    				File filex =  new File(GROUPSUBDIRECTORY+"/"+"complain"+".txt");
	    				if(filex.exists()){
	    					try {
							   	   importdata("complain");
							} catch (Exception e) {
							}
		    				try {
							       filex.delete();
							} catch (Exception e) {
							}
	    				}else{
	    					Toast.makeText(getApplicationContext(), "No File Exists",
	                                Toast.LENGTH_LONG).show();
	    				}


	    			}
	                      });
	            	Button btnno  = (Button) dialogyesno.findViewById(R.id.btnno);
	          	  	btnno.setOnClickListener(new OnClickListener() {
	          			@Override
	          			public void onClick(View v) {
	          				Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
	          				dialogyesno.dismiss(); 
	          			
	          			}});

	        }
	      });
	
        /******************** Delete Data**************** */
	    
	    Button btndelete = (Button)findViewById(R.id.btndelete);
        // Delete also confirms first, then passes the selected SN text to deletedata.
        btndelete.setOnClickListener(new OnClickListener() {
   
	        @Override
	public void onClick(View v) {
	        		txtinfo = (TextView)findViewById(R.id.txtinfo);
	        		txtinfo.setText("");
	        		
	        		
	              	dialogyesno = new Dialog(entrycomplaint.this);
	    			dialogyesno.setContentView(R.layout.dialogyesno);
	            	dialogyesno.setTitle("Confirm Delete ?");
	            	dialogyesno.show();

	            	Button btnyes  = (Button) dialogyesno.findViewById(R.id.btnyes);
	            	btnyes.setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				dialogyesno.dismiss();
	    				deletedata(spserial.getSelectedItem().toString());	
	    			}
	                      });
	            	Button btnno  = (Button) dialogyesno.findViewById(R.id.btnno);
	          	  	btnno.setOnClickListener(new OnClickListener() {
	          			@Override
	          			public void onClick(View v) {
	          				Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
	          				dialogyesno.dismiss(); 
	          			
	          			}});

	        }
	      });
	      
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**************** Get last inserted Record Number**********************/
	public void getcount() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			Integer i = c.getInt(0);
			setTitle("Total Data   "+i.toString());
		}}
	/******** Read total number of member **********/
	
public Integer getmembercount() {
		Integer i = null;
		query = "SELECT count(SN) FROM member";
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0);
		}
		return i;
	}
	/**************** Get LAst ID Number**********************/
public Integer getlastid() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Integer i = 1;
		query = "SELECT MAX(SN) FROM " + tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
			
		}
		return i;
}
/************  Function to get detail as per serial No************************/
public void getdetails() {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String query = "SELECT COL_ADDRESS FROM " + tableName +"where COL_NAME = '"+spserial.getSelectedItem()+ "'";
		Cursor c = sampleDB.rawQuery(query,null);
		if (c != null) {
			c.moveToFirst();
			String i = c.getString(0);
			setTitle(i.toString());
			try {
			i = i+1;
			txtaddress = (EditText) findViewById(R.id.txtaddress);
			txtaddress.setText(i.toString());
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), 1)
				.show();
            }
		}
	
}
/************  Procedure to get member detail on serial number selection ************************/
public void getdetailsaspercursor(String idx) {
	
	
	try {
		 sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		 
		 // idx is appended straight into the SQL text; getiddata's listener supplies it from the
		 // SN values it read from the table.
		 Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "+ tableName 
					+ "   where SN = "+idx, null);
			c.moveToFirst();
							COL_SN  = c.getInt(0);
							COL_NAME  = c.getString(1);
							COL_WING  = c.getString(2);
							COL_ACCO  = c.getString(3);
							COL_ADDRESS  = c.getString(4);
							COL_EMAIL  = c.getString(5);
							COL_PHONE  = c.getString(6);
							COL_REMARK  = c.getString(7);
							COL_DOB = c.getString(8);
							COL_DOJ = c.getString(9);
							COL_DOL = c.getString(10);
							COL_NOMNAME = c.getString(11);
							COL_NOMADD = c.getString(12);
							COL_NOMREL = c.getString(13);
							// Argument order must match assigndata's parameters: name, address,
							// email, phone, remark, DOB, doj, dol, then the three nominee values.
							assigndata(COL_NAME, COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK,COL_DOB,COL_DOJ,COL_DOL,COL_NOMNAME,COL_NOMADD,COL_NOMREL);

	}catch (SQLiteException se) {
		Toast.makeText(getApplicationContext(), se.getMessage(), 1)
		.show();
	}
}
/****************Add data **********/
public void adddata() {

	             new ArrayList<String>();

	             // getlastid reopens sampleDB, and getduplicate and getmembercount below rely on
	             // that open handle.
	             COL_SN = getlastid();
	         	 COL_NAME = txtname.getText().toString().toUpperCase();
	        	 COL_WING = spwing.getSelectedItem().toString();
	        	 COL_ACCO = spacco.getSelectedItem().toString();
				 COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
				 COL_EMAIL = txtemail.getText().toString().toUpperCase();
				 COL_PHONE = txtphone.getText().toString().toUpperCase();
				 COL_REMARK = txtremark.getText().toString().toUpperCase();
				 
				 Calendar c = Calendar.getInstance();
			     
			        
			     SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
			     df.format(c.getTime());
			 	 // The date labels hold "-" after clearx, yyyy-MM-dd from onCreate, or dd-MMM-yyyy
			 	 // after a picker has been used, and that text is stored as it is.
			 	 if(txtdate.getText().toString() != null ){
			 		 COL_DOB = txtdate.getText().toString();
			 	 }else{
			 		COL_DOB = "-";
			 	 }
			 	COL_DAY = "-";
				COL_MONTH = "-";
				COL_GROUP = "-";
				
			 	if(txtdoj.getText().toString() != null ){
			 		 COL_DOJ = txtdoj.getText().toString();
			 	 }else{
			 		COL_DOJ = "-";
			 	 }
			 	if(txtdol.getText().toString() != null ){
			 		 COL_DOL = txtdol.getText().toString();
			 	 }else{
			 		COL_DOL = "-";
			 	 }
			 	COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
				 COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
				 // Here the relation comes from the sprem spinner; checkx reads it from the
				 // txtnomrel field instead.
				 COL_NOMREL = sprem.getSelectedItem().toString();
			 	
					
				 // Only exactly empty values become "-", so every column gets some text; a value
				 // of only spaces is kept as it is.
				 if(COL_NAME.equalsIgnoreCase("")){
					 COL_NAME = "-";
				 }
				 if(COL_WING.equalsIgnoreCase("")){
					 COL_WING = "-";
				 }
				 if(COL_ACCO.equalsIgnoreCase("")){
					 COL_ACCO = "-";
				 }
				 
				 if(COL_ADDRESS.equalsIgnoreCase("")){
					 COL_ADDRESS = "-";
				 }
				 if(COL_EMAIL.equalsIgnoreCase("")){
					 COL_EMAIL = "-";
				 }
				 if(COL_PHONE.equalsIgnoreCase("")){
					 COL_PHONE = "-";
				 }
				 if(COL_REMARK.equalsIgnoreCase("")){
					 COL_REMARK = "-";
				 }
				 if(COL_DOB.equalsIgnoreCase("")){
					 COL_DOB = "-";
				 }
				 if(COL_DAY.equalsIgnoreCase("")){
					 COL_DAY = "-";
				 }
				 if(COL_MONTH.equalsIgnoreCase("")){
					 COL_MONTH = "-";
				 }
				 if(COL_GROUP.equalsIgnoreCase("")){
					 COL_GROUP = "-";
				 }
				 if(COL_DOJ.equalsIgnoreCase("")){
					 COL_DOJ= "-";
				 }
				 if(COL_DOL.equalsIgnoreCase("")){
					 COL_DOL = "-";
				 }
				 if(COL_NOMNAME.equalsIgnoreCase("")){
					 COL_NOMNAME = "-";
				 }
				 if(COL_NOMADD.equalsIgnoreCase("")){
					 COL_NOMADD = "-";
				 }
				 if(COL_NOMREL.equalsIgnoreCase("")){
					 COL_NOMREL = "-";
				 }
				 
				 // Leading whitespace is removed after the "-" step, so "  AB" becomes "AB", but a
				 // name of three spaces passes the empty check and is stored as an empty string.
				 COL_NAME = COL_NAME.replaceAll("^\\s+", "");

				 // one placeholder per column, values bound below
				 String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
				 // Seventeen values go into an INSERT with no column list, so this order must
				 // follow the table's column order, SN first.
				 Object[] insertargs = new Object[]{
						   String.valueOf(COL_SN),
	                       COL_NAME, COL_WING,
					       COL_ACCO, COL_ADDRESS,
	                       COL_EMAIL, COL_PHONE, COL_REMARK,
	                       COL_DOB, COL_DAY,
					       COL_MONTH,
	                       COL_GROUP, COL_DOJ,
	        		       COL_DOL, COL_NOMNAME,
			    		   COL_NOMADD, COL_NOMREL};
				 
				 
				 // The duplicate test runs against the complaint table, matching on Name, PHONE, wing
				 // and acco.
				 if(getduplicate(COL_NAME,COL_PHONE,COL_WING,COL_ACCO) == false){
					 // The limit is checked against the member table's row count, not against the
					 // number of complaints.
					 if(getmembercount() < zcommon.membercount){
					      sampleDB.execSQL("INSERT INTO "
	                                          + tableName
	                                          + " Values (" + insertstring + ");", insertargs);
	                      Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
	                      clearx();
	                      getcount();
	                      getiddata();
		                  // Closed after the refresh; getcount and the other methods that reopen
		                  // it restore the handle later.
		                  sampleDB.close();
					 }else{
						 // Shown once the limit is reached, in place of the insert; its OK button
						 // only dismisses it.
						 dialogok = new Dialog(entrycomplaint.this);
			        	 dialogok.setContentView(R.layout.dialogok);
			        	dialogok.setTitle("Demo Over");
			        	TextView txt= (TextView)dialogok.findViewById(R.id.txt);
			        	txt.setText("Please Contact \nEmail : support@vendor.example\nMobile 00 0 5550100000");
	        	   		dialogok.show();
	        			Button btnok  = (Button) dialogok.findViewById(R.id.btnok);
	        			btnok.setOnClickListener(new OnClickListener() {
	        			@Override
	        			public void onClick(View v) {
	        				dialogok.dismiss(); 
	        			}});

					 }
				 }else{
					 Toast.makeText(getApplicationContext(), "Name , Phone No, Prperty Details already exist", Toast.LENGTH_LONG).show();
					
		 		  }
		
	}
/**********UPDATE Function*****************/

public void updatedata(String idx) {
	try{
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			 new ArrayList<String>();
			checkx();
			// Unlike adddata, which stores "-" in GROUP_, an update puts the selected wing there
			// and takes the relation from sprem in upper case, replacing what checkx set.
			COL_GROUP = spwing.getSelectedItem().toString();
			COL_NOMREL = sprem.getSelectedItem().toString().toUpperCase();

			 if (COL_NAME != null) {
					String updatestring = "update "+tableName+" set Name = ?" 
							+", wing = ?" 
							+", acco = ?" 
							+", ADDRESS = ?" 
							+", EMAIL = ?" 
							+", PHONE = ?" 
							+", REMARK = ?" 
							+" , DOB = ?" 
							+" , DAY_ = ?" 
							+" ,MONTH_ = ?" 
							+" ,GROUP_ = ?"
							+" ,doj = ?"
							+" ,dol = ?"
							+" ,nomname = ?"
							+" ,nomadd = ?"
							+" ,nomrel = ?"							
							+"  where SN = " + idx;
					// Values bind to the "?" marks in order, Name through nomrel, so the two lists
					// must stay aligned.
					Object[] updateargs = new Object[]{
							COL_NAME, COL_WING, COL_ACCO, COL_ADDRESS, COL_EMAIL, COL_PHONE,
							COL_REMARK, COL_DOB, COL_DAY, COL_MONTH, COL_GROUP,
							COL_DOJ, COL_DOL, COL_NOMNAME, COL_NOMADD, COL_NOMREL};
					
						sampleDB.execSQL(updatestring, updateargs);
						// Closed before getcount, which reopens it for getiddata.
						sampleDB.close();
						Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG).show();
						clearx();
						getcount();
						getiddata();
						
			
				}
				 						
           }catch(SQLiteException se){
        	  txtinfo.setText("Not Updated");
                  }
	
}
/**********Delete procedure*****************/
public void deletedata(String idx) {
	try{
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			 String updatestring = "delete from "+tableName+" where SN = " + idx;
	         sampleDB.execSQL(updatestring);
	         Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
	         sampleDB.close();
	         clearx();
	         getcount();
	         getiddata();
           }catch(SQLiteException se){
        	   txtinfo.setText("Not Deleted");
             
                  }
	
}
/************* Spinner for serial number**************/

	public void getiddata() {
		clearx();
		results.clear();
		spserial = (Spinner)findViewById(R.id.spserial);
		results.clear();
		results.add("Select SN");
		try{
		  // Uses sampleDB as the caller left it open.
		  Cursor  c = sampleDB.rawQuery("SELECT SN FROM " + tableName, null);
		  		if (c!=null ) {
		            if  (c.moveToFirst()) {
		                do {
		                    String firstName = c.getString(c.getColumnIndex("SN"));
		                    results.add(firstName);
		                    
		                }while (c.moveToNext());
		            }
		        }
		  		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
		        spserial.setAdapter(adapter);
			}catch(SQLiteException se){
			txtinfo.setText(se.getMessage());
		}
		// Choosing any entry other than the placeholder loads that row into the form.
		spserial.setOnItemSelectedListener(new OnItemSelectedListener() { 
		 public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
			 String position = String.valueOf(spserial.getSelectedItem());
			 if(position != "Select SN"){
				 getdetailsaspercursor(position);
					
			 }
			 
		 }

		 public void onNothingSelected(AdapterView<?> arg0) { 
		 }
		});
	}
	/**
	 * Resets the property spinner to just "Prop No", then fills the wing spinner with the distinct
	 * wings of flatdetail after the "Property" placeholder.
	 */
	public void getwing() {
		try{
			proparray.clear();
			spacco = (Spinner)findViewById(R.id.spacco);
			
			proparray.add("Prop No");
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, proparray);
			spacco.setAdapter(adapter);

			
			}catch(SQLiteException se){
		}

		
		
		wingarray.clear();
		spwing = (Spinner)findViewById(R.id.spsoc);
		
		wingarray.add("Property");
		try{
		  Cursor  c = sampleDB.rawQuery("SELECT distinct(WING) FROM flatdetail", null);
		  		if (c!=null) {
		            if  (c.moveToFirst()) {
		                do {
		                    String firstName = c.getString(c.getColumnIndex("WING"));
		                    wingarray.add(firstName);
		                }while (c.moveToNext());
		            }
		        }
		  		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wingarray);
		        spwing.setAdapter(adapter);
			}catch(SQLiteException se){
			txtinfo.setText(se.getMessage());
		}
		spwing.setOnItemSelectedListener(new OnItemSelectedListener() { 
		 public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
			 String position = String.valueOf(spwing.getSelectedItem());
			 // Choosing a real wing refills the property numbers for it; the placeholder is the
			 // same string object added above, so it is skipped.
			 if(position != "Property" ){
				pronumberasperwing(position);
				

			 }
			 
		 }

		 public void onNothingSelected(AdapterView<?> arg0) { 
		 }
		});
	}
	
	
	/**
	 * Fills the property number spinner with flat numbers for one wing, in ascending order, after
	 * the "Prop No" entry. The property number in COL_ACCO stays selected when the list holds it.
	 */
	public void pronumberasperwing(String wingx) {
		// Opens its own handle because the wing listener can call it after adddata, updatedata or
		// deletedata have closed sampleDB.
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		proparray.clear();
		spacco = (Spinner)findViewById(R.id.spacco);
		proparray.add("Prop No");
		
		try{
			// The wing is bound as a parameter instead of being spliced into the SQL.
			Cursor  c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail where  wing = ? " + " order by FLATNUMBER asc", new String[]{wingx}) ;		
		  		if (c!=null ) {
		            if  (c.moveToFirst()) {
		                do {
		                    String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
		                    proparray.add(firstName);
		                    
		                }while (c.moveToNext());
		            }
		        }
		  		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, proparray);
		        spacco.setAdapter(adapter);
		        // indexOf gives -1 when COL_ACCO is not in the list, and Math.max turns that into
		        // 0, the placeholder; if COL_ACCO is at index 3, index 3 is selected.
		        spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
			}catch(SQLiteException se){
			txtinfo.setText(se.getMessage());
		}
	}
	
public void pronumber() {
		proparray.clear();
		spacco = (Spinner)findViewById(R.id.spacco);
		proparray.add("Prop No");
		
		try{
		  Cursor  c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail", null);
		  		if (c!=null ) {
		            if  (c.moveToFirst()) {
		                do {
		                    String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
		                    proparray.add(firstName);
		                    
		                }while (c.moveToNext());
		            }
		        }
		  		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, proparray);
		        spacco.setAdapter(adapter);
			}catch(SQLiteException se){
			txtinfo.setText(se.getMessage());
		}
	}
	

/**
 * Returns true only when a complaint row matches all four values. On an empty result, getString
 * throws and the method returns false.
 */
public Boolean getduplicate(String namex,String phonex,String wing,String acco) {
	// All four values are bound parameters; SQLite's default "=" on text is case sensitive, and
	// adddata uppercases name and phone before calling.
	Cursor c = sampleDB.rawQuery("SELECT Name, PHONE FROM complaint where Name = ? and PHONE = ? and wing = ? and acco = ?", new String[]{namex, phonex, wing, acco});
	if (c != null) {
		c.moveToFirst();
		String string = null;
		try {
		     string = c.getString(c.getColumnIndex ("Name"));
		    } catch (Exception e) {
		    	return false;
		    }

		if(string.equalsIgnoreCase(namex)){
			return true;
		}
	}
	return false;

	
	
}
/*****************Get Todays date************/
public String gettodayday() {
	
 Calendar caa = Calendar.getInstance();
 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
 SimpleDateFormat df = new SimpleDateFormat("dd");
 String formattedDate = df.format(caa.getTime());
 return formattedDate;
}

/**
 * Text fields become empty, but the three date labels become "-", so a save after clearx stores
 * "-" for any date not picked again; the spinners keep their selection.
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
 * Fills the text fields from the arguments, but positions the wing and property spinners from the
 * static COL_WING and COL_ACCO, falling back to index 0 when a value is missing.
 */
public void assigndata(String Name, 
					String ADDRESS, 
					String EMAIL, 
					String PHONE, 
					String REMARK,
					String DOB,
					String doj,
					String dol,
					String nomname,
					String nomadd,
					String nomrel) {
	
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
	
	// If this changes the wing selection, the wing listener reloads the property list, and
	// pronumberasperwing then selects COL_ACCO in the new list.
	spwing.setSelection(Math.max(wingarray.indexOf(COL_WING), 0));
	spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
	// The cast holds because onCreate gave sprem an ArrayAdapter built from a resource array; a
	// relation missing from that array gives -1, which becomes 0.
	sprem.setSelection(Math.max(((ArrayAdapter<CharSequence>) sprem.getAdapter()).getPosition(nomrel), 0));

}



/************Listener for Date picker *******************/
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

	// when dialog box is closed, below method will be called.
	public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
		String year1 = String.valueOf(selectedYear);
		String month1 = String.valueOf(selectedMonth + 1);
		String day1 = String.valueOf(selectedDay);
		TextView txtdob = (TextView) findViewById(R.id.txtdate);
		
		txtdob.setText(month1 + "/" + day1
				+ "/" + year1);
                String datex = txtdob.getText().toString();
		        SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
		 	    // Date.parse is the static parser inherited from java.util.Date; it turns the
		 	    // M/d/yyyy text into milliseconds for the formatter.
		 	    String d = f.format(Date.parse(datex));
		 	   txtdob.setText(d);
	}

};


/**
 * Same conversion as datePickerListener, writing the joining date label txtdoj.
 */
private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

	// when dialog box is closed, below method will be called.
	public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
		String year1 = String.valueOf(selectedYear);
		String month1 = String.valueOf(selectedMonth + 1);
		String day1 = String.valueOf(selectedDay);
		TextView txtdob = (TextView) findViewById(R.id.txtdoj);
		
		txtdob.setText(month1 + "/" + day1
				+ "/" + year1);
                String datex = txtdob.getText().toString();
		        SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
		 	    String d = f.format(Date.parse(datex));
		 	   txtdob.setText(d);
	}

};

/**
 * Same conversion again, writing the closing date label txtdol.
 */
private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {

	// when dialog box is closed, below method will be called.
	public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
		String year1 = String.valueOf(selectedYear);
		String month1 = String.valueOf(selectedMonth + 1);
		String day1 = String.valueOf(selectedDay);
		TextView txtdob = (TextView) findViewById(R.id.txtdol);
		
		txtdob.setText(month1 + "/" + day1
				+ "/" + year1);
                String datex = txtdob.getText().toString();
		        SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
		 	    String d = f.format(Date.parse(datex));
		 	   txtdob.setText(d);
	}

};



/************Only for insertion / Updation check data*******************/
	public void checkx(){
		COL_NAME = txtname.getText().toString().toUpperCase();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
        COL_DOB = txtdate.getText().toString();
		
		
		COL_NAME = txtname.getText().toString().toUpperCase();
    	// Wing and property number come from the spinners, so an unchosen spinner stores its
    	// placeholder text, such as "Prop No".
    	COL_WING = spwing.getSelectedItem().toString();
    	COL_ACCO = spacco.getSelectedItem().toString();
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();

		 Calendar c = Calendar.getInstance();
	    
	        
	     SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	     df.format(c.getTime());
	 	 if(txtdate.getText().toString() != null ){
	 		 COL_DOB = txtdate.getText().toString();
	 	 }else{
	 		COL_DOB = "-";
	 	 }
	 	COL_DAY = "-";
		COL_MONTH = "-";
		COL_GROUP = "-";
		
	 	if(txtdoj.getText().toString() != null ){
	 		 COL_DOJ = txtdoj.getText().toString();
	 	 }else{
	 		COL_DOJ = "-";
	 	 }
	 	if(txtdol.getText().toString() != null ){
	 		 COL_DOL = txtdol.getText().toString();
	 	 }else{
	 		COL_DOL = "-";
	 	 }
	 	COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		 COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		 COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
	       
		 // Each exactly empty value becomes "-" so the update writes no empty strings.
		 if(COL_NAME.equalsIgnoreCase("")){
			COL_NAME = "-";
		 }
		 if(COL_WING.equalsIgnoreCase("")){
			COL_WING = "-";
		 }
		 if(COL_ACCO.equalsIgnoreCase("")){
			 COL_ACCO = "-";
		 }
		 if(COL_ADDRESS.equalsIgnoreCase("")){
			 COL_ADDRESS = "-";
		 }
		 if(COL_EMAIL.equalsIgnoreCase("")){
			 COL_EMAIL = "-";
		 }
		 if(COL_PHONE.equalsIgnoreCase("")){
			 COL_PHONE = "-";
		 }
		 if(COL_REMARK.equalsIgnoreCase("")){
			 COL_REMARK = "-";
		 }
		 if(COL_DOB.equalsIgnoreCase("")){
			 COL_DOB = "-";
		 }
		 if(COL_DAY.equalsIgnoreCase("")){
			 COL_DAY = "-";
		 }
		 if(COL_MONTH.equalsIgnoreCase("")){
			 COL_MONTH = "-";
		 }
		 if(COL_GROUP.equalsIgnoreCase("")){
			 COL_GROUP = "-";
		 }
		 if(COL_DOJ.equalsIgnoreCase("")){
			 COL_DOJ= "-";
		 }
		 if(COL_DOL.equalsIgnoreCase("")){
			 COL_DOL = "-";
		 }
		 if(COL_NOMNAME.equalsIgnoreCase("")){
			 COL_NOMNAME = "-";
		 }
		 if(COL_NOMADD.equalsIgnoreCase("")){
			 COL_NOMADD = "-";
		 }
		 if(COL_NOMREL.equalsIgnoreCase("")){
			 COL_NOMREL = "-";
		 }
		 
		 // Leading spaces are removed last, so a name of only spaces ends up empty.
		 COL_NAME = COL_NAME.replaceAll("^\\s+", "");
		

	}
	
	public String gettodaymonth() {
		
	 Calendar caa = Calendar.getInstance();
	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 SimpleDateFormat df = new SimpleDateFormat("MMM");
	 String formattedDate = df.format(caa.getTime());
	 return formattedDate;
	}
	//////Get All Data in Excel Sheet/////  
	
	public void converdataintoexcel(){
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		Cursor c = null;
		File sd = Environment.getExternalStorageDirectory();
	    String csvFile = "complaint.xls";
	    File directory = new File(zcommon.MEMBERDATASUBDIRECTORY);
	    //create Directory if not exist
	    if(!directory.isDirectory()){
	    	
	    	directory.mkdirs();
	    
	    }
	    //Creating Workbook
	    try {
	    	File file = new File(directory, csvFile);

	       WorkbookSettings wbSettings = new WorkbookSettings();
	       // Fixed workbook locale, so the output does not depend on the device locale.
	       wbSettings.setLocale(new Locale("en", "EN"));
	       WritableWorkbook workbook;
	       workbook = Workbook.createWorkbook(file, wbSettings);
	       WritableSheet sheet = workbook.createSheet("Complaint", 0);
	       
	       // Row 0 holds eight headers in columns 0 to 7; data rows start at row 1.
	       sheet.addCell(new Label(0, 0, "SN"));
	       sheet.addCell(new Label(1, 0, "Details")); 
	       sheet.addCell(new Label(2, 0, "Property")); 
	       sheet.addCell(new Label(3, 0, "Property_No"));
	       sheet.addCell(new Label(4, 0, "Phone"));
	       sheet.addCell(new Label(5, 0, "RemarkK"));
	       sheet.addCell(new Label(6, 0, "Date"));
	       sheet.addCell(new Label(7, 0, "Closing Date"));
	       
	       try  {
	    		
	    	    // The name field text filters by substring on Name or PHONE: "AB" matches "CABLE",
	    	    // and an empty field gives "%%", which matches any row whose Name or PHONE is not
	    	    // null.
	    	    String s = txtname.getText().toString();  			   
    		    c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel FROM complaint where Name LIKE ?  or PHONE LIKE ? "  
					   + " order by SN asc", new String[]{"%"+s+"%", "%"+s+"%"});
			if (c != null) 	 {
			      	 if (c.moveToFirst()) {
			   	    	  do {
						String SN = c.getString(c.getColumnIndex("SN"));
						String Name = c.getString(c.getColumnIndex("Name"));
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
		            	String nomadd = c.getString(c.getColumnIndex("nomadd"));
		            	String nomrel = c.getString(c.getColumnIndex("nomrel"));
		            	 // The sheet row is the cursor position plus one because row 0 holds the
		            	 // headers, so the first result goes to row 1.
		            	 int i = c.getPosition() + 1;
				       
						
	          	        	//columns start with 0
			      	 			sheet.addCell(new Label(0, i, SN));
			      			    sheet.addCell(new Label(1, i, Name));
			      			    sheet.addCell(new Label(2, i, wing));
			      			    sheet.addCell(new Label(3, i, acco));
			      			    sheet.addCell(new Label(4, i, PHONE));
			      			    sheet.addCell(new Label(5, i, REMARK));
			      			    sheet.addCell(new Label(6, i, DOB));
			      			    sheet.addCell(new Label(7, i, doj));
			      		  } while (c.moveToNext());		
	   		   }
			}
		 }catch (SQLiteException se) {
		}
	       
	       c.close();
	       
	       // jxl writes the file on write(); close() afterwards releases it, so the two calls must
	       // stay in this order.
	       workbook.write();
	       workbook.close();
	       exportgrouptofile("complain"); // every complaint, for btnimport to receive
			 Toast.makeText(getApplication(),"Data Exported in a Excel Sheet "+zcommon.MEMBERDATASUBDIRECTORY,Toast.LENGTH_SHORT).show();
			 String filePath =zcommon.MEMBERDATASUBDIRECTORY;
				
				File filex=new File(filePath);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Views the .xls file itself, not its folder, with the Excel MIME type.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
				zcommon.openexport(entrycomplaint.this, intent);
			 
	       
	    } catch (SQLiteException e) {
	    } catch (RowsExceededException e) {
		} catch (WriteException e) {
		} catch (IOException e) {
			Toast.makeText(getApplication(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
		}
	}

/**
 * Serializes the whole complaint table, not just the filtered rows, into XML and writes it to
 * GROUPSUBDIRECTORY/<prefix>.txt; a write failure only shows a toast.
 */
public void exportgrouptofile(String exportFileNamePrefix) throws IOException {
	String tableName = "complaint";
    sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
    xmlBuilder = new XmlBuilder();
    xmlBuilder.start(dbName);
    String sql = "select * from " + tableName;
    Cursor c = sampleDB.rawQuery(sql, null);
    exportAllTable(tableName);

    String xmlString = xmlBuilder.end();
    try {
        writeToFile(xmlString, GROUPSUBDIRECTORY, exportFileNamePrefix+".txt");
    } catch (Exception fe) {
        Toast.makeText(getBaseContext(),fe.toString(),Toast.LENGTH_LONG).show();
    }

}

/************ Write every row of a table as xml rows *******************/
private void exportAllTable(final String tableName) throws IOException {
    // One <row> per record and one <col name='...'> per column, in cursor column order; importdata
    // depends on that order because it maps values by their position in the row.
    xmlBuilder.openTable(tableName);
    String sql = "select * from " + tableName;
    Cursor c = sampleDB.rawQuery(sql, null);
    if (c.moveToFirst()) {
        int cols = c.getColumnCount();
        do {
            xmlBuilder.openRow();
            for (int i = 0; i < cols; i++) {
                // getString turns each column to text, so the integer SN is written as digits.
                xmlBuilder.addColumn(c.getColumnName(i), c.getString(i));
            }
            xmlBuilder.closeRow();
        } while (c.moveToNext());
    }
    c.close();
    xmlBuilder.closeTable();
}

/**
 * Builds the export XML in a StringBuilder with no indentation or line breaks. Calls must come in
 * the order start, openTable, openRow, addColumn, closeRow, closeTable, end, since nothing checks
 * nesting. A result looks like <?xml ...?><database name='db'><table name='complaint'><row><col
 * name='SN'>3</col>...</row></table></database>.
 */
class XmlBuilder {
   	 
    private final StringBuilder sb = new StringBuilder();

    private static final String OPEN_XML_STANZA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private static final String DB_OPEN = "<database name='";
    private static final String DB_CLOSE = "</database>";
    private static final String TABLE_OPEN = "<table name='";
    private static final String TABLE_CLOSE = "</table>";
    private static final String ROW_OPEN = "<row>";
    private static final String CLOSE_WITH_TICK = "'>";
    private static final String COL_OPEN = "<col name='";
    private static final String COL_CLOSE = "</col>";
    private static final String ROW_CLOSE = "</row>";
    public XmlBuilder() throws IOException {

    }

    void start(String dbName) {
        sb.append(OPEN_XML_STANZA);
        sb.append(DB_OPEN + dbName + CLOSE_WITH_TICK);
    }

    String end() throws IOException {
        sb.append(DB_CLOSE);
        return sb.toString();
    }

    void openTable(String tableName) {
        sb.append(TABLE_OPEN + tableName + CLOSE_WITH_TICK);
    }

    void closeTable() {
        sb.append(TABLE_CLOSE);
    }

    void openRow() {
        sb.append(ROW_OPEN);
    }

    void closeRow() {
        sb.append(ROW_CLOSE);
    }

    void addColumn(String name, String val) throws IOException {
        // Because nothing is emitted between tags, each value is the only text inside its <col>,
        // which is what importdata's position counting expects.
        sb.append(COL_OPEN + name + CLOSE_WITH_TICK + escapeText(val)
                + COL_CLOSE);
    }

    /**
     * Escapes "&" first so the entities added for "<" and ">" are not escaped again; a null value
     * comes back as null, and string concatenation then writes the text "null".
     */
    private String escapeText(String val) {
        if (val == null) {
            return null;
        }
        return val.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

public void exportalltofile(String dbName,String tableName) throws IOException {
    
    sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
    xmlBuilder = new XmlBuilder();
    xmlBuilder.start(dbName);
    String sql = "select * from " + tableName;
    Cursor c = sampleDB.rawQuery(sql, null);
    exportAllTable(tableName);

    String xmlString = xmlBuilder.end();

    try {
        writeToFile(xmlString, GROUPSUBDIRECTORY, tableName+".txt");
    } catch (Exception fe) {}
}
	
/**
 * Creates the folder if needed and writes the string's bytes, encoded with the platform default
 * charset, to the file; FileOutputStream replaces any earlier file contents.
 */
private void writeToFile(String xmlString,String directoryx,String exportFileName)
		throws IOException {
	File dir = new File(directoryx);
	if (!dir.exists()) {
	
		dir.mkdirs();
	}
	File file = new File(dir, exportFileName);
	file.createNewFile();
	ByteBuffer buff = ByteBuffer.wrap(xmlString.getBytes());
	FileChannel channel = new FileOutputStream(file).getChannel();
	try {
		channel.write(buff);
	} finally {
		if (channel != null)
			channel.close();
	}

}

/********************Import Data***********************/

private void importdata(String file){
    String filename = GROUPSUBDIRECTORY+"/"+"complain" + ".txt";
	try {
		factory = XmlPullParserFactory.newInstance();
	} catch (XmlPullParserException e1) {
		Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG).show();
	}
	 try {
			xpp = factory.newPullParser();
	} catch (XmlPullParserException e1) {
		Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG).show();
	}
	 try {
		xpp.setInput(new StringReader(readFileAsString(filename))); 
	} catch (XmlPullParserException e) {
		Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	} catch (IOException e) {
		Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
   // rownumber counts <row> tags seen; colnumber is the 1-based position of the next text value
   // within the current row.
   int rownumber = 0;
   Integer colnumber = 1;
   
  String[] ss = new String[]{
 		 
 		 "SN",
	        "Name",
			"wing", 
			"acco", 
			"ADDRESS", 
			"EMAIL", 
			"PHONE", 
			"REMARK", 
			"DOB", 
			"Day",
			"Monthx",
			"Group", 
			"doj",
			"dol",
			"nomname",
			"nomadd",
			"nomrel"
									}; 

 // Values of the row being collected; they persist until the next <row> tag or the end of the
 // document flushes them.
 String SN = null;
 String Name = null;
 String wing = null;
 String acco = null;
 String ADDRESS = null;
 String EMAIL = null;
 String PHONE = null;
 String REMARK = null;
 String DOB = null;
 String dayx = null;
 String monthx = null;
 String groupx = null;
 String doj = null;
 String dol = null;
 String nomname = null;
 String nomadd = null;
 String nomrel = null;
try {
	eventType = xpp.getEventType();
} catch (XmlPullParserException e1) {
	e1.printStackTrace();
}
	 
	 
		
	 // An empty column yields no TEXT event, which shifts later values one position; rows saved by
	 // adddata have "-" in every column, so each column has text.
	 while (eventType != XmlPullParser.END_DOCUMENT) {
		 	if(eventType == XmlPullParser.START_DOCUMENT) {
 
	         } else if(eventType == XmlPullParser.START_TAG) {
	        	 		// a new row starts: store the previously collected row
	        	 		if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")) {
                                                          
	        	 			     // At the first <row> nothing has been collected yet; every later
	        	 			     // <row> tag first saves the row collected before it.
	        	 			     if (rownumber!= 0) {
	        	 			
	        	 			try {   
		        	 			// The exported SN is ignored; the row is numbered after the
		        	 			// current maximum, and getlastid also reopens sampleDB for the
		        	 			// insert below.
		        	 			SN = String.valueOf(getlastid());
	        	 			     String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
	        	 			     Object[] insertargs = new Object[]{
	        	 			    		  SN,
					                      String.valueOf(Name),
					                      String.valueOf(wing),
					                      String.valueOf(acco),
					                      String.valueOf(ADDRESS),
					                      String.valueOf(EMAIL),
					                      String.valueOf(PHONE),
					                      String.valueOf(REMARK),
					                      String.valueOf(DOB),
					                      String.valueOf(dayx),
					                      String.valueOf(monthx),
					                      String.valueOf(groupx),
					                      String.valueOf(doj),
					                      String.valueOf(dol),
					                      String.valueOf(nomname),
					                      String.valueOf(nomadd),
					                      String.valueOf(nomrel)};
	        	 			
							                   sampleDB.execSQL("INSERT INTO "
							                           + tableName
							                           + " Values (" + insertstring + ");", insertargs);
							                   
							                   // Refreshes the serial spinner after each inserted
							                   // row; it also clears the form.
							                   getiddata();
				   			     
				   			            } catch (SQLiteException se) {
				   								Toast.makeText(getApplicationContext(),
				   										se.getMessage(), 1).show();
				   								
				   			            }
				            
		        	 			     }
				   			         rownumber = rownumber+1;
					   	     	     // Reset to 1 so the first text in the new row, the SN, lands
					   	     	     // on position 1, which no branch below stores.
					   	     	     colnumber=1;
	                          }
	        	 		if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")) {
                       }

	         } else if(eventType == XmlPullParser.END_TAG) {
	 
	         } else if(eventType == XmlPullParser.TEXT) {
	        	 	
                         // Positions 2 to 17 map to Name through nomrel. The second and third
                         // tests for 10 repeat the first one, so they never run.
                         if (colnumber.equals(2)){
 	                    	 
	        	 		    	Name  = xpp.getText(); 
	                    	
	        	 		   }else if(colnumber.equals(3)){
	        	 			  wing  = xpp.getText();  
	        	 			         	 		              	 			 
	                    	 
	        	 		   }else if(colnumber.equals(4)){
	        	 			  acco = xpp.getText();  
	        	 			 	        	 			
	        	 		   }else if(colnumber.equals(5)){
	        	 			  ADDRESS = xpp.getText();  
	        	 		   }else if(colnumber.equals(6)){
	        	 			  EMAIL = xpp.getText();  
	        	 		   }else if(colnumber.equals(7)){
	        	 			  PHONE  = xpp.getText();  
	        	 			          	 		              	 			 
	                    	 
	        	 		   }else if(colnumber.equals(8)){
	        	 			  REMARK = xpp.getText();
 		                	 
	        	 		   }else if(colnumber.equals(9)){
	        	 			  DOB = xpp.getText();
	        	 			 	        	 			
	        	 		   }else if(colnumber.equals(10)){
	        	 			  dayx  = xpp.getText().toString();  
	        	 		
	        	 		   }else if(colnumber.equals(10)){
	        	 			  dayx  = xpp.getText().toString();  
	        	 			         	 		
                            	 
	        	 		   }else if(colnumber.equals(10)){
	        	 			  dayx  = xpp.getText().toString();  
	        	 			 
	        	 		   }else if(colnumber.equals(11)){
	        	 			  monthx  = xpp.getText().toString();  
	        	 			
	        	 		   }else if(colnumber.equals(12)){
	        	 			  groupx  = xpp.getText().toString();  
	        	 			 
	        	 		   }else if(colnumber.equals(13)){
	        	 			  doj  = xpp.getText().toString();  
	        	 			
	        	 		   }else if(colnumber.equals(14)){
	        	 			  dol  = xpp.getText().toString();  
	        	 			
	        	 		   }else if(colnumber.equals(15)){
	        	 			  nomname  = xpp.getText().toString();  
	        	 			         	 			
	        	 		   }else if(colnumber.equals(16)){
	        	 			  nomadd  = xpp.getText().toString();  
	        	 			
	        	 		   }else if(colnumber.equals(17)){
	        	 			  nomrel  = xpp.getText().toString();  
	        	 		 
	        	 		}
	        	 							 // Every text event advances the position, including
	        	 							 // the SN at position 1 and any position past 17.
	        	 							 colnumber = colnumber+1;

	         }
	         try {
				// A parse error ends the loop, while an IOException is printed and the loop asks
				// for the next event again.
				eventType = xpp.next();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			break;
		} catch (IOException e) {
			e.printStackTrace();
		}
	 }
	 
     	 // The last row is still pending when the document ends, so it is inserted here. With a
     	 // file that has no <row>, every value is still null and String.valueOf stores the text
     	 // "null" in each column.
     	 SN = String.valueOf(getlastid());
  try {
	 String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
	 Object[] insertargs = new Object[]{
      SN,
      String.valueOf(Name),
      String.valueOf(wing),
      String.valueOf(acco),
      String.valueOf(ADDRESS),
      String.valueOf(EMAIL),
      String.valueOf(PHONE),
      String.valueOf(REMARK),
      String.valueOf(DOB),
      String.valueOf(dayx),
      String.valueOf(monthx),
      String.valueOf(groupx),
      String.valueOf(doj),
      String.valueOf(dol),
      String.valueOf(nomname),
      String.valueOf(nomadd),
      String.valueOf(nomrel)};

                    sampleDB.execSQL("INSERT INTO "
                            + tableName
                            + " Values (" + insertstring + ");", insertargs);
                            
  }catch (SQLiteException se) {
		Toast.makeText(getApplicationContext(),
				se.getMessage(), 1).show();
   }
 			 
      
 	// Reports success after the loop even if single inserts failed, since those failures only
 	// raise toasts.
 	Toast.makeText(getBaseContext(),"Imported", Toast.LENGTH_LONG).show();
 	txtinfo.setText("Imported");
 	getiddata();
     Integer i = 0;
	
	}

/**
 * Reads a whole file into a growing byte array and decodes it with the default charset. The buffer
 * starts at the available() estimate but at least 4096 bytes, and it doubles whenever fewer than
 * 4096 bytes are free.
 */
public static String readFileAsString(String fileName) throws java.io.IOException{       
    InputStream is = new FileInputStream(fileName);
    try {
        int available = is.available();
        if (available < 4096) {
            available = 4096;
        }
        byte[] data = new byte[available];
        int used = 0;
        while (true) {
            // grow the buffer when less than 4096 bytes are left
            if (data.length - used < 4096) {
                // For a 10000-byte file the buffer starts at 10000 and the first read fills it;
                // the next pass finds 0 bytes free and grows it to 20000, and that read reports
                // the end of the file.
                byte[] newData = new byte[data.length * 2];
                System.arraycopy(data, 0, newData, 0, used);
                data = newData;
            }
            int got = is.read(data, used, data.length - used);
            // read returns -1 at end of file, so got <= 0 ends the loop and only the used bytes
            // are decoded.
            if (got <= 0) {
                return new String(data, 0, used);
            }
            used += got;
        }
    } finally {
        is.close();
    }
    
} 
}
