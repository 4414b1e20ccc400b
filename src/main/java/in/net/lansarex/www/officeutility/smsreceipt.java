/*
 * Lets the user text a typed message either to one member phone or to every listed phone, or call
 * the selected phone. onCreate loads the distinct non-null member phones into spmobile behind a
 * "Mobile No" heading entry and then wires the three buttons. Messages are sent through
 * zcommon.sendsms, and any exception it throws becomes a failure toast.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class smsreceipt extends Activity {
	Button btnsms;
	Button btnallsms;
	Button  btnphone;	 
	TextView txtwelcome;
	String msg=null;
	   Spinner spmobile;
	   EditText txtsms;
	   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.smsreceipt);

       txtwelcome=(TextView) findViewById(R.id.txtwelcome);
       btnphone=(Button) findViewById(R.id.btnphone);
       btnallsms=(Button) findViewById(R.id.btnallsms);

       spmobile=(Spinner) findViewById(R.id.spmobile); 
       EditText text=(EditText) findViewById(R.id.txtsms);
       getbillsn();
       Button btnsms = (Button) findViewById(R.id.btnsms);
       btnsms.setOnClickListener(new View.OnClickListener() 
       {

			@Override
			public void onClick(View v) 
			{
				sendSMSMessage();
			}
		});

       btnphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 String phoneNo=spmobile.getSelectedItem().toString();
				 if (phoneNo!="Mobile No" ){
					// ACTION_CALL places the call straight away instead of opening the dialer.
					Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNo));
					startActivity(i);
				 }
			}
		});


       Button btnallsms = (Button) findViewById(R.id.btnallsms);
       btnallsms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendgrpSMSMessage();
			}
		});

       
   }


 /**
  * Opens the database locally, lists the distinct non-null PHONE values after the "Mobile No"
  * heading, and then closes the database. The adapter holds its own list, so the spinner keeps
  * working after the close.
  */
 public void getbillsn() 
   {
	 ArrayList<String> arraybillnumber=new ArrayList<String>();
	   	String dbName=zcommon.commondatabase;
   	 	SQLiteDatabase sampleDB=openOrCreateDatabase(dbName, MODE_PRIVATE, null);	
   	 	arraybillnumber.clear();
   			 arraybillnumber.add("Mobile No");
   	  	Cursor c=sampleDB.rawQuery("SELECT distinct(PHONE) FROM member where PHONE is not null", null); 
   	  if (c != null ) 
   		    {
   		        if  (c.moveToFirst()) {
   		            do {
   		            	 String firstName = c.getString(c.getColumnIndex("PHONE"));
   		            	arraybillnumber.add(firstName);
   		            }while (c.moveToNext());
   		        }
   		    }

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, arraybillnumber);
    spmobile.setAdapter(adapter);
     sampleDB.close();
   }
   /**
    * Sends the same typed text to every spinner entry except the heading. When the text is empty,
    * each entry shows a prompt instead of being sent.
    */
   protected void sendgrpSMSMessage() {
	   String phoneno =spmobile.getSelectedItem().toString();
	 	EditText txtsms=(EditText)  findViewById(R.id.txtsms);   
       String message = txtsms.getText().toString();
      // The count includes the heading entry at position 0.
      Integer  totalitem=spmobile.getAdapter().getCount();
       for(int i=0; i<totalitem;i++)
       {
    	   String cbl =spmobile.getItemAtPosition(i).toString();
    	   if(cbl!="Mobile No" && cbl!=null)
		   {
		   phoneno=cbl;
		   if(!message.equals(""))
		   {
			   try
			   {
				    Toast.makeText(getApplicationContext(),"SMS sending to : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
					zcommon.sendsms(phoneno, message);
					Toast.makeText(getApplicationContext(),"Phone : "+phoneno+"\n"+message, Toast.LENGTH_LONG).show();
					Toast.makeText(getApplicationContext(), "SMS sent to : "+phoneno,Toast.LENGTH_LONG).show();
			   }catch (Exception e) {
		          Toast.makeText(getApplicationContext(),
		          "SMS faild, please try again.",
		          Toast.LENGTH_LONG).show();
		       }
		   }
		   else
		   {
			 Toast.makeText(getApplicationContext(),"Pl Write Message", Toast.LENGTH_LONG).show();
					
		   }
    	   
    	   }
       	 // Runs on every pass. The text was read into message before the loop, so clearing the box
       	 // does not stop later entries from being sent.
       	 txtsms.setText("");
       }
        
	}
   /**
    * Sends the typed text to the selected phone. Empty text does nothing, and selecting the
    * heading entry shows a prompt to choose a number.
    */
   protected void sendSMSMessage() {
	   String phoneNo =spmobile.getSelectedItem().toString();
	 	EditText txtsms=(EditText)  findViewById(R.id.txtsms);   
       String message = txtsms.getText().toString();
       try {
    	   if (!message.equals(""))
    	   {
    		   if (phoneNo!="Mobile No" ){
					    Toast.makeText(getApplicationContext(),"SMS sending.", Toast.LENGTH_LONG).show();
					       zcommon.sendsms(phoneNo, message);
					          Toast.makeText(getApplicationContext(), "SMS sent.",
					          Toast.LENGTH_LONG).show();
				 }
    		   else {
           			  Toast.makeText(getApplicationContext(),"Please Select Mobile No", Toast.LENGTH_LONG).show();
    			  }
    	   }
       } catch (Exception e) {
          Toast.makeText(getApplicationContext(),
          "SMS faild, Please try again.",
          Toast.LENGTH_LONG).show();
       }
   }
}
