/*
 * Displays the charges table in a ListView through CustomListAdapter. onCreate binds txtinfo
 * before calling getiddata, so the SQLiteException handler there has a view to write the error
 * into. getiddata counts rows, sizes the arrays, copies SN, type and value into them, and attaches
 * the adapter and a click listener. getalldata instead fills the list with a single placeholder
 * row of dashes; it is reached from the getdata task's onPostExecute, which first hides the
 * progress bar and shows a loading dialog. sharetext sends a fixed subject and body through the
 * system share chooser.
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

/**
 * Lists the rows of the "charges" table sorted by SN, showing SN, type and value columns through
 * CustomListAdapter.
 */
public class allcharges extends Activity {
static String tableName="charges";
CustomListAdapter adapterlist;
ListView lvList;
SimpleCursorAdapter mAdapter;
Cursor mCursor;
Integer cnt;
Dialog dialog;
Integer g;
ProgressBar progressBar1;
TextView txtinfo,txtwelcome;
String dbName = zcommon.commondatabase;
SQLiteDatabase sampleDB = null;
/**
 * These arrays are replaced with ones of length cnt in getiddata; CustomListAdapter receives SN,
 * WING, FLATNUMBER, SBAREA and img as parallel per-row data.
 */
String SN[] = new String[4];
String WING[] = new String[4];
String FLATNUMBER[] = new String[4];
String SBAREA[] = new String[4];
Bitmap img[] = new Bitmap[4];
String BAREA[] = new String[4];
String CAREA[] = new String[4];
String BEDROOM[] = new String[4];
String BATHROOM[] = new String[4];
String stringloginStatus = null;
String COL_LOGPERSON,COL_uidx;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.allcharges);
txtinfo = (TextView) findViewById(R.id.txtinfo);
getiddata();

}
/**
 * Base64-decodes the text and builds a Bitmap from the bytes; BitmapFactory gives null for bytes
 * it cannot decode.
 */
public Bitmap convertintobitmap(String encoded) throws IOException {
byte[] buffer = new byte[encoded.length()];
String ecnryptstring = new String(encoded);
byte[] httpdata = Base64.decode(ecnryptstring.getBytes(),Base64.DEFAULT);
Bitmap bm = BitmapFactory.decodeByteArray(httpdata, 0, httpdata.length);

return bm;
}
/**
 * Builds a list of cnt rows where only row 0 holds dashes and the rest stay null. cnt must be at
 * least 1, because index 0 is written before the try block, so a count of 0 throws
 * ArrayIndexOutOfBoundsException out of the method.
 */
public void getalldata(){
img= new Bitmap[cnt];
SN= new String[cnt];
WING= new String[cnt];
FLATNUMBER= new String[cnt];
SBAREA= new String[cnt];
int i=0;
SN[i]="-";
WING[i]="-";
FLATNUMBER[i]="-";
SBAREA[i]="-";
try {
// Any exception from building the adapter or wiring the list is caught and ignored by the empty
// handler below.
adapterlist = new CustomListAdapter(this, SN, WING, FLATNUMBER, SBAREA,img);
lvList = (ListView) findViewById(R.id.lvList);
lvList.setAdapter(adapterlist);

lvList.setOnItemClickListener(
new AdapterView.OnItemClickListener(){
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
long id) {
}
}
);
}
catch (Exception se)
{

}

}
public void getiddata() {
sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
// Counting SN counts only rows whose SN is not null, which is what the arrays below are sized
// by.
String query = "SELECT count("+"SN"+") FROM " + tableName;
Cursor c = sampleDB.rawQuery(query, null);
if (c != null) {
c.moveToFirst();
cnt = c.getInt(0);
setTitle("Total Data   "+cnt.toString());
}

SN= new String[cnt];
WING= new String[cnt];
FLATNUMBER= new String[cnt];
SBAREA= new String[cnt];
img= new Bitmap[cnt];
BAREA= new String[cnt];
CAREA= new String[cnt];
BEDROOM= new String[cnt];
BATHROOM= new String[cnt];
try {
String query1 = "SELECT SN, TYPEOFCHARGES, VALUEofCHARGES FROM " + tableName+" order by SN asc ";
c = sampleDB.rawQuery(query1,null);
if ((c != null) && c.moveToFirst()) {
for (Integer i = 0; i <cnt; i++) {
// Array names do not match their columns: WING holds TYPEOFCHARGES, FLATNUMBER holds
// VALUEofCHARGES.
SN[i]= c.getString(c.getColumnIndex("SN"));
WING[i]= c.getString(c.getColumnIndex("TYPEOFCHARGES"));
FLATNUMBER[i]= c.getString(c.getColumnIndex("VALUEofCHARGES"));
c.moveToNext();
}
}
// SBAREA and img reach the adapter with every entry null, since the query fills only SN, WING and
// FLATNUMBER.
adapterlist = new CustomListAdapter(this, SN, WING, FLATNUMBER, SBAREA,img);
lvList = (ListView) findViewById(R.id.lvList);
lvList.setAdapter(adapterlist);
lvList.setOnItemClickListener(
new AdapterView.OnItemClickListener(){
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
long id) {
Bundle b = new Bundle();
// The tapped position indexes the same arrays the adapter shows, so key serial gets that row's SN,
// Grp its type and FLATNUMBER its value.
b.putString("serial", SN[position]);
b.putString("Grp", WING[position]);
b.putString("FLATNUMBER", FLATNUMBER[position]);
}
}
);
}
catch (SQLiteException se)
{
txtinfo.setText(se.getMessage());
}

}
public void getcount(){
sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
String query = "SELECT count("+"SN"+") FROM " + tableName;
Cursor c = sampleDB.rawQuery(query, null);
if (c != null) {
c.moveToFirst();
cnt = c.getInt(0);
setTitle("Total Data   "+cnt.toString());
}

}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.main, menu);
return true;
}
/**
 * doInBackground does no work, so onPostExecute runs on the UI thread as soon as the task
 * completes, and that is where findViewById and the dialog are used.
 */
private class getdata extends AsyncTask<String, Void, Void> {
@Override
protected Void doInBackground(String... params) {
return null;

}
@Override
protected void onPostExecute(Void result) {
progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
TextView txtinfo = (TextView)findViewById(R.id.txtinfo);
progressBar1.setVisibility(View.INVISIBLE);
dialog = new Dialog(allcharges.this);
dialog.setContentView(R.layout.dialog);
dialog.setTitle("Loading ......");
dialog.show();
((TextView) findViewById(R.id.txtinfo)).setText("");
// Called after the dialog is shown and txtinfo is cleared, so the placeholder list replaces
// whatever getiddata loaded.
getalldata();
}
}
/**
 * Opens the share chooser with a plain-text ACTION_SEND intent whose subject also serves as the
 * chooser title and whose body is a single dash.
 */
private void  sharetext(){
String exportFileName = "Member Data Backup";
String datax="-";
Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
shareIntent.setType("text/plain");
shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, exportFileName);
String shareMessage=datax;
shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
startActivity(Intent.createChooser(shareIntent, exportFileName));
}



}
