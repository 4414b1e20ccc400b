/*
 * Shows one flat's details. The text views are first filled from the starting intent's extras,
 * then overwritten with columns from the "flatdetail" table row whose SN equals the SN extra. If
 * no row matches, the values from the extras remain on screen.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class flatdetail extends Activity {

	TextView txtse, txtg, txth, txtb, txtc, txtd, txta, txtr, txtsinking, txtremark;
	String tableName = "flatdetail";
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	String query;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flatdetail);

		txtse = (TextView) findViewById(R.id.txtse);
		txtg = (TextView) findViewById(R.id.txtg);
		txth = (TextView) findViewById(R.id.txth);
		txtb = (TextView) findViewById(R.id.txtb);
		txtc = (TextView) findViewById(R.id.txtc);
		txtd = (TextView) findViewById(R.id.txtd);
		txta = (TextView) findViewById(R.id.txta);
		txtr = (TextView) findViewById(R.id.txtr);
		txtsinking = (TextView) findViewById(R.id.txtsinking);
		txtremark = (TextView) findViewById(R.id.txtremark);

		// getExtras is used without a null check, so the activity must be started with extras. A
		// key that is absent gives null, which shows as empty text.
		Bundle buid = getIntent().getExtras();
		txtse.setText((String) buid.getCharSequence("SN"));
		txtg.setText((String) buid.getCharSequence("Grp"));
		txth.setText((String) buid.getCharSequence("Namex"));
		txtc.setText((String) buid.getCharSequence("phone"));
		txtb.setText((String) buid.getCharSequence("addressx"));
		txtd.setText((String) buid.getCharSequence("datex"));
		txta.setText((String) buid.getCharSequence("emailx"));
		txtr.setText((String) buid.getCharSequence("remarkx"));
		
		// The SN extra, as shown in txtse, becomes the lookup key for the table row.
		getdetailsaspercursor(txtse.getText().toString());
	}

		public void getdetailsaspercursor(String idx) {
			try {
				sampleDB = openOrCreateDatabase(dbName,
						SQLiteDatabase.OPEN_READWRITE, null);
				Cursor c = sampleDB
						.rawQuery("SELECT SN, WING ,  FLATNUMBER ,  SBAREA ,  BAREA ,   CAREA ,  BEDROOM ,  BATHROOM ,  SINKINGFUND , REMARK   FROM "
								+ tableName + "   where SN = ?", new String[] { idx });
				// An SN with no matching row leaves the values from the extras shown. Only
				// SQLiteException is caught here.
				if (!c.moveToFirst()) return;
				Integer SN = c.getInt(0);
				String WING=c.getString(1);
				String FLATNUMBER=c.getString(2);
				String SBAREA=c.getString(3);
				String BAREA=c.getString(4);
				String  CAREA=c.getString(5);
				String BEDROOM=c.getString(6);
				String BATHROOM=c.getString(7);
				String  SINKINGFUND =c.getString(8);
				String REMARK=c.getString(9);

				// Several views are reused for different data: txtc first shows the phone extra
				// and then BAREA, txta shows the email and then CAREA, and txtd and txtr change in
				// the same way.
				txtg.setText(WING);
				txth.setText(FLATNUMBER);
				txtb.setText(SBAREA);
				txtc.setText(BAREA);
				txta.setText(CAREA);
				txtd.setText(BEDROOM);
				txtr.setText(BATHROOM);
				txtsinking.setText(SINKINGFUND);
				txtremark.setText(REMARK);
				
			} catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}

	
}
