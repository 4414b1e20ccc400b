/*
 * Lists the rows of the "docfile" table sorted by Name and opens the file whose path is stored in
 * the OCCASION column. getdata counts the rows, sizes the arrays from that count, fills them from
 * a sorted query, and hands three of them to FileListAdapter. It also attaches a click handler
 * that picks a MIME type from the file extension and starts a viewing activity. The refresh button
 * runs getdata again to rebuild the list.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.io.File;

public class filelistclass extends Activity {
	/**
	 * Scratch values for the row being read; each loop pass overwrites them, so they end up
	 * holding the last row copied.
	 */
	String err, webaddressx, photoaddressx, namex, addressx;

	private final String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
	SQLiteDatabase mDb;
	Cursor mCursor;
	SimpleCursorAdapter mAdapter;
	ListView list;

	private static final String tableName = "docfile";
	// Data Fields
	public static final String COL_NAME = "Name";
	public static final String COL_EMAIL = "EMAIL";
	public static final String COL_OCCDATE = "OCC_Date";
	public static final String COL_ADDRESS = "ADDRESS";
	public static final String COL_PHONE = "PHONE";
	public static final String COL_OCC = "OCCASION";
	public static final String COL_GROUP = "GROUP_";
	public static final String COL_MONTH = "MONTH_";
	public static final String COL_DAY = "DAY_";
	/**
	 * Column layout of the docfile table: an integer _id key, text fields, a DATE column and
	 * integer day and month columns.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ tableName + " (_id INTEGER PRIMARY KEY , " + COL_NAME + " TEXT, "
			+ COL_ADDRESS + " TEXT, " + COL_EMAIL + " TEXT, " + COL_PHONE
			+ " TEXT, " + COL_OCC + " TEXT, " + COL_OCCDATE + " DATE, "
			+ COL_DAY + " INTEGER, " + COL_MONTH + " INTEGER, " + COL_GROUP
			+ " TEXT)";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelistpage);
		getdata();
		Button btnrefresh = (Button) findViewById(R.id.btnrefresh);
		btnrefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getdata();

			}
		});

	}

	private Object valueof(int i) {
		return null;
	}

	/**
	 * Any exception thrown while loading is swallowed at the end, so a failure leaves the screen
	 * as it was, apart from a title that may already have been set.
	 */
	public void getdata() {
		try {
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);
			Integer i = 0;
			String query = "SELECT count(_id) FROM " + tableName;
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null) {
				c.moveToFirst();
				i = c.getInt(0);
				setTitle("Total Data   " + i.toString());
			}
			String[] itemname = new String[i];
			String[] itemname2 = new String[i];
			String[] itemname3 = new String[i];
			String[] photoaddress = new String[i];

			c = sampleDB
					.rawQuery(
							"SELECT "
									+ "Name,ADDRESS,OCCASION,EMAIL FROM docfile order by Name asc",
							null);
			if (c != null) {
				c.moveToFirst();
				namex = c.getString(c.getColumnIndex("Name"));

				// Copies exactly i rows, i being count(_id), in Name order, so each array index
				// matches a list row.
				for (int z = 0; z < i; z++) {
					namex = c.getString(c.getColumnIndex("Name"));
					addressx = c.getString(c.getColumnIndex("ADDRESS"));
					webaddressx = c.getString(c.getColumnIndex("OCCASION"));
					photoaddressx = c.getString(c.getColumnIndex("EMAIL"));
					itemname[z] = namex;
					itemname2[z] = addressx;
					itemname3[z] = webaddressx;
					photoaddress[z] = photoaddressx;
					c.moveToNext();
				}
			}
			FileListAdapter adapter = new FileListAdapter(this, itemname,
					itemname2, itemname3);
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// the OCCASION column holds the file path
					String Slecteditem = itemname3[+position];
					File myfile = new File(Slecteditem);
					// The extension is the text after the last dot in the whole path, so
					// "/docs/report.v2.PDF" gives "pdf". A path with no dot yields the entire
					// path, which matches no branch.
					String[] filenameArray = myfile.toString().split("\\.");
					String extension = filenameArray[filenameArray.length - 1];
					extension = extension.toLowerCase();

					// A path that no longer exists on disk is ignored, and the tap does nothing.
					if (myfile.exists()) {
						// documents
						if (extension.equals("pdf") || extension.equals("doc")
								|| extension.equals("docx")
								|| extension.equals("txt")
								|| extension.equals("java")) {
							Uri path = Uri.fromFile(myfile);
							Intent docIntent = new Intent(
									Intent.ACTION_VIEW);
							// pdf, doc and docx get their own types; txt and java fall through to
							// text/plain.
							String docType = extension.equals("pdf") ? "application/pdf"
									: extension.equals("doc") ? "application/msword"
									: extension.equals("docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
									: "text/plain";
							docIntent.setDataAndType(path, docType);
							docIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							try {
								startActivity(docIntent);
							} catch (Exception e) {
							}
						}// End of pdf
						// images
						if (extension.equals("jpg") || extension.equals("tif")
								|| extension.equals("bmp")
								|| extension.equals("png")
								|| extension.equals("gif")) {
							Uri path = Uri.fromFile(myfile);
							Intent viewIntent = new Intent(
									Intent.ACTION_VIEW);
							viewIntent.setDataAndType(path, "image/jpeg");
							viewIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(viewIntent);
							} catch (Exception e) {
							}
						}// end of image

						// video
						if (extension.equals("mp4")) {
							Uri path = Uri.fromFile(myfile);
							Intent viewIntent = new Intent(
									Intent.ACTION_VIEW);
							viewIntent.setDataAndType(path, "video/*");
							viewIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(viewIntent);
							} catch (Exception e) {
							}
						}// end of video

						// apk
						if (extension.equals("apk")) {
							Uri path = Uri.fromFile(myfile);
							Intent viewIntent = new Intent(
									Intent.ACTION_VIEW);
							viewIntent.setDataAndType(path,
									"application/vnd.android.package-archive");
							// This branch uses FLAG_ACTIVITY_NEW_TASK where the others use
							// CLEAR_TOP.
							viewIntent
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(viewIntent);
							} catch (Exception e) {
							}
						}// end of apk

						// html
						if (extension.equals("htm")
								|| extension.equals("html")) {
							Uri path = Uri.fromFile(myfile);
							Intent viewIntent = new Intent(
									Intent.ACTION_VIEW);
							viewIntent.setDataAndType(path, "text/html");
							viewIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(viewIntent);
							} catch (Exception e) {
							}
						}// end of html

						// audio
						if (extension.equals("m4a") || extension.equals("mp3")
								|| extension.equals("wav")) {
							Uri path = Uri.fromFile(myfile);
							Intent viewIntent = new Intent(
									Intent.ACTION_VIEW);
							viewIntent.setDataAndType(path, "audio/*");
							viewIntent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try {
								startActivity(viewIntent);
							} catch (Exception e) {
							}
						}// end of audio

					}// end of if file exist

				}
			});

		} catch (Exception e) {
		}

	}
}
