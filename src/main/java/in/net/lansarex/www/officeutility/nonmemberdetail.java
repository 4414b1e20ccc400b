/*
 * Shows one non-member's details, all taken from intent extras, using the same keys as the member
 * screen except for regno. Its contact button passes the shown phone text to contactclass as
 * "mob".
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class nonmemberdetail extends Activity {
	TextView txta,txtb,txtc,txtd,txtr,txtg,txtse,txth;
	@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 

	setContentView(R.layout.nonmemberdetail);
	txtse=(TextView)findViewById(R.id.txtse); 
	txtg=(TextView)findViewById(R.id.txtg);
	txth=(TextView)findViewById(R.id.txth);
	txtb=(TextView)findViewById(R.id.txtb);
	txtc=(TextView)findViewById(R.id.txtc); 
	txtd=(TextView)findViewById(R.id.txtd);
	txta=(TextView)findViewById(R.id.txta);
	txtr=(TextView)findViewById(R.id.txtr);
	
	// The caller must supply extras; getExtras returns null when there are none, and the reads
	// below would then fail.
	Bundle buid=getIntent().getExtras(); 
	txtse.setText((String) buid.getCharSequence("SN"));
	// NAME goes to txtg and WING to txth, so the id letters do not follow the field order.
	txtg.setText((String) buid.getCharSequence("NAME"));
	txth.setText((String) buid.getCharSequence("WING"));
	txtb.setText((String) buid.getCharSequence("FLATNUMBER"));
	txtc.setText((String) buid.getCharSequence("ADDRESS"));
	txtd.setText((String) buid.getCharSequence("EMAIL"));
	txta.setText((String) buid.getCharSequence("PHONES"));
	txtr.setText((String) buid.getCharSequence("REMARK"));
	
	Button btncontact = (Button)findViewById(R.id.btncontact);
	btncontact.setOnClickListener(
			new View.OnClickListener()
			{
			    @Override
			    public void onClick(View v) 
			    {
			    	// The number sent under "mob" is the current text of txta, filled from the
			    	// PHONES extra.
			    	Bundle b=new Bundle();
			    	b.putString("mob",txta.getText().toString());			    	
			    	Intent intObj = new Intent(nonmemberdetail.this,contactclass.class);
			    	intObj.putExtras(b);
			         startActivity(intObj);	
			    }
			});
	
}
}
