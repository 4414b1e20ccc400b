/*
 * Shows one entry from the cash table: onCreate reads the integer key "SN" from the intent extras,
 * and gettr loads that row into text views. The stored Name value is first turned into a display
 * name by getnameofmembers, which looks it up in the member or nonmember table depending on the
 * group. getnameofmembers uses the database handle that gettr opens and the shared query, c and
 * details fields, so it must run after gettr has opened the database.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class cashdetail extends Activity {

	SQLiteDatabase sampleDB = null;
	private static final String tableName = "cash";
	String dbName = zcommon.commondatabase;
    /**
     * Cursor used by getnameofmembers; gettr uses its own local cursor.
     */
    Cursor c ;
    TextView txtse ;
    TextView txtg ;
    TextView txth ;
    TextView txtb ;
    TextView txtc ;
    TextView txtd ;
    TextView txtr ;
    TextView txta ;
    TextView txtch;

    

    String query = null;
    /**
     * Last name found by getnameofmembers; it keeps its value between calls, so a lookup that
     * finds no row returns the earlier result, or null if there was none.
     */
    String details = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashdetail);

        
        txtse = (TextView) findViewById(R.id.txtse);
        
        txtg = (TextView) findViewById(R.id.txtg);
        txth = (TextView) findViewById(R.id.txth);
        txtb = (TextView) findViewById(R.id.txtb);
        txtc = (TextView) findViewById(R.id.txtc);
        txtd = (TextView) findViewById(R.id.txtd);
        txta = (TextView) findViewById(R.id.txta);
        txtr = (TextView) findViewById(R.id.txtr);
        txtch = (TextView) findViewById(R.id.txtch);
        
        Integer SNX = 0;
        
    	Bundle buid = new Bundle();
    	buid = getIntent().getExtras();
    	// SN must be integer text, since it is parsed here before the query.
    	SNX = Integer.parseInt((String) buid.getCharSequence("SN"));
    	txtse.setText((String) buid.getCharSequence("SN"));
     	gettr(SNX);

     }
    
    /**
     * Opens the database, reads the cash row with this SN and, when one exists, fills the views;
     * with no matching row the views keep their layout text.
     */
    public void gettr(Integer SN)
    {
        sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
        try
        {
        query = "SELECT SN , Grp,Name," +
        		" videbillnumber, by_ , Ch_No," +
        		"  Remark_Date ,  Amount,  Remark  FROM cash" +
    		" where SN = " + SN; 
        Cursor c = sampleDB.rawQuery(query, null);
        if(c!=null )
        	if(c.moveToFirst()  )
            {
        		String Grp  = c.getString(c.getColumnIndex("Grp"));
        		String Name = c.getString(c.getColumnIndex("Name"));
        		String videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
        		String by_ = c.getString(c.getColumnIndex("by_"));
        		String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
        		String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
        		String Amount = c.getString(c.getColumnIndex("Amount"));
      
        		// The Name column holds a key into the member or nonmember table, and that key is
        		// replaced here by the looked-up name.
        		Name = getnameofmembers(Grp,  Name);
                txtg.setText(Grp) ;
                // The views are filled in this order: txtc gets the bill reference, txtb the by_
                // value, txtd the cheque number, txta the remark date and txtr the amount.
                txth.setText(Name);
                txtc.setText(videbillnumber) ;
                txtb.setText(by_) ;
                txtd.setText(Ch_No);
                txta.setText(Remark_Date);
                txtr.setText(Amount) ;

       }
        }
        catch(SQLiteException se)
        {
        	// Only a generic message is shown, and the views are left unfilled.
        	Toast.makeText(getApplicationContext(), "Error",
        			Toast.LENGTH_LONG).show();
        }
    }   
    /**
     * Chooses the lookup table by group, ignoring case: "Member" reads member.Name and "Non
     * Member" reads nonmember.Name for the row whose SN equals Name. For example, Grp "member"
     * with Name "12" queries SN = 12. Any other group runs no query and returns details unchanged.
     */
    public String getnameofmembers(String Grp,String  Name)
    {
    	//CAll OR NON MEMBER
    	
    	String sx = Grp;
      	if(sx.equalsIgnoreCase("Member"))
      	{
             // Name is placed unquoted into the SQL text, so it is expected to be a numeric SN.
             query = "SELECT Name,wing,acco "+
   				" FROM member " +
   				" where SN = " + Name; 
             c = sampleDB.rawQuery(query, null);
             if(c!=null )
             	if(c.moveToFirst()  )
             {
             	details = c.getString(c.getColumnIndex("Name"));
             }
           }
      	else if(sx.equalsIgnoreCase("Non Member"))
      	{
             query = "SELECT Name"+
   				" FROM nonmember " +
   				" where SN = " + Name; 
             c = sampleDB.rawQuery(query, null);
             if(c!=null )
             	if(c.moveToFirst()  )
             {
             	details = c.getString(c.getColumnIndex("Name"));
             }
      	}
  
   	    return details;
    }


}
