/*
 * Android screen for recording cash entries. Each save writes one row into the cash table, with
 * the next serial number, a group and Reg No chosen from spinners, a bill or expenditure
 * reference, the by value, cheque number, date, amount and remark. Spinner contents come from the
 * member, nonmember, billtable and expenditure tables, and selection listeners chain these loads:
 * choosing a group refills the Reg No and bill spinners, and choosing a Reg No or a bill fills in
 * details or the amount. After a save or delete, the serial spinner and the title count are
 * reloaded from the cash table. One database handle opened in onCreate serves every query, the
 * static COL_ fields carry the values of the row being saved, and a ticked checkbox sends an SMS
 * to the payer's stored phone.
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
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Activity that owns the cash-entry layout. All its state lives in the view fields and lists
 * below, which the query methods refill whenever a spinner selection changes.
 */
public class entrycash extends Activity {
	 
	
	 
	/**
	 * Table that the INSERT in adddata targets. The other queries in this class name the cash
	 * table directly in their SQL text.
	 */
	private static final String tableName = "cash";

	 

       /**
        * Serial number of the row being saved. adddata sets it to one more than the current
        * MAX(SN) just before the insert. It is static, so every instance of this screen shares it.
        */
       public static Integer SN=0;
      
       /**
        * These static fields start out with column-like names, but adddata overwrites each one
        * with the value for its column of the row it is about to insert. After a save they hold
        * that row's values.
        */
       public static String COL_GROUP="Grp";
       public static String COL_MEMBERID="Name";
       /**
        * Bill reference saved with the row. "0" is also what adddata stores when the bill spinner
        * still shows its "Bill No" placeholder.
        */
       public static String COL_VIDEBILLNUMBER="0";
       public static String COL_BY="by_";
       public static String COL_CHNO="Ch_No";
       public static String COL_REMARKDATE="Remark_Date";
       public static String COL_AMOUNT="Amount";
       /**
        * txid value that deletedata reads from a cash row so it can also delete the linked
        * transactiontable row.
        */
       public static Integer COL_TXID=0;
       public static String COL_REMARK="Remark";
       
        /**
         * 
         * Defining views and objects
         */
         Button btndatex,btnsavedata;
      
		/**
		 * spgroup picks Member or Non Member, spid the Reg No, spbillnum the bill or expenditure
		 * head, spby the value saved in the by_ column, and spserial an existing cash row to view
		 * or delete.
		 */
		Spinner spbillnum,spby,spid,spgroup,spserial;
         EditText txtremark,txtamountedit,txtchno;
         TextView txtwelcome,txtinfo,txtdate,textdetail,txtbillno;
         Dialog dialog,dialogyesno;
         CheckBox chk;
         SimpleCursorAdapter mAdapter;
         Cursor mCursor;
         SQLiteDatabase mDb;
         int positionofcursor;
         RadioButton radioreceive,radioexpenditure;
      
         
       String dbName = zcommon.commondatabase;
       
       /**
        * Handle opened in onCreate and used by every query and write in this class.
        */
       SQLiteDatabase sampleDB = null;
       /**
        * Total of the bill last picked in the bill spinner. It is reset to 0 when the picked entry
        * is not a number.
        */
       Double total=(double) 0;
       
       /**
        * Backing lists for the spinner adapters. The fill methods clear their list and, except for
        * the expenditure list, put a placeholder at index 0. results is shared by getidmembernum,
        * getidnonmembernum and getdataaspermember, so whichever ran last owns its contents.
        */
       ArrayList<String> snarray = new ArrayList<String>();
       ArrayList<String> results = new ArrayList<String>();
       ArrayList<String> arraydata = new ArrayList<String>();
       ArrayList<String> groupx = new ArrayList<String>();
       ArrayList<String> biiarray = new ArrayList<String>();
       ArrayList<String> arraybillnumber = new ArrayList<String>();
       ArrayList<String> arrayserialnumber = new ArrayList<String>();
       ArrayList<String> arrayexpenditure = new ArrayList<String>();
       
     @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.entrycash);
	        // MODE_PRIVATE keeps the file private to the app. No table is created in this class;
	        // the queries assume that cash, member, nonmember, billtable, charges, expenditure and
	        // transactiontable already exist.
	        sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE,null);
	        btndatex=(Button)findViewById(R.id.btndatex);
	        btnsavedata=(Button)findViewById(R.id.btnsavedata);
	        spbillnum=(Spinner)findViewById(R.id.spbillnum);
	        spby=(Spinner)findViewById(R.id.spby);
	        spid=(Spinner)findViewById(R.id.spid);
	        spgroup=(Spinner)findViewById(R.id.spgroup);
	        spbillnum=(Spinner)findViewById(R.id.spbillnum);
	        spserial = (Spinner) findViewById(R.id.spserial);
	        txtremark=(EditText)findViewById(R.id.txtremark);
	        txtamountedit=(EditText)findViewById(R.id.txtamountedit);
	        txtchno=(EditText)findViewById(R.id.txtchno);
	        txtwelcome=(TextView)findViewById(R.id.txtwelcome);
	        txtinfo=(TextView)findViewById(R.id.txtinfo);
	        txtdate=(TextView)findViewById(R.id.txtdate);
	        textdetail=(TextView)findViewById(R.id.textdetail);
	        txtbillno=(TextView)findViewById(R.id.txtbillno);
	        radioreceive=(RadioButton)findViewById(R.id.radioreceive);
	        radioexpenditure=(RadioButton)findViewById(R.id.radioexpenditure);
	        chk=(CheckBox)findViewById(R.id.chk);
	        Calendar c = Calendar.getInstance();
	    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	    	String formattedDate = df.format(c.getTime());
	    	// The date field starts as today in yyyy-MM-dd, the same format the date picker writes
	    	// back, so saved dates keep one format.
	    	txtdate.setText(formattedDate);
	    	//-------------------------------------------------------------------------
    		//	Spinner for By
    		//-------------------------------------------------------------------------
	    	 ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this, R.array.byx,android.R.layout.simple_spinner_item);
	        // Specify the layout to use when the list of choices appears
	         adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        // Apply the adapter to the spinner
	         spby.setAdapter(adapterms);
	         // Loads the group spinner and its listener. A group selection then fills the Reg No
	         // and bill spinners, so this must run after all the spinners above have been looked
	         // up.
	         getgroup();
	         // Fills the serial spinner with the existing cash SNs, so a row can be viewed or
	         // deleted right away.
	         filltransactionsn();
	      //-------------------------------------------------------------------------
  		  //Date Picker
  		  //-------------------------------------------------------------------------
	         Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	         // One dialog instance, preset to the current date, is built once and reused on every
	         // press of the date button.
	         final    DatePickerDialog datePicker = new DatePickerDialog(this,
		                datePickerListener, cal.get(Calendar.YEAR), cal
		                        .get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	         final Button btndatex = (Button) findViewById(R.id.btndatex);
	         btndatex.setOnClickListener(new OnClickListener() {
	        	 public void onClick(View v)
	        	 {
	        	 	try
	        	 	{            
	        	 		 // Not cancelable, so the back key and taps outside the dialog do not
	        	 		 // close it.
	        	 		 datePicker.setCancelable(false);
	        	 		 datePicker.setTitle("Select the date");
	        	 		 datePicker.show(); 
	        	 	}catch(Exception e1){}            
	            }
	         });
	         
	         
	         final Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
	         btnsavedata.setOnClickListener(new OnClickListener() {
	        	   
	        	 public void onClick(View v) {
	        		 
	         	
	         	        // Saving is allowed only while the highest serial is below
	         	        // zcommon.commondatacount. With a limit of 50, a table whose MAX(SN) is 49
	         	        // accepts one more row (SN 50), and the next press is refused. The test
	         	        // uses MAX(SN), so deleting rows other than the highest one frees no room.
	         	        if(getdatacount() < zcommon.commondatacount){
	                        	adddata();
	                     	   // Reloads the serial spinner so that the new row's SN appears in
	                     	   // it.
	                     	   filltransactionsn();
	                         }else{           
	               	          // Over the limit nothing is written, and the message is shown both
	               	          // in txtinfo and in a toast.
	               	          txtinfo.setText("Demo Over. Contact : sales@demo-vendor.example");
	           			        Toast.makeText(getApplicationContext(), "Demo Over. Contact : sales@demo-vendor.example" , Toast.LENGTH_LONG).show();
	               	        	   
	                          } 
	                      	   // Clears the detail line after every press, whether or not a row
	                      	   // was written.
	                      	   textdetail.setText(null);
	                             
	                            
	            }  
	            
	         });
	         
	         final Button btnall = (Button) findViewById(R.id.btnall);
	         btnall.setOnClickListener(new OnClickListener() {
	        	 public void onClick(View v) {
	        		 
	        		 
	        		
	        		 // Opens the allcash screen without finishing this one, so Back returns here.
	        		 Intent intObj =new Intent(entrycash.this,allcash.class);
	        		    
	        		    startActivity(intObj);
	        		    
	        	        
	            }  
	            
	         });
	         
	         
	         final Button btndelete = (Button) findViewById(R.id.btndelete);
	         btndelete.setOnClickListener(new OnClickListener() {
	        	 public void onClick(View v) {
	        		    
	        		    ((TextView)findViewById(R.id.txtinfo)).setText("");
	        		    // A new confirmation dialog is built on each press. dialogyesno is a field
	        		    // so that the yes and no handlers below can dismiss it.
	        		    dialogyesno = new Dialog(entrycash.this);
	        		    dialogyesno.setContentView(R.layout.dialogyesno);
	        		    dialogyesno.setTitle("Confirm Delete ?");
	        		    dialogyesno.show();
	        		    Button btnyes = (Button)dialogyesno.findViewById(R.id.btnyes);

	        		    btnyes.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                            	// The dialog is closed first, and deletedata reports its own
                            	// result through a toast or txtinfo.
                            	dialogyesno.dismiss();
                                // The selected item may be the "Serial" placeholder.
                                // deletedata then shows "Not Deleted".
                                deletedata(spserial.getSelectedItem().toString());
                                
                                // Rebuilds the serial list so the deleted SN disappears, then
                                // clears the detail line that showed it.
                                filltransactionsn();
                           	   textdetail.setText(null);
                            	
                            }
                        
	        		    });
	        		    
	        		    Button btnno = (Button)dialogyesno.findViewById(R.id.btnno);
	        		    
	        		    btnno.setOnClickListener(new OnClickListener() {
                           public void onClick(View v) {
                        	   // Cancel leaves the database untouched and only closes the dialog.
                        	   Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
                        	
                      		    dialogyesno.dismiss();
                           }
                    });
	        		    
	            }  
	            
	         });
	        
	      	Button button = (Button)findViewById(R.id.btndatex);
	 		   spbillnum=(Spinner)findViewById(R.id.spbillnum);
	 		   txtremark=(EditText)findViewById(R.id.txtremark);
	 		   txtwelcome=(TextView)findViewById(R.id.txtwelcome);
	 		   txtinfo=(TextView)findViewById(R.id.txtinfo);
	 		   txtdate=(TextView)findViewById(R.id.txtdate);
	         // getcount sets the title. getiddata loads the bill spinner with every bill SN and
	         // attaches its amount listener. getgroup runs again, replacing the group adapter and
	         // listener set earlier. A missing table shows its SQLite message in a toast.
	         try
	 		{
	        	
	 		        getcount(); 
                     getiddata();
                     getgroup();
	 		  
	 		 }catch (SQLiteException se ) {
	 	        	 
	   	    	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	   	     }    
	 		
	 	 
	}
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        
	        // Inflates the main menu resource; this class defines no handling for menu items.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }
	    
	    
		
	    /**
	     * Shows MAX(SN) of the cash table in the title as the data count. Serials come from
	     * getlastid, so this equals the row count only while no row below the maximum has been
	     * deleted; rows 1, 2 and 5 show 5.
	     */
	    public void getcount(){
	  		  
 		    Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM cash", null);
 		    
 		    if (c != null ) {
 		    	
 		        if  (c.moveToFirst()) {
 		                 Integer i =c.getInt(0);
 		                
 		                 setTitle( "Total Data   "+i.toString());
 		               
 		        }
 		    }
 		   
	    }
      
	    /**
	     * Returns MAX(SN) of cash for the limit check in the save button. It stays null only if
	     * the cursor is null or has no row.
	     */
	    public Integer getdatacount(){
	   	  
 		    Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM cash", null);
 		    Integer i = null ;
 		    if (c != null ) {
 		    	
 		        if  (c.moveToFirst()) {
 		                  i =c.getInt(0);
 		                
 		                 
 		               
 		        }
 		    }
 		    return i;
	    }
	    
	    /**
	     * Next serial for adddata: MAX(SN) + 1, so 7 becomes 8. It keeps 1 if no row can be read.
	     */
	    public Integer getlastid(){
	     	  
	   		    Cursor c = sampleDB.rawQuery("SELECT MAX(SN) FROM cash", null);
	   		    Integer i = 1 ;
	   		    if (c != null ) {
	   		    	
	   		        if  (c.moveToFirst()) {
	   		                  i =Integer.valueOf(c.getInt(0));
	   		                  i++;
	   		               
	   		        }
	   		    }
	   		    return i;
	   	    }
	    
	    /**
	     * Shows SN, Name, wing and acco of the member whose SN equals idx in txtinfo. idx is
	     * appended into the SQL text, so it must be a numeric SN; the Reg No spinner supplies one.
	     */
	    public  void getdetailsofmember(String idx){
	   	     txtinfo.setText("");   	
	   	     
	   	         try
	   	         	{
	   	         		  Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel " +
               				 " FROM member   where SN = "+idx, null);
               	 		
	  		              // moveToFirst returns false when nothing matches, and the count check
	  		              // below then skips the display, leaving txtinfo cleared.
	  		              c.moveToFirst();
	  		              if (c.getCount() > 0) 
			   		        { 
	  		            	  txtinfo.setText(String.valueOf(c.getInt(0)) + " : "+ c.getString(1) +" : "+ c.getString(2)+" : "+ c.getString(3)) ;
			   		         }
	  		       
	   	         	
	   	         	}catch (SQLiteException se ) {
	    	        	 
	    	   	    	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	    	   	     }    
	   	      
	   	    }
	   	    
	   	/**
	   	 * Returns "SN : Name : wing : acco" for the member with this phone, for use in the SMS
	   	 * text. It returns null when no row matches or the query fails, because the exception is
	   	 * swallowed. A null phone is bound as the text "null".
	   	 */
	   	public String getmemberdetailasperphone(String phonex){
	   		String s = null ;
	   		   	     
	   	     
	   	         try
	   	         	{
	   	         		  Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM member   where PHONE = ?", new String[] { String.valueOf(phonex) });
               	 		
	  		              c.moveToFirst();
	  		              if (c.getCount() > 0) 
			   		        {
			   		        		   
	  		            	  s=String.valueOf(c.getInt(0)) + " : "+ c.getString(1) +" : "+ c.getString(2)+" : "+ c.getString(3)  ;
			   		         }
	  		       
	   	         	
	   	         	}catch (SQLiteException se ) {
	    	        	 
	    	   	    
	    	   	     }    
	   	         return s;
	   	      
	   	    }
	   	
	   	
	   	/**
	   	 * Same lookup as getmemberdetailasperphone, run against the nonmember table.
	   	 */
	   	public String getnonmemberdetailasperphone(String phonex){
	   		String s = null ;
	   		   	     
	   	     
	   	         try
	   	         	{
	   	         		  Cursor c = sampleDB.rawQuery("SELECT SN, Name,wing, acco  FROM nonmember   where PHONE = ?", new String[] { String.valueOf(phonex) });
	   	         		        
	  		              c.moveToFirst();
	  		              if (c.getCount() > 0) 
			   		        {
			   		        		   
	  		            	  s=String.valueOf(c.getInt(0)) + " : "+ c.getString(1) +" : "+ c.getString(2)+" : "+ c.getString(3)  ;
			   		         }
	  		       
	   	         	
	   	         	}catch (SQLiteException se ) {
	    	        	 
	    	   	    
	    	   	     }    
	   	         return s;
	   	      
	   	    }
	   	/**
	   	 * Nonmember counterpart of getdetailsofmember. Unlike that method it does not clear
	   	 * txtinfo first, so a missing SN leaves the previous text in place.
	   	 */
	   	public  void getdetailsofnonmember(String idx){
	   	       	
	   	     
	   	     
	   	         try
	   	         	{
	   	         		  Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel " +
               				 " FROM nonmember   where SN = "+idx, null);
               	 		
	  		              c.moveToFirst();
	  		              if (c.getCount() > 0) 
			   		        { 
	  		            	  txtinfo.setText(String.valueOf(c.getInt(0)) + " : "+ c.getString(1) +" : "+ c.getString(2)+" : "+ c.getString(3)) ;
			   		         }
	  		       
	   	         	
	   	         	}catch (SQLiteException se ) {
	    	        	 
	    	   	    	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	    	   	     }    
	   	      
	   	    }
	   	
	   	/**
	   	 * Shows one cash row in textdetail as labelled text: serial, Reg No, bill reference, by,
	   	 * cheque number, date, amount and remark. Grp is selected but not included.
	   	 * getdataaspermember's listener calls it.
	   	 */
	   	public void getdetailsaspercursor(String idx){
	   	 
	   		try
       	{
	   			
	   			  Cursor c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from cash where  SN = "+idx, null);
	   			  c.moveToFirst();  
	   			  // The labels differ from the column names: Name appears as Reg No and
	   			  // videbillnumber as Sub Head.
	   			  String ph=("Serial "+ c.getString(0)+" Reg No "+ c.getString(2)+ " Sub Head " + c.getString(3)+ " By " + c.getString(4)+ " Ch No "+ c.getString(5)+" Date "+c.getString(6)+ " Amount "+ c.getString(7)+ " Remark " + c.getString(8)) ;
	  		        
	               textdetail.setText(ph.toString());
	               
	           
	        	
	        	}catch (SQLiteException se ) {
	               		    txtinfo.setText(se.getMessage());
	     	             
	                	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	       	     }    
	   	        
	   	
	   	}
       
       /**
        * Validates the form, inserts one cash row and can text the payer. The steps run in order:
        * date, serial, spinner values, cheque number, bill, amount (negated for an expenditure),
        * then the insert, done only if group and Reg No are not placeholders. A SQLiteException or
        * NumberFormatException, such as from a non-numeric expenditure amount, shows "Not Saved"
        * in txtinfo.
        */
       public void adddata()
       {
       	
           		   		try
           		   		{
           		   			
           			
           		   			ArrayList<String> results = new ArrayList<String>();
           		   			String name = spid.getSelectedItem().toString();
									   						if (name != null) {
									   								
       		   			
             		   			   		//*******************************
                 		   			    // add date
                 		   			    //**********************************
             		   			    	Calendar c = Calendar.getInstance();
             		   			    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
             		   			    	String formattedDate = df.format(c.getTime());
             		   			    	 if(txtdate.getText().toString()!=""){
            		   			    		 
            		   			    		 COL_REMARKDATE=txtdate.getText().toString();
                 		   			    	 
            		   			    	}else{
            		   			    		
                		   			    	 COL_REMARKDATE=formattedDate;
            		   			    		
            		   			    	}
             		   			    	 //*******************************
                 		   			    // add sn
                 		   			    //**********************************
             		   			    	
             		   			    	
             		   			    	SN=getlastid();
             		   			    	
             		   			    	//	 Spinner group
             		   			    	COL_GROUP = spgroup.getSelectedItem().toString();         		   			    	
             		   			    	
             		   			    	 // Spinner member id
             		   			    	COL_MEMBERID = spid.getSelectedItem().toString();         		   			    	
             		   			    	// Spinner by
             		   			    	COL_BY=spby.getSelectedItem().toString();
             		   			    	// cheque no
             		   			    	COL_CHNO=txtchno.getText().toString();       
             		   			         
             		   			         
             		   			         // A blank cheque number is stored as "-", so the column
             		   			         // does not hold an empty string from this form.
             		   			         if(COL_CHNO.equalsIgnoreCase("")){
             		   			        	COL_CHNO="-";   
     	   			    	           	   
  	   			    	              }
             		   			        
             		   			        if(COL_CHNO.equalsIgnoreCase(null)){
          		   			        	COL_CHNO="-";   
  	   			    	           	   
	   			    	              }
             		   			    	// get charges from vide spinner
             		   			    	COL_VIDEBILLNUMBER=spbillnum.getSelectedItem().toString();  
             		   			        
             		   			        // The "Bill No" placeholder means no bill was chosen and
             		   			        // is stored as "0". When the expenditure list is loaded,
             		   			        // the chosen expenditure name is stored here instead.
             		   			        if(COL_VIDEBILLNUMBER.equalsIgnoreCase("Bill No")){
             		   			        	COL_VIDEBILLNUMBER="0"; 
             		   			        } 
             		   			        //	 get amount from amount box
             		   			    	COL_AMOUNT = txtamountedit.getText().toString().toUpperCase();
             		   			    	// remark
             		   			    	COL_REMARK = txtremark.getText().toString().toUpperCase();
             		   			    	
             		   			   if(radioexpenditure.isChecked()){
          		   			    		 
             		   			    // An expenditure is stored as a negative amount: x - 2x gives
             		   			    // -x, so "150" is saved as "-150.0". A non-numeric amount
             		   			    // throws NumberFormatException, which the catch at the end of
             		   			    // this method handles.
             		   			    COL_AMOUNT=(Double.valueOf(Double.parseDouble(COL_AMOUNT)-Double.parseDouble(COL_AMOUNT)*2)).toString();
         		   			    	 
         		   			    	} 
           		   			    // The order must match the column order of the cash table, because
           		   			    // the INSERT lists no column names. The table has ten columns:
           		   			    // SN, group, name, bill number, by, cheque number, date, amount,
           		   			    // txid (0: no transactiontable row) and remark.
           		   			    Object[] insertvalues = { String.valueOf(SN),
       		   			    		COL_GROUP,
       				   			    COL_MEMBERID,
          		   			    	COL_VIDEBILLNUMBER,
       				   			    COL_BY,
           		   			        COL_CHNO,
       				   			    COL_REMARKDATE,
           		   			        COL_AMOUNT, 0,
          		   			     	COL_REMARK };
                	   			
                 		   			        // The text is compared, so the "Group" and "Reg No"
                 		   			        // placeholders are rejected.
                 		   			        if(!COL_GROUP.equals("Group")){
                 		   			         
                 		   			         // Both checks must pass before the insert. Otherwise
                 		   			         // the same "Please Select Head" toast appears and
                 		   			         // nothing is written.
                 		   			         if(!COL_MEMBERID.equals("Reg No")){
                 		   		   			   // The values are passed as bind arguments instead of
                 		   		   			   // being pasted into the SQL text; the statement
                 		   		   			   // itself fixes the ten-column order.
                 		   		   			   sampleDB.execSQL( "INSERT INTO " + tableName + " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
                			   		 			      
                			   		 			      Toast.makeText(getApplicationContext(),"Data Saved", Toast.LENGTH_LONG).show();
                			                          txtinfo.setText("Saved");
                			                          
                			                          // With the checkbox ticked, an SMS goes to the phone
                			                          // stored for the chosen Reg No: a payment notice for
                			                          // an expenditure, a receipt otherwise. The phone is
                			                          // read from member or nonmember according to the
                			                          // group spinner.
                			                          if(chk.isChecked()){
                		                     		    	
                	             		   			    						    if(radioexpenditure.isChecked()){
                	                     		   			    
                	                     		   			    							               if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Member")){   		        		        	 	
                	                     		   			    								   
                	                     		   					                                   // parseInt needs a real Reg No. The "Reg No"
                	                     		   					                                   // placeholder was refused before the insert.
                	                     		   					                                   sendreciptMessage(getmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
                	                     		   		
                	                     		   			    							                                  }else if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member")){
                	                     		   			    								
                	                     		   			    		   
                	                     		   			    			   
                	                     		   			    			               sendreciptMessage(getnonmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
                	                     		   			    		   							
                	                     		   			    							                                     }
                	         		   			    	
                	         		   			    	
                	         		   					    }else{
                	     		   						   
                	                     		                if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Member")){   		        		        	 	
                	                     		   			    

                	                     		   			               sendSMSMessage(getmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
                	                     		   		
                	                     		   			        }else if(spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member")){
                	                     		   			
                	                     		   			  
                			   					    		   
                	                     		   			               sendSMSMessage(getnonmembermobilenumber(Integer.parseInt(spid.getSelectedItem().toString())));
                	                     		   		
                	                     		   			               
                	                     		   			        
                	                     		   			        }
                	     		   					}
                			                          
                			                          }
                			                          
                			                          
                			                          
                			                          
                		                            
                		     		   					// Amount and remark are cleared only after a
                		     		   					// successful insert, so a refused entry keeps what
                		     		   					// was typed.
                		     		   					txtamountedit.setText(null);
                		     					        txtremark.setText(null);
                 		   			        
                 		   			            }else{
                 		   			         
                 		     					        Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG).show();		
                 		   		
                 		   			        } 
                 		   			         
                 		   			          
                		   			       }else{
                		   			        	   
                		   			        	   Toast.makeText(getApplicationContext(),"Please Select Head", Toast.LENGTH_LONG).show();
                		   			        	   
                		   			           }
    		   			    	
		   			  }  
                		   			       	   // Refreshes the title count whether or not the
                		   			       	   // insert ran, unless an exception skipped past it.
                		   			       	   getcount();   
                 		   			      
                                              
											 
           		   		}catch (SQLiteException | NumberFormatException se ) {
           		   			
               		   			   txtinfo.setText("Not Saved");
           		   		}    
          
          
       }
       
       /**
        * Deletes the cash row with SN idx and the transactiontable row linked by its txid, then
        * refreshes the title and the bill spinner. The txid is read first because it lives on the
        * cash row being deleted. Rows saved by adddata carry txid 0, so for them the second
        * statement targets transactiontable SN 0.
        */
       public void deletedata(String idx){
      	 try
       	{
          		   		

                          COL_TXID=gettxid(Integer.parseInt(idx));
                          
                          String updatestring = "delete from cash where SN = " + idx;
                          sampleDB.execSQL(updatestring);
                          updatestring = "delete from transactiontable  where SN = " + COL_TXID;
                          sampleDB.execSQL(updatestring);
                          Toast.makeText(getApplicationContext(),"Data Deleted", Toast.LENGTH_LONG).show();
                          
                          txtamountedit.setText(null);
                          txtremark.setText(null);
                          
                          getcount();  
                          // getiddata reloads the bill spinner with every bill SN, replacing any
                          // member-specific or expenditure list that getgroup had loaded.
                          getiddata();
       	        	
       	}catch (SQLiteException | NumberFormatException se ) {
   	        	   txtinfo.setText("Not Deleted");
   	      					    } 
	        
       }
   	
	   	
	   					     /**
	   					      * Fills the bill spinner with "Bill No" and each distinct SN in
	   					      * billtable, then sets a listener that puts the chosen bill's total
	   					      * fee into the amount box. The listener stays on the spinner when
	   					      * getbillno or getexpenditurename later swap its adapter, so picking
	   					      * an entry from those lists also runs it.
	   					      */
	   					     public void getiddata()
	   				    {  
	   				    	 // The amount is cleared because any figure already there belonged to
	   				    	 // a bill from the old list.
	   				    	 txtamountedit.setText("");
	   				    	 spbillnum=(Spinner)findViewById(R.id.spbillnum);
	   				    	 snarray.clear();
	   				    	
	   				    	
	   				        
	   				        snarray.add("Bill No");
	   				        
	   				        try
	   				        {
	   				        	
	   				        Cursor c = sampleDB.rawQuery("SELECT DISTINCT SN FROM billtable", null);
	   				     
	   				        if (c != null ) {
	   				        		if  (c.moveToFirst()) {
	   				        		 do {
	   				        	      String firstName = c.getString(c.getColumnIndex("SN"));    
	   				                  snarray.add(firstName);
	   				        		} while (c.moveToNext());
	   				        	}
	   				        }
	   				        
	   				        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, snarray);
	   				        
	   				        spbillnum.setAdapter(adapter);
	   				        	
	   				  
	   				        
	   				        }catch (SQLiteException se ) {
	   			   	   		      // if table not found
	   				        	txtinfo.setText(se.getMessage());
	   				          
	   				          
	   				    } 
	   				        
	   				        spbillnum.setOnItemSelectedListener(new OnItemSelectedListener(){

	   			                @Override
	   			                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	   			                	    String position1 = String.valueOf(spbillnum.getSelectedItem());
	   			            		    txtamountedit.setText("");
	   			                	    if(position1 != "Bill No"){
	   			                	    	
	   			                	    	Integer  x=0;
	   			                	    	try{
	   			                	    	
	   			                	    	 // A numeric entry is summed by gettotalamountofbill:
	   			                	    	 // bill 12 with fees 100 and 50 gives "150.0". Text
	   			                	    	 // that is not a number, such as an expenditure name,
	   			                	    	 // throws here, and total falls back to 0 while the
	   			                	    	 // box stays empty.
	   			                	    	 x=Integer.parseInt(spbillnum.getSelectedItem().toString());
	   			                	    	 total=gettotalamountofbill(x);
	   			                	    	 txtamountedit.setText(total.toString());
	   			                	    	 
	   			                	    	}catch(Exception ex){
	   			                	    		
	   			                	    		  total=(double) 0;
	   			                	    		
	   			                	    		    
	   			                	    	}
	   			                	    	
	   			                

	   			                                 
	   			                	    }
	   			                     
	   			                    }

	   			                @Override
	   			                public void onNothingSelected(AdapterView<?> parent) {

	   			                }

	   			
	   				});
	   				        
	   				     
	   				  }
	   				     
	   				     
 /**
  * Loads the group choices from R.array.mem and reacts to each pick. Member fills the Reg No
  * spinner from member, and fills the bill spinner with bills whose MEMBERNUMBER is 0 until a Reg
  * No is chosen. Non Member fills Reg No from nonmember and the bill spinner with expenditure
  * names. Any other entry leaves the Reg No spinner with no adapter.
  */
 public void getgroup()
 {
	 
		//-------------------------------------------------------------------------
		//	SPINNER ITYPE
		//-------------------------------------------------------------------------
            ArrayAdapter<CharSequence> adaptermsmem = ArrayAdapter.createFromResource(this, R.array.mem,android.R.layout.simple_spinner_item);
		    // Specify the layout to use when the list of choices appears
            adaptermsmem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    // Apply the adapter to the spinner
            spgroup.setAdapter(adaptermsmem);
            // Select Member from group
            spgroup.setOnItemSelectedListener(new OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                	    String position1 = String.valueOf(spgroup.getSelectedItem());
        		    // Detaching the adapter empties the Reg No spinner before the new group's list
        		    // is loaded.
        		    arraydata.clear();
        		    spid.setAdapter(null);
        		    if(position1.equalsIgnoreCase("Member")){
        		    	getidmembernum();
        		    	// The label over the bill spinner shows which list it currently holds.
        		    	txtbillno.setText("Vide Bill No");
        		    	getbillno("0");
        		    	
        		    	
        		    	
                         }else if(position1.equalsIgnoreCase("Non Member")){
                        	 getidnonmembernum();
                        	 getexpenditurename();
                        	 txtbillno.setText("Vide Expenditure");
                        	
                           }
                     
                    }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

        });
 
            
      

 }
 
 /**
  * Fills the bill spinner with "Bill No" plus the distinct bill SNs of one member. membernum is
  * appended into the SQL text, so it must be numeric. getgroup passes "0", and the Reg No listener
  * passes the chosen SN.
  */
 public void getbillno(String membernum)
 {	
    
    
   	 biiarray.clear();
   	 
   	 
   
   	 biiarray.add("Bill No");
   	 
   	 
   	 Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable where MEMBERNUMBER = "+membernum, null);
     if (c != null ) {
     	if(c.getColumnCount()>0){
       
     		if  (c.moveToFirst()) {
     			do {
     				String firstName = c.getString(c.getColumnIndex("SN"));    
     				biiarray.add(firstName);
             	} while (c.moveToNext());
     		}
     		
     	}
     }
   		 
     ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, biiarray);
     spbillnum.setAdapter(adapter);
    
     
            
      

 }
 
 
 
 /**
  * Shows every cash SN, under a "Serial" placeholder, in the bill spinner, and on selection shows
  * the full row in textdetail via getdetailsaspercursor. It replaces the bill spinner's listener,
  * so a pick there no longer fills the amount.
  */
 public void getdataaspermember(){
	  
	 
	         spbillnum=(Spinner)findViewById(R.id.spbillnum);
		     results.clear();
		   	
		   	     	
		        
		        results.add("Serial");
		        
		        try
		        {
		        	
		        Cursor c = sampleDB.rawQuery("SELECT SN FROM cash", null);
		     
		        if (c != null ) {
		        		if  (c.moveToFirst()) {
		        		 do {
		        			
		        	      String firstName = c.getString(c.getColumnIndex("SN"));  
		        	     
		                  results.add(firstName);
		                 
		        		} while (c.moveToNext());
		        	}
		        }
		        
		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, results);
		        
		        spbillnum.setAdapter(adapter);
		        	
		  
		        
		        }catch (SQLiteException se ) {
	   	   	   
		        	txtinfo.setText(se.getMessage());
		          
		          
		    } 
		        
		        spbillnum.setOnItemSelectedListener(new OnItemSelectedListener(){

	                @Override
	                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	                	    String position1 = String.valueOf(spbillnum.getSelectedItem());
	            		   
		                	    if(position1 != "Serial"){
			                
			                	   getdetailsaspercursor(position1);
			                	   
			                	
			                	   
			                }
	                                 
	                                 
	                     
	                    }

	                @Override
	                public void onNothingSelected(AdapterView<?> parent) {

	                }

	
		});
		        
		     
}
	 
	 
 
	     
	    /**
	     * Fills the Reg No spinner with the names of members whose GROUP_ equals groupx, under a
	     * "Member ID" placeholder. Unlike getidmembernum, it sets no selection listener.
	     */
	    public void getmemberid(String groupx)
	    {	
	        spid=(Spinner)findViewById(R.id.spid);
		   	 arraydata.clear();
		   	 
		   
		   	 arraydata.add("Member ID");
		   	 
		   	 try
		        {
		   	 Cursor c = sampleDB.rawQuery("SELECT Name FROM member where GROUP_ = ?", new String[] { String.valueOf(groupx) });
		     if (c != null ) {
		     		if  (c.moveToFirst()) {
		     			do {
		     				String firstName = c.getString(c.getColumnIndex("Name"));    
		     				arraydata.add(firstName);
		             	} while (c.moveToNext());
		     		}
		     	}
				 
		     ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arraydata);
		     spid.setAdapter(adapter);
		      }catch (SQLiteException se ) {
	   	   	      // if table not found
		        	txtinfo.setText(se.getMessage());
		             
		             
		        } 
	            
	    }
	    
	    /**
	     * Rebuilds the serial spinner from the cash table in ascending SN order, under a "Serial"
	     * placeholder. It runs at start and after every save or delete, so the list matches the
	     * table. Picking an SN shows that row in textdetail, and the delete button reads this
	     * spinner's selection.
	     */
	    public void filltransactionsn(){
	    	// Reading all SN from the cursor	 
	    	
	           spserial=(Spinner)findViewById(R.id.spserial);
	           arrayserialnumber.clear();
	   	    	
	   	    	
	   	         
	   	        arrayserialnumber.add("Serial");
	   	        
	   	        try
	   	        {
	   	        	
	   	        Cursor c = sampleDB.rawQuery("SELECT SN FROM cash order by SN asc", null);
	   	     
	   	        if (c != null ) {
	   	        		if  (c.moveToFirst()) {
	   	        		 do {
	   	        			
	   	        	      String firstName = c.getString(c.getColumnIndex("SN"));    
	   	        	     
	   	                  arrayserialnumber.add(firstName);
	   	        		} while (c.moveToNext());
	   	        	}
	   	        }
	   	        
	   	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arrayserialnumber);
	   	        
	   	        spserial.setAdapter(adapter);
	   	        	
	   	  
	   	        
	   	        }catch (SQLiteException se ) {
	   	   	   
	   	        	txtinfo.setText(se.getMessage());
	   	          
	   	          
	   	    } 
	   	        
	   	        spserial.setOnItemSelectedListener(new OnItemSelectedListener(){

	    	                @Override
	    	                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	    	                	    String position1 = String.valueOf(spserial.getSelectedItem());
	    	            		   
	    		                	    if(position1 != "Serial"){
	    			                
	    			                	       
	    			                	       gettransactiondetail(position1);
	    			                	   
	    			                	
	    			                	   
	    			                     }
	    	                                 
	    	                                 
	    	                     
	    	                    }

	    	                @Override
	    	                public void onNothingSelected(AdapterView<?> parent) {

	    	                }

	    	
	    		});
	    	
	    	
	    }
	    
	    /**
	     * Same labelled detail as getdetailsaspercursor, but the count check means a missing SN
	     * leaves textdetail unchanged.
	     */
	    public void gettransactiondetail(String idx){		
	     	try
	      	{
	     		
	     		  Cursor c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from cash where SN = "+idx, null);
	             
	        		        
 		              c.moveToFirst();
 		              if (c.getCount() > 0) 
		   		       {                
 		              String ph=("Serial "+ c.getString(0)+" Reg No "+ c.getString(2)+ " Sub Head " + c.getString(3)+ " By " + c.getString(4)+ " Ch No "+ c.getString(5)+" Date "+c.getString(6)+ " Amount "+ c.getString(7)+ " Remark " + c.getString(8)) ;
		               
		               textdetail.setText(ph.toString());
		               
		           } 
	   	       
	       	
	       	}catch (SQLiteException se ) {
	 	        	 
	 	   	    	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	 	   	     }    
	      	    
	    }
	    
	    
	    /**
	     * Looks up VALUEofCHARGES for the charge type idx and, if a row is found, puts it into
	     * both COL_AMOUNT and the amount box. No match leaves both unchanged.
	     */
	    public void getamountaspercharges(String idx){
		 	 
	    	try
	       	{
		    	
		    	    Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES  FROM charges   where TYPEOFCHARGES  = ?", new String[] { String.valueOf(idx) });

		    		
	 		              c.moveToFirst();
	 		              if (c.getCount() > 0) 
			   		        {              		            	  
	 		                 COL_AMOUNT = c.getString(0);
	 		                 
	 		                txtamountedit.setText(COL_AMOUNT);
			                  

			   		        } 
	       	
	       	}catch (SQLiteException se ) {
	    	        	 
	    	   	    	   Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
	    	   	     }    
	      	 
	 	  }
	 	
	 	
	 /**
	  * Returns today's day of the month as two digits, so the 5th gives "05".
	  */
	 public String gettodayday(){
		  
	    	
	   	
	          	Calendar caa = Calendar.getInstance();
	        	SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
	        	SimpleDateFormat df = new SimpleDateFormat("dd");
	        	String formattedDate = df.format(caa.getTime());
	        	return(formattedDate);
	    	 
	  }
	 
	 /**
	  * Returns today's month as a short name in the default locale, such as "Mar" under an English
	  * locale.
	  */
	 public String gettodaymonth(){
		  
	    	
		   	
	          	Calendar caa = Calendar.getInstance();
	        	SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
	        	SimpleDateFormat df = new SimpleDateFormat("MMM");
	        	String formattedDate = df.format(caa.getTime());
	        	return(formattedDate);
	    	 
	  }
	 
	 /**
	  * Sends a receipt SMS after saving an entry that is not an expenditure. The amount, by value
	  * and date come from the form as it stands when called, which is after adddata's insert but
	  * before it clears the amount box.
	  */
	 protected void sendSMSMessage(String phoneNo) {
		 
		 // Looks up the payer by phone in the member or nonmember table, as per the selected group.
		 // If no row matches, the text reads "null".
		 String message="Received with thanks from "+(spgroup.getSelectedItem().toString().equalsIgnoreCase("Non Member")?getnonmemberdetailasperphone(phoneNo):getmemberdetailasperphone(phoneNo))+" Amount "+ txtamountedit.getText().toString()+" By "+spby.getSelectedItem().toString()+" on "+txtdate.getText().toString();
	
		  

	    try
	    {
	        SmsManager smsManager = SmsManager.getDefault();
	        // No sent or delivery intents are given, so only exceptions thrown by this call are
	        // reported. An empty phone number makes it throw, which shows the failure toast.
	        smsManager.sendTextMessage(phoneNo, null, message, null, null);
	        
	     
	        
	         } catch (Exception e)
	          {
	        	 
	            Toast.makeText(getApplicationContext(),"SMS failed, Please try again.",Toast.LENGTH_LONG).show();
	            
	          }
	    }
	 
	 /**
	  * Notice sent after an expenditure is saved. The amount is read from the box as typed, so it
	  * appears positive even though the row stores it negated.
	  */
	 protected void sendreciptMessage(String phoneNo) {
		 
		 // Looks up the member or nonmember table, as per the selected group.
		 String message="Amount Paid to "+(spgroup.getSelectedItem().toString().equalsIgnoreCase("Member")?getmemberdetailasperphone(phoneNo):getnonmemberdetailasperphone(phoneNo))+" Amount "+ txtamountedit.getText().toString()+" By "+spby.getSelectedItem().toString()+" on "+txtdate.getText().toString();
  

         try
         {
             SmsManager smsManager = SmsManager.getDefault();
             smsManager.sendTextMessage(phoneNo, null, message, null, null);
            
         
             
              } catch (Exception e)
               {
             	 
                 Toast.makeText(getApplicationContext(),"SMS failed, Please try again.",Toast.LENGTH_LONG).show();
                 
               }
         }
	 
	 
  /**
   * Fills the Reg No spinner with every member SN under "Reg No" and sets its listener: a pick
   * shows that member in txtinfo and narrows the bill spinner to that member's bills. results is
   * shared, so getidnonmembernum or getdataaspermember replaces this list whenever it runs.
   */
  public void getidmembernum()
  {	
   	 results.clear();
      spid=(Spinner)findViewById(R.id.spid);
   	  results.clear();
   	 
   	 results.add("Reg No");
   	 try
   	 {
     Cursor c = sampleDB.rawQuery("SELECT SN FROM member", null);
     
     if (c != null ) {
     		if  (c.moveToFirst()) {
     			do {
     				String firstName = c.getString(c.getColumnIndex("SN"));    
     				results.add(firstName);
             	} while (c.moveToNext());
     		}
     	}
     
    
		 
     ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, results);
     spid.setAdapter(adapter);
   	    }catch (SQLiteException se ) {
			   	   	      // if table not found
			   	   	        txtinfo.setText(se.getMessage());
   	} 
     
             spid.setOnItemSelectedListener(new OnItemSelectedListener(){

                 @Override
                 public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                  String position1 = String.valueOf(spid.getSelectedItem());
                  if(position1 != "Reg No"){
                  	
                  	  getdetailsofmember(position1);
                  	  getbillno(position1);
                 }
                    
                  
                      
                      }

                 @Override
                 public void onNothingSelected(AdapterView<?> parent) {

                 }

         });
             
         
      

 }
 
 
 /**
  * Fills the bill spinner with "Bill No" plus every distinct bill SN in billtable, the same list
  * getiddata builds, but into its own arraybillnumber list.
  */
 public void getbillsn()
 {	
   	
     arraybillnumber.clear();
      
      spbillnum=(Spinner)findViewById(R.id.spbillnum);
  
  	  
   	 arraybillnumber.clear();
   	 
   	 
   
   	 arraybillnumber.add("Bill No");
   	 try
     {
   	 Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable", null);
     if (c != null ) {
     		if  (c.moveToFirst()) {
     			do {
     				String firstName = c.getString(c.getColumnIndex("SN"));    
     				arraybillnumber.add(firstName);
             	} while (c.moveToNext());
     		}
     	}
     
     ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arraybillnumber);
     spbillnum.setAdapter(adapter);
     }catch (SQLiteException se ) {
			   	   	      // if table not found
			   	   	        txtinfo.setText(se.getMessage());
             
     } 
     
             spbillnum.setOnItemSelectedListener(new OnItemSelectedListener(){

                 @Override
                 public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                  String position1 = String.valueOf(spbillnum.getSelectedItem());
                  if(position1 != "Bill No"){
                  	
                       sampleDB.close();
                      
                      
                  
                 }
                      
                  
                      
                      }

                 @Override
                 public void onNothingSelected(AdapterView<?> parent) {

                 }

         });
  }
 
 
 /**
  * Nonmember version of getidmembernum. It fills the Reg No spinner from nonmember, and a pick
  * only shows details, leaving the expenditure list in the bill spinner untouched.
  */
 public void getidnonmembernum()
 {	
	 txtinfo.setText("");  
	 results.clear();
     spid=(Spinner)findViewById(R.id.spid);
  	  results.clear();
  	 
  	 results.add("Reg No");
  	try
	   	 {
    Cursor c = sampleDB.rawQuery("SELECT SN FROM nonmember", null);
    
    if (c != null ) {
    		if  (c.moveToFirst()) {
    			do {
    				String firstName = c.getString(c.getColumnIndex("SN"));    
    				results.add(firstName);
            	} while (c.moveToNext());
    		}
    	}
    
   
		 
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, results);
    spid.setAdapter(adapter);
	   	 
  	}catch (SQLiteException se ) {
	   	   	      // if table not found
	   	   	        txtinfo.setText(se.getMessage());
	   	     
	   	     
	    } 
    
            spid.setOnItemSelectedListener(new OnItemSelectedListener(){

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                 String position1 = String.valueOf(spid.getSelectedItem());
                 if(position1 != "Reg No"){
                 	
                 	  getdetailsofnonmember(position1);
                
                }
                   
                 
                     
                     }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

        
	});
        
  }
 
 
 /**
  * Fills the bill spinner with the distinct CHARGES from expenditure, with no placeholder. The
  * first name is therefore preselected, and adddata stores it unless another is chosen. A query
  * error is ignored, and the previous list stays.
  */
 public void getexpenditurename()
 {	
	 
     
     arrayexpenditure.clear();
   	 try
	   	 {
   	 Cursor c = sampleDB.rawQuery("SELECT distinct(CHARGES) FROM expenditure ", null);
    if (c != null ) {
    		if  (c.moveToFirst()) {
    			do {
    				String firstName = c.getString(c.getColumnIndex("CHARGES"));    
    				arrayexpenditure.add(firstName);
            	} while (c.moveToNext());
    		}
    	}
    
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arrayexpenditure);
    spbillnum.setAdapter(adapter);
    }catch (SQLiteException se ) {
			   	   	      // if table not found
			   	   	       
            
    } 
    
            
        
	 
 }
    
 
     /**
      * Sums FEEAMOUNT over all billtable rows with this SN, so a bill split into several fee rows
      * gives one total. The local total is separate from the field of the same name, which the
      * caller sets from the return value.
      */
     public Double gettotalamountofbill(Integer  billnum){
    	 
       Double total = (double) 0;		
   		
       Cursor c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT)FROM billtable where SN = "+ billnum, null);
       if (c != null ) {
           if  (c.moveToFirst()) {
                    total =c.getDouble(0);
           }
       }           
       
        
        return total;
     }
    
     /**
      * Returns the PHONE column of the member whose SN matches. adddata passes the Reg No parsed
      * from the spinner, so the value added to the SQL is always an integer.
      */
     public String getmembermobilenumber(Integer membernumber){
    	 String s= null;
         Cursor c = sampleDB.rawQuery("SELECT  PHONE FROM member where SN = "+ membernumber, null);
         if (c != null ) {
             c.moveToFirst();
            		         
            	 s=c.getString(0);
         }
		return s;
    	 
     
     }
	 	
	 
     /**
      * Same as getmembermobilenumber, for the nonmember table.
      */
     public String getnonmembermobilenumber(Integer membernumber){
    	 String s= null;
         Cursor c = sampleDB.rawQuery("SELECT  PHONE FROM nonmember where SN = "+ membernumber, null);
         if (c != null ) {
             c.moveToFirst();
            		         
            	 s=c.getString(0);
         }
		return s;
    	 
     
     }
 
     
     //*******************************************************
     // get transaction ID as per Cash Register SN
     //*******************************************************
     
     
     
 	public 	
     Integer gettxid(Integer SN){
    	 // Returns the txid stored on cash row SN. deletedata calls it before removing that row,
    	 // and rows saved by adddata return 0.
    	 int i = 0;
    	 
    	 String query = "SELECT txid FROM Cash where SN = " + SN;
    	 
    	 Cursor c = sampleDB.rawQuery(query, null);
    		   		    
   		    
     if (c != null ) {
         c.moveToFirst();
                  i =c.getInt(0);
        }
      return i;    	 
     
     } 	
 
  
 /**
  * Date picker callback. DatePicker months run from 0 to 11, hence the + 1. The text is first
  * written as M/D/YYYY, which Date.parse reads back as milliseconds, and is then reformatted to
  * yyyy-MM-dd. Month index 1 and day 9 become "2/9/yyyy" and then "yyyy-02-09".
  */
 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

      // called when a date is set in the dialog
     public void onDateSet(DatePicker view, int selectedYear,
               int selectedMonth, int selectedDay) {
          String year1 = String.valueOf(selectedYear);
           String month1 = String.valueOf(selectedMonth + 1);
           String day1 = String.valueOf(selectedDay);
           
          
           
           // The view is looked up again on each call instead of using the txtdate field; both
           // refer to the same view.
           TextView txtdob = (TextView) findViewById(R.id.txtdate);
           txtdob.setText(month1 + "/" + day1 + "/" + year1);
           String datex=txtdob.getText().toString();
           SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");              
           String d=f.format(Date.parse(datex));
           
           // This final text is what adddata saves as the row's date.
           txtdob.setText(d);
       }
};

     
    
  
 	 	
}
