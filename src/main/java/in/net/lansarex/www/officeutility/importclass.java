/*
 * Restores records into the app's SQLite database from XML text files kept in a member folder on
 * external storage, running nine table imports in a fixed order when the restore button is tapped.
 * Each import reads its whole file into memory and walks it with a pull parser. It counts col
 * elements inside each row to decide which field a text event fills, and inserts the collected row
 * when the next row starts and once more after the document ends. Seven of the nine imports give
 * each row a fresh SN from a MAX(SN)+1 query instead of the file's first column; the bill import
 * keeps every column, and the assigned-charges import uses the first column as a value. The
 * parser, its event type and, for most imports, the row and column counters are shared fields, so
 * the imports must run one after another as the click handler runs them. XmlBuilder assembles text
 * in the same database/table/row/col shape, and writeToFile saves a string into the member folder.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Activity backed by the importpage layout; the restore button wired in onCreate is the entry
 * point for every import, and all import state lives in the instance fields below.
 */
public class importclass extends Activity {
	
/**
 * Folder name under the external storage root; MEMBERDATASUBDIRECTORY appends /member to it, and
 * every import and writeToFile work inside that directory.
 */
static String foldername = "SocietySoftware_www.vendor.example";

	// Member data sub-directory on external storage
	private static final String MEMBERDATASUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/" + foldername
			+ "/member";


	/**
	 * Pull-parser factory, recreated at the start of every import method and then used to make
	 * that method's parser.
	 */
	XmlPullParserFactory factory;
	/**
	 * Parser for the file currently being imported; each import replaces it with a new parser over
	 * its own file, which is why the imports run strictly one after another.
	 */
	XmlPullParser xpp;
	/**
	 * Event the current import loop is on; set from getEventType before the loop and from next()
	 * on each pass, and shared by all import methods.
	 */
	int eventType;
	/**
	 * SQL text for the member, non-member and bill imports; the other imports declare a local of
	 * the same name that hides this field.
	 */
	String insertstring;

	/**
	 * Database file name taken from zcommon.commondatabase and opened in app-private mode.
	 */
	String dbName = zcommon.commondatabase;
	private SQLiteDatabase db;
	/**
	 * Open database used for every query and insert; onCreate opens it, and each getlast and item
	 * lookup method reopens and reassigns it before querying.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Count of row elements seen so far in the file being imported by the member, property,
	 * charges, expenditure, non-member, assigned-charges and bill imports; zero means no row is
	 * waiting to be inserted. Those methods set it back to 0 at their normal end, while the
	 * transaction and bank imports use locals of the same name.
	 */
	int rownumber = 0;
	/**
	 * 1-based position of the current col within its row for the same imports; a row start sets it
	 * to 0 so the first col raises it to 1, and the import methods reset it to 0 when they end.
	 */
	Integer colnumber = 1;
	File file, sd;
	private XmlBuilder xmlBuilder;
	

	/**
	 * Shows the import page, opens the database and wires the restore button; no import runs until
	 * the button is tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importpage);
		// sampleDB must be open before the first insert: the getlast methods reopen it anyway, but
		// the bill and assigned-charges imports insert without calling any of them.
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		Button btnrestorealldata = (Button) findViewById(R.id.btnrestorealldata);

		// Runs the nine imports in sequence on the UI thread. A missing file only skips its own
		// table, because each import returns after its read error, but any exception that escapes
		// an import stops the remaining ones.
		btnrestorealldata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				try {
					importmemberdata();
					importchargedata();
					importassigncharges();
					importproperydata();
					importbill();
					importexpenditureheaddata();
					importnonmemberdata();
					importtransaction();
					importbank();
					// Shown after the last import returns, even when individual imports reported
					// errors through their own toasts.
					Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					// The appended 1 marks errors that escaped an import method, such as a
					// NumberFormatException from the bill import's number parsing.
					Toast.makeText(getBaseContext(), e.toString() + "1", Toast.LENGTH_LONG).show();
				}
				
				
			}
		});
	}

	/**
	 * Next free SN for member: MAX(SN) plus one, so with SNs 3 and 7 present it returns 8. An
	 * aggregate query without GROUP BY yields exactly one row, so moveToFirst lands on it. Imports
	 * call this just before each insert, so consecutive imported rows get consecutive numbers.
	 */
	public Integer getlastidmember() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM member";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Same MAX(SN)+1 lookup as getlastidmember, on nonmember; the non-member import calls it for
	 * each row it inserts.
	 */
	public Integer getlastidnonmember() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM nonmember";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Next SN for flatdetail, computed as MAX(SN)+1 just before each property row insert.
	 */
	public Integer getlastidproperty() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM flatdetail";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Next SN for charges, MAX(SN)+1; because it is called per row, a three-row file on a table
	 * whose largest SN is 4 inserts SNs 5, 6 and 7.
	 */
	public Integer getlastidcharges() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM charges";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Next SN for expenditure, MAX(SN)+1, used per row by the expenditure-head import.
	 */
	public Integer getlastidexpenditure() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM expenditure";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Reads the whole file into a growing byte array and decodes it with the platform default
	 * charset; the stream is closed in the finally block whether reading succeeds or throws.
	 */
	public static String readFileAsString(String fileName) throws IOException {
		InputStream is = new FileInputStream(fileName);
		try {
			// available() is only an estimate of the remaining bytes, so it only sizes the first
			// buffer, and at least 4096 bytes are allocated even for an empty or tiny file.
			int avail = is.available();
			if (avail < 4096) {
				avail = 4096;
			}
			byte[] data = new byte[avail];
			int pos = 0;
			while (true) {
				// Double the buffer when less than 4 KB is free
				if (data.length - pos < 4096) {
					// Shifting left by one doubles the length while keeping the bytes read so far.
					// Example: a 5000-byte file gets a 5000-byte buffer and one read fills it, so
					// pos becomes 5000. The next pass has 0 bytes free and grows the buffer to
					// 10000, then read returns -1 and 5000 bytes are decoded.
					byte[] newData = new byte[data.length << 1];
					System.arraycopy(data, 0, newData, 0, pos);
					data = newData;
				}
				// At this point at least 4096 bytes are free, because the buffer starts at 4096 or
				// more and doubling leaves at least its old length free. A return of 0 or less
				// therefore means the file is exhausted, and read reports end of file as -1.
				int got = is.read(data, pos, data.length - pos);
				if (got <= 0) {
					break;
				}
				pos += got;
			}
			// Only the first pos bytes hold file content; the rest of the buffer is spare
			// capacity.
			return new String(data, 0, pos);
		} finally {
			is.close();
		}
	}

	/**
	 * Converts column text to the value bound into SQL. null or the word null in any case gives
	 * null, whole numbers give a Long and other numbers a Double, and anything else comes back as
	 * the original untrimmed text. Examples: " 7 " gives Long 7, "12.50" gives Double 12.5 and
	 * "NULL" gives null, while "" and "abc" fail both parses and are returned unchanged.
	 */
	private static Object numericValue(String text) {
		if (text == null) {
			return null;
		}
		String trimmed = text.trim();
		if (trimmed.equalsIgnoreCase("null")) {
			return null;
		}
		// Long is tried first so that an integral value such as 250 is bound as 250 rather than
		// 250.0.
		try {
			return Long.valueOf(trimmed);
		} catch (NumberFormatException e) {
		}
		try {
			return Double.valueOf(trimmed);
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/**
	 * Writes xmlString to exportFileName inside the member folder, creating the folder first when
	 * it does not exist.
	 */
	private void writeToFile(String xmlString, String exportFileName)
			throws IOException {

		// Create the member directory if it is missing
		File dir = new File(MEMBERDATASUBDIRECTORY);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(dir, exportFileName);
		// createNewFile does nothing when the file already exists; opening a FileOutputStream
		// without append truncates it, so any old content is replaced.
		file.createNewFile();

		// getBytes uses the platform default charset, the same one readFileAsString decodes with.
		ByteBuffer buff = ByteBuffer.wrap(xmlString.getBytes());
		FileChannel channel = new FileOutputStream(file).getChannel();
		try {
			channel.write(buff);
		} finally {
			if (channel != null)
				channel.close();
		}
	}
	/**
	 * Appends rows from transactiontable.txt to transactiontable. Column 1 of each row is ignored
	 * and a new SN is taken from getlastidtransaction. Columns 2 to 9 fill Grp, Name,
	 * videbillnumber, by_, Ch_No, Remark_Date, Amount and REMARK, and the remaining item and rem
	 * columns get fixed filler values.
	 */
	private void importtransaction() {
		String filenamenew = "transactiontable.txt";

		// The file name is a fixed literal that differs from the placeholder text, so this branch
		// is always taken.
		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			// The whole file is read into a string first. If it cannot be read, for example
			// because it is absent, the error is toasted and the method returns without touching
			// the database, so the next import still runs.
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			// These locals hide the rownumber and colnumber fields, so this import's counters
			// start fresh and leave the shared ones untouched.
			int rownumber = 0;
			Integer colnumber = 1;
			String txtSN = null, txtgrp = null, txtName = null, VIDEBILLNUMBER = null, txtby_ = null, txtCh_No = null, txtRemark_Date = null, txtAmount = null, txtRemark = null;
			String[] ss = new String[] { "SN", "grp", "Name", "by_",
					"VIDEBILLNUMBER", "Ch_No", "Remark_Date", "Amount",
					"Remark" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			// Event loop: a row start flushes the previous row, a col start advances the column
			// counter and a text event fills the field for the current column. End tags are not
			// used, so a row's values stay collected until the next row begins or the document
			// ends.
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					// rownumber is 0 only before the first row, so the first row start has nothing
					// to insert. Example: with three rows, inserts happen at the starts of rows 2
					// and 3, and the third row is inserted after the loop.
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						if (rownumber != 0) {
							try {

								txtgrp.replace("&", "-");

								txtName.replace("&", "-");

								txtby_.replace("&", "-");

								txtCh_No.replace("&", "-");

								txtRemark_Date.replace("&",
										"-");

								txtAmount.replace("&", "-");

								txtRemark.replace("&", "-");

								// Taken right before this insert, so it already counts rows
								// inserted earlier in the same import.
								String lastid = String.valueOf(getlastidtransaction());
								String insertstring = "'" + lastid
										+ "'" + ", '" + txtgrp + "', '"
										+ txtName + "', '" + VIDEBILLNUMBER
										+ "', '" + txtby_ + "', '" + txtCh_No
										+ "', '" + txtRemark_Date + "', '"
										+ txtAmount + "', '" + txtRemark + "'";
								// Shows each row's collected values as a toast before the row is
								// inserted.
								Toast.makeText(getApplicationContext(),
										insertstring, Toast.LENGTH_LONG).show();
								// Itemname, Itemserial, rem1, rem3 and rem4 get '-' and rem2 gets
								// 0 as literals in the SQL; only the nine placeholders take values
								// from the file.
								insertstring = "INSERT INTO transactiontable (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, Itemname, Itemserial, rem1, rem2, rem3, rem4, REMARK) Values (?, ?, ?, ?, ?, ?, ?, ?, '-', '-', '-', 0, '-', '-', ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										lastid, String.valueOf(txtgrp),
										String.valueOf(txtName),
										String.valueOf(VIDEBILLNUMBER),
										String.valueOf(txtby_),
										String.valueOf(txtCh_No),
										String.valueOf(txtRemark_Date),
										String.valueOf(txtAmount),
										String.valueOf(txtRemark) });
							} catch (SQLiteException e) {
								Toast.makeText(getApplicationContext(),
										e.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
						}
						// Fields start empty for each row, so a col with no text stores an empty
						// string rather than the previous row's value, because an empty element
						// produces no text event.
						txtgrp = txtName = VIDEBILLNUMBER = txtby_ = txtCh_No = txtRemark_Date = txtAmount = txtRemark = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					// Counts col start tags within the row; the first col makes colnumber 1
					// because the row start set it to 0.
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					// Every text event, including whitespace between tags, is stored under the
					// current column number, so the file must carry no text between elements, as
					// XmlBuilder's output carries none. Column 1 and any column past 9 are not
					// stored.
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(2)) {
							txtgrp = xpp.getText();

						} else if (colnumber.equals(3)) {
							txtName = xpp.getText();
						} else if (colnumber.equals(4)) {
							VIDEBILLNUMBER = xpp.getText();
						} else if (colnumber.equals(5)) {
							txtby_ = xpp.getText();
						} else if (colnumber.equals(6)) {
							txtCh_No = xpp.getText();
						} else if (colnumber.equals(7)) {
							txtRemark_Date = xpp.getText();
						} else if (colnumber.equals(8)) {
							txtAmount = xpp.getText();
						} else if (colnumber.equals(9)) {
							txtRemark = xpp.getText();
						}
					}
				}
				// On a parse error the loop stops, but the code after it still inserts whatever
				// the last row had collected.
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				// At END_DOCUMENT no following row start has flushed the final row, so it is
				// inserted here; rownumber 0 means the file had no rows and nothing is inserted.
				String insertstring = "INSERT INTO transactiontable (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, Itemname, Itemserial, rem1, rem2, rem3, rem4, REMARK) Values (?, ?, ?, ?, ?, ?, ?, ?, '-', '-', '-', 0, '-', '-', ?)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						String.valueOf(getlastidtransaction()),
						String.valueOf(txtgrp), String.valueOf(txtName),
						String.valueOf(VIDEBILLNUMBER), String.valueOf(txtby_),
						String.valueOf(txtCh_No), String.valueOf(txtRemark_Date),
						String.valueOf(txtAmount), String.valueOf(txtRemark) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			Integer bbb = 0;

		}
	}

	/**
	 * Appends rows from bank.txt to bank with the same column layout as the transaction import:
	 * columns 2 to 9 fill Grp through REMARK and each row gets a new SN from getlastidbank, but
	 * bank has no fixed item and rem columns.
	 */
	private void importbank() {

		String filenamenew = "bank.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Locals hiding the shared counters, as in the transaction import.
			int rownumber = 0;
			Integer colnumber = 1;
			String txtSN = null, txtgrp = null, txtName = null, VIDEBILLNUMBER = null, txtby_ = null, txtCh_No = null, txtRemark_Date = null, txtAmount = null, txtRemark = null;
			String[] ss = new String[] { "SN", "grp", "Name", "by_",
					"VIDEBILLNUMBER", "Ch_No", "Remark_Date", "Amount",
					"Remark" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			// Same row/col event loop as the transaction import.
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						if (rownumber != 0) {
							try {

								txtgrp.replace("&", "-");

								txtName.replace("&", "-");

								txtby_.replace("&", "-");

								txtCh_No.replace("&", "-");

								txtRemark_Date.replace("&",
										"-");

								txtAmount.replace("&", "-");

								txtRemark.replace("&", "-");

								// Fetched per row, so rows get consecutive SNs after the table's
								// current maximum.
								String lastid = String.valueOf(getlastidbank());
								String insertstring = "'" + lastid
										+ "'" + ", '" + txtgrp + "', '"
										+ txtName + "', '" + VIDEBILLNUMBER
										+ "', '" + txtby_ + "', '" + txtCh_No
										+ "', '" + txtRemark_Date + "', '"
										+ txtAmount + "', '" + txtRemark + "'";
								Toast.makeText(getApplicationContext(),
										insertstring, Toast.LENGTH_LONG).show();
								// Nine placeholders: the new SN followed by the eight text fields.
								insertstring = "INSERT INTO bank (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, REMARK) Values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										lastid, String.valueOf(txtgrp),
										String.valueOf(txtName),
										String.valueOf(VIDEBILLNUMBER),
										String.valueOf(txtby_),
										String.valueOf(txtCh_No),
										String.valueOf(txtRemark_Date),
										String.valueOf(txtAmount),
										String.valueOf(txtRemark) });
							} catch (SQLiteException e) {
								Toast.makeText(getApplicationContext(),
										e.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
						}
						txtgrp = txtName = VIDEBILLNUMBER = txtby_ = txtCh_No = txtRemark_Date = txtAmount = txtRemark = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					// Any exception while copying the text is toasted and the loop moves on to the
					// next event.
					try {
						if (eventType == xpp.TEXT) {
							if (colnumber.equals(2)) {
								txtgrp = xpp.getText();

							} else if (colnumber.equals(3)) {
								txtName = xpp.getText();
							} else if (colnumber.equals(4)) {
								VIDEBILLNUMBER = xpp.getText();
							} else if (colnumber.equals(5)) {
								txtby_ = xpp.getText();
							} else if (colnumber.equals(6)) {
								txtCh_No = xpp.getText();
							} else if (colnumber.equals(7)) {
								txtRemark_Date = xpp.getText();
							} else if (colnumber.equals(8)) {
								txtAmount = xpp.getText();
							} else if (colnumber.equals(9)) {
								txtRemark = xpp.getText();
							}
						}
					} catch (Exception e) {
						Toast.makeText(
								getBaseContext(),
								"Exported Contact having error.\nCan not Import contact",
								Toast.LENGTH_LONG).show();
					}

				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				String insertstring = "INSERT INTO bank (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, REMARK) Values (?, ?, ?, ?, ?, ?, ?, ?, ?)";

				// The last bank row is inserted only when at least one row element was seen.
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						String.valueOf(getlastidbank()),
						String.valueOf(txtgrp), String.valueOf(txtName),
						String.valueOf(VIDEBILLNUMBER), String.valueOf(txtby_),
						String.valueOf(txtCh_No), String.valueOf(txtRemark_Date),
						String.valueOf(txtAmount), String.valueOf(txtRemark) });
			} catch (SQLiteException e) {
				// The appended 2 tells a failure on the final row apart from the per-row failures,
				// which show the bare message.
				Toast.makeText(getApplicationContext(), e.getMessage() + "2",
						Toast.LENGTH_LONG).show();
			}
			Integer bbb = 0;

		}
	}
	
	/**
	 * Next number in the COLSN column of billtable, MAX(COLSN)+1.
	 */
	public Integer getlastidbill() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(COLSN) FROM billtable";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}
	
	/**
	 * Next SN for transactiontable, MAX(SN)+1; called once per row by the transaction import.
	 */
	public Integer getlastidtransaction() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM transactiontable";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}
	
	/**
	 * Next SN for bank, MAX(SN)+1, called once per row by the bank import.
	 */
	public Integer getlastidbank() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM bank";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}
	
	/**
	 * Next SN for grouptable, MAX(SN)+1.
	 */
	public Integer getlastidgroup() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM grouptable";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}
	
	/**
	 * Also computes MAX(SN)+1 over grouptable, giving the same value as getlastidgroup.
	 */
	public Integer getlastbill() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM grouptable";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}

	/**
	 * Next SN for billtable, MAX(SN)+1; the bill import does not call it because it keeps the SN
	 * read from the file.
	 */
	public Integer getlastbillnumber() {
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		Integer i = 1;
		String query = "SELECT MAX(SN) FROM billtable";
		Cursor c;
		c = sampleDB.rawQuery(query, null);
		if (c != null) {
			c.moveToFirst();
			i = c.getInt(0) + 1;
		}
		return i;
	}
	/**
	 * Returns ADDRESS from the first itemtable row whose Name matches codex, or "-" when the query
	 * raises an SQLiteException, which is also toasted.
	 */
	public String getitemnameaspercode(String codex) {
		
		String nn = "-";
		try {
			sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

			Cursor c = sampleDB.rawQuery(
					"SELECT ADDRESS from itemtable where Name = " + codex, null);

		if(c != null)
		{
			c.moveToFirst();
			nn = c.getString(0);
		}
		
		}
		catch (SQLiteException e)
		{
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
		return nn;

	}

	/**
	 * Returns the EMAIL value of the first itemtable row whose ADDRESS equals s, read as a double.
	 * A count query runs first, so the result stays 0.0 when no row matches or when the second
	 * query raises an SQLiteException.
	 */
	public Double getitemcostaspername(String s) {
		Double costofitem = 0.0;
		sampleDB = openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

		String query = "SELECT count(ADDRESS) FROM itemtable" + " where ADDRESS"
				+ " = ?";
		Cursor c;
		c = sampleDB.rawQuery(query, new String[] { String.valueOf(s) });
		if (c != null) {
			c.moveToFirst();
			int i = c.getInt((0));

			if (i > 0) {
				try {
					sampleDB = openOrCreateDatabase(dbName,
							Context.MODE_PRIVATE, null);

					query = "SELECT EMAIL FROM itemtable" + " where ADDRESS"
							+ " = ?";
					c = sampleDB.rawQuery(query, new String[] { String.valueOf(s) });
					if (c != null) {
						c.moveToFirst();
						costofitem = c.getDouble(0);
					}
				} catch (SQLiteException e) {
				}

			}
		}

		return costofitem;
	}

	/**
	 * Builds one XML string in a StringBuilder, in this call order: start; then for each table
	 * openTable, and for each row openRow, one addColumn per value and closeRow; then closeTable;
	 * finally end. Example: start("db"), openTable("t"), openRow(), addColumn("SN","1"),
	 * closeRow(), closeTable() and end() return the declaration followed by <database
	 * name='db'><table name='t'><row><col name='SN'>1</col></row></table></database>, the row and
	 * col shape the imports count through.
	 */
	class XmlBuilder {
		private final StringBuilder sb = new StringBuilder();
		private static final String OPEN_XML_STANZA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		private static final String DB_OPEN = "<database name='";
		private static final String TABLE_OPEN = "<table name='";
		private static final String TABLE_CLOSE = "</table>";
		private static final String DB_CLOSE = "</database>";
		private static final String ROW_OPEN = "<row>";
		private static final String ROW_CLOSE = "</row>";
		private static final String COL_OPEN = "<col name='";
		private static final String CLOSE_WITH_TICK = "'>";
		private static final String COL_CLOSE = "</col>";

		public XmlBuilder() throws IOException {

		}

		/**
		 * Must come first, because the XML declaration it writes has to open the document.
		 */
		void start(String dbName) {
			sb.append(OPEN_XML_STANZA);
			sb.append(DB_OPEN + dbName + CLOSE_WITH_TICK);
		}

		/**
		 * Closes the database element and returns all text built so far; the builder keeps its
		 * content, so a second call to end appends another closing tag.
		 */
		String end() throws IOException {
			sb.append(DB_CLOSE);

			return sb.toString();
		}

		/**
		 * The table name goes into a single-quoted name attribute as given.
		 */
		void openTable(String tableName) {

			sb.append(TABLE_OPEN + tableName + CLOSE_WITH_TICK);
		}

		void closeTable() {

			sb.append(TABLE_CLOSE);
		}

		void openRow() {

			sb.append(ROW_OPEN);
		}

		void closeRow() {
			sb.append(ROW_CLOSE);
		}

		/**
		 * Writes one complete col element with name and val appended as given; the importers
		 * ignore the name attribute and identify a column only by its position within the row.
		 */
		void addColumn(String name, String val) throws IOException {
			sb.append(COL_OPEN + name + CLOSE_WITH_TICK + val + COL_CLOSE);

		}

	}

	/**
	 * Adds the main menu items to the action bar; returning true lets the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Appends rows from member.txt to member. Column 1 is ignored and each row gets a new SN from
	 * getlastidmember, while columns 2 to 18 fill Name through regno in the order of the 18-value
	 * insert.
	 */
	private void importmemberdata() {
		String filenamenew = "member.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			String Name = null, wing = null, acco = null, ADDRESS = null, EMAIL = null, PHONE = null, REMARK = null, DOB = null, dayx = null, monthx = null, groupx = null, doj = null, dol = null, nomname = null, nomadd = null, nomrel = null, regno = null;
			String[] ss = new String[] { "SN", "Name", "wing", "acco",
					"ADDRESS", "EMAIL", "PHONE", "REMARK", "DOB", "Day",
					"Monthx", "Group", "doj", "dol", "nomname", "nomadd",
					"nomrel" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						try {
							// Uses the shared rownumber field, so this relies on it being 0 when
							// the import begins; the imports that share it reset it to 0 at their
							// normal end.
							if (rownumber != 0) {
								// Eighteen placeholders: the new SN, sixteen text fields, and
								// regno, which is bound directly instead of through
								// String.valueOf.
								insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										getlastidmember(), String.valueOf(Name),
										String.valueOf(wing), String.valueOf(acco),
										String.valueOf(ADDRESS), String.valueOf(EMAIL),
										String.valueOf(PHONE), String.valueOf(REMARK),
										String.valueOf(DOB), String.valueOf(dayx),
										String.valueOf(monthx), String.valueOf(groupx),
										String.valueOf(doj), String.valueOf(dol),
										String.valueOf(nomname), String.valueOf(nomadd),
										String.valueOf(nomrel), regno });
							}
						} catch (SQLiteException e) {
							Toast.makeText(getApplicationContext(), e.getMessage(),
									Toast.LENGTH_LONG).show();
						}
						// All seventeen fields become empty strings at each row start, so an empty
						// col stores "" rather than the previous row's value.
						Name = wing = acco = ADDRESS = EMAIL = PHONE = REMARK = DOB = dayx = monthx = groupx = doj = dol = nomname = nomadd = nomrel = regno = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						// Columns 2 to 18 map in order to Name, wing, acco, ADDRESS, EMAIL, PHONE,
						// REMARK, DOB, dayx, monthx, groupx, doj, dol, nomname, nomadd, nomrel and
						// regno; as in the other imports, any text event, whitespace included,
						// lands in the current column.
						if (colnumber.equals(2)) {
							Name = xpp.getText();

						} else if (colnumber.equals(3)) {
							wing = xpp.getText();
						} else if (colnumber.equals(4)) {
							acco = xpp.getText();
						} else if (colnumber.equals(5)) {
							ADDRESS = xpp.getText();
						} else if (colnumber.equals(6)) {
							EMAIL = xpp.getText();
						} else if (colnumber.equals(7)) {
							PHONE = xpp.getText();
						} else if (colnumber.equals(8)) {
							REMARK = xpp.getText();
						} else if (colnumber.equals(9)) {
							DOB = xpp.getText();
						} else if (colnumber.equals(10)) {
							dayx = xpp.getText().toString();
						} else if (colnumber.equals(11)) {
							monthx = xpp.getText().toString();
						} else if (colnumber.equals(12)) {
							groupx = xpp.getText().toString();
						} else if (colnumber.equals(13)) {
							doj = xpp.getText().toString();
						} else if (colnumber.equals(14)) {
							dol = xpp.getText().toString();
						} else if (colnumber.equals(15)) {
							nomname = xpp.getText().toString();
						} else if (colnumber.equals(16)) {
							nomadd = xpp.getText().toString();
						} else if (colnumber.equals(17)) {
							nomrel = xpp.getText().toString();
						} else if (colnumber.equals(18)) {
							regno = xpp.getText();
						}
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				// Inserts the final row, which no following row start has flushed.
				insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						getlastidmember(), String.valueOf(Name),
						String.valueOf(wing), String.valueOf(acco),
						String.valueOf(ADDRESS), String.valueOf(EMAIL),
						String.valueOf(PHONE), String.valueOf(REMARK),
						String.valueOf(DOB), String.valueOf(dayx),
						String.valueOf(monthx), String.valueOf(groupx),
						String.valueOf(doj), String.valueOf(dol),
						String.valueOf(nomname), String.valueOf(nomadd),
						String.valueOf(nomrel), regno });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			// Leaves the shared counters at 0 for the next import that uses them.
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Appends rows from flatdetail.txt to flatdetail with a new SN from getlastidproperty; columns
	 * 2 to 10 fill WING, FLATNUMBER, SBAREA, BAREA, CAREA, BEDROOM, BATHROOM, SINKINGFUND and
	 * REMARK.
	 */
	private void importproperydata() {
		String filenamenew = "flatdetail.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			String WING = null, FLATNUMBER = null, SBAREA = null, BAREA = null, CAREA = null, BEDROOM = null, BATHROOM = null, SINKINGFUND = null, REMARK = null;

			String[] ss = new String[] { "SN", "WING", "FLATNUMBER", "SBAREA",
					"BAREA", " CAREA", "BEDROOM", "BATHROOM", "SINKINGFUND",
					"REMARK" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {

						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {
								// Ten placeholders: the new SN and nine text fields. An
								// SQLiteException on these per-row inserts is caught without any
								// message, while a failure on the final row after the loop is
								// toasted.
								String insertstring = "INSERT INTO flatdetail Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										getlastidproperty(), String.valueOf(WING),
										String.valueOf(FLATNUMBER),
										String.valueOf(SBAREA), String.valueOf(BAREA),
										String.valueOf(CAREA), String.valueOf(BEDROOM),
										String.valueOf(BATHROOM),
										String.valueOf(SINKINGFUND),
										String.valueOf(REMARK) });
							}
						} catch (SQLiteException e) {

						}

						// Resets the nine text fields so an empty col stores an empty string for
						// this row.
						WING = FLATNUMBER = SBAREA = BAREA = CAREA = BEDROOM = BATHROOM = SINKINGFUND = REMARK = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(2)) {
							WING = xpp.getText();

						} else if (colnumber.equals(3)) {
							FLATNUMBER = xpp.getText();
						} else if (colnumber.equals(4)) {
							SBAREA = xpp.getText();
						} else if (colnumber.equals(5)) {
							BAREA = xpp.getText();
						} else if (colnumber.equals(6)) {
							CAREA = xpp.getText();
						} else if (colnumber.equals(7)) {
							BEDROOM = xpp.getText();
						} else if (colnumber.equals(8)) {
							BATHROOM = xpp.getText();
						} else if (colnumber.equals(9)) {
							SINKINGFUND = xpp.getText();
						} else if (colnumber.equals(10)) {
							REMARK = xpp.getText();
						}
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				String insertstring = "INSERT INTO flatdetail Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						getlastidproperty(), String.valueOf(WING),
						String.valueOf(FLATNUMBER), String.valueOf(SBAREA),
						String.valueOf(BAREA), String.valueOf(CAREA),
						String.valueOf(BEDROOM), String.valueOf(BATHROOM),
						String.valueOf(SINKINGFUND), String.valueOf(REMARK) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			// Leaves the shared counters at 0 for the charges import that follows.
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Appends rows from charges.txt to charges: each row gets a new SN from getlastidcharges,
	 * TYPEOFCHARGES comes from column 2 as text, and VALUEofCHARGES comes from column 3 converted
	 * by numericValue.
	 */
	private void importchargedata() {
		String filenamenew = "charges.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			String TYPEOFCHARGES = null, VALUEofCHARGES = null;

			String[] ss = new String[] { "SN", "TYPEOFCHARGES ",
					"VALUEofCHARGES" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {

						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {
								String insertstring = "INSERT INTO charges Values (?, ?, ?)";
								// numericValue binds the value by its form: "500" as Long 500,
								// "12.5" as Double 12.5, and an empty column as the empty string.
								sampleDB.execSQL(insertstring, new Object[] {
										getlastidcharges(),
										String.valueOf(TYPEOFCHARGES),
										numericValue(VALUEofCHARGES) });
							}
						} catch (SQLiteException e) {

						}

						TYPEOFCHARGES = VALUEofCHARGES = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(2)) {
							TYPEOFCHARGES = xpp.getText();

						} else if (colnumber.equals(3)) {
							VALUEofCHARGES = xpp.getText();
						}
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				String insertstring = "INSERT INTO charges Values (?, ?, ?)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						getlastidcharges(), String.valueOf(TYPEOFCHARGES),
						numericValue(VALUEofCHARGES) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Appends rows from expenditure.txt to expenditure with the same layout as the charges import:
	 * a new SN from getlastidexpenditure, CHARGES from column 2 as text, and VALUEofCHARGES from
	 * column 3 through numericValue.
	 */
	private void importexpenditureheaddata() {
		String filenamenew = "expenditure.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_LONG).show();
				return;
			}

			String CHARGES = null, VALUEofCHARGES = null;

			String[] ss = new String[] { "SN", "CHARGES ", "VALUEofCHARGES" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {

						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {
								String insertstring = "INSERT INTO expenditure Values (?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										getlastidexpenditure(),
										String.valueOf(CHARGES),
										numericValue(VALUEofCHARGES) });
							}
						} catch (SQLiteException e) {

						}

						CHARGES = VALUEofCHARGES = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(2)) {
							CHARGES = xpp.getText();

						} else if (colnumber.equals(3)) {
							VALUEofCHARGES = xpp.getText();
						}
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(),"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				String insertstring = "INSERT INTO expenditure Values (?, ?, ?)";
				// Skipped when the file held no row elements.
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						getlastidexpenditure(), String.valueOf(CHARGES),
						numericValue(VALUEofCHARGES) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			rownumber = 0;
			colnumber = 0;
		}
	}
	/**
	 * Appends rows from nonmember.txt to nonmember: column 1 is ignored, each row gets a new SN
	 * from getlastidnonmember, and columns 2 to 17 fill the same sixteen fields as the member
	 * import, with no regno column.
	 */
	private void importnonmemberdata() {
		String filenamenew = "nonmember.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			String Name = null, wing = null, acco = null, ADDRESS = null, EMAIL = null, PHONE = null, REMARK = null, DOB = null, dayx = null, monthx = null, groupx = null, doj = null, dol = null, nomname = null, nomadd = null, nomrel = null;
			String[] ss = new String[] { "SN", "Name", "wing", "acco",
					"ADDRESS", "EMAIL", "PHONE", "REMARK", "DOB", "Day",
					"Monthx", "Group", "doj", "dol", "nomname", "nomadd",
					"nomrel" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {
								// Seventeen placeholders: the new SN plus sixteen text fields; an
								// SQLiteException on any row but the last is dropped without a
								// message.
								insertstring = "INSERT INTO nonmember Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] {
										getlastidnonmember(), String.valueOf(Name),
										String.valueOf(wing), String.valueOf(acco),
										String.valueOf(ADDRESS), String.valueOf(EMAIL),
										String.valueOf(PHONE), String.valueOf(REMARK),
										String.valueOf(DOB), String.valueOf(dayx),
										String.valueOf(monthx), String.valueOf(groupx),
										String.valueOf(doj), String.valueOf(dol),
										String.valueOf(nomname), String.valueOf(nomadd),
										String.valueOf(nomrel) });
							}
						} catch (SQLiteException e) {
						}
						Name = wing = acco = ADDRESS = EMAIL = PHONE = REMARK = DOB = dayx = monthx = groupx = doj = dol = nomname = nomadd = nomrel = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(2)) {
							Name = xpp.getText();

						} else if (colnumber.equals(3)) {
							wing = xpp.getText();
						} else if (colnumber.equals(4)) {
							acco = xpp.getText();
						} else if (colnumber.equals(5)) {
							ADDRESS = xpp.getText();
						} else if (colnumber.equals(6)) {
							EMAIL = xpp.getText();
						} else if (colnumber.equals(7)) {
							PHONE = xpp.getText();
						} else if (colnumber.equals(8)) {
							REMARK = xpp.getText();
						} else if (colnumber.equals(9)) {
							DOB = xpp.getText();
						} else if (colnumber.equals(10)) {
							dayx = xpp.getText().toString();
						} else if (colnumber.equals(11)) {
							monthx = xpp.getText().toString();
						} else if (colnumber.equals(12)) {
							groupx = xpp.getText().toString();
						} else if (colnumber.equals(13)) {
							doj = xpp.getText().toString();
						} else if (colnumber.equals(14)) {
							dol = xpp.getText().toString();
						} else if (colnumber.equals(15)) {
							nomname = xpp.getText().toString();
						} else if (colnumber.equals(16)) {
							nomadd = xpp.getText().toString();
						} else if (colnumber.equals(17)) {
							nomrel = xpp.getText().toString();
						}
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				insertstring = "INSERT INTO nonmember Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						getlastidnonmember(), String.valueOf(Name),
						String.valueOf(wing), String.valueOf(acco),
						String.valueOf(ADDRESS), String.valueOf(EMAIL),
						String.valueOf(PHONE), String.valueOf(REMARK),
						String.valueOf(DOB), String.valueOf(dayx),
						String.valueOf(monthx), String.valueOf(groupx),
						String.valueOf(doj), String.valueOf(dol),
						String.valueOf(nomname), String.valueOf(nomadd),
						String.valueOf(nomrel) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			rownumber = 0;
			colnumber = 0;

		}
	}



	/**
	 * Appends rows from asigncharges.txt to asigncharges. Unlike the other imports it keeps column
	 * 1: memberno is bound through numericValue and charges as text, no SN is generated, and the
	 * third value is always 0.
	 */
	private void importassigncharges() {
		String filenamenew = "asigncharges.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			String memberno = null, charges = null;

			String[] ss = new String[] { "SN", "memberno ",
					"charges" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {
								// The third column is a literal 0 in the SQL, so only two values
								// come from the file.
								String insertstring = "INSERT INTO asigncharges Values (?, ?, 0)";
								sampleDB.execSQL(insertstring, new Object[] {
										numericValue(memberno),
										String.valueOf(charges) });
							}
						} catch (SQLiteException e) {
						}
						memberno = charges = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						// Column 1 is stored here as memberno; columns past 2 are ignored.
						if (colnumber.equals(1)) {
							memberno = xpp.getText();

						} else if (colnumber.equals(2)) {
							charges = xpp.getText();
						} 
						  
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(
							getBaseContext(),
							"Exported Contact having error.\nCan not Import contact",
							Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				String insertstring = "INSERT INTO asigncharges Values (?, ?, 0)";
				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						numericValue(memberno), String.valueOf(charges) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			rownumber = 0;
			colnumber = 0;
		}
	}

	
	/**
	 * Appends rows from billtable.txt to billtable and keeps all fifteen columns from the file,
	 * including SN in column 1. Columns 1 and 3 to 6 are parsed as integers, and 11 to 13 as
	 * doubles, as soon as their text arrives.
	 */
	private void importbill() {
		String filenamenew = "billtable.txt";

		if (filenamenew != "Select File to Restore") {
			String filename = MEMBERDATASUBDIRECTORY + "/" + filenamenew;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Only the text fields are cleared at a row start, not these numeric ones, so a
			// numeric col with no text keeps the previous row's value; for the first row it keeps
			// 0 or 0.0.
			Integer    SN = 0;
			String DATEX = null;
			Integer	 BILLSERIALNUMBER = 0,BILLMONTH = 0, BILLYEAR = 0, MEMBERNUMBER= 0;
			String MEMBERNAME = null, WING = null, FLATNUMBER = null, FEETYPE = null;
			
			Double FEEAMOUNT = 0.0, DUEAMOUNT= 0.0, LATEFEE= 0.0;
			String	LASTDATE = null, REMARK = null;

			String[] ss = new String[] { "SN", "DATEX ",
					"BILLSERIALNUMBER", "BILLMONTH,BILLYEAR", "MEMBERNUMBER" , "MEMBERNAME", "WING", "FLATNUMBER","FEETYPE", "FEEAMOUNT", "DUEAMOUNT", "LATEFEE", "LASTDATE,REMARK" };
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != xpp.END_DOCUMENT) {
				if (eventType == xpp.START_DOCUMENT) {

				} else if (eventType == xpp.START_TAG) {

					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("row")) {
						// A new row starts: store the columns of the previous one
						try {
							if (rownumber != 0) {

								insertstring = "INSERT INTO billtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								// SN is the file's own value rather than a generated one; an
								// SQLiteException on these per-row inserts is caught without a
								// message.
								sampleDB.execSQL(insertstring, new Object[] {
										SN, String.valueOf(DATEX), BILLSERIALNUMBER,
										BILLMONTH, BILLYEAR, MEMBERNUMBER,
										String.valueOf(MEMBERNAME), String.valueOf(WING),
										String.valueOf(FLATNUMBER), String.valueOf(FEETYPE),
										FEEAMOUNT, DUEAMOUNT, LATEFEE,
										String.valueOf(LASTDATE), String.valueOf(REMARK) });
							}
						} catch (SQLiteException e) {

						}
						DATEX = MEMBERNAME = WING = FLATNUMBER = FEETYPE = LASTDATE = REMARK = "";
						rownumber = rownumber + 1;
						colnumber = 0;
					}
					if (eventType == xpp.START_TAG
							&& xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber + 1;
					}

				} else if (eventType == xpp.END_TAG) {

				} else if (eventType == xpp.TEXT) {
					if (eventType == xpp.TEXT) {
						if (colnumber.equals(1)) {
							// Integer.parseInt and Double.parseDouble are not guarded here, so
							// text that is not a plain number, whitespace included, throws
							// NumberFormatException out of importbill. The click handler then
							// shows it with the suffix 1 and skips the expenditure, non-member,
							// transaction and bank imports.
							SN = Integer.parseInt(xpp.getText()) ;

						} else if (colnumber.equals(2)) {
							DATEX = xpp.getText();
						}else if (colnumber.equals(3)) {
							BILLSERIALNUMBER = Integer.parseInt(xpp.getText());
						}else if (colnumber.equals(4)) {
							BILLMONTH = Integer.parseInt(xpp.getText());
						}else if (colnumber.equals(5)) {
							BILLYEAR = Integer.parseInt(xpp.getText());
						}else if (colnumber.equals(6)) {
							MEMBERNUMBER= Integer.parseInt(xpp.getText());
						}else if (colnumber.equals(7)) {
							MEMBERNAME= xpp.getText();
						}else if (colnumber.equals(8)) {
							WING= xpp.getText();
						}else if (colnumber.equals(9)) {
							FLATNUMBER= xpp.getText();
						}else if (colnumber.equals(10)) {
							FEETYPE= xpp.getText();
						}else if (colnumber.equals(11)) {
							// Double.parseDouble accepts forms such as 1500 or 1500.75, so amounts
							// with or without decimals both load.
							FEEAMOUNT= Double.parseDouble(xpp.getText());
						}else if (colnumber.equals(12)) {
							DUEAMOUNT= Double.parseDouble(xpp.getText());
						}else if (colnumber.equals(13)) {
							LATEFEE= Double.parseDouble(xpp.getText());
						}else if (colnumber.equals(14)) {
							LASTDATE=xpp.getText();
						}else if (colnumber.equals(15)) {
							REMARK= xpp.getText();
						} 
					}
				}
				try {
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
					break;
				} catch (IOException e) {

				}

			}

			// Store the last row
			try {

				insertstring = "INSERT INTO billtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

				if (rownumber != 0)
				sampleDB.execSQL(insertstring, new Object[] {
						SN, String.valueOf(DATEX), BILLSERIALNUMBER,
						BILLMONTH, BILLYEAR, MEMBERNUMBER,
						String.valueOf(MEMBERNAME), String.valueOf(WING),
						String.valueOf(FLATNUMBER), String.valueOf(FEETYPE),
						FEEAMOUNT, DUEAMOUNT, LATEFEE,
						String.valueOf(LASTDATE), String.valueOf(REMARK) });
			} catch (SQLiteException e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			// Resets the shared counters; this is not reached when a number parse above has
			// thrown.
			rownumber = 0;
			colnumber = 0;
		}
	}


}
