/*
 * Shows one row of itemtable, chosen by the "SN" intent extra, and lets the user delete it after a
 * yes/no prompt. onCreate reads the SN and calls gettr, which opens the database into sampleDB and
 * fills the text views. gettr calls getnameofmembers to turn the stored Name value into a person's
 * name from the member or nonmember table. onCreate then loads the item picture from the item
 * folder. Confirming the delete calls deletedata, which removes the item row and its Bank and Cash
 * rows, and then removes the picture file. gettr must run before the other two database methods,
 * because they rely on the sampleDB it opens.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class itemdetail extends Activity {
String dbName=zcommon.commondatabase;
/**
 * Stays null until gettr opens the database, so getnameofmembers and deletedata only work after
 * gettr has run.
 */
SQLiteDatabase sampleDB=null;
String query = null;
Cursor c;
/**
 * dialogyesno is kept in a field so the listeners inside the dialog can dismiss it.
 */
Dialog dialog,dialogok, dialogyesno;
/**
 * Result holder for getnameofmembers; it is reset to "-" on every call, so a lookup that finds no
 * row returns "-".
 */
String details=null;
String Namex=null;
private static final String tableName = "itemtable";
/**
 * gettr fills these views; txtse also keeps the item SN, and the delete handler reads it back from
 * there.
 */
TextView txta,txtb,txtc,txtd,txtch,txtr,txtg,txtse,txth,txtone,txttwo,txtthree,txtfour,txtquantity;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	 

	setContentView(R.layout.itemdetail);
	setTitle("Details");
	txtse=(TextView)findViewById(R.id.txtse); 
	txth=(TextView)findViewById(R.id.txth);
	txtb=(TextView)findViewById(R.id.txtb);
	txtc=(TextView)findViewById(R.id.txtc); 
	txtd=(TextView)findViewById(R.id.txtd);
	txta=(TextView)findViewById(R.id.txta);
	txtr=(TextView)findViewById(R.id.txtr);
	txtch=(TextView)findViewById(R.id.txtch);
	txtg=(TextView)findViewById(R.id.txtg);
	
	txtone=(TextView)findViewById(R.id.txtg); 
	txtone=(TextView)findViewById(R.id.txtone);
	txttwo=(TextView)findViewById(R.id.txttwo);
	txtthree=(TextView)findViewById(R.id.txtthree);
	txtfour=(TextView)findViewById(R.id.txtfour);
	txtquantity=(TextView)findViewById(R.id.txtquantity);
	Integer SNX=0;
	 
		
	// The SN extra must be present and hold a decimal integer string, such as "12" giving 12.
	// Otherwise getExtras or parseInt throws and the screen fails to open.
	Bundle buid=getIntent().getExtras(); 
	SNX=Integer.parseInt((String) buid.getCharSequence("SN"));
	  	
	// The raw SN text is shown here and is later passed unchanged to deletedata.
	txtse.setText((String) buid.getCharSequence("SN"));
		
	gettr(SNX);
	
	try
	{
	ImageView imgx = (ImageView)findViewById(R.id.imgint);
	// With SN 12 the path becomes itempath + "/12.png".
	String Filepath=zcommon.itempath+"/"+SNX+".png";
	// decodeFile returns null when the file is absent or cannot be decoded, so the image view is
	// just left empty. The catch is only reached for other errors.
	Bitmap imageidx = BitmapFactory.decodeFile(Filepath);
	imgx.setImageBitmap(imageidx);
	}
	catch(Exception e)
	{
		Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
	}
	
	Button btndelete = (Button)findViewById(R.id.btndelete);
	btndelete.setOnClickListener(
			new View.OnClickListener()
			{
			    @Override
			    public void onClick(View v) 
			    {
			    	
			    	// A new dialog is built on each tap, and the listeners below are bound to that
			    	// instance's buttons.
			    	dialogyesno = new Dialog(itemdetail.this);
		            dialogyesno.setContentView(R.layout.dialogyesno);
		            dialogyesno.setTitle("Confirm Delete ?");
		            dialogyesno.show();
		           
		        
		            // The buttons are looked up in the dialog's layout, not the activity's.
		            Button btnyes = (Button)dialogyesno.findViewById(R.id.btnyes);
		            btnyes.setOnClickListener(
		            new View.OnClickListener()
		        	{
		        	    @Override
		        	    public void onClick(View v) 
		        	    {
		        	    	 dialogyesno.dismiss();
		        	    	 
		        	    	 // deletedata finishes this screen and opens the item list, but
		        	    	 // this handler still goes on to remove the image file afterwards.
		        	    	 deletedata(txtse.getText().toString());
		        	    	
		        	    	try {
		        	            // the item's image is stored as <SN>.png in the item folder
		        	            String fileName = txtse.getText().toString()+".png";
		        	            String directory=zcommon.itempath;
		        	            
		        	            File f0 = new File(directory, fileName);
		        				f0.delete();
		        				
		        				Toast.makeText(getApplicationContext(), "Image deleted", Toast.LENGTH_LONG).show();
		    	        	} catch (Exception e) {
		    	        		Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
		    	        	}
		        	    	
		        	    }
		        	});
		            // Choosing No only closes the prompt and leaves the database and the image
		            // file untouched.
		            Button btnno = (Button)dialogyesno.findViewById(R.id.btnno);
		            btnno.setOnClickListener(
		            new View.OnClickListener()
		        	{
		        	    @Override
		        	    public void onClick(View v) 
		        	    {
		        	    
		        	    	Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
		        	    	dialogyesno.dismiss();
		        	    	
		        	    }
		        	});
			    }
			});

	
}
/**
 * Reads the item row whose SN matches into local strings and copies them into the views. If no row
 * matches, the views keep their layout text.
 */
public void gettr(Integer SN)
{

	// Mode 0 is private mode. The handle is stored in the field so the later lookup and delete
	// methods can reuse it.
	sampleDB =openOrCreateDatabase(dbName,0,null);
	// SN is an Integer, so it is appended as digits, for example "... where SN = 12".
	String query ="SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount, Itemname , Itemserial , rem1, rem2, REMARK  FROM itemtable where SN = "+SN;
	Cursor c =sampleDB.rawQuery(query, null);
	
	String videbillnumber=null;
	String Name=null;
	String Grp=null;
	String Ch_No=null;
	String by_=null;
	String Remark_Date=null;
	String Amount=null;
	String Itemname=null;
	String Itemserial=null;
	String rem1=null;
	String REMARK=null;
	String quantity=null;
	
			// Only the first matching row is read.
			if(c!=null )
				if( c .moveToFirst() )
				{
					
					videbillnumber=c .getString(c .getColumnIndex("videbillnumber"));
					Name=c .getString(c .getColumnIndex("Name"));
					// The Name column holds a member or nonmember SN, which is turned into a display name.
					Name=getnameofmembers(c .getString(c .getColumnIndex("Grp")), Name);
					// Grp is read from the same cursor row that was passed to getnameofmembers
					// above.
					Grp=c .getString(c .getColumnIndex("Grp"));
					Grp=Grp.toString();
					Ch_No=c .getString(c .getColumnIndex("Ch_No"));
					Ch_No=Ch_No.toString();
					by_=c .getString(c .getColumnIndex("by_"));
					Remark_Date=c .getString(c .getColumnIndex("Remark_Date"));
					Remark_Date=Remark_Date.toString();
					Amount=c .getString(c .getColumnIndex("Amount"));
					Amount=Amount.toString();
					Itemname=c .getString(c .getColumnIndex("Itemname"));
					Itemname=Itemname.toString();
					Itemserial=c .getString(c .getColumnIndex("Itemserial"));
					Itemserial=Itemserial.toString();
					rem1=c .getString(c .getColumnIndex("rem1"));
					rem1=rem1.toString();
					REMARK=c .getString(c .getColumnIndex("REMARK"));
					REMARK=REMARK.toString();
					
					// the rem2 column holds the quantity
					quantity=c .getString(c .getColumnIndex("rem2"));
					quantity=quantity.toString();
					
					
					// The view ids do not follow the column names, so this block is the only
					// record of which view shows which column.
					txth.setText(Name);
					txtg.setText(Grp);
					txtc.setText(videbillnumber);
					txtb.setText(by_);
					txtd.setText(Ch_No);
					txta.setText(Remark_Date);
					txtr.setText(Amount);
					
					txtone.setText(Itemname);
					txttwo.setText(Itemserial);
					txtthree.setText(REMARK);
					txtfour.setText(rem1);
					txtquantity.setText(quantity);
				
				}
		
		}

public String getmembername(String name)

{
	Namex="-";
	try
	{
	String stx="SELECT Name FROM nonmember where SN = ?";
	
	Cursor c =sampleDB.rawQuery(stx, new String[]{name});
	
	if(c!=null )
			if( c .moveToFirst() )
			{
				Namex=	c .getString(c .getColumnIndex("Name"));
				
			}
	
	
	}
	catch(SQLiteException e)
	{
		
	}
	
	
return(Namex);

}




/**
 * Returns the name stored against SN Name, or "-" when no row matches. It reuses the query and c
 * fields and needs sampleDB already open.
 */
public String getnameofmembers(String Grp,String Name)

{
// Member rows (Grp "Member") are looked up in member, every other row in nonmember.
String temp=Grp.equalsIgnoreCase("Member") ? "Member" : "Non Member";
details="-";
if(temp.equalsIgnoreCase("Member"))
{
	// The SN is bound as a query argument rather than pasted into the SQL.
	query="SELECT Name,wing,acco  FROM member  where SN = ?";
	c =sampleDB.rawQuery(query, new String[]{Name});
	 	
	if(c!=null )
		if( c .moveToFirst() )
		{
			details=c .getString(c .getColumnIndex("Name"));
		}

	
}
else if(temp.equalsIgnoreCase("Non Member"))
{
	query="SELECT Name  FROM nonmember  where SN = ?";
	c =sampleDB.rawQuery(query, new String[]{Name});
	if(c!=null )
		if( c .moveToFirst() )
		{
			details=c .getString(c .getColumnIndex("Name"));
			}
}

return(details);
	
}





/**
 * Runs three separate deletes keyed by the item SN. If one throws SQLiteException, the deletes
 * before it stay done and only "Not Deleted" is shown.
 */
public void deletedata(String idx)
{
	
	try
	{
		
	String updatestring="";
	updatestring= "delete from itemtable where SN = ?";
	
	sampleDB.execSQL(updatestring, new Object[]{idx} );
	 
	// Bank and Cash rows are tied to the item through txid, which equals the item's SN.
	updatestring= "delete from Bank where txid = ?";
	
	sampleDB.execSQL(updatestring, new Object[]{idx} );
	updatestring= "delete from Cash where txid = ?";
	
	sampleDB.execSQL(updatestring, new Object[]{idx} );
	
	Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
	
	// Opens a fresh item list in place of this screen after a successful delete.
	finish();
	// The list screen is started as a new activity after finish() has been called on this one.
	Intent intObj = new Intent(this,allitemdata.class);
    startActivity(intObj);	
	}
	catch(SQLiteException e)
	{
		Toast.makeText(getApplicationContext(), "Not Deleted", Toast.LENGTH_LONG).show();
	}
	
}





}
