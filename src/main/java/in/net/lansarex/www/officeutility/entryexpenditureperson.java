/*
 * Runs a form that adds, edits and deletes rows of the nonmember table in the SQLite database
 * named by zcommon.commondatabase. Its spinners are filled from that table's SN values and from
 * the WING and FLATNUMBER columns of flatdetail. onCreate binds the views, then getcount opens
 * sampleDB before getiddata, getwing and pronumber query it through that shared handle, and
 * finally wires the date, save, list, update and delete buttons. The public static COL_ fields act
 * as a shared record buffer: adddata and checkx fill them from the form, getdetailsaspercursor
 * fills them from a row, and the insert, the update and assigndata read them back. After each
 * successful write the form is cleared and the title and SN list reload.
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

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class entryexpenditureperson extends Activity 
{
	 	String dbName = zcommon.commondatabase;
	    /**
	     * Shared handle that getcount, getlastid, updatedata and deletedata reassign by reopening
	     * the database; getiddata, getwing, pronumber and getduplicate use whatever handle is
	     * current, so one of the opening methods must run before them.
	     */
	    SQLiteDatabase sampleDB = null;  
	    SQLiteDatabase mDb;
	    String query;
	    TextView 	txtwelcome;
	    SimpleCursorAdapter mAdapter;
	    Cursor mCursor ;
	    int positionofcursor;
	    TextView txtinfo;
	    TextView txtdate;
	    TextView txtdoj;
	    TextView txtdol;
	    EditText txtaddress;
	    EditText txtname;
	    
	    EditText txtemail;
	    EditText txtphone;
	    EditText txtremark;
	    EditText txtnomname;
	    EditText txtnomadd;
	    EditText txtnomrel;
	    Button btngetfile,btndatex,btncamera,btndoj,btndol;
	    ImageView imgint;
	    Dialog dialog;
	    Dialog dialogok;
	    Dialog dialogyesno;
	    /**
	     * Backs spserial; index 0 is always the "Select SN" placeholder and the SN values follow
	     * in query order.
	     */
	    ArrayList<String> results 		= new ArrayList<String>();   
	    /**
	     * wingarray and proparray back spwing and spacco, and assigndata finds a saved value's
	     * position with indexOf in them, so they must hold exactly the items their adapters show.
	     */
	    ArrayList<String> wingarray 	= new ArrayList<String>();   
	    ArrayList<String> proparray 	= new ArrayList<String>();   
	    Spinner spserial;
	    Spinner spwing;
	    Spinner spacco;
	    ProgressBar progressBar1;
	    
	    static String tableName = "nonmember";
	    /**
	     * Despite their column-like names and initial values, these statics are overwritten with
	     * the field values of the record being saved or shown. Being static, they are shared by
	     * every instance of this activity and keep their last values between calls.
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
	    @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.entryexpenditureperson);
	        btndatex = (Button) findViewById(R.id.btndatex);
	        btngetfile = (Button) findViewById(R.id.btngetfile);
	        btncamera = (Button) findViewById(R.id.btncamera);
	        btndoj = (Button) findViewById(R.id.btndoj);
	        btndol = (Button) findViewById(R.id.btndol);
	        spserial = (Spinner) findViewById(R.id.spserial);
	        spwing = (Spinner) findViewById(R.id.spsoc);
	        txtname  = (EditText) findViewById(R.id.txtname);
	        txtemail  = (EditText) findViewById(R.id.txtemail);
	        txtaddress  = (EditText) findViewById(R.id.txtaddress);
	        txtphone  = (EditText) findViewById(R.id.txtphone);
	        txtremark  = (EditText) findViewById(R.id.txtremark);
	        txtnomname  = (EditText) findViewById(R.id.txtnomname);
	        txtnomadd  = (EditText) findViewById(R.id.txtnomadd);
	        txtnomrel  = (EditText) findViewById(R.id.txtnomrel);
	        imgint = (ImageView) findViewById(R.id.imgint);
	        txtwelcome=(TextView)findViewById(R.id.txtwelcome);
	        txtinfo=(TextView)findViewById(R.id.txtinfo);
	        txtdate=(TextView)findViewById(R.id.txtdate);
	        txtdoj=(TextView)findViewById(R.id.txtdoj);
	        txtdol=(TextView)findViewById(R.id.txtdol);
	        progressBar1 =  (ProgressBar) findViewById(R.id.progressBar1);
	        // This resource-backed adapter is replaced by getwing below when its flatdetail query
	        // succeeds; it stays only if that query fails.
	        ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this, R.array.groupx, android.R.layout.simple_spinner_item);
	        adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spwing.setAdapter(adapterms);
	        
	        // Today's date in yyyy-MM-dd form. getiddata below runs clearx, which resets txtdate,
	        // txtdoj and txtdol to "-", so these values stay on screen only if getcount throws
	        // first.
	        Calendar c = Calendar.getInstance();
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        String formattedDate = df.format(c.getTime());
	        txtdate	= (TextView) findViewById(R.id.txtdate);	
	        txtdate.setText(formattedDate);  
	        txtdoj.setText(formattedDate); 
	        txtdol.setText("-"); 
	        // getcount must come first because it opens sampleDB, which the other three query
	        // without opening it. An SQLiteException from any call skips the calls after it and is
	        // shown as a toast.
	        try
			{
				  getcount();
				  getiddata();
				  getwing();
				  pronumber();
			}
			catch (SQLiteException se )
			{
				 Toast.makeText(getApplicationContext(), se.getMessage(),
						  Toast.LENGTH_LONG).show();  
			}
	        // Each picker is created once here with the date at activity creation and reused on
	        // every click of its button; its result goes to datePickerListener.
	        final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
			final DatePickerDialog datePicker = new DatePickerDialog(this,  datePickerListener, 
			cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
			Button btndate = (Button) findViewById(R.id.btndatex);
			 btndate.setOnClickListener(new View.OnClickListener()
		      {
				 	@Override
		            public void onClick(View v) 
				 	{
		                try
		                {
		                	// Not cancelable, so back or a touch outside does not close it; only
		                	// the dialog's own buttons do.
		                	datePicker.setCancelable(false);
		                	datePicker.setTitle("Select the date");
		                	datePicker.show();
		                }
		                catch(Exception  exception)
		                {
		                }
		            }
		        });
			 
			 //============d.o.j================
			 
			 final Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
				// Same pattern for the joining date, feeding datePickerListener2, which writes
				// txtdoj.
				final DatePickerDialog datePicker2 = new DatePickerDialog(this,  datePickerListener2, 
				cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH),cal2.get(Calendar.DAY_OF_MONTH));
				btndoj = (Button) findViewById(R.id.btndoj);
				 btndoj.setOnClickListener(new View.OnClickListener()
			      {
					 	@Override
			            public void onClick(View v) 
					 	{
			                try
			                {
			                	datePicker2.setCancelable(false);
			                	datePicker2.setTitle("Select the date");
			                	datePicker2.show();
			                }
			                catch(Exception  exception)
			                {
			                }
			            }
			        });
				 //=============dol==========
				 final Calendar cal3 = Calendar.getInstance(TimeZone.getDefault());
					// Same pattern for the leaving date, feeding datePickerListener3, which writes
					// txtdol.
					final DatePickerDialog datePicker3 = new DatePickerDialog(this,  datePickerListener3, 
					cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH),cal3.get(Calendar.DAY_OF_MONTH));
					btndol = (Button) findViewById(R.id.btndol);
					 btndol.setOnClickListener(new View.OnClickListener()
				      { 
						 	@Override
				            public void onClick(View v) 
						 	{
				                try
				                {
				                	datePicker3.setCancelable(false);
				                	datePicker3.setTitle("Select the date");
				                	datePicker3.show();
				                }
				                catch(Exception  exception)
				                {
				                }
				            }
				        });
					 
					 //===========save
					 
					 Button btnsavedata	= (Button)	findViewById(R.id.btnsavedata);
					 btnsavedata.setOnClickListener(new View.OnClickListener()
				      { 
						 	@Override
				            public void onClick(View v) 
						 	{
						 		// adddata does its own defaulting and duplicate check; the button
						 		// only triggers it.
						 		adddata();
				            }
						 	});
					 
					// =====view all======
					 
					 Button btnall	= (Button)	findViewById(R.id.btnall);
					 btnall.setOnClickListener(new View.OnClickListener()
				      {
						 	  @Override
						 	  public void onClick(View v) 
							  {
				                  Intent intObj = new Intent(entryexpenditureperson.this, allexpenditureperson.class);
				                  startActivity(intObj);
							  }
						 	  }
							);
					 Button btnupdate	= (Button)	findViewById(R.id.btnupdate);
					 btnupdate.setOnClickListener(new View.OnClickListener()
				      {
				          @Override
				          public void onClick(View v) 
				          {
				          	  // Clears any earlier "Not Updated" or error text before a new
				          	  // attempt.
				          	  TextView txtinfo= (TextView)findViewById(R.id.txtinfo);
				          	  txtinfo.setText("");
				          	  // The confirmation dialog is rebuilt on every click and kept in the
				          	  // dialogyesno field so the nested yes and no listeners can dismiss
				          	  // it.
				          	  dialogyesno = new Dialog(entryexpenditureperson.this);
				          	  dialogyesno.setContentView(R.layout.dialogyesno);
				          	  dialogyesno.setTitle("Confirm Update ?");
				          	  dialogyesno.show();
				          	  Button btnyes  = (Button) dialogyesno.findViewById(R.id.btnyes);
				          	  btnyes.setOnClickListener(new View.OnClickListener()
				  		      {
				  		         @Override
				  		         public void onClick(View v) 
				  		         {
				  		        	dialogyesno.dismiss();
				  		        	// The reference comparison detects the placeholder because the
				  		        	// item is the string literal added in getiddata, and toString
				  		        	// on a String returns that same object.
				  		        	if(spserial.getSelectedItem().toString() != "Select SN" )
				  		     		{
				  		        		// The selected SN text is concatenated into the update's
				  		        		// WHERE clause.
				  		        		updatedata(spserial.getSelectedItem().toString());
				  		     		}
				  		        	else
				  		        	{
				  		        		dialogok =  new Dialog(entryexpenditureperson.this);
				            			dialogok.setContentView(R.layout.dialogok);
				            			dialogok.setTitle("Information");
				                        TextView textview = (TextView) dialogok.findViewById(R.id.txt);
				                        textview.setText("Please Select SN");
				            			dialogok.show();
				            			Button btnok = (Button) dialogok.findViewById(R.id.btnok);
				            			btnok.setOnClickListener(new View.OnClickListener()
				                        {
				                           @Override
				                           public void onClick(View v) 
				                           {
				                              dialogok.dismiss();
				                           }
				                         });
				  		        	}
				  		         }
				  		       });
				          	  Button btnno		= (Button)	dialogyesno.findViewById(R.id.btnno);
				          	  btnno.setOnClickListener(new View.OnClickListener()
				  		      {
				  		 		  @Override
				  		 		  public void onClick(View v) 
				  				  {
				  		        	  Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();                                   
				  		        	dialogyesno.dismiss();
				  				  }
				  		 		  }
				  				);
				          }
					 });
					 Button btndelete	= (Button)	findViewById(R.id.btndelete);
					 btndelete.setOnClickListener(new View.OnClickListener()
				      {
						  @Override
						  public void onClick(View v) 
						  {
						  	  TextView txtinfo= (TextView)findViewById(R.id.txtinfo);
						  	  txtinfo.setText("");
						  	  dialogyesno = new Dialog(entryexpenditureperson.this);
						  	  dialogyesno.setContentView(R.layout.dialogyesno);
						  	  dialogyesno.setTitle("Confirm Delete ?");
						  	  dialogyesno.show();
						  	  Button btnyes  = (Button) dialogyesno.findViewById(R.id.btnyes);
						  	  btnyes.setOnClickListener(new View.OnClickListener()
				  		      {
				  		         @Override
				  		         public void onClick(View v) 
				  		         {
				  		        	dialogyesno.dismiss();
				  		        	// There is no placeholder check here; with "Select SN"
				  		        	// selected the delete statement is not valid SQL, the
				  		        	// SQLiteException is caught in deletedata and txtinfo shows
				  		        	// "Not Deleted".
				  		        	deletedata(spserial.getSelectedItem().toString());
				  		         }
				  		       });
						  	  Button btnno		= (Button)	dialogyesno.findViewById(R.id.btnno);
						  	  btnno.setOnClickListener(new View.OnClickListener()
				  		      {
				  		 		  @Override
				  		 		  public void onClick(View v) 
				  				  {
				  		        	  Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();                                   
				  		        	dialogyesno.dismiss();
				  				  }
				  		 		  }
				  				);
						  }
					 });
	    }     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Shows MAX(SN) in the title rather than a row count, so after deleting SN 2 from SNs 1 to 5
     * the title still reads 5. It also reopens sampleDB, which is why callers run it before
     * getiddata.
     */
    public void getcount(){
    	sampleDB =  openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE , null);
    	query = "SELECT MAX(SN) FROM "+tableName;
    	Cursor c = sampleDB.rawQuery(query, null);
    	 // moving to first row
        if (c != null ){
            c.moveToFirst() ;
            Integer i = c.getInt(0) ;
            setTitle("Total Data" + "   " + i.toString());
        }
    }
    /**
     * Returns MAX(SN) + 1 as the next SN: with SNs 1, 2 and 5 stored it returns 6, so gaps left by
     * deletes below the highest SN are never refilled.
     */
    public Integer getlastid(){
    	sampleDB =  openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE , null);
    	Integer i=1;
    	query = "SELECT MAX(SN) FROM "+tableName;
    	Cursor c = sampleDB.rawQuery(query, null);
    	 // moving to first row
        if (c != null ){
            c.moveToFirst() ;       
            i = c.getInt(0) + 1;
        }
        return i;
    }
public void getdetails(){
	sampleDB =  openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE , null);
	String query = "SELECT COL_ADDRESS FROM "+tableName + "where COL_NAME = '" + spserial.getSelectedItem() +"'"; 
	Cursor c = sampleDB.rawQuery(query, null);
	 // moving to first row
    if (c != null ){
        c.moveToFirst() ;
        String i = c.getString(0) ;
        setTitle(i.toString());  
        try
		{
        	i= i + 1;
        	txtaddress  = (EditText) findViewById(R.id.txtaddress);
        	txtaddress.setText(i.toString());
		}
		catch(SQLiteException se)
		{
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	}
/**
 * Loads the row whose SN equals idx into the static COL_ fields by position 0 to 13 in the SELECT
 * order, then pushes them into the form. DAY_, MONTH_ and GROUP_ are not selected, so those
 * statics keep earlier values. idx is concatenated into the query and must name an existing row:
 * if none matches, moveToFirst returns false and the getters throw a cursor index exception, which
 * is not an SQLiteException and so is not caught here.
 */
public void getdetailsaspercursor(String idx)
{
	try
	{
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "
						+ tableName + "   where SN = " + idx, null);
					c.moveToFirst();
					COL_SN = c.getInt(0);
					COL_NAME = c.getString(1);
					COL_WING =  c.getString(2);
					COL_ACCO =  c.getString(3);
					COL_ADDRESS = c.getString(4);
					COL_EMAIL = c.getString(5);
					COL_PHONE = c.getString(6);
					COL_REMARK = c.getString(7);
					COL_DOB = c.getString(8);
					COL_DOJ = 	c.getString(9);
					COL_DOL = c.getString(10);
					COL_NOMNAME = c.getString(11);
					COL_NOMADD = c.getString(12);
					COL_NOMREL = c.getString(13);
					// assigndata reads wing and acco from the static fields to select them in the
					// spinners.
					assigndata(COL_NAME,COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB,COL_DOJ,COL_DOL ,COL_NOMNAME,COL_NOMADD,COL_NOMREL);
    }
	catch (SQLiteException se) 
	{
		Toast.makeText(getApplicationContext(), se.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
	/**
	 * Builds a new record from the form into the static COL_ fields and inserts it under SN =
	 * MAX(SN) + 1, unless getduplicate finds the same name, phone, wing and property number. Text
	 * fields are upper-cased, blanks become "-", and a spinner left on its placeholder stores that
	 * text, such as "Property" or "Prop No". On success the form is cleared, the title and SN list
	 * reload, and sampleDB is closed.
	 */
	public void adddata() 
{
	ArrayList<String> results = new ArrayList<String>();
	// getlastid also reopens sampleDB, which getduplicate and the insert below rely on, because a
	// previous add, update or delete leaves it closed.
	COL_SN =  getlastid();
	COL_NAME = txtname.getText().toString().toUpperCase();
	COL_WING = spwing.getSelectedItem().toString();
	COL_ACCO = spacco.getSelectedItem().toString();
	COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
	COL_EMAIL = txtemail.getText().toString().toUpperCase();
	COL_PHONE = txtphone.getText().toString().toUpperCase();
	COL_REMARK = txtremark.getText().toString().toUpperCase();
	Calendar c = Calendar.getInstance();

	String insertstring = "";

	SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	String formattedDate = df.format(c.getTime());

	 if(txtdate.getText().toString() != null)
	    {
	    	COL_DOB =  txtdate.getText().toString();
	    }
	    else
	    {
	    	COL_DOB =  "-";
	    }
	    // DAY_, MONTH_ and GROUP_ have no form inputs; they are always written as "-" here.
	    COL_DAY  =  "-";
	    COL_MONTH  =  "-";
	    COL_GROUP  =  "-";
	    if(txtdoj.getText().toString() != null)
	    {
	    	COL_DOJ =  txtdoj.getText().toString();
	    }
	    else
	    {
	    	COL_DOJ =  "-";
	    }
	    if(txtdol.getText().toString() != null)
	    {
	    	COL_DOL =  txtdol.getText().toString();
	    }
	    else
	    {
	    	COL_DOL =  "-";
	    }

		COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
		COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
		COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
		// Every still-empty value becomes "-" so no column gets an empty string; input of only
		// spaces is not empty and passes through unchanged.
		if (COL_NAME.equalsIgnoreCase("")) {
			COL_NAME = "-";
		}
		if (COL_WING.equalsIgnoreCase("")) {
			COL_WING = "-";
		}
		if (COL_ACCO.equalsIgnoreCase("")) {
			COL_ACCO = "-";
		}
		if (COL_ADDRESS.equalsIgnoreCase("")) {
			COL_ADDRESS = "-";
		}
		if (COL_EMAIL.equalsIgnoreCase("")) {
			COL_EMAIL = "-";
		}
		if (COL_PHONE.equalsIgnoreCase("")) {
			COL_PHONE = "-";
		}
		if (COL_REMARK.equalsIgnoreCase("")) {
			COL_REMARK = "-";
		}
		if (COL_DOB.equalsIgnoreCase("")) {
			COL_DOB = "-";
		}
		if (COL_DAY.equalsIgnoreCase("")) {
			COL_DAY = "-";
		}
		if (COL_MONTH.equalsIgnoreCase("")) {
			COL_MONTH = "-";
		}
		if (COL_GROUP.equalsIgnoreCase("")) {
			COL_GROUP = "-";
		}
		
		if (COL_DOJ.equalsIgnoreCase("")) {
			COL_DOJ = "-";
		}
		if (COL_DOL.equalsIgnoreCase("")) {
			COL_DOL = "-";
		}
		if (COL_NOMNAME.equalsIgnoreCase("")) {
			COL_NOMNAME = "-";
		}
		if (COL_NOMADD.equalsIgnoreCase("")) {
			COL_NOMADD = "-";
		}
		if (COL_NOMREL.equalsIgnoreCase("")) {
			COL_NOMREL = "-";
		}
		// Leading spaces are removed after the "-" check, so "  abc" (upper-cased to "  ABC") is
		// stored as "ABC", while a name of only spaces ends up stored as an empty string.
		COL_NAME = COL_NAME.replaceAll("^\\s+", "");
		// Whatever was read above, these columns are always stored as "-" on insert. Real values
		// reach them only later, through updatedata. Wing and the dates keep what was picked.
		COL_DAY = "-";
		COL_MONTH = "-";
		COL_GROUP = "-";
		COL_NOMNAME = "-";
		COL_NOMADD = "-";
		COL_NOMREL = "-";
	    // values are bound below, one placeholder per column
	    insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
		
		// The duplicate check matches on name, phone, wing and property number.
		if(!getduplicate(COL_NAME,COL_PHONE,COL_WING,COL_ACCO))
		{
				// The statement names no columns, so the 17 bound values must follow the table's
				// own column order: SN first, then Name through nomrel exactly as in this array.
				// SN is bound as text via String.valueOf.
				sampleDB.execSQL("INSERT INTO " + tableName
					+ " Values (" + insertstring + ");",
					new Object[] { String.valueOf(COL_SN), COL_NAME, COL_WING,
						COL_ACCO, COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK,
						COL_DOB, COL_DAY, COL_MONTH, COL_GROUP, COL_DOJ, COL_DOL,
						COL_NOMNAME, COL_NOMADD, COL_NOMREL });
				Toast.makeText(getApplicationContext(), "Data Saved",
				Toast.LENGTH_LONG).show();
				clearx();
				getcount();
				getiddata();
				sampleDB.close();
		}
		else
		{
			
			// Nothing is inserted and the form keeps its contents so the user can edit and retry.
			Toast.makeText(getApplicationContext(), "Name , Phone No, Prperty Details already exist",
			Toast.LENGTH_LONG).show();
		}			
}
/**
 * Rewrites every column except SN of the row whose SN is idx with the form values gathered by
 * checkx. Unlike adddata it stores the nominee fields as typed. On success sampleDB is closed
 * before getcount reopens it, which getiddata then queries; an SQLiteException leaves "Not
 * Updated" in txtinfo instead of a toast.
 */
public  void updatedata(String idx)
{
	try
	{
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		ArrayList<String> results 		= new ArrayList<String>();
	    checkx();

		// Replaces the "-" that checkx put in COL_GROUP, so after an update GROUP_ holds the same
		// wing text as the wing column, while DAY_ and MONTH_ are written as "-".
		COL_GROUP  = spwing.getSelectedItem().toString();
		if(COL_NAME != null){
			String updatestring = "update "
					+ tableName
					+ " set Name = ?, wing = ?, acco = ?"
					+ ", ADDRESS = ?, EMAIL = ?"
					+ ", PHONE = ?, REMARK = ?"
					+ " , DOB = ? , DAY_ = ?"
					+ " ,MONTH_ = ? ,GROUP_ = ?"
					+ " ,doj = ? ,dol = ?"
					+ " ,nomname = ? ,nomadd = ?"
					+ " ,nomrel = ?"
					+ "  where SN = " + idx;

			// There are 16 values for 16 placeholders. Their order must match the SET list.
			sampleDB.execSQL(updatestring, new Object[] { COL_NAME, COL_WING, COL_ACCO,
					COL_ADDRESS, COL_EMAIL, COL_PHONE, COL_REMARK, COL_DOB,
					COL_DAY, COL_MONTH, COL_GROUP, COL_DOJ, COL_DOL,
					COL_NOMNAME, COL_NOMADD, COL_NOMREL }); sampleDB.close();

			Toast.makeText(getApplicationContext(), "Data Updated",
					Toast.LENGTH_LONG).show();
			clearx();
			getcount();
			getiddata();
		}
	}
	catch(SQLiteException se)
	{
		txtinfo.setText("Not Updated");
	}
}
/**
 * Removes the row whose SN equals idx, closes the handle, and like updatedata relies on getcount
 * reopening sampleDB before getiddata. Deleting the highest SN lets getlastid hand that number out
 * again.
 */
public  void deletedata(String idx)
{
	try
	{
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String updatestring = "delete from "+ tableName + " where SN = "+ idx;
		sampleDB.execSQL(updatestring);
		Toast.makeText(getApplicationContext(), "Data Deleted",
		Toast.LENGTH_LONG).show();
		sampleDB.close();
		clearx();
		getcount();
		getiddata();
	}
	catch(SQLiteException se)
	{
		txtinfo.setText("Not Deleted");
	}
}
	
	/**
	 * Rebuilds spserial from every SN in nonmember, with "Select SN" at index 0, after clearing
	 * the form. It queries sampleDB without opening it, so the handle must already be open. The
	 * listener loads any chosen SN other than the placeholder into the form through
	 * getdetailsaspercursor.
	 */
	public void getiddata()
	{
		clearx();
		results.clear();
		spserial 		= (Spinner) findViewById(R.id.spserial);
		  results.clear();
		  results.add("Select SN"); 	
		try
		{	
			Cursor c = sampleDB.rawQuery("SELECT SN FROM "+tableName, null);
		
			if (c != null ) 
			 {
				if  (c.moveToFirst()) 
				  {	
				     do 
				      {
				        // SN is read as text so it can be used directly in the SN-based queries of
				        // the other methods.
				        String firstName = c.getString(c.getColumnIndex("SN"));
				      results.add(firstName); 
				      }while (c.moveToNext());
				      }
				  }
			 	// A new adapter makes the spinner show index 0, the placeholder, so no record is
			 	// selected after a reload.
			 	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, results);
			    spserial.setAdapter(adapter);
		  
		}catch(SQLiteException se ) 
		{
		 txtinfo.setText(se.getMessage());
		}  
		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, android.view.View arg1,int arg2, long arg3)

			{

				// The same reference check as the update button applies: the placeholder literal
				// is skipped so no query runs for it.
				String position = String.valueOf(spserial.getSelectedItem());

				if(position != "Select SN")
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
	 * Lists one entry per flatdetail row after the "Property" placeholder; there is no DISTINCT,
	 * so a wing with three flats appears three times. On an SQLiteException the error text goes to
	 * txtinfo and the adapter set in onCreate stays.
	 */
	public void getwing()
	{
		wingarray.clear();
		spwing 		= (Spinner) findViewById(R.id.spsoc);
		  wingarray.add("Property");
		try
		{	
			Cursor c = sampleDB.rawQuery("SELECT WING FROM flatdetail", null);
		
			if (c != null ) 
			 {
				if  (c.moveToFirst()) 
				  {	
				     do 
				      {
				        String firstName = c.getString(c.getColumnIndex("WING"));
				      wingarray.add(firstName); 
				      }while (c.moveToNext());
				      }
				  }
			 	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, wingarray);
			    spwing.setAdapter(adapter);
		  
		}catch(SQLiteException se ) 
		{
		 txtinfo.setText(se.getMessage());
		} 
	}
	/**
	 * Same pattern as getwing for FLATNUMBER, with "Prop No" at index 0; the selected item,
	 * placeholder included, is what adddata and checkx store in acco.
	 */
	public void pronumber()
	{
		proparray.clear();
		spacco 		= (Spinner) findViewById(R.id.spacco);
		proparray.add("Prop No");
		try
		{	
			Cursor c = sampleDB.rawQuery("SELECT FLATNUMBER FROM flatdetail", null);
		
			if (c != null ) 
			 {
				if  (c.moveToFirst()) 
				  {	
				     do 
				      {
				        String firstName = c.getString(c.getColumnIndex("FLATNUMBER"));
				      proparray.add(firstName); 
				      }while (c.moveToNext());
				      }
				  }
			 	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, proparray);
			    spacco.setAdapter(adapter);
		  
		}catch(SQLiteException se ) 
		{
		 txtinfo.setText(se.getMessage());
		} 
	}
	/**
	 * Returns true only when a nonmember row matches all four values exactly. With no match the
	 * cursor is empty, moveToFirst returns false, and reading Name throws; that exception is
	 * caught and turned into false.
	 */
	public Boolean getduplicate(String namex, String phonex, String wing, String acco)
	{
		Cursor c1 = sampleDB.rawQuery("SELECT Name, PHONE FROM nonmember where Name = ? and PHONE = ? and wing = ? and acco = ?", new String[] { namex, phonex, wing, acco });
		if (c1 != null )
		{
			// moving to first row
			c1.moveToFirst();
				String string;
				try
				{
					string =c1.getString(c1.getColumnIndex("Name"));
				}
				catch(Exception e)
				{
					return false;
				}
				// The query already matched Name exactly, so for any returned row this test
				// succeeds and adds no further filter.
				if(string.equalsIgnoreCase(namex))
				{
					return true;
				}
			}
		return false;
	}
	/**
	 * Returns today's day of month as two digits, such as "07" on the seventh, using the default
	 * time zone.
	 */
	public String gettodayday(){
		  Calendar caa = Calendar.getInstance();
		  //access current date
		    
		    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    SimpleDateFormat df = new SimpleDateFormat("dd");
		    String formattedDate = df.format(caa.getTime());
		   return formattedDate;
		  
	}
	/**
	 * Resets the text inputs; the three date views show "-" as a visible empty marker, while the
	 * three spinners keep their current selections.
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
	 * The parameters fill the text views in order. Wing and property are not parameters but are
	 * read from COL_WING and COL_ACCO, so getdetailsaspercursor must set those statics before
	 * calling this.
	 */
	public void assigndata(String Name, String ADDRESS, String EMAIL,
			String PHONE, String REMARK, String DOB,String doj,String dol, String nomname,String nomadd, String nomrel)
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
		txtnomadd.setText(nomadd);
		txtnomrel.setText(nomrel);
		// indexOf returns -1 for a value not in the list, such as "-" or a wing no longer in
		// flatdetail; Math.max turns that into 0, which selects the placeholder instead of an
		// invalid position.
		spwing.setSelection(Math.max(wingarray.indexOf(COL_WING), 0));
		spacco.setSelection(Math.max(proparray.indexOf(COL_ACCO), 0));
		
	}
	/**
	 * Returns the current month's short name in the default locale, such as "Mar" in English.
	 */
	public String gettodaymonth(){
		  Calendar caa = Calendar.getInstance();
		  //access current date
		    
		    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    SimpleDateFormat df = new SimpleDateFormat("MMM");
		    String formattedDate = df.format(caa.getTime());
		   return formattedDate;
	}
/**
 * Writes the picked date into txtdate. DatePicker months are zero-based, so one is added. The
 * value is first built as "M/d/yyyy" and then reformatted: selectedMonth 2 and selectedDay 5 give
 * "3/5/<year>", which becomes "05-Mar-<year>".
 */
private DatePickerDialog.OnDateSetListener datePickerListener 
= new DatePickerDialog.OnDateSetListener() {
      
    // when dialog box is closed, below method will be called.
    @Override
public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
        String year1  = String.valueOf(selectedYear);
        String month1 = String.valueOf(selectedMonth + 1);
        String day1   = String.valueOf(selectedDay);
        TextView txtdob; 
        // Show selected date 
            txtdob=(TextView)findViewById(R.id.txtdate);
            txtdob.setText(month1 + "/" + day1 + "/" + year1);
            String datex= txtdob.getText().toString();
            
            SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy"); 
            // Date.parse is the static java.util.Date method reached through java.sql.Date; it
            // reads "3/5/<year>" as month/day/year and returns milliseconds, which
            // SimpleDateFormat formats as dd-MMM-yyyy.
            String d = f.format(Date.parse(datex));
            txtdob.setText(d);

    }};
    
    /**
     * Same conversion as datePickerListener, but the result goes to txtdoj.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 
    = new DatePickerDialog.OnDateSetListener() {
          
        // when dialog box is closed, below method will be called.
        @Override
    public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
            String year1  = String.valueOf(selectedYear);
            String month1 = String.valueOf(selectedMonth + 1);
            String day1   = String.valueOf(selectedDay);
            TextView txtdob; 
            // Show selected date 
                txtdob=(TextView)findViewById(R.id.txtdoj);
                txtdob.setText(month1 + "/" + day1 + "/" + year1);
                String datex= txtdob.getText().toString();
                SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy"); 
                String d = f.format(Date.parse(datex));
                txtdob.setText(d);

    }};
    
    /**
     * Same conversion as datePickerListener, but the result goes to txtdol.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener3 
    = new DatePickerDialog.OnDateSetListener() {
          
        // when dialog box is closed, below method will be called.
        @Override
    public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
            String year1  = String.valueOf(selectedYear);
            String month1 = String.valueOf(selectedMonth + 1);
            String day1   = String.valueOf(selectedDay);
            TextView txtdob; 
            // Show selected date 
                txtdob=(TextView)findViewById(R.id.txtdol);
                txtdob.setText(month1 + "/" + day1 + "/" + year1);
                String datex= txtdob.getText().toString();
                SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy"); 
                String d = f.format(Date.parse(datex));
                txtdob.setText(d);

    }};
    /**
     * Copies the form into the static COL_ fields with the same upper-casing, "-" substitution and
     * leading-space trim as adddata, but assigns no SN and keeps the nominee fields as typed.
     * updatedata calls it and then overrides COL_GROUP.
     */
    public void checkx(){

		COL_NAME = txtname.getText().toString().toUpperCase();
		
		COL_ADDRESS = txtaddress.getText().toString().toUpperCase();
		COL_EMAIL = txtemail.getText().toString().toUpperCase();
		COL_PHONE = txtphone.getText().toString().toUpperCase();
		COL_REMARK = txtremark.getText().toString().toUpperCase();
		COL_DOB =  txtdate.getText().toString();
	
		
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

		 if(txtdate.getText().toString() != null)
		    {
		    	COL_DOB =  txtdate.getText().toString();
		    }
		    else
		    {
		    	COL_DOB =  "-";
		    }
		    // These three are reset to "-" on every call, so an update always writes "-" to DAY_
		    // and MONTH_ whatever the row held before.
		    COL_DAY  =  "-";
		    COL_MONTH  =  "-";
		    COL_GROUP  =  "-";
		    if(txtdoj.getText().toString() != null)
		    {
		    	COL_DOJ =  txtdoj.getText().toString();
		    }
		    else
		    {
		    	COL_DOJ =  "-";
		    }
		    if(txtdol.getText().toString() != null)
		    {
		    	COL_DOL =  txtdol.getText().toString();
		    }
		    else
		    {
		    	COL_DOL =  "-";
		    }

			COL_NOMNAME = txtnomname.getText().toString().toUpperCase();
			COL_NOMADD = txtnomadd.getText().toString().toUpperCase();
			COL_NOMREL = txtnomrel.getText().toString().toUpperCase();
					if (COL_NAME.equalsIgnoreCase("")) {
						COL_NAME = "-";
					}
					if (COL_WING.equalsIgnoreCase("")) {
						COL_WING = "-";
					}
					if (COL_ACCO.equalsIgnoreCase("")) {
						COL_ACCO = "-";
					}
					if (COL_ADDRESS.equalsIgnoreCase("")) {
						COL_ADDRESS = "-";
					}
					if (COL_EMAIL.equalsIgnoreCase("")) {
						COL_EMAIL = "-";
					}
					if (COL_PHONE.equalsIgnoreCase("")) {
						COL_PHONE = "-";
					}
					if (COL_REMARK.equalsIgnoreCase("")) {
						COL_REMARK = "-";
					}
					if (COL_DOB.equalsIgnoreCase("")) {
						COL_DOB = "-";
					}
					if (COL_DAY.equalsIgnoreCase("")) {
						COL_DAY = "-";
					}
					if (COL_MONTH.equalsIgnoreCase("")) {
						COL_MONTH = "-";
					}
					if (COL_GROUP.equalsIgnoreCase("")) {
						COL_GROUP = "-";
					}
					
					if (COL_DOJ.equalsIgnoreCase("")) {
						COL_DOJ = "-";
					}
					if (COL_DOL.equalsIgnoreCase("")) {
						COL_DOL = "-";
					}
					if (COL_NOMNAME.equalsIgnoreCase("")) {
						COL_NOMNAME = "-";
					}
					if (COL_NOMADD.equalsIgnoreCase("")) {
						COL_NOMADD = "-";
					}
					if (COL_NOMREL.equalsIgnoreCase("")) {
						COL_NOMREL = "-";
					}
			// Trimmed after the "-" check, as in adddata, so a name of only spaces becomes an
			// empty string.
			COL_NAME = COL_NAME.replaceAll("^\\s+", "");
}
	}
