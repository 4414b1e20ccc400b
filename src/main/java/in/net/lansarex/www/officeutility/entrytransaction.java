/*
 * Runs one Android screen that records transactions in a local SQLite database. onCreate binds the
 * widgets, opens the database named by zcommon.commondatabase and wires the buttons; the group
 * spinner then switches the registration, name and head pickers between member and nonmember
 * lookups. Saving copies the form into the static COL_ fields and inserts a transactiontable row
 * under the next SN. It may then send an SMS and copy the entry into bank or cash with that SN as
 * txid, and it stores the shown image as SN.png under zcommon.Filepath. The static fields and SN
 * are shared by the save methods, so their call order matters.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Activity for entering, reviewing and deleting transactions. Widget fields are bound in onCreate
 * and some are bound again by the fill methods, so every handler reads the live views rather than
 * copies of their text.
 */
public  class entrytransaction extends Activity {
    
private static final String tableName = "transactiontable";
/**
 * Serial of the row being written. adddata sets it to MAX(SN)+1 of transactiontable, adddatainbank
 * and adddataincash overwrite it with their own next serial, and savephoto names the image file
 * after it. Being static, it outlives this activity instance.
 */
public static Integer SN=0; 
/**
 * Parsed from txtquantity in adddata and inserted, as text, in the twelfth value position of the
 * transactiontable row.
 */
public static Integer quantity=1;
/**
 * Static holders for the values of the row being saved. The initial strings are only defaults: the
 * save methods overwrite the fields they use from the form before each insert, and since the
 * fields are static the last saved values remain until the next save, even across instances of the
 * screen.
 */
public static String COL_GROUP = "Grp";
public static String COL_MEMBERID = "Name"; 
public static String COL_VIDEBILLNUMBER="0";
public static String COL_BY = "by_";
public static String COL_CHNO = "Ch_No";
public static String COL_REMARKDATE = "Remark_Date";
public static String COL_AMOUNT = "Amount";
/**
 * Set to the transactiontable SN just before the insert. adddatainbank and adddataincash store it
 * as their ninth value, and deletedata removes bank and cash rows whose txid equals a deleted
 * serial.
 */
public static Integer COL_TXID = 0;
public static String COL_REMARK = "Remark";
/**
 * Holds txtremarkone's text, uppercased, as the eleventh value of the row. COL_REMARK is a
 * separate field: it becomes ISSUED or RECEIVED for transactiontable and EXPENDITURE or RECEIPT
 * for bank and cash.
 */
public static String COL_REMARK_ = "Remark";
public static String COL_NAME = "Remark";
public static String COL_SERIAL = "Remark";
public static String COL_REM1 = "-";
public static String COL_REM2 = "-";
public static String COL_REM3 = "-";
public static String COL_REM4 = "-";
    AutoCompleteTextView actxt;
    AutoCompleteTextView actxtregn;
    Button btndatex;
    Button btngetfile;
    Button btnsavedata;
    ByteArrayOutputStream bytearrayoutputstream;
    CheckBox chk;
    CheckBox chkbank;
    Dialog dialog;
    Dialog dialogyesno;
    ImageView imageView1;
    ImageView imgx;
    SimpleCursorAdapter mAdapter;
    Cursor mCursor;
    SQLiteDatabase mDb;
    Bitmap photo;
    int positionofcursor;
    RadioButton radiocash;
    RadioButton radiocheque;
    RadioButton radioexpenditure;
    RadioButton radioreceive;
    Spinner spbillnum;
    Spinner spby;
    Spinner spgroup;
    Spinner spid;
    Spinner spmainhead;
    Spinner spserial;
    TextView textdetail;
    EditText txtamountedit;
    TextView txtbillno;
    EditText txtchno;
    TextView txtdata;
    TextView txtdate;
    TextView txtinfo;
    EditText txtitemname;
    EditText txtitemserial;
    AutoCompleteTextView txtpartnumber;
    EditText txtquantity;
    EditText txtremark;
    EditText txtremarkold;
    EditText txtremarkone;
    TextView txtsize;
    TextView txtwelcome;
    /**
     * Database name shared through zcommon. onCreate opens or creates it into sampleDB, and every
     * query in this class goes through that handle.
     */
    String dbName = zcommon.commondatabase;
    /**
     * Null until onCreate opens it, so none of the query methods may run before onCreate.
     */
    SQLiteDatabase sampleDB = null;

    /**
     * Request code for the gallery pick from btngetfile. onActivityResult compares its text form
     * with "1", so the value must stay in step with that branch.
     */
    final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    InputStream is = null;
    String imageEncoded = "-";
    String filedata="mydataforfile";
    String COL_photodata = "-";
    /**
     * Last bill total from gettotalamountofbill, which the spbillnum listeners show in
     * txtamountedit. It is reset to 0.0 when the selected label is not a number or the lookup
     * fails.
     */
    Double total=0.0;
    
    /**
     * Backing lists for the spinners and auto-complete boxes. Each fill method clears its list
     * before adding, so refilling never duplicates entries. results is shared by
     * getdataaspermember and both spid fills, and arraybillnumber by the two name hint fills and
     * getbillsn, so a later fill empties and replaces the list that an earlier adapter was built
     * on.
     */
    ArrayList<String> snarray = new ArrayList<String>();                
    ArrayList<String> results = new ArrayList<String>();  
    ArrayList<String> arraydata = new ArrayList<String>();  
    ArrayList<String> groupx = new ArrayList<String>();   
    ArrayList<String> biiarray = new ArrayList<String>(); 
    ArrayList<String> arraybillnumber = new ArrayList<String>(); 
    ArrayList<String> arrayserialnumber = new ArrayList<String>(); 
    ArrayList<String> arrayexpenditure = new ArrayList<String>(); 
    ArrayList<String> arrayhead = new ArrayList<String>(); 
    /**
     * Registration text from actxtregn at save time. adddata sets it to COL_MEMBERID and parses it
     * as an Integer to look up the SMS phone, so text such as "12A" ends in the SMS failed toast
     * instead of a message.
     */
    String membernumber="0";
    
    
    /**
     * Builds the screen in a fixed order. Widgets are bound first because getgroup,
     * filltransactionsn, getmainhead and the hint fills use them; then the date is set, the
     * spinners and auto-complete lists are filled and the button handlers are attached. SQLite
     * errors from the closing calls appear as a toast instead of stopping the screen.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrytransaction);
        // Mode 0 keeps the file private to the app, and the file is created when absent. No table
        // is created here, so each query expects transactiontable, member, nonmember, billtable,
        // expenditure, itemtable, charges, bank and cash to exist already.
        sampleDB = openOrCreateDatabase(dbName, 0, null);
        btndatex=(Button) findViewById(R.id.btndatex);
        btnsavedata=(Button) findViewById(R.id.btnsavedata);
        spbillnum=(Spinner) findViewById(R.id.spbillnum);
        spby=(Spinner) findViewById(R.id.spby);
        spid=(Spinner) findViewById(R.id.spid);
        spgroup=(Spinner) findViewById(R.id.spgroup);
        spbillnum=(Spinner) findViewById(R.id.spbillnum);
        spserial=(Spinner) findViewById(R.id.spserial);
        spmainhead=(Spinner) findViewById(R.id.spmainhead);
        txtremark =(EditText)   findViewById(R.id.txtremark);
        txtremarkone =(EditText)   findViewById(R.id.txtremarkone);
        txtitemname =(EditText)   findViewById(R.id.txtitemname);
        txtitemserial =(EditText)   findViewById(R.id.txtitemserial);
        txtquantity =(EditText)   findViewById(R.id.txtquantity);
        txtamountedit =(EditText)   findViewById(R.id.txtamountedit);
        txtchno =(EditText)   findViewById(R.id.txtchno);
    	txtwelcome=(TextView)findViewById(R.id.txtwelcome);
    	txtinfo=(TextView)findViewById(R.id.txtinfo);
    	txtdate=(TextView)findViewById(R.id.txtdate);
    	textdetail=(TextView)findViewById(R.id.textdetail);
    	txtbillno=(TextView)findViewById(R.id.txtbillno);
    	txtsize=(TextView)findViewById(R.id.txtsize);
    	txtdata=(TextView)findViewById(R.id.txtdata);
    	imageView1=(ImageView)findViewById(R.id.imgint);
        radioreceive=(RadioButton)findViewById(R.id.radioreceive);
        radioexpenditure=(RadioButton)findViewById(R.id.radioexpenditure);
        radiocheque=(RadioButton)findViewById(R.id.radiocheque);
        radiocash=(RadioButton)findViewById(R.id.radiocash);
        
        
        try{
            // mkdirs creates the missing parent folders too. Failures are ignored.
            File Sp = new File(zcommon.Filepath);
            Sp.mkdirs();
        }catch(Exception ex){}
        chk = (CheckBox) findViewById(R.id.chk);
        chkbank = (CheckBox) findViewById(R.id.chkbank);
        actxt = (AutoCompleteTextView) findViewById(R.id.actxt);
        actxtregn = (AutoCompleteTextView) findViewById(R.id.actxtregn);
        txtpartnumber =(AutoCompleteTextView)   findViewById(R.id.txtpartnumber);

        
    	imgx=(ImageView)findViewById(R.id.imgint);
    	
        // Today in yyyy-MM-dd is shown first. Both dates become milliseconds through zcommon so
        // they compare as numbers; when today lies before zcommon.date1, that start date replaces
        // it in the field.
        Calendar c = Calendar.getInstance(); 
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    	String formattedDate = df.format(c.getTime());
    	long startdate=zcommon.getmillisecondfromdate(zcommon.date1);
    	long presentdate=zcommon.getmillisecondfromdate(formattedDate);
    				txtdate.setText(formattedDate);
    				// COL_REMARKDATE is read before the start-date check, so it keeps today's date
    				// even when the field changes. adddata reads the field again anyway.
    				COL_REMARKDATE=txtdate.getText().toString();
                    if(presentdate<startdate)
                    {txtdate.setText(zcommon.date1);}
        
                    // The by spinner lists the byx string-array resource. Its selection becomes
                    // COL_BY and the " By " part of each SMS text.
                    ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(
                                            this, R.array.byx, android.R.layout.simple_spinner_item);
                                        adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        spby.setAdapter(adapterms);
                                        // getgroup attaches the listener that fills spid,
                                        // spmainhead and the name and registration auto-completes.
                                        // A spinner also reports its initial selection, so Member
                                        // or Non Member mode is set up without any touch.
                                        getgroup();
                                        // filltransactionsn lists existing serials. getmainhead
                                        // puts every expenditure value into spbillnum until a
                                        // group picks its own list, and getitemsnasperhint sets up
                                        // the part number auto-complete.
                                        filltransactionsn();
        getmainhead();
        getitemsnasperhint();
        
        
        
        // The picker opens on today but only allows days between zcommon.startdate() and
        // zcommon.getenddate(). datePickerListener writes the chosen day into txtdate as
        // yyyy-MM-dd.
        final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        final DatePickerDialog datePicker = new DatePickerDialog(this, 
                    datePickerListener, 
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 
                    cal.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMinDate(zcommon.startdate());
        datePicker.getDatePicker().setMaxDate(zcommon.getenddate());
        
        Button btndatex=(Button) findViewById(R.id.btndatex);
        btndatex.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           try{
                    // Not cancelable, so back presses and outside touches do not close it; only
                    // its own buttons do.
                    datePicker.setCancelable(false); 
                  datePicker.setTitle("Select the date"); 
                  datePicker.show(); 
           }catch(Exception ex){}
       }
       });
        
        
    	Button btncamera=(Button) findViewById(R.id.btncamera);
        btncamera.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        
        // Without an output file the camera returns only a small thumbnail. onActivityResult takes
        // it from the "data" extra under CAMERA_REQUEST and shows it in imgx.
        Intent i = new Intent( android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, CAMERA_REQUEST);
        i.getData();
        }
        });
        
        Button btngetfile=(Button) findViewById(R.id.btngetfile);
        btngetfile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // Picks from the internal media store, and onActivityResult decodes the chosen image into
        // imgx under request code 1. Nothing is written to disk until a save or update button is
        // pressed.
        Intent i = new Intent(Intent.ACTION_PICK,
        android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        i.getData();
        }
        });
        
    	Button btncameraupdate=(Button) findViewById(R.id.btncameraupdate);
        btncameraupdate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // Rewrites the image file of the serial shown in spserial with whatever imgx holds, via
        // savephotoasperserial. The database row is not touched.
        String position = String.valueOf(spserial.getSelectedItem());
        if(position!="Serial")
        {
        	savephotoasperserial(position);
       
        	        }
        }
        });
        
    	Button btnsavedata=(Button) findViewById(R.id.btnsavedata);
        btnsavedata.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) { 	
        // These reads feed membernumber and the COL_ fields, but adddata reads the same widgets
        // again and overwrites them, so the amount checked after it is the one adddata used.
        membernumber=actxtregn.getText().toString();
        if(membernumber.equalsIgnoreCase(null))
        {membernumber="0";}
        COL_AMOUNT=txtamountedit.getText().toString().toUpperCase();
        COL_NAME=txtitemname.getText().toString().toUpperCase();
        COL_SERIAL=txtitemserial.getText().toString().toUpperCase();
        
        // demo limit on the number of saved records
        if(getdatacount()<zcommon.commondatacount)
        {
        	// getdatacount returns the highest serial rather than a row count, so rows deleted
        	// below the top do not free room: with serials 1, 2 and 9 the limit is compared with
        	// 9. savephoto must follow adddata, which sets SN for this entry.
        	adddata();
        	// A blank amount skips both the insert inside adddata and the image file here.
        	if(!COL_AMOUNT.equals(""))
        	savephoto();
        	}
        else {txtinfo.setText("Demo Over. Contact : contact@vendor.example"); Toast.makeText(getApplicationContext(), "Demo Over. Contact : contact@vendor.example", Toast.LENGTH_LONG).show();	}
        textdetail.setText(null);
        	}
        });
    	
    	
    	Button btnall=(Button) findViewById(R.id.btnall);
        btnall.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // Opens the alltransaction screen; this one stays on the back stack underneath it.
        Intent intObj = new Intent(entrytransaction.this,alltransaction.class);
        startActivity(intObj);
        }
        });
        
    	
    	Button btnclear=(Button) findViewById(R.id.btnclear);
        btnclear.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // Resets the entry fields. Quantity goes back to "1" so the next save can parse it, and
        // imgx is emptied so a following save has no image to write.
        actxtregn.setText("");
        actxt.setText("");
        txtchno.setText("");
        txtamountedit.setText("");
        txtitemname.setText("");
        txtitemserial.setText("");
        txtremark.setText("");
        txtremarkone.setText("");
        txtquantity.setText("1");
        textdetail.setText("1");
        Bitmap imageidx=null;
        imgx.setImageBitmap(imageidx);
        
        }
        });

    	
    	// Delete asks for confirmation first. Then it removes the selected serial's row, its bank
    	// and cash rows and its image file.
    	Button btndelete=(Button) findViewById(R.id.btndelete);
        btndelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        View someView = (View)findViewById(R.id.txtinfo);
        TextView txtinfo = (TextView) someView;
        txtinfo.setText("");
        
        // A new Dialog is created and its yes and no buttons are wired on every press, so each
        // handler acts on the dialog just shown, which dialogyesno then refers to.
        dialogyesno = new Dialog(entrytransaction.this);
        dialogyesno.setContentView(R.layout.dialogyesno);
        dialogyesno.setTitle("Confirm Delete ?");
        dialogyesno.show();
        
        Button btnyes=(Button)dialogyesno.findViewById(R.id.btnyes);
        btnyes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        dialogyesno.dismiss();
	        	// The selected serial drives both the row deletes and the image file name. Both
	        	// read spserial before filltransactionsn rebuilds the list without that serial.
	        	deletedata(spserial.getSelectedItem().toString());
	            try{
                    String dir = zcommon.Filepath;
                    // Same SN.png name that savephoto writes. File.delete returns false for a
                    // missing file rather than throwing, so the toast appears either way.
                    File f0 = new File(dir,  spserial.getSelectedItem().toString()+".png");
                    f0.delete();
                    Toast.makeText(getApplicationContext(), "Image deleted", Toast.LENGTH_LONG).show();	
	            }catch(Exception ex)   {
		    		Toast.makeText(getApplicationContext(),ex.getMessage().toString(), Toast.LENGTH_LONG).show();
            }
	        filltransactionsn();
	        textdetail.setText(null);
        	}
        });
        
        Button btnno=(Button)dialogyesno.findViewById(R.id.btnno);
        btnno.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();	
        dialogyesno.dismiss();
        }
        });
    	}   
    	});
        
    	// Delete-all uses the same confirm dialog pattern as the single delete above.
    	Button btnalldelete=(Button) findViewById(R.id.btnalldelete);
        btnalldelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        View someView = (View)findViewById(R.id.txtinfo);
        TextView txtinfo = (TextView) someView;
        txtinfo.setText("");
        
        dialogyesno = new Dialog(entrytransaction.this);
        dialogyesno.setContentView(R.layout.dialogyesno);
        // Confirms before deletedataall clears transactiontable, Bank and Cash; the serial list
        // and the detail line are then emptied.
        dialogyesno.setTitle("Confirm Delete All Transaction ?");
        dialogyesno.show();
        
        Button btnyes=(Button)dialogyesno.findViewById(R.id.btnyes);
        btnyes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        dialogyesno.dismiss();
        	deletedataall();
        	filltransactionsn();
        	textdetail.setText(null);
        	}
        });
        
        Button btnno=(Button)dialogyesno.findViewById(R.id.btnno);
        btnno.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();	
        dialogyesno.dismiss();
        	}
        });
    	}   
    	});
    	
    	Button button = (Button) findViewById(R.id.btndatex); 
    	spbillnum=(Spinner) findViewById(R.id.spbillnum);
    	txtremark =(EditText)   findViewById(R.id.txtremark);
    	
        txtwelcome=(TextView)findViewById(R.id.txtwelcome);
    	txtinfo=(TextView)findViewById(R.id.txtinfo);
    	txtdate=(TextView)findViewById(R.id.txtdate);
        
        // getcount puts the row total in the title. filltransactionsn and getgroup run again here,
        // now with SQLite failures shown as a toast; their earlier calls in onCreate run outside
        // any try.
        try{
             getcount();
            filltransactionsn();
            getgroup();
        }catch(SQLiteException se )
        {
            Toast.makeText( getApplicationContext(),
        se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    

    /**
     * Inflates R.menu.main; returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    

    /**
     * Shows in the title the number of rows with a non-null SN. On an empty table count returns 0,
     * so the title reads Total Data 0.
     */
    public void getcount()
    {
    Cursor c = sampleDB.rawQuery("SELECT count(SN) FROM transactiontable", null);
    	if (c!= null) {
          c.moveToFirst();
          Integer i = c.getInt(0);
          setTitle("Total Data   "+i.toString());
           }
    }
    
    /**
     * Returns MAX(SN) of transactiontable. An empty table gives SQL NULL, which getInt reads as 0.
     * The result is a serial, not a row count: serials 1, 2 and 7 return 7.
     */
    public Integer getdatacount()
    {
    	Integer i=null;
    Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM transactiontable", null);
    	if (c!= null) {
          c.moveToFirst();
          i = c.getInt(0);
           }
    	return i;
    }
    
    
    /**
     * Next transaction serial, computed as MAX(SN)+1: an empty table gives 1, and serials 1, 2 and
     * 5 give 6. Gaps are never filled, but after the top serial is deleted its number is issued
     * again.
     */
    public Integer getlastid()
    {
    	Integer i=1;
    Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM transactiontable", null);
    	if (c!= null) {
          c.moveToFirst();
          i = c.getInt(0);
          i=i+1;
           }
    	return i;
    }
    
    /**
     * Next bank serial by the same MAX+1 rule, counted only within the bank table. The bank row is
     * linked to its transaction through COL_TXID, not through this serial.
     */
    public Integer getlastidbank()
    {
    	Integer i=1;
    	String query="SELECT MAX(SN) FROM bank";
    Cursor c = sampleDB.rawQuery(query, null);
    	if (c!= null) {
          c.moveToFirst();
          i = c.getInt(0);
          i=i+1;
           }
    	return i;
    }
    
    /**
     * Cash table counterpart of getlastidbank, with its own independent serial sequence.
     */
    public Integer getlastidcash()
    {
    	Integer i=1;
    	String query="SELECT MAX(SN) FROM cash";
    Cursor c = sampleDB.rawQuery(query, null);
    	if (c!= null) {
          c.moveToFirst();
          i = c.getInt(0);
          i=i+1;
           }
    	return i;
    }
    /**
     * Shows "SN : Name" of the member with this SN in txtinfo, or leaves txtinfo blank when none
     * matches. Only the first two selected columns are used. The SN is bound as a parameter, and
     * any SQLite error is shown as a toast.
     */
    public void getdetailsofmember(String idx) {
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	String s=idx;
    	if(idx.equalsIgnoreCase(null))
    	{s="0";}
    	try
	       {   
	        String query = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = ?";
			  Cursor c = sampleDB.rawQuery(query, new String[]{s});
			  c.moveToFirst();
             // moveToFirst on an empty result leaves no current row, so the count check guards the
             // reads.
             if (c.getCount() >0) {
            	 txtinfo.setText(c.getInt(0)+" : "+c.getString(1));
	        }
	       }
		catch(SQLiteException se )
        {
        	Toast.makeText( getApplicationContext(),
      se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Same display for a nonmember looked up by SN.
     */
    public void getdetailsofnonmember(String idx) {
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	String s=idx;
    	if(idx.equalsIgnoreCase(null))
    	{s="0";}
    	try
	       {   
	        String query = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where SN = ?";
			  Cursor c = sampleDB.rawQuery(query, new String[]{s});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 txtinfo.setText(c.getInt(0)+" : "+c.getString(1));
	        }
	       }
		catch(SQLiteException se )
        {
        	Toast.makeText( getApplicationContext(),
      se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Nonmember lookup by exact Name. With duplicate names, the first row the query returns is the
     * one shown.
     */
    public void getdetailsofnonmemberaspername(String idx) {
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	String s=idx;
    	if(idx.equalsIgnoreCase(null))
    	{s="0";}
    	try
	       {   
	        String query = "SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM nonmember   where Name = ?";
			  Cursor c = sampleDB.rawQuery(query, new String[]{s});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 String wing=c.getString(2);
            	 String acco=c.getString(3);
            	 if(wing==null)
            		 wing="";
            	 if(acco==null)
            		 acco="";
            	 String details = c.getInt(0)+" : "+c.getString(1);
            	 txtinfo.setText(details);
	        }
	       }
		catch(SQLiteException se )
        {
        	Toast.makeText( getApplicationContext(),
      se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    
    
    /**
     * Returns the SN of the first member whose Name equals namex: null when no member matches, and
     * an empty string when the query fails. It also blanks txtinfo as a side effect.
     */
    public String getsnaspernamemember(String namex) {
    	String memname=null;
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT SN  FROM " + 
    	        		  "member " +
	        		  "   where Name = ?", new String[]{String.valueOf(namex)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 memname=c.getString(0);
	        }
	       }
		catch(SQLiteException se )
        {
        	memname="";
        }
		return memname;
    }
    
    /**
     * Nonmember version of getsnaspernamemember, with the same null and empty-string outcomes.
     */
    public String getsnaspernamenonmember(String namex) {
    	String memname=null;
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT SN  FROM " + 
    	        		  "nonmember " +
	        		  "   where Name = ?", new String[]{String.valueOf(namex)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 memname=c.getString(0);
	        }
	       }
		catch(SQLiteException se )
        {
        	memname="";
        }
		return memname;
    }

    /**
     * Returns the Name of member SN: null when absent, empty when the query fails. It blanks
     * txtinfo first.
     */
    public String getnameaspersnmember(String sn) {
    	String memname=null;
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT Name  FROM " + 
	        		  "member " +
	        		  "   where SN = ?", new String[]{String.valueOf(sn)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 memname=c.getString(0);
	        }
	       }
		catch(SQLiteException se )
        {
        	memname="";
        }
		return memname;
    }
    
    /**
     * Looks up itemtable by its Amount column, which getitemsnasperhint offers as part numbers,
     * and returns the first Itemname. No match gives null, and a query failure gives "no data".
     */
    public String getitemnameaspersn(String sn) {
    	String memname=null;
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT Itemname  FROM " + 
	        		  "itemtable " +
	        		  "   where Amount = ?", new String[]{String.valueOf(sn)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 memname=c.getString(0);
	        }
	       }
		catch(SQLiteException se )
        {
        	memname="no data";
        }
		return memname;
    }
    
    
    /**
     * Nonmember counterpart of getnameaspersnmember.
     */
    public String getnameaspersnnonmember(String sn) {
    	String memname=null;
    	View someView = (View)findViewById(R.id.txtinfo);
    	TextView txtinfo = (TextView) someView;
    	txtinfo.setText("");
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT Name  FROM " + 
    	        		  "nonmember " +
	        		  "   where SN = ?", new String[]{String.valueOf(sn)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 memname=c.getString(0);
	        }
	       }
		catch(SQLiteException se )
        {
        	memname="";
        }
		return memname;
    }

    
    /**
     * Builds the "SN : Name" text placed in SMS bodies for the member whose PHONE equals phonex.
     * Returns null when no member has that number or the query fails; failures are not reported.
     */
    public String getmemberdetailasperphone(String phonex) {
    	String s=null;
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM " + 
	        		  "member " +
	        		  "   where PHONE = ?", new String[]{String.valueOf(phonex)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 s=c.getInt(0)+" : "+c.getString(1);
	        }
	       }
		catch(SQLiteException se )
        {
		
        }
		return s;
    }
    
    /**
     * Same as getmemberdetailasperphone, searching the nonmember table.
     */
    public String getnonmemberdetailasperphone(String phonex) {
    	String s=null;
    	try
	       {   
	        Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM " + 
    	        		  "nonmember " +
	        		  "   where PHONE = ?", new String[]{String.valueOf(phonex)});
			  c.moveToFirst();
             if (c.getCount() >0) {
            	 s=c.getInt(0)+" : "+c.getString(1);
	        }
	       }
		catch(SQLiteException se )
        {
		
        }
		return s;
    }
    
    
    /**
     * Writes a labelled one-line summary of the transaction with this SN into textdetail. The
     * spbillnum listener from getdataaspermember calls it with the selected serial.
     */
    public void getdetailsaspercursor(String idx) {
    	try
	       {   
	        // The serial is bound as a parameter. Nine columns are read by position, so the labels
	        // below must follow the SELECT list order.
	        Cursor c = sampleDB.rawQuery( "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from transactiontable where SN = ?", new String[]{String.valueOf(idx)});
			  c.moveToFirst();
			  String ph="Serial "+c.getString(0)+", Group "+c.getString(1)+", RegN "+c.getString(2)+", Vide Bill No "+c.getString(3)+", By "+c.getString(4)+", Ch No "+c.getString(5)+", Date "+c.getString(6)+" Amount, "+c.getString(7)+", Remark "+c.getString(8);
			  textdetail.setText(ph.toString());
	       } 
		catch(SQLiteException se )
        {
        	txtinfo.setText(se.getMessage());
        	Toast.makeText( getApplicationContext(),
      se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
     
     /**
      * Builds one transactiontable row from the form and inserts it, then sends the optional SMS
      * and copies the entry to bank or cash. Values travel through the static COL_ fields:
      * defaults are applied, then the fields are reloaded from the widgets, uppercased and packed
      * in column order. An SQLiteException or NumberFormatException, such as from a quantity of
      * "two", stops the rest and shows Not Saved.
      */
     public void adddata(){
     	try {
                new ArrayList<String>();
    			String name=spid.getSelectedItem().toString();
    		   	if(actxtregn.getText().toString()!=null){
   		   			// Today in yyyy-MM-dd is the fallback date, used only when txtdate gives no
   		   			// text.
   		   			Calendar c = Calendar.getInstance(); 
   					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
   					String formattedDate = df.format(c.getTime());
   					if(txtdate.getText().toString()!="")
       						{COL_REMARKDATE=txtdate.getText().toString();}
   					else{COL_REMARKDATE=formattedDate;}
   					if(COL_GROUP.equalsIgnoreCase(null))
				    {COL_GROUP="-";}
				    	if(COL_MEMBERID.equalsIgnoreCase(null))
				    	{COL_MEMBERID="0";}
				    		if(COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
				    		{COL_VIDEBILLNUMBER="0";}
				    			if(COL_BY.equalsIgnoreCase(null))
				    			{COL_BY="-";}
				    				if(COL_CHNO.equalsIgnoreCase(null))
				    				{COL_CHNO="-";}
				    					if(COL_AMOUNT.equalsIgnoreCase(null))
				    					{COL_AMOUNT="-";}
				    						if(COL_REMARK_.equalsIgnoreCase(null))
						    				{COL_REMARK_="-";}
				    // The registration typed in actxtregn is stored as Name; an empty box becomes
				    // "0".
				    COL_MEMBERID=actxtregn.getText().toString();
                									if(COL_MEMBERID.equalsIgnoreCase(""))
				    								{COL_MEMBERID="0";}
                		if(COL_MEMBERID.equalsIgnoreCase(null))
				    	{COL_MEMBERID="0";}
				    		if(COL_VIDEBILLNUMBER.equalsIgnoreCase(""))
				    		{COL_VIDEBILLNUMBER="0";}
				    			if(COL_BY.equalsIgnoreCase(""))
				    			{COL_BY="-";}
				    				if(COL_CHNO.equalsIgnoreCase(""))
				    				{COL_CHNO="-";}
				    					if(COL_AMOUNT.equalsIgnoreCase(""))
				    					{COL_AMOUNT="-";}
				    						if(COL_REMARK.equalsIgnoreCase(""))
						    				{COL_REMARK="-";}							    												
   					// SN is fixed here, before the insert, as MAX(SN)+1. savephoto uses it
   					// afterwards for the image name.
   					SN=getlastid();
   					// The head spinner gives the group and spbillnum gives the vide bill number,
   					// from whichever list spbillnum currently holds: a member's open bill, or the
   					// expenditure values of the chosen head.
   					COL_GROUP=spmainhead.getSelectedItem().toString();
   					COL_VIDEBILLNUMBER=spbillnum.getSelectedItem().toString();
   					COL_BY=spby.getSelectedItem().toString();
   					COL_CHNO=txtchno.getText().toString();
   					COL_REMARKDATE=txtdate.getText().toString();
   					COL_AMOUNT=txtamountedit.getText().toString();
   					COL_NAME=txtitemname.getText().toString();
   					COL_SERIAL=txtitemserial.getText().toString();
   					COL_REMARK_=txtremarkone.getText().toString();
					COL_REM2="-";
   					COL_REM3="-";
					COL_REM4="-";
   					// ISSUED when the expenditure radio is checked and RECEIVED otherwise, so with
   					// neither radio checked the entry counts as received.
   					if(radioexpenditure.isChecked())
   					{COL_REMARK="ISSUED";}
   					else{COL_REMARK="RECEIVED";}
   					// txtquantity must hold a whole number. btnclear resets it to "1" for this
   					// reason; other text ends in "Not Saved" below.
   					quantity=Integer.parseInt(txtquantity.getText().toString());
   					// Only these six values are uppercased. Item serial, by, registration and bill
   					// number are stored as entered.
   					COL_NAME=COL_NAME.toUpperCase();
					COL_GROUP=COL_GROUP.toUpperCase();
					COL_CHNO=COL_CHNO.toUpperCase();
					COL_AMOUNT=COL_AMOUNT.toUpperCase();
					COL_REMARK_=COL_REMARK_.toUpperCase();
					COL_REMARK=COL_REMARK.toUpperCase();
   	   	        	// Fifteen values in positional order: serial, group, registration, bill
   	   	        	// number, by, cheque number, date, amount, item name, item serial, the
   	   	        	// txtremarkone text, quantity, two "-" fillers and the ISSUED or RECEIVED tag.
   	   	        	// The INSERT lists no column names, so this order must follow the table's
   	   	        	// column order.
   	   	        	String[] insertvalues={String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER, COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_NAME, COL_SERIAL, COL_REMARK_, String.valueOf(quantity), COL_REM3, COL_REM4, COL_REMARK};
    				// COL_TXID keeps this entry's serial for the bank or cash row and for
    				// restoring SN afterwards.
    				COL_TXID=SN;
    				if(COL_GROUP!="Group")
    				{
    				if(COL_MEMBERID!="Head")
    				{	
    				// An empty amount stops the insert with a toast. The SMS and bank or cash
    				// steps below are skipped for the same reason.
    				if(!COL_AMOUNT.equals(""))
    				{
   	    				// All fifteen values are bound to placeholders, so quotes in names or
   	    				// remarks are stored as typed.
   	    				sampleDB.execSQL("INSERT INTO transactiontable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);	
   					// Refreshes spserial so the new serial can be picked at once.
   					filltransactionsn();
    				Toast.makeText(getApplicationContext(),"Data Saved", Toast.LENGTH_LONG ).show();	
   					txtinfo.setText("Saved");
    				}
    				else{Toast.makeText(getApplicationContext(),"Amount Field Can Not be Blank", Toast.LENGTH_LONG ).show();}
    				 membernumber=COL_MEMBERID;
    				// The SMS goes out only when chk is ticked and an amount was entered. An
    				// expenditure sends the paid-to text through sendreciptMessage, and anything
    				// else sends the received text through sendSMSMessage. The group spinner
    				// decides whether the phone comes from member or nonmember.
    				if(chk.isChecked() && !COL_AMOUNT.equals(""))
    				{
    					try
    					{
    					if(radioexpenditure.isChecked())
    					{
    						if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Member"))
    						{sendreciptMessage(getmembermobilenumber(Integer.parseInt(membernumber)));}
    					else if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member"))
    						{sendreciptMessage(getnonmembermobilenumber(Integer.parseInt(membernumber)));}	
    					}
    					else
    					{
    						if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Member"))
    						{sendSMSMessage(getmembermobilenumber(Integer.parseInt(membernumber)));}
    						else if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member"))
    						{sendSMSMessage(getnonmembermobilenumber(Integer.parseInt(membernumber)));}	
    					}
    					}
    					catch(NumberFormatException ex)
    					{Toast.makeText(getApplicationContext(),"SMS failed, Please try again.", Toast.LENGTH_LONG).show();}
    				}
    				// A ticked chkbank posts the saved entry, after its SMS has read the amount: a cheque to
    				// the bank book, anything else to the cash book. The photo keeps this entry's SN.
    				if(chkbank.isChecked() && !COL_AMOUNT.equals(""))
    				{
    					// Each helper takes its own serial for the insert and ends by clearing the
    					// amount and remark boxes.
    					if(radiocheque.isChecked()) {adddatainbank();}
    					else {adddataincash();}
    					SN=COL_TXID;
    				}
    				}
    				else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
    				}
			   else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
    		    }
		  		// Refreshes the title total whether or not a row was inserted, unless an exception
		  		// cut the save short.
		  		getcount();
    		}
    	catch(SQLiteException | NumberFormatException se )
    	{
    		txtinfo.setText("Not Saved");
    	}
  
      }
      

    
    /**
     * Deletes the transaction with this SN and each bank and cash row whose txid equals it,
     * reusing one argument array for all three statements. The statements run one by one, so if a
     * later one fails the earlier deletes stay and Not Deleted is shown.
     */
    public void deletedata(String idx){
    	try
        {
   	        Object[] deleteargs={idx};
   	        String updatestring="delete from transactiontable where SN = ?";
   			  sampleDB.execSQL(updatestring, deleteargs);
   			  updatestring="delete from Bank where txid = ?";
   			  sampleDB.execSQL(updatestring, deleteargs);
   			  updatestring="delete from Cash where txid = ?";
   			  sampleDB.execSQL(updatestring, deleteargs);
   			Toast.makeText(getApplicationContext(),"Data Deleted", Toast.LENGTH_LONG ).show();	
   				// Clears the amount, part number and remark boxes, which may still show the
   				// deleted entry.
   				txtamountedit.setText(null);
   				txtpartnumber.setText(null);
				txtremark.setText(null);
			  getcount();
        }
	catch(SQLiteException se )
    {
		txtinfo.setText("Not Deleted");
    }
    }
    
    /**
     * Clears transactiontable, Bank and Cash together, so no orphan bank or cash rows remain.
     * The image files of the deleted serials under zcommon.Filepath are removed as well.
     */
    public void deletedataall(){
    	try
        {
   	        // Serials are collected before the delete because the image files carry them in their
   	        // names and the table is empty afterwards. The cursor is closed before the writes.
   	        ArrayList<String> serials = new ArrayList<String>();
   	        Cursor c = sampleDB.rawQuery("SELECT SN FROM transactiontable", null);
   	        while (c.moveToNext()) {serials.add(c.getString(0));}
   	        c.close();
   	        String updatestring="delete from transactiontable";
   			  sampleDB.execSQL(updatestring);
   			  updatestring="delete from Bank";
   			  sampleDB.execSQL(updatestring);
   			  updatestring="delete from Cash ";
   			  sampleDB.execSQL(updatestring);
   			  // A serial without an image is skipped silently, as File.delete returns false
   			  // without throwing.
   			  for (String s : serials) {new File(zcommon.Filepath, s+".png").delete();}
   			Toast.makeText(getApplicationContext()," All Data Deleted", Toast.LENGTH_LONG ).show();	
   				txtamountedit.setText(null);
   				txtremark.setText(null);
			  getcount();
				filltransactionsn();
        }
	catch(SQLiteException se )
    {
		txtinfo.setText("Not Deleted");
    }
    }
    
    /**
     * Lists every transaction serial in spbillnum behind a "Bill No" label. On selection, it shows
     * the billtable total for that number in txtamountedit.
     */
    public void getiddata() {
       	txtamountedit.setText("");
       	spbillnum=(Spinner) findViewById(R.id.spbillnum);
       	snarray.clear();
       	snarray.add("Bill No");
		try {
				Cursor c = sampleDB.rawQuery("SELECT SN FROM transactiontable order by sn asc", null);
        	    if (c != null) {
        	       if  (c.moveToFirst()) {
        	            do {
			               String firstName = c.getString(c.getColumnIndex("SN"));
        	               snarray.add(firstName);
        	              }while (c.moveToNext());
        	         }
        	     }
        	   ArrayAdapter<String> adapter =
        					   new ArrayAdapter<String>(this,
        					   android.R.layout.simple_list_item_1, snarray);
        	   spbillnum.setAdapter(adapter);
        	}
        catch(SQLiteException se )
        {
        	txtinfo.setText(se.getMessage());
        }
        spbillnum.setOnItemSelectedListener(new OnItemSelectedListener()   {
        	@Override public void onItemSelected(AdapterView<?> parent, 
                    View view, int index, long id) {
               String position = String.valueOf(spbillnum.getSelectedItem());
               txtamountedit.setText("");
               if(position!="Bill No")
               {
                Integer bbillnumber=0;
					   try
				        {
						// A label such as "Bill No" throws NumberFormatException here; the catch
						// then leaves total at 0.0 and the amount box empty.
						Integer i = Integer.parseInt(spbillnum.getSelectedItem().toString());
						 total=gettotalamountofbill(i);
                		txtamountedit.setText(total.toString());
				       }
					   catch(Exception ex)
					   {total=0.0;}
			}
         } 
         @Override public void onNothingSelected(AdapterView<?> parent) {
         }
        });
    }
    


    
  //group
    public void getgroup() {
        // Fills spgroup from the mem array and switches the form between Member and Non Member
        // modes on each selection. Every change first empties spid and the entry boxes, so a value
        // picked under one group is not carried into the other.
        ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(
                                this, R.array.mem, android.R.layout.simple_spinner_item);
        adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spgroup.setAdapter(adaptermsmem);
            spgroup.setOnItemSelectedListener(new OnItemSelectedListener()   {
                @Override public void onItemSelected(AdapterView<?> parent, 
                    View view, int index, long id) {
                String position = String.valueOf(spgroup.getSelectedItem());
                arraydata.clear();
				spid.setAdapter(null);
				actxtregn.setText("");
		        actxt.setText("");
		        txtchno.setText("");
		        txtamountedit.setText("");
		        txtremark.setText("");
		        
                // Member mode gets the group itself as its head and bill numbers per member. Non
                // Member mode gets the expenditure heads, whose choice refills spbillnum.
                if(position.equalsIgnoreCase("Member"))
                	{
                	// Reduces spbillnum to a single empty entry until getbillno offers a member's
                	// bill.
                	blankexpenditurename(); 
                	// The head spinner gets one entry, the group text itself, so member entries
                	// are stored with the group MEMBER once adddata uppercases it.
                	spmainhead.setAdapter(new ArrayAdapter<String>(entrytransaction.this, android.R.layout.simple_list_item_1, new String[]{position}));
                	getidmembernum();
                	txtbillno.setText("Vide :");
                	getbillno("0");
                	getmembernameasperhint();
                	getmemberregnumberasperhint();
                	}
                else if(position.equalsIgnoreCase("Non Member"))
            	{
               	// Non Member mode lists nonmember serials in spid and expenditure heads in
               	// spmainhead; choosing a head refills spbillnum with that head's values.
               	getidnonmembernum();
               	getexpenditurename();
               	txtbillno.setText("MainHead: ");
               	getnonmembernameasperhint();
               	getnonmemberregnumberasperhint();
               	}
             }
             @Override public void onNothingSelected(AdapterView<?> parent) {
             }
        });
    }

    
      
    /**
     * Offers in spbillnum the member's latest bill, the largest SN in billtable for that
     * MEMBERNUMBER. If transactiontable already has a row with that registration and bill number,
     * only the "Bill No" label remains. Example: bills 3 and 7 give 7, which disappears once a
     * transaction records bill 7 for that member. Without bills, max is NULL and getInt gives 0,
     * so "0" is offered.
     */
    public void getbillno(String membernum) {
    	if(membernum!="0"){
   	    biiarray.clear();
   	    biiarray.add("Bill No");
   		// max(SN) without GROUP BY always returns exactly one row, so the loop below runs once.
   		Cursor c = sampleDB.rawQuery("SELECT max(SN) FROM billtable where MEMBERNUMBER = ?", new String[]{String.valueOf(membernum)});
   		    if (c != null  ) {
   			   if (c.getColumnCount()>0  ) { 
   					if  (c.moveToFirst()) {
   					     do {
   	   					Integer i = c.getInt(0);
   	   				if(!getbillnoexist(membernum, i))
   		   				{biiarray.add(String.valueOf(i));}
   	   				}	while (c.moveToNext());
   	   		        }
   				}
   			}
   		ArrayAdapter<String> adapter =
   						new ArrayAdapter<String>(this,
   						android.R.layout.simple_list_item_1, biiarray);
   		spbillnum.setAdapter(adapter);
           spbillnum.setOnItemSelectedListener(new OnItemSelectedListener()   {
               @Override public void onItemSelected(AdapterView<?> parent, 
                       View view, int index, long id) {
              String position = String.valueOf(spbillnum.getSelectedItem());
              txtamountedit.setText("");
              if(position!="Bill No")
              {
               Integer bbillnumber=0;
					   try
				        {
						// The chosen bill's FEEAMOUNT total becomes the suggested amount; fee rows
						// of 100 and 50 show 150.0.
						Integer i = Integer.parseInt(spbillnum.getSelectedItem().toString());
						 total=gettotalamountofbill(i);
               		txtamountedit.setText(total.toString());
				       }
					   catch(Exception ex)
					   {total=0.0;}
               }
            } 
            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
           });
    }
    }
    
    /**
     * True when transactiontable has a row with this registration in Name and this bill number,
     * which getbillno treats as already settled. The name is bound as a parameter; the bill number
     * is appended as text and, being an Integer, adds only digits.
     */
    public boolean getbillnoexist(String namex, Integer billnumber) {
        Cursor c = sampleDB.rawQuery( "SELECT videbillnumber FROM transactiontable where Name = ?"+" and videbillnumber = "+billnumber, new String[]{String.valueOf(namex)});
        return c.getCount() > 0;
    }

    
    /**
     * Lists every transaction serial in spbillnum behind a "Serial" label and shows the chosen
     * row's summary in textdetail through getdetailsaspercursor.
     */
    public void getdataaspermember() {
       	   spbillnum=(Spinner) findViewById(R.id.spbillnum);
       	   results.clear(); 
       	   results.add("Serial"); 
          try  {
        	    Cursor c = sampleDB.rawQuery("SELECT SN FROM transactiontable", null);
        	    if (c != null) {
        	       if  (c.moveToFirst()) {
        	            do {
			               String firstName = c.getString(c.getColumnIndex("SN"));
        	               results.add(firstName);
        	              }while (c.moveToNext());
        	         }
        	     }
        	   ArrayAdapter<String> adapter =
        					   new ArrayAdapter<String>(this,
        					   android.R.layout.simple_list_item_1, results);
        	   spbillnum.setAdapter(adapter);
        	}
          catch(SQLiteException se )
            {
            	txtinfo.setText(se.getMessage());
            }
            spbillnum.setOnItemSelectedListener(new OnItemSelectedListener()   {
            	@Override public void onItemSelected(AdapterView<?> parent, 
                        View view, int index, long id) {
                   String position = String.valueOf(spbillnum.getSelectedItem());
                   if(position!="Serial")
                   {
                	getdetailsaspercursor(position);
                    }
             } 
             @Override public void onNothingSelected(AdapterView<?> parent) {
           }
           });
    }

    

   //get memberid in spinner  
    public void getmemberid(String groupx) {
       	   // Lists in spid the Names of members whose GROUP_ equals groupx, behind a "Member ID"
       	   // label. It attaches no selection listener.
       	   spid=(Spinner) findViewById(R.id.spid);
       	   arraydata.clear(); 
       	   arraydata.add("Member ID"); 
          try  {
        	    Cursor c = sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?", new String[]{String.valueOf(groupx)});
        	    if (c != null) {
        	       if  (c.moveToFirst()) {
        	            do {
			               String firstName = c.getString(c.getColumnIndex("Name"));
        	               arraydata.add(firstName);
        	              }while (c.moveToNext());
        	         }
        	     }
        	   ArrayAdapter<String> adapter =
        					   new ArrayAdapter<String>(this,
        					   android.R.layout.simple_list_item_1, arraydata);
        	   spid.setAdapter(adapter);
        	}
          catch(SQLiteException se )
            {
            	txtinfo.setText(se.getMessage());
            }
    } 

    /**
     * Lists every transactiontable serial in ascending order in spserial behind a "Serial" label.
     * It also attaches the listener that loads a chosen serial and its image back into the form.
     * The insert and delete paths call it so the list stays current.
     */
    public void filltransactionsn() {
       	   spserial=(Spinner) findViewById(R.id.spserial);
       	   arrayserialnumber.clear(); 
       	   arrayserialnumber.add("Serial"); 
          try  {
        	    Cursor c = sampleDB.rawQuery("SELECT SN FROM transactiontable order by SN asc", null);
        	    if (c != null) {
        	       if  (c.moveToFirst()) {
        	            do {
			               String firstName = c.getString(c.getColumnIndex("SN"));
				           arrayserialnumber.add(firstName);
        	              }while (c.moveToNext());
        	         }
        	     }
        	   ArrayAdapter<String> adapter =
        					   new ArrayAdapter<String>(this,
        					   android.R.layout.simple_list_item_1, arrayserialnumber);
        	   spserial.setAdapter(adapter);
        	}
          catch(SQLiteException se )
            {
            	txtinfo.setText(se.getMessage());
            }
            spserial.setOnItemSelectedListener(new OnItemSelectedListener()   {
            	@Override public void onItemSelected(AdapterView<?> parent, 
                        View view, int index, long id) {
                	// Clears these boxes first, so nothing from the previous serial remains when
                	// the newly chosen one has no row.
                	txtchno.setText("");
					txtpartnumber.setText("");
					txtremark.setText("");
                   String position = String.valueOf(spserial.getSelectedItem());
                   if(position!="Serial")
                   {
				   gettransactiondetail(position);
				   // Images follow savephoto's SN.png naming. decodeFile returns null when no file
				   // exists, which clears imgx.
				   String Filepath=zcommon.Filepath+"/"+position+".png";
				   Bitmap imageidx = BitmapFactory.decodeFile(Filepath);
				    imgx.setImageBitmap(imageidx);
                   }
             } 
             @Override public void onNothingSelected(AdapterView<?> parent) {
           }
           });
    }
    
    /**
     * Fills textdetail with a labelled summary of the row and copies its stored values back into
     * the form, so the entry can be checked or its image updated. When no row matches, this method
     * changes nothing.
     */
    public void gettransactiondetail(String idx) {
    	try
	       {   
	        // Thirteen columns are read by position; changing this SELECT list shifts every index
	        // used below.
	        Cursor c = sampleDB.rawQuery( "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount ,  Remark ,Itemname,Itemserial, rem1, rem2 from transactiontable where SN = ?", new String[]{String.valueOf(idx)});
			  c.moveToFirst();
			  if (c.getCount() >0) {
				   String ph="Serial : "+
			           c.getString(0)+", RegNo : "+
					   c.getString(2)+", Head : "+
						c.getString(1)+
					   ", SHead : "+c.getString(3)+", By : "+
					   c.getString(4)+", CNo : "+
					   c.getString(5)+", Date : "+
						c.getString(6)+", PNo : "+c.getString(7)+", ItemName : "+c.getString(9)+", ItemSerial : "+c.getString(10)+", Remark : "+c.getString(8)+", "+c.getString(11)+", Quantity : "+c.getString(12);
		           textdetail.setText(ph.toString());
				   // Copies the stored values back into the editors, so a follow-up save or image
				   // update starts from this entry.
				   actxtregn.setText(c.getString(2));
				   txtitemname.setText(c.getString(9));
				   txtitemserial.setText(c.getString(10));
				   txtremark.setText(c.getString(8));
				   txtremarkone.setText(c.getString(11));
				   txtquantity.setText(c.getString(12));
				   txtchno.setText(c.getString(5));
				   txtpartnumber.setText(c.getString(7));
			   }
	       }
		catch(SQLiteException se )
        {
      Toast. makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    
    /**
     * Puts the first VALUEofCHARGES of charge type idx into both COL_AMOUNT and the amount box. No
     * match leaves both as they were, and a query failure shows a toast.
     */
    public void getamountaspercharges(String idx) {
    	try
	       {
	        Cursor c = sampleDB.rawQuery( "SELECT VALUEofCHARGES  FROM charges   where TYPEOFCHARGES  = ?", new String[]{String.valueOf(idx)});
			  c.moveToFirst();
             if (c.getCount() >0) {
        	           COL_AMOUNT=c.getString(0);
        	           txtamountedit.setText(COL_AMOUNT);
	        }
	       }
		catch(SQLiteException se )
        {
			Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
   
   /**
    * Today's day of the month as two digits, for example 05 on the fifth. The first pattern is
    * replaced before use.
    */
   public String gettodayday() {
     Calendar caa = Calendar.getInstance(); 
     SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
     df = new SimpleDateFormat("dd");
     String formattedDate = df.format(caa.getTime());
     return formattedDate;
   }
    
    /**
     * Today's month as a short name in the default locale, such as Jan in English.
     */
    public String gettodaymonth() {
        Calendar caa = Calendar.getInstance(); 
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        df = new SimpleDateFormat("MMM");
        String formattedDate = df.format(caa.getTime());
        return formattedDate;
    }
    
    
    
    //smsmessage
   protected void sendSMSMessage(String phoneNo) {
    	// Texts phoneNo a receipt built from the party with that phone, the amount box, the by
    	// spinner and the date field. The nonmember lookup is used only when the group reads Non
    	// Member, otherwise member. Any failure, including a null number when the party has no
    	// phone, ends in the failure toast instead of an exception.
    	String message = "Received with thanks from " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member") ? getnonmemberdetailasperphone(phoneNo) : getmemberdetailasperphone(phoneNo))
         + " Amount "  + txtamountedit.getText().toString()
         + " By "  + spby.getSelectedItem().toString()
         + " on "+txtdate.getText().toString();
    	try {
    		SmsManager smsManager = SmsManager.getDefault();
    		// The sent and delivery intents are null, so no sent or delivered result comes back to
    		// this screen.
    		smsManager.sendTextMessage(phoneNo, null, message, null, null);
    	} catch (Exception e) {
    		Toast.makeText(getApplicationContext(), "SMS failed, Please try again.",
    		Toast.LENGTH_LONG).show();
    		
    	}
    }

   /**
    * Payment counterpart of sendSMSMessage. Here the member lookup is used only when the group
    * reads Member, otherwise nonmember.
    */
   protected void sendreciptMessage(String phoneNo) {
    	String message = "Amount Paid to " + (spgroup.getSelectedItem().toString().equalsIgnoreCase("Member") ? getmemberdetailasperphone(phoneNo) : getnonmemberdetailasperphone(phoneNo))
         + " Amount "  + txtamountedit.getText().toString()
         + " By "  + spby.getSelectedItem().toString()
         + " on "+txtdate.getText().toString();
    	try {
    		SmsManager smsManager = SmsManager.getDefault();
    		smsManager.sendTextMessage(phoneNo, null, message, null, null);
    	} catch (Exception e) {
    		Toast.makeText(getApplicationContext(), "SMS failed, Please try again.",
    		Toast.LENGTH_LONG).show();
    		
    	}
    }

  //get member reg numbers in spinner  
    public void getidmembernum() {
       	   // Lists member serials in spid behind "Reg No". Choosing one fills actxtregn, shows the
       	   // member in txtinfo and loads that member's open bill into spbillnum via getbillno.
       	   results.clear();
       	   spid=(Spinner) findViewById(R.id.spid);
          	   results.clear();
          	   results.add("Reg No"); 
          try  {
        	    Cursor c = sampleDB.rawQuery("SELECT SN FROM member order by sn asc", null);
        	    if (c != null) {
        	       if  (c.moveToFirst()) {
        	            do {
			               String firstName = c.getString(c.getColumnIndex("SN"));
        	               results.add(firstName);
        	              }while (c.moveToNext());
        	         }
        	     }
        	   ArrayAdapter<String> adapter =
        					   new ArrayAdapter<String>(this,
        					   android.R.layout.simple_list_item_1, results);
        	   spid.setAdapter(adapter);
        	}
          catch(SQLiteException se )
            {
            	txtinfo.setText(se.getMessage());
            }
            spid.setOnItemSelectedListener(new OnItemSelectedListener()   {
               @Override public void onItemSelected(AdapterView<?> parent, 
                       View view, int index, long id) {
              String position = String.valueOf(spid.getSelectedItem());
              if(position!="Reg No")
              {
                   actxtregn.setText(position);
                   getdetailsofmember(position);
                   getbillno(position);
                  }
            } 
            @Override public void onNothingSelected(AdapterView<?> parent) {
          }
          });
   } 
    
    /**
     * Offers distinct member names in actxt from the first typed character. Choosing a name fills
     * the registration, shows the member and loads the open bill. The listener stays tied to the
     * group selected when it was attached; getgroup runs this again on each Member selection.
     */
    public void getmembernameasperhint() {
        arraybillnumber.clear();
    		   try
    	        {
    			Cursor c = sampleDB.rawQuery("SELECT distinct(Name) FROM member order by Name asc", null);
    			    if (c != null) {
    			       if  (c.moveToFirst()) {
    			            do {
    				               String firstName = c.getString(c.getColumnIndex("Name"));
    				               arraybillnumber.add(firstName);
    			              }while (c.moveToNext());
    			         }
    			     }
    			ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arraybillnumber);
    			  actxt = (AutoCompleteTextView) findViewById(R.id.actxt);
    	           actxt.setThreshold(1);//will start working from first character
    	           actxt.setAdapter(adapter);//setting the adapter data into the Textview
    	           actxt.setTextColor(Color.RED);
    	        }
    			 catch(SQLiteException se )
    	           {
    	          	 txtinfo.setText(se.getMessage());
    	           }
    		   // groupx is read once, here, not on each click.
    		   final String groupx=spgroup.getSelectedItem().toString();
    		   actxt.setOnItemClickListener(new OnItemClickListener()
    			{
    			  @Override public void onItemClick(AdapterView<?> parent, 
    			        View view, int position, long id) {
    				  actxtregn.setText("");
    				  txtchno.setText("");
    				  txtamountedit.setText("");
    				  txtremark.setText("");
    				  if(actxt.getText().toString()!="") 
    				  {
    				   if(groupx.equalsIgnoreCase("Member"))
                   		{
    					   txtinfo.setText(getsnaspernamemember(actxt.getText().toString()));
    					   actxtregn.setText(getsnaspernamemember(actxt.getText().toString()));
    					   getdetailsofmember(actxtregn.getText().toString());
    					   getbillno(getsnaspernamemember(actxt.getText().toString()));
    					   getdetailsofmember(actxtregn.getText().toString());
    					   }
    				else if(groupx.equalsIgnoreCase("Non Member"))
                   		{
    					   txtinfo.setText(getsnaspernamenonmember(actxt.getText().toString()));
    					   actxtregn.setText(getsnaspernamenonmember(actxt.getText().toString()));
		  				   getdetailsofnonmemberaspername(actxtregn.getText().toString());
    					   
    					   }
    				  }
    			}});
        }
  
    /**
     * Offers distinct member serials in actxtregn; picking one fills the name, shows the member
     * and loads the open bill. The list is local, so the arraybillnumber field behind actxt is
     * left alone.
     */
    public void getmemberregnumberasperhint() {
        ArrayList<String> arraybillnumber = new ArrayList<String>();
    	   arraybillnumber.clear();
		   try
	        {
			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by SN asc", null);
			    if (c != null) {
			       if  (c.moveToFirst()) {
			            do {
				               String firstName = c.getString(c.getColumnIndex("SN"));
				               arraybillnumber.add(firstName);
			              }while (c.moveToNext());
			         }
			     }
			ArrayAdapter<String> adapter =
			             new ArrayAdapter<String>(this,
			    				   android.R.layout.simple_list_item_1, arraybillnumber);
			  actxtregn = (AutoCompleteTextView) findViewById(R.id.actxtregn);
	           actxtregn.setThreshold(1);//will start working from first character
	           actxtregn.setAdapter(adapter);//setting the adapter data into the Textview
	           actxtregn.setTextColor(Color.RED);
	        }
			 catch(SQLiteException se )
	           {
	          	 txtinfo.setText(se.getMessage());
	           }
		   final String groupx=spgroup.getSelectedItem().toString();
		   actxtregn.setOnItemClickListener(new OnItemClickListener()
			{
			  @Override public void onItemClick(AdapterView<?> parent, 
			        View view, int position, long id) {
				  actxt.setText("");
				  txtchno.setText("");
				  txtamountedit.setText("");
				  txtremark.setText("");
				  if(actxtregn.getText().toString()!="") 
				  {
				   if(groupx.equalsIgnoreCase("Member"))
               		{
					   actxt.setText(getnameaspersnmember(actxtregn.getText().toString()));
					   getdetailsofmember(actxtregn.getText().toString());
					   getbillno(actxtregn.getText().toString());
					   }
				else if(groupx.equalsIgnoreCase("Non Member"))
               		{
					   // In Non Member mode the pick also reloads the expenditure heads and
					   // relabels the bill caption.
					   actxt.setText(getnameaspersnnonmember(actxtregn.getText().toString()));
					   getdetailsofnonmember(actxtregn.getText().toString());
					   getexpenditurename();
					   txtbillno.setText("Vide Expenditure");
					   }
				  }
			}});

    }
    
    
    /**
     * Nonmember twin of getmemberregnumberasperhint: it offers distinct nonmember serials in
     * actxtregn, and a pick fills the name, shows the nonmember and reloads the expenditure heads.
     * Unlike the member version, it does not clear the other fields first.
     */
    public void getnonmemberregnumberasperhint() {
        ArrayList<String> arraybillnumber = new ArrayList<String>();
    	   arraybillnumber.clear();
		   try
	        {
			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM nonmember order by SN asc", null);
			    if (c != null) {
			       if  (c.moveToFirst()) {
			            do {
				               String firstName = c.getString(c.getColumnIndex("SN"));
				               arraybillnumber.add(firstName);
			              }while (c.moveToNext());
			         }
			     }
			ArrayAdapter<String> adapter =
			             new ArrayAdapter<String>(this,
			    				   android.R.layout.simple_list_item_1, arraybillnumber);
			  actxtregn = (AutoCompleteTextView) findViewById(R.id.actxtregn);
	           actxtregn.setThreshold(1);//will start working from first character
	           actxtregn.setAdapter(adapter);//setting the adapter data into the Textview
	           actxtregn.setTextColor(Color.RED);
	        }
			 catch(SQLiteException se )
	           {
	          	 txtinfo.setText(se.getMessage());
	           }
		   final String groupx=spgroup.getSelectedItem().toString();
		   actxtregn.setOnItemClickListener(new OnItemClickListener()
			{
			  @Override public void onItemClick(AdapterView<?> parent, 
			        View view, int position, long id) {
				  
				  if(actxtregn.getText().toString()!="") 
				  {
				   if(groupx.equalsIgnoreCase("Member"))
               		{
					   actxt.setText(getnameaspersnmember(actxtregn.getText().toString()));
					   getdetailsofmember(actxtregn.getText().toString());
					   }
				else if(groupx.equalsIgnoreCase("Non Member"))
               		{
					   actxt.setText(getnameaspersnnonmember(actxtregn.getText().toString()));
					   getdetailsofnonmember(actxtregn.getText().toString());
					   getexpenditurename();
					   }
				  }
			}});
    }
   

    /**
     * Offers the distinct Amount values of itemtable as part numbers in txtpartnumber. Picking one
     * writes the matching Itemname into txtitemname through getitemnameaspersn.
     */
    public void getitemsnasperhint() {
        ArrayList<String> arraybillnumber = new ArrayList<String>();
    	   arraybillnumber.clear();
		   try
	        {
			Cursor c = sampleDB.rawQuery("SELECT distinct(Amount) FROM itemtable order by Amount asc", null);
			    if (c != null) {
			       if  (c.moveToFirst()) {
			            do {
				               String firstName = c.getString(c.getColumnIndex("Amount"));
				               arraybillnumber.add(firstName);
			              }while (c.moveToNext());
			         }
			     }
			ArrayAdapter<String> adapter =
			             new ArrayAdapter<String>(this,
			    				   android.R.layout.simple_list_item_1, arraybillnumber);
			  txtpartnumber = (AutoCompleteTextView) findViewById(R.id.txtpartnumber);
			  txtpartnumber.setThreshold(1);//will start working from first character
			  txtpartnumber.setAdapter(adapter);//setting the adapter data into the Textview
			  txtpartnumber.setTextColor(Color.RED);
	        }
			 catch(SQLiteException se )
	           {
	          	 txtinfo.setText(se.getMessage());
	           }
			 txtpartnumber.setOnItemClickListener(new OnItemClickListener()
			{
			  @Override public void onItemClick(AdapterView<?> parent, 
			        View view, int position, long id) {
				  if(txtpartnumber.getText().toString()!="") 
				  {
					  txtitemname.setText(getitemnameaspersn(txtpartnumber.getText().toString()));
				   }
			}});

    }
     
	    /**
	     * Offers distinct nonmember names in actxt. It clears and refills the same arraybillnumber
	     * field used by getmembernameasperhint, so it replaces the member names rather than adding
	     * to them. A pick under Non Member fills the registration and reloads the expenditure
	     * heads.
	     */
	    public void getnonmembernameasperhint() {
	        arraybillnumber.clear();
	    		   try
	    	        {
	    			Cursor c = sampleDB.rawQuery("SELECT distinct(Name) FROM nonmember order by Name asc", null);
	    			    if (c != null) {
	    			       if  (c.moveToFirst()) {
	    			            do {
	    				               String firstName = c.getString(c.getColumnIndex("Name"));
	    				               arraybillnumber.add(firstName);
	    			              }while (c.moveToNext());
	    			         }
	    			     }
	    			ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arraybillnumber);
	    			  actxt = (AutoCompleteTextView) findViewById(R.id.actxt);
	    	           actxt.setThreshold(1);//will start working from first character
	    	           actxt.setAdapter(adapter);//setting the adapter data into the Textview
	    	           actxt.setTextColor(Color.RED);
	    	        }
	    			 catch(SQLiteException se )
	    	           {
	    	          	 txtinfo.setText(se.getMessage());
	    	           }
	    		   final String groupx=spgroup.getSelectedItem().toString();
	    		   
	    		   actxt.setOnItemClickListener(new OnItemClickListener()
	    			{
	    			  @Override public void onItemClick(AdapterView<?> parent, 
	    			        View view, int position, long id) {
	    				  
	    				  if(actxt.getText().toString()!="") 
	    				  {
	    				   if(groupx.equalsIgnoreCase("Member"))
	                   		{
	    					   txtinfo.setText(getsnaspernamemember(actxt.getText().toString()));
	    					   
	    					   getdetailsofmember(actxt.getText().toString());
	    					   
	    					   getbillno(getsnaspernamemember(actxt.getText().toString()));
	    					   }
	    				else if(groupx.equalsIgnoreCase("Non Member"))
	                   		{
	    					   actxtregn.setText(getsnaspernamenonmember(actxt.getText().toString()));
	    					   getdetailsofnonmemberaspername(actxt.getText().toString());
	    					   
	    					   getexpenditurename();
	    					   }
	    				  }
	    			}});
	    }
	    
	    
	    /**
	     * Lists distinct billtable serials in spbillnum behind "Bill No", clearing actxt first.
	     */
	    public void getbillsn() {
	        	arraybillnumber.clear();
	        	actxt.setText("");
	           	spbillnum=(Spinner) findViewById(R.id.spbillnum);
	           	arraybillnumber.clear();
				 arraybillnumber.add("Bill No");
	    		try
	    	        {
	    			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable order by sn asc", null);
	    			    if (c != null) {
	    			       if  (c.moveToFirst()) {
	    			            do {
	    				        String firstName = c.getString(c.getColumnIndex("SN"));
	    				        arraybillnumber.add(firstName);
	    			              }while (c.moveToNext());
	    			         }
	    			     }
	    			ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arraybillnumber);
	    			spbillnum.setAdapter(adapter);
	    	        }
	    			 catch(SQLiteException se )
	    	           {
	    	          	 txtinfo.setText(se.getMessage());
	    	           }
	    			 spbillnum.setOnItemSelectedListener(new OnItemSelectedListener()   {
	                     public void onItemSelected(AdapterView<?> parent, 
	                             View view, int index, long id) {
	                    String position = String.valueOf(spbillnum.getSelectedItem());
	                    if(position!="Bill No")
	                    {
	                       sampleDB.close();
	                    	}
	                  } 
	                  public void onNothingSelected(AdapterView<?> parent) {
	                }
	                });
	    }       

		//get membernumber list in spinner  
	    public void getidnonmembernum() {
	       	   // Lists nonmember serials in spid behind "Reg No". Choosing one fills actxtregn and
	       	   // shows the nonmember, without touching spbillnum.
	       	   results.clear();
	       	   spid=(Spinner) findViewById(R.id.spid);
	          	   results.clear();
	          	   results.add("Reg No"); 
	          try  {
	        	    Cursor c = sampleDB.rawQuery("SELECT SN FROM nonmember order by sn asc", null);
	        	    if (c != null) {
	        	       if  (c.moveToFirst()) {
	        	            do {
				               String firstName = c.getString(c.getColumnIndex("SN"));
	        	               results.add(firstName);
	        	              }while (c.moveToNext());
	        	         }
	        	     }
	        	   ArrayAdapter<String> adapter =
	        					   new ArrayAdapter<String>(this,
	        					   android.R.layout.simple_list_item_1, results);
	        	   spid.setAdapter(adapter);
	        	}
	          catch(SQLiteException se )
	            {
	            	txtinfo.setText(se.getMessage());
	            }
	            spid.setOnItemSelectedListener(new OnItemSelectedListener()   {
	               @Override public void onItemSelected(AdapterView<?> parent, 
	                       View view, int index, long id) {
	              String position = String.valueOf(spid.getSelectedItem());
	              
	              if(position!="Reg No")
	              {
	                   actxtregn.setText(position);
	                   getdetailsofnonmember(position);
	                  
	                  }
	            } 
	            @Override public void onNothingSelected(AdapterView<?> parent) {
	          }
	          });
	   }  
	    
	    /**
	     * Fills spmainhead with the distinct CHARGES of expenditure and, on each choice, refills
	     * spbillnum with that charge's values through getmainheadaspermain. A failing query is
	     * ignored and leaves the previous entries.
	     */
	    public void getexpenditurename() {
	    	arrayexpenditure.clear();
			try
		        {
				// distinct with ORDER BY gives each charge once, in ascending order.
				Cursor c = sampleDB.rawQuery("SELECT distinct(CHARGES) FROM expenditure order by CHARGES ASC", null);
				    if (c != null) {
				       if  (c.moveToFirst()) {
				            do {
					            String firstName = c.getString(c.getColumnIndex("CHARGES"));
					            arrayexpenditure.add(firstName);
				              }while (c.moveToNext());
				         }
				     }
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arrayexpenditure);
				spmainhead.setAdapter(adapter);
		        }
				 catch(SQLiteException se )
		           {
		           }
				
					
					spmainhead.setOnItemSelectedListener(new OnItemSelectedListener() {
			            public void onItemSelected(AdapterView<?> parent,  View arg1, int arg2, long arg3) {
			               String position = String.valueOf(spmainhead.getSelectedItem());
			               getmainheadaspermain(spmainhead.getSelectedItem().toString());
			            }
			            public void onNothingSelected(AdapterView<?> parent) {
			            }
			        });
		
	        }
	  
				    /**
				     * Fills spbillnum with every distinct VALUEofCHARGES in expenditure across all
				     * charges, sorted. onCreate uses it before any group narrows the list.
				     */
				    public void getmainhead() {
				    	arrayhead.clear();
						try
					        {
							Cursor c = sampleDB.rawQuery("SELECT distinct(VALUEofCHARGES) FROM expenditure order by VALUEofCHARGES ASC", null);
							    if (c != null) {
							       if  (c.moveToFirst()) {
							            do {
								           String firstName = c.getString(c.getColumnIndex("VALUEofCHARGES"));
								           arrayhead.add(firstName);
							              }while (c.moveToNext());
							         }
							     }
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							 android.R.layout.simple_list_item_1, arrayhead);
							spbillnum.setAdapter(adapter);
					        }
							 catch(SQLiteException se )
					           {
					           }
				    	}
				    
				    /**
				     * Fills spbillnum with the values of a single charge, bound as a parameter.
				     * Example: a charge whose rows hold values B and A lists A, then B. A charge
				     * without rows leaves spbillnum empty.
				     */
				    public void getmainheadaspermain(String maincharge) {
				    	arrayhead.clear();
						try
					        {
							Cursor c = sampleDB.rawQuery("SELECT distinct(VALUEofCHARGES) FROM expenditure where CHARGES = ? order by VALUEofCHARGES ASC", new String[]{String.valueOf(maincharge)});
							    if (c != null) {
							       if  (c.moveToFirst()) {
							            do {
								           String firstName = c.getString(c.getColumnIndex("VALUEofCHARGES"));
								           arrayhead.add(firstName);
							              }while (c.moveToNext());
							         }
							     }
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							 android.R.layout.simple_list_item_1, arrayhead);
							spbillnum.setAdapter(adapter);
					        }
							 catch(SQLiteException se )
					           {
					           }
				    	}
	    
	    /**
	     * Sets spbillnum to one empty string, so a bill number is selectable but blank until
	     * getbillno refills it.
	     */
	    public void blankexpenditurename() {
	    arrayexpenditure.clear();
			try
		        {
				String firstName = "";
				            arrayexpenditure.add(firstName);
				ArrayAdapter<String> adapter =
				             new ArrayAdapter<String>(this,
				    				   android.R.layout.simple_list_item_1, arrayexpenditure);
				spbillnum.setAdapter(adapter);
		        }
				 catch(SQLiteException se )
		           {
				 }

	    }
		
		/**
		 * Sums FEEAMOUNT of the billtable rows with this SN: rows of 100 and 50 give 150.0, shown
		 * as "150.0". No rows give SQL NULL, which getDouble reads as 0.0. billnum is an Integer,
		 * so the appended condition holds only digits.
		 */
		public Double gettotalamountofbill(Integer billnum) {
			Double total=0.0;
	        Cursor c = sampleDB.rawQuery( "SELECT sum(FEEAMOUNT)FROM billtable where "+"SN = "+billnum, null);
			if (c!= null) {
			     c.moveToFirst();
			     total=c.getDouble(0);
				}
		return total;
		}

		/**
		 * Returns the PHONE of member SN, which adddata passes to the SMS senders as the
		 * destination.
		 */
		public String getmembermobilenumber(Integer membernumber) {
			String s=null;
			// membernumber is an Integer, so the concatenated SQL holds only digits. A missing
			// member leaves the number null.
			Cursor c = sampleDB.rawQuery( "SELECT  PHONE FROM member where SN = "+membernumber, null);
			if (c!= null && c.moveToFirst()) {
			     s=c.getString(0);
				}
		return s;
	}
		
		public String getnonmembermobilenumber(Integer membernumber) {
			String s=null;
			// Same lookup against nonmember.
			Cursor c = sampleDB.rawQuery( "SELECT  PHONE FROM nonmember where SN = "+membernumber, null);
			if (c!= null && c.moveToFirst()) {
			     s=c.getString(0);
				}
		return s;
	}
	
		/**
		 * Writes the bank copy of the entry adddata just saved: its own next serial, the form's
		 * values, and COL_TXID linking back to the transaction. It relies on COL_AMOUNT and
		 * COL_TXID left by adddata, so it must run after that insert. For expenditures the amount
		 * is rewritten as a decimal, 250 becoming 250.0; a non-numeric amount throws
		 * NumberFormatException, which adddata's handler catches.
		 */
		public void adddatainbank(){
	     	try {
	                new ArrayList<String>();
	    			String name=spid.getSelectedItem().toString();
	    		   	if(name!=null){
	   		   			Calendar c = Calendar.getInstance(); 
	   					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	   					String formattedDate = df.format(c.getTime());
	   					if(txtdate.getText().toString()!="")
	       						{COL_REMARKDATE=txtdate.getText().toString();}
	   					else{COL_REMARKDATE=formattedDate;}
	   					// The bank serial replaces SN for this insert; adddata restores SN from
	   					// COL_TXID once this returns.
	   					SN=getlastidbank();
	   					COL_GROUP=spmainhead.getSelectedItem().toString();
	   					COL_MEMBERID=actxtregn.getText().toString();
	   				    COL_MEMBERID=actxtregn.getText().toString();
	   				    COL_BY=spby.getSelectedItem().toString();
	   				    COL_CHNO=txtchno.getText().toString();
	   				    if(COL_CHNO.equalsIgnoreCase(""))
	 				    	{COL_CHNO="-";}
	 				    	 if(COL_CHNO.equalsIgnoreCase(null))
	 				    	{COL_CHNO="-";}
	 				    // The "Bill No" label is stored as "0", as adddataincash also does.
	 				    COL_VIDEBILLNUMBER=spbillnum.getSelectedItem().toString();
	 				    if(COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No"))
	 				    	{COL_VIDEBILLNUMBER="0";}
	 				    if(txtamountedit.getText().toString()=="")
	 				    	{txtamountedit.setText("0");}
	 				    COL_REMARK=txtremark.getText().toString().toUpperCase();
	 				    
	 				    // Only expenditures are rewritten; receipts keep the amount text adddata
	 				    // stored.
	 				    if(radioexpenditure.isChecked())
	 				    {COL_AMOUNT=Double.toString(Double.parseDouble(COL_AMOUNT));}
	 				    
	   					     	if(COL_GROUP.equalsIgnoreCase(null))
						    {COL_GROUP="-";}
						    	if(COL_MEMBERID.equalsIgnoreCase(null))
						    	{COL_MEMBERID="0";}
						    		if(COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
						    		{COL_VIDEBILLNUMBER="0";}
						    			if(COL_BY.equalsIgnoreCase(null))
						    			{COL_BY="-";}
						    				if(COL_CHNO.equalsIgnoreCase(null))
						    				{COL_CHNO="-";}
						    					if(COL_AMOUNT.equalsIgnoreCase(null))
						    					{COL_AMOUNT="0";}
						    						if(COL_REMARK.equalsIgnoreCase(null))
								    				{COL_REMARK="-";}
									    			if(COL_GROUP.equalsIgnoreCase(""))
											    	{COL_GROUP="-";}
		                									if(COL_MEMBERID.equalsIgnoreCase(""))
						    								{COL_MEMBERID="0";}
		                				
		                		    		if(COL_VIDEBILLNUMBER.equalsIgnoreCase(""))
			    		    	    		{COL_VIDEBILLNUMBER="0";}

		                		    			if(COL_BY.equalsIgnoreCase(""))
						    				    {COL_BY="-";}

		                		    				if(COL_CHNO.equalsIgnoreCase(""))
		                		    				{COL_CHNO="-";}

		                		    					if(COL_AMOUNT.equalsIgnoreCase(""))
		                		    					{COL_AMOUNT="0";}

		                		    						if(COL_REMARK.equalsIgnoreCase(""))
								                				{COL_REMARK="-";}

								    
	   					// The tag depends only on the expenditure radio: checked gives
	   					// EXPENDITURE, unchecked gives RECEIPT.
	   					if(radioexpenditure.isChecked())
	   					{COL_REMARK="EXPENDITURE";}
	   					else{COL_REMARK="RECEIPT";}
	   	   	        	// Ten values in the bank table's column order. The ninth, COL_TXID, is the
	   	   	        	// Integer serial of the transaction, which deletedata later matches
	   	   	        	// against txid.
	   	   	        	Object[] insertvalues={String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER, COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_TXID, COL_REMARK};
	    				if(COL_GROUP!="Group")
	    				{
	    				if(COL_MEMBERID!="Head")
	    				{	
	    				if(COL_AMOUNT!="")
	    				{
	   	    				sampleDB.execSQL("INSERT INTO bank Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
	    				Toast.makeText(getApplicationContext(),"Data Saved", Toast.LENGTH_LONG ).show();	
	   					txtinfo.setText("Saved");
	    				}
	    				else{Toast.makeText(getApplicationContext(),"Amount Field Can Not be Blank", Toast.LENGTH_LONG ).show();}	
	   	    				Toast.makeText(getApplicationContext(),"Data Saved in Bank Record", Toast.LENGTH_LONG ).show();	
		   					txtinfo.setText("Saved");
		   					txtamountedit.setText(null);
			 				txtremark.setText(null);
	    				}
	    				else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
	    				}
				   else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
	    		    }

	    		}
	    	catch(SQLiteException se )
	    	{
	    		txtinfo.setText("Not Saved");
	    	}
	  
	      }

		/**
		 * Cash counterpart of adddatainbank: same values, rules and amount rewrite, but with the
		 * serial from getlastidcash and the insert into cash. It too depends on COL_AMOUNT and
		 * COL_TXID from adddata.
		 */
		public void adddataincash(){
	     	try {
	                new ArrayList<String>();
	    			String name=spid.getSelectedItem().toString();
	    		   	if(name!=null){
	   		   			Calendar c = Calendar.getInstance(); 
	   					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	   					String formattedDate = df.format(c.getTime());
	   					if(txtdate.getText().toString()!="")
	       						{COL_REMARKDATE=txtdate.getText().toString();}
	   					else{COL_REMARKDATE=formattedDate;}
	   					COL_GROUP=spmainhead.getSelectedItem().toString();
	   	   				COL_MEMBERID=actxtregn.getText().toString();
	   				    COL_BY=spby.getSelectedItem().toString();
	   				    COL_CHNO=txtchno.getText().toString();
	   				    if(COL_CHNO.equalsIgnoreCase(""))
	 				    	{COL_CHNO="-";}
	 				    	 if(COL_CHNO.equalsIgnoreCase(null))
	 				    	{COL_CHNO="-";}
	 				    COL_VIDEBILLNUMBER=spbillnum.getSelectedItem().toString();
	 				    if(COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No"))
	 				    	{COL_VIDEBILLNUMBER="0";}
	 				    if(txtamountedit.getText().toString()=="")
	 				    	{txtamountedit.setText("0");}
	 				    COL_REMARK=txtremark.getText().toString().toUpperCase();
						 	
	 				    if(radioexpenditure.isChecked())
	 				    {COL_AMOUNT=Double.toString(Double.parseDouble(COL_AMOUNT));}

						    // The cash serial replaces SN here too, and adddata restores it
						    // afterwards.
						    SN=getlastidcash();

	   					     	if(COL_GROUP.equalsIgnoreCase(null))
						    {COL_GROUP="-";}
						    	if(COL_MEMBERID.equalsIgnoreCase(null))
						    	{COL_MEMBERID="0";}
						    		if(COL_VIDEBILLNUMBER.equalsIgnoreCase(null))
						    		{COL_VIDEBILLNUMBER="0";}
						    			if(COL_BY.equalsIgnoreCase(null))
						    			{COL_BY="-";}
						    				if(COL_CHNO.equalsIgnoreCase(null))
						    				{COL_CHNO="-";}
						    					if(COL_AMOUNT.equalsIgnoreCase(null))
						    					{COL_AMOUNT="0";}
						    						if(COL_REMARK.equalsIgnoreCase(null))
								    				{COL_REMARK="-";}
								    			if(COL_GROUP.equalsIgnoreCase(""))
										    	{COL_GROUP="-";}
        									if(COL_MEMBERID.equalsIgnoreCase(""))
		    								{COL_MEMBERID="0";}

		                						if(COL_VIDEBILLNUMBER.equalsIgnoreCase(""))
			    								{COL_VIDEBILLNUMBER="0";}

		                							if(COL_BY.equalsIgnoreCase(""))
						    						{COL_BY="-";}

		                								if(COL_CHNO.equalsIgnoreCase(""))
		                								{COL_CHNO="-";}

		                									if(COL_AMOUNT.equalsIgnoreCase(""))
		                									{COL_AMOUNT="0";}

		                										if(COL_REMARK.equalsIgnoreCase(""))
								                					{COL_REMARK="-";}

								    
	   					if(radioexpenditure.isChecked())
	   					{COL_REMARK="EXPENDITURE";}
	   					else{COL_REMARK="RECEIPT";}
	   	   	        	// Same ten-value order as the bank insert, with COL_TXID in the ninth
	   	   	        	// position.
	   	   	        	Object[] insertvalues={String.valueOf(SN), COL_GROUP, COL_MEMBERID, COL_VIDEBILLNUMBER, COL_BY, COL_CHNO, COL_REMARKDATE, COL_AMOUNT, COL_TXID, COL_REMARK};
	    				if(COL_GROUP!="Group")
	    				{
	    				if(COL_MEMBERID!="Head")
	    				{	
	    				if(COL_AMOUNT!="")
	    				{
	   	    				sampleDB.execSQL("INSERT INTO cash Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
	    				Toast.makeText(getApplicationContext(),"Data Saved", Toast.LENGTH_LONG ).show();	
	   					txtinfo.setText("Saved");
	    				}
	    				else{Toast.makeText(getApplicationContext(),"Amount Field Can Not be Blank", Toast.LENGTH_LONG ).show();}	

	   					txtamountedit.setText(null);
			 				txtremark.setText(null);
	    				}
	    				else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
	    				}
				   else{Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG ).show();}
	    		    }

	    		}
	    	catch(SQLiteException se )
	    	{
	    		txtinfo.setText("Not Saved");
	    	}
	  
	      }
        
        /**
         * Formats epoch milliseconds as yyyy-MM-dd in the device's time zone.
         * getmillisecondfromdate parses the same pattern back to the start of that day.
         */
        public String getdatefrommillisecond(long timestampInMilliSeconds) {
      	  Date date = new Date();
      	  date.setTime(timestampInMilliSeconds);
      	  String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
      	  return formattedDate;
      	  }
        
      /**
       * Parses yyyy-MM-dd as local midnight. Text that does not parse returns 0, the epoch,
       * instead of an error.
       */
      public long getmillisecondfromdate(String datex) {
    	  long timeInMilliseconds = 0;
    	  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	  	  try {
    	  	      Date mDate = sdf.parse(datex);
    	  	      timeInMilliseconds = mDate.getTime();
    	  	  } catch (ParseException e) {}
    	  	  return timeInMilliseconds;
    	}
        
      /**
       * Request code for the camera intent. onActivityResult branches on the code's text, so it
       * must stay distinct from CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE (1).
       */
      protected static final int CAMERA_REQUEST = 2;
  	/**
  	 * Matches the "0" branch of onActivityResult, which reads a picked text file.
  	 */
  	protected static final int YOUR_RESULT_CODE = 0;

      /**
       * Dispatches on the request code's text: "1" loads a gallery image into imgx, "2" shows the
       * camera thumbnail, and "0" reads a picked .txt file into txtdata. A null Intent, as when
       * the user backs out, skips everything, so the form keeps its previous image.
       */
      @SuppressLint("NewApi")
	@Override
  	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	  
    	  if (data != null) {
    	    	String codex=String.valueOf(requestCode);
    	    	Uri photoUri = data.getData();
    	    	Bitmap selectedImage=null;

    	  if(codex.equalsIgnoreCase("1"))   {
    			
    			try {
    			    // Decode failures are swallowed, leaving selectedImage null, which then clears
    			    // imgx.
    			    selectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
    			} catch (FileNotFoundException e)    {
    			} catch (IOException e)   {
    			} catch (Exception e0)   {
    			}
    			
      			 imgx.setImageBitmap(selectedImage);
      	    	 String pathx=photoUri.getPath().toString();
        		 File file = new File(pathx);
        		 Date lastModDate = new Date(file.lastModified());
        		 DateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
        		 Object filedt= df.format(lastModDate);
    	        }
    	    	  else if(codex.equalsIgnoreCase("2"))   {
 	    	    	try  {
  				        // The camera's thumbnail arrives as a Bitmap in the "data" extra; it is
  				        // kept in photo and shown in imgx.
  				        photo = (Bitmap) data.getExtras().get("data");
  				        
  				        ImageView imgx=(ImageView)this.findViewById(R.id.imgint);
        			    imgx.setImageBitmap(photo);
        			    
    					
      		         }  catch (Exception ex)    {
      		  
    				}
    	        }
    	  else if(codex.equalsIgnoreCase("0"))   {

                  Uri uri = data.getData();
                  TextView txtsize=(TextView)this.findViewById(R.id.txtsize);
                    txtsize.setText(uri.getPath().toString());
                    String filename=uri.getPath().toString();
                    String txtPattern = ".txt";
                    // Only paths ending in .txt are read, and each line is appended followed by a
                    // newline. Other files only get a prompt in txtinfo.
                    if (filename.endsWith(txtPattern)) {
                    String fileNameOnly = filename.substring(filename.lastIndexOf("/") + 1);
                    txtsize.setText(fileNameOnly);
                    
                    File f1 = new File(filename);
                    StringBuilder text = new StringBuilder();
            		try {
            			InputStream instream = new FileInputStream(filename);
            		    BufferedReader br = new BufferedReader(new FileReader(f1));
                        String line;
                        while ((line = br.readLine()) != null)
                        {
                        	text.append(line);
                            text.append('\n');
                        }
                      br.close();
        			       } catch (IOException e) {
            			      }
            		    TextView txtdata=(TextView)this.findViewById(R.id.txtdata);
            		    txtdata.setText(text.toString());
                    
                    }
                    else {
                    	Toast.makeText( this,codex.toString(), Toast.LENGTH_LONG).show();
                    	TextView txtinfo=(TextView)this.findViewById(R.id.txtinfo);
                    	txtinfo.setText("Please select Text File");
                    }
    	        }
    	        
    	        
    	  }
       }
      

     /**
      * Scales bm to exactly newWidth by newHeight with a scale matrix, ignoring aspect ratio:
      * 400x200 to 100x100 uses factors 0.25 and 0.5. The source is recycled, so callers must not
      * use bm afterwards.
      */
     public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight)     {
		        int width = bm.getWidth();
		        int height = bm.getHeight();
		        float scaleWidth = ((float) newWidth) / width;
		        float scaleHeight = ((float) newHeight) / height;
		        // create a matrix for the manipulation
		        Matrix matrix = new Matrix();
		        // resize the bit map
		        matrix.postScale(scaleWidth, scaleHeight);
		        // recreate the new Bitmap
		        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		        bm.recycle();
		        return resizedBitmap;
		       
		}
      
      /**
       * Returns the file's length in bytes, or 0 when the path is missing or is a directory.
       */
      public long getFileSize(String path)  {
    	     long size = 0;
    	     File file = new File(path);
    	     if (!file.exists() || !file.isFile()) {
    	     return 0;
    	     }
    	     size = file.length();
    	     return size;
    	}  
      
      
      /**
       * Decodes the image file, recompresses it as JPEG at quality 100 and returns its Base64
       * text. On any failure, the exception message is returned in its place.
       */
      public String encodeTobase64(String imagepath) {
    	  String imageEncoded;
    	  try  {
    		  Bitmap bm = BitmapFactory.decodeFile(imagepath);
    		  Bitmap immagex=bm;
   	    	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
   	    	  immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
   	    		byte[] b = baos.toByteArray();
   	    		// Flag 0 is Base64.DEFAULT, which breaks the output into lines of 76 characters.
   	    		imageEncoded = Base64.encodeToString(b,0);
   	    		
   	    		}catch(Exception e)   {
   	    	    	imageEncoded=e.getMessage().toString();
   	    		}
   	    	
    	  return imageEncoded;
      }

      /**
       * Fits realImage inside a maxImageSize square, keeping its aspect ratio: 1600x1200 with 800
       * gives ratio 0.5 and 800x600. A smaller image has a ratio above 1 and is enlarged.
       */
      public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
    	        boolean filter) {
    	    float ratio = Math.min(
    	            (float) maxImageSize / realImage.getWidth(),
    	            (float) maxImageSize / realImage.getHeight());
    	    int width = Math.round((float) ratio * realImage.getWidth());
    	    int height = Math.round((float) ratio * realImage.getHeight());

    	    Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, 
    	            height, filter);
    	    return newBitmap;
    	}
      
      /**
       * Writes datax in the platform default charset to abcd.txt in the app's external files
       * folder, replacing earlier content, and toasts the folder. The stream is closed even when
       * the write fails.
       */
      public void savefile(String datax, Context context) {
    	  try  {
		            File path = context.getExternalFilesDir(null);
		            File file = new File(path, "abcd.txt");
		            FileOutputStream stream = new FileOutputStream(file);
		            try  {
		                stream.write(datax.getBytes());
		            	} 
		            finally{
		                stream.close();
		            	}
            
		            Toast.makeText( this,"Saved in file :    "+path.toString(), Toast.LENGTH_LONG).show();
    	         } 
    	      catch (Exception e) {
    	    	  Toast.makeText( this, e.getMessage().toString(), Toast.LENGTH_LONG).show();
    	        	}
    		}
      
          /**
           * Reads abcd.txt from the same folder into a buffer sized by File.length and decodes it
           * with the default charset, the reverse of savefile. A missing file shows No File Exist.
           */
          public String readfile(Context context) throws IOException    {
    	    File path = context.getExternalFilesDir(null);
            File file = new File(path, "abcd.txt");
    	    int length = (int) file.length();
    	    byte[] bytes = new byte[length];
    	    FileInputStream in1 = null;
    	    try   {
    	        in1 = new FileInputStream(file);
    	    	} 
    	    catch (FileNotFoundException e)   {
    	    	 Toast.makeText( this, "No File Exist", Toast.LENGTH_LONG).show();
    	    	}
    	    
    	    try    {
    	        in1.read(bytes);
    	    	} 
    	    catch (FileNotFoundException e)   {
	    	    	 Toast.makeText( this,"File can not be read", Toast.LENGTH_LONG).show();
	    	    	}
    	    
    	    in1.close();
            
            String contents = new String(bytes);
            return contents;
    	  }
          
          /**
           * Reads abcd.txt the same way, treats its text as Base64 and decodes the bytes to a
           * Bitmap. Bytes that are not an image give null.
           */
          public Bitmap readfileandshowimage(Context context) throws IOException {
        	    File path = context.getExternalFilesDir(null);
                File file = new File(path, "abcd.txt");
        	    int length = (int) file.length();

        	    byte[] bytes = new byte[length];

        	    FileInputStream in1 = null;
        	    try   {
        	        in1 = new FileInputStream(file);
        	    	} 
        	    catch (FileNotFoundException e)   {
        	    	 Toast.makeText( this, "No File Exist", Toast.LENGTH_LONG).show();
        	    	}
        	    
        	    try    {
        	        in1.read(bytes);
        	    	} 
        	    catch (FileNotFoundException e)   {
    	    	    	 Toast.makeText( this,"File can not be read", Toast.LENGTH_LONG).show();
    	    	    	}
        	    
        	    in1.close();
                String contents = new String(bytes);
                // Flag 0 is Base64.DEFAULT, the same flags encodeToString uses, so its line breaks
                // are accepted.
                byte[] imageAsByte = Base64.decode(contents.getBytes(), 0);
                Bitmap bm = BitmapFactory.decodeByteArray(imageAsByte, 0, imageAsByte.length);
                return bm;
        	  }
	      
          /**
           * Scales the image in imageView1 to newWidth keeping its aspect ratio, shows the scaled
           * bitmap in the view, and returns it as Base64 of a quality-40 JPEG. Example: 1200x900
           * at newWidth 300 has aspect 1.333, so the height is 225.
           */
          public String convertBitmaptoString(ImageView imageView1, int newWidth) {
        	  
        	  String Bitmapstring=null;
        	  
        	  Bitmap bitmap1 = ((BitmapDrawable)imageView1.getDrawable()).getBitmap();
        	  bytearrayoutputstream = new ByteArrayOutputStream();

              bitmap1.compress(Bitmap.CompressFormat.JPEG,40, bytearrayoutputstream);
              bytearrayoutputstream.toByteArray();
              
              
              float aspectRatio = (float) bitmap1.getWidth() /
              		 bitmap1.getHeight();
            int height = Math.round(newWidth / aspectRatio);
            bitmap1 = Bitmap.createScaledBitmap(
            		bitmap1, newWidth, height, false);
            
         
          	imageView1.setImageBitmap(bitmap1);
         
          	bytearrayoutputstream = new ByteArrayOutputStream();

          	bitmap1.compress(Bitmap.CompressFormat.JPEG,40, bytearrayoutputstream);
              byte[] bs1 = bytearrayoutputstream.toByteArray();
              try
              {
             Bitmapstring = Base64.encodeToString(bs1, android.util.Base64.DEFAULT);
              }
              catch(Exception ex)
              {
            	  Toast.makeText( this,ex.getMessage().toString(), Toast.LENGTH_LONG).show();
             }
              return Bitmapstring;
          }
              
          /**
           * Saves imgx's bitmap as SN.png under zcommon.Filepath, so it must run after adddata has
           * set SN for the new entry. PNG is lossless, so the quality value 10 is ignored.
           */
          public void savephoto() {
        	  boolean success = false;

                try {
            	 

            	 BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
                    Bitmap bitmap = drawable.getBitmap(); 


                    int sizeofimg=byteSizeOf(bitmap);
                    
                	int newsize=sizeofimg;
                // newsize is the pixel byte count, used as the size limit. A 1600x1200 ARGB_8888
                // bitmap holds 7,680,000 bytes, so the limit becomes 800 and the image is saved as
                // 800x600; a 10x10 one holds 400 bytes and is enlarged to 400x400.
                if(sizeofimg>1000)
                {newsize=800;}
                            bitmap = scaleDownImage(bitmap,newsize, true);
                            // The name uses SN as it stands now, so a later save that changes SN
                            // must not come between adddata and this write.
                            File image = new File(zcommon.Filepath, SN+".png");
                       	  	FileOutputStream outStream = new FileOutputStream(image);
                             bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
                        outStream.flush();
                        outStream.close();
                        success = true;
               	       
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
                }

                if (success) {
                    Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
                }
            }


  	/**
  	 * Same scaling and PNG write as savephoto, but named after the given serial, overwriting that
  	 * serial's image. btncameraupdate calls it with spserial's selection.
  	 */
  	public void savephotoasperserial(String serial) {
    	  boolean success = false;

          try {
        	  imgx=(ImageView)findViewById(R.id.imgint);
       	        BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
              Bitmap bitmap = drawable.getBitmap(); 
              int sizeofimg=byteSizeOf(bitmap);
          	int newsize=sizeofimg;
          if(sizeofimg>1000)
          {newsize=800;}
                      bitmap = scaleDownImage(bitmap,newsize, true);
                      File image = new File(zcommon.Filepath, serial+".png");
                 	  	FileOutputStream outStream = new FileOutputStream(image);
                       bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
                  outStream.flush();
                  outStream.close();
                  success = true;
          } catch (Exception e) {
              Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
          }

          if (success) {
              Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_LONG).show();
          } else {
              Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
          }
      }

      /**
       * Bytes held by the bitmap's pixels, row bytes times height: a 100x50 ARGB_8888 bitmap gives
       * 400 x 50 = 20000.
       */
      @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static int byteSizeOf(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            return bitmap.getByteCount();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Same fit-in-square scaling as scaleDown, used by the save methods with filtering on. The
     * ratio exceeds 1 for images smaller than the limit, so those are enlarged.
     */
    public static Bitmap scaleDownImage(Bitmap realImage, float maxImageSize,
            boolean filter) {
        float ratio = Math.min(
                (float)maxImageSize / realImage.getWidth(),
                (float)maxImageSize / realImage.getHeight());
        int width = Math.round((float)ratio * realImage.getWidth());
        int height = Math.round((float)ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, 
                height, filter);
        return newBitmap;
    }
    
    
    /**
     * Same as savephotoasperserial, writing photoid.png from the image in imgx.
     */
    public void updatephoto(String photoid) {
  	  boolean success = false;

        try {
      	 
      	 imgx=(ImageView)findViewById(R.id.imgint);
      	 
      	 
      	                BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
                      Bitmap bitmap = drawable.getBitmap(); 
                      
                      int sizeofimg=byteSizeOf(bitmap);
                      
                      int newsize=sizeofimg;
                      if(sizeofimg>1000)
                      {newsize=800;}
                      bitmap = scaleDownImage(bitmap,newsize, true);
                      File image = new File(zcommon.Filepath, photoid+".png");
                 	  	FileOutputStream outStream = new FileOutputStream(image);
                       bitmap.compress(Bitmap.CompressFormat.PNG, 10, outStream);
                      outStream.flush();
                      outStream.close();
                      success = true;
      	       
           } catch (Exception e) {
               Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
           }

           if (success) {
               Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_LONG).show();
           } else {
               Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
           }
       }
    
    
    /**
     * Receives the day chosen in the picker and stores it in txtdate as yyyy-MM-dd, the form that
     * adddata saves and zcommon compares.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener 
    = new DatePickerDialog.OnDateSetListener() {

// called when a date is set in the dialog
@Override
public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
String year1 = String.valueOf(selectedYear);
// DatePicker months start at 0, so March arrives as 2 and is shown as 3.
String month1 = String.valueOf(selectedMonth + 1);
String day1 = String.valueOf(selectedDay);
TextView txtdob = (TextView) findViewById(R.id.txtdate);
txtdob.setText(month1 + "/" + day1 + "/" + year1);

String datex=txtdob.getText().toString();
        SimpleDateFormat f;
		f = new SimpleDateFormat("yyyy-MM-dd");
        // The deprecated Date.parse reads the month/day/year text in local time, and
        // SimpleDateFormat rewrites it with padded fields, so month 3 and day 5 appear as 03 and
        // 05.
        String d = f.format( Date.parse(datex));
        txtdob.setText(d);

	}
    }; 
}
