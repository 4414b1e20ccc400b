/*
 * Displays the details of one complaint entirely from intent extras, with no database access: each
 * key from SN through SPREMARK fills one text view. The contact button passes the shown phone text
 * to contactclass as "mob".
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class complaintdetail extends Activity {

    TextView txtse ;
    TextView txtg ;
    TextView txth ;
    TextView txtb ;
    TextView txtc ;
    TextView txtd ;
    TextView txtr ;
    TextView txta ;
    TextView txtremrem;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintdetail);
 
        txtse = (TextView) findViewById(R.id.txtse);
        
        txtg = (TextView) findViewById(R.id.txtg);
        txth = (TextView) findViewById(R.id.txth);
        txtb = (TextView) findViewById(R.id.txtb);
        txtc = (TextView) findViewById(R.id.txtc);
        txtd = (TextView) findViewById(R.id.txtd);
        txta = (TextView) findViewById(R.id.txta);
        txtr = (TextView) findViewById(R.id.txtr);
        txtremrem = (TextView) findViewById(R.id.txtremrem);
        
    	Bundle buid = new Bundle();
    	// The starting intent must carry extras, since every field below is read from this bundle.
    	buid = getIntent().getExtras();
        
    	txtse.setText((String) buid.getCharSequence("SN"));
        txtg.setText((String) buid.getCharSequence("NAME"));
        txth.setText((String) buid.getCharSequence("WING"));
        txtb.setText((String) buid.getCharSequence("FLATNUMBER"));
        txtc.setText((String) buid.getCharSequence("ADDRESS"));
        txtd.setText((String) buid.getCharSequence("EMAIL"));
         // txta holds the PHONES text that the contact button forwards later.
         txta.setText((String) buid.getCharSequence("PHONES"));
         txtr.setText((String) buid.getCharSequence("REMARK"));
         txtremrem.setText((String) buid.getCharSequence("SPREMARK"));
         
        Button btncontact = (Button) findViewById(R.id.btncontact);
        btncontact.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			 Bundle b = new Bundle();
			 // The value is read when the button is clicked, so it is whatever txta shows at that
			 // moment.
			 b.putString("mob", txta.getText().toString());
			 Intent intObj = new Intent(complaintdetail.this, contactclass.class);
		     intObj.putExtras(b);										
			 startActivity(intObj);
		 }
		});

        
    }
}
