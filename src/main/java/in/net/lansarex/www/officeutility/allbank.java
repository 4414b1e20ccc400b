/*
 * Lists the rows of the bank table and opens a detail screen for the row the user taps. getiddata
 * counts the rows, sizes parallel arrays to that count, and fills them from a query ordered by SN.
 * It also reformats each stored date before the arrays go to a CustomListAdapterthree, which shows
 * the SN, a group:name label and the amount. The tap handler reads the same arrays by list
 * position and passes the row's fields to bankdetail in a Bundle. getcount refreshes only the
 * count and the title. convertintobitmap turns Base64 text into a Bitmap.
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
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class allbank extends Activity 
{
	/**
	 * All table access goes through the shared database named in zcommon.
	 */
	private final  String dbName = zcommon.commondatabase;	
	private static final String tableName = "bank";
	public static String SN = "0";
	/**
	 * These public static, non-final names are both the selected column names in the query and the
	 * keys for getColumnIndex. The Vide column is selected by the literal name videbillnumber, not
	 * through COL_VIDEBILLNUMBER.
	 */
	public static String COL_GROUP ="Grp";
	public static String COL_MEMBERID ="Name";
	public static String COL_VIDEBILLNUMBER ="0";
	public static String COL_BY ="by_";
	public static String COL_CHNO ="Ch_No";
	public static String COL_REMARKDATE ="Remark_Date";
	public static String COL_AMOUNT ="Amount";
	public static String COL_REMARK ="Remark";
	 SimpleCursorAdapter mAdapter;
	    
	    
	    CustomListAdapterthree adapterlist;
	    ListView lvList;
	    Cursor mCursor;
	    Dialog dialog;
	    TextView txtinfo;
	    Integer cnt,g;
	    TextView txtwelcome;
		ProgressBar progressBar1;
		String  COL_uidx;
		String  COL_LOGPERSON;
		
	    
	    SQLiteDatabase sampleDB = null;
         
	    
	    /**
	     * Parallel arrays: slot i of each holds a field of the i-th row the query returns.
	     */
	    String[] SNx = new String[4];
	    String[] Grp = new String[4];
	    String[] Namex = new String[4];
	    String[] Vide = new String[4];
	    String[] by_ = new String[4];
	    String[] Ch_No = new String[4];
	    String[] Remark_Date = new String[4];
	    String[] Amount = new String[4];
	    String[] Remark = new String[4];
	    Bitmap[] img= new Bitmap[4];
	 
	    String stringloginStatus= null;
	    
	    
	     @Override
	     protected void onCreate(Bundle savedInstanceState) 
	     {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.allbank);
	        
	             
	        getiddata();
	       
	        }

		
		/**
		 * Decodes the text with Base64.DEFAULT flags and lets BitmapFactory build the image.
		 * decodeByteArray returns null when the bytes are not a decodable image, and malformed
		 * Base64 makes Base64.decode throw IllegalArgumentException.
		 */
		public Bitmap convertintobitmap(String base64Text) throws IOException
		{
			// decoding base 64 to bytes
			 byte[] bb = new byte[base64Text.length()];   
		        
		      
		        String ss = new String(base64Text);
		        byte[] bb2 = Base64.decode(ss.getBytes(), Base64.DEFAULT);
		        
		       Bitmap rotatedBitmap = BitmapFactory.decodeByteArray(bb2,0,bb2.length);
	           return rotatedBitmap;
		}
	
		public void getiddata()
		{
			  sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
		        
		      
		        String query="SELECT count(SN) FROM "+tableName;
		        Cursor c = sampleDB.rawQuery(query, null);
		    	
					      if(c != null)
					      {
					    	  c.moveToFirst();
					 		 // cnt decides the size of every array below and the number of rows
					 		 // the loop reads.
					 		 cnt = c.getInt(0);
					 		 setTitle("Total Data   "+cnt.toString());

							 
					      }
					   
					      // The arrays are reallocated on each call, so old data is discarded
					      // before the rows are loaded.
					      SNx = new String[cnt];
					      Grp = new String[cnt];
					      Namex = new String[cnt];
					      by_ = new String[cnt];
					      Vide = new String[cnt];
					      
					      Ch_No = new String[cnt];
					      Remark_Date = new String[cnt];
					      Amount = new String[cnt];
					      Remark = new String[cnt];
					      img = new Bitmap[cnt];
					      
		                try {
		                	 // Rows sort by SN first; the date (newest first) and then the name
		                	 // only break ties between equal SN values.
		                	 c = sampleDB.rawQuery("SELECT SN ,"
		                	 		+ " "+COL_GROUP+","
		                	 		+ "" + COL_MEMBERID+", "
		                	 		
		                	 		+ "videbillnumber, "
		                	 		+ "" + COL_BY+" , "
		                          
		                	 		+ "" + COL_CHNO+",  "
		                	 		+ "" + COL_REMARKDATE+" ,  "
		                	 		+ "" + COL_AMOUNT+",  "
		                	 		+ "" + COL_REMARK
		                	 				+ " FROM "
							                + tableName +" order by SN asc ,"+COL_REMARKDATE+" desc ,  " +COL_MEMBERID+ " asc" ,null);
			                 
		                	if (c != null) 
		    				{

		    					if (c.moveToFirst()) 
		    					{

			                        for(int i=0; i<cnt;i++)
				                       {
				                    	SNx[i] = c.getString(c.getColumnIndex("SN"));
			                        	// The label joins group and name with a colon: group G1
			                        	// and name N1 give "G1:N1". A null column shows up as the
			                        	// text "null".
			                        	Grp[i] = c.getString(c.getColumnIndex(COL_GROUP))+":"+c.getString(c.getColumnIndex(COL_MEMBERID));
				                    	Namex[i] = c.getString(c.getColumnIndex(COL_MEMBERID));
				                   		Remark_Date[i] =c.getString(c.getColumnIndex(COL_REMARKDATE));
				                   	
				                   	// stored as yyyy-mm-dd, shown as dd-MMM-yyyy
				                   	String dateStr = Remark_Date[i];

				                   	
				                   	// MMM gives a month abbreviation in the device's default
				                   	// locale. A new formatter is built for every row.
				                   	SimpleDateFormat curFormater = new SimpleDateFormat("dd-MMM-yyyy");
				                   	
				                   	// Each stored date must be non-null and in yyyy-mm-dd form.
				                   	// Date.valueOf throws IllegalArgumentException otherwise, and
				                   	// only SQLiteException is caught around this loop.
				                   	Date d = Date.valueOf(dateStr);
				                   	String newDateStr = curFormater.format(d);
				                   	Remark_Date[i] = newDateStr;
				                   
				                   	 by_[i] = c.getString(c.getColumnIndex(COL_BY));
				                   	Ch_No[i] = c.getString(c.getColumnIndex(COL_CHNO));
				                 	
				                 	Amount[i] =c.getString(c.getColumnIndex(COL_AMOUNT));
				                    	   
				                    	   // Moving on after reading keeps cursor row i matched
				                    	   // with array slot i.
				                    	   c.moveToNext();
				                    	   
				                       }	

		    					}
		    				}	
			    				
		                  // The list shows three columns per row: the SN, the group:name label and
		                  // the amount.
		                  adapterlist=new CustomListAdapterthree(this, SNx, Grp, Amount);
					     
					     lvList=(ListView)findViewById(R.id.lvList);
              	   
					     lvList.setAdapter(adapterlist);
					                   
					    
					        // position is used straight as an index into the arrays filled above,
					        // because the adapter was built from those same arrays in the same
					        // order.
					        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							{
							        	
							        @Override
							        public void onItemClick(AdapterView<?> parent, final View view,
							                int position, long id)
							        {
						            	
						            	 Bundle b = new Bundle();
						             	
						           	 	// Calling toString on a null column value throws, so SN, name
						           	 	// and amount must be non-null; mode, cheque number and date
						           	 	// are passed as they are and may be null.
						           	 	b.putString("SN", SNx[position].toString());
						             	b.putString("Grp", Grp[position].toString());
						             	b.putString("Namex", Namex[position].toString()); 
						             	b.putString("by_", by_[position]);
						             	
						           	 	b.putString("Ch_No", Ch_No[position]);
						           	 	b.putString("Remark_Date", Remark_Date[position]);
						           	 	b.putString("Amount", Amount[position].toString());
						           	 	
						           	 // bankdetail gets its data only through these extras, under
						           	 // the keys SN, Grp, Namex, by_, Ch_No, Remark_Date and
						           	 // Amount.
						           	 Intent intObj =new Intent(allbank.this,bankdetail.class);
						             	 
						             	 intObj.putExtras(b);
						             	 
						             	 startActivity(intObj);
						            }
							      
							        });
					     
		              }
		                catch (SQLiteException se ) {
							// SQL errors during loading are shown as a long toast, and the list is
							// left without its adapter.
							Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
						}		                
				      
				       }	              
		        
		
		/**
		 * Repeats the count and title update of getiddata without loading any rows or touching the
		 * list.
		 */
		public void getcount()
		{
			  sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
		        
		      
		        String query="SELECT count(SN) FROM "+tableName;
		        Cursor c = sampleDB.rawQuery(query, null);
		    	
					      if(c != null)
					      {
					    	  c.moveToFirst();
					 		 cnt = c.getInt(0);
					 		 setTitle("Total Data   "+cnt.toString());

							 
					      }
		}
	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		 {
			 // Adds the items of R.menu.main to the options menu; returning true makes the menu
			 // show.
			 getMenuInflater().inflate(R.menu.main, menu);
			 return true;
		 }
	   
}
