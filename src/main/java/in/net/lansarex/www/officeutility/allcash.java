/*
 * Shows every row of the cash table as a list and opens cashdetail for a tapped row. onCreate sets
 * the layout and calls getiddata. getiddata opens the shared database, counts rows and sizes the
 * parallel arrays to that count. It then copies each row's columns into the arrays, reformatting
 * the date, and hands the SN, Grp and Amount arrays to CustomListAdapterthree. The click listener
 * reads the same arrays by list position, so the arrays and the adapter must stay in the same
 * order; getcount repeats only the counting step.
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

public class allcash extends Activity {
public static String SN="0";
private static final String tableName = "cash";
public static String COL_GROUP="Grp",COL_MEMBERID="Name",COL_VIDEBILLNUMBER="0",COL_BY="by_",COL_CHNO="Ch_No",COL_REMARKDATE="Remark_Date",COL_AMOUNT="Amount",COL_REMARK="Remark";
String COL_LOGPERSON,COL_uidx;
CustomListAdapterthree adapterlist;
ListView lvList;
SimpleCursorAdapter mAdapter;
Cursor mCursor;
Integer cnt;
Dialog dialog;
Integer g;
ProgressBar progressBar1;
TextView txtinfo,txtwelcome;
private final String dbName = zcommon.commondatabase;
SQLiteDatabase sampleDB = null;
/**
 * Parallel arrays with one slot per row; the size of 4 is only a start value, replaced by arrays
 * of length cnt in getiddata.
 */
String SNx[] = new String[4];
String Grp[] = new String[4];
String Namex[] = new String[4];
String Vide[] = new String[4];
String by_[] = new String[4];
String Ch_No[] = new String[4];
String Remark_Date[] = new String[4];
String Amount[] = new String[4];
String Remark[] = new String[4];
Bitmap img[] = new Bitmap[4];
String stringloginStatus = null;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.allcash);
getiddata();
}
/**
 * Base64-decodes the text and lets BitmapFactory build a Bitmap from the bytes. BitmapFactory
 * returns null when the bytes are not a decodable image, and malformed Base64 makes Base64.decode
 * throw IllegalArgumentException.
 */
public Bitmap convertintobitmap(String encoded) throws IOException {
byte[] buffer = new byte[encoded.length()];
String ecnryptstring = new String(encoded);
byte[] httpdata = Base64.decode(ecnryptstring.getBytes(),Base64.DEFAULT);
Bitmap bm = BitmapFactory.decodeByteArray(httpdata, 0, httpdata.length);
return bm;
}
public void getiddata() {
sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
String query = "SELECT count(SN) FROM " + tableName;
Cursor c = sampleDB.rawQuery(query, null);
if (c != null) {
c.moveToFirst();
cnt = c.getInt(0);
setTitle("Total Data   "+cnt.toString());
}
// The arrays are sized from the count before the second query runs, so the loop below reads
// exactly cnt cursor rows; a count of 3 gives indexes 0 to 2.
SNx = new String[cnt];
Grp = new String[cnt];
Namex= new String[cnt];
by_ = new String[cnt];

Vide = new String[cnt];
Ch_No= new String[cnt];
Remark_Date= new String[cnt];
Amount = new String[cnt];
Remark= new String[cnt];
img= new Bitmap[cnt];
try {
// Rows come ordered by SN ascending, then Remark_Date descending, then Name ascending; because
// dates are stored as yyyy-mm-dd text, text order on Remark_Date matches date order.
String query1 = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount,  Remark FROM " + tableName+" order by SN asc ,Remark_Date desc"+" ,  Name asc";
c = sampleDB.rawQuery(query1,null);
if ((c != null) && c.moveToFirst()) {
for (Integer i = 0; i <cnt; i++) {
SNx[i]= c.getString(c.getColumnIndex("SN"));
Grp[i]= c.getString(c.getColumnIndex("Grp"));
Namex[i]= c.getString(c.getColumnIndex("Name"));
Remark_Date[i]=c.getString(c.getColumnIndex("Remark_Date"));
// stored as yyyy-mm-dd, shown as dd-MMM-yyyy
String datex= Remark_Date[i];
SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy");
// Date.valueOf only parses yyyy-[m]m-[d]d text and throws IllegalArgumentException otherwise,
// which the SQLiteException handler below does not catch.
String da = f.format((Date.valueOf(datex)));
Remark_Date[i]=da;
by_[i]= c.getString(c.getColumnIndex("by_"));
Ch_No[i]= c.getString(c.getColumnIndex("Ch_No"));
Amount[i]= c.getString(c.getColumnIndex("Amount"));
c.moveToNext();
}
}
// Only the SN, Grp and Amount arrays feed the list rows; the other arrays are kept for the click
// handler.
adapterlist = new CustomListAdapterthree(this, SNx, Grp,Amount);
lvList = (ListView) findViewById(R.id.lvList);
lvList.setAdapter(adapterlist);
lvList.setOnItemClickListener(
new AdapterView.OnItemClickListener(){
@Override
public void onItemClick(AdapterView<?> parent, View view, int position,
long id) {
Bundle b = new Bundle();
// Each field is read at the tapped position; a null column value is passed on as null.
b.putString("SN", SNx[position]);
b.putString("Grp", Grp[position]);
b.putString("Namex", Namex[position]);
b.putString("by_", by_[position]);
b.putString("Ch_No", Ch_No[position]);
b.putString("Remark_Date", Remark_Date[position]);
b.putString("Amount", Amount[position]);
// The bundle carries the row to cashdetail as extras, with Remark_Date already in its reformatted
// form.
Intent intObj = new Intent(allcash.this, cashdetail.class);
intObj.putExtras(b);
startActivity(intObj);
}
}
);
}
catch (SQLiteException se)
{
Toast.makeText(this, se.getMessage(), Toast.LENGTH_LONG).show();
}

}
public void getcount(){
sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
String query = "SELECT count(SN) FROM " + tableName;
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

}
