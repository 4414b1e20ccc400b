/*
 * Lets the user call or text society members. At start, spmobile is filled with the "Mobile No"
 * placeholder plus every distinct member phone, and spname with "Select Name" plus all member
 * names. Choosing a name replaces spmobile with only that member's phones, without the
 * placeholder. The call and single-SMS buttons act on the selected number, group SMS goes to every
 * entry in spmobile, and zcommon.sendsms does the actual sending.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class contactall extends Activity {
	String msg = null;
	TextView txtwelcome ;
	Button btnphone ;
	Button btnsms ;
	Button btnallsms ;
	Spinner spmobile;
	Spinner spname;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactall);
        txtwelcome = (TextView) findViewById(R.id.txtwelcome);
        btnphone = (Button) findViewById(R.id.btnphone);
        btnallsms = (Button) findViewById(R.id.btnallsms);
        spmobile  = (Spinner) findViewById(R.id.spmobile);
        EditText txtsms = (EditText) findViewById(R.id.txtsms);
        spname  = (Spinner) findViewById(R.id.spname);

        // getbillsn must run first so spmobile has an adapter before any name selection
        // repopulates it.
        getbillsn();
        getclientname();

        Button btnsms = (Button) findViewById(R.id.btnsms);
        btnsms.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			sendSMSMessage();
	 	}
		});

        
        
        btnphone.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			// An empty phone list, as left by a name with no phones, has no selection, so nothing
			// is dialled.
			if (spmobile.getSelectedItem() == null) return;
			String phoneNo =  spmobile.getSelectedItem().toString();

	        String s = "Mobile No";

			// This is a reference comparison; it matches the placeholder because the adapter holds
			// that same interned literal and String.toString returns the same object.
			if(phoneNo != s)
				{
		        	Intent i = new Intent(Intent.ACTION_CALL,
				               Uri.parse("tel:" + phoneNo));
				         startActivity(i);
				}
	 	}
		});
        
        
        Button btnallsms = (Button) findViewById(R.id.btnallsms);
        btnallsms.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			sendgrpSMSMessage();
	 	}
		});

        
     }
    /**
     * Sends the text to each spmobile entry in turn, skipping the placeholder by reference. With
     * the placeholder plus two numbers, totalitem is 3: index 0 is skipped and two messages go
     * out. An empty message gives one "Pl Write Message" toast per entry instead.
     */
    protected void sendgrpSMSMessage() {
         
         String phoneNo =  String.valueOf(spmobile.getSelectedItem());
         EditText txtsms = (EditText) findViewById(R.id.txtsms);
         // The message is read once before the loop, so clearing the text box inside the loop does
         // not stop later sends.
         String message = txtsms.getText().toString();
     	Integer totalitem = spmobile.getAdapter().getCount();
     	for(int i=0;i<totalitem;i++)
     	{
     		
	         phoneNo = spmobile.getItemAtPosition(i).toString() ;
	         if(phoneNo != "Mobile No")
		     {
	        	 if(phoneNo != null)
	        	 	{
			             try 
			             {
			            	 if(!message.equals(""))
			            	 {
					             Toast.makeText(getApplicationContext(), "SMS sending to : " + phoneNo + "\n" + message,
					                     Toast.LENGTH_LONG).show();      
					                zcommon.sendsms(phoneNo, message);
					                Toast.makeText(getApplicationContext(), "Phone : " + phoneNo + "\n" + message,
						                    Toast.LENGTH_LONG).show();    
					                Toast.makeText(getApplicationContext(), "SMS sent to : " + phoneNo,
						                     Toast.LENGTH_LONG).show();
			            	 }
						else
							 Toast.makeText(getApplicationContext(), "Pl Write Message",
					                     Toast.LENGTH_LONG).show();      
					                
					                
			             } 
			             catch (Exception e) 
			             {
			                 // A failure for one number is reported and the loop continues with
			                 // the next.
			                 Toast.makeText(getApplicationContext(), "SMS faild, please try again.",
			                     Toast.LENGTH_LONG).show();
			             }
	        	 	}
		     }
	         // Runs on every pass, including skipped entries, so the box is empty once the loop
	         // ends.
	         txtsms.setText("");
         }
   }
   
   
   
    /**
     * Sends to the selected number only when the message is non-empty and the selection is not the
     * placeholder; an empty message does nothing and shows no toast.
     */
    protected void sendSMSMessage() {
       
    	if (spmobile.getSelectedItem() == null) return;
    	String phoneNo =  spmobile.getSelectedItem().toString();
        EditText txtsms = (EditText) findViewById(R.id.txtsms);
        String message = txtsms.getText().toString();
            try 
            {
            	 if(!message.equals(""))
            	 {
		            if(phoneNo != "Mobile No")
		            {
			            Toast.makeText(getApplicationContext(), "SMS sending.",
			                     Toast.LENGTH_LONG).show();      
			                zcommon.sendsms(phoneNo, message);
			                Toast.makeText(getApplicationContext(), "SMS sent.",
				                     Toast.LENGTH_LONG).show();
		            }
		            else 
		            	Toast.makeText(getApplicationContext(), "Please Select Mobile No",
			                     Toast.LENGTH_LONG).show();
            	 }
            } 
            catch (Exception e) 
            {
                Toast.makeText(getApplicationContext(), "SMS faild, Please try again.",
                    Toast.LENGTH_LONG).show();
            }
     }

    
   /**
    * Fills spmobile with the placeholder followed by each distinct non-null member phone, then
    * closes the database.
    */
   public void getbillsn()
   {
  	 ArrayList<String> arraybillnumber = new ArrayList<String>();

  	 String dbName = zcommon.commondatabase;

     SQLiteDatabase sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);  	 
     arraybillnumber.clear();
     arraybillnumber.add("Mobile No");
     Cursor c = sampleDB.rawQuery("SELECT distinct(PHONE) FROM member where PHONE is not null", null);
     if(c!=null )
       if (c.moveToFirst())
           do 
            { 
              String firstName = c.getString(c.getColumnIndex("PHONE"));         
              arraybillnumber.add(firstName);      
             }while (c.moveToNext());   
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
    			android.R.layout.simple_list_item_1, arraybillnumber);
    	
    	spmobile.setAdapter(adapter);    	
        sampleDB.close();

   }
   /**
    * Fills spname with "Select Name" followed by the member names in ascending order, then
    * registers the listener that loads phones for the chosen name. If the query fails, the spinner
    * is left without this list, but the listener is still registered.
    */
   public void getclientname()
   {



  	 ArrayList<String> arrayname = new ArrayList<String>();

  	 String dbName = zcommon.commondatabase;

    
     SQLiteDatabase sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);  	 
     arrayname.clear();
     arrayname.add("Select Name");
     try 
     {
	     Cursor c = sampleDB.rawQuery("SELECT Name FROM member order by Name asc", null);
	     if(c!=null )
	       if (c.moveToFirst())
	           do 
	            { 
	             String firstName = c.getString(c.getColumnIndex("Name"));       
	             arrayname.add(firstName);      
	             }while (c.moveToNext());   
	        
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
	    			android.R.layout.simple_list_item_1, arrayname);
	    	
	    	spname.setAdapter(adapter);    	
     }
     catch(SQLiteException se)
     {
    	 
     }
     
	    		
     spname.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()   
	 { 
	 @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	 {
		 String position2=String.valueOf(spname.getSelectedItem());
		 String s = "Select Name";
	   	 // Spinner also reports its initial selection; the reference check against the same
	   	 // literal skips the placeholder, so no lookup runs then.
	   	 if (position2 != s)  
	        {
    			getmobilenumberasname(position2);     	 
		     	
	        }
	 }
     @Override public void onNothingSelected(AdapterView<?> parent)
     {
          
     } 
 }); 
        
   }
   
   
   /**
    * Replaces spmobile's list with every non-null phone of members with exactly this name;
    * duplicate names contribute all of their phones. No match gives an empty list, which the call
    * and SMS handlers treat as nothing selected.
    */
   public void getmobilenumberasname(String namex)
   {
  	 ArrayList<String> arraybillnumber = new ArrayList<String>();

  	 String dbName = zcommon.commondatabase;

     SQLiteDatabase sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);  	 
     arraybillnumber.clear();
     // The name is bound as a query argument rather than joined into the SQL text.
     Cursor c = sampleDB.rawQuery("SELECT PHONE FROM member where Name = ? and PHONE is not null", new String[] { namex });
     if(c!=null )
       if (c.moveToFirst())
           do 
            { 
              String firstName = c.getString(c.getColumnIndex("PHONE"));         
              arraybillnumber.add(firstName);      
             }while (c.moveToNext());   
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
    			android.R.layout.simple_list_item_1, arraybillnumber);
    	
    	spmobile.setAdapter(adapter);    	

   }
}
