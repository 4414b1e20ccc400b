/*
 * Sends society bill and receipt text messages over SMS, building each one from the member,
 * billtable, transactiontable and nonmember tables of a single SQLite database opened in onCreate.
 * onCreate fills the spinners with member serials and with bill and receipt numbers, where each
 * range list starts with a "0" entry, and then wires four send buttons. Each handler walks members
 * or a number range and calls a lookup helper, which leaves its result in the shared fields
 * message and phoneno. The handler sends only when both fields are usable. Each helper resets
 * message before it queries, so the fields must be read only after the helper has run.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Activity whose fields also serve as scratch state shared between the click handlers and the
 * lookup helpers.
 */
public class smsbill extends Activity {
	Button btnallsms;	 
	Button btnbsms;
	Button btnrsms;
	TextView txtwelcome;
	String msg=null;
	String query;
	/**
	 * Set as a side effect of the lookup helpers; the bill lookups clear it first, so a member
	 * that is not found leaves it empty.
	 */
	String phoneno;
	 String namex;
	 Spinner spbillto;
	 Spinner spbillfrom;

	 Spinner spreceiptto;
	 Spinner spreceiptfrom;

	 
	  /**
	   * Text from the last lookup, empty when the lookup found nothing to send; each sending
	   * handler appends the society name just before the message goes out.
	   */
	  String message ;
	/**
	 * Name of the shared database; getbillaspermemberno and getreceiptaspermemberno also reopen it
	 * and replace sampleDB on every call.
	 */
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	
	 /**
	  * Integer member serials that getbillsn fills for the spmobile spinner.
	  */
	 ArrayList<Integer>  arraybillnumber=new ArrayList<Integer>();

	    /**
	     * Member serials kept as strings and filled by getiddata; the send-all-bills handler
	     * parses each one back into an int.
	     */
	    ArrayList<String> results = new ArrayList <String>(); 
	    /**
	     * Member serials that are reread on each press of the receipt-all button; the size of this
	     * list bounds that handler's loop.
	     */
	    ArrayList<String> resultsofreceipt = new ArrayList <String>(); 

   Spinner spmobile;
	   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.smsbill);

	       txtwelcome=(TextView) findViewById(R.id.txtwelcome);
	       btnallsms=(Button) findViewById(R.id.btnallsms);

	       spmobile=(Spinner) findViewById(R.id.spmobile); 
	       
	       spbillfrom=(Spinner) findViewById(R.id.spbillfrom); 
	       spbillto=(Spinner) findViewById(R.id.spbillto); 
	       spreceiptto=(Spinner) findViewById(R.id.spreceiptto); 
	       spreceiptfrom=(Spinner) findViewById(R.id.spreceiptfrom); 

	        
	 	   // Opened before the three spinner loaders run, because each of them queries sampleDB.
	 	   sampleDB=openOrCreateDatabase(this.dbName, MODE_PRIVATE, null);
	 	   
	 	  
	       // getiddata must fill results here, since the send-all-bills handler walks that list.
	       getiddata();
	       getbillnumber();
	       getreceiptnumber();

	       Button btnallsms = (Button) findViewById(R.id.btnallsms);
	       btnallsms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the latest bill of every member in results. A member with no bill or no
				// phone is passed over, because getbillaspermemberno then leaves message or
				// phoneno empty.
				for (int i=0;i<results.size();i++)
				{
					Integer  memberno =Integer.parseInt(results.get(i));
						getbillaspermemberno(memberno);
						if (message!="" && !nophone()) {
							Toast.makeText(getApplicationContext(),"SMS sending to : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
							SmsManager sm = SmsManager.getDefault();
							// The society name is added after the first toast, so that toast shows
							// the message without it.
							message=message+"\n"+zcommon.societyname;
							sm.sendTextMessage(phoneno, null, message, null, null);
							Toast.makeText(getApplicationContext(), "SMS sent to : "+phoneno,Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	       Button btnbsms = (Button) findViewById(R.id.btnbsms);
	       btnbsms.setOnClickListener(new View.OnClickListener() 
	       {

				@Override
				public void onClick(View v) 
				{
					// Both bounds come from spinners whose lists start at "0". A "to" value of 0
					// sends nothing, and a "from" value greater than "to" makes the loop run zero
					// times. For example, from 3 to 5 tries bills 3, 4 and 5; any number with no
					// billtable row leaves message empty and is skipped.
					int fromx=Integer.parseInt(spbillfrom.getSelectedItem().toString());
					int tox=Integer.parseInt(spbillto.getSelectedItem().toString());
					if (tox!=0)
					{
						 message ="";
						for (int i=fromx;i<=tox;i++)
						{
								getbillmsg(i);
								// The i!=0 check keeps the "0" placeholder from being sent when
								// the range starts at 0.
								if (message!="" && i!=0 && !nophone()) {
									
									Toast.makeText(getApplicationContext(),"SMS sending to : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
									SmsManager sm = SmsManager.getDefault();
									message=message+"\n"+zcommon.societyname;
									sm.sendTextMessage(phoneno, null, message, null, null);
									Toast.makeText(getApplicationContext(), "SMS sent to : "+phoneno,Toast.LENGTH_LONG).show();
									// Cleared after each send; getbillmsg also clears it at the
									// start of every pass.
									message="";
							}
						}
					}
				}
			});
	       Button btnrsms = (Button) findViewById(R.id.btnrsms);
	       btnrsms.setOnClickListener(new View.OnClickListener() 
	       {

				@Override
				public void onClick(View v) 
				{
					// Follows the same range rules as the bill handler, but walks receipt numbers.
					// Every integer between the bounds is tried, not only the ones listed in the
					// spinner.
					int fromx=Integer.parseInt(spreceiptfrom.getSelectedItem().toString());
					int tox=Integer.parseInt(spreceiptto.getSelectedItem().toString());
					if (tox!=0)
					{
						for (int i=fromx;i<=tox;i++)
						{
								getreceiptmsg(i);
								if (message!="") {
									// A receipt without a phone is skipped.
									if (nophone())
									{
										continue ;
									}
									// A range that starts at 0 still looks up receipt 0, but this
									// check keeps it from being sent.
									if (i!=0)
									{
										Toast.makeText(getApplicationContext(),"SMS sending to : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
										SmsManager sm = SmsManager.getDefault();
										message=message+"\n"+zcommon.societyname;
										sm.sendTextMessage(phoneno, null, message, null, null);
										Toast.makeText(getApplicationContext(), "SMS sent to : "+phoneno,Toast.LENGTH_LONG).show();
									}
								}
						}
					}
				}
			});

	       
	       Button btnreceiptsms = (Button) findViewById(R.id.btnreceiptsms);
	       btnreceiptsms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 try
				 {
					 // The member list is reread on every press, so members added after onCreate
					 // are included.
					 resultsofreceipt.clear();
						  	Cursor c=sampleDB.rawQuery("SELECT distinct(SN) FROM member", null); 
						    if (c != null ) 
						    {
						        if  (c.moveToFirst()) {
						            do {
						            	String firstName = c.getString(c.getColumnIndex("SN"));
						            	resultsofreceipt.add(firstName);
						            }while (c.moveToNext());
						        }
						    }

				}catch (SQLiteException se )
				 {
				 		Toast.makeText(getApplicationContext(), se.getMessage().toString(),Toast.LENGTH_LONG).show();
				 }
				for (int i=0;i<resultsofreceipt.size();i++)
				{
					Integer  memberno =Integer.parseInt(results.get(i));
						// Looks up the member's newest receipt recorded under Grp 'Member' and
						// leaves the result in message and phoneno.
						getreceiptaspermemberno(memberno);

						if (message!="") {
							// As in the range handler, a member without a phone is skipped.
							if (nophone())
							{
								continue ;
							}
								Toast.makeText(getApplicationContext(),"SMS sending to : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
								SmsManager sm = SmsManager.getDefault();
								message=message+"\n"+zcommon.societyname;
								sm.sendTextMessage(phoneno, null, message, null, null);
								Toast.makeText(getApplicationContext(), "SMS sent to : "+phoneno,Toast.LENGTH_LONG).show();
					}
				}
			}
		});

       
   }

	 /**
	  * True when phoneno holds no number to text: null, empty or "-".
	  */
	 boolean nophone()
	 {
		 return phoneno==null || phoneno.equalsIgnoreCase("-") || phoneno.equalsIgnoreCase("");
	 }

	 /**
	  * Loads member serials as Integers into arraybillnumber and binds them to spmobile. When the
	  * member table is empty, moveToFirst fails and the spinner is left with an empty list.
	  */
	 public void getbillsn() 
	   {
		
		 arraybillnumber.clear();
	  	Cursor c=sampleDB.rawQuery("SELECT distinct(SN) FROM member", null); 
	    if (c != null ) 
	    {
	        if  (c.moveToFirst()) {
	            do {
	            	Integer firstName = c.getInt(c.getColumnIndex("SN"));
	            	arraybillnumber.add(firstName);
	            }while (c.moveToNext());
	        }
	    }
	    ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this,android.R.layout.simple_list_item_1, arraybillnumber);
	    spmobile.setAdapter(adapter);
		
	   }
	 
	 /**
	  * Binds one list of distinct billtable serials to both bill spinners. The list is headed by
	  * "0" so that a range can be left unset, and this local list shadows the arraybillnumber
	  * field. A SQLiteException is swallowed before the adapters are set, so in that case both
	  * spinners get no adapter.
	  */
	 public void getbillnumber() 
	   {
		 
		 ArrayList<String> arraybillnumber=new ArrayList<String>();
		 arraybillnumber.clear();
		 arraybillnumber.add("0");
		 try
		 {
		 
		  	Cursor c=sampleDB.rawQuery("SELECT distinct(SN) FROM billtable", null); 
		    if (c != null ) 
		    {
		        if  (c.moveToFirst()) {
		            do {
		            	String firstName = c.getString(c.getColumnIndex("SN"));
		            	arraybillnumber.add(firstName);
		            }while (c.moveToNext());
		        }
		    }
		    
		    
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arraybillnumber);
		    
		    spbillfrom.setAdapter(adapter);
		    spbillto.setAdapter(adapter);
		 }catch (SQLiteException se )
		 {
		 }
		
	   }
	 /**
	  * Works like getbillnumber, but lists the transactiontable serials whose Amount is above
	  * zero, for the two receipt spinners.
	  */
	 public void getreceiptnumber() 
	   {
		 
		 ArrayList<String> arraybillnumber=new ArrayList<String>();
		 arraybillnumber.clear();
		 arraybillnumber.add("0");
		 try
		 {
		 
		  	Cursor c=sampleDB.rawQuery("SELECT distinct(SN) FROM transactiontable where Amount > 0", null); 
		    if (c != null ) 
		    {
		        if  (c.moveToFirst()) {
		            do {
		            	String firstName = c.getString(c.getColumnIndex("SN"));
		            	arraybillnumber.add(firstName);
		            }while (c.moveToNext());
		        }
		    }
		    
		    
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arraybillnumber);
		    
		    spreceiptfrom.setAdapter(adapter);
		    spreceiptto.setAdapter(adapter);
		 }catch (SQLiteException se )
		 {
		 }
		
	   }
	 /**
	  * Builds the message for a member's newest bill. It takes the highest billtable SN recorded
	  * under that MEMBERNUMBER, reads the phone from member, and takes the date and the summed
	  * FEEAMOUNT from that bill's rows. When the cursor yields no row, id stays 0, and the id!=0
	  * check then leaves both message and phoneno empty.
	  */
	 public void getbillaspermemberno(Integer memberno) 
	   
	 {
		 // Reopens the database on each call and replaces sampleDB with the new handle.
		 sampleDB=openOrCreateDatabase(this.dbName, MODE_PRIVATE, null);
			Integer memberid=0;
			String date=null;
			Double totalcost;
	
	      int id=0;
	 	  Cursor c=sampleDB.rawQuery("SELECT Max(SN) FROM billtable where MEMBERNUMBER = "+memberno, null);		 
	 	  boolean moved=c != null && c.moveToFirst();
	 	  if (moved) 
	 	  {
			  id = c.getInt(0);	  
		  }
	 	  // Both fields are reset before the id check, so a message built for the previous member
	 	  // is not sent again.
	 	  message="";
	 	  phoneno="";
	 	  if (id!=0) {
					 c=sampleDB.rawQuery("SELECT PHONE FROM member where SN = "+memberno, null);		
					 if (c != null ) 
				   	 	  {
				      	         if  (c.moveToFirst())
				      	         {
				      	        	 phoneno= c.getString(c.getColumnIndex("PHONE"));
				      	         }
				   	 	  }
					 c=sampleDB.rawQuery("SELECT LASTDATE FROM billtable where SN = "+id, null);		
					 if (c != null ) 
				   	 	  {
				      	         if  (c.moveToFirst())
				      	         {
				      	        	date= c.getString(c.getColumnIndex("LASTDATE"));
				      	         }
				   	 	  }
				 	// The total is the sum over rows with serial id.
				 	c=sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+id, null);	
				    if (c != null ) 
				    {
				        if  (c.moveToFirst())
				        {
				        	totalcost= c.getDouble(0);
				        	// For example, if the latest SN of member 12 has two rows with
				        	// FEEAMOUNT 40 and 60, the sum is 100.0 and the text reads "...Reg No
				        	// 12 of Amount 100.0 due on", followed by LASTDATE.
				        	message="Society Bill for Member Reg No "+memberno +" of Amount " +totalcost +" due on "+date;
				        }
				    }
	      }
	 }
	 
	 /**
	  * Builds the message for a single bill number. It reads the member number and a
	  * name:wing:flat label from the bill's row, then looks up the member's phone, the LASTDATE
	  * and the summed FEEAMOUNT. A bill number with no row, or with a MEMBERNUMBER of 0, leaves
	  * message and phoneno empty.
	  */
	 public void getbillmsg(Integer billno) 
	   {
		 int memberno=0;
		 Integer id=0;
		 String date=null;
		 Double totalcost;
		 String mname="-";
	 	  Cursor c=sampleDB.rawQuery("SELECT MEMBERNUMBER , MEMBERNAME ,WING, FLATNUMBER  FROM billtable where SN = "+billno, null);		 
	 	  boolean moved=c != null && c.moveToFirst();
		 if (moved)
		 {
			  memberno= c.getInt(0);
	    	  // The label joins the three columns with colons; for example, name R, wing B and
	    	  // flat 101 give "R:B:101".
	    	  mname= c.getString(c.getColumnIndex("MEMBERNAME"))+":"+
	    			  c.getString(c.getColumnIndex("WING"))+":"+
	    			  c.getString(c.getColumnIndex("FLATNUMBER"))
	    			  ;
		 }
	 	  message="";
	 	  phoneno="";
		 	if (memberno!=0) {
					 c=sampleDB.rawQuery("SELECT PHONE FROM member where SN = "+memberno, null);		
					 if (c != null ) 
				   	 	  {
				      	         if  (c.moveToFirst()) 
				      	         {
				      	        	 phoneno= c.getString(c.getColumnIndex("PHONE"));
				      	         }
				   	 	  }
					 c=sampleDB.rawQuery("SELECT LASTDATE FROM billtable where SN = "+billno, null);		
					 if (c != null ) 
				   	 	  {
				      	         if  (c.moveToFirst())
				      	        {
				      	        	 date= c.getString(c.getColumnIndex("LASTDATE"));
				      	        	   
				      	         }
				   	 	  }
					 
				 	c=sampleDB.rawQuery("SELECT sum(FEEAMOUNT) FROM billtable where SN = "+billno, null);	
				    if (c != null ) 
				    {
				        if  (c.moveToFirst())
				        {
				        	totalcost= c.getDouble(0);
				        	message="Society Bill for "+mname +" of Amount " +totalcost +" due on "+date;
				        }
				    }	
				 	
				
	      }
	 	
	   }
	 /**
	  * Builds a receipt message for one transactiontable serial. The payer's serial is read from
	  * Name, and Grp decides whether the phone and name come from nonmember or from member. Any
	  * other Grp value leaves message empty. phoneno is set only when the payer's row is found.
	  */
	 public void getreceiptmsg(Integer receiptno) 
	   {
		 int memberno=0;
		 Integer id=0;
		 String date=null;
		 message="";
		 Double totalcost=0.0;
		 String groupx="-";
			  // the Name column of a receipt holds the registration number of the payer
			  Cursor c=sampleDB.rawQuery("SELECT Name FROM transactiontable where SN = "+receiptno, null);
			  boolean moved=c != null && c.moveToFirst();
			  if (moved)
			  {
				  memberno= c.getInt(0);
			  }
		 	if (memberno!=0)
		 	{
		 			c.close();
					 c=sampleDB.rawQuery("SELECT Grp FROM transactiontable where SN = "+receiptno, null);
					 moved = c != null && c.moveToFirst();
					  if (moved)
					  {
						  groupx= c.getString(0);
					  }
					 c.close();
					 c=sampleDB.rawQuery("SELECT Remark_Date FROM transactiontable where SN = "+receiptno, null);		
					 if (c != null ) 
				   	 	  {
				      	         if  (c.moveToFirst())
				      	        {
				      	        	 date= c.getString(c.getColumnIndex("Remark_Date"));
				      	        	   
				      	         }
				   	 	  }
					 c.close();
				 	c=sampleDB.rawQuery("SELECT Amount FROM transactiontable where SN = "+receiptno, null);	
				    if (c != null ) 
				    {
				        if  (c.moveToFirst())
				        {
				        	totalcost= c.getDouble(0);
				        }
				    }	
				    // Grp is compared without regard to case. groupx keeps its "-" default when
				    // the receipt row is missing, and that value matches neither branch.
				    if (groupx.equalsIgnoreCase("Non Member"))
				    {
				    	c.close();
					 	c=sampleDB.rawQuery("SELECT PHONE,Name FROM nonmember where SN = "+memberno, null);
					 	if (c != null )
					 	{
					        if  (c.moveToFirst())
					        {
					        	phoneno= c.getString(c.getColumnIndex("PHONE"));
					        	namex= c.getString(c.getColumnIndex("Name"));
					        	message= "Received with thanks from NonMember Reg No "+memberno +","+namex +" Amount " +totalcost +" on "+date;
					        }
					 	}
				    }
				    else  
					 if (groupx.equalsIgnoreCase("Member"))
					 {
				    	c.close();
					 	c=sampleDB.rawQuery("SELECT PHONE,Name FROM member where SN = "+memberno, null);
					 	if (c != null ) 
					 	{
					        if  (c.moveToFirst())
					        { 
					        	phoneno= c.getString(c.getColumnIndex("PHONE"));
					        	namex= c.getString(c.getColumnIndex("Name"));
					        	 c.close();
					        	 	 // For members, Amount is read again, and the message is built
					        	 	 // only inside this nested query.
					        	 	 c=sampleDB.rawQuery("SELECT Amount FROM transactiontable where SN = "+receiptno, null);	
								    if (c != null ) 
								    {
								        if  (c.moveToFirst())
								        {
								        	totalcost= c.getDouble(0);
								        	message="Received with thanks from Member Reg No "+memberno +","+namex +" Amount " +totalcost +" on "+date;
								        }
								    }
					        }
					 	}
					 }
				
	      }
	 	
	   }
	 
	 	 /**
	 	  * Returns the MEMBERNUMBER of a bill, or 0 when the bill number has no row.
	 	  */
	 	 public int getmembernoasperbillno(Integer billno) 
	 	 {
	 		 int id=0;
	 	  Cursor c=sampleDB.rawQuery("SELECT  MEMBERNUMBER FROM billtable where SN = "+billno, null);
			  if ( c.getCount() > 0)
			 	{ 
					  boolean moved=c.moveToFirst();
						  if (moved) id= c.getInt(0);
			 	}
			return id; 
	 	 }
	 	 /**
	 	  * Returns the payer serial held in a receipt's Name column, or 0 when the receipt number
	 	  * has no row.
	 	  */
	 	 public int getmembernoasperreceiptno(Integer recno) 
	 	 {
	 		 int id=0;
	 	  Cursor c=sampleDB.rawQuery("SELECT  Name FROM transactiontable where SN = "+recno, null);
			  if ( c.getCount() > 0)
			 	{ 
					  boolean moved=c.moveToFirst();
						  if (moved) id= c.getInt(0);
			 	}
			 
			return id; 
	 	 }
	 
	 	/**
	 	 * Builds a message for a member's newest receipt: the highest transactiontable SN whose
	 	 * Name equals the member serial and whose Grp is 'Member'. The phone comes from member,
	 	 * and the date and summed Amount come from that receipt. An id of 0 leaves message empty,
	 	 * and phoneno is not reset here.
	 	 */
	 	public void getreceiptaspermemberno(Integer memberno) 
	 	{
	 		 sampleDB=openOrCreateDatabase(this.dbName, MODE_PRIVATE, null);
	 			Integer memberid=0;
	 			String date=null;
	 			Double totalcost;
	 	
	 	      int id=0;

				// The member serial is joined into the SQL as a number and matched against the
				// Name column.
				query="SELECT Max(SN) FROM transactiontable where Name = "+memberno+" and Grp = 'Member'";
		 	  Cursor	c=sampleDB.rawQuery(query, null);
				 	  boolean moved=c != null && c.moveToFirst();
				 	  if (moved) {
						  id = c.getInt(0);	  
					  }
			 	  message="";
			 	  if (id!=0) 
			 	  {
							 c=sampleDB.rawQuery("SELECT PHONE FROM member where SN = "+memberno, null);		
							 if (c != null ) 
						   	 	  {
						      	         if  (c.moveToFirst())
						      	         {
						      	        	 phoneno= c.getString(c.getColumnIndex("PHONE"));
						      	         }
						   	 	  }
							 c=sampleDB.rawQuery("SELECT Remark_Date FROM transactiontable where SN = "+id, null);		
							 if (c != null ) 
						   	 	  {
						      	         if  (c.moveToFirst())
						      	         {
						      	        	date= c.getString(c.getColumnIndex("Remark_Date"));
						      	         }
						   	 	  }
						 	c=sampleDB.rawQuery("SELECT sum(Amount) FROM transactiontable where SN = "+id, null);	
						    if (c != null ) 
						    {
						        if  (c.moveToFirst())
						        {
						        	totalcost= c.getDouble(0);
						        	message="Received from Member Reg No "+memberno +" of Amount " +totalcost +" On "+date;
						        }
						    }
			      }
	}

	
   /**
    * Fills results with the distinct member serials and binds them to spmobile; this is the list
    * the send-all-bills handler walks. A SQLiteException is shown in a toast, and results is then
    * left empty or partly filled.
    */
   public void getiddata()
   {
	   	results.clear();
	   spmobile=(Spinner) findViewById(R.id.spmobile); 
	   
	   results.clear();
	   try
	   {
	  	Cursor c=sampleDB.rawQuery("SELECT distinct(SN) FROM member", null); 
	    if (c != null ) 
	    {
	        if  (c.moveToFirst()) {
	            do {
	            	String firstName = c.getString(c.getColumnIndex("SN"));
	            	results.add(firstName);
	            }while (c.moveToNext());
	        }
	    }
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, results);
	    spmobile.setAdapter(adapter);
	   }catch (SQLiteException se )
	   {
		   Toast.makeText(getApplicationContext(), se.getMessage().toString(),Toast.LENGTH_LONG).show();
	    } 
   	 
   
		   spmobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			String m=String.valueOf(spmobile.getSelectedItem());
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		});

   }
}
