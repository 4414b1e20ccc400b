/*
 * Shows one record's details in eight text views, taking each value from the starting intent's
 * extras. A button opens contactclass for the phone number shown. The extras keys (SN, NAME, WING,
 * FLATNUMBER, ADDRESS, EMAIL, PHONES, REMARK) must match the keys the caller put in.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class empdetail extends Activity {

	TextView txtse;
	TextView txtg;
	TextView txth;
	TextView txtb;
	TextView txtc;
	TextView txtd;
	TextView txta;
	TextView txtr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empdetail);
		    txtse=(TextView)findViewById(R.id.txtse);
		    txtg=(TextView)findViewById(R.id.txtg);
		    txth=(TextView)findViewById(R.id.txth);
		    txtb=(TextView)findViewById(R.id.txtb);
		    txtc=(TextView)findViewById(R.id.txtc);
		    txtd=(TextView)findViewById(R.id.txtd);
		    txta=(TextView)findViewById(R.id.txta);
		    txtr=(TextView)findViewById(R.id.txtr);
		    
			// getExtras returns null when the caller added no extras, so this screen must be
			// started with a filled bundle.
			Bundle buid = getIntent().getExtras();
			txtse.setText(  (String) buid.getCharSequence("SN") );
			txtg.setText(   (String) buid.getCharSequence("NAME")   );
			txth.setText(   (String) buid.getCharSequence("WING"));
			txtb.setText(   (String) buid.getCharSequence("FLATNUMBER") );
			txtc.setText(   (String) buid.getCharSequence("ADDRESS"));
		    txtd.setText(   (String) buid.getCharSequence("EMAIL"));
		    txta.setText(   (String) buid.getCharSequence("PHONES"));
		    txtr.setText(   (String) buid.getCharSequence("REMARK"));
			
		    Button btncontact = (Button) findViewById(R.id.btncontact);
			btncontact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{	
							 
							Bundle b=new Bundle();
							// The PHONES text shown in txta is passed on under "mob", the key that
							// contactclass reads in its onCreate.
							b.putString("mob", txta.getText().toString());
							Intent intObj=new Intent(empdetail.this,contactclass.class);	
							intObj.putExtras(b);
							startActivity(intObj);  
						
				    }
			       });
	}
}
