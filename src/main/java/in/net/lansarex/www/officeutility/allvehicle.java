/*
 * Shows every row of the vehicle table as a list and opens vehicledetail with the tapped row's
 * fields. onCreate binds txtinfo and calls getiddata, which counts the rows into cnt, sizes
 * parallel arrays to that count and fills them from one query ordered by SN, so one index
 * describes one row in every array. The adapter shows SN, Name and wing, while the click listener
 * forwards all eight stored fields. getalldata, reached through the getdata task, builds a
 * placeholder list sized by the same cnt, so cnt must be set before it runs. SQLite errors go to
 * txtinfo rather than a toast.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.IOException;

public class allvehicle extends Activity {

	
	Dialog dialog;
	TextView txtwelcome,txtinfo;
	
	String COL_uidx,COL_LOGPERSON;
	String dbName =zcommon.commondatabase;
	CustomListAdapter adapterlist;	
	 SQLiteDatabase sampleDB = null;	

	 SimpleCursorAdapter mAdapter;
	 ListView lvList;

	 static String tableName="vehicle";
	 ProgressBar progressBar1;
	 Cursor mCursor;
	 Integer g,cnt;
	 /**
	  * These are parallel per-row arrays; getiddata replaces them with arrays of length cnt,
	  * filled by the same index.
	  */
	 String[] SN=new String[4];
	 String[] NAME=new String[4];
	 String[] WING=new String[4];
	 String[] FLATNUMBER=new String[4];
	 String[] ADDRESS=new String[4];
	 String[] EMAIL=new String[4];
	 String[] PHONE=new String[4];
	 String[] REMARK=new String[4];
	 Bitmap[] img=new Bitmap[4];

	 
	
	String stringloginStatus=null;
	CustomListAdapterthree adapterlistthree;

	
	@SuppressWarnings("deprecation")
	@Override
	protected void   onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.allvehicle);
			txtinfo = (TextView) findViewById(R.id.txtinfo);
			
		
			getiddata();
		}

	
	

	 
	/**
	 * Decodes Base64 text to bytes and builds an image with BitmapFactory, which yields null for
	 * bytes that are not an image; malformed Base64 throws IllegalArgumentException.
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
	
	/**
	 * Builds cnt list rows whose SN, wing, flat and address all read "-", each with a null image,
	 * and sets a click listener that does nothing. cnt must already hold the count, because a null
	 * Integer here throws on unboxing.
	 */
	public void getalldata(){
		img=new Bitmap[cnt];
		SN=new String[cnt];
		WING=new String[cnt];
		FLATNUMBER=new String[cnt];
		ADDRESS=new String[cnt];
		for (Integer index = 0; index < cnt; index++) {
				SN[index] = "-";
				WING[index] = "-";
				FLATNUMBER[index] = "-";
				ADDRESS[index] = "-";
		}
		
		// Any exception while building the adapter is swallowed, leaving whatever list was set
		// before.
		try
		{
			 adapterlist = new CustomListAdapter(this, SN, WING , FLATNUMBER , ADDRESS ,img );

			 lvList = (ListView) findViewById(R.id.lvList);
			 lvList.setAdapter(adapterlist);
			 lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    @Override
				    public void  onItemClick(AdapterView<?> parent, View view,int position, long id) {
					}});
			
			 
		}
		catch(Exception x)
		{
			
		}
		
	}
	
	
	public void getiddata(){
		
		
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		// With 5 rows, cnt is 5, every array below gets length 5, and the fill loop reads five
		// cursor rows.
		String selectQuery = "SELECT count(SN) FROM "+tableName;
		Cursor c = sampleDB.rawQuery(selectQuery, null);
			if (c != null) {
			 c.moveToFirst();
		      cnt = c.getInt(0);
		     this.setTitle("Total Data   "+cnt.toString());
			}
			
			SN=new String[cnt];
			NAME=new String[cnt];
			WING=new String[cnt];
			FLATNUMBER=new String[cnt];
			ADDRESS=new String[cnt];			
			img=new Bitmap[cnt];
			EMAIL=new String[cnt];
			PHONE=new String[cnt];
			REMARK=new String[cnt];
			
			try{
				// The query names more columns than are kept; only the eight read below go into
				// arrays.
				c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel  FROM "+tableName+" order by SN asc , Name asc ",null);

				
				if (c != null) {
						if (c.moveToFirst()) {
											// The loop runs cnt times rather than until the cursor
											// ends, so the count and this query must see the same
											// rows.
											for(Integer index=0;index<cnt;index++){
											SN[index] = c.getString(c.getColumnIndex("SN"));
											NAME[index] = c.getString(c.getColumnIndex("Name"));
											WING[index] = c.getString(c.getColumnIndex("wing"));
											// The acco column fills FLATNUMBER.
											FLATNUMBER[index] = c.getString(c.getColumnIndex("acco"));
											ADDRESS[index] = c.getString(c.getColumnIndex("ADDRESS"));
											EMAIL[index] = c.getString(c.getColumnIndex("EMAIL"));
											PHONE[index] = c.getString(c.getColumnIndex("PHONE"));
											REMARK[index] = c.getString(c.getColumnIndex("REMARK"));

											c.moveToNext();
										}
								}}
				
							// Only SN, NAME and WING are shown; the other arrays are read only by
							// the click handler.
							adapterlistthree = new CustomListAdapterthree(this, SN, NAME , WING  );
							lvList = (ListView) findViewById(R.id.lvList);
							lvList.setAdapter(adapterlistthree);
							
							lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							    @Override
							    public void  onItemClick(AdapterView<?> parent, View view,int position, long id) {
							    	Bundle b=new Bundle();
							    	b.putString("SN",SN[position]);
							    	b.putString("NAME",NAME[position]);
							    	b.putString("WING",WING[position]);
							    	b.putString("FLATNUMBER",FLATNUMBER[position]);
							    	b.putString("ADDRESS",ADDRESS[position]);
							    	b.putString("EMAIL",EMAIL[position]);
							    	// The phone number goes under the key "PHONES", so the detail
							    	// screen must read that key.
							    	b.putString("PHONES",PHONE[position]);
							    	b.putString("REMARK",REMARK[position]);						    			
									Intent intObj = new Intent(allvehicle.this, vehicledetail.class);
									intObj.putExtras(b);					
									startActivity(intObj);


							        }
							});	
							
							

				
				}catch (SQLiteException e) {
							// The query error is shown in txtinfo, which onCreate binds before
							// calling getiddata.
							txtinfo.setText(e.getMessage());
								}

		
		
	}
	
	
	public void getcount(){
		// Recounts the rows into cnt and the title without touching the arrays or the list.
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
	

	/**
	 * Opens the system chooser to share plain text with the subject "Member Data Backup" and the
	 * body "-".
	 */
	private void sharetext()
    {
    	String exportFileName = "Member Data Backup";
    	
    	String datax="-";

    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    	
        shareIntent.setType("text/plain");

        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, exportFileName);
    	String shareMessage = datax;
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, exportFileName));
        
    }
	
		
	/**
	 * doInBackground does no work, so all of this task's effect happens in onPostExecute on the UI
	 * thread.
	 */
	private class getdata extends AsyncTask<String, Void, Void>{


		@Override
		protected Void doInBackground(String... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
							// Hides the progress bar, opens the loading dialog, clears txtinfo,
							// then replaces the list with getalldata's placeholder rows; the
							// dialog is not dismissed here.
							progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
							TextView tinfo=(TextView) findViewById(R.id.txtinfo);
							progressBar1.setVisibility(View.INVISIBLE);
										dialog = new Dialog(allvehicle.this);
								         dialog.setContentView(R.layout.dialog);
								         dialog.setTitle("Loading ......");
								         dialog.show();
								         TextView editTextComment=(TextView) findViewById(R.id.txtinfo);
								         editTextComment.setText("");
								         getalldata();
		}
		
	}

	
}
