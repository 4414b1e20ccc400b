/*
 * Registers a file as a row in the local SQLite table docfile and keeps a copy of it under a
 * ramfile folder on external storage. onCreate copies an optional folderaddress and filename from
 * the launching Intent into the form, creates the table and folder, and wires the buttons: add
 * runs adddata, savefile and getcount in that order, while update and delete act on the _id chosen
 * in the spinnerid spinner. adddata sets the shared fields lastid, infile and outfile, which
 * savefile then reads, so savefile depends on an earlier adddata call. After a successful add,
 * update or delete, getcount and getiddata refresh the title count and rebuild the id spinner,
 * whose listener loads the chosen row back into the form.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class fileentryclass extends Activity {

	/**
	 * Column names of the docfile table; the same names also appear hard-coded inside some query
	 * strings below, so a rename must change both.
	 */
	public static final String COL_OCCDATE = "OCC_Date";
	public static final String COL_MONTH = "MONTH_";
	public static final String COL_DAY = "DAY_";
	public static final String COL_GROUP = "GROUP_";
	public static final String COL_OCC = "OCCASION";
	public static final String COL_EMAIL = "EMAIL";
	public static final String COL_PHONE = "PHONE";
	public static final String COL_ADDRESS = "ADDRESS";
	SQLiteDatabase mDb;
	ListView mList;
	EditText mText;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	Button mAdd;
	Spinner mspinner;
	Dialog dialog;
	Dialog dialogyesno;
	int positionofcursor;
	/**
	 * Table that every query, insert, update and delete in this activity targets.
	 */
	private static final String tableName = "docfile";
	public static final String COL_NAME = "Name";
	final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	EditText txteid;
	EditText txtename;
	EditText txteaddress;
	EditText txteemail;
	EditText txtepnone;
	EditText txteoccation;
	EditText txteoccationdate;
	EditText txtegroup;
	Button btnadd;
	Button btnupdate;
	Button btndel;
	/**
	 * Destination path of the copy, built in adddata as <external
	 * root>/ramfile/<lastid>.<extension>.
	 */
	String Filepath;
	/**
	 * Output path for savefile, copied from Filepath by adddata.
	 */
	String outfile;
	/**
	 * Source path for savefile, taken by adddata from the occasion text box before that box is
	 * cleared.
	 */
	String infile;
	/**
	 * Next free _id from getlastid, used both as the row key and as the base name of the copied
	 * file, which keeps the row and its copy paired.
	 */
	Integer lastid;
	Spinner spinnerid;
	Spinner spinnerday;
	Spinner spinnermonth;
	Spinner spinneryear;

	/**
	 * Every method reopens this database through openOrCreateDatabase rather than holding one
	 * fixed handle.
	 */
	private final String dbName = zcommon.commondatabase;

	String pathoffile = null;
	/**
	 * Reassigned by most methods; getiddata, the detail button and the first stage of deletedata
	 * use whatever handle is currently held, which getcount opens at the start of onCreate.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Backing list for the id spinner: index 0 is always the "Select ID" placeholder, followed by
	 * the ids newest first.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> dayarr = new ArrayList<String>();
	ArrayList<String> montharr = new ArrayList<String>();
	ArrayList<String> yeararr = new ArrayList<String>();
	ArrayList<Integer> arrayint = new ArrayList<Integer>();

	/**
	 * Ten columns in this order: _id, Name, ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date, DAY_,
	 * MONTH_, GROUP_. The positional INSERT in adddata depends on this order. IF NOT EXISTS lets
	 * the statement run again harmlessly, so the write methods run it before writing.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ tableName + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY , "
			+ COL_NAME + " TEXT, " + COL_ADDRESS + " TEXT, " + COL_EMAIL
			+ " TEXT, " + COL_PHONE + " TEXT, " + COL_OCC + " TEXT, "
			+ COL_OCCDATE + " DATE, " + COL_DAY + " INTEGER, " + COL_MONTH
			+ " INTEGER, " + COL_GROUP + " TEXT)";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fileentry);

		// This runs before STRING_CREATE below, so if the docfile table is missing the count query
		// throws and the exception is swallowed; getiddata is then skipped until a later write
		// refreshes the spinner.
		try {
			getcount();
			getiddata();
		} catch (SQLiteException e) {
		}

		// file path and name passed in by the caller
		try {
			// Without extras, getExtras returns null, and the following call throws a
			// NullPointerException that the generic catch absorbs, leaving the form empty.
			Bundle extras = getIntent().getExtras();

			String receivedtext = (String) extras
					.getCharSequence("folderaddress");
			String txtname = (String) extras.getCharSequence("filename");

			// Only when folderaddress is present are the boxes filled; the occasion box then holds
			// the source file path that adddata and savefile later read.
			if (receivedtext != null) {
				txteoccation = (EditText) findViewById(R.id.txteoccation);
				txteoccation.setText((CharSequence) extras
						.getCharSequence("folderaddress"));

				String Ftext = (String) extras.getCharSequence("folderaddress");

				txtename = (EditText) findViewById(R.id.txtename);
				txtename.setText((CharSequence) extras
						.getCharSequence("filename"));
			}

		} catch (Exception e) {
		}

		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			sampleDB.execSQL(STRING_CREATE);

		} catch (SQLiteException se) {
		}

		// Copies are kept in <external root>/ramfile; mkdirs creates it, including any missing
		// parents, on first run. The local Filepath shadows the field of the same name, which only
		// adddata sets.
		String path1 = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String Filepath = path1 + "/" + "ramfile";
		try {
			File folder = new File(Filepath);
			if (!folder.exists()) {
				folder.mkdirs();

			}
		} catch (Exception outer) {

			Toast.makeText(getApplicationContext(), outer.getMessage(),
					Toast.LENGTH_LONG).show();

		}

		Button btnadd = (Button) findViewById(R.id.btnadd);

		// The order matters: adddata inserts the row and sets lastid, infile and outfile, and then
		// clears the form, so savefile must copy from those fields rather than from the text
		// boxes.
		btnadd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// call script to add data

					adddata();
					savefile();
					getcount();
				} catch (SQLiteException e) {

				}

			}
		});

		Button btnshow = (Button) findViewById(R.id.btnshow);

		// Opens the file list screen; this activity stays on the back stack.
		btnshow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Create a new Intent
					Intent filesearch = new Intent(
							getApplicationContext(),
							in.net.lansarex.www.officeutility.filelistclass.class);
					startActivity(filesearch);

				} catch (SQLiteException e) {

				}

			}
		});

		Button btnfile = (Button) findViewById(R.id.btnfilebackup);
		// Switches to the file search screen and finishes this one, so Back does not return here.
		btnfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent filesearch = new Intent(getApplicationContext(),
						filesearchclass.class);
				startActivity(filesearch);
				finish(); // / close current activity

			}
		});

		Button btnupdate = (Button) findViewById(R.id.btnupdate);

		// The spinner text itself is used as the _id, so choosing the "Select ID" placeholder
		// reaches updatedata with that text.
		btnupdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
				String idx = String.valueOf(spinnerid.getSelectedItem());

				updatedata(idx);

			}
		});

		Button btndelete = (Button) findViewById(R.id.btndelete);

		btndelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// reset label

				TextView t = (TextView) findViewById(R.id.txtinfo);
				t.setText("");

				// A confirmation dialog is shown first: only the yes button runs deletedata,
				// reading the spinner at that moment, while no just shows a toast and dismisses.
				dialogyesno = new Dialog(fileentryclass.this);
				dialogyesno.setContentView(R.layout.dialogyesno);
				dialogyesno.setTitle("Confirm Delete ?");
				dialogyesno.show();
				Button btnyes = (Button) dialogyesno
						.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
						String idx = String.valueOf(spinnerid.getSelectedItem());
						deletedata(idx);
						dialogyesno.dismiss();
					}
				});
				Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
				btnno.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(),
								"Cancelled by User", Toast.LENGTH_LONG).show();

						dialogyesno.dismiss();
					}
				});

			}
		});

		// for detail option
		Button btndetail = (Button) findViewById(R.id.btndetail);
		mspinner = (Spinner) findViewById(R.id.spinnerid);

		btndetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The selected id is bound as a query parameter here, unlike the concatenated ids
				// in getdetailsaspercursor and deletedata.
				String idx = String.valueOf(mspinner.getSelectedItem());

				// moveToFirst on an empty result leaves no row to read.
				Cursor sqlcursor = sampleDB
						.rawQuery(
								"SELECT  "
										+ BaseColumns._ID
										+ " , "
										+ COL_NAME
										+ ", "
										+ COL_ADDRESS
										+ " ,"
										+ COL_EMAIL
										+ ",  "
										+ COL_PHONE
										+ " , "
										+ COL_OCC
										+ " , "
										+ COL_OCCDATE
										+ " , "
										+ COL_GROUP
										+ " FROM "
										+ tableName
										+ " where "
										+ BaseColumns._ID + " = ?",
								new String[] { idx });

				if (!sqlcursor.moveToFirst()) {
					sqlcursor.close();
					return;
				}

				// Column indexes follow the SELECT order: 0 _id, 1 Name, 2 ADDRESS, 3 EMAIL, 4
				// PHONE, 5 OCCASION, 6 OCC_Date, 7 GROUP_.
				Integer docidx = sqlcursor.getInt(0);
				String docname = sqlcursor.getString(1);
				String docaddress = sqlcursor.getString(2);
				String docemail = sqlcursor.getString(3);
				String docphone = sqlcursor.getString(4);
				String dococc = sqlcursor.getString(5);
				String dococcdate = sqlcursor.getString(6);
				String docgroup = sqlcursor.getString(7);

				EditText txtname = (EditText) findViewById(R.id.txtename);
				EditText txtaddress = (EditText) findViewById(R.id.txteaddress);
				EditText txtemail = (EditText) findViewById(R.id.txteemail);
				EditText txtphone = (EditText) findViewById(R.id.txtepnone);
				EditText txtocc = (EditText) findViewById(R.id.txteoccation);
				EditText txtdate = (EditText) findViewById(R.id.txteoccationdate);
				EditText txtgroup = (EditText) findViewById(R.id.txtegroup);

				// text boxes
				txtname.setText(docname.toString());
				txtaddress.setText(docaddress.toString());
				txtemail.setText(docemail.toString());
				txtphone.setText(docphone.toString());
				txtocc.setText(dococc.toString());
				txtdate.setText(dococcdate.toString());
				txtgroup.setText(docgroup.toString());

			}
		});

	}

	/**
	 * Handles any returned Intent without checking requestCode or resultCode: it shows the image
	 * at the returned Uri, puts the file size in the phone box, the path in the occasion box and
	 * the last-modified date in the occasion-date box.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null) {
			Uri imageUri = data.getData();
			Bitmap bitmap = null;
			try {

				// If decoding fails, bitmap stays null and setImageBitmap(null) clears the view.
				bitmap = MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), imageUri);

			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (IOException e) {
			}

			final ImageView imgx = (ImageView) findViewById(R.id.imgx);

			imgx.setImageBitmap(bitmap);

			// getPath returns only the path part of the Uri; when that is not an existing file,
			// getFileSize gives 0 and lastModified gives 0, so the date shown is the epoch.
			String path = imageUri.getPath();
			EditText txtepnone = (EditText) findViewById(R.id.txtepnone);
			txtepnone.setText(String.valueOf(getFileSize(path)));
			EditText txteoccation = (EditText) findViewById(R.id.txteoccation);

			txteoccation.setText(path);
			// to know date of occasion
			File file = new File(path);

			Date lastModDate = new Date(file.lastModified());

			SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");

			String formattedDate = df.format(lastModDate);

			txteoccationdate.setText(formattedDate);

		}
	}

	/**
	 * Fits the image inside a square of side maxImageSize and keeps the aspect ratio. For 400x200
	 * with a maximum of 100, the ratio is min(0.25, 0.5) = 0.25, giving 100x50. Ratios above 1
	 * enlarge: 50x20 gives min(2, 5) = 2, so 100x40.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
			boolean filter) {
		float ratio = Math.min(maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight());
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height,
				filter);
		return newBitmap;
	}

	/**
	 * Opens the database and shows the row count in the window title as "Total Data   N".
	 */
	public void getcount() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String countQuery = "SELECT count(" + BaseColumns._ID + ") FROM "
				+ tableName;

		Cursor cursor = sampleDB.rawQuery(countQuery, null);
		if (cursor != null) {
			// A count query always returns exactly one row, so moveToFirst lands on it even when
			// the table is empty.
			cursor.moveToFirst();
			Integer total = cursor.getInt(0);
			String tt = (total.toString());
			setTitle("Total Data   " + tt.toString());
		}

	}

	/**
	 * Returns MAX(_id) + 1, so gaps are never reused: with ids 1, 2 and 5 it returns 6. On an
	 * empty table MAX is NULL, which getInt reads as 0, giving 1.
	 */
	public Integer getlastid() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String lastQuery = "SELECT MAX(" + BaseColumns._ID + ") FROM "
				+ tableName;
		Cursor cursor = sampleDB.rawQuery(lastQuery, null);
		Integer lastoneid = 1;
		if (cursor != null) {
			cursor.moveToFirst();
			Integer total = cursor.getInt(0);
			lastoneid = total + 1;
		}
		return lastoneid;

	}

	public void getdetails() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		String countQuery = "SELECT COL_ADDRESS FROM docfilewhere COL_NAME = '"
				+ mspinner.getSelectedItem() + "'";

		Cursor cursor = sampleDB.rawQuery(countQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			String total = cursor.getString(0);

			setTitle(total.toString());
			try {
				total = total + 1;
				txteaddress = (EditText) findViewById(R.id.txteaddress);
				txteaddress.setText(total.toString());
			} catch (SQLiteException se) {

				Toast.makeText(getApplicationContext(), se.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Loads the row whose _id equals idx into the form and shows the file at its EMAIL path in
	 * imgx. idx is concatenated into the SQL, so it must be a numeric id such as the spinner
	 * supplies.
	 */
	public void getdetailsaspercursor(String idx) {

		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			Cursor sqlcursor = sampleDB
					.rawQuery(
							"SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_  FROM docfile where _id = "
									+ idx, null);

			sqlcursor.moveToFirst();

			Integer docidx = sqlcursor.getInt(0);
			String docname = sqlcursor.getString(1);
			String docaddress = sqlcursor.getString(2);
			String docemail = sqlcursor.getString(3);
			String docphone = sqlcursor.getString(4);
			String dococc = sqlcursor.getString(5);
			String dococcdate = sqlcursor.getString(6);
			String docgroup = sqlcursor.getString(7);

			txtename = (EditText) findViewById(R.id.txtename);
			txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteemail = (EditText) findViewById(R.id.txteemail);
			txtepnone = (EditText) findViewById(R.id.txtepnone);
			txteoccation = (EditText) findViewById(R.id.txteoccation);
			txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			txtegroup = (EditText) findViewById(R.id.txtegroup);

			// text boxes
			txtename.setText(docname.toString());
			txteaddress.setText(docaddress.toString());
			txteemail.setText(docemail.toString());
			txtepnone.setText(docphone.toString());
			txteoccation.setText(dococc.toString());
			txteoccationdate.setText(dococcdate.toString());
			txtegroup.setText(docgroup.toString());
			final ImageView imgx = (ImageView) findViewById(R.id.imgx);

			// adddata stores the ramfile copy path in EMAIL; decodeFile returns null for files
			// that are not images, which clears the view.
			Bitmap imagex = BitmapFactory.decodeFile(docemail.toString());
			imgx.setImageBitmap(imagex);

		} catch (SQLiteException se) {
		}

	}

	/**
	 * Same loading as getdetailsaspercursor but matched on Name with a bound parameter, and
	 * without the image. adddata upper-cases names, so idx must be upper-case to match. When
	 * several rows share the name, the first returned row is used.
	 */
	public void getdetailsaspername(String idx) {

		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			Cursor sqlcursor = sampleDB
					.rawQuery(
							"SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_  FROM docfile where "+COL_NAME +" = ?",
							new String[] { idx });

			sqlcursor.moveToFirst();

			Integer docidx = sqlcursor.getInt(0);
			String docname = sqlcursor.getString(1);
			String docaddress = sqlcursor.getString(2);
			String docemail = sqlcursor.getString(3);
			String docphone = sqlcursor.getString(4);
			String dococc = sqlcursor.getString(5);
			String dococcdate = sqlcursor.getString(6);
			String docgroup = sqlcursor.getString(7);

			txtename = (EditText) findViewById(R.id.txtename);
			txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteemail = (EditText) findViewById(R.id.txteemail);
			txtepnone = (EditText) findViewById(R.id.txtepnone);
			txteoccation = (EditText) findViewById(R.id.txteoccation);
			txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			txtegroup = (EditText) findViewById(R.id.txtegroup);

			// text boxes
			txtename.setText(docname.toString());
			txteaddress.setText(docaddress.toString());
			txteemail.setText(docemail.toString());
			txtepnone.setText(docphone.toString());
			txteoccation.setText(dococc.toString());
			txteoccationdate.setText(dococcdate.toString());
			txtegroup.setText(docgroup.toString());

		} catch (SQLiteException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		

	}

	/**
	 * Inserts a row for the file whose path is in the occasion box and prepares lastid, infile and
	 * outfile for savefile. The size and the last-modified date are read from the file itself and
	 * overwrite the phone and date boxes.
	 */
	public void adddata() {
		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			sampleDB.execSQL(STRING_CREATE);

			ArrayList<String> floaddata = new ArrayList<String>();
			mText = (EditText) findViewById(R.id.txtename);

			txteid = (EditText) findViewById(R.id.txteid);

			txtename = (EditText) findViewById(R.id.txtename);
			txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteemail = (EditText) findViewById(R.id.txteemail);
			txtepnone = (EditText) findViewById(R.id.txtepnone);
			txteoccation = (EditText) findViewById(R.id.txteoccation);
			txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			txtegroup = (EditText) findViewById(R.id.txtegroup);
			btnadd = (Button) findViewById(R.id.btnadd);

			String Dayofocc = null;
			String monthofocc = null;
			String Dateofocc = null;
			pathoffile = txteoccation.getText().toString();
			File file = new File(txteoccation.getText().toString());
			Date lastModDate = new Date(file.lastModified());

			txtepnone.setText(String.valueOf(getFileSize(pathoffile)));
			// This date pattern uses dashes, while onActivityResult formats with slashes, so
			// OCC_Date text differs by the path that filled it.
			Dateofocc = new SimpleDateFormat("dd-MMM-yyyy").format(lastModDate)
					.toString();
			txteoccationdate.setText(Dateofocc);

			infile = txteoccation.getText().toString();
			// / do data entry
			Dayofocc = "1";
			monthofocc = "1";

			String nameofperson = txtename.getText().toString();
			if (nameofperson != null) {

				FileInputStream is = null;
				try {
					is = new FileInputStream(pathoffile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				String filename = pathoffile;
				// The extension is the text after the last dot: "/sdcard/doc/report.pdf" gives
				// "pdf", and with lastid 7 the copy becomes ramfile/7.pdf. A path without any dot
				// yields the whole path.
				String[] filenameArray = filename.split("\\.");
				String extension = filenameArray[filenameArray.length - 1];

				lastid = getlastid();
				String path1 = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath();
				Filepath = path1 + "/" + "ramfile" + "/" + lastid.toString()
						+ "." + extension;

				outfile = Filepath;

				if (txtename.getText().toString() != null) {
					// Values bind in STRING_CREATE column order. EMAIL and OCCASION both receive
					// the copy path, PHONE receives the size text, and name and group are
					// upper-cased; whatever was typed in the email box is not stored.
					Object[] tablevalues = new Object[] { lastid,
							txtename.getText().toString().toUpperCase(),
							txteaddress.getText().toString(), Filepath,
							txtepnone.getText().toString().toUpperCase(),
							Filepath, txteoccationdate.getText().toString(),
							Dayofocc, monthofocc,
							txtegroup.getText().toString().toUpperCase() };
					sampleDB.execSQL("INSERT INTO " + tableName
							+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
							tablevalues);

					Toast.makeText(getApplicationContext(), "Data Saved",
							Toast.LENGTH_LONG).show();
					// Every box except group is cleared, so the group carries over to the next
					// entry.
					txtename.setText(null);
					txteaddress.setText(null);
					txteemail.setText(null);
					txtepnone.setText(null);
					txteoccation.setText(null);
					txteoccationdate.setText(null);

				}

			}
			// Refreshes the title count and rebuilds the spinner so the new id appears at the top.
			getcount();
			getiddata();
		} catch (SQLiteException se) {
		}

	}

	/**
	 * Copies infile to outfile, both set by the preceding adddata call, in 1 KB chunks; a missing
	 * source or unwritable target shows the exception message in a toast.
	 */
	public void savefile() {
		try {

			String inputFileName = txteoccation.getText().toString();
			InputStream in = new FileInputStream(infile);
			String filename = inputFileName;
			String[] filenameArray = filename.split("\\.");
			String extension = filenameArray[filenameArray.length - 1];
			// / get of folder location

			String inputFolderName = inputFileName;
			String filenamewithext = inputFolderName
					.substring(inputFolderName.lastIndexOf("/") + 1);
			File filex = new File(inputFileName);
			String parent = filex.getParent();
			String path1 = android.os.Environment
					.getExternalStorageDirectory().getAbsolutePath();
			String outFileName = path1 + "/" + "ramfile" + "/"
					+ lastid.toString() + "." + extension;

			OutputStream out = new FileOutputStream(outfile);
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop; the > 0 test stops on that
			// value.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();

			Toast.makeText(getApplicationContext(), "File saved",
					Toast.LENGTH_LONG).show();

		} catch (FileNotFoundException ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes the bitmap currently in imgx to ramfile/<id>.png. The image view must hold a bitmap,
	 * because its drawable is cast to BitmapDrawable. PNG is lossless, so the quality value 100
	 * has no effect.
	 */
	public void updatephoto(String id) // / update saved photo
	{

		final ImageView imgx = (ImageView) findViewById(R.id.imgx);

		BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
		Bitmap bitmap = drawable.getBitmap();

		OutputStream fOutputStream = null;
		String path1 = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String Filepath = path1 + "/" + "ramfile" + "/";

		File file = new File(Filepath, String.valueOf(id) + ".png");
		// saved becomes true only after flush and close succeed, and the toast reports which
		// outcome happened.
		boolean saved = false;
		try {
			fOutputStream = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);

			fOutputStream.flush();
			fOutputStream.close();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (saved)
			Toast.makeText(getApplicationContext(), "Image saved",
					Toast.LENGTH_LONG).show();
		else
			Toast.makeText(getApplicationContext(),
					"Error during image saving", Toast.LENGTH_LONG).show();

	}

	/**
	 * Overwrites every column of row idx except _id from the form. Unlike adddata, the email and
	 * occasion boxes are stored exactly as typed.
	 */
	public void updatedata(String idx) {
		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			sampleDB.execSQL(STRING_CREATE);

			ArrayList<String> floaddata = new ArrayList<String>();
			mText = (EditText) findViewById(R.id.txtename);
			btnupdate = (Button) findViewById(R.id.btnupdate);

			txteid = (EditText) findViewById(R.id.txteid);

			txtename = (EditText) findViewById(R.id.txtename);
			txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteemail = (EditText) findViewById(R.id.txteemail);

			txtepnone = (EditText) findViewById(R.id.txtepnone);

			txteoccation = (EditText) findViewById(R.id.txteoccation);
			txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			txtegroup = (EditText) findViewById(R.id.txtegroup);

			String nameofperson = txtename.getText().toString();
			// As in adddata, day and month are reset to "1" on each update.
			String Dayocc = "1";
			String Monthocc = "1";
			if (nameofperson != null) {

				if (idx != "Select ID") {

					// The SET clause lists DAY_ and MONTH_ after GROUP_, and the binding array
					// below follows this order, not the table's column order.
					String tablestring = "update docfile set" + " "
							+ COL_NAME + " = ?, "
							+ COL_ADDRESS + " = ?, "
							+ COL_EMAIL + " = ?, "
							+ COL_PHONE + " = ?, "
							+ COL_OCC + " = ?, "
							+ COL_OCCDATE + " = ? , "
							+ COL_GROUP + " = ? , "
							+ COL_DAY + " = ? ,"
							+ COL_MONTH + " = ? where "
							+ BaseColumns._ID + " = ?";

					// These arguments bind in the order of the placeholders in tablestring, with
					// the _id last. Name and group are upper-cased.
					sampleDB.execSQL(tablestring, new Object[] {
							txtename.getText().toString().toUpperCase(),
							txteaddress.getText().toString(), txteemail.getText().toString(),
							txtepnone.getText().toString(),
							txteoccation.getText().toString(),
							txteoccationdate.getText().toString(),
							txtegroup.getText().toString().toUpperCase(),
							Dayocc, Monthocc, idx });

					Toast.makeText(getApplicationContext(), "Data Updated",
							Toast.LENGTH_LONG).show();
					// Group is left in place here, as in adddata, while deletedata clears it.
					txtename.setText(null);
					txteaddress.setText(null);
					txteemail.setText(null);
					txtepnone.setText(null);
					txteoccation.setText(null);
					txteoccationdate.setText(null);

				}

			}
			getcount();
			getiddata();
		} catch (SQLiteException se) {
		}
	}

	/**
	 * Works in two stages: it first deletes the file whose path is in the row's OCCASION column,
	 * then deletes the row itself. A failure in the first stage does not stop the second.
	 */
	public void deletedata(String idx) {
		String attachmentadd  = null;
		try {
			// This uses the handle already in sampleDB and concatenates idx into the SQL. For rows
			// made by adddata OCCASION is the ramfile copy, while updatedata may have replaced it
			// with the typed occasion text.
			String query = "Select "+COL_OCC+" from " + tableName +" where " +BaseColumns._ID + " = "+idx;
			Cursor cursor = sampleDB.rawQuery(query, null);
			if (cursor != null) {
				cursor.moveToFirst();
				 attachmentadd = cursor.getString(0);
			}

			Toast.makeText(getApplicationContext(), "File Deleted",
					Toast.LENGTH_LONG).show();
			
			File fdelete = new File(attachmentadd);
			// File.delete returns false for a missing file instead of throwing; the result is
			// ignored, and the toasts appear either way.
			fdelete.delete();
			
			Toast.makeText(getApplicationContext(), "File Deleted",
					Toast.LENGTH_LONG).show();
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), "Error to delete file",
					Toast.LENGTH_LONG).show();
		}

		try {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);

			sampleDB.execSQL(STRING_CREATE);

			txteid = (EditText) findViewById(R.id.txteid);

			// The row is removed by _id; a missing id deletes nothing and still reports success.
			String tablestring = "delete from " + tableName + " where "
					+ BaseColumns._ID + " = " + idx;

			sampleDB.execSQL(tablestring);

			Toast.makeText(getApplicationContext(), "Data Deleted",
					Toast.LENGTH_LONG).show();
			txtename.setText(null);
			txteaddress.setText(null);
			txteemail.setText(null);
			txtepnone.setText(null);
			txteoccation.setText(null);
			txteoccationdate.setText(null);
			// Unlike add and update, group is cleared too.
			txtegroup.setText(null);
			
			getcount();
			getiddata();
		} catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), "Data Not Deleted",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Rebuilds the id spinner from the table and attaches a listener that loads the chosen row
	 * into the form.
	 */
	public void getiddata() {

		// /// populate data from db to spinner
		spinnerid = (Spinner) findViewById(R.id.spinnerid);

		results.clear(); // / clear old entries

		results.add("Select ID");
		try {
			// Ids come back in descending order, so the newest row sits right after the
			// placeholder.
			Cursor c = sampleDB.rawQuery("SELECT " + BaseColumns._ID + " FROM "
					+ tableName + " order by "+BaseColumns._ID+" desc", null);

			if (c != null) {

				if (c.moveToFirst()) {
					do {
						// The "_id" name here is the value of BaseColumns._ID used in the SELECT.
						String eachname = c.getString(c
								.getColumnIndex("_id")); // columnName is the
															// same as the one
															// defined above
						results.add(eachname);

					} while (c.moveToNext());
				}
			}

			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, results);
			spinnerid.setAdapter(adapter);

		}

		catch (SQLiteException se)

		{

		}

		// A fresh listener replaces the old one on each call, so repeated refreshes do not stack
		// listeners.
		OnItemSelectedListener listennerid = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String idx = String.valueOf(spinnerid.getSelectedItem());
				// The placeholder in results is the same interned literal, and String.valueOf
				// returns that same object for a String, so this reference test skips it.
				if (idx != "Select ID") {

					getdetailsaspercursor(idx);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		};
		spinnerid.setOnItemSelectedListener(listennerid);

	}

	public void gettodaydata() {
		Integer fortoday = 0;

		return;

	}

	/**
	 * Returns today's day of the month from the device clock, zero-padded: day 7 gives "07".
	 */
	public String gettodayday() {
		// get todays day of month
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String formattedDate = df.format(c.getTime());

		// applyPattern switches to day-only output; the earlier full-date result is replaced.
		df.applyPattern("dd");
		formattedDate = df.format(c.getTime());

		return formattedDate;
	}

	public String gettodaymonth() {
		// get todays month
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String formattedDate = df.format(c.getTime());

		// "MMM" gives the short month name in the default locale, such as "Mar" in English.
		df.applyPattern("MMM");
		formattedDate = df.format(c.getTime());

		return formattedDate;
	}

	/**
	 * Size in bytes, or 0 when the path is missing or names a directory; callers put this number
	 * in the phone box.
	 */
	private long getFileSize(String path) {
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			return file.length();
		}
		return 0;
	}

	/**
	 * This signature differs from the framework callback above, so it is not an override and runs
	 * only when called directly; it puts the Uri path in the email box and shows it in a toast, or
	 * "No Data" when the Intent is null.
	 */
	protected void onActivityResult(Intent imageReturnedIntent) {

		String path = "No Data";
		if (imageReturnedIntent != null) {
			Uri imageUri = imageReturnedIntent.getData();

			path = imageUri.getPath();
			EditText txteemail = (EditText) findViewById(R.id.txteemail);
			txteemail.setText(path);

		}
		Toast.makeText(getApplicationContext(), path, Toast.LENGTH_LONG).show();
	}

	/**
	 * Decodes a file with a power-of-two sample size chosen from its bounds and the target size.
	 * Returns null when any step throws outside the retry loop, for example a zero target that
	 * divides by zero.
	 */
	public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
			int targetHeight) {
		Bitmap bitMapImage = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			double sampleSize = 0;
			// The scale follows whichever dimension is further from its target. For 1000x800 with
			// a 300x300 target, 700 >= 500 selects height; 1000/300 is 3 in integer division,
			// floor(log2 3) = 1, so the sample size is 2 and the result is about 500x400.
			Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
					.abs(options.outWidth - targetWidth);
			// Images whose height times width times 2 falls below 1638 keep a sample size of 0.
			if (options.outHeight * options.outWidth * 2 >= 1638) {
				double scaleBY = scaleByHeight ? (options.outHeight / targetHeight)
						: (options.outWidth / targetWidth);
				sampleSize = (int) Math.pow(2d,
						Math.floor(Math.log(scaleBY) / Math.log(2d)));
			}
			options.inJustDecodeBounds = false;
			options.inTempStorage = new byte[128];
			// retry with a doubled sample size until decoding succeeds
			while (true) {

				try {
					options.inSampleSize = (int) sampleSize;
					bitMapImage = BitmapFactory.decodeFile(filePath, options);
					break;
				} catch (Exception ex) {
					sampleSize = sampleSize * 2;
				}
			}
		} catch (Exception ex) {

		}
		return bitMapImage;
	}
}
