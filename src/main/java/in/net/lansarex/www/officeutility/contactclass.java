/*
 * Shows a phone number handed over by the caller and lets the user text it or call it. onCreate
 * puts the "mob" extra into the txtdialmob view. Both button handlers read the number back from
 * that view when clicked, so the number used is whatever the view shows at that moment. Sending
 * goes through sendSMSMessage, which passes the number and the typed text to zcommon.sendsms and
 * reports the outcome with toasts.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class contactclass extends Activity {
	EditText txtmethod;
	EditText txtuid;
	EditText txtpwd;
	String uidstring;
	String pwdstring;
	Spinner spneed;
	String webmethod;
	String msg=null;
	TextView txtinfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		
		TextView txtdialmob=(TextView)findViewById(R.id.txtdialmob);
	    Bundle b=getIntent().getExtras();
		// The starting intent must carry extras, because getExtras gives null otherwise; empdetail
		// supplies the number under the key "mob".
		String mobxx=(String) b.getCharSequence("mob");
		txtdialmob.setText(mobxx);
		
		Button btnsms = (Button) findViewById(R.id.btnsms);
		Button btnphone = (Button) findViewById(R.id.btnphone);
		EditText txtsms=(EditText)findViewById(R.id.txtsms);
		
		txtinfo=(TextView)findViewById(R.id.txtinfo);
		txtinfo=(TextView)findViewById(R.id.txtinfo);
		
		btnsms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				sendSMSMessage();
			}
		});
		btnphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				
				TextView txtdialmob=(TextView)findViewById(R.id.txtdialmob);
				
				String phoneNo     = String.valueOf(txtdialmob.getText());
				
				   // ACTION_CALL places the call at once instead of opening the dialer, and
				   // Android allows that only with the CALL_PHONE permission.
				   Intent i = new Intent(android.content.Intent.ACTION_CALL, 
						   Uri.parse("tel:"+phoneNo));
					     startActivity(i);
			}
		});
	}
	 /**
	  * Sends the typed text as one or more SMS parts to the number in txtdialmob. No delivery or sent intents
	  * are passed, so "SMS sent." only means no exception was thrown.
	  */
	 protected void sendSMSMessage() {
			
		 TextView txtdialmob=(TextView)findViewById(R.id.txtdialmob);
			
		 String phoneNo     = String.valueOf(txtdialmob.getText());
		 
		 EditText txtsms=(EditText)findViewById(R.id.txtsms);
		 String message     = txtsms.getText().toString();
		
	  try {
		  // This toast appears before the attempt. If sendsms throws, the catch below shows the
		  // failure toast and "SMS sent." never appears.
		  Toast.makeText(getApplicationContext(), "SMS sending.", 
	        				Toast.LENGTH_LONG).show();
	        zcommon.sendsms(phoneNo, message);
	        Toast.makeText(getApplicationContext(), "SMS sent.", 
	        				Toast.LENGTH_LONG).show();
	    } catch (Exception e) {
	    	Toast.makeText(getApplicationContext(),"SMS faild, Please try again.", 
	    				Toast.LENGTH_LONG).show();
	    	      	  
	    }
	  
		
	}
		
		
}//end class
