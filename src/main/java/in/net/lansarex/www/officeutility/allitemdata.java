/*
 * Lists every row of itemtable and opens a detail screen for the tapped row. onCreate calls
 * getiddata, which counts the rows, resizes the parallel field arrays to that count and fills them
 * from an ordered query. Only the SN, Grp and Amount arrays go to CustomListAdapterthree. The
 * other arrays are kept so the click listener can read the tapped position from each one and pass
 * the values to itemdetail as extras. getcount repeats only the counting and title step.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class allitemdata extends Activity {

	TextView txtinfo,txtwelcome;
	String stringloginStatus=null;
	/**
	 * The database name comes from zcommon, so this screen opens the same database file as the
	 * others that use that constant.
	 */
	private final String dbName=zcommon.commondatabase;
	private static final String tableName="itemtable";
	Integer cnt,g;

	SQLiteDatabase sampleDB = null;
	
	public static String SN="0";
	public static String COL_GROUP="Grp";
	public static String COL_MEMBERID="Name";
	public static String COL_VIDEBILLNUMBER="0";
	public static String COL_BY="by_";
	public static String COL_CHNO="Ch_No";
	public static String COL_REMARKDATE="Remark_Date";
	public static String COL_AMOUNT="Amount";
	public static String COL_REMARK="Remark";
	String COL_uidx,COL_LOGPERSON;
	
	CustomListAdapterthree adapterlist;
	ListView lvList;
	/**
	 * Size 4 is only a starting size: getiddata replaces each array with one sized to the row
	 * count before filling it.
	 */
	String[] SNx=new String[4];
	String[] Grp=new String[4];
	String[] Namex=new String[4];
	String[] Vide=new String[4];
	String[] by_=new String[4];
	String[] Ch_No=new String[4];
	String[] Remark_Date=new String[4];
	String[] Amount=new String[4];
	String[] Remark=new String[4];
	
	
	ProgressBar  progressBar1;
	Bitmap[] img =new Bitmap[4];
	
 
	Dialog dialog;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allitemdata);
		
		
	    getiddata();
	    Button btnclose=(Button)findViewById(R.id.btnclose);
	    btnclose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
					
				}
			});

		
		
	}
	
	
	/**
	 * Decodes Base64 text with the DEFAULT flags, then lets BitmapFactory build an image from the
	 * bytes. BitmapFactory returns null when the bytes are not a supported image format.
	 */
	public Bitmap convertintobitmap(String bytex) throws IOException
	{
		int lengthbmp =bytex.length();
		byte[] bytes=new byte[lengthbmp];
		String s1 = new String(bytex);
		byte[] encodeByte = Base64.decode(s1.getBytes(),Base64.DEFAULT);
		Bitmap bm = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
		return bm;
	
	
	}
	
	

	public void getiddata(){
		// Mode 0 opens the database privately and creates the file if it does not exist yet.
		sampleDB = openOrCreateDatabase(dbName, 0, null);
	    String query = "SELECT count(SN) FROM itemtable";
		Cursor c = sampleDB.rawQuery(query, null);
		if(c!=null){
			// An aggregate count query always returns exactly one row, so moveToFirst lands on it.
			// count(SN) counts only rows whose SN is not null.
			c.moveToFirst();
			cnt=c.getInt(0);			
			setTitle("Total Data   "+cnt.toString());
		}

		
		// Every array gets the same length, so one index addresses one row in all of them. With a
		// count of 0 the arrays are empty and the list shows nothing.
		SNx=new String[cnt];
		Grp=new String[cnt];
		Namex=new String[cnt];
		by_=new String[cnt];
		Vide=new String[cnt];
		Ch_No=new String[cnt];
		Remark_Date=new String[cnt];
		Amount=new String[cnt];
		Remark=new String[cnt];
		img=new Bitmap[cnt];

		
		
	    
	    
		try{
		// Rows are sorted by SN first. Remark_Date (newest first) and then Name only order rows
		// that share an SN.
		c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark FROM itemtable order by SN asc ,Remark_Date desc ,  Name asc", null);
		
		if(c!=null){
			
			// moveToFirst returns false on an empty result, so the fill loop is skipped.
			if(c.moveToFirst()){
				
				// Reads cnt rows and advances the cursor once per pass, so index i is the row's
				// list position. For example, the third sorted row lands at index 2.
				for(Integer i=0;i<cnt;i++){
					SNx[i]=c.getString(c.getColumnIndex("SN"));
					Grp[i]=c.getString(c.getColumnIndex("Grp"));
					Namex[i]=c.getString(c.getColumnIndex("Name"));
					Remark_Date[i]=c.getString(c.getColumnIndex("Remark_Date"));
					// stored as yyyy-mm-dd, shown as dd-MMM-yyyy
					String  datex=Remark_Date[i];
					// MMM gives the month abbreviation of the device's default locale.
					// Date.valueOf accepts only year-month-day text and throws
					// IllegalArgumentException for anything else; the SQLiteException handler
					// below does not catch that exception.
					java.text.SimpleDateFormat f=new java.text.SimpleDateFormat("dd-MMM-yyyy");
					String da=f.format(java.sql.Date.valueOf(datex));				
					Remark_Date[i]=da;
					
					
					by_[i]=c.getString(c.getColumnIndex("by_"));
					Ch_No[i]=c.getString(c.getColumnIndex("Ch_No"));
					Amount[i]=c.getString(c.getColumnIndex("Amount"));
					
					c.moveToNext();
				}
				


			}			
		}

		// The adapter shows three columns. The click listener still needs all arrays filled above,
		// at the same positions.
		adapterlist=new CustomListAdapterthree(this, SNx, Grp,Amount);
		lvList=(ListView) findViewById(R.id.lvList);
		lvList.setAdapter(adapterlist);	
		
		
		
		
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				Bundle b=new Bundle();				
				// Each value is read by the clicked position from arrays filled in query order. A
				// null column value is passed on as null.
				b.putString("SN", SNx[position]);
				b.putString("Grp", Grp[position]);
				b.putString("Namex", Namex[position]);	
				b.putString("by_", by_[position]);	
				b.putString("Ch_No", Ch_No[position]);
				b.putString("Remark_Date", Remark_Date[position]);	
				b.putString("Amount", Amount[position]);
				
				// itemdetail receives the values under the keys set in the bundle above.
				Intent intObj=new Intent(allitemdata.this,itemdetail.class);
				intObj.putExtras(b);
				startActivity(intObj);	

			}
		});


		
		
		}catch(SQLiteException se ){
			// A failed query shows SQLite's message as a long toast, and the list is left without
			// an adapter.
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * Recounts the rows and refreshes the title without rereading or redisplaying the list.
	 */
	public void getcount(){
	 sampleDB = openOrCreateDatabase(dbName, 0, null);
	    String query = "SELECT count(SN) FROM itemtable";
		Cursor c = sampleDB.rawQuery(query, null);
		if(c!=null){
			c.moveToFirst();
			cnt=c.getInt(0);			
			setTitle("Total Data   "+cnt.toString());		
		}


		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
