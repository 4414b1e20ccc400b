/*
 * Lists every row of the transaction table and opens a detail screen for the tapped row. onCreate
 * calls getiddata, which counts the rows into cnt, sizes a set of parallel arrays to that count,
 * then fills them from one ordered query, so index i in each array describes the same row. The
 * adapter shows SN, group and amount. The click listener reads the same arrays by position and
 * passes the row's fields to transactiondetail in a Bundle. The count must be read before the
 * arrays are built, since cnt sets both their size and the number of loop passes.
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
import java.sql.Date;
import java.text.SimpleDateFormat;

public class alltransaction extends Activity {
	
	
	
	Dialog dialog;
	private static final String tableName="transactiontable";
	TextView txtwelcome,txtinfo;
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
	private final String dbName =zcommon.commondatabase;
	CustomListAdapterthree adapterlist;	
	 SQLiteDatabase sampleDB = null;	

	 SimpleCursorAdapter mAdapter;
	 ListView lvList;
	 ProgressBar progressBar1;
	 Cursor mCursor;

	 Integer g,cnt;
	 /**
	  * These are parallel per-row arrays; getiddata replaces the initial length-4 arrays with
	  * arrays of length cnt, and one index means one database row across all of them.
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
	 

	
	 Bitmap[] img=new Bitmap[4];


	
	
	String stringloginStatus=null;
	
	

	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void   onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.alltransaction);
			 getiddata();
			 
			 Button btnclose = (Button) findViewById(R.id.btnclose);
				btnclose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						finish();
					}
				});

	
		}

	
	

	 
	/**
	 * Treats the text as Base64, decodes it to bytes and lets BitmapFactory build an image from
	 * them; BitmapFactory returns null when the bytes are not an image, and Base64.decode throws
	 * IllegalArgumentException on malformed input.
	 */
	public Bitmap convertintobitmap(String bytex) throws IOException {
			int bytes=bytex.length();
			byte[] b=new byte[bytes];
			Bitmap bm = null;
			
		
			String contents=new String(bytex);
			byte[] imageAsBytes=Base64.decode( contents.getBytes(),android.util.Base64.DEFAULT);
				bm = BitmapFactory.decodeByteArray( imageAsBytes, 0, imageAsBytes.length);
				return bm;
							
				
	}
	
	
	
	
	
	
	public void getiddata(){
		
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		
		// The count sets the array sizes below: with 3 rows, every array gets length 3 and the
		// fill loop reads exactly three cursor rows.
		String selectQuery = "SELECT count(SN) FROM "+tableName;
		Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
			 c.moveToFirst();
		      cnt = c.getInt(0);
		     this.setTitle("Total Data   "+cnt.toString());
			}
			
			// The arrays are rebuilt only once cnt is known; an empty table gives length-zero
			// arrays and an empty list.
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
				// Rows come back by SN ascending, so list position 0 is the lowest SN; Remark_Date
				// and Name only order rows that share an SN.
				c = sampleDB.rawQuery("SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark FROM "+tableName+" order by SN asc ,Remark_Date desc ,  Name asc ",null);

				if (c != null) {
						if (c.moveToFirst()) {
											// The loop runs cnt times and advances the cursor one
											// row per index, instead of stopping at the cursor's
											// end.
											for(Integer index=0;index<cnt;index++){
											SNx[index] = c.getString(c.getColumnIndex("SN"));
											Grp[index] = c.getString(c.getColumnIndex("Grp"));
											Namex[index] = c.getString(c.getColumnIndex("Name"));
											Remark_Date[index] = c.getString(c.getColumnIndex("Remark_Date"));
											 String datex=Remark_Date[index]; 
											 // show the stored date as dd-MMM-yyyy
											 SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
											 // Date.valueOf accepts only text in yyyy-mm-dd form.
											 // The formatted result overwrites the stored text, so
											 // the detail screen receives the dd-MMM-yyyy form.
											 String da=f.format(Date.valueOf(datex));
											 Remark_Date[index]=da;
											by_[index] = c.getString(c.getColumnIndex("by_"));
											Ch_No[index] = c.getString(c.getColumnIndex("Ch_No"));
											Amount[index] = c.getString(c.getColumnIndex("Amount"));
											c.moveToNext();
										}
								}}
				
							adapterlist = new CustomListAdapterthree(this, SNx,Grp,Amount);
							lvList = (ListView) findViewById(R.id.lvList);
							lvList.setAdapter(adapterlist);
							
							lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							    @Override
							    public void  onItemClick(AdapterView<?> parent, View view,int position, long id) {
							    	Bundle b=new Bundle();
							    	
							    	// position indexes the same arrays that fed the adapter, so
							    	// the Bundle carries the tapped row's values under these keys.
							    	b.putString("SN",SNx[position]);
							    	b.putString("Grp",Grp[position]);
							    	b.putString("Namex",Namex[position]);
							    	b.putString("by_",by_[position]);
							    	b.putString("Ch_No",Ch_No[position]);
							    	b.putString("Remark_Date",Remark_Date[position]);

							    	b.putString("Amount",Amount[position]);
							    	
									Intent intObj = new Intent(in.net.lansarex.www.officeutility.alltransaction.this, in.net.lansarex.www.officeutility.transactiondetail.class);
									intObj.putExtras(b);					
									startActivity(intObj);

							        }
							});	
							
							

				
				}catch (SQLiteException e) {
							// Only SQLite errors are caught, and they are shown as a long toast;
							// if the query throws, the adapter and click listener below it are
							// never set.
							Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
								}

		
		
	}
	
	
	public void getcount(){
		// Repeats only the counting step of getiddata, refreshing cnt and the window title without
		// reloading the list.
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(SN) FROM "+tableName;
	    Cursor c = sampleDB.rawQuery(countQuery, null);
		if (c != null) {
		      c.moveToFirst();
		      cnt = c.getInt(0);
		      this.setTitle("Total Data   "+cnt.toString());
		}

		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
