/*
 * Builds and edits monthly bills stored in the SQLite table billtable, where one bill is the set
 * of rows sharing an SN and each row is a numbered charge line. onCreate opens the database, fills
 * the member, bill-number and charge pickers, and wires the buttons. Choosing a member by
 * registration number fills the name, wing and flat, warns when that member already has a bill in
 * the same month, and works out what is left from the member's latest earlier bill using payments
 * in transactiontable. Saving, accepting the balance prompt and adding a late charge each insert
 * one row in the same fifteen-column order, take the next serial from getlastserail and reload the
 * list through getbillx. These paths share the column-named fields such as SN, DATEX and balancex
 * as scratch state, so whatever one call writes can be read or overwritten by the next.
 */
package in.net.lansarex.www.officeutility;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class bill extends Activity {
	Dialog dialogok;
	/**
	 * Used by the delete, serial-delete and balance prompts. Each prompt assigns a new Dialog
	 * here, and its button handlers dismiss whatever this field holds at the moment of the click.
	 */
	Dialog dialogyesno;
    CustomListAdapterthree adapterlist;
    CheckBox chkone;
    private static final String tableName = "billtable";
    /**
     * Parallel arrays with one entry per bill line: the same index in every array refers to the
     * same row. getbillx replaces them all with arrays sized to the bill's row count. The close
     * button swaps three of them for one-element arrays.
     */
    String[] SNQ = new String[4], DATEXQ = new String[4], BILLSERIALNUMBERQ = new String[4]
	, BILLMONTHQ = new String[4], BILLYEARQ = new String[4], MEMBERNUMBERQ = new String[4]
	, MEMBERNAMEQ = new String[4], WINGQ = new String[4], FLATNUMBERQ = new String[4]
	, FEETYPEQ = new String[4], FEEAMOUNTQ = new String[4], DUEAMOUNTQ = new String[4]
	, LATEFEEQ = new String[4], LASTDATEQ = new String[4], REMARKQ = new String[4]
	, totalx = new String[4];
    Spinner spserial, spserialofbill, spmembernum, spcharges;
    
    Integer billnumber = 0;
    int i = 0, serialnum = 0;
    Integer tax = 0;
    String nameofitem = "-",groupx = "-";
    /**
     * taxofitem starts as null. getbillx sets it to 0.0 before its loop, so each line total there
     * equals the line's fee.
     */
    Double costofitem = 0.0, costwithtax, taxofitem;
    int quantityofitem = 0,dayx = 0,monthx = 0;
    String customername = "-", remark = "-", remarkdate = "-";
    Double totalcostofbill = 0.0;

      
    TextView txtdate, txtinfo, txtwelcome, txtbillnumber,txtlastdate,txtwing,txtpropnum
    ,txtname, txtbillmob,txttotal, txtbill2;
    EditText txtamount, txtremark;
    
    Button btnclose,btndatex,btnlastdate, btndelete, btnserial, btnnew, btnsavedata;
    Integer cnt;
    Dialog dialog;
    String dbName = zcommon.commondatabase,mob = "";
    int positionofcursor;
    Cursor mCursor;
    SimpleCursorAdapter mAdapter;
    AutoCompleteTextView actxt, actxtregn;
    ListView lstbill;
	String  COL;
	
	// attributes of tablename
	   Integer SN = 0;
	   /**
	    * DATEX holds text in the form yyyy-MM-dd. Callers split it on "-" and read index 0 as the
	    * year and index 1 as the month to fill BILLYEAR and BILLMONTH.
	    */
	   String DATEX = "-";
	   Integer BILLSERIALNUMBER = 0;
	   Integer BILLMONTH = 0;
	   Integer BILLYEAR = 0;
	   Integer MEMBERNUMBER = 0;
	   String MEMBERNAME = "-";
	   String WING = "-";
	   String FLATNUMBER = "-";
	   String FEETYPE = "-";
	   Double FEEAMOUNT = 0.0;
	   Double DUEAMOUNT = 0.0;
	   Double LATEFEE = 0.0;
	   String LASTDATE = "-";
	   /**
	    * These fields hold one billtable row in insert order. adddata, addpreviousdata and
	    * addlatecharge refill them before each insert, and addlatecharge reuses MEMBERNAME, WING
	    * and FLATNUMBER without setting them itself.
	    */
	   String REMARK = "-";

    
    
	Integer COL_SN = 0;
	/**
	 * getdetailsaspercursor writes the member's SN, name, wing and flat here.
	 * getamountaspercharges also reuses COL_NAME to hold a charge value as text.
	 */
	String  COL_NAME = "Name",COL_WING = "wing",COL_ACCO="acco";
	String msg= null;
	String membernumber="0";
	/**
	 * Results of the last getpreviousbalance call. The Yes handler of its prompt reads balancex
	 * and lateamount only when clicked, so anything that changes them in between changes what gets
	 * inserted.
	 */
	Double totalamountofbill=0.0, totalpaid=0.0,totalpaidafterlastdate=0.0, differenceamount=0.0
			, lateamount=0.0, balancex=0.0;

   /**
    * Opened in onCreate and used by every query and insert in this class.
    */
   SQLiteDatabase sampleDB = null;
   SQLiteDatabase mDb;
    /**
     * The spinner lists are cleared and refilled by their fill methods, and a new adapter is bound
     * to each list after every refill.
     */
    ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> arraybillnumber = new ArrayList<String>();
	ArrayList<String> arraybillserialnumber = new ArrayList<String>();   
	ArrayList<String> arraycharge = new ArrayList<String>();     
	ArrayList<String> resultsx = new ArrayList<String>();
	ArrayList<String> customerdata = new ArrayList<String>();	
	String[] cus = new String[1];
	String[] cusarray = new String[4];
	String[] itemarray = new String[4];
	
	private Handler handler = new Handler();
	/**
	 * The database must be opened before the fill methods run, because each of them queries
	 * sampleDB. The autocomplete setup comes first because later handlers read actxtregn and
	 * actxt.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
    super.onCreate(savedInstanceState);    
    setContentView(R.layout.bill);
	// No tables are created here. The queries below expect member, charges, billtable, penalty and
	// transactiontable to exist; most of them catch SQLiteException and show its message in
	// txtinfo or a toast.
	sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	spserial = (Spinner) findViewById(R.id.spserial);
	spserialofbill = (Spinner) findViewById(R.id.spserialofbill);
	spmembernum = (Spinner) findViewById(R.id.spmembernum);
	spcharges = (Spinner) findViewById(R.id.spcharges);
	lstbill = (ListView) findViewById(R.id.lstbill);
	txtdate = (TextView) findViewById(R.id.txtdate);
	txtlastdate = (TextView) findViewById(R.id.txtlastdate);
	txtwelcome = (TextView) findViewById(R.id.txtwelcome);
	txtinfo = (TextView) findViewById(R.id.txtinfo);
	txtbillnumber = (TextView) findViewById(R.id.txtbillnumber);
	txtname = (TextView) findViewById(R.id.txtname);
	txtwing = (TextView) findViewById(R.id.txtwing);
	txtpropnum = (TextView) findViewById(R.id.txtpropnum);
	txtbillmob = (TextView) findViewById(R.id.txtbillmob);
	txttotal = (TextView) findViewById(R.id.txttotal);
	txtamount = (EditText) findViewById(R.id.txtamount);
	txtremark = (EditText) findViewById(R.id.txtremark);
	txtbill2 = (TextView) findViewById(R.id.txtbill2);
	btnclose = (Button) findViewById(R.id.btnclose);
	btnclose = (Button) findViewById(R.id.btnclose);
	btndatex = (Button) findViewById(R.id.btndatex);
	btnlastdate = (Button) findViewById(R.id.btnlastdate);
	btnsavedata = (Button) findViewById(R.id.btnsavedata);
	btndelete = (Button) findViewById(R.id.btndelete);
	btnserial = (Button) findViewById(R.id.btnserial);
	btnnew = (Button) findViewById(R.id.btnnew);
	actxt = (AutoCompleteTextView) findViewById(R.id.actxt);
	actxtregn = (AutoCompleteTextView) findViewById(R.id.actxtregn);
	getmemberregnumberasperhint();
	getmembernameasperhint();
	// Loads the lines of bill number 0. This leaves the list and total empty unless rows with SN 0
	// exist.
	getbillx(0);
	getmembersn();
	getcharges();
	getbillsn();
	// getlastid returns MAX(SN) plus one, so the form starts on the next unused bill number. For
	// example, a highest SN of 41 gives 42.
	txtbillnumber.setText(String.valueOf(getlastid()));
	txtbill2.setText(String.valueOf(getlastid()));	 
	// current date
	Calendar c = Calendar.getInstance(); 
	// yyyy-MM-dd is the format the split("-") parsing elsewhere expects. It also lets the SQL date
	// range checks compare dates as text, because this layout sorts in date order.
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	String formattedDate = df.format(c.getTime());
	txtdate.setText(formattedDate);
	txtlastdate.setText(formattedDate);
	
	Button btnnew = (Button) findViewById(R.id.btnnew);
	// Starts a new bill. It shows the next free number in both labels, clears the member and
	// remark fields, and empties the line list by loading bill 0.
	btnnew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		txtbillnumber.setText(String.valueOf(getlastid()));
		txtbill2.setText(String.valueOf(getlastid()));
		actxtregn.setText("");
		actxt.setText("");
		txtremark.setText("");
		txtpropnum.setText("");
		txtwing.setText("");
		getbillx(0);
		return;
		}
	});

	
	Button btnhelp = (Button) findViewById(R.id.btnhelp);
	btnhelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intObj = new Intent(bill.this, help.class);
			startActivity(intObj);
		return;
		}
	});

	Button btnclose = (Button) findViewById(R.id.btnclose);
	btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		// Only txtbillnumber is refreshed here; txtbill2 keeps its value.
		txtbillnumber.setText(String.valueOf(getlastid()));
		// One-element arrays holding empty strings make the list show a single blank row instead
		// of the previous bill's lines.
		BILLSERIALNUMBERQ = new String[1];   
		FEETYPEQ = new String[1];
		FEEAMOUNTQ = new String[1];
		
		BILLSERIALNUMBERQ[0] = "";
		FEETYPEQ[0] = "";
		FEEAMOUNTQ[0] = "";
		adapterlist = new CustomListAdapterthree(bill.this, BILLSERIALNUMBERQ
			    , FEETYPEQ, FEEAMOUNTQ);
		lstbill = (ListView)findViewById(R.id.lstbill);
	    lstbill.setAdapter(adapterlist);
	    txttotal.setText("");
		txtamount.setText("");
		// Rebuilding the member and charge spinners returns both to their placeholder entries.
		getmembersn();
		getcharges();
		return;
		}
	});

	

	Button btnshow = (Button) findViewById(R.id.btnshow);
	btnshow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		 // Opens the detail screen for the bill chosen in spserial, passing its number under the
		 // key SN.
		 if (spserial.getSelectedItem().toString()!="Bill No") {
        Bundle b = new Bundle();
		b.putString("SN", spserial.getSelectedItem().toString().toString());
		Intent intObj = new Intent(bill.this, billdetail.class);	 
		intObj.putExtras(b);
		startActivity(intObj);
		}
		return;
		}
	});

	// current date
	Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	// date picker dialog
	  final DatePickerDialog datePicker = new DatePickerDialog(this,
		datePickerListener
		, cal.get(Calendar.YEAR)
		,cal.get(Calendar.MONTH)
		,cal.get(Calendar.DAY_OF_MONTH)
	  );   

	// Any exception from showing the picker is caught and ignored, so in that case nothing is
	// shown.
	btndatex.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	try{        
	datePicker.setCancelable(false);                          
	datePicker.setTitle("Select the date");
	datePicker.show();
	 } catch (Exception ex) {
	}
	}
	});
	
	
	// current date
	Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
	// date picker dialog
	  final DatePickerDialog datePicker2 = new DatePickerDialog(this,
		datePickerListener2
		, cal2.get(Calendar.YEAR)
		,cal2.get(Calendar.MONTH)
		,cal2.get(Calendar.DAY_OF_MONTH)
	  ); 
	
	
	// The second picker sets only the due date in txtlastdate. That text becomes LASTDATE on
	// inserted rows and bounds the on-time payment window in getpreviousbalance.
	btnlastdate.setOnClickListener(new View.OnClickListener() {
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
	try{        
	datePicker2.setCancelable(false);                          
	datePicker2.setTitle("Select the date");
	datePicker2.show();
	 } catch (Exception ex) {
	}
	}
	});

    
	btnsavedata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blank registration text, or the word Name, becomes 0 so the parseInt calls in
				// adddata do not fail. A blank amount also becomes 0. adddata repeats the same
				// checks.
				if (actxtregn.getText().toString().equalsIgnoreCase("")){actxtregn.setText("0");}
				if (actxtregn.getText().toString().equalsIgnoreCase("Name")){actxtregn.setText("0");}
			     if (actxtregn.getText().toString().equalsIgnoreCase(null)){actxtregn.setText("0");}
			     if (txtamount.getText().toString().equalsIgnoreCase(null)){txtamount.setText("0");}
				 if (txtamount.getText().toString().equalsIgnoreCase("")){txtamount.setText("0");}
				 if (actxtregn.getText()+"" .toString() != "Select Reg No") {
					membernumber = actxtregn.getText()+"";
					// After the insert, getbillsn rebuilds the bill-number spinner so a newly
					// started bill number appears in it.
					adddata();
					getbillsn();
				 } else {
					Toast.makeText(getApplicationContext(), "Select Reg No"
				,Toast.LENGTH_LONG).show();}
				return;
			}
		});
	
	Button btndelete = (Button) findViewById(R.id.btndelete);
	btndelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
			txtinfo.setText(""); 
			// The confirmation dialog is built on every click. Yes removes every line of the
			// selected bill; No only dismisses the dialog.
			dialogyesno = new Dialog(bill.this);
			dialogyesno.setContentView(R.layout.dialogyesno);
			dialogyesno.setTitle("Confirm Delete ?");
			dialogyesno.show();
			 Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
					btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
			public void onClick(View v) {		 
			dialogyesno.dismiss();
			// "Bill No" is the placeholder at position 0 of spserial and means no bill is
			// selected.
			if (spserial.getSelectedItem().toString().equalsIgnoreCase("Bill No")){
			Toast.makeText(getApplicationContext(), "Select Bill Number"
					,Toast.LENGTH_LONG).show();
			} else {
			deletedata(spserial.getSelectedItem().toString());
			getbillsn();
			getbillx(0);
	    	// Passing 0 reloads the list and serial spinner for bill number 0, which clears them
	    	// unless rows with SN 0 exist.
	    	getbillserial(0);
			}
				
		} //on Click Close
		});
	
	Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
	btnno.setOnClickListener(new View.OnClickListener() {
	@Override
        public void onClick(View v) {
        Toast.makeText(getApplicationContext(), "Cancelled by User"
				,Toast.LENGTH_LONG).show();
	    dialogyesno.dismiss();
		}
	     }); // end onclick btnno
	
		} //on Click Close
	}); // Overall btndelete close
	
	
	Button btndeleteserial = (Button) findViewById(R.id.btndeleteserial);
	
	btndeleteserial.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	TextView txtinfo = (TextView) findViewById(R.id.txtinfo);
	txtinfo.setText(""); 
	// This deletes one line of a bill: the bill comes from spserial and the line from the serial
	// chosen in spserialofbill.
	dialogyesno = new Dialog(bill.this);
	dialogyesno.setContentView(R.layout.dialogyesno);
	dialogyesno.setTitle("Confirm Delete ?");
	dialogyesno.show();
	 Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
	btnyes.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {		 
	dialogyesno.dismiss();
	if (spserial.getSelectedItem().toString().equalsIgnoreCase("Bill No")){
	Toast.makeText(getApplicationContext(), "Select Bill Number and Serial No"
			,Toast.LENGTH_LONG).show();
	} else {
	deleteserialdata(spserial.getSelectedItem().toString()
	, spserialofbill.getSelectedItem().toString() );
	// The serial spinner and the line list are reloaded for the same bill, so the deleted line
	// disappears from both.
	getbillserial(Integer.parseInt(spserial.getSelectedItem().toString()));
	// get data
	getbillx(Integer.parseInt(spserial.getSelectedItem().toString()));
	if (spserial.getSelectedItem().toString() != "Bill No"){
	getbillx(Integer.parseInt(spserial.getSelectedItem().toString()));	
	}
	} 
			
		} //on Click Close
		});
	
	Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
	btnno.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	Toast.makeText(getApplicationContext(), "Cancelled by User"
		,Toast.LENGTH_LONG).show();
	dialogyesno.dismiss();
		}
	}); // end onclick btnno
	
		} //on Click Close
	}); // Overall btndeleteserial close

			
} // end main
	
	
/**
 * idx is the text of an SN taken from the bill spinner, placed directly into the statement.
 * execSQL reports no row count, so "Data Deleted" appears even when no row matched. A failure
 * shows "Not Deleted" in txtinfo instead of a toast.
 */
public void deletedata(String idx) {

            try {
                String updatestring = "delete from "+ tableName+" where SN = " +  idx;
                sampleDB.execSQL(updatestring);
    			// msg delete
                Toast.makeText(getApplicationContext(), "Data Deleted"
				,Toast.LENGTH_LONG).show();
            } catch (SQLiteException se) {
    	         txtinfo.setText("Not Deleted");
            } 

         }
/**
 * Removes the single line matching both the bill number and the serial. Other serials are not
 * renumbered, and getlastserail uses MAX plus one, so a gap below the highest serial is never
 * filled. For example, serials 1, 2 and 3 with 2 deleted give 4 as the next serial.
 */
public void deleteserialdata(String idx,String serial) {

    try {
        String updatestring = "delete from "+ tableName+" where SN = " +  idx
        		+ " and BILLSERIALNUMBER = " + serial;
        
        sampleDB.execSQL(updatestring);
        
		// msg delete
        Toast.makeText(getApplicationContext(), "Data Deleted"
		,Toast.LENGTH_LONG).show();
    } catch (SQLiteException se) {
         txtinfo.setText("Not Deleted");
    } 

 }


private OnDateSetListener datePickerListener = new OnDateSetListener() {
@Override
	public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	// set day, month and year values in the text views
    String year1 = String.valueOf(selectedYear);
    String month1 = String.valueOf(selectedMonth + 1);
    String day1 = String.valueOf(selectedDay);
	
    TextView txtdate = (TextView) findViewById(R.id.txtdate);  
    txtdate.setText(month1 + "/" + day1 + "/" +  year1);
    String datex = txtdate.getText().toString();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    // Date here is java.sql.Date. parse is the static method it inherits from java.util.Date,
    // which reads the M/d/yyyy text in the default time zone and returns milliseconds.
    String d = f.format(new Date(Date.parse(datex)));
    txtdate.setText(d);

    TextView txtbillmonth = (TextView) findViewById(R.id.txtbillmonth);
	// MMM gives the short month name in the default locale. It is only displayed; the stored
	// BILLMONTH comes from splitting txtdate.
	SimpleDateFormat f1 = new SimpleDateFormat("MMM");
	d = f1.format(new Date(Date.parse(datex)));
	txtbillmonth.setText(d);
    
	TextView txtyear = (TextView) findViewById(R.id.txtyear);
	SimpleDateFormat f2 = new SimpleDateFormat("yyyy");
	d = f2.format(new Date(Date.parse(datex)));	
	txtyear.setText(d);

}
}; // close datepicker 


/**
 * Same conversion as the bill-date picker, but only txtlastdate is updated; no month or year
 * labels are touched.
 */
private OnDateSetListener datePickerListener2 = new OnDateSetListener() {
@Override
	public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	// set day, month and year values in the text view
    String year1 = String.valueOf(selectedYear);
    String month1 = String.valueOf(selectedMonth + 1);
    String day1 = String.valueOf(selectedDay);
	
    TextView txtlastdate = (TextView) findViewById(R.id.txtlastdate);  
    txtlastdate.setText(month1 + "/" + day1 + "/" +  year1);
    String datex = txtlastdate.getText().toString();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    String d = f.format(new Date(Date.parse(datex)));
    txtlastdate.setText(d);
    
}
}; // close datepicker 	

// serial of bill
public void getserialofbill(int  billnumber){
	// Fills spserialofbill with the distinct serial numbers of one bill, in ascending order and
	// with no placeholder. It is called when a bill is chosen in spserial.
	spserialofbill = (Spinner) findViewById(R.id.spserialofbill);
	
	resultsx.clear();
	try	
	{ 
	Cursor c = sampleDB.rawQuery("SELECT distinct(BILLSERIALNUMBER) FROM " + tableName
	+ " where SN = " + billnumber + " order by BILLSERIALNUMBER asc", null);	
	if (c != null) {
	if (c.moveToFirst()) {
	do {
	String firstName = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
		resultsx.add(firstName);
		} while (c.moveToNext());
		}
	}

	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, resultsx);
	spserialofbill.setAdapter(adapter);	 
	} catch (SQLiteException se ) {
	txtinfo.setText( se.getMessage()); 
	}
	}
	
/**
 * Next free bill number. MAX over an empty table comes back as NULL, which getInt reads as 0, so
 * the first bill gets 1. The loop runs once because the aggregate returns a single row.
 */
public Integer getlastid() {
/* get max id */	    
Integer i=1; 
Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM " + tableName, null);
	    if (c != null ) {
	    	if  (c.moveToFirst()) {
	   do {
 	 i = c.getInt(0);
	  i = Integer.valueOf(i) + 1;
	    } while (c.moveToNext());
	}
	}
	return i;
	} 


/**
 * Next serial within one bill, numbering from 1. A bill with no rows reads NULL as 0 and gets 1;
 * serials 1 to 3 give 4. The insert paths call this inside their argument arrays, so the serial is
 * worked out just before each insert runs.
 */
public Integer getlastserail(Integer billnumber) {
	/* get max serial */	    
	Integer i=1; 
	String query = "SELECT MAX(BILLSERIALNUMBER) FROM " + tableName +
			" where SN = " + billnumber;
	Cursor c = sampleDB.rawQuery(query, null);
		    if (c != null ) {
		    	c.moveToFirst();
	 	 i = c.getInt(0);
		  i = Integer.valueOf(i) + 1;
		    }
		return i;
		} 

// BILL customer wise all data
public void getbillx(Integer billno) {
// Counts the bill's rows first so the arrays can be sized, then reads exactly that many rows,
// newest serial first. It shows them in lstbill and puts the rounded sum of the fees in txttotal.
txttotal.setText("");
String query = "SELECT count(BILLSERIALNUMBER) FROM " + tableName + " where SN = "+
       billno;
Cursor c = sampleDB.rawQuery(query, null);
if (c != null ) {
	c.moveToFirst();
    // cnt also sets the screen title, so the title shows the number of lines on the loaded bill.
    cnt = c.getInt(0); 		
    setTitle("Total Serial   " + cnt.toString()); 
      }
 // store array size in total records
SNQ = new String[cnt];
DATEXQ = new String[cnt];
BILLSERIALNUMBERQ = new String[cnt];
BILLMONTHQ = new String[cnt];
BILLYEARQ = new String[cnt];
MEMBERNUMBERQ = new String[cnt];
MEMBERNAMEQ = new String[cnt];
WINGQ = new String[cnt];
FLATNUMBERQ = new String[cnt];
FEETYPEQ = new String[cnt];
FEEAMOUNTQ = new String[cnt];
DUEAMOUNTQ = new String[cnt];
LATEFEEQ = new String[cnt];
LASTDATEQ = new String[cnt];
REMARKQ = new String[cnt];
totalx = new String[cnt];

Double a=0.0,b=0.0,d=0.0;
totalcostofbill = 0.00;
taxofitem = 0.0;
try	
{ 
c = sampleDB.rawQuery("SELECT SN , DATEX,BILLSERIALNUMBER ,"
		+ "BILLMONTH,BILLYEAR , MEMBERNUMBER, MEMBERNAME , "
		+ "WING ,FLATNUMBER ,FEETYPE, FEEAMOUNT , DUEAMOUNT , "
		+ "LATEFEE , LASTDATE,REMARK  FROM " + tableName + " where SN = " + billno + " "
		+ "order by BILLSERIALNUMBER desc" , null);

if (c != null ) {
	if (c.moveToFirst()) {
  // The loop is bounded by cnt from the count query rather than by the cursor's end, so it expects
  // the second query to return the same number of rows.
  for (Integer i1 = 0; i1 < cnt; i1++) {
      SNQ[i1] = c.getString(c.getColumnIndex("SN"));
      DATEXQ[i1] = c.getString(c.getColumnIndex("DATEX"));
      BILLSERIALNUMBERQ[i1] = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
      BILLMONTHQ[i1] = c.getString(c.getColumnIndex("BILLMONTH"));
      BILLYEARQ[i1] = c.getString(c.getColumnIndex("BILLYEAR"));
      MEMBERNUMBERQ[i1] = c.getString(c.getColumnIndex("MEMBERNUMBER"));
      MEMBERNAMEQ[i1] = c.getString(c.getColumnIndex("MEMBERNAME"));
      WINGQ[i1] = c.getString(c.getColumnIndex("WING"));
      FLATNUMBERQ[i1] = c.getString(c.getColumnIndex("FLATNUMBER"));
      FEETYPEQ[i1] = c.getString(c.getColumnIndex("FEETYPE"));
      FEEAMOUNTQ[i1] = c.getString(c.getColumnIndex("FEEAMOUNT"));
      DUEAMOUNTQ[i1] = c.getString(c.getColumnIndex("DUEAMOUNT"));
      LATEFEEQ[i1] = c.getString(c.getColumnIndex("LATEFEE"));
      LASTDATEQ[i1] = c.getString(c.getColumnIndex("LASTDATE"));
      REMARKQ[i1] = c.getString(c.getColumnIndex("REMARK"));
      

/* total cost */       
a = 0.0;
b = 0.0;
d = 0.0;

// FEEAMOUNT is read as text and parsed. A stored value that is not numeric throws
// NumberFormatException, which the SQLiteException catch below does not handle.
Double totalcost = Double.parseDouble(c.getString(c.getColumnIndex("FEEAMOUNT"))) + taxofitem;
// Locale.US fixes the decimal separator as a dot, so Double.valueOf can parse the formatted text
// back. "#.##" keeps at most two decimals: 10.456 becomes 10.46 and 10.0 becomes "10", which
// parses back to 10.0.
DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
totalcost = Double.valueOf(df.format(totalcost));

totalx[i1] = totalcost.toString();
totalcostofbill = totalcostofbill + totalcost;
// Rounding the running total after every addition keeps float noise out of the display. For
// example, 0.1 plus 0.2 gives 0.30000000000000004, which shows as 0.3.
totalcostofbill = Double.valueOf(df.format(totalcostofbill));
     c.moveToNext();
 }
     }
          }

// The adapter receives the serial, fee type and fee arrays, so each row shows those three values
// in the same index order.
adapterlist = new CustomListAdapterthree(this, BILLSERIALNUMBERQ
	    , FEETYPEQ, FEEAMOUNTQ
	    );
lstbill = (ListView)findViewById(R.id.lstbill);
lstbill.setAdapter(adapterlist);
// total cost
txttotal.setText(totalcostofbill.toString());

// A new click listener is set on every load and replaces the previous one. The bounds and null
// checks skip rows that have no SN, then open billdetail for the tapped row's bill.
lstbill.setOnItemClickListener(new OnItemClickListener() {
public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	Bundle b = new Bundle();
	if (position < SNQ.length && SNQ[position] != null) { 
	b.putString("SN", SNQ[position]);
	Intent intObj = new Intent(bill.this, billdetail.class);	 
	intObj.putExtras(b);
	startActivity(intObj);
 
}
	
}
}); // close super select
		} catch (SQLiteException se ) {
			txtinfo.setText( se.getMessage()); 
		}
	}

public void getmembersn() {
	// Index 0 is the placeholder "Select Reg No", followed by member SNs in ascending order.
	// Spinners report a selection after an adapter is set, and the listener skips the placeholder,
	// so no lookups run until a real member is chosen.
	results.clear();
	spmembernum = (Spinner) findViewById(R.id.spmembernum);
	results.clear();
	results.add("Select Reg No"); 
	try	
	{ 

	Cursor c = sampleDB.rawQuery("SELECT SN FROM member order by sn asc", null);		
	if (c != null) {
		if (c.moveToFirst()) {
			do {
				String firstName = c.getString(c.getColumnIndex("SN"));
				results.add(firstName);
			} while (c.moveToNext());
		}
	}

	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
	spmembernum.setAdapter(adapter);	 
	} catch (SQLiteException se ) {
		txtinfo.setText( se.getMessage()); 
	}
	spmembernum.setOnItemSelectedListener(new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			String position = String.valueOf(spmembernum.getSelectedItem());		
			// Choosing a member puts its number where the saves read it, then runs three steps in
			// order: the same-month check, filling the name, wing and flat fields, and then the
			// balance prompt. The balance prompt must come last because it reads the fields filled
			// before it.
			if (position != "Select Reg No") {
				actxtregn.setText(position);
				isbillmadethismonth(Integer.parseInt(position));
				getdetailsaspercursor(position);
				// BILL
				DATEX = txtdate.getText().toString();
		        // txtdate is yyyy-MM-dd, so index 1 is the month and index 0 the year. DATEX also
		        // becomes the upper bound of the balance search.
		        String[] calend = DATEX.split("-");
		        BILLMONTH=Integer.parseInt(calend[1]);
		        BILLYEAR=Integer.parseInt(calend[0]);
		        
		        // group, member number, from date, to date
		        getpreviousbalance("Member" , Integer.parseInt(position) , zcommon.date1 , DATEX);
		        
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			});
}


public void getbillsn() {
arraybillnumber.clear();
// Index 0 is the placeholder "Bill No", followed by each distinct bill number, highest first.
spserial = (Spinner) findViewById(R.id.spserial);
arraybillnumber.clear();
arraybillnumber.add("Bill No");
try	
{ 
Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable order by SN desc",null);
if (c != null) {
	if (c.moveToFirst()) {
  do {
String firstName = c.getString(c.getColumnIndex("SN"));
arraybillnumber.add(firstName);
     } while (c.moveToNext());
         }
     }


ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillnumber);
spserial.setAdapter(adapter);

spserial.setOnItemSelectedListener(new OnItemSelectedListener() {
@Override
public void onItemSelected(AdapterView<?> arg0, View arg1,
  int arg2, long arg3) {
 
// Choosing a bill opens its detail screen and also fills spserialofbill with that bill's serials
// in this activity, which the serial-delete button reads.
if (String.valueOf(spserial.getSelectedItem()) != "Bill No")  {
	Bundle b = new Bundle();
	if (spserial.getSelectedItem().toString() != "Bill No") {
		String bn = spserial.getSelectedItem().toString();
        b.putString("SN", bn.toString());
		Intent intObj = new Intent(bill.this, billdetail.class);	 
		intObj.putExtras(b);
		startActivity(intObj);
		getserialofbill(Integer.parseInt(bn));
	}
	
}

        }

@Override
public void onNothingSelected(AdapterView<?> arg0) {
}
});

} catch (SQLiteException se ) {
txtinfo.setText( se.getMessage()); 
}
}


public void getbillserial(Integer billnumber) {
// Like getserialofbill but without DISTINCT and without a placeholder, so a repeated serial
// appears once per row. Both methods fill the same spinner.
arraybillserialnumber.clear();
spserialofbill = (Spinner) findViewById(R.id.spserialofbill);
arraybillserialnumber.clear();
try	
{ 
Cursor c = sampleDB.rawQuery("SELECT BILLSERIALNUMBER FROM billtable where SN  = " + billnumber
     +     " order by BILLSERIALNUMBER asc",null);		
if (c != null) {
	if (c.moveToFirst()) {
  do {
String firstName = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
arraybillserialnumber.add(firstName);
     } while (c.moveToNext());
         }
     }


ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillserialnumber);
spserialofbill.setAdapter(adapter);	 
} catch (SQLiteException se ) {
txtinfo.setText( se.getMessage()); 
}
}

public void getcharges() {
// get item
arraycharge.clear();
// Index 0 is the placeholder "Select Charges". Choosing a charge type copies its stored value into
// txtamount, and the user can still edit the amount before saving.
spcharges = (Spinner) findViewById(R.id.spcharges);
arraycharge.clear();
arraycharge.add("Select Charges"); 
try	
{ 
Cursor c = sampleDB.rawQuery("SELECT TYPEOFCHARGES FROM charges order by TYPEOFCHARGES asc", null);		
if (c != null) {
	if (c.moveToFirst()) {
  do {
String firstName = c.getString(c.getColumnIndex("TYPEOFCHARGES"));
arraycharge.add(firstName);
     } while (c.moveToNext());
         }
     }


ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraycharge);
spcharges.setAdapter(adapter);	 
} catch (SQLiteException se ) {
txtinfo.setText( se.getMessage()); 
}

spcharges.setOnItemSelectedListener(new OnItemSelectedListener() {
@Override
public void onItemSelected(AdapterView<?> arg0, View arg1,
  int arg2, long arg3) {
	final String position = String.valueOf(spcharges.getSelectedItem());
	if (position != "Select Charges") {
	getamountaspercharges(position);
        }

        }

@Override
public void onNothingSelected(AdapterView<?> arg0) {
}
});


}


public void adddata() {

	 
     try {
     if (actxtregn.getText().toString().equalsIgnoreCase("")){actxtregn.setText("0");}
     if (actxtregn.getText().toString().equalsIgnoreCase("Name")){actxtregn.setText("0");}
     if (actxtregn.getText().toString().equalsIgnoreCase(null)){actxtregn.setText("0");}
     if (txtamount.getText().toString().equalsIgnoreCase(null)){txtamount.setText("0");}
	 if (txtamount.getText().toString().equalsIgnoreCase("")){txtamount.setText("0");}
	 

     // The bill number comes from the label, so repeated saves without pressing New add lines to
     // the same bill.
     SN = Integer.parseInt(txtbillnumber.getText()+ "");
     DATEX = txtdate.getText()+ "";
     BILLSERIALNUMBER = 0;
     BILLMONTH = 0;
     BILLYEAR = 0;
     MEMBERNUMBER = Integer.parseInt(actxtregn.getText()+ "");
     MEMBERNAME = actxt.getText()+ "";
     WING = txtwing.getText()+ "";
     FLATNUMBER = txtpropnum.getText()+ "";
     FEETYPE = spcharges.getSelectedItem().toString();
     // Saving with the placeholder still selected stores an empty fee type.
     if (FEETYPE.equalsIgnoreCase("Select Charges")) {FEETYPE = "";}
     FEEAMOUNT = Double.parseDouble(txtamount.getText()+ "");
     DUEAMOUNT = Double.parseDouble("0");
     LATEFEE = Double.parseDouble("0");
     LASTDATE = txtlastdate.getText()+ "";
     REMARK = txtremark.getText()+ "";
	 // The date is split after the other fields are read; a date without two "-" separators ends
	 // the method here before the insert.
	 String[] calend = DATEX.split("-");
       BILLMONTH=Integer.parseInt(calend[1]);
       BILLYEAR=Integer.parseInt(calend[0]);
    } catch (SQLiteException se ) {	 } catch (NumberFormatException ne ) {
    	Toast.makeText(getApplicationContext(), "Enter a valid number"
    	,Toast.LENGTH_LONG).show();
    	return;
    }
          
	try {   
	// Fifteen placeholders are bound by position with no column list, so the argument order must
	// match the column order of billtable. BILLSERIALNUMBER was set to 0 above, but the insert
	// takes its serial from getlastserail instead.
	String insertstring = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

	sampleDB.execSQL("INSERT INTO " + tableName + " " + "Values (" + insertstring + ");"
		    , new Object[] {SN, DATEX, getlastserail(SN)
		    , BILLMONTH, BILLYEAR, MEMBERNUMBER, MEMBERNAME, WING
		    , FLATNUMBER, FEETYPE, FEEAMOUNT, DUEAMOUNT, LATEFEE
		    , LASTDATE, REMARK});
	Toast.makeText(getApplicationContext(), "Saved"
	,Toast.LENGTH_LONG).show();
	getbillx(SN); 
	} catch (SQLiteException se) {
		txtinfo.setText( se.getMessage().toString()); 
   
		Toast.makeText(getApplicationContext(), se.getMessage().toString()
            	,Toast.LENGTH_LONG).show();
    } 
	return;
	
} // close
public void addpreviousdata() {

	    
	    SN = Integer.parseInt(txtbillnumber.getText()+ "");
	    DATEX = txtdate.getText()+ "";
	    BILLSERIALNUMBER = 0;
	    BILLMONTH = 0;
	    BILLYEAR = 0;
        if (actxtregn.getText().toString().equalsIgnoreCase("")){actxtregn.setText("0");}
        if (actxtregn.getText().toString().equalsIgnoreCase(null)){actxtregn.setText("0");}
	    MEMBERNUMBER = Integer.parseInt(actxtregn.getText()+ "");
	    MEMBERNAME = actxt.getText()+ "";
	    WING = txtwing.getText()+ "";
	    FLATNUMBER = txtpropnum.getText()+ "";
	    FEETYPE = "PREVIOUS BALANCE";
	    FEEAMOUNT = balancex;
	    DUEAMOUNT = Double.parseDouble("0");
	    LATEFEE = Double.parseDouble("0");
	    LASTDATE = txtlastdate.getText()+ "";
	    REMARK = "Previous Balance";
	    
		String[] calend = DATEX.split("-");
	        BILLMONTH=Integer.parseInt(calend[1]);
	        BILLYEAR=Integer.parseInt(calend[0]);

	    	   // Any nonzero balance is inserted, including a negative one: a bill of 1000 against
	    	   // 1200 paid gives a line of -200.
	    	   if (balancex != 0) {
	    try {   
	    	     String insertstring = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

	    		sampleDB.execSQL("INSERT INTO " + tableName + " " + "Values (" + insertstring + ");"
	    	    		, new Object[] {SN, DATEX, getlastserail(SN)
	    	    		, BILLMONTH, BILLYEAR, MEMBERNUMBER, MEMBERNAME, WING
	    	    		, FLATNUMBER, FEETYPE, FEEAMOUNT, DUEAMOUNT, LATEFEE
	    	    		, LASTDATE, REMARK});
	    		Toast.makeText(getApplicationContext(), "Saved"
	    		,Toast.LENGTH_LONG).show();
	    		getbillx(SN);
	    	    } catch (SQLiteException se) {
	    			txtinfo.setText( se.getMessage().toString()); 

	    		Toast.makeText(getApplicationContext(), se.getMessage().toString()
	    		,Toast.LENGTH_LONG).show();
	        }
	   }
	     
	}



// client

public void getdetailsaspercursor(String idx) {
	 // Looks up the member by SN and copies the first four selected columns (SN, name, wing, flat)
	 // into the COL_ fields and the form. When no row matches, the form is left unchanged.
	 try {
		 Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  "
		 		+ "ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  "
		 		+ ",nomrel  FROM member "
	  			+ "  where SN = "  + idx , null);

	  		 c.moveToFirst();
	     if (c.getCount() > 0) {
	  COL_SN = c.getInt(0);
	  COL_NAME = c.getString(1);
	  COL_WING = c.getString(2);
	  COL_ACCO = c.getString(3);

		actxt.setText(COL_NAME);
		txtwing.setText(COL_WING);
		txtpropnum.setText(COL_ACCO);
 	 				}
	 	   } catch (SQLiteException se1) {
	 	  Toast.makeText(getApplicationContext(), se1.getMessage()
	  			,Toast.LENGTH_LONG).show();
	 	   }
	 }



/**
 * The charge type is bound as a query argument, so a name containing a quote still matches. When
 * no charge matches, txtamount keeps its previous value.
 */
public void getamountaspercharges(String idx) {
	 try {
	 		    	 
	 Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES  FROM charges "
	 		 			+ "  where TYPEOFCHARGES  = ?" , new String[] {String.valueOf(idx)});

	 		 c.moveToFirst();
	     if (c.getCount() > 0) {
	  COL_NAME = c.getString(0);
 	  txtamount.setText(COL_NAME);

 	 				}
	 	   } catch (SQLiteException se1) {
	 	  Toast.makeText(getApplicationContext(), se1.getMessage()
	  			,Toast.LENGTH_LONG).show();
	 	   }
	 }

/**
 * Finds any bill row for this member with the same month and year as txtdate, and if there is one
 * shows an OK-only notice. The notice does not stop the flow that follows. This also overwrites
 * the shared BILLMONTH and BILLYEAR fields.
 */
public boolean isbillmadethismonth(Integer membernumber)  {
	boolean z;
	// taking current date	
	String[] calend = txtdate.getText().toString().split("-");
	BILLMONTH=Integer.parseInt(calend[1]);
	BILLYEAR=Integer.parseInt(calend[0]);

	// cursor data
	String query = "SELECT SN FROM " + tableName +
	" where BILLMONTH = " +BILLMONTH + " and BILLYEAR = " 
	+BILLYEAR  + " and MEMBERNUMBER = " + membernumber;
	Cursor cursor = sampleDB.rawQuery(query, null);	
    if (cursor != null ) {
    	cursor.moveToFirst();    	
            if  (cursor.getCount() > 0) {
            	dialogok = new Dialog(bill.this);
	 			 dialogok.setContentView(R.layout.dialogok);
	 			 dialogok.setTitle("Infomation");
                TextView txt = (TextView) dialogok.findViewById(R.id.txt);
                txt.setText("Bill for this month already made. Confirm need second Bill ?");

	 			 dialogok.show();
	 			 Button btnok = (Button) dialogok.findViewById(R.id.btnok);
	 			 btnok.setOnClickListener(new View.OnClickListener() {
	 	            @Override
	 	            public void onClick(View v) {
	 	                dialogok.dismiss();     	
            }
                 });
             z = true;
     } else {
    	 z = false;
         }
       } else {
    	 z = false;
        }
	return z;
}

public void getpreviousbalance(String Grp, Integer SN, String date1, String date2)  {
	// The parameter SN shadows the field and is reused below as the previous bill number, so the
	// member number is saved here first.
	Integer membernumber;
	// get previous bill no
	membernumber = SN;
	// max bill number
	try	
	{ 
		// Finds the member's highest bill number with a bill date between date1 and date2
		// inclusive. The dates are compared as yyyy-MM-dd text.
		Cursor c = sampleDB.rawQuery("SELECT max(SN) FROM " + tableName 
		+ " where MEMBERNUMBER = " + SN + " and DATEX >= '"
		 + date1 + "' and DATEX <= '" + date2 + "'" , null);

	if (c != null ) {
	if  (c.moveToFirst()) {
	// With no bill in the range MAX is NULL, which reads as 0: there is no previous balance.
	SN = c.getInt(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) { 
	Toast.makeText(getApplicationContext(), se
			.getMessage()
			,Toast.LENGTH_LONG).show(); 
}
// A member with no bill in the range gets no prompt.
if (SN == 0) return;

try	
{ 
// The bill total sums every line of that bill, including any earlier previous-balance and
// late-charge lines.
Cursor c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM " + tableName + 
   " where SN = " + SN , null);
if (c != null ) {
	if  (c.moveToFirst()) {
		totalamountofbill=c.getDouble(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) {
Toast.makeText(getApplicationContext(), se
		.getMessage()
		,Toast.LENGTH_LONG).show(); 
}
// date of this month

try	
{ 
// DATEX and LASTDATE here are the shared fields, not locals, so after this method they hold the
// previous bill's dates and not the form's.
Cursor c = sampleDB.rawQuery("SELECT DATEX FROM " + tableName + 
 " where SN = " + SN , null);
if (c != null ) {
	if  (c.moveToFirst()) {
		DATEX=c.getString(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) {
Toast.makeText(getApplicationContext(), se
		.getMessage()
		,Toast.LENGTH_LONG).show(); 
}

// last date
try	
{ 
Cursor c = sampleDB.rawQuery("SELECT LASTDATE FROM " + tableName 
		+ " where SN = " + SN , null);
if (c != null ) {
	if  (c.moveToFirst()) {
		LASTDATE=c.getString(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) {
Toast.makeText(getApplicationContext(), se
		.getMessage()
		,Toast.LENGTH_LONG).show(); 
}

// till date of last date
try		
{ 
// On-time payments are this group's transactions for the member dated from the previous bill's
// date through its last date, both ends included.
Cursor c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable "
		+ "where Grp  = '" + Grp + "'  and Name = " + membernumber + " "
		+ "and Remark_Date >= '" + DATEX + "' and Remark_Date <= '" + LASTDATE + "'", null);


if (c != null ) {
	if  (c.moveToFirst()) {
		totalpaid=c.getDouble(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) {
	Toast.makeText(getApplicationContext(), se.getMessage()
 		,Toast.LENGTH_LONG).show(); 
}

try	
{ 
Cursor c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where Grp  = '" + Grp + "' "
		+ " and Name = " + membernumber + " "
		+ "and Remark_Date > '" + LASTDATE + "' and Remark_Date <= '" + date2 + "'", null);

if (c != null ) {
	if  (c.moveToFirst()) {
		// Payments made after the last date up to date2 count as late. A payment dated exactly on
		// the last date counts only as on time.
		totalpaidafterlastdate=c.getDouble(0);	 	 
	    c.close();
	   }
	}


} catch (SQLiteException se ) {
Toast.makeText(getApplicationContext(), se
		.getMessage()
		,Toast.LENGTH_LONG).show(); 
}
// if difference is negative then late charge 100 rs fees

differenceamount = totalpaid - totalpaidafterlastdate;
lateamount = 0.0;

// The late fee applies only when more was paid late than on time and the bill exceeds the on-time
// payments. For example, on-time 500, late 800 and a bill of 1000 give 100.
if (differenceamount < 0) {
	if (totalamountofbill > totalpaid) {
	lateamount = 100.0;
	}
} else {
	lateamount = 0.0;
}

// Both payment sums are subtracted from the bill total. For example, a bill of 1000 with 400 paid
// on time and 300 late leaves 300; the difference is 100, which is not negative, so no late fee
// applies.
balancex = totalamountofbill - totalpaid - totalpaidafterlastdate;
if (balancex > 0) {
	msg = "Previous Balance : " + balancex;
	msg = msg + "\nNeed to add in this Bill with Late Charge ? ";	
} else {
	// Zero or less is shown as an advance. For example, 1100 paid against 1000 shows -100. The Yes
	// button is still offered in this case.
	msg = "Previous Advance : " + balancex;
}

dialogyesno = new Dialog(bill.this);
dialogyesno.setContentView(R.layout.dialogyesno);
dialogyesno.setTitle("Information");
TextView txt = (TextView) dialogyesno.findViewById(R.id.txt);
txt.setText(msg);
dialogyesno.show();
Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
btnyes.setOnClickListener(new View.OnClickListener() {
@Override
	public void onClick(View v) {		 
	// addpreviousdata must run before addlatecharge, because addlatecharge overwrites balancex
	// with the penalty value.
	dialogyesno.dismiss(); 
	// add previous balance to bill
	addpreviousdata();
	// This local SN shadows the field. It takes the current bill number from the label, where the
	// late charge is added.
	Integer SN;
	SN = Integer.parseInt(txtbillnumber.getText()+"");
    if (actxtregn.getText().toString().equalsIgnoreCase("")){actxtregn.setText("0");}
    if (actxtregn.getText().toString().equalsIgnoreCase(null)){actxtregn.setText("0");}
	MEMBERNUMBER = Integer.parseInt(actxtregn.getText()+ "");
	// lateamount serves here only as a flag. The amount inserted comes from the penalty table
	// inside addlatecharge, not from the 100.0 set above.
	if (lateamount > 0) {
	addlatecharge(SN,Integer.parseInt(actxtregn.getText()+ ""));	
	}

			}
	});
Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
	btnno.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
Toast.makeText(getApplicationContext(), "Cancelled by User"
	,Toast.LENGTH_LONG).show();
dialogyesno.dismiss();
	}
}); 	    	
	}

public void addlatecharge(Integer billnumber, Integer membernumber) {

    SN = billnumber;
    DATEX = txtdate.getText()+ "";
    BILLSERIALNUMBER = 0;
	String[] calend = DATEX.split("-");
      BILLMONTH=Integer.parseInt(calend[1]);
      BILLYEAR=Integer.parseInt(calend[0]);
      
      LASTDATE = txtlastdate.getText()+ "";
      REMARK = txtremark.getText()+ "";    
      MEMBERNUMBER = membernumber;
      // This refreshes the form's name, wing and flat from the member record but does not copy
      // them into the row fields.
      getdetailsaspercursor(String.valueOf(MEMBERNUMBER));
           
   // get late charge  	
	Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES FROM penalty", null);
		c.moveToFirst();
	     if (c.getCount() > 0) {
	  // balancex is overwritten with the penalty value, so the earlier balance is no longer
	  // held after this.
	  balancex = c.getDouble(0);
 	 				}
	     else { c.close(); return; }

   DUEAMOUNT = Double.parseDouble("0");
   LATEFEE = Double.parseDouble("0");
   REMARK = "Late Charge";
	   // A zero penalty, or an empty penalty table, adds no line.
	   if (balancex!=0)	{	   
		try {   
			// The fee type is written as the literal 'LATE CHARGE' in the tenth position, so there
			// are fourteen placeholders and the argument array has fourteen values, with balancex
			// as the fee amount.
			String insertstring = "?,?,?,?,?,?,?,?,?,'LATE CHARGE',?,?,?,?,?";

		sampleDB.execSQL("INSERT INTO " + tableName + " " + "Values (" + insertstring + ");"
			    , new Object[] {SN, DATEX, getlastserail(SN)
			    , BILLMONTH, BILLYEAR, MEMBERNUMBER, MEMBERNAME, WING
			    , FLATNUMBER, balancex, DUEAMOUNT, LATEFEE
			    , LASTDATE, REMARK});
		// The remark is cleared only after a successful insert.
		REMARK="";
		getbillx(SN);
	     } catch (SQLiteException se) {
				txtinfo.setText( se.getMessage().toString()); 
	
			Toast.makeText(getApplicationContext(), se.getMessage().toString()
	    		,Toast.LENGTH_LONG).show();
	   } 
	}

}


public void getmembernameasperhint() {
	// This local list shadows the field of the same name and feeds only the name suggestions.
	ArrayList<String> arraybillnumber = new ArrayList<String>();
	arraybillnumber.clear();
	try	
	{ 
	Cursor c = sampleDB.rawQuery("SELECT distinct(Name) FROM member order by Name asc"
		,null);
	if (c != null) {
		if (c.moveToFirst()) {
	  do {
	String firstName = c.getString(c.getColumnIndex("Name"));
		arraybillnumber.add(firstName);
	     } while (c.moveToNext());
	         }
	     }

	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillnumber);
	actxt = (AutoCompleteTextView) findViewById(R.id.actxt);
	// A threshold of 1 shows suggestions after one typed character.
	actxt.setThreshold(1);
	actxt.setAdapter(adapter);
	actxt.setTextColor(Color.RED);

	} catch (SQLiteException se ) {
		txtinfo.setText( se.getMessage()); 
	}

	actxt.setOnItemClickListener(new OnItemClickListener() {
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
	int position, long id) {
		// Picking a name fills the registration number and the member details. Unlike picking a
		// number, it does not run the same-month check or the balance prompt.
		actxtregn.setText("");
	if (actxt.getText()+"" != "")	{
		// If several members share a name, the first SN returned by the lookup is used.
		actxtregn.setText(getsnaspernamemember(actxt.getText()+""));
		getdetailsaspercursor(actxtregn.getText()+"");

	}
	         }
	     });
	}

	public String getsnaspernamemember(String namex) {

	String memname = null;
	txtinfo.setText("");
	try {
	Cursor c = sampleDB.rawQuery("SELECT SN  FROM member "
			+ "  where Name = ?" , new String[] {String.valueOf(namex)});

	c.moveToFirst();
	 if (c.getCount() > 0) {        
	  memname = c.getString(0);

	 }
	   } catch (SQLiteException se1) {
	memname = "";

	   }
	   return memname; 
	}

	public String getsnaspernamenonmember(String namex) {

	String memname = null;
	txtinfo.setText("");
	try {
	Cursor c = sampleDB.rawQuery("SELECT SN  FROM nonmember "
			+ "  where Name = ?" , new String[] {String.valueOf(namex)});

	c.moveToFirst();
	 if (c.getCount() > 0) {        
	  memname = c.getString(0);

	 }
	   } catch (SQLiteException se1) {
	memname = "";

	   }
	   return memname; 
	}
	
	public void getmemberregnumberasperhint() {
	// Picking a registration number runs the same sequence as the member spinner: name, same-month
	// check, details, then the balance prompt, which must come last because it reads the fields
	// filled before it.
	ArrayList<String> arraybillnumber = new ArrayList<String>();
	arraybillnumber.clear();
	try	
	{ 
	Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM member order by SN asc"
		,null);
	if (c != null) {
		if (c.moveToFirst()) {
	  do {
	String firstName = c.getString(c.getColumnIndex("SN"));
		arraybillnumber.add(firstName);
	     } while (c.moveToNext());
	         }
	     }

	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arraybillnumber);
	actxtregn = (AutoCompleteTextView) findViewById(R.id.actxtregn);
	actxtregn.setThreshold(1);
	actxtregn.setAdapter(adapter);
	actxtregn.setTextColor(Color.RED);

	} catch (SQLiteException se ) {
		txtinfo.setText( se.getMessage()); 
	}

	actxtregn.setOnItemClickListener(new OnItemClickListener() {
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
	int position, long id) {
		actxt.setText("");
	if (actxtregn.getText()+"" != "")	{
		if (actxtregn.getText().toString().equalsIgnoreCase("")){actxtregn.setText("0");}
		if (actxtregn.getText().toString().equalsIgnoreCase(null)){actxtregn.setText("0");}
		actxt.setText(getnameaspersnmember(actxtregn.getText()+""));
		isbillmadethismonth(Integer.parseInt(actxtregn.getText()+""));
		getdetailsaspercursor(actxtregn.getText()+"");		
		// BILL
		DATEX = txtdate.getText().toString();
        String[] calend = DATEX.split("-");
        BILLMONTH=Integer.parseInt(calend[1]);
        BILLYEAR=Integer.parseInt(calend[0]);
        
        // group, member number, from date, to date
        getpreviousbalance("Member" , Integer.parseInt(actxtregn.getText()+"") , zcommon.date1 , DATEX);
        
	}
	         }
	     });
	}

	public String getnameaspersnmember(String sn) {

	String memname = null;
	txtinfo.setText("");
	try {
	Cursor c = sampleDB.rawQuery("SELECT Name  FROM member "
			+ "  where SN = " + sn  , null);

	c.moveToFirst();
	 if (c.getCount() > 0) {        
	  memname = c.getString(0);

	 }
	   } catch (SQLiteException se1) {
	memname = "";

	   }
	   return memname; 
	}	

} // CLOSE MAIN
