/*
 * Shows one bill: it reads the bill key "SN" from the intent extras, fills the member heading and
 * dates from the first billtable row with that SN, then loads every row with that SN into parallel
 * arrays, lists serial number, fee type and fee amount, and shows the summed total.
 * getmemberdetail runs before getbillx, and getbillx runs a count query first to size the arrays
 * that its second query then fills, so both queries must match the same rows. The share button
 * saves the whole window as a JPEG named after the bill number and offers it through a send
 * chooser.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class billdetail extends Activity {

	/**
	 * Reassigned by each loader that opens the shared database, so it always refers to the most
	 * recently opened handle.
	 */
	SQLiteDatabase sampleDB = null;
	private static final String tableName = "billtable";
	String dbName = zcommon.commondatabase;
    /**
     * Running bill total, reset at the start of each getbillx call so repeated loads do not add
     * up.
     */
    Double totalcostofbill  =0.0 ;
    /**
     * Added to every line amount in getbillx, and reset to 0.0 there before the loop.
     */
    Double taxofitem  =0.0 ;
    /**
     * The size 4 is only a placeholder: getbillx replaces this and the other per-row arrays with
     * arrays of exactly cnt entries.
     */
    String [] SNQ = new String[4];
    String [] DATEXQ = new String[4];
    String [] BILLSERIALNUMBERQ = new String[4];
    String [] BILLMONTHQ = new String[4];
    String [] BILLYEARQ = new String[4];
    String [] MEMBERNUMBERQ = new String[4];
    String [] MEMBERNAMEQ = new String[4];
    String [] WINGQ = new String[4];
    String [] FLATNUMBERQ = new String[4];
    String [] FEETYPEQ = new String[4];
    String [] FEEAMOUNTQ = new String[4];
    String [] DUEAMOUNTQ = new String[4];
    String [] LATEFEEQ = new String[4];
    String [] LASTDATEQ = new String[4];
    String [] REMARKQ = new String[4];
    String [] totalx = new String[4];
    
    
    Cursor mCursor;
    SimpleCursorAdapter mAdapter;
    SQLiteDatabase mDb;
    CustomListAdapterthree adapterlist;
    /**
     * Row count from the count query; it sizes the arrays and bounds the fill loop in getbillx.
     */
    Integer cnt;

    /**
     * Bill number text captured when sharing; it names the saved image and the share subject.
     */
    String num = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billdetail);
    	Bundle buid = new Bundle();
    	buid = getIntent().getExtras();
        
        // SN must be decimal integer text, because it is shown as the bill number and then parsed
        // back to an Integer for getbillx.
        String SN = (String) buid.getCharSequence("SN");
        String item = (String) buid.getCharSequence("itemx");
        String cost = (String) buid.getCharSequence("costx");
        String quantity = (String) buid.getCharSequence("quantityx");
        String cus = (String) buid.getCharSequence("cusx");
        String rem = (String) buid.getCharSequence("remx");
        String date = (String) buid.getCharSequence("datex");
        String day = (String) buid.getCharSequence("dayx");
        String month = (String) buid.getCharSequence("monthx");
        String group = (String) buid.getCharSequence("groupx");

    	TextView txtbillnumber = (TextView) findViewById(R.id.txtbillnumber);
    	txtbillnumber.setText(SN);
        getmemberdetail(SN);        
	    // The number is read back from the view just filled, so the header and the list always use
	    // the same bill key.
	    Integer i = Integer.parseInt(txtbillnumber.getText().toString());
	    getbillx(i);	    
	         
        // The button with id btnsms acts as the close button for this screen.
        Button btnclose = (Button) findViewById(R.id.btnsms);
        btnclose.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		 }
		});
        
        
        Button btnshare = (Button) findViewById(R.id.btnshare);
        btnshare.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			    takeScreenshot();
		 }
		});
     }



        /**
         * Captures the window's root view into a bitmap, writes it as a JPEG in external storage
         * and, if the file exists afterwards, starts a send chooser with it attached.
         */
        private void takeScreenshot() 
        {
		    TextView txtbillnumber = (TextView) findViewById(R.id.txtbillnumber);
		    num = txtbillnumber.getText().toString();
		      // The image path is the external storage root plus the bill number, e.g. bill 42
		      // gives ".../42.jpg"; FileOutputStream overwrites any earlier file of that name.
		      try {
		           // image naming and path  to include sd card  appending name you choose for file
		           String mPath = Environment.getExternalStorageDirectory().toString() + "/" + num + ".jpg";

		           View rootView = getWindow().getDecorView().getRootView();
		           rootView.setDrawingCacheEnabled(true);
		           
		           // The copy is made while the drawing cache is still on, because turning the
		           // cache off releases the cached bitmap.
		           Bitmap bitmap =  Bitmap.createBitmap(rootView.getDrawingCache());
		           rootView.setDrawingCacheEnabled(false);

		           File imageFile = new File(mPath);

		           FileOutputStream outputStream = new FileOutputStream(imageFile);
		           int quality = 100;
		           bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
		           outputStream.flush();
		           outputStream.close();
		              Intent intentShareFile = new Intent(Intent.ACTION_SEND);
		              File fileWithinMyDir = new File(mPath);

		             // The chooser is offered only when the write produced a file.
		             if(fileWithinMyDir.exists()) 
		             {
		                intentShareFile.setType("application/pdf");
		                intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+mPath));

		                intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Bill : " + num);
		                intentShareFile.putExtra(Intent.EXTRA_TEXT, "");

		               startActivity(Intent.createChooser(intentShareFile, "Bill : " + num));
		                  
		                      }
		            } 
		      				catch (Throwable e) {
		                // Several error may come out with file handling or OOM
		            }
        }

   private void openScreenshot(File imageFile)
    {
             Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(imageFile);
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);
    }
   
   
   
    /**
     * Clears the total, counts the rows for the bill, sizes the arrays to that count, then reads
     * the rows in BILLSERIALNUMBER order, rounds each amount to two decimals and keeps a running
     * total before binding the list.
     */
    public void getbillx(Integer billno)
    {
    	TextView txttotal = (TextView) findViewById(R.id.txttotal);
    	// Cleared first so that a query failure leaves an empty total rather than the previous
    	// bill's figure.
    	txttotal.setText("");
	    sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
		 String query = "SELECT count(BILLSERIALNUMBER) FROM billtable where SN = " + billno; 
	     Cursor c = sampleDB.rawQuery(query, null);
	     if(c!=null )
	     {
	    	// An aggregate query always returns one row, so moveToFirst succeeds and column 0
	    	// holds the count.
	    	c.moveToFirst();
	    	cnt = c.getInt(0); 
	    	setTitle("Total Serial   " + cnt.toString());
	     }   
	     // From here every per-row array has exactly cnt slots; a count of 0 gives empty arrays
	     // and an empty list.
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
	     Double discount = 0.0;
	     Double taxx = 0.0;
	     // Both accumulators are reset so a second call starts from zero.
	     totalcostofbill  =0.0 ;
	     taxofitem  =0.0 ;
	     
	         try
	         {
	                   // The ascending order means the list shows the lines sorted by serial
	                   // number; any SQLiteException from this point is caught below and ignored.
	                   c = sampleDB.rawQuery("SELECT " +
	                   		"SN , " +
	                   		"DATEX," +
	                   		"BILLSERIALNUMBER ," +
	                   		"BILLMONTH," +
	                   		"BILLYEAR , " +
	                   		"MEMBERNUMBER, " +
	                   		"MEMBERNAME , " +
	                   		"WING ," +
	                   		"FLATNUMBER ," +
	                   		"FEETYPE, " +
	                   		"FEEAMOUNT , " +
	                   		"DUEAMOUNT , " +
	                   		"LATEFEE , " +
	                   		"LASTDATE," +
	                   		"REMARK " +
	                   		" FROM billtable" +
	                   		" where SN = " + billno + " order by BILLSERIALNUMBER asc", null);	                   
	                   if (c!=null ) 
		                   if  (c.moveToFirst()) 
		                   { 	
		                		   // Each pass copies one row into index i and then advances the
		                		   // cursor, so index i matches the i-th row in serial order.
		                		   for (Integer i=0;i<cnt;i++)
		                		   {
		                			   SNQ[i]                 = c.getString(c.getColumnIndex("SN")); 
		                		       DATEXQ[i]              = c.getString(c.getColumnIndex("DATEX"));
		                		       BILLSERIALNUMBERQ[i]   = c.getString(c.getColumnIndex("BILLSERIALNUMBER"));
		                		       BILLMONTHQ[i]          = c.getString(c.getColumnIndex("BILLMONTH"));
		                		       BILLYEARQ[i]           = c.getString(c.getColumnIndex("BILLYEAR"));
		                		       MEMBERNUMBERQ[i]    = c.getString(c.getColumnIndex("MEMBERNUMBER"));
		                		       MEMBERNAMEQ[i]       = c.getString(c.getColumnIndex("MEMBERNAME"));
		                		       WINGQ[i]               = c.getString(c.getColumnIndex("WING"));
		                		       FLATNUMBERQ[i]          = c.getString(c.getColumnIndex("FLATNUMBER"));
		                		       FEETYPEQ[i]        = c.getString(c.getColumnIndex("FEETYPE"));	
		                		       FEEAMOUNTQ[i]     = c.getString(c.getColumnIndex("FEEAMOUNT"));
		                		       DUEAMOUNTQ[i]     = c.getString(c.getColumnIndex("DUEAMOUNT"));
		                		       LATEFEEQ[i]     = c.getString(c.getColumnIndex("LATEFEE"));
		                		       LASTDATEQ[i]     = c.getString(c.getColumnIndex("LASTDATE"));		                		       
		                		       
		                		       REMARKQ[i]     = c.getString(c.getColumnIndex("REMARK"));		                		       
		                		       
		                		       Double TAXX = 0.0;
		                		       Double cost = 0.0;
		                		       Double total = 0.0;
		                		       // FEEAMOUNT must hold numeric text, because Double.valueOf
		                		       // throws NumberFormatException for anything else, and that
		                		       // exception is outside the SQLiteException catch.
		                		       cost =  Double.valueOf(c.getString(c.getColumnIndex("FEEAMOUNT")));
		                		       // taxofitem is 0.0 after the reset above, so each line
		                		       // total equals its fee amount before rounding.
		                		       total = cost + taxofitem;
		               		    	   DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
		                		       // Rounds through the "#.##" pattern, e.g. 1250.456 becomes
		                		       // 1250.46; the formatter always uses a dot decimal
		                		       // separator so Double.valueOf can read it back.
		                		       total = Double.valueOf(df.format(total));  
		                		       
		                		       totalx[i] = total.toString();
		                		       totalcostofbill = totalcostofbill + total; 	
		                		       // The running total is rounded again after each addition,
		                		       // e.g. amounts "500" and "250.5" give 500.0, then 750.5,
		                		       // shown as "750.5".
		                		       totalcostofbill = Double.valueOf(df.format(totalcostofbill));
		                		       c.moveToNext();
		                		   }   
		                	}

		                   // The list receives the raw FEEAMOUNT strings, not the rounded values
		                   // in totalx.
		                   adapterlist = new CustomListAdapterthree(this, BILLSERIALNUMBERQ, FEETYPEQ,FEEAMOUNTQ ) ;

		                       ListView lstbill  = ( ListView )findViewById( R.id.lstbill );
		                       lstbill.setAdapter( adapterlist );
		                       
		                       txttotal.setText(totalcostofbill.toString());
	                } 
	           catch(SQLiteException se )
	           {
	           }
    }   
    
/**
 * Fills the member heading and the bill and due dates from the first billtable row whose SN equals
 * idx; idx is bound as a query argument.
 */
public void getmemberdetail(String idx)
{
	try
	{
	    sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
	 
			     Cursor c = sampleDB.rawQuery("SELECT " +	
			     		" MEMBERNUMBER, " +
			     		" MEMBERNAME , " +
			     		" WING ," +
			     		" FLATNUMBER ," +
			     		" DATEX," +
			     		"LASTDATE" +
							" FROM billtable   where SN = ?", new String[] { idx });
			     c.moveToFirst();
			     // With no rows the name and dates are left as they are.
			     if(c.getCount()>0)
			     {
			    	TextView txtname = (TextView) findViewById(R.id.txtname);
				   	// Builds a three-line heading, e.g. wing "A" and flat "101" end the text with
				   	// "A : 101".
				   	txtname.setText("Reg No : " + c.getString(0) + "\nName : " + c.getString(1) + "\n" + c.getString(2) + " : " + c.getString(3));
				   	
			    	TextView txtdate = (TextView) findViewById(R.id.txtdate);
			   		// Column 4 is DATEX and column 5 is LASTDATE, following the order of the
			   		// SELECT list.
			   		txtdate.setText(c.getString(4));
			   		
			    	TextView txtduedate = (TextView) findViewById(R.id.txtduedate);
			   		txtduedate.setText(c.getString(5));
			     }
	         }
	 		
			catch(SQLiteException se )
			{
			         // The database error text is shown to the user directly.
			         Toast.makeText( getApplicationContext(), se.getMessage(),
			        		 Toast.LENGTH_LONG).show();
			}


}   	    
}
