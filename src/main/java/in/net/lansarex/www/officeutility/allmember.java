/*
 * Lists the rows of the member table and opens memberdetail for the tapped row. onCreate calls
 * getiddata, which counts the rows, sizes parallel arrays to that count and fills them from a
 * query ordered by SN and then Name. It shows SN, Name and wing through CustomListAdapterthree and
 * registers a click listener that copies the tapped index of each array into intent extras. A null
 * regno is stored as "-". getalldata, the getdata task and sharetext make up a separate path that
 * builds a CustomListAdapter with an image array; onCreate does not start that path.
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

public class allmember extends Activity {

	TextView txtinfo,txtwelcome;
	String stringloginStatus=null;
	/**
	 * Shared database name from zcommon, the same file the item and tenant screens open.
	 */
	String dbName=zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	Integer cnt,g;
	CustomListAdapter adapterlist;
	CustomListAdapterthree adapterlistthree;
	ListView lvList;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	String COL_uidx,COL_LOGPERSON;
	String[] SN=new String[4];
	String[] NAME=new String[4];
	String[] WING=new String[4];
	String[] FLATNUMBER=new String[4];
	String[] ADDRESS=new String[4];
	String[] EMAIL=new String[4];
	String[] PHONE=new String[4];
	String[] REMARK=new String[4];
	String[] regno=new String[4];
	ProgressBar  progressBar1;
	Bitmap[] img =new Bitmap[4];
	/**
	 * The table name is concatenated into every query in this class, so changing it here redirects
	 * all of them.
	 */
	static String tableName="member";

	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allmember);
	    getiddata();
		
	}
	
	
	/**
	 * Turns Base64 text (DEFAULT flags) into bytes, then into a Bitmap through BitmapFactory. The
	 * result is null if the bytes are not a decodable image.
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
	
	/**
	 * Replaces img, SN, WING, FLATNUMBER and ADDRESS with arrays of length cnt, so cnt must
	 * already be set by getiddata or getcount. It then binds a CustomListAdapter over these five
	 * arrays, and its click listener does nothing.
	 */
	public void getalldata(){

		img=new Bitmap[cnt];
		SN=new String[cnt];
		WING=new String[cnt];
		FLATNUMBER=new String[cnt];
		ADDRESS=new String[cnt];
		
				Integer i=null;
				SN[i]="-";
				WING[i]="-";
				FLATNUMBER[i]="-";
				ADDRESS[i]="-";				
		
				// Any exception while building the adapter or finding the list is swallowed, which
				// leaves the previous adapter on screen.
				try{

					adapterlist=new CustomListAdapter(this, SN, WING,FLATNUMBER,ADDRESS,img);
					lvList=(ListView) findViewById(R.id.lvList);
					lvList.setAdapter(adapterlist);	
					
					lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, final View view,
								int position, long id) {
		


						}
					});

					
				
					
				}catch(Exception e){}
	}
	
	public void getiddata(){
		
		// Mode 0 opens the database privately, creating the file if absent.
		sampleDB = openOrCreateDatabase(dbName, 0, null);
	    String query = "SELECT count(SN) FROM "+tableName;
		Cursor c = sampleDB.rawQuery(query, null);
		if(c!=null){
			// A count query returns exactly one row. count(SN) leaves out rows whose SN is null.
			c.moveToFirst();
			cnt=c.getInt(0);			
			setTitle("Total Data   "+cnt.toString());
		}
		
		// All arrays share length cnt, so index i refers to the same member in each of them.
		SN=new String[cnt];
		NAME=new String[cnt];
		WING=new String[cnt];
		FLATNUMBER=new String[cnt];
		ADDRESS=new String[cnt];
		img=new Bitmap[cnt];
		EMAIL=new String[cnt];
		PHONE=new String[cnt];
		REMARK=new String[cnt];
		regno=new String[cnt];
		
	    
	    
		try{
		// The query also selects DOB, doj, dol, nomname, nomadd and nomrel, which the loop never
		// reads. If any listed column is missing from the table, rawQuery throws SQLiteException,
		// and the outer catch handles it.
		c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel,regno  FROM "+tableName+" order by SN asc , Name asc ", null);
		
		if(c!=null){
			
			if(c.moveToFirst()){
				
				for(Integer i=0;i<cnt;i++){
					// The per-row try means an SQLiteException on one row leaves that row's
					// remaining fields null. The cursor still advances, so later rows keep their
					// positions.
					try{
					SN[i]=c.getString(c.getColumnIndex("SN"));
					NAME[i]=c.getString(c.getColumnIndex("Name"));
					WING[i]=c.getString(c.getColumnIndex("wing"));
					FLATNUMBER[i]=c.getString(c.getColumnIndex("acco"));
					ADDRESS[i]=c.getString(c.getColumnIndex("ADDRESS"));
					EMAIL[i]=c.getString(c.getColumnIndex("EMAIL"));
					PHONE[i]=c.getString(c.getColumnIndex("PHONE"));
					REMARK[i]=c.getString(c.getColumnIndex("REMARK"));
					// The regno column is read twice: once for the null test and once to store it.
					// A null becomes "-", so memberdetail receives "-" rather than null.
					if(c.getString(c.getColumnIndex("regno"))!=null){
										
					regno[i]=c.getString(c.getColumnIndex("regno"));
					}else{
						regno[i]="-";
					
					}
					
					}catch(SQLiteException e){}

					
					
					
					c.moveToNext();
					
				}
				


			}			
		}

			// Only SN, Name and wing are shown. The other arrays are kept for the click handler at
			// matching positions.
			adapterlistthree=new CustomListAdapterthree(this, SN, NAME,WING);
			lvList=(ListView) findViewById(R.id.lvList);
			lvList.setAdapter(adapterlistthree);	

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
Bundle b=new Bundle();	

// This handler catches only SQLiteException. A null field is put into the bundle as null.
try{			
			b.putString("SN", SN[position]);
			b.putString("NAME", NAME[position]);
			b.putString("WING", WING[position]);	
			b.putString("FLATNUMBER", FLATNUMBER[position]);	
			b.putString("ADDRESS", ADDRESS[position]);
			b.putString("EMAIL", EMAIL[position]);
			// The phone number is sent under the key "PHONES". The receiving screen must read that
			// exact key.
			b.putString("PHONES", PHONE[position]);	
			b.putString("REMARK", REMARK[position]);
			b.putString("regno", regno[position]);
			
		
}catch(SQLiteException e){}			
			
			// memberdetail is started with every extra put in the bundle above.
			Intent intObj=new Intent(allmember.this,memberdetail.class);
			intObj.putExtras(b);
			startActivity(intObj);


			}
		});


		
		
		}catch(SQLiteException se ){
			txtinfo.setText(se.getMessage());
		}
	}

		
	/**
	 * Recounts the rows and refreshes the title only; the arrays and the list are left as they
	 * are.
	 */
	public void getcount(){
	 sampleDB = openOrCreateDatabase(dbName, 0, null);
	    String query = "SELECT count(SN) FROM "+tableName;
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
	
	  /**
	   * Builds a plain-text ACTION_SEND with the export name as subject and chooser title. The
	   * body is the fixed text "-".
	   */
	  private void sharetext() {
		String exportFileName="Member Data Backup";

		String datax="-";
	      Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	      shareIntent.setType("text/plain");
	      shareIntent.putExtra(
	      Intent.EXTRA_SUBJECT,exportFileName);

	      String shareMessage = datax;
	      shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
	      startActivity(Intent.createChooser(shareIntent, exportFileName));
	      
	  }
	/**
	 * doInBackground does no work. onPostExecute runs on the UI thread, where it hides
	 * progressBar1, shows a "Loading" dialog using the dialog layout, clears txtinfo and then
	 * calls getalldata.
	 */
	private class getdata extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {



			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressBar1=(ProgressBar) findViewById(R.id.progressBar1);
			TextView txtinfo=(TextView)findViewById(R.id.txtinfo);
			progressBar1.setVisibility(View.INVISIBLE);

			dialog=new Dialog(allmember.this);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle("Loading ......");
			dialog.show();
			// This looks up the same R.id.txtinfo view as the local txtinfo two lines above.
			TextView  txtval =(TextView) findViewById(R.id.txtinfo);
			txtval.setText("");

			getalldata();
		}
	}


}
