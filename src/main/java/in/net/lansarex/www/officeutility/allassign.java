/*
 * Shows the charge names stored in the asigncharges table as a read-only list. On creation it
 * binds the info text, then getiddata counts the rows, sizes three parallel arrays to that count,
 * fills the serial numbers and charge names in ascending SN order, and hands the arrays to a
 * CustomListAdapterthree. The close button ends the activity.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class allassign extends Activity
{
	/**
	 * The database file name comes from zcommon, so this screen reads the same database as the
	 * other screens that use that constant; it is opened in private mode.
	 */
	private final  String dbName = zcommon.commondatabase;	
	private static final String tableName = "asigncharges";
	
	 SimpleCursorAdapter mAdapter;
	    
	    
	    CustomListAdapterthree adapterlistthree;
	    ListView lvList;
	    Cursor mCursor;
	    Dialog dialog;
	    TextView txtinfo;
	    Integer cnt,g;
	    TextView txtwelcome;
		ProgressBar progressBar1;
		String  COL_uidx;
		String  COL_LOGPERSON;
		
		
		
		
	    
	    /**
	     * These four-slot arrays are replaced in getiddata by arrays sized to the row count before
	     * they are read.
	     */
	    String[] SN = new String[4];
	    String[] CHARGES = new String[4];
	    String[] VALUEofCHARGES = new String[4];
	    SQLiteDatabase sampleDB = null;
	    String stringloginStatus= null;
	    
	    
	    Double totalcostofbill=0.0,totalcostofbillno=0.0;
	    Integer billnumber=0,bn=0;
	  
	    
	    
	     @Override
	     protected void onCreate(Bundle savedInstanceState) 
	     {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.allassign);
	        txtinfo = (TextView) findViewById(R.id.txtinfo);
	        
	             
	        // getiddata must run after txtinfo is bound, because its SQLiteException handler
	        // writes the error message into txtinfo.
	        getiddata();
	        Button btnclose = (Button) findViewById(R.id.btnclose);
		    btnclose.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					allassign.this.finish();
				}
			});
	       
	        }

		
		public void getiddata()
		{
			  sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
				
		        
		        // count(SN) skips rows whose SN is null, and the later loop reads exactly cnt
		        // rows, so any such rows would not be shown.
		        String query="SELECT count(SN) FROM "+tableName;
		        Cursor c = sampleDB.rawQuery(query, null);
		    	
					      if(c != null)
					      {
					    	  c.moveToFirst();
					 		 cnt = c.getInt(0);
					 		c.close(); 
					 		 // The title shows the count after three spaces: 5 rows give "Total
					 		 // Data   5".
					 		 setTitle("Total Data   "+cnt.toString());

							 
					      }
					   
					      SN = new String[cnt];
					      CHARGES = new String[cnt];
					        VALUEofCHARGES = new String[cnt];
					       
					      
		                try {
		                	 c = sampleDB.rawQuery("SELECT SN,  CHARGES , VALUEofCHARGES FROM "+tableName +" order by SN asc  ",null);
		                	if (c != null) 
		    				{

		    					if (c.moveToFirst()) 
		    					{

			                        // The loop is bounded by cnt rather than by the cursor's end,
			                        // so each array slot from 0 to cnt-1 gets one row.
			                        for(int i=0; i<cnt;i++)
				                       {
				                    	
					                	     SN[i] = c.getString(c.getColumnIndex("SN"));
				                    	   CHARGES[i] = c.getString(c.getColumnIndex("CHARGES"));
				                     	   // The value column is filled with empty strings, so the
				                     	   // list's third field is always blank.
				                     	   VALUEofCHARGES[i]="";
				                    	   
				                    	   c.moveToNext();
				                    	   
				                       }	

		    					}
		    				}	
			                 c.close(); 
			    				
			             // The adapter receives three parallel arrays, and index i in each belongs
			             // to the same row.
			             adapterlistthree=new CustomListAdapterthree(this, SN, CHARGES, VALUEofCHARGES);
					     
					     lvList=(ListView)findViewById(R.id.lvList);
               	   
					     lvList.setAdapter(adapterlistthree);
		                   
		              }
		                catch (SQLiteException se ) {
							txtinfo.setText( se.getMessage());
						}		                
				      
		}
	
}
