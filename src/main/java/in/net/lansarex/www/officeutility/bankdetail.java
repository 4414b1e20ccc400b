/*
 * Shows one row of the bank table, picked by the "SN" string extra of the starting Intent.
 * onCreate binds nine TextViews, parses that extra into a number, shows it as given and hands the
 * number to gettr. gettr opens the shared database into sampleDB, reads the row and fills the
 * views. Before that it passes the row's Grp and Name to getnameofmembers, which runs a second
 * query on the same sampleDB, so gettr has to open the database first.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class bankdetail extends Activity
{ 

	   TextView txtse;
	    TextView txtg;
	    TextView txth;
	    TextView txtb;
	    TextView txtc;
	    TextView txtd;
	    TextView txta;
	    TextView txtr;
	    TextView txtch;
	
	    /**
	     * Cursor used by getnameofmembers; gettr reads through its own local cursor instead.
	     */
	    Cursor c;
	    String dbName = zcommon.commondatabase; 
	    SQLiteDatabase sampleDB = null;
		String query =null;
		String details=null;
		
		 private static final String tableName = "bank" ;
		 
	protected void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.bankdetail);

 		  txtse = (TextView) findViewById(R.id.txtse);
 		  txtg = (TextView) findViewById(R.id.txtg);
 		  txth = (TextView) findViewById(R.id.txth);
 		  txtb = (TextView) findViewById(R.id.txtb);
 		  txtc = (TextView) findViewById(R.id.txtc);
 		 txtd = (TextView) findViewById(R.id.txtd);
		  txta = (TextView) findViewById(R.id.txta);
		  txtr = (TextView) findViewById(R.id.txtr);
		  txtch = (TextView) findViewById(R.id.txtch);
		   
 		   Integer SNX =0;
 		           
	        	Bundle buid = getIntent().getExtras();
				// Integer.parseInt throws NumberFormatException unless the extra holds digits; for
				// example "12" becomes 12, while txtse shows the extra's text unchanged.
				SNX = Integer.parseInt( (( String) buid.getCharSequence( "SN" ))  );
				txtse.setText((( String) buid.getCharSequence( "SN" )));
				gettr(SNX);  
	
	}
	
	
 
	
	public void gettr(Integer SN  ) {
		 
			sampleDB = openOrCreateDatabase(dbName, android.content.Context.MODE_PRIVATE, null);
	        try 
	      	{ 
	        	// The number is joined straight into the SQL text, so SN 12 gives a query ending
	        	// in "where SN = 12".
	        	query = "SELECT SN "+
	                    ", Grp"+
	                    ",Name"+
	                    ", videbillnumber"+
	                    ", by_ "+
	                    ", Ch_No"+
	                   
	                    ",  Remark_Date " +
	                    ",  Amount " +
	                    ",  Remark " +
	 
	                     
	          		  " FROM "+tableName +" where SN = "+SN ;
	        	Cursor c = sampleDB .rawQuery(query, null );
	        	// Only the first matching row is shown; with no match the views keep their layout
	        	// text.
	        	if (c != null && c.moveToFirst()) 
	         	{  

					String Grp 			= c.getString(  c.getColumnIndex("Grp")  );   
					String Name	 		= c.getString(  c.getColumnIndex("Name")  ); 
					String videbillnumber	 		= c.getString(  c.getColumnIndex("videbillnumber")  ); 
					 
					String by_ 		= c.getString(  c.getColumnIndex("by_")  ); 
					String Ch_No 	 	= c.getString(  c.getColumnIndex("Ch_No")  );  
					 
					String Remark_Date 		= c.getString(  c.getColumnIndex("Remark_Date")  ); 
					String Amount 		= c.getString(  c.getColumnIndex("Amount")  );  
					 
					   
					    // The Name column holds an SN from the member or nonmember table, and the
					    // name looked up there is displayed in its place.
					    Name =  getnameofmembers(   Grp,   Name) ; 
						
					    txtg.setText( Grp );
					    txth.setText(Name); 
						txtc.setText(videbillnumber  );
						txtb.setText( by_);
						
						txtd.setText( Ch_No);
						txta.setText( Remark_Date);
						txtr.setText( Amount);
						
												   
	        	}
	        }
	        catch(SQLiteException se )
	        {
	     	   
	        	 
	        	// The exception's message is dropped; only a generic "Error" toast appears.
	        	Toast.makeText( getApplicationContext(),"Error"  ,Toast.LENGTH_LONG).show();
	 
	        }
 
 
		   
 
	}
	/**
	 * Looks Name up as an SN, in member when Grp equals "Member" and in nonmember when it equals
	 * "Non Member", ignoring case in both. The result goes through the details field, so when no
	 * row matches or Grp is neither value, the method returns whatever details last held, which is
	 * null before any hit. It must run after gettr has opened sampleDB.
	 */
	public String getnameofmembers(String Grp,String Name) {
		 
		// the row's group picks the member or the non-member table
		String memberType = Grp;
		  if (memberType.equalsIgnoreCase("Member"))
		  {
 				query = "SELECT Name"+
                   ",wing"+
                   ",acco"+
                   
         		  " FROM "+"member"+"  where SN = "+Name;

       	// Reuses the field c and the sampleDB that gettr opened.
       	c = sampleDB .rawQuery(query, null );
       	if (c != null && c.moveToFirst()) 
        {  

		details 		= c.getString(  c.getColumnIndex("Name")  );   
 								   
          
       	}
		 
	} 
		 else if(memberType.equalsIgnoreCase("Non Member") )
	 	  {
			 
		query = "SELECT Name"+
               
       		  " FROM "+"nonmember"+"  where SN = "+Name;

     	c = sampleDB .rawQuery(query, null );
     	if (c != null && c.moveToFirst()) 
      {  

		details 		= c.getString(  c.getColumnIndex("Name")  );   
								   
        
     	}  
	 	  }
        return details;
 
	}
  
	 
}
