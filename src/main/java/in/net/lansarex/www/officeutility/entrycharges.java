/*
 * Keeps a local SQLite table of charges, in the database named by zcommon.commondatabase, where
 * each row is an SN number, a charge type and a numeric value. onCreate first calls
 * getdatalistthreecol, which opens the database and fills the list. Then getcount puts the highest
 * SN in the title, and getiddata loads every SN into the spinner. Picking an SN loads that row
 * into the two edit fields. Saving inserts a new row under the next SN, and deleting asks for
 * confirmation first. After a save or a delete, the spinner and the list are rebuilt from the
 * table.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class entrycharges  extends Activity 
{ 
	String query;
	
	Spinner spsn;
	EditText txtcharges;
	EditText txtvalue;
	TextView txtinfo;
	TextView txtwelcome;
	Cursor mCursor;
	SimpleCursorAdapter mAdapter ;
	Button btnsavedata ;
	Button btndelete ;
	Button btnall ;
	ListView lst ;
	 Dialog dialog ;
	 Dialog dialogyesno ;
	 
	 /**
	  * Hold the row last saved or loaded; adddata and getdetailsaspercursor overwrite them.
	  */
	 Integer SN=0;       
	String TYPEOFCHARGES="-";
	Double VALUEofCHARGES=0.0;
	
	
	String tableName="charges";
	/**
	 * Every open below uses this name with MODE_PRIVATE, so the database file belongs to this app.
	 */
	String dbName=zcommon.commondatabase;
	
	/**
	 * Most query methods reopen this database before using it. getiddata only uses it, so it
	 * depends on an earlier open.
	 */
	SQLiteDatabase sampleDB=null;
	/**
	 * Backs the spinner: a "Select SN" entry at index 0, followed by every SN in ascending order.
	 */
	ArrayList<String>  results  = new ArrayList<String>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrycharges);
        
        spsn=(Spinner)findViewById(R.id.spsn);
        txtinfo=(TextView)findViewById(R.id.txtinfo);
        txtwelcome=(TextView)findViewById(R.id.txtwelcome);
        txtcharges=(EditText)findViewById(R.id.txtcharges);
        txtvalue=(EditText)findViewById(R.id.txtvalue);
        btnsavedata=(Button)findViewById(R.id.btnsavedata);
        btndelete=(Button)findViewById(R.id.btndelete);
        btnall=(Button)findViewById(R.id.btnall);
        lst=(ListView)findViewById(R.id.lst);
        txtinfo.setText("");
      
        // This call has to come first: it opens sampleDB, and getiddata queries sampleDB without
        // opening it.
        getdatalistthreecol("TYPEOFCHARGES", "SN","VALUEofCHARGES");
		   
        try
		{
		getcount();
		getiddata();
		} catch (SQLiteException se ) { 
			
			Toast.makeText(getApplicationContext(),
			se.getMessage(),  Toast.LENGTH_LONG).show();
			 }
         
        Button btnsavedata=(Button)findViewById(R.id.btnsavedata);
        btnsavedata.setOnClickListener(new View.OnClickListener(){       
   			public void onClick(View v) 	{	
   				
   				adddata();
   				// Rebuilds the spinner so the newly assigned SN can be picked. It runs even when
   				// adddata returned early.
   				getiddata();
   				
   		    }
          });
        
        Button btnall=(Button)findViewById(R.id.btnall);
        btnall.setOnClickListener(new View.OnClickListener(){       
   			public void onClick(View v) 	{	
   		    }
          });
       
        Button btndelete=(Button)findViewById(R.id.btndelete);
        btndelete.setOnClickListener(new View.OnClickListener(){       
   			public void onClick(View v) 	{	
   			   txtinfo.setText("");
   			           
			// Each click of the delete button builds a new dialog with new button listeners.
			dialogyesno = new Dialog(entrycharges.this);
			dialogyesno.setContentView(R.layout.dialogyesno);
			dialogyesno.setTitle("Confirm Delete ?");
			dialogyesno.show();
				
				
		Button btnyes=(Button)dialogyesno.findViewById(R.id.btnyes);
		btnyes.setOnClickListener(new View.OnClickListener(){	
			@Override
			public void onClick(View v) {
				dialogyesno.dismiss();
				// Deletes the row whose SN equals the spinner's current text.
				deletedata(spsn.getSelectedItem().toString());
			}
		});
		
		Button btnno=(Button)dialogyesno.findViewById(R.id.btnno);
		btnno.setOnClickListener(new View.OnClickListener(){	
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
				dialogyesno.dismiss();
			}
		});		
   				
   		    }
        });
    }//end of create

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    public void getcount()
    {
    	  sampleDB = openOrCreateDatabase(dbName, 
          		  MODE_PRIVATE, null);   
    	
    	// The title shows the highest SN, not a row count: with SNs 1, 2 and 5 it reads "Total
    	// Data   5".
    	query = "SELECT MAX(SN) FROM "+tableName;		
           Cursor c = sampleDB.rawQuery(query, null);
           if(c!=null) 
           {
          	c.moveToFirst();
          	Integer i=c.getInt(0);
           
          	setTitle("Total Data   "+i.toString());
           }
    }//end count	    
  
    /**
     * Also opens sampleDB as a side effect, and the insert in adddata relies on that.
     */
    public Integer getlastid()
    {
    	Integer i=1;
    	  sampleDB = openOrCreateDatabase(dbName, 
          		  MODE_PRIVATE, null);   
    	
    	query = "SELECT MAX(SN) FROM "+tableName;		
           Cursor c = sampleDB.rawQuery(query, null);
           if(c!=null) 
           {
          	c.moveToFirst();
           	 // The next SN is one past the current maximum: a highest SN of 7 gives 8. SNs below
           	 // the maximum that were freed by deletes are not reused.
           	 i=c.getInt(0)+1;
           }
           
           return i;
    }//end count	
    public void getdetailsaspercursor(String idx)
    {
       try{
    	    sampleDB =  openOrCreateDatabase(dbName, 
       		MODE_PRIVATE, null);
       		  // idx is the spinner text and goes straight into the WHERE clause, so it has to be
       		  // an SN number.
       		  Cursor c = sampleDB.rawQuery("SELECT TYPEOFCHARGES,VALUEofCHARGES FROM "+tableName+ "   where SN = "+idx  , null);
       		  c.moveToFirst();
      				 
      				TYPEOFCHARGES=c.getString(0);
      				VALUEofCHARGES=c.getDouble(1);
      				
      				
      			    txtcharges.setText(TYPEOFCHARGES);
      			    // The value is shown through Double.toString, so a stored 50 appears as
      			    // "50.0".
      			    txtvalue.setText(VALUEofCHARGES.toString());
      				
      				}//end try
      		
       		catch (SQLiteException se ) { 
     			     			
     			Toast.makeText(getApplicationContext(),
     		           se.getMessage(),  Toast.LENGTH_LONG).show();
     			    		
     		           }
  }//end get
  	
   public void adddata()
    {
      txtinfo.setText("");
      // Empty fields fall back to "0" and "-" so that parseDouble and the insert have values.
      // Non-numeric text makes parseDouble throw NumberFormatException, which stops the save below.
      if(txtvalue.getText().toString().equalsIgnoreCase("")) { txtvalue.setText("0"); }
      if(txtcharges.getText().toString().equalsIgnoreCase("")) { txtcharges.setText("-");}
      
      // This call also opens sampleDB, which the insert below needs.
      SN=getlastid();   
      // Charge types are stored upper-cased, so "water" becomes "WATER".
      TYPEOFCHARGES=txtcharges.getText().toString().toUpperCase();
      try { VALUEofCHARGES=Double.parseDouble(txtvalue.getText().toString()); }
      catch (NumberFormatException ne) { txtinfo.setText("Invalid Value"); return; }
  	  
  	 // The insert has no column list, so the table must have exactly three columns, and the values
  	 // go in as SN, type, value in that order. Any SQLiteException is reported as "Already Exist".
  	 try {       
  	  		// values are bound, not spliced into the SQL text
  	  		sampleDB.execSQL("INSERT INTO " +
  	  				tableName + " Values (?, ?, ?);",
  	  				new Object[] { SN, TYPEOFCHARGES, VALUEofCHARGES });
  	  		Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
  	  		
  	  		// The fields are cleared and the list reloaded only on success; the caller refreshes
  	  		// the spinner.
  	  		txtcharges.setText("");
  		    txtvalue.setText("");
  	        getdatalistthreecol("TYPEOFCHARGES", "SN","VALUEofCHARGES");	
  	  	} 
  	  catch (SQLiteException se )
  	  {txtinfo.setText("Already Exist");}
    }//end of add data
  	
    public void deletedata(String idx)
    {
        	 try {
    	  sampleDB =  openOrCreateDatabase(dbName, 
              MODE_PRIVATE, null);
          String updatestring="delete from "+tableName+ " where SN = "+idx ;
          sampleDB.execSQL(updatestring);
          
          Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
          // Refreshes the title, then the spinner, then the list, so all three reflect the removed
          // row.
          getcount();
          getiddata();
          getdatalistthreecol("TYPEOFCHARGES", "SN","VALUEofCHARGES"); 
    	 }
    	 catch (SQLiteException se)
    	 {
    		 txtinfo.setText("Not Deleted"); 
    	 }
    	 
    }
  
    public void getiddata()
    {
           results.clear(); 
           results.add("Select SN");
            	
    	  try {
      		// sampleDB must already be open here, because this method does not open it.
      		Cursor c = sampleDB.rawQuery("SELECT SN FROM "+tableName+" order by sn asc", null);
                   
             if(c!=null) 
             {
              if (c.moveToFirst()) {
                 do { 	// Loop through every row
                
                String firstName = c.getString(c.getColumnIndex("SN")) ; 
                results.add(firstName); // Add to collection
               
             } while(c.moveToNext());// Get the next record returned
            }//if moved to first
           }//if not null
    	    	  
           ArrayAdapter<String>  adapter = new ArrayAdapter<String>(
                 this, android.R.layout.simple_list_item_1, results);
              spsn.setAdapter(adapter); 
    	  } //end try
    	  catch (SQLiteException se ) 
    	  { txtinfo.setText(se.getMessage());
    	  }
              
              
              // A new listener is installed on each call, replacing the previous one.
              spsn.setOnItemSelectedListener(new
        	  		AdapterView.OnItemSelectedListener(){

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						// The selected text is passed to getdetailsaspercursor as the SN to load.
						String position=String.valueOf(spsn.getSelectedItem());
			    	    if(position!="Select SN")
						getdetailsaspercursor(position);	
					
						}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
              });
                    
    }//end get id    
    /**
     * Two-column form of getdatalistthreecol, marked unused. It orders by onecol and passes the
     * columns to CustomListAdaptertwo as second column, then first.
     */
    @SuppressWarnings("unused")
	public void getdatalist(String onecol, String twocol)
     {
      Integer cnt=0; 
      ListView lst=(ListView)findViewById(R.id.lst);
      sampleDB = openOrCreateDatabase(dbName,
    		  MODE_PRIVATE, null);
    
      	String query = "SELECT count( "+onecol+ " ) FROM "+tableName;		
         Cursor c = sampleDB.rawQuery(query, null);
         if(c!=null) 
         {
        	c.moveToFirst();
        	 cnt=c.getInt(0);
        	 setTitle("Total  "+cnt.toString());
         }
       
      // Both arrays get one slot per counted row, and the loop below fills exactly that many.
      final String[] firstcolumn=new String[cnt];
      final String[] secondcolumn=new String[cnt];
           
      try{
         c = sampleDB.rawQuery("SELECT "+onecol+","+twocol+"  FROM "+tableName+" order by "+onecol+"  asc", null);
         if(c!=null) {
        if(c.moveToFirst())
        {
           Integer c1=0;
            do{ 
              for(c1=0;c1<cnt;c1++){
             // Pass it into our list
            firstcolumn[c1]=c.getString(c.getColumnIndex(onecol));
            secondcolumn[c1]=c.getString(c.getColumnIndex(twocol));
            c.moveToNext();
            }
           }while(c1<cnt);
          }
         }//end if c! = null
         CustomListAdaptertwo adapterlistchk
       =new CustomListAdaptertwo(entrycharges.this,secondcolumn, firstcolumn );
         lst.setAdapter(adapterlistchk);         

      lst.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,int position, long id)
       { 
       }   
      });//end on click                 
      }//end try
         catch (SQLiteException se )
         {
         txtinfo.setText(se.getMessage());
         }
     }//end get data list
  
    /**
     * Opens the database and counts the rows. It then copies three columns of every row, ordered
     * by twocol, into parallel arrays and shows them through CustomListAdapterthree.
     */
    public void getdatalistthreecol(String onecol, String twocol, String threecol)
    { 
    	Integer cnt=0; 
        ListView lst=(ListView)findViewById(R.id.lst);
        
        sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        
           // count(column) skips NULLs, so the arrays get one slot per row whose onecol is not
           // null.
           String query = "SELECT count( "+onecol+ " ) FROM "+tableName;		
           Cursor c = sampleDB.rawQuery(query, null);
           if(c!=null) 
           {
          	c.moveToFirst();
          	cnt=c.getInt(0);
          	setTitle("Total  "+cnt.toString());
           }
       
        final String[] firstcolumn=new String[cnt];
        final String[] secondcolumn=new String[cnt];
        final String[] thirdcolumn=new String[cnt]; 
        
        try{
           // The rows are sorted by twocol; onCreate passes SN here, so the list appears in SN
           // order.
           c = sampleDB.rawQuery("SELECT "+onecol+","+twocol+","+threecol+"  FROM "+tableName+" order by "+twocol+"  asc", null);
           if(c!=null) {
          if(c.moveToFirst())
          {
          	Integer c1=0;
              do{ 
                // The inner loop copies cnt rows in one pass and moves the cursor after each row.
                // It ends with c1 equal to cnt, so the outer do-while runs once. With an empty
                // table, moveToFirst is false and the arrays stay empty.
                for(c1=0;c1<cnt;c1++){
                // Pass it into our list
              firstcolumn[c1]=c.getString(c.getColumnIndex(onecol));
              secondcolumn[c1]=c.getString(c.getColumnIndex(twocol));
              thirdcolumn[c1]=c.getString(c.getColumnIndex(threecol));
              c.moveToNext();
              }
             }while(c1<cnt);
            }
           }//end if c! = null
          
           // Passes the columns as second, first, third. The call from onCreate therefore gives
           // the adapter SN, type, value.
           CustomListAdapterthree adapterlistchk=new CustomListAdapterthree(entrycharges.this,secondcolumn, firstcolumn, thirdcolumn  );
          lst.setAdapter(adapterlistchk);         
        
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position, long id)
        {
       }   
        });//end on click               
        }//end try
      
           catch (SQLiteException se )
        {
          txtinfo.setText(se.getMessage());
        }           
    }
  
   public String gettodayday()
    {
     Calendar caa=Calendar.getInstance();
     
     SimpleDateFormat s_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
     // Only this second pattern is used. It gives the two-digit day of the month, such as "05" on
     // the fifth.
     s_date= new SimpleDateFormat("dd");
     String formattedDate = s_date.format(caa.getTime());
    return formattedDate;
    }//end day
  
   public String gettodaymonth()
   {
    Calendar caa=Calendar.getInstance();
    
    SimpleDateFormat s_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // MMM gives the short month name in the default locale, such as "Mar" in English.
    s_date= new SimpleDateFormat("MMM");
    String formattedDate = s_date.format(caa.getTime());
    return formattedDate;
    }//end month	
  
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       // Handle item selection
       switch (item.getItemId()) {
           
           default:
               // No menu item is handled here; every selection goes to the default handling.
               return super.onOptionsItemSelected(item);
       }
   } 
     
}
