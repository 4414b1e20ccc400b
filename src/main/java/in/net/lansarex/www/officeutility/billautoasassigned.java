/*
 * Builds monthly member bills in a local SQLite database and lets the user browse or delete them.
 * After confirmation, the save button walks each member number. Each member with assigned charges
 * and no bill for the chosen month gets a new bill number and one billtable row per charge,
 * through getdetailsaspercursor, getamountaspercharges and adddata. Before each charge row,
 * getpreviousbalance checks the member's earlier bill and payments and may add PREVIOUS BALANCE
 * and LATE CHARGE rows. The row being built lives in shared fields that these methods overwrite in
 * turn, so call order decides what is stored.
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
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * One screen that keeps every value of the bill row being built in instance fields rather than
 * passing them as arguments, so any method that inserts into billtable depends on what the methods
 * before it left in those fields.
 */
public class billautoasassigned extends Activity {
	EditText txtremark;
	TextView txtinfo,txtwelcome,txtdate,txtlastdate,txtbillmonth,txtyear;
	Spinner spmemberno,spserial,spbillfrom,spto;
	ListView lst2;
	Button btnsavedata,btndatex,btnlastdate;
	Dialog dialogyesno,dialog,dialogok;
	/**
	 * Cursor shared by getdetailsaspercursor, confirmpreviousadvanceentered, addlatecharge,
	 * findmemberdetails and the save loop; each of them reassigns it, so it holds only the most
	 * recent query.
	 */
	Cursor c;
	Integer cnt;
	String tableName  = "charges";
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB =  null;
	/**
	 * Member SN values read from the member table; it backs the member spinner and is the list the
	 * save loop walks to make bills.
	 */
	ArrayList<String> results = new ArrayList<String>();
	/**
	 * Bill numbers shown in the three bill spinners, with a leading placeholder entry added by
	 * getbillsn.
	 */
	ArrayList<String> arraybillnumber = new ArrayList<String>();
	String msg;
	/**
	 * Bill number shared by every row inserted for one member's bill: the charge rows, the
	 * PREVIOUS BALANCE row and the LATE CHARGE row.
	 */
	Integer SN = 0;
	String DATEX = "-";
	/**
	 * These fields together make up one billtable row, in the order the INSERT statements list
	 * them.
	 */
	Integer BILLSERIALNUMBER = 0;
	Integer BILLMONTH = 0;
	Integer BILLYEAR = 0;
	Integer MEMBERNUMBER = 0;
	String MEMBERNAME  = "-";
	String WING = "-";
	String FLATNUMBER = "-";
	String FEETYPE = "-";
	Double FEEAMOUNT = 0.0;
    Double DUEAMOUNT = 0.0;
    Double LATEFEE = 0.0;
	String LASTDATE = "-";
	String REMARK = "-";
	/**
	 * Balance carried from the member's earlier bill; addlatecharge later overwrites it with the
	 * penalty amount.
	 */
	Double balancex = 0.0;
	SimpleCursorAdapter mAdapter;
	String[] charges = new String[4];
	/**
	 * Totals filled by getpreviousbalance and used to compute balancex and lateamount.
	 */
	Double totalamountofbill = 0.0;
	Double	totalpaid = 0.0;
	Double totalpaidafterlastdate = 0.0;
	Double differenceamount = 0.0;
	Double lateamount = 0.0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.billautoasassigned);
	  // The one database handle every query and insert on this screen goes through.
	  sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	  
	  spserial = (Spinner) findViewById(R.id.spserial);
	  spbillfrom = (Spinner) findViewById(R.id.spbillfrom);
	  spto = (Spinner) findViewById(R.id.spto);
	  
	  txtwelcome = (TextView) findViewById(R.id.txtwelcome);
	  txtinfo = (TextView) findViewById(R.id.txtinfo);  
	  txtdate = (TextView) findViewById(R.id.txtdate);
	  txtlastdate = (TextView) findViewById(R.id.txtlastdate);
	  txtbillmonth= (TextView) findViewById(R.id.txtbillmonth);
	  txtyear = (TextView) findViewById(R.id.txtyear);	  
	  btndatex = (Button) findViewById(R.id.btndatex);
	  btnlastdate = (Button) findViewById(R.id.btnlastdate);
	  txtremark = (EditText) findViewById(R.id.txtremark);
	  
	  
	  // fillmembersn must run first: it fills results, which the save loop later walks, and
	  // getbillsn then fills the bill spinners.
	  fillmembersn();
	  getbillsn();
	   
	  
	  // Both dates start from zcommon.date1, and later code splits this text on "-" to get the
	  // billing year and month.
	  txtdate.setText(zcommon.date1);
	  txtlastdate.setText(zcommon.date1);  
	  
	  Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	  // The picker opens on today's date, not on the date shown in txtdate.
	  final DatePickerDialog datePicker = new DatePickerDialog(this, datePickerListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	  
       
       btndatex.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                      try {                                                   
                 	  // The picker can only be closed through its own buttons, so a date choice or
                 	  // an explicit cancel ends it.
                 	  datePicker.setCancelable(false);
                 	  datePicker.setTitle("Select the date");
                           datePicker.show();
                         }
                         catch (Exception e) {
                         }
                  }
          });	    

         Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
   	  final DatePickerDialog datePicker2 = new DatePickerDialog(this, datePickerListener2, cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH));
   	  
          
          Button btnlastdate = (Button) findViewById(R.id.btnlastdate);
          btnlastdate.setOnClickListener(new View.OnClickListener() { 
              public void onClick(View v) {
                     try {                                                   
                    	  datePicker2.setCancelable(false);
                    	  datePicker2.setTitle("Select the date");
                              datePicker2.show();
                            }
                            catch (Exception e) {
                            }
                     }
             });	   

	  Button btnsavedata = (Button) findViewById(R.id.btnsavedata);
	  btnsavedata.setOnClickListener(new View.OnClickListener() {
	  public void onClick(View v) 
	  {	 	 
		  dialogyesno = new Dialog(billautoasassigned.this);
	      dialogyesno.setContentView(R.layout.dialogyesno);
	      dialogyesno.setTitle("Confirm ?");      	    
	      TextView txt=(TextView) dialogyesno.findViewById(R.id.txt);
	      	txt.setText("Confirm Bill For All members ?");                    
	      	dialogyesno.show();             
	      
	     Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
	     btnyes.setOnClickListener(new View.OnClickListener() {              
	    	 public void onClick(View v) {
	            dialogyesno.dismiss();
	            
	            // Bills are made one member at a time, so each member's rows are inserted before
	            // the next member's bill number is worked out.
	            for (int i=0;i<results.size();i++)
	            {
	            	String memberno = results.get(i);
	            	try {
	           		 // Only members with at least one row in asigncharges get a bill; the rest are
	           		 // passed over.
	           		 c = sampleDB.rawQuery("SELECT SN FROM asigncharges   where SN = " + memberno , null);
	    			 c.moveToFirst();
	    			 if (c.getCount()>0)
	    			    { c.close();
	    				// getlastbillnumber takes the highest SN in billtable plus one. Because
	    				// the previous member's rows are already inserted, each member gets the
	    				// next number. For example, if the highest SN is 12, this member's rows
	    				// all go under 13. isbillmadethismonth then skips any member who already
	    				// has a row for the month and year in txtdate, so saving twice in one
	    				// month adds no second bill.
	    				SN  = getlastbillnumber();
	    				if (memberno != "Select Reg No Of Member")
	    				{if (isbillmadethismonth(Integer.parseInt(memberno)).equalsIgnoreCase("false"))
	        				getdetailsaspercursor (memberno);	    				
	    				}
	    			    }
	    			 else
	    			 {
	    				 c.close();
	    			 }
	    			 } catch (SQLiteException se) { };
	    			 
	            }
	            //Dialog
	        	dialogok =new Dialog(billautoasassigned.this);
	        	dialogok.setContentView(R.layout.dialogok);
	        	dialogok.setTitle("Infomation");
	        	
	        	TextView txt=(TextView) dialogok.findViewById(R.id.txt);
	        	txt.setText("Bill Made for all Members");
	        	// Reloads the bill spinners so the bill numbers just created appear in them.
	        	getbillsn();
	        		        
	        	dialogok.show();      	
	        	
	        	Button btnok = (Button) dialogok.findViewById(R.id.btnok);
	        	btnok.setOnClickListener(new View.OnClickListener() {              
	               public void onClick(View v) {
	                  dialogok.dismiss();    	            
	              }
	        	});
	           }
	      });
	      Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
	      btnno.setOnClickListener(new View.OnClickListener() {              
	            public void onClick(View v) {
	               Toast.makeText(getApplicationContext(),"Cancelled by User", Toast.LENGTH_LONG).show();
	          	   dialogyesno.dismiss();
	               
	              }
	      });
	   }
	 }); 
	  
	  // Removes every row of billtable after a yes/no confirmation, then reloads the bill
	  // spinners.
	  Button btndelete= (Button) findViewById(R.id.btndelete);
	  btndelete.setOnClickListener(new View.OnClickListener() {
	  public void onClick(View v) {	 	 
	  dialogyesno = new Dialog(billautoasassigned.this);
      dialogyesno.setContentView(R.layout.dialogyesno);
      dialogyesno.setTitle("Confirm Delete ?");      	    

      TextView txt=(TextView) dialogyesno.findViewById(R.id.txt);
      txt.setText("Confirm Delete All Bills");                    
      dialogyesno.show();            
      Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
      btnyes.setOnClickListener(new View.OnClickListener() {              
          public void onClick(View v) {
              dialogyesno.dismiss();
              deletedata();
              getbillsn();
           }
       });
      Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
      btnno.setOnClickListener(new View.OnClickListener() {              
      public void onClick(View v) {
    	  Toast.makeText(getApplicationContext(),"Cancelled by User", Toast.LENGTH_LONG).show();
      dialogyesno.dismiss();
                    
      }
      });
      }
      });

	  // Deletes the bills whose numbers lie between the two spinner choices, inclusive, after a
	  // yes/no confirmation.
	  Button btnfromto= (Button) findViewById(R.id.btnfromto);
	  btnfromto.setOnClickListener(new View.OnClickListener() {
	  public void onClick(View v) {	 	 
	  dialogyesno = new Dialog(billautoasassigned.this);
      dialogyesno.setContentView(R.layout.dialogyesno);
      dialogyesno.setTitle("Confirm Delete ?");      	    

      TextView txt=(TextView) dialogyesno.findViewById(R.id.txt);
      txt.setText("Confirm Delete All Bills");                    
      dialogyesno.show();            
      Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
      btnyes.setOnClickListener(new View.OnClickListener() {              
          public void onClick(View v) {
              dialogyesno.dismiss();
              // The spinner items are used as text and placed directly into the delete statement
              // as the range bounds.
              String fromx = String.valueOf(spbillfrom.getSelectedItem());
              String tox = String.valueOf(spto.getSelectedItem());
              deletefromto(fromx,tox);
              getbillsn();
           }
       });
      Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
      btnno.setOnClickListener(new View.OnClickListener() {              
      public void onClick(View v) {
    	  Toast.makeText(getApplicationContext(),"Cancelled by User", Toast.LENGTH_LONG).show();
      dialogyesno.dismiss();
                    
      }
      });
      }
      });	  

	}
	
	/**
	 * Fills the member spinner like fillmembersn, but its selection listener builds bill rows for
	 * the chosen member instead of showing the member's details.
	 */
	public void getiddata() {
		results.clear();
		spmemberno = (Spinner) findViewById(R.id.spmemberno);
		
		results.clear();
		try {
			Cursor c = sampleDB.rawQuery("SELECT SN FROM member" , null);
	        if (c != null ) {	        	       	
	            if  (c.moveToFirst()) {
	                do {
	                	String firstName = c.getString(c.getColumnIndex("SN"));
	                    results.add(firstName);
	                } while (c.moveToNext());
	            }
	        }
        ArrayAdapter <String> adapter = new ArrayAdapter<String>  (this, android.R.layout.simple_list_item_1, results); 
      
        spmemberno.setAdapter (adapter);
        c.close();
	} catch (SQLiteException se) {
			txtinfo.setText(se.getMessage());
        }
	 
	 
	 spmemberno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
			   String position2 = String.valueOf(spmemberno.getSelectedItem());
			   
			   if (position2 != "Select Reg No Of Member")
			   {
				   // The rows made here go under whatever bill number the SN field holds at that
				   // moment; this path does not compute a new one.
				   getdetailsaspercursor(position2);
			   }			  
			   
			  }
		  @Override
		  public void onNothingSelected(AdapterView<?> arg0) {
		  }});
	
     }
	
	/**
	 * Loads the member's name, wing and flat into the shared fields, then inserts one bill row for
	 * each charge assigned to the member. If no member row matches, those fields keep the previous
	 * member's values.
	 */
	public void getdetailsaspercursor(String idx) {
		  try {
		  c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco FROM member   where SN = " + idx , null);
		  c.moveToFirst();
		  if (c.getCount()>0)
		   { MEMBERNUMBER =  c.getInt(0);
		   MEMBERNAME = c.getString(1);
		   WING=c.getString(2);
		   FLATNUMBER=c.getString(3);
		   c.close();		   	 
		   }
		  } catch (SQLiteException se) {
		  };  
		   
		   // The count sizes the charges array. In the save loop this method is reached only after
		   // asigncharges has shown a row for the member, so the count is at least 1 there.
		   c = sampleDB.rawQuery("SELECT count(CHARGES) FROM asigncharges where SN = "+ idx , null);
		   try
		   {
	        if (c != null ) {	        	       	
	            c.moveToFirst();
	            cnt = c.getInt(0);	  
	            c.close();              
	        }
		   }
		   catch (SQLiteException se) {
		   };
	     
	        // Read the charges assigned to the member
	        charges = new String[cnt];  
            // Position in charges for the next charge name read from the cursor.
            Integer i = 0; 
	        c = sampleDB.rawQuery("SELECT CHARGES FROM asigncharges where SN = "+ idx, null);
	        try
	        {
	        if (c != null ) {	        	       	
		           c.moveToFirst();
		           do
		           {
		            	charges[i] = c.getString(c.getColumnIndex("CHARGES"));
			            i = i+1;
		            } while (c.moveToNext());
		            c.close();
	        }
	        }
	        catch (SQLiteException se) {
	        };
	    
	         
	        // For each charge, FEEAMOUNT is looked up first and adddata then reads it, so the two
	        // calls must stay in this order.
	        for (Integer i1=0;i1<cnt;i1 = i1+1)
	        {	        	
	        FEETYPE=charges[i1];
	        
	        //getamount as per charges.
	        getamountaspercharges(FEETYPE);
	        
	        	adddata();
	        }  
	}
	
	   /**
	    * Sets FEEAMOUNT to the value stored in the charges table for the given charge type.
	    */
	   public void getamountaspercharges(String chargetype) {
	        
	       // The reset means an unknown charge type gives a row with amount 0.0 instead of the
	       // previous charge's amount.
	       FEEAMOUNT = 0.0;
	       try {
	    	   
	    	   Cursor c = sampleDB.rawQuery("SELECT VALUEofCHARGES  FROM charges   where TYPEOFCHARGES  = '" + chargetype + "'" , null);	    		  	            
	           c.moveToFirst();
	            if  (c.getCount()>0) {
	            	  	            		                
	                    //Add Amount
	                    FEEAMOUNT = Double.parseDouble(c.getString(0));	                    
	                    c.close();
	            	  	            	
	            }
	            
	            }  catch (SQLiteException se) {
	            	  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
		};
	    }
	
	
		/**
		 * Inserts one charge row of the current bill, with the month and year taken from the bill
		 * date on screen.
		 */
		public void adddata() {
			
			//Calculate Last Balance if any.
			DATEX =  txtdate.getText().toString();
			BILLSERIALNUMBER = 0;
			// Index 0 is the year and index 1 the month, so yyyy-MM-dd text gives BILLYEAR and
			// BILLMONTH as integers; a month written as 07 parses to 7.
			String[] calend=DATEX.split("-");
			BILLMONTH = Integer.parseInt(calend[1]);
			BILLYEAR = Integer.parseInt(calend[0]);
			
			LASTDATE =  txtlastdate.getText().toString();
			
			
			balancex = 0.0;
			// Order matters here. getpreviousbalance runs before this row is built. It may insert
			// PREVIOUS BALANCE and LATE CHARGE rows under the same SN, and it rewrites shared
			// fields such as REMARK, DUEAMOUNT and LATEFEE. The insert below uses those fields as
			// they stand afterwards, with REMARK read from the screen again.
			getpreviousbalance("Member",DATEX,SN,MEMBERNUMBER);
			REMARK = txtremark.getText().toString();
		  try {
			 Object[] insertvalues = {
			         SN,
			         DATEX,
			         getlastserail(SN),
			         BILLMONTH,
			         BILLYEAR,
			         MEMBERNUMBER,
			         MEMBERNAME,
			         WING,
			         FLATNUMBER,
			         FEETYPE,
			         FEEAMOUNT,
			         DUEAMOUNT,
			         LATEFEE,
			         LASTDATE,
			         REMARK };
			 sampleDB.execSQL("INSERT INTO " +
		      		"billtable" +		    		
		                      " Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);
			 
		  }
		  catch (SQLiteException se) 
		  {
			txtinfo.setText(se.getMessage().toString());
			Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		  }
		}
		
		/**
		 * Returns the next line number within one bill: one more than the highest BILLSERIALNUMBER
		 * stored under that SN, so a bill whose highest line is 3 gets 4 next. Each insert calls
		 * it just before inserting, so line numbers follow the order of the inserts.
		 */
		public Integer getlastserail(Integer billnumber)
		{
			Integer i=1;
			String query="SELECT MAX(BILLSERIALNUMBER) FROM billtable where SN = " + billnumber;
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null ) {
	        c.moveToFirst();
	        i = c.getInt(0);
            c.close();
            return i + 1;
	        }
			else
			{
				return 1;
			}
			
		}
		
		/**
		 * Returns one more than the highest SN in the whole billtable, used as the number for a
		 * new bill.
		 */
		public Integer getlastbillnumber()
		{
			Integer i=1;
			String query="SELECT MAX(SN) FROM billtable";
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null ) {
	        c.moveToFirst();
	        i = c.getInt(0);
            c.close();
            return i + 1;
	        }
			else
			{
				return 1;
			}
			
		}
		
		
	/**
	 * Reads every member SN into results and shows them in the member spinner. Selecting one only
	 * shows the member's details; it inserts nothing.
	 */
	public void fillmembersn() {
			results.clear();
			spmemberno = (Spinner) findViewById(R.id.spmemberno);
			
			results.clear();
			try {
				Cursor c = sampleDB.rawQuery("SELECT SN FROM member" , null);
		        if (c != null ) {	        	       	
		            if  (c.moveToFirst()) {
		                do {
		                	String firstName = c.getString(c.getColumnIndex("SN"));
		                    results.add(firstName);
		                } while (c.moveToNext());
		            }
		        }
	        ArrayAdapter <String> adapter = new ArrayAdapter<String>  (this, android.R.layout.simple_list_item_1, results); 
	      
	        spmemberno.setAdapter (adapter);
	        c.close();
		 
		 // This listener replaces any listener set earlier on the same spinner, such as the one
		 // getiddata sets.
		 spmemberno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		  @Override
		  public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
			   String position2 = String.valueOf(spmemberno.getSelectedItem());
			   
			   getemberdetail(position2);
			  }
		  @Override
		  public void onNothingSelected(AdapterView<?> arg0) {
		  }});
		} catch (SQLiteException se) {
				txtinfo.setText(se.getMessage());
	        }
		 
	     }
	
	     /**
	      * Rebuilds the bill number list from the distinct SN values in billtable, with a
	      * placeholder first, and attaches it to the view, from and to spinners.
	      */
	     public void getbillsn() {	    	 
	 		arraybillnumber.clear();
	 		arraybillnumber.add("Select Bill No");	 		
	 		
	 		try {
	 			Cursor c = sampleDB.rawQuery("SELECT distinct(SN) FROM billtable" , null);
	 	        if (c != null ) {	        	       	
	 	            if  (c.moveToFirst()) {
	 	                do {
	 	                	String firstName = c.getString(c.getColumnIndex("SN"));
	 	                	arraybillnumber.add(firstName);
	 	                } while (c.moveToNext());
	 	            }
	 	        }
	         // One adapter is shared by all three spinners, so they always list the same bill
	         // numbers.
	         ArrayAdapter <String> adapter = new ArrayAdapter<String>  (this, android.R.layout.simple_list_item_1, arraybillnumber); 
	       
	         spserial.setAdapter (adapter);
	         spbillfrom.setAdapter (adapter);
	         spto.setAdapter (adapter);
	         
	         
	         c.close();
	 		// Picking a bill number in spserial opens the billdetail screen for that bill.
	 		spserial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	 		  @Override
	 		  public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
	 			   
	 			   if (String.valueOf(spserial.getSelectedItem()) != "Bill No")
	 			   {
	 				  Bundle b = new Bundle();
	 				 if (spserial.getSelectedItem().toString() != "Select Bill No")
					  {
					  // billdetail receives the chosen bill number under the key "SN" as text.
					  b.putString("SN",  spserial.getSelectedItem().toString().toString());						
					  Intent intObj = new Intent(billautoasassigned.this, billdetail.class);
					  intObj.putExtras(b);
					  startActivity(intObj);
					  }
	 			   }	 				
	 				 
	 			  }
	 		  @Override
	 		  public void onNothingSelected(AdapterView<?> arg0) {
	 		  }});
	 	     } catch (SQLiteException se) {
	 			txtinfo.setText(se.getMessage());
	         }
	 		
	 	     }	
	     
	     /**
	      * Deletes every bill row with no filter, then reports the result in a dialog; on an
	      * SQLite error only txtinfo shows "Not Deleted".
	      */
	     public void deletedata() {
	    	 try {
	    		    String updatestring = "delete from billtable" ;	    		    
					
	    		    sampleDB.execSQL(updatestring);
	    	  
	    		 //Dialog
		        	dialogok =new Dialog(billautoasassigned.this);
		        	dialogok.setContentView(R.layout.dialogok);
		        	dialogok.setTitle("Infomation");
		        	
		        	TextView txt=(TextView) dialogok.findViewById(R.id.txt);
		        	txt.setText("All Bill Deleted");
		        	dialogok.show();        	
		        	
		        	Button btnok = (Button) dialogok.findViewById(R.id.btnok);
		        	btnok.setOnClickListener(new View.OnClickListener() {              
		               public void onClick(View v) {
		                  dialogok.dismiss();    	            
		              }
		        	});
	    		  
			 } catch (SQLiteException se) {
				 
				 txtinfo.setText("Not Deleted");				
		        }
		  }
	     
	     
	     
	     /**
	      * Both bounds are inclusive. With 5 and 8, every row of bills 5, 6, 7 and 8 is removed,
	      * including their previous balance and late charge rows.
	      */
	     public void deletefromto(String billfrom, String billto) {
	    	 try {
	    		    //Delete the bills in the range from the bill table
	    		    String updatestring = "delete from billtable where SN >= "+ billfrom + " and SN <= "+ billto;
					 
	    		    sampleDB.execSQL(updatestring);
				   		   
		        	dialogok =new Dialog(billautoasassigned.this);
		        	dialogok.setContentView(R.layout.dialogok);
		        	dialogok.setTitle("Infomation");
		        	
		        	TextView txt=(TextView) dialogok.findViewById(R.id.txt);
		        	txt.setText("Bill Deleted from " + billfrom + " To " + billto);
		        	dialogok.show();        	
		        	
		        	Button btnok = (Button) dialogok.findViewById(R.id.btnok);
		        	btnok.setOnClickListener(new View.OnClickListener() {              
		               public void onClick(View v) {
		                  dialogok.dismiss();    	            
		              }
		        	});
	    		  
			 } catch (SQLiteException se) {
				 
				 txtinfo.setText("Not Deleted");				
		        }
		  }
	 
	 
	     
	     /**
	      * Returns the text "true" when the member already has any billtable row for the month and
	      * year of the bill date, and "false" otherwise; callers compare it with equalsIgnoreCase.
	      */
	     public String isbillmadethismonth(Integer membernumber)
	     {
	    	 String resultx="false";
	    	 //Take the month and year from date billing
	    	    String[] calend=txtdate.getText().toString().split("-");
	    	    // Writing the shared BILLMONTH and BILLYEAR fields is a side effect, although
	    	    // adddata sets them again before inserting.
	    	    BILLMONTH = Integer.parseInt(calend[1]);
	    	    BILLYEAR = Integer.parseInt(calend[0]);	   
	    	    
	    	    						
				String query="SELECT SN FROM billtable where BILLMONTH = " + BILLMONTH + " and BILLYEAR = " + BILLYEAR + " and MEMBERNUMBER = " + membernumber;
				Cursor cursor = sampleDB.rawQuery(query, null);   
				if (cursor!= null)
			   {
			   cursor.moveToFirst();
			   if (cursor.getCount()>0)
			   {
				   resultx = "true";
			   }
			   else
				   resultx = "false";
			   
	    	 }
			   return resultx;
	     }
	
		/**
		 * Shows the selected member's name, wing and flat on three lines in the txt view; it reads
		 * only columns 1 to 3 of the query.
		 */
		public void getemberdetail(String idx) {
			try {
			Cursor c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM member   where SN = " + idx , null);
			c.moveToFirst();
			if (c.getCount()>0)
			{
				TextView txt=(TextView) findViewById(R.id.txt);				
				txt.setText(c.getString(1) + "\n" + c.getString(2) + "\n" + c.getString(3));						
				c.close();		
			}			
			} catch (SQLiteException se) {
  				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
  		    }			
		}
		
		 /**
		  * Stores the chosen bill date as yyyy-MM-dd in txtdate, and its short month name and year
		  * in txtbillmonth and txtyear.
		  */
		 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
		    {
		            // called when a date is set in the dialog
		            public void onDateSet(DatePicker view, int selectedYear,    int selectedMonth, int selectedDay)
		            {
		                    String year1 = String.valueOf(selectedYear);
		                    // The picker counts months from 0, so 1 is added to get the calendar
		                    // month.
		                    String month1 = String.valueOf(selectedMonth + 1);
		                    String day1 = String.valueOf(selectedDay);
		                    TextView txtdate = (TextView) findViewById(R.id.txtdate);
		                    
		                    txtdate.setText(month1 + "/" + day1 + "/" + year1);
		                    String datex = txtdate.getText().toString();
		                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		                    // Date.parse reads the slash text as month/day/year and returns
		                    // milliseconds, which the formatter turns into the yyyy-MM-dd form
		                    // that later code splits on "-".
		                    String d = f.format((java.sql.Date.parse(datex)));
		                    txtdate.setText(d);	
		                    
		                    //Find Bill Month
		                    TextView txtbillmonth = (TextView) findViewById(R.id.txtbillmonth);
		                    // The short month name follows the device's default locale.
		                    SimpleDateFormat f1 = new SimpleDateFormat("MMM");
		                    d = f1.format((java.sql.Date.parse(datex)));
		                    txtbillmonth.setText(d);		
		                   
		                    //Find Year
		                    TextView txtyear = (TextView) findViewById(R.id.txtyear);
		                    SimpleDateFormat f2 = new SimpleDateFormat("yyyy");
		                    d = f2.format((java.sql.Date.parse(datex)));
		                    txtyear.setText(d);
		                           }
		    };
		    
		    //LastDate Entry
		    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() 
		    {
		            // called when a date is set in the dialog
		            public void onDateSet(DatePicker view, int selectedYear,    int selectedMonth, int selectedDay)
		            {
		                    String year1 = String.valueOf(selectedYear);
		                    String month1 = String.valueOf(selectedMonth + 1);
		                    String day1 = String.valueOf(selectedDay);
		                    TextView txtlastdate = (TextView) findViewById(R.id.txtlastdate);
		                    
		                    // Same conversion as for the bill date, but only txtlastdate is
		                    // updated; no month or year labels are set.
		                    txtlastdate.setText(month1 + "/" + day1 + "/" + year1);
		                    String datex = txtlastdate.getText().toString();
		                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		                    String d = f.format((java.sql.Date.parse(datex)));
		                    txtlastdate.setText(d);	
		                           }
		    };
		    /**
		     * Works out what the member's earlier bill carries into bill billnumber. It takes the
		     * member's highest bill number dated from zcommon.date1 up to, but not including,
		     * presentbilldate; these dates are compared as text. It then sums that bill's amounts
		     * and the member's Grp payments in two windows. The totals sit in fields that are not
		     * cleared here, so a total whose query throws keeps its earlier value.
		     */
		    public void getpreviousbalance(String Grp,String presentbilldate, Integer billnumber,Integer membernumber) {
	    	   
	    	 
	    	   //Calculation of  Balance, Latefee.Actually Balance =Previous Pending - Amount Paid - Late Payment.
	    	   //Get Previous Bill Serial
	    	   Integer previousbillnumber = 0;
	    	   // The previous bill's dates stay local, so the new bill's lines keep their own.
	    	   String DATEX = "-", LASTDATE = "-";
	    	   
	    	   try {		    		
	    		
	    		      String query="SELECT max(SN) FROM billtable where MEMBERNUMBER = "+membernumber + " and DATEX >= '" + zcommon.date1 + "' and DATEX < '" + presentbilldate + "'";
	    		      Cursor c = sampleDB.rawQuery(query, null);
	    		      if (c != null ) {	  
	    		         if  (c.moveToFirst()) {
	    		           previousbillnumber = (c.getInt(0));
	    		           c.close();  
	    		           }
	    		         }	    		    		   
	    		   
	    		} catch (SQLiteException se) {
	    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
	    		  
	    		};
	    		
	    		// A bill number of 0 means no earlier bill in the window, so nothing is carried
	    		// over and no extra rows are added.
	    		if (previousbillnumber != 0)
	    		{
	    			//Get Total Amount 
	    			try{
	    				 // The sum covers every row of the earlier bill, including its own
	    				 // PREVIOUS BALANCE and LATE CHARGE rows, because those put their amount
	    				 // in the same column position that adddata fills with FEEAMOUNT. An
	    				 // unpaid balance therefore rolls forward from bill to bill.
	    				 Cursor c = sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = " + previousbillnumber, null);		    			 
		  	  	         if  (c != null ) {	  
		  	  	          if  (c.moveToFirst()) {
		  	  	        		totalamountofbill = c.getDouble(0);
		  			  	        
		  	                	c.close();	  	                	
		  	                }
		  	  	         }		    				 
	    			    }
	    			 catch (SQLiteException se) {
		    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
		    		  
		    		};
	    		  	      
	    			//Get Date of Bill  
	    			
	    			try{
	    				 Cursor c = sampleDB.rawQuery("SELECT DATEX FROM billtable where SN = " + previousbillnumber, null);		    			 
		  	  	         if  (c != null ) {	  
		  	  	          if  (c.moveToFirst()) {
		  	  	        	 // The earlier bill's date starts the payment query's window.
		  	  	        	 DATEX = c.getString(0);
		  	  	        		
		  			  	        
		  	                	c.close();	  	                	
		  	                }
		  	  	         }		    				 
	    			    }
	    			 catch (SQLiteException se) {
		    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
		    		  
		    		};
		    		
		    		//Get Last Date
		    		try{
		    				 Cursor c = sampleDB.rawQuery("SELECT LASTDATE FROM billtable where SN = " + previousbillnumber, null);		    			 
			  	  	         if  (c != null ) {	  
			  	  	          if  (c.moveToFirst()) {
			  	  	        	 LASTDATE = c.getString(0);
			  	  	        		
			  			  	        
			  	                	c.close();	  	                	
			  	                }
			  	  	         }		    				 
			    			}
			    			 catch (SQLiteException se) {
				    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    		  
			    		};		    		
		    		
		    		//Get Total Payments of Amount and amount beyond that date 
		    		
		    		try{
	    				 // Payments made on time: from the earlier bill's date through its last
	    				 // date, both inclusive.
	    				 Cursor c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where Grp  = '" + Grp + "'"
				        		+ " " +
				        		" and Name = " + membernumber +
				        		" and Remark_Date >= '" + DATEX +
				        		"' and Remark_Date <= '" + LASTDATE +
				        		"'", null);		    			 
		  	  	         if  (c != null ) {	  
		  	  	          if  (c.moveToFirst()) {
		  	  	        		totalpaid = c.getDouble(0);
		  			  	        		  	  	        
		  	                	c.close();	  	                	
		  	                }
		  	  	         }		    				 
	    			    }
	    			 catch (SQLiteException se) {
		    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
		    		  
		    		};		    		
		    		
		    		//Payments between the last date and the present bill date
		    		try{
	    				 // This window starts just after the last date, so a payment dated
	    				 // exactly on the last date is counted only in the first sum.
	    				 Cursor c = sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where Grp  = '" + Grp + "'"
				        		+ " " +
				        		" and Name = " + membernumber +
				        		" and Remark_Date > '" + LASTDATE +
				        		"' and Remark_Date <= '" + presentbilldate +
				        		"'", null);		    			 
		  	  	         if  (c != null ) {	  
		  	  	          if  (c.moveToFirst()) {
		  	  	        		totalpaidafterlastdate = c.getDouble(0);
		  			  	        		  	  	        
		  	                	c.close();	  	                	
		  	                }
		  	  	         }		    				 
	    			    }
	    			 catch (SQLiteException se) {
		    			  Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();    
		    		  
		    		};
		    				    		
			            // A bill is flagged late when more was paid after the last date than
			            // within the window and the bill total exceeds the on-time payments. A
			            // total of 1500 with 500 paid on time and 1000 late gives -500, and 1500 >
			            // 500, so lateamount is 100. The 100 only acts as a flag; the late charge
			            // amount comes from the penalty table.
			            differenceamount = totalpaid-totalpaidafterlastdate;
			            lateamount = 0.0;
			            if (differenceamount <0)
			            {
			               if (totalamountofbill>totalpaid)
			            	   lateamount =100.0;			            
			            }
			            else
			            	lateamount = 0.0;		            
		    				            		    		
	    			//Total Amount - Paid Amount - Amount paid after the last date
	    			 
		    		balancex = totalamountofbill-totalpaid-totalpaidafterlastdate;	    		
		    		
		    		//Check for Previous Enteries
		    		if(confirmpreviousadvanceentered(billnumber).equalsIgnoreCase("false"))
		    		{
			    		// The balance is the total minus both payment sums: 1500 - 500 - 1000
			    		// gives 0, and 1500 - 500 - 0 gives 1000. adddata runs this once per
			    		// charge, so the PREVIOUS BALANCE check means only a bill's first charge
			    		// inserts these rows. A zero or negative balance is still inserted as a
			    		// PREVIOUS BALANCE row.
			    		addpreviousdata(billnumber,membernumber);
		    		    if (lateamount > 0)
		    		    	   addlatecharge(billnumber,membernumber);
		    		}
		    		else    				    		
		    			msg = "True";
    				 }				 	    			  
	    		}
	    
	    
	    /**
	     * Returns the text "true" when the bill already has a PREVIOUS BALANCE row, and "false"
	     * otherwise.
	     */
	    public String confirmpreviousadvanceentered(Integer billnumber) {      

	        	c = sampleDB.rawQuery("SELECT SN, FEETYPE FROM billtable   where SN = " + billnumber + " and FEETYPE = 'PREVIOUS BALANCE'", null);
	    		  	            
	            c.moveToFirst();
	            
	            if  (c.getCount()>0)
	            {
	        	    c.close();      
	        	    return "true";
	            }
	            else
	            {
	        	    c.close();      
	        	    return "false";
	            }
	    }	
	    
	    /**
	     * Inserts the PREVIOUS BALANCE row of the bill, with balancex as its amount and zero due
	     * and late fee, and may then add the late charge row.
	     */
	    public void addpreviousdata(Integer billnumber,Integer membernumber) {
		  SN = billnumber;
		  DATEX =  txtdate.getText().toString();
		  BILLSERIALNUMBER = 0;
		  String[] calend=DATEX.split("-");
		  BILLMONTH = Integer.parseInt(calend[1]);
		  BILLYEAR = Integer.parseInt(calend[0]);
		  LASTDATE =  txtlastdate.getText().toString();
		  REMARK = txtremark.getText().toString();
		  MEMBERNUMBER=membernumber;
		  // Replaces the name, wing and flat fields, and MEMBERNUMBER itself when the member is
		  // found, so the later charge row in adddata uses these values.
		  findmemberdetails(MEMBERNUMBER);
		  DUEAMOUNT = Double.parseDouble("0");
		  LATEFEE = Double.parseDouble("0");
		  REMARK = "Previous Balance";
		  		  
		  try {
			 // balancex stands in the amount position, so a carried credit (a negative balance)
			 // lowers the new bill's total when the bill is summed later.
			 Object[] insertvalues = {
			         SN,
			         DATEX,
			         getlastserail(SN),
			         BILLMONTH,
			         BILLYEAR,
			         MEMBERNUMBER,
			         MEMBERNAME,
			         WING,
			         FLATNUMBER,
			         "PREVIOUS BALANCE",
			         balancex,
			         DUEAMOUNT,
			         LATEFEE,
			         LASTDATE,
			         REMARK };
			 sampleDB.execSQL("INSERT INTO " +
		      		"billtable" +		    		
		                      " Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);	
			 // Cleared so that a later insert that skips re-reading the remark does not reuse
			 // "Previous Balance".
			 REMARK ="";	
			 
			   // A positive carried balance adds the penalty row, unless the late-amount check in
			   // getpreviousbalance adds it, so a bill gets one LATE CHARGE row.
			   if (balancex > 0 && lateamount <= 0)
			   {
				   addlatecharge(SN,MEMBERNUMBER);    				    		
			   }
			 
		  }
		  catch (SQLiteException se) 
		  {
			txtinfo.setText(se.getMessage().toString());
			Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		  }
		}	    
	    
	    /**
	     * This inserts a LATE CHARGE row whose amount is the first VALUEofCHARGES in penalty.
	     * balancex is overwritten with that amount. If penalty is empty, no row is added.
	     */
	    public void addlatecharge(Integer billnumber,Integer membernumber) {
			  // Like addpreviousdata, this re-reads the dates and remark from the screen and the
			  // member fields from the member table, all into the shared fields. The adddata
			  // insert that follows sees these values.
			  SN = billnumber;
			  DATEX =  txtdate.getText().toString();
			  BILLSERIALNUMBER = 0;
			  String[] calend=DATEX.split("-");
			  BILLMONTH = Integer.parseInt(calend[1]);
			  BILLYEAR = Integer.parseInt(calend[0]);
			  LASTDATE =  txtlastdate.getText().toString();
			  REMARK = txtremark.getText().toString();
			  MEMBERNUMBER=membernumber;
			  findmemberdetails(MEMBERNUMBER);
			  			  
			  //Read the Late Charge
			  c = sampleDB.rawQuery("SELECT VALUEofCHARGES FROM penalty" , null);		   
	  			
			  c.moveToFirst();
	  				if  (c.getCount()>0)
	  		        { 
	  	              	//Add Amount
	  					
	  					balancex = c.getDouble(0);
	  	                	                    
	  	                c.close();  	            	  	            	
	  	            }
	  				else { c.close(); return; }
	  				
			  
			  		// The late charge row carries zero due amount and late fee; its amount is only
			  		// the penalty value read above.
			  		DUEAMOUNT = Double.parseDouble("0");
			        LATEFEE = Double.parseDouble("0");
			        REMARK = "Late Charge";
			  		  
			  try {
				 Object[] insertvalues = {
				         SN,
				         DATEX,
				         getlastserail(SN),
				         BILLMONTH,
				         BILLYEAR,
				         MEMBERNUMBER,
				         MEMBERNAME,
				         WING,
				         FLATNUMBER,
				         "LATE CHARGE",
				         balancex,
				         DUEAMOUNT,
				         LATEFEE,
				         LASTDATE,
				         REMARK };
				 sampleDB.execSQL("INSERT INTO " +
			      		"billtable" +		    		
			                      " Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", insertvalues);	
				 REMARK ="";	
				 
			  }
			  catch (SQLiteException se) 
			  {
				txtinfo.setText(se.getMessage().toString());
				Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
			  }
			}
	    
	    /**
	     * Looks up a member's name, wing and flat into the shared fields used by the insert
	     * methods.
	     */
	    public void findmemberdetails(Integer membernumber)
	    {
	    	// The fields are blanked first, so a member number with no row gives empty strings
	    	// instead of the previous member's values.
	    	MEMBERNAME = "";
	    	WING = "";
	    	FLATNUMBER = "";	    	
	    	c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco FROM member   where SN = " + membernumber , null);
			  c.moveToFirst();
			  if (c.getCount()>0)
			   { MEMBERNUMBER =  c.getInt(0);
			   MEMBERNAME = c.getString(1);
			   WING=c.getString(2);
			   FLATNUMBER=c.getString(3);
			   c.close();	    		
	    	}    		    		    	
	    }

}
