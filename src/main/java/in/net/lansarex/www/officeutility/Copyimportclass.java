/*
 * Moves data between the app's SQLite database and files on external storage. On creation the
 * activity opens the shared database, makes sure each backup folder exists and lists each folder's
 * files in a spinner. The button handlers then do one of three things: export a table to an .xls
 * sheet with jxl and open it in a viewer, hand a listed file to the share chooser, or import a
 * fixed-name or selected XML file into a table. Every import parses its file with the
 * XmlPullParser held in the fields factory and xpp, mapping values to columns by position within
 * each row element. Each import writes a row when the next row tag starts and tries one more
 * insert after the document ends. Many imports take the new key from a MAX(...)+1 helper queried
 * just before each insert.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Activity behind the import page; every handler runs on the UI thread and shares the one sampleDB
 * handle and the parser fields, so one import or export finishes before the next click is handled.
 */
public class Copyimportclass extends Activity {
	/**
	 * Table name used by the count query in getduplicatedata; exportTable takes a parameter of the
	 * same name, which hides this field inside that method.
	 */
	private static final String tableName = "member";
	/**
	 * Folder under external storage. MEMBERDATASUBDIRECTORY is built from it, and that folder
	 * holds the exported member XML and every fixed-name file the imports read, such as
	 * member.txt, charges.txt and billtable.txt.
	 */
	static String foldername = "SocietySoftware_www.vendor.example";
	/**
	 * Built once when the class loads, so it keeps the external storage root seen at that time;
	 * the folder constants below are built the same way.
	 */
	private static final String MEMBERDATASUBDIRECTORY =Environment.getExternalStorageDirectory()+ "/"+foldername+"/member";
	/**
	 * Transaction folder, listed in the sptr spinner and read by importtransaction and
	 * sharetransactiondata.
	 */
	private static final String TRANSACTIONSUBDIRECTORY = Environment.getExternalStorageDirectory()+"/account/transaction";
	private static final String GROUPSUBDIRECTORY = Environment.getExternalStorageDirectory()+"/account/group";
	private static final String BILLSUBDIRECTORY =Environment.getExternalStorageDirectory()+ "/account/bill";
	private static final String ITEMGROUPSUBDIRECTORY =Environment.getExternalStorageDirectory()+ "/account/itemgroup";
	private static final String ITEMSUBDIRECTORY = Environment.getExternalStorageDirectory()+"/account/item";
	/**
	 * Folder listed in the spcusbill spinner; importcustomerbill reads the selected file from
	 * here.
	 */
	private static final String CUSTOMERBILLUBDIRECTORY =Environment.getExternalStorageDirectory()+ "/bluetooth";
	/**
	 * Public names for the member table's columns, in the order importfromxml and the member
	 * export use.
	 */
	public static Integer COLSN = 0;
	public static String COL_NAME = "Name";
	public static String COL_ADDRESS = "ADDRESS";
	public static String COL_EMAIL = "EMAIL";
	public static String COL_PHONE = "PHONE";
	public static String COL_REMARK = "REMARK";
	public static String COL_REMARKDATE = "REMARK_Date";
	public static String COL_DAY = "DAY_";
	public static String COL_MONTH = "MONTH_";
	public static String COL_GROUP = "GROUP_";
	private SQLiteDatabase db; 
	/**
	 * One spinner per folder, each filled in onCreate; the share methods and the selection-based
	 * imports read the chosen file name from them.
	 */
	Spinner spgr,spgroup,sptr,spbill,spitemgroup,spitem,spcusbill;
	/**
	 * Current parser event, kept as a field; each import loop tests it against END_DOCUMENT after
	 * every next() call.
	 */
	int eventType;
	/**
	 * The factory and the parser are replaced at the start of every import, so they only ever hold
	 * the state of the import in progress.
	 */
	XmlPullParserFactory factory;
	XmlPullParser xpp;
	/**
	 * SQL text shared by several imports; each one assigns it right before execSQL, so the earlier
	 * value never matters.
	 */
	String insertstring;
	File sd;
	File file;
	/**
	 * Created anew by each export call, so its StringBuilder always starts empty.
	 */
	private XmlBuilder xmlBuilder;
	String dbName = zcommon.commondatabase;
	/**
	 * Database handle: onCreate opens it, and many helpers reassign it by calling
	 * openOrCreateDatabase again before they query.
	 */
	SQLiteDatabase sampleDB = null ;
	/**
	 * Row counter for the imports that declare no locals of their own. 0 means no row element has
	 * been seen yet, and those imports set it back to 0 when they finish so the next run treats
	 * its first row tag as a start.
	 */
	int rownumber  = 0 ;
	/**
	 * An Integer rather than an int, so the imports test it with equals(2) and the like; the
	 * literal is boxed and the values are compared.
	 */
	Integer colnumber = 1;

	/**
	 * Opens the database, makes sure each backup folder exists, lists the folders' files in the
	 * spinners and wires each button to an export, share or import routine.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importpage);
		spgr = (Spinner) findViewById(R.id.spgr);
		spgroup = (Spinner) findViewById(R.id.spgroup);
		sptr= (Spinner) findViewById(R.id.sptr);
		spbill = (Spinner) findViewById(R.id.spbill);
		spitemgroup = (Spinner) findViewById(R.id.spitemgroup);
		spitem = (Spinner) findViewById(R.id.spitem);
		spcusbill =(Spinner) findViewById(R.id.spcusbill);
		// Opened read-write. The exports read through this handle directly, while the helper
		// methods reopen it themselves.
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		File yourDir = new File(MEMBERDATASUBDIRECTORY);
		// mkdir creates only the last folder of the path and returns false without throwing if the
		// folder exists or cannot be made. A folder that stays missing just leaves its spinner
		// showing the placeholder alone.
		yourDir.mkdir();
		File yourDirgroup = new File(GROUPSUBDIRECTORY);
		yourDirgroup.mkdir();
		File yourDirtransaction = new File(TRANSACTIONSUBDIRECTORY);
		yourDirtransaction.mkdir();
		File yourDirbill= new File(BILLSUBDIRECTORY );
		yourDirbill.mkdir();
		File yourDiritemgroup =  new File(ITEMGROUPSUBDIRECTORY );
		yourDiritemgroup.mkdir();
		File yourDiritem = new File( ITEMSUBDIRECTORY);
		yourDiritem.mkdir();
		File yourcustomerbill = new File( CUSTOMERBILLUBDIRECTORY);
		yourcustomerbill.mkdir();
		// Runs after the folders are made, so a new folder lists as empty rather than missing.
		// spgroup lists the member folder and spgr the group folder.
		filllistwithfile(MEMBERDATASUBDIRECTORY,spgroup);
		filllistwithfile(GROUPSUBDIRECTORY,spgr);
		filllistwithfile(TRANSACTIONSUBDIRECTORY,sptr);
		filllistwithfile(BILLSUBDIRECTORY,spbill);
		filllistwithfile(ITEMGROUPSUBDIRECTORY,spitemgroup);
		filllistwithfile(ITEMSUBDIRECTORY,spitem);
		filllistwithfile(CUSTOMERBILLUBDIRECTORY,spcusbill);

		// MEMBER
		Button btnimportx = (Button)findViewById(R.id.btnimportx);
		// Restores members from the fixed file member.txt; the spinner value read here does not
		// choose the file. Any exception, including runtime ones from parsing or inserting, is
		// caught and shown as a toast.
		btnimportx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spgroup.getSelectedItem();	
				try { importmemberdata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}		            
			}
		});

		// Writes every member row to member.xls at the external storage root, then asks the system
		// to open the file as an Excel sheet.
		Button btnconvertoexcelmember= (Button)findViewById(R.id.btnconvertoexcelmember);
		btnconvertoexcelmember.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Cursor c = null;

				// The workbook goes in the storage root itself, not in the member folder; mkdirs
				// runs only when the root is not a directory.
				File sd = Environment.getExternalStorageDirectory();
				String csvFile ="member.xls";

				File directory = new File(sd.getAbsolutePath());
				if (!directory.isDirectory())
				{
					directory.mkdirs();
				}
				try {
					File file = new File(directory, csvFile);
					WorkbookSettings wbSettings = new WorkbookSettings();
					// A fixed English locale for the workbook settings keeps the sheet independent
					// of the device language.
					wbSettings.setLocale(new Locale("en", "EN"));
					WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
					WritableSheet sheet = workbook.createSheet("userList", 0);
					// Row 0 holds the header, so records start at row 1.
					sheet.addCell(new jxl.write.Label(0, 0, "id")); 
					sheet.addCell(new jxl.write.Label(1, 0, "NAME"));
					sheet.addCell(new jxl.write.Label(2, 0, "ADDRESS"));
					sheet.addCell(new jxl.write.Label(3, 0, "EMAIL"));
					sheet.addCell(new jxl.write.Label(4, 0, "PHONE"));
					sheet.addCell(new jxl.write.Label(5, 0, "REMARK"));
					sheet.addCell(new jxl.write.Label(6, 0, "DATE_"));
					try {
						// The query selects ten columns, but only the first seven are copied into
						// the sheet below.
						c = sampleDB.rawQuery("SELECT SN,Name,ADDRESS, EMAIL, PHONE, REMARK, REMARK_Date, DAY_,MONTH_,GROUP_ FROM " + "member", null);
						if  (c != null ) {
							if  (c.moveToFirst()) {
								do {
									String id = c.getString(c.getColumnIndex("SN"));
									String name = c.getString(c.getColumnIndex("Name"));
									String address = c.getString(c.getColumnIndex("ADDRESS"));
									String email = c.getString(c.getColumnIndex("EMAIL"));
									String phone = c.getString(c.getColumnIndex("PHONE"));
									String remark = c.getString(c.getColumnIndex("REMARK"));
									String remarkdate = c.getString(c.getColumnIndex("REMARK_Date"));

									// The cursor position counts from zero and row 0 is the
									// header, so position 0 goes to sheet row 1 and position 4 to
									// row 5.
									int i = c.getPosition() + 1;
									sheet.addCell(new jxl.write.Label(0, i, id));
									sheet.addCell(new jxl.write.Label(1, i, name));
									sheet.addCell(new jxl.write.Label(2, i, address));
									sheet.addCell(new jxl.write.Label(3, i, email));
									sheet.addCell(new jxl.write.Label(4, i, phone));
									sheet.addCell(new jxl.write.Label(5, i, remark));
									sheet.addCell(new jxl.write.Label(6, i, remarkdate));
								} while (c.moveToNext());
							}
						}
					} catch(SQLiteException se ) {
					}

					// The cursor is closed before the workbook is written. If the query failed, c
					// may still be null, and the workbook is still written with only its header
					// row.
					if (c != null) {
						c.close();
					}
					// jxl builds the sheet in memory; write() puts it into the file and close()
					// releases the workbook, so write() has to come first.
					workbook.write();        
					workbook.close();
					Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + Environment.getExternalStorageDirectory() + "/member.xls", Toast.LENGTH_SHORT).show();
					File insettheimagefolder = new File(Environment.getExternalStorageDirectory() + "/member.xls");

					// ACTION_VIEW with the Excel MIME type lets the user pick an installed app to
					// show the sheet.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(file), 
							"application/vnd.ms-excel");
					startActivity(i); 
				}catch(SQLiteException se) {
				} catch(RowsExceededException ree) {
				} catch(WriteException we) {
				} catch(IOException ioe) {
					// Only I/O failures are reported. The jxl and SQLite exceptions caught just
					// above end the handler without a message, before the viewer is started.
					Toast.makeText(getApplication(), ioe.getMessage().toString(), Toast.LENGTH_SHORT).show();
				}			
			}
		});

		//EXCEL
		Button btntrexcel = (Button)findViewById(R.id.btntrexcel);
		// Exports accounttable to transaction.xls in the storage root, with the same
		// header-then-records layout as the member export.
		btntrexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Double sumdr =  0.0;
				Cursor c = null;
				sd = Environment.getExternalStorageDirectory();
				String csvFile ="transaction.xls";
				File directory = new File(sd.getAbsolutePath());
				if (!directory.isDirectory())
				{
					directory.mkdirs();
				}
				try {
					File file = new File(directory, csvFile);
					WorkbookSettings wbSettings = new WorkbookSettings();
					wbSettings.setLocale(new Locale("en", "EN"));
					WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
					WritableSheet sheet = workbook.createSheet("userList", 0);
					sheet.addCell(new jxl.write.Label(0, 0, "id")); 
					sheet.addCell(new jxl.write.Label(1, 0, "Grp"));
					sheet.addCell(new jxl.write.Label(2, 0, "Name"));
					sheet.addCell(new jxl.write.Label(3, 0, "By"));
					sheet.addCell(new jxl.write.Label(4, 0, "Ch_No"));
					sheet.addCell(new jxl.write.Label(5, 0, "Date"));
					sheet.addCell(new jxl.write.Label(6, 0, "Amount"));
					sheet.addCell(new jxl.write.Label(7, 0, "Remark"));
					try {
						// Remark_Date is selected before Amount, which matches the Date and Amount
						// headers in sheet columns 5 and 6.
						c = sampleDB.rawQuery("SELECT COLSN ,Grp, Name, by_ , Ch_No,  Remark_Date ,  Amount,  Remark from accounttable", null);
						if  (c != null ) {
							if  (c.moveToFirst()) {
								do {
									String COLSN = c.getString(c.getColumnIndex("COLSN"));
									String Grp = c.getString(c.getColumnIndex("Grp"));
									String Name = c.getString(c.getColumnIndex("Name"));
									String by_ = c.getString(c.getColumnIndex("by_"));
									String Ch_No = c.getString(c.getColumnIndex("Ch_No"));
									String Remark_Date = c.getString(c.getColumnIndex("Remark_Date"));
									String Amount = c.getString(c.getColumnIndex("Amount"));
									String Remark = c.getString(c.getColumnIndex("Remark"));

									// Same row mapping as the member sheet: cursor position 0
									// lands on sheet row 1, under the header.
									int i = c.getPosition() + 1;
									sheet.addCell(new jxl.write.Label(0, i, COLSN));
									sheet.addCell(new jxl.write.Label(1, i, Grp));
									sheet.addCell(new jxl.write.Label(2, i, Name));
									sheet.addCell(new jxl.write.Label(3, i, by_));
									sheet.addCell(new jxl.write.Label(4, i, Ch_No));
									sheet.addCell(new jxl.write.Label(5, i, Remark_Date));
									sheet.addCell(new jxl.write.Label(6, i, Amount));
									sheet.addCell(new jxl.write.Label(7, i, Remark));

								} while (c.moveToNext());
							}
						}
					} catch(SQLiteException se ) {
					}

					if (c != null) {
						c.close();
					}
					workbook.write();        
					workbook.close();
					Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + Environment.getExternalStorageDirectory() + "/transaction.xls", Toast.LENGTH_SHORT).show();
					File insettheimagefolder = new File(Environment.getExternalStorageDirectory() + "/transaction.xls");

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(file), 
							"application/vnd.ms-excel");
					startActivity(i); 
				}catch(SQLiteException se) {
				} catch(RowsExceededException ree) {
				} catch(WriteException we) {
				} catch(IOException ioe) {
					Toast.makeText(getApplication(), ioe.getMessage().toString(), Toast.LENGTH_SHORT).show();
				}	
			}
		});

		// Exports billtable to bill.xls, grouped by bill. Each bill gets a header row, one row per
		// item and a Total row showing its untaxed cost, its tax and its grand total.
		Button btnbillexcel  = (Button)findViewById(R.id.btnbillexcel);
		btnbillexcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Cursor c = null;
				File sd = Environment.getExternalStorageDirectory();
				String csvFile ="bill.xls";
				File directory = new File(sd.getAbsolutePath());
				if (!directory.isDirectory())
				{
					directory.mkdirs();
				}
				try {
					File file = new File(directory, csvFile);
					WorkbookSettings wbSettings = new WorkbookSettings();
					wbSettings.setLocale(new Locale("en", "EN"));
					WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
					WritableSheet sheet = workbook.createSheet("userList", 0);
					// Column 0 carries the bill labels ("Bill No" and "Total"), so its header cell
					// is left blank.
					sheet.addCell(new jxl.write.Label(0, 0, "")); 
					sheet.addCell(new jxl.write.Label(1, 0, "Serial"));
					sheet.addCell(new jxl.write.Label(2, 0, "ItemName"));
					sheet.addCell(new jxl.write.Label(3, 0, "CostPerUnit"));
					sheet.addCell(new jxl.write.Label(4, 0, "Quantity"));
					sheet.addCell(new jxl.write.Label(5, 0, "TaxValue"));
					sheet.addCell(new jxl.write.Label(6, 0, "Total"));
					try {
						// billno2 holds the SN of the previous item row. nextid counts the extra
						// rows inserted so far (headers, totals and blanks), which push each later
						// item further down the sheet.
						String billno2="1";
						int nextid = 0;
						Double totalofbill= 0.0;
						Double subsum =  0.0;
						Double totaltax =0.0;
						Double totalcostwithouttax =0.0;

						// Ordered by SN, then Serial, so all items of one bill come together and a
						// change in SN marks the start of the next bill.
						c = sampleDB.rawQuery("SELECT SN ,Serial, ItemName, CostPerUnit , Quantity,  CustomerName ,  Remark,  Remarkdate,day,month,Groupofbill from billtable order by SN asc, Serial asc",null);
						if  (c != null ) {
							if  (c.moveToFirst()) {
								int i;
								do {
									String billno1 = c.getString(c.getColumnIndex("SN"));
									String SND = c.getString(c.getColumnIndex("SN"));
									String Serial = c.getString(c.getColumnIndex("Serial"));
									String ItemName = c.getString(c.getColumnIndex("ItemName"));
									String CostPerUnit = c.getString(c.getColumnIndex("CostPerUnit"));
									String Quantity = c.getString(c.getColumnIndex("Quantity"));
									String Remarkdate = c.getString(c.getColumnIndex("Remarkdate"));
									String day = c.getString(c.getColumnIndex("day"));
									String month = c.getString(c.getColumnIndex("month"));
									String CustomerName = c.getString(c.getColumnIndex("CustomerName"));
									String Remark = c.getString(c.getColumnIndex("Remark"));

									// Sheet row = cursor position + 1 for the header + nextid for
									// the rows inserted so far. For example, once the opening
									// header is in (nextid 1), position 1 maps to row 3.
									i = c.getPosition() + 1+nextid;
									// Runs before the first item only: writes the opening bill
									// header on row 1 with SN, customer name and date, then moves
									// the item down one row.
									if( c.getPosition()==0) {
										sheet.addCell(new jxl.write.Label(0, i, "Bill No :"+SND+"    "+CustomerName+"    "+Remarkdate));
										sheet.addCell(new jxl.write.Label(1, i, ""));
										sheet.addCell(new jxl.write.Label(2, i, ""));
										sheet.addCell(new jxl.write.Label(3, i, ""));
										sheet.addCell(new jxl.write.Label(4, i, ""));
										sheet.addCell(new jxl.write.Label(5, i, ""));
										sheet.addCell(new jxl.write.Label(6, i, ""));
										i=i+1;
										nextid++;
									}

									// a new bill number: write the total of the previous bill and a new header
									if(!billno1.equalsIgnoreCase(billno2)) {
										// Leaves one row empty after the previous bill's last item
										// and writes that bill's totals on the row after it.
										i=i+1;
										sheet.addCell(new jxl.write.Label(0, i, "Total"));
										sheet.addCell(new jxl.write.Label(1, i, ""));
										sheet.addCell(new jxl.write.Label(2, i, ""));
										sheet.addCell(new jxl.write.Label(3, i, ""));
										sheet.addCell(new jxl.write.Label(4,i, totalcostwithouttax.toString()));
										sheet.addCell(new jxl.write.Label(5,i, totaltax.toString()));
										sheet.addCell(new jxl.write.Label(6,i, totalofbill.toString()));
										// The totals are reset so the new bill counts from zero.
										// nextid grows by one for each row this block adds: four
										// in all, matching the four increments of i.
										totalofbill=0.0;
										totaltax=0.0;
										totalcostwithouttax=0.0;
										nextid++;
										i=i+1;
										// A blank row between the totals and the next bill's
										// header.
										sheet.addCell(new jxl.write.Label(0,i, ""));
										sheet.addCell(new jxl.write.Label(1,i, ""));
										sheet.addCell(new jxl.write.Label(2,i, ""));
										sheet.addCell(new jxl.write.Label(3,i, ""));
										sheet.addCell(new jxl.write.Label(4,i, ""));
										sheet.addCell(new jxl.write.Label(5,i, ""));
										sheet.addCell(new jxl.write.Label(6, i, ""));
										nextid++;
										i=i+1;
										// This row is first filled with blanks, then the next
										// bill's header is written over the same cells, so the
										// header sits on it.
										sheet.addCell(new jxl.write.Label(0,i, ""));
										sheet.addCell(new jxl.write.Label(1,i, ""));
										sheet.addCell(new jxl.write.Label(2,i, ""));
										sheet.addCell(new jxl.write.Label(3,i, ""));
										sheet.addCell(new jxl.write.Label(4,i, ""));
										sheet.addCell(new jxl.write.Label(5,i,"" ));
										sheet.addCell(new jxl.write.Label(6,i, ""));
										nextid++;
										// Unlike the opening header, this one carries only the
										// bill number, without customer name or date.
										sheet.addCell(new jxl.write.Label(0,i, "Bill No :"+SND));
										sheet.addCell(new jxl.write.Label(1,i, ""));
										sheet.addCell(new jxl.write.Label(2,i, ""));
										sheet.addCell(new jxl.write.Label(3,i, ""));
										sheet.addCell(new jxl.write.Label(4,i, ""));
										sheet.addCell(new jxl.write.Label(5,i, ""));
										sheet.addCell(new jxl.write.Label(6,i, ""));
										sheet.addCell(new jxl.write.Label(7,i,""));
										i=i+1;
										nextid++;
									}
									// Column 5 shows the day field, which is also parsed below as
									// the item's tax. Column 0 of an item row stays empty.
									sheet.addCell(new jxl.write.Label(1,i, Serial));
									sheet.addCell(new jxl.write.Label(2, i, ItemName));
									sheet.addCell(new jxl.write.Label(3, i, CostPerUnit));
									sheet.addCell(new jxl.write.Label(4, i, Quantity));
									sheet.addCell(new jxl.write.Label(5, i, day));
									// Quantity must be integer text, and CostPerUnit and day
									// decimal text. Otherwise a NumberFormatException is thrown;
									// it is not among the caught types, so it leaves the click
									// handler.
									Integer q = Integer.parseInt(Quantity);
									Double costofitem = Double.parseDouble(CostPerUnit);
									Double tax = Double.parseDouble(day);
									// Item total is cost times quantity plus tax. For example,
									// cost 12.5, quantity 4 and day 3 give 12.5*4+3 = 53.0.
									Double total = costofitem*q+tax;
									sheet.addCell(new jxl.write.Label(6, i, total.toString()));
									totalofbill=totalofbill+total;
									totaltax=totaltax+tax ;
									// The untaxed figure is worked out again from the running
									// totals after every item rather than summed separately.
									// Continuing the example, totals of 53.0 and 3.0 give 50.0.
									totalcostwithouttax=totalofbill-totaltax;
									// Remembered so the next row can tell whether it starts a new
									// bill.
									billno2 = billno1;
								} while (c.moveToNext());

								// After the last item come one blank row and then the final bill's
								// Total row; no later SN change is left to write it.
								i=i+1;
								sheet.addCell(new jxl.write.Label(0, i, ""));
								sheet.addCell(new jxl.write.Label(1, i, ""));
								sheet.addCell(new jxl.write.Label(2, i, ""));
								sheet.addCell(new jxl.write.Label(3, i, ""));
								sheet.addCell(new jxl.write.Label(4,i, ""));
								sheet.addCell(new jxl.write.Label(5,i, ""));
								sheet.addCell(new jxl.write.Label(6,i, ""));
								nextid++;
								i=i+1;

								sheet.addCell(new jxl.write.Label(0,i, "Total"));
								sheet.addCell(new jxl.write.Label(1,i, ""));
								sheet.addCell(new jxl.write.Label(2,i, ""));
								sheet.addCell(new jxl.write.Label(3,i, ""));
								sheet.addCell(new jxl.write.Label(4,i, totalcostwithouttax.toString()));
								sheet.addCell(new jxl.write.Label(5,i, totaltax.toString()));
								sheet.addCell(new jxl.write.Label(6, i, totalofbill.toString()));
								totalofbill=0.0;
								totaltax=0.0;
								totalcostwithouttax=0.0;
								nextid++;
							}
						}
					}catch(SQLiteException se ) {
					}

					// As in the other exports, an SQLite failure keeps the rows already added, and
					// the workbook is still written and opened.
					if (c != null) {
						c.close();
					}
					workbook.write();        
					workbook.close();
					Toast.makeText(getApplication(), "Data Exported in a Excel Sheet " + Environment.getExternalStorageDirectory() + "/bill.xls", Toast.LENGTH_SHORT).show();
					File insettheimagefolder = new File(Environment.getExternalStorageDirectory() + "/bill.xls");

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(file), 
							"application/vnd.ms-excel");
					startActivity(i); 
				}catch(SQLiteException se) {
				} catch(RowsExceededException ree) {
				} catch(WriteException we) {
				} catch(IOException ioe) {
					Toast.makeText(getApplication(), ioe.getMessage().toString(), Toast.LENGTH_SHORT).show();
				}			
			}
		});

		// Imports charges.txt from the member folder; the spgr selection is read, but the file
		// name is fixed.
		Button btngr = (Button)findViewById(R.id.btngr);
		btngr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spgr.getSelectedItem();	
				try { importchargedata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}		            
			}
		});

		// Imports asigncharges.txt from the member folder. The "Imported" toast after the try
		// always shows, even after an exception toast, on top of the one importassigncharges shows
		// itself.
		Button btngetcustomerbill = (Button)findViewById(R.id.btngetcustomerbill);
		btngetcustomerbill.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spcusbill.getSelectedItem();	
				try { importassigncharges();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			}
		});

		// Shares the file selected in the transaction spinner, the same action as the
		// share-transaction button.
		Button btnsharegr = (Button)findViewById(R.id.btnsharegr);
		btnsharegr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sharetransactiondata();	
			}
		});

		// Shares the file selected in the member spinner through the system chooser.
		Button btnsharemember = (Button)findViewById(R.id.btnsharemember);
		btnsharemember.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sharememberdata();	
			}
		});

		// Imports flatdetail.txt from the member folder; the sptr selection does not choose the
		// file.
		Button btntr= (Button)findViewById(R.id.btntr);
		btntr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)sptr.getSelectedItem();	
				try { importproperydata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}		            
			}
		});

		Button btnsharetransaction = (Button)findViewById(R.id.btnsharetransaction);
		btnsharetransaction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sharetransactiondata();	 
			}
		});
		//Bill
		Button btnbillshare= (Button)findViewById(R.id.btnbillshare);
		// Shares the file selected in the bill spinner; any exception while building the intent is
		// shown as a toast.
		btnbillshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spbill.getSelectedItem();	
				try { sharebilldata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}		            
			}
		});
		// Restores billtable.txt from the member folder. Unlike most handlers here it has no
		// catch, so a runtime exception from importbill is not turned into a toast.
		Button btnrestorebilldata= (Button)findViewById(R.id.btnrestorebilldata);
		btnrestorebilldata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				importbill();		            
			}
		});

		// Shares the file selected in the item-group spinner.
		Button btnitemgroupshare = (Button)findViewById(R.id.btnitemgroupshare);
		btnitemgroupshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spitemgroup.getSelectedItem();	
				try { shareitemgroupdata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}
			}
		});
		// Imports expenditure.txt from the member folder into the expenditure table.
		Button btnitemgroup= (Button)findViewById(R.id.btnitemgroup);
		btnitemgroup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				importexpenditureheaddata();			      
			}
		});

		// Shares the file selected in the item spinner.
		Button btnitemshare = (Button)findViewById(R.id.btnitemshare);
		btnitemshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String 	selectedgroupname = (String)spitem.getSelectedItem();	
				try { shareitemdata();} 
				catch (Exception e1) {
					Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Imports nonmember.txt from the member folder into the nonmember table.
		Button btnitem= (Button)findViewById(R.id.btnitem);
		btnitem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				importnonmemberdata();		      
			}
		});
	}

	/**
	 * Next free member key: MAX(SN)+1. On an empty table MAX is NULL, which getInt reads as 0,
	 * giving 1; with SN values up to 41 it gives 42. Imports call it right before each insert, so
	 * each new row sees the one added just before it.
	 */
	public  Integer getlastidmember(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM member";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same MAX(SN)+1 rule on the nonmember table, used by importnonmemberdata.
	 */
	public  Integer getlastidnonmember(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM nonmember";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same rule on flatdetail, used by importproperydata.
	 */
	public  Integer getlastidproperty(){ 
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM flatdetail";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same rule on charges, used by importchargedata.
	 */
	public  Integer getlastidcharges(){ 
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM charges";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same rule on expenditure, used by importexpenditureheaddata.
	 */
	public  Integer getlastidexpenditure(){ 
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM expenditure";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}

	/**
	 * Restores members from backup.xml in the member folder, in the layout XmlBuilder writes. Col
	 * 1 holds the old SN and is skipped in favour of a new key; cols 2 to 10 fill the other member
	 * fields. A row whose PHONE and REMARK pair already exists in member is not inserted again.
	 */
	private void importfromxml() {
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);

		String filename  = MEMBERDATASUBDIRECTORY+"/backup.xml";

		try {
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		} 
		try {
			xpp = factory.newPullParser();
		} catch (XmlPullParserException e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
		try {
			xpp.setInput(new StringReader(readFileAsString(filename)));
		} catch (XmlPullParserException e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		} 

		int rownumber  = 0 ;
		Integer colnumber = 1;
		String txtename = null;
		String txteaddress = null;
		String txteemail = null;
		String txtepnone = null;
		String txteoccation = null;
		String Dateofocc = null;
		String Dayofocc = null;
		String monthofocc = null;
		String txtegroup = null;

		// Member columns in the order the col elements arrive; the counter below maps text to them
		// by that position.
		final String[] ss = new String[] { "SN","Name","ADDRESS","EMAIL","PHONE","REMARK","REMARK_Date","DAY_","MONTH_","GROUP_" };																							
		try {
			eventType = xpp.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}

		// each <row> start tag stores the row read before it; text events fill the columns in order
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
			} else if(eventType == XmlPullParser.START_TAG) {
				// With three rows in the file, rows one and two are inserted when the second and
				// third row tags arrive, and row three by the insert after the loop. rownumber 0
				// skips the first tag, when nothing has been read yet.
				if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
					try{ 
						if(rownumber !=0)
						{
							if (getduplicatedata(txtepnone,txteoccation)==false) {
								insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidmember()), txtename,
										txteaddress, txteemail, txtepnone, txteoccation,
										Dateofocc, Dayofocc, monthofocc, txtegroup });
							}
						}
					}
					catch (SQLiteException se) {
						Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
					}
					rownumber=rownumber+1;
					// Column counting restarts at 1 for each row; the col 1 text is counted but
					// not stored.
					colnumber = 1; 
				} 
				if (eventType == XmlPullParser.START_TAG) {  
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

					}
				}
			} else if(eventType == XmlPullParser.END_TAG) {
			} else if(eventType == XmlPullParser.TEXT) {
				// Each text event is taken as the next column's value. XmlBuilder writes no
				// whitespace between tags, so only column values produce text events. An empty
				// column produces none, and the rest of that row's values shift one column to the
				// left. Values are not cleared between rows, so a field missing from a row keeps
				// the previous row's value.
				if(eventType == XmlPullParser.TEXT) {
					if(colnumber.equals(2)){
						txtename = xpp.getText(); // name
					}
					else if(colnumber.equals(3)) {
						txteaddress= xpp.getText();	// address
					}
					else if(colnumber.equals(4)) {
						txteemail= xpp.getText();	// email
					}
					else if(colnumber.equals(5)) {
						txtepnone= xpp.getText();	// phone
					}
					else if(colnumber.equals(6)) {
						txteoccation= xpp.getText();	// remark
					}  
					else if(colnumber.equals(7)) {
						Dateofocc= xpp.getText();	// remark date
					}  
					else if(colnumber.equals(8)) {
						Dayofocc= xpp.getText();   // DAY_
					}  
					else if(colnumber.equals(9)) {
						monthofocc= xpp.getText();   // MONTH_
					}  
					else if(colnumber.equals(10)) {
						txtegroup= xpp.getText().toString();   // GROUP_
					}  
					colnumber = colnumber+1;
				}
			} 
			try { eventType = xpp.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// After END_DOCUMENT the last row has no row tag after it, so it is inserted here, again
		// only when its PHONE and REMARK pair is new.
		if(getduplicatedata(txtepnone,txteoccation)==false) {
			try{
				insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidmember()), txtename,
						txteaddress, txteemail, txtepnone, txteoccation,
						Dateofocc, Dayofocc, monthofocc, txtegroup });
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
		rownumber = 0;
		colnumber = 0;
		Integer amount=0;
		amount = Integer.valueOf(colnumber);
	}

	/**
	 * Reads a whole file into a String. The buffer starts at the stream's available() estimate,
	 * never below 4096 bytes, and doubles whenever fewer than 4096 bytes are free. For example, a
	 * 10000-byte file fills a 10000-byte buffer, which then doubles to 20000 before the read that
	 * hits end of stream. The stream is closed in the finally block even when a read throws.
	 */
	public static String readFileAsString(String fileName)throws IOException{
		InputStream is = new FileInputStream(fileName);
		try {
			int available = is.available();
			if (available < 4096) {
				available = 4096;
			}
			byte[] data = new byte[available];
			int used = 0;
			while (true) {
				// grow the buffer when less than 4096 bytes are left
				if (data.length - used < 4096) {
					byte[] newData = new byte[data.length << 1];
					System.arraycopy(data, 0, newData, 0, used);
					data = newData;
				}
				int got = is.read(data, used, data.length - used);
				// At least 4096 bytes are always free here, so read never returns 0 and got <= 0
				// only means end of file. The bytes decode with the platform default charset,
				// which is UTF-8 on Android.
				if (got <= 0) {
					return new String(data, 0, used);
				}
				used += got;
			}
		} finally {
			is.close();
		}
	}

	/**
	 * Returns true when member already has a row with this PHONE and REMARK. String.valueOf turns
	 * a null argument into the text "null", so null arguments match only rows whose columns hold
	 * that literal text.
	 */
	public Boolean getduplicatedata(String phonex,String REMARKx)
	{
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Boolean duplicatex = false;
		String countQuery = "SELECT count(Name) FROM " + tableName +" where PHONE = ? and REMARK = ?" ;
		Cursor c = sampleDB.rawQuery(countQuery, new String[] { String.valueOf(phonex), String.valueOf(REMARKx) });

		if(c != null) {
			c.moveToFirst();
			Integer i = c.getInt(0);
			if(i !=0) 
			{
				duplicatex = true;
			} else  {
				duplicatex = false;
			}
		}
		return duplicatex;
	}

	// export a table to XML

	public void export(String dbName, String exportFileNamePrefix) throws IOException {

		// Writes the member table as XML to <prefix>.xml in the member folder; a prefix of
		// "backup" gives backup.xml, the file importfromxml reads. dbName picks the database to
		// open and also becomes the name attribute of the root element. Only errors while writing
		// the file are caught; a database error propagates to the caller.
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		xmlBuilder = new XmlBuilder();
		// start must come first and end last: end appends the closing database tag and returns all
		// the text built so far.
		xmlBuilder.start(dbName);
		Cursor cursor = null;
		String sql = "select * from " + "member";
		cursor = sampleDB.rawQuery(sql, null);
		exportTable("member");
		String xmlString = xmlBuilder.end();
		try {  
			writeToFile(xmlString, exportFileNamePrefix + ".xml"); 
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Adds one row element per record and one col element per column, each named after its column
	 * and holding getString's text. A NULL value comes back as null and is appended as the text
	 * "null". An empty table gives an empty table element.
	 */
	private void exportTable(String tableName) throws IOException {
		xmlBuilder.openTable(tableName);
		String sql = "select * from " + tableName;
		Cursor c = sampleDB.rawQuery(sql ,null);
		if (c.moveToFirst()) {
			int cols = c.getColumnCount();
			do {
				xmlBuilder.openRow();
				for (int i = 0; i < cols; i++) {
					xmlBuilder.addColumn(c.getColumnName(i), c.getString(i));
				}
				xmlBuilder.closeRow();
			} while (c.moveToNext());
		}
		c.close();
		xmlBuilder.closeTable();
	}

	/**
	 * Creates the member folder if needed and writes the XML bytes through a FileChannel. Opening
	 * the FileOutputStream truncates any existing file of that name, so an earlier export with the
	 * same prefix is replaced.
	 */
	private void writeToFile(String xmlString, String exportFileName)
			throws IOException {

		File outFile =null;
		File filedir = new File(MEMBERDATASUBDIRECTORY);

		if (!filedir.exists()) {
			filedir.mkdirs();
		}

		outFile = new File(filedir, exportFileName);

		outFile.createNewFile();

		// write this newly formatted XML to a file
		byte[] buff = xmlString.getBytes();
		// getBytes uses the platform default charset, UTF-8 on Android, which agrees with the
		// utf-8 declared in the XML header.
		ByteBuffer bBuff = ByteBuffer.wrap(buff);
		FileOutputStream fout = new FileOutputStream(outFile);
		FileChannel fc = fout.getChannel();

		try {
			fc.write(bBuff);
		} finally {
			if (fc != null) {
				fc.close();
			}
		}
	}

	// Fill the spinner with the names of the files in the directory.
	private void filllistwithfile(String directoryx, Spinner spgroup ) {
		// The placeholder goes first, so index 0 means nothing is chosen; the imports compare the
		// selection against this same literal.
		ArrayList<String> myList = new ArrayList<String>(); 
		myList.add("Select File to Restore");
		File f = new File(directoryx);
		// listFiles returns null when the folder is missing or unreadable, leaving only the
		// placeholder. Otherwise names are added in whatever order the file system returns them.
		File[] files = f.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++){
				myList.add(files[i].getName());
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myList);

		spgroup.setAdapter(adapter);
	}

	/**
	 * Imports the transaction file chosen in sptr into accounttable. Col 1 (the old COLSN) is
	 * skipped and each row gets getlastidtransaction(). Cols 2 to 8 fill group, name, by, cheque
	 * number, date, amount and remark.
	 */
	private void importtransaction() {
		String filenamenew = (String) ((Spinner)findViewById(R.id.sptr)).getSelectedItem();
		// The placeholder in the spinner is the very literal added in filllistwithfile. Identical
		// literals are the same interned object, so this reference comparison does detect it.
		if (filenamenew != "Select File to Restore") {
			String filename  = TRANSACTIONSUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			int rownumber  = 0 ;
			Integer colnumber = 1;
			String txtSN = null;
			String txtgrp = null;
			String txtName = null;
			String txtby_ = null;
			String txtCh_No = null;
			String txtRemark_Date = null;
			String txtAmount = null;
			String txtRemark = null;

			final String[] ss = new String[] { "SN","grp","Name","by_","Ch_No","Remark_Date","Amount","Remark" };																						

			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						if(rownumber !=0)
						{
							try{ 
								txtSN.replace("&","-");
								txtgrp.replace("&","-");
								txtName.replace("&","-");
								txtby_.replace("&","-");
								txtCh_No.replace("&","-");
								txtRemark_Date.replace("&","-");
								txtAmount.replace("&","-");
								txtRemark.replace("&","-"); 

								// This quoted string is only shown as a toast of the row's values;
								// the insert that follows binds the values as parameters instead.
								String insertstring = "'"+  
										getlastidtransaction() 
										+"', "+ "'" + txtgrp   
										+"', "+ "'" + txtName 
										+"', "+ "'" + txtby_ 
										+"', "+ "'" + txtCh_No
										+"', "+ "'" + txtRemark_Date
										+"', "+ "'" + txtAmount
										+"', "+ "'" + txtRemark
										+"'" ;
								Toast.makeText(getApplicationContext(), insertstring, Toast.LENGTH_LONG).show();
								// The table has eight columns, bound in the order the col elements
								// arrive.
								insertstring = "INSERT INTO accounttable  Values (?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidtransaction()), txtgrp, txtName,
										txtby_, txtCh_No, txtRemark_Date, txtAmount, txtRemark });
							}
							catch (SQLiteException se) {
								Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							txtgrp= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							txtName= xpp.getText();
						}
						else if(colnumber.equals(4)) {
							txtby_= xpp.getText();
						}
						else if(colnumber.equals(5)) {
							txtCh_No= xpp.getText();
						}  
						else if(colnumber.equals(6)) {
							txtRemark_Date= xpp.getText();
						}  
						else if(colnumber.equals(7)) {
							txtAmount= xpp.getText();
						}  
						else if(colnumber.equals(8)) {
							txtRemark= xpp.getText();
						}  
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			// Inserts the last row, which no later row tag triggers; the "Imported" toast shows
			// only when this insert succeeds.
			try{
				String insertstring = "INSERT INTO accounttable Values (?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidtransaction()), txtgrp, txtName,
						txtby_, txtCh_No, txtRemark_Date, txtAmount, txtRemark });
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Integer amount=0;
			amount = Integer.valueOf(colnumber);
		}
	}

	/**
	 * Imports the item file chosen in spitem into itemtable, keeping the file's own SN from col 1
	 * as the key. It uses the field counters rownumber and colnumber. Its duplicate test is
	 * getduplicatedata, which looks in the member table for the same PHONE and REMARK.
	 */
	private void importitemdata() {
		String filenamenew = (String) ((Spinner)findViewById(R.id.spitem)).getSelectedItem();
		if (filenamenew != "Select File to Restore") {
			String filename  = ITEMSUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String txtid = null;
			String txtename = null;
			String txteaddress = null;
			String txteemail = null;
			String txtepnone = null;
			String txteoccation = null;
			String Dateofocc = null;
			String Dayofocc = null;
			String monthofocc = null;
			String txtegroup = null;

			final String[] ss = new String[] { "SN","Name","ADDRESS","EMAIL","PHONE","REMARK","REMARK_Date","DAY_","MONTH_","GROUP_" };																							
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0) 
							{
								if (getduplicatedata(txtepnone,txteoccation)==false) {
									txtid.replace("&","-");
									txtename.replace("&","-");
									txteaddress.replace("&","-");
									txteemail.replace("&","-");
									txtepnone.replace("&","-");
									txteoccation.replace("&","-");
									Dateofocc.replace("&","-");
									monthofocc.replace("&","-");
									txtegroup.replace("&","-");

									// Any SQLiteException from this insert is shown as a toast,
									// and parsing goes on with the next row.
									insertstring = "INSERT INTO itemtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
									sampleDB.execSQL(insertstring, new Object[] { txtid, txtename,
											txteaddress, txteemail, txtepnone, txteoccation,
											Dateofocc, Dayofocc, monthofocc, txtegroup });
								}
							}
						}
						catch (SQLiteException se) {
							Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						// Unlike the member restore, col 1 is stored here because the file's own
						// key is kept.
						if(colnumber.equals(1)){
							txtid = xpp.getText();
						}
						else if(colnumber.equals(2)){
							txtename= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							txteaddress= xpp.getText();
						}
						else if(colnumber.equals(4)) {
							txteemail= xpp.getText();
						}
						else if(colnumber.equals(5)) {
							txtepnone= xpp.getText();
						}  
						else if(colnumber.equals(6)) {
							txteoccation= xpp.getText();
						}  
						else if(colnumber.equals(7)) {
							Dateofocc= xpp.getText();
						}  
						else if(colnumber.equals(8)) {
							Dayofocc= xpp.getText();
						}  
						else if(colnumber.equals(9)) {
							monthofocc= xpp.getText();
						} 
						else if(colnumber.equals(10)) {
							txtegroup= xpp.getText().toString();
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			// The last row is inserted here, and the field counters are reset only inside this
			// branch.
			if(getduplicatedata(txtepnone,txteoccation)==false) {
				try{
					insertstring = "INSERT INTO itemtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					sampleDB.execSQL(insertstring, new Object[] { txtid, txtename,
							txteaddress, txteemail, txtepnone, txteoccation,
							Dateofocc, Dayofocc, monthofocc, txtegroup });
				}
				catch (SQLiteException se) {
					Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
				}
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
				rownumber = 0;
				colnumber = 0;
			}
		}
	}

	/**
	 * Adds the bill file chosen in spcusbill to billtable as one new bill. Each row's item code is
	 * turned into a name and a unit cost from itemtable, and the quantity sold is taken off that
	 * item's stock.
	 */
	private void importcustomerbill() {
		//get last bill number ;
		String txtSN ="";
		// Computed once, before the file is read, so every row of this file shares one bill
		// number; for example, with bills 1 to 7 stored, every row gets 8.
		txtSN = getlastbillnumber().toString();
		String filenamenew = (String) spcusbill.getSelectedItem();
		if (filenamenew != "Select File to Restore") { 
			String filename  = CUSTOMERBILLUBDIRECTORY+"/"+filenamenew; 
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			int rownumber  = 0 ;
			Integer colnumber = 1;
			String txtSerial = null;
			String txtItemName = null;
			String txtQuantity = null;
			String txtCustomerName = null;
			String txtRemark = null;
			String txtRemarkdate = null;
			String txtday = null;
			String txtmonth = null;
			String txtGroupofbill = null;

			final String[] ss = new String[] {"SN","Serial","ItemName","CostPerUnit","Quantity","CustomerName","Remark","Remarkdate","day","month","Groupofbill"};

			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						if(rownumber !=0)
						{
							try{ 
								// Both branches store "-", so rows inserted inside the loop always
								// get "-" as their group; only the final insert below uses the col
								// 11 text of the last row.
								if(txtGroupofbill !=null) {
									txtGroupofbill ="-";
								} else {
									txtGroupofbill ="-";
								}
								// the file holds the item code; look up the item name and its cost
								txtItemName= getitemnameaspercode(txtItemName);
								// Looked up by name after the code has been translated. An unknown
								// name gives a cost of 0.0, stored as the text "0.0".
								String txtCostPerUnit = String.valueOf(getitemcostaspername(txtItemName));

								String insertstring = "INSERT INTO billtable  Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { txtSN, txtSerial, txtItemName,
										txtCostPerUnit, txtQuantity, txtCustomerName, txtRemark, txtRemarkdate,
										txtday, txtmonth, txtGroupofbill });
								// i - (i*2) is -i; for example, a quantity of 3 gives -3, which
								// lowers the item's stock by 3.
								Integer i = Integer.parseInt(txtQuantity);
								updateitemquantityasperdata( txtItemName, ( i- (i*2)));
							}
							catch (SQLiteException se) {
								Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(1)){
							// SN is not read; the next bill number is used
						}
						else if(colnumber.equals(2)){
							txtSerial= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							txtItemName= xpp.getText();
						}
						else if(colnumber.equals(4)) {
							// The cost in the file is read and dropped; the current cost from
							// itemtable is used instead.
							xpp.getText();
						}
						else if(colnumber.equals(5)) {
							txtQuantity= xpp.getText();
						}  
						else if(colnumber.equals(6)) {
							txtCustomerName= xpp.getText();
						}  
						else if(colnumber.equals(7)) {
							txtRemark= xpp.getText();
						}  
						else if(colnumber.equals(8)) {
							txtRemarkdate= xpp.getText();
						}  
						else if(colnumber.equals(9)) {
							txtday= xpp.getText();
						}
						else if(colnumber.equals(10)){
							txtmonth= xpp.getText();
						}
						else if(colnumber.equals(11)) {
							txtGroupofbill = xpp.getText();
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Can not Import ", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			// The last row goes through the same code-to-name and cost lookups as the rows
			// inserted inside the loop.
			txtItemName= getitemnameaspercode(txtItemName);
			String txtCostPerUnit = String.valueOf(getitemcostaspername(txtItemName));

			try{
				String insertstring = "INSERT INTO billtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { txtSN, txtSerial, txtItemName,
						txtCostPerUnit, txtQuantity, txtCustomerName, txtRemark, txtRemarkdate,
						txtday, txtmonth, txtGroupofbill });
				Integer i = Integer.parseInt(txtQuantity);
				updateitemquantityasperdata( txtItemName, ( i- (i*2)));
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Integer amount=0;
			amount = Integer.valueOf(colnumber);
		}
	}

	/**
	 * Adds quantityx to the PHONE column of the itemtable row whose ADDRESS equals the item name.
	 * PHONE holds the stock count here and ADDRESS the item name, so a negative value reduces
	 * stock. If no row matches, nothing changes.
	 */
	public void updateitemquantityasperdata(String Itemnamex,  Integer quantityx) {
		try {
			String updatestring = 	"update itemtable set PHONE = PHONE + ? where ADDRESS = ?";
			sampleDB.execSQL(updatestring, new Object[] { quantityx, Itemnamex });}
		catch (SQLiteException se) {
			Toast.makeText(getApplicationContext(), se.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Imports the group file chosen in spgr. The rows carry eight columns, but only col 2 goes
	 * into grouptable, together with a new key from getlastidgroup().
	 */
	private void importgroup() {
		String filenamenew = (String) ((Spinner)findViewById(R.id.spgr)).getSelectedItem();
		if (filenamenew != "Select File to Restore") {
			String filename  = GROUPSUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			int rownumber  = 0 ;
			Integer colnumber = 1;
			String txtSN =null;
			String txtgrp =null;
			String txtName=null;
			String txtby_ =null;
			String txtCh_No= null;
			String txtRemark_Date= null;
			String txtAmount=null;
			String txtRemark=null;

			final String[] ss = new String[] { "SN","grp","Name","by_","Ch_No","Remark_Date","Amount","Remark" };																						

			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						if(rownumber !=0)
						{
							try{ 
								txtSN.replace("&","-");
								txtgrp.replace("&","-");
								txtName.replace("&","-");
								txtby_.replace("&","-");
								txtCh_No.replace("&","-");
								txtRemark_Date.replace("&","-");
								txtAmount.replace("&","-");
								txtRemark.replace("&","-"); 

								String	 insertstring  = "INSERT INTO grouptable  Values (?, ?)";
								// Each group gets its own new key, since getlastidgroup() runs
								// again for every insert.
								sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidgroup()), txtgrp });
							}
							catch (SQLiteException se) {
								Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							txtgrp= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							txtName= xpp.getText();
						}
						else if(colnumber.equals(4)) {
							txtby_= xpp.getText();
						}
						else if(colnumber.equals(5)) {
							txtCh_No= xpp.getText();
						}  
						else if(colnumber.equals(6)) {
							txtRemark_Date= xpp.getText();
						}  
						else if(colnumber.equals(7)) {
							txtAmount= xpp.getText();
						}  
						else if(colnumber.equals(8)) {
							txtRemark= xpp.getText();
						}  
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				insertstring = "INSERT INTO grouptable  Values (?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { String.valueOf(getlastidgroup()), txtgrp });

				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Integer amount=0;
			amount = Integer.valueOf(colnumber);
		}
	}

	/**
	 * Imports the item-group file chosen in spitemgroup into groupitemtable, keeping both the SN
	 * from col 1 and the name from col 2 as they are in the file.
	 */
	private void importitemgroup() {
		String txtSN =null;
		String txtName = null;
		String filenamenew = (String) ((Spinner)findViewById(R.id.spitemgroup)).getSelectedItem();
		if (filenamenew != "Select File to Restore") {
			String filename  = ITEMGROUPSUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			int rownumber  = 0 ;
			Integer colnumber = 1;

			final String[] ss = new String[] { "SN","Name" };																						
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						if(rownumber !=0)
						{
							try{ 
								txtSN.replace("&","-");
								txtName.replace("&","-");

								// Key and name come straight from the file; an insert error is
								// shown and the next row still gets its turn.
								sampleDB.execSQL("INSERT INTO groupitemtable Values (?, ?);", new Object[] { txtSN, txtName });
							}
							catch (SQLiteException se) {
								Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(1)){
							txtSN = xpp.getText();
						}
						else if(colnumber.equals(2)){
							txtName= xpp.getText(); // name
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				sampleDB.execSQL("INSERT INTO groupitemtable Values (?, ?);", new Object[] { txtSN, txtName });

				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Integer amount=0;
			amount = Integer.valueOf(colnumber);
		}
	} 

	/**
	 * Next key for accounttable: MAX(COLSN)+1, or 1 when the table is empty. importtransaction
	 * calls it twice per row, once for the toast and once for the insert; both calls see the same
	 * maximum because nothing is inserted between them.
	 */
	public  Integer getlastidtransaction(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(COLSN) FROM accounttable";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same rule on the COLSN column of billtable.
	 */
	public  Integer getlastidbill(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(COLSN) FROM billtable";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Same rule on the SN of grouptable, used by importgroup for each group it inserts.
	 */
	public  Integer getlastidgroup(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM grouptable";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}
	/**
	 * Runs the same grouptable query as getlastidgroup, so it returns the same value.
	 */
	public  Integer getlastbill(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM grouptable";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}

	// share files 

	private void sharememberdata() {
		String exportFileName = spgroup.getSelectedItem().toString();
		Intent intentShareFile = new Intent(Intent.ACTION_SEND); 
		File fileWithinMyDir = new File(MEMBERDATASUBDIRECTORY +"/"+ exportFileName); 
		if(fileWithinMyDir.exists()) {
			intentShareFile.setType("application/txt");
			intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+MEMBERDATASUBDIRECTORY +"/"+ exportFileName));

			intentShareFile.putExtra(Intent.EXTRA_SUBJECT,exportFileName);
			intentShareFile.putExtra(Intent.EXTRA_TEXT, exportFileName);

			startActivity(Intent.createChooser(intentShareFile, "Share File"));
		}
	}

	/**
	 * Same as sharememberdata, but for the transaction folder and spinner.
	 */
	private void sharetransactiondata() {
		String exportFileName = sptr.getSelectedItem().toString();
		Intent intentShareFile = new Intent(Intent.ACTION_SEND); 
		File fileWithinMyDir = new File(TRANSACTIONSUBDIRECTORY +"/"+ exportFileName); 
		if(fileWithinMyDir.exists()) {
			intentShareFile.setType("application/txt");
			intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+TRANSACTIONSUBDIRECTORY+"/" + exportFileName));

			intentShareFile.putExtra(Intent.EXTRA_SUBJECT,exportFileName);
			intentShareFile.putExtra(Intent.EXTRA_TEXT, exportFileName);

			startActivity(Intent.createChooser(intentShareFile, "Share File"));
		}
	}

	/**
	 * Same sharing steps for the item-group folder and its spinner.
	 */
	private void shareitemgroupdata() {
		String exportFileName = spitemgroup.getSelectedItem().toString();
		Intent intentShareFile = new Intent(Intent.ACTION_SEND); 
		File fileWithinMyDir = new File(ITEMGROUPSUBDIRECTORY +"/"+ exportFileName); 
		if(fileWithinMyDir.exists()) {
			intentShareFile.setType("application/txt");
			intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ITEMGROUPSUBDIRECTORY+"/" + exportFileName));

			intentShareFile.putExtra(Intent.EXTRA_SUBJECT,exportFileName);
			intentShareFile.putExtra(Intent.EXTRA_TEXT, exportFileName);

			startActivity(Intent.createChooser(intentShareFile, "Share File"));
		}
	}
	/**
	 * Same sharing steps for the item folder and its spinner.
	 */
	private void shareitemdata() {
		String exportFileName = spitem.getSelectedItem().toString();
		Intent intentShareFile = new Intent(Intent.ACTION_SEND); 
		File fileWithinMyDir = new File(ITEMSUBDIRECTORY +"/"+ exportFileName); 
		if(fileWithinMyDir.exists()) {
			intentShareFile.setType("application/txt");
			intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ITEMSUBDIRECTORY+"/" + exportFileName));

			intentShareFile.putExtra(Intent.EXTRA_SUBJECT,exportFileName);
			intentShareFile.putExtra(Intent.EXTRA_TEXT, exportFileName);

			startActivity(Intent.createChooser(intentShareFile, "Share File"));
		}
	}
	/**
	 * Same sharing steps for the bill folder and its spinner.
	 */
	private void sharebilldata() {
		String exportFileName = spbill.getSelectedItem().toString();
		Intent intentShareFile = new Intent(Intent.ACTION_SEND); 
		File fileWithinMyDir = new File(BILLSUBDIRECTORY +"/"+ exportFileName); 
		if(fileWithinMyDir.exists()) {
			intentShareFile.setType("application/txt");
			intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+BILLSUBDIRECTORY+"/" + exportFileName));

			intentShareFile.putExtra(Intent.EXTRA_SUBJECT,exportFileName);
			intentShareFile.putExtra(Intent.EXTRA_TEXT, exportFileName);

			startActivity(Intent.createChooser(intentShareFile, "Share File"));
		}
	}

	/**
	 * Next bill number: MAX(SN)+1 over billtable, or 1 when there are no bills yet.
	 */
	public  Integer getlastbillnumber(){
		//get last id of reordr
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		Integer i = 1;
		String query="SELECT MAX(SN) FROM billtable";  
		Cursor c = sampleDB.rawQuery(query, null);
		if(c != null) {
			c.moveToFirst();
			i = c.getInt(0);
			i = i+1;
		}
		return i;
	}

	/**
	 * Maps an item code to its name; itemtable keeps the code in Name and the name in ADDRESS. nn
	 * stays "-" only when the query raises SQLiteException.
	 */
	public String getitemnameaspercode(String codex) {
		String nn = "-";
		try {
			sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
			Cursor c = sampleDB.rawQuery("SELECT ADDRESS from itemtable where Name = ?", new String[] { String.valueOf(codex) });
			if(c!=null) {
				c.moveToFirst();
				nn = c.getString(0);
			}
		} catch (SQLiteException  se) {
			Toast.makeText(getBaseContext(), se.toString(), Toast.LENGTH_LONG).show();
		}
		return nn;
	}

	/**
	 * Returns an item's unit cost, read from the EMAIL column of the itemtable row whose ADDRESS
	 * is the name. The count query first checks that such a row exists, so an unknown name gives
	 * 0.0 instead of a cursor read on an empty result.
	 */
	public Double getitemcostaspername(String itemName) {
		Double costofitem = 0.0;
		sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
		String query = "SELECT count(ADDRESS) FROM itemtable where ADDRESS = ?" ;
		Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(itemName) });
		if(c!=null)
		{
			c.moveToFirst();
			int i = c.getInt(0);
			if(i>0) {
				try {
					sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
					query="SELECT EMAIL FROM itemtable where ADDRESS = ?";
					c = sampleDB.rawQuery(query, new String[] { String.valueOf(itemName) });
					if(c != null) {
						c.moveToFirst(); 
						costofitem = c.getDouble(0);
					}
				} catch (SQLiteException se) {
				}
			}
		}
		return costofitem;
	}

	/**
	 * Returning true lets the inflated menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Restores members from member.txt in the member folder into the 17-column member table; each
	 * row gets a new key from getlastidmember(). It uses the field counters and, unlike the other
	 * imports, moves to the next column on each closing col tag rather than on each text event.
	 */
	private void importmemberdata() {
		String filenamenew = "member.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			// Sixteen values per row; the col 1 text (SN) is never stored.
			String Name =null,wing =null,acco =null,ADDRESS =null,EMAIL =null,PHONE =null,REMARK =null,DOB =null,dayx =null
					,monthx =null,groupx =null,doj =null,dol =null,nomname =null,nomadd =null,nomrel =null; 
			final String[] ss = new String[] { "SN","Name","wing","acco","ADDRESS","EMAIL","PHONE","REMARK","DOB","Day","Monthx","Group","doj","dol","nomname","nomadd","nomrel"   };																							
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { getlastidmember(), Name, wing, acco,
										ADDRESS, EMAIL, PHONE, REMARK, DOB, dayx, monthx, groupx,
										doj, dol, nomname, nomadd, nomrel });
							}
						}
						catch (SQLiteException se) {
							Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
						}
						// Values are cleared once the row is saved, so a column left empty in the
						// next row is stored as null instead of repeating this row's value.
						Name = wing = acco = ADDRESS = EMAIL = PHONE = REMARK = DOB = dayx = monthx = groupx = doj = dol = nomname = nomadd = nomrel = null;
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
					// Counting closing col tags keeps positions right even when a column is empty.
					// In <col>A</col><col></col><col>B</col> the third value still lands in column
					// 3, since no text event is needed to move on.
					if (xpp.getName().equalsIgnoreCase("col")) {
						colnumber = colnumber+1;
					}
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							Name = xpp.getText(); // name
						}
						else if(colnumber.equals(3)){
							wing= xpp.getText();	// wing
						}
						else if(colnumber.equals(4)) {
							acco= xpp.getText();	// acco
						}
						else if(colnumber.equals(5)) {
							ADDRESS= xpp.getText();// address
						}
						else if(colnumber.equals(6)) {
							EMAIL= xpp.getText();	// email
						}
						else if(colnumber.equals(7)) {
							PHONE= xpp.getText();	// phone
						}  
						else if(colnumber.equals(8)) {
							REMARK= xpp.getText();	// remark
						}  
						else if(colnumber.equals(9)) {
							DOB= xpp.getText();
						}  
						else if(colnumber.equals(10)) {
							dayx= xpp.getText().toString();
						}  
						else if(colnumber.equals(11)) {
							monthx= xpp.getText().toString();
						}  
						else if(colnumber.equals(12)) {
							groupx= xpp.getText().toString();
						}  
						else if(colnumber.equals(13)) {
							doj= xpp.getText().toString();
						}  
						else if(colnumber.equals(14)) {
							dol= xpp.getText().toString();
						}  
						else if(colnumber.equals(15)) {
							nomname= xpp.getText().toString();
						}  
						else if(colnumber.equals(16)) {
							nomadd= xpp.getText().toString();
						}  
						else if(colnumber.equals(17)) {
							nomrel= xpp.getText().toString();
						}  

					}
				} 
				// On a parse or read error the import stops at once. Rows saved so far stay in the
				// table, the last row is not inserted and rownumber goes back to 0 for the next
				// run.
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
					rownumber = 0;
					return;
				} catch (IOException e) {
					Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
					rownumber = 0;
					return;
				}
			}

			try{ 
				insertstring = "INSERT INTO member Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastidmember(), Name, wing, acco,
						ADDRESS, EMAIL, PHONE, REMARK, DOB, dayx, monthx, groupx,
						doj, dol, nomname, nomadd, nomrel });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			// Resetting the field counters lets the next field-based import treat its first row
			// tag as the start.
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Imports flatdetail.txt from the member folder into flatdetail. Col 1 is skipped and each row
	 * gets getlastidproperty(); cols 2 to 10 fill wing, flat number, the three area figures,
	 * bedrooms, bathrooms, sinking fund and remark. SQLite errors on rows inside the loop are
	 * dropped without a message; only the last row's insert reports one.
	 */
	private void importproperydata() {

		String filenamenew = "flatdetail.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String WING =null,FLATNUMBER =null,SBAREA =null,BAREA =null,CAREA =null,BEDROOM =null,BATHROOM =null,SINKINGFUND =null,REMARK =null;

			final String[] ss = new String[] {"SN","WING","FLATNUMBER","SBAREA","BAREA"," CAREA","BEDROOM","BATHROOM","SINKINGFUND","REMARK"};
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								String insertstring = "INSERT INTO flatdetail Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { getlastidproperty(), WING, FLATNUMBER,
										SBAREA, BAREA, CAREA, BEDROOM, BATHROOM, SINKINGFUND, REMARK });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							WING = xpp.getText();
						}
						else if(colnumber.equals(3)){
							FLATNUMBER= xpp.getText();
						}
						else if(colnumber.equals(4)) {
							SBAREA= xpp.getText();
						}
						else if(colnumber.equals(5)) {
							BAREA= xpp.getText();
						}  
						else if(colnumber.equals(6)) {
							CAREA= xpp.getText();
						}  
						else if(colnumber.equals(7)) {
							BEDROOM= xpp.getText();
						}  
						else if(colnumber.equals(8)) {
							BATHROOM= xpp.getText();
						}  
						else if(colnumber.equals(9)) {
							SINKINGFUND= xpp.getText();
						}  
						else if(colnumber.equals(10)) {
							REMARK= xpp.getText();
						}  
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				String insertstring = "INSERT INTO flatdetail Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastidproperty(), WING, FLATNUMBER,
						SBAREA, BAREA, CAREA, BEDROOM, BATHROOM, SINKINGFUND, REMARK });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Imports charges.txt from the member folder into charges: a new key, then the charge type
	 * from col 2 and its value from col 3.
	 */
	private void importchargedata() {

		String filenamenew = "charges.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String TYPEOFCHARGES =null,VALUEofCHARGES =null;

			final String[] ss = new String[] {"SN","TYPEOFCHARGES ","VALUEofCHARGES"};
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								String insertstring = "INSERT INTO charges Values (?, ?, ?)";
								// The key comes from getlastidcharges() at the moment of insert,
								// so new keys continue from the table's current maximum.
								sampleDB.execSQL(insertstring, new Object[] { getlastidcharges(), TYPEOFCHARGES, VALUEofCHARGES });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							TYPEOFCHARGES= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							VALUEofCHARGES= xpp.getText();
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				String insertstring = "INSERT INTO charges Values (?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastidcharges(), TYPEOFCHARGES, VALUEofCHARGES });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Imports expenditure.txt into expenditure in the same three-column form: a new key, the head
	 * from col 2 and its value from col 3.
	 */
	private void importexpenditureheaddata() {

		String filenamenew = "expenditure.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String CHARGES =null,VALUEofCHARGES =null;

			final String[] ss = new String[] {"SN","CHARGES ","VALUEofCHARGES"};
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								String insertstring = "INSERT INTO expenditure Values (?, ?, ?)";
								sampleDB.execSQL(insertstring, new Object[] { getlastidexpenditure(), CHARGES, VALUEofCHARGES });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							CHARGES= xpp.getText();
						}
						else if(colnumber.equals(3)) {
							VALUEofCHARGES= xpp.getText();
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				String insertstring = "INSERT INTO expenditure Values (?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastidexpenditure(), CHARGES, VALUEofCHARGES });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Imports nonmember.txt into nonmember with the same 17-column layout as the member restore
	 * and a new key from getlastidnonmember(). Here the column moves on with each text event, and
	 * values are not cleared between rows.
	 */
	private void importnonmemberdata() {

		String filenamenew = "nonmember.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String Name =null,wing =null,acco =null,ADDRESS =null,EMAIL =null,PHONE =null,REMARK =null,DOB =null,dayx =null
					,monthx =null,groupx =null,doj =null,dol =null,nomname =null,nomadd =null,nomrel =null; 
			final String[] ss = new String[] { "SN","Name","wing","acco","ADDRESS","EMAIL","PHONE","REMARK","DOB","Day","Monthx","Group","doj","dol","nomname","nomadd","nomrel"   };																							
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								insertstring = "INSERT INTO nonmember Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								// SQLite errors on rows inside the loop are dropped without a
								// message; only the final insert reports one.
								sampleDB.execSQL(insertstring, new Object[] { getlastidnonmember(), Name, wing, acco,
										ADDRESS, EMAIL, PHONE, REMARK, DOB, dayx, monthx, groupx,
										doj, dol, nomname, nomadd, nomrel });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(2)){
							Name = xpp.getText(); // name
						}
						else if(colnumber.equals(3)){
							wing= xpp.getText();	// wing
						}
						else if(colnumber.equals(4)) {
							acco= xpp.getText();	// acco
						}
						else if(colnumber.equals(5)) {
							ADDRESS= xpp.getText();// address
						}
						else if(colnumber.equals(6)) {
							EMAIL= xpp.getText();	// email
						}
						else if(colnumber.equals(7)) {
							PHONE= xpp.getText();	// phone
						}  
						else if(colnumber.equals(8)) {
							REMARK= xpp.getText();	// remark
						}  
						else if(colnumber.equals(9)) {
							DOB= xpp.getText();
						}  
						else if(colnumber.equals(10)) {
							dayx= xpp.getText().toString();
						}  
						else if(colnumber.equals(11)) {
							monthx= xpp.getText().toString();
						}  
						else if(colnumber.equals(12)) {
							groupx= xpp.getText().toString();
						}  
						else if(colnumber.equals(13)) {
							doj= xpp.getText().toString();
						}  
						else if(colnumber.equals(14)) {
							dol= xpp.getText().toString();
						}  
						else if(colnumber.equals(15)) {
							nomname= xpp.getText().toString();
						}  
						else if(colnumber.equals(16)) {
							nomadd= xpp.getText().toString();
						}  
						else if(colnumber.equals(17)) {
							nomrel= xpp.getText().toString();
						}  

						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				insertstring = "INSERT INTO nonmember Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastidnonmember(), Name, wing, acco,
						ADDRESS, EMAIL, PHONE, REMARK, DOB, dayx, monthx, groupx,
						doj, dol, nomname, nomadd, nomrel });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Imports asigncharges.txt into asigncharges: col 1 as the member number, col 2 as the
	 * charges, and a literal 0 as the third value.
	 */
	private void importassigncharges() {

		String filenamenew = "asigncharges.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			String memberno =null, charges =null;

			final String[] ss = new String[] {"SN","memberno ","charges"};
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								// The third column is always 0 for imported rows, whatever the
								// file holds.
								String insertstring = "INSERT INTO asigncharges Values (?, ?, 0)";
								sampleDB.execSQL(insertstring, new Object[] { memberno, charges });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(1)){
							memberno= xpp.getText();
						}
						else if(colnumber.equals(2)){
							charges= xpp.getText();
						}
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				String insertstring = "INSERT INTO asigncharges Values (?, ?, 0)";
				sampleDB.execSQL(insertstring, new Object[] { memberno, charges });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Restores billtable.txt from the member folder into the 15-column billtable, keeping every
	 * value from the file, SN included. Numeric columns are parsed as they are read, so the insert
	 * binds typed values.
	 */
	private void importbill() {

		String filenamenew = "billtable.txt";
		if (filenamenew != "Select File to Restore") {
			String filename  = MEMBERDATASUBDIRECTORY+"/"+filenamenew;

			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			try {
				xpp.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			} 

			Integer SN = 0;
			String DATEX =null;
			Integer BILLSERIALNUMBER = 0;
			Integer BILLMONTH = 0;
			Integer BILLYEAR = 0;
			Integer MEMBERNUMBER = 0;
			String MEMBERNAME = null;
			String WING = null;
			String FLATNUMBER = null;
			String FEETYPE = null;
			Double FEEAMOUNT = 0.0;
			Double DUEAMOUNT= 0.0;
			Double LATEFEE= 0.0;
			String LASTDATE = null;
			String REMARK =null;

			final String[] ss = new String[] {"SN","DATEX ","BILLSERIALNUMBER","BILLMONTH,BILLYEAR","MEMBERNUMBER","MEMBERNAME","WING","FLATNUMBER","FEETYPE",
					"FEEAMOUNT","DUEAMOUNT","LATEFEE","LASTDATE,REMARK"};
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_DOCUMENT) {
				} else if(eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("row")){ 
						try{ 
							if(rownumber !=0)
							{
								insertstring = "INSERT INTO billtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
								// SN and every other value come from the file, so restored bills
								// keep their original numbers.
								sampleDB.execSQL(insertstring, new Object[] { SN, DATEX, BILLSERIALNUMBER, BILLMONTH,
										BILLYEAR, MEMBERNUMBER, MEMBERNAME, WING, FLATNUMBER, FEETYPE,
										FEEAMOUNT, DUEAMOUNT, LATEFEE, LASTDATE, REMARK });
							}
						}
						catch (SQLiteException se) {
						}
						rownumber=rownumber+1;
						colnumber = 1; 
					} 
					if (eventType == XmlPullParser.START_TAG) {  
						if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("col")){

						}
					}
				} else if(eventType == XmlPullParser.END_TAG) {
				} else if(eventType == XmlPullParser.TEXT) {
					if(eventType == XmlPullParser.TEXT) {
						if(colnumber.equals(1)){
							// These fields must hold integer text, and the amounts below decimal
							// text. Otherwise Integer.parseInt and Double.parseDouble throw
							// NumberFormatException, which neither this loop nor its button
							// handler catches.
							SN = Integer.parseInt(xpp.getText());
						}
						else if(colnumber.equals(2)){
							DATEX= xpp.getText();
						}
						else if(colnumber.equals(3)){
							BILLSERIALNUMBER= Integer.parseInt(xpp.getText());
						}
						else if(colnumber.equals(4)){
							BILLMONTH = Integer.parseInt(xpp.getText());
						}
						else if(colnumber.equals(5)) {
							BILLYEAR =  Integer.parseInt(xpp.getText());
						}
						else if(colnumber.equals(6)) {
							MEMBERNUMBER =  Integer.parseInt(xpp.getText());
						}
						else if(colnumber.equals(7)) {
							MEMBERNAME =  xpp.getText();
						}
						else if(colnumber.equals(8)) {
							WING =  xpp.getText();
						}
						else if(colnumber.equals(9)) {
							FLATNUMBER=  xpp.getText();
						}  
						else if(colnumber.equals(10)) {
							FEETYPE = xpp.getText();
						}  
						else if(colnumber.equals(11)) {
							FEEAMOUNT =  Double.parseDouble(xpp.getText());
						}  
						else if(colnumber.equals(12)) {
							DUEAMOUNT =  Double.parseDouble(xpp.getText());
						}  
						else if(colnumber.equals(13)) {
							LATEFEE =  Double.parseDouble(xpp.getText());
						}  
						else if(colnumber.equals(14)) {
							LASTDATE = xpp.getText();
						}  
						else if(colnumber.equals(15)) {
							REMARK = xpp.getText();
						}  
						colnumber = colnumber+1;
					}
				} 
				try { eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast.makeText(getBaseContext(), "Exported Contact having error.\nCan not Import contact", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
				}
			}

			try{ 
				insertstring = "INSERT INTO billtable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { SN, DATEX, BILLSERIALNUMBER, BILLMONTH,
						BILLYEAR, MEMBERNUMBER, MEMBERNAME, WING, FLATNUMBER, FEETYPE,
						FEEAMOUNT, DUEAMOUNT, LATEFEE, LASTDATE, REMARK });
			}catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

			Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
			rownumber = 0;
			colnumber = 0;
		}
	}

	/**
	 * Builds the export XML in one StringBuilder. Calls must go in this order: start, openTable,
	 * then openRow, addColumn for each value and closeRow for every record, then closeTable and
	 * finally end. The result has no whitespace between tags, e.g. <row><col name='SN'>1</col><col
	 * name='Name'>A</col></row>.
	 */
	class XmlBuilder {
		private final StringBuilder sb = new StringBuilder();
		private static final String OPEN_XML_STANZA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		private static final String DB_OPEN = "<database name='";
		/**
		 * Attribute values are closed with a single quote, so each name is written as name='...'.
		 */
		private static final String CLOSE_WITH_TICK = "'>";
		private static final String DB_CLOSE = "</database>";
		private static final String TABLE_OPEN = "<table name='";
		private static final String TABLE_CLOSE = "</table>";
		private static final String ROW_OPEN = "<row>";
		private static final String ROW_CLOSE = "</row>";
		private static final String COL_OPEN = "<col name='";
		private static final String COL_CLOSE = "</col>";
		public XmlBuilder() throws IOException {
		}
		void start(String dbName) {
			sb.append(OPEN_XML_STANZA);
			sb.append(DB_OPEN).append(dbName).append(CLOSE_WITH_TICK);
		}
		/**
		 * Closes the root element and returns everything appended so far; the builder is not
		 * cleared, so a second end() would add another closing tag.
		 */
		String end() throws IOException {
			sb.append(DB_CLOSE);
			return sb.toString();
		}
		void openTable(String tableName) {
			sb.append(TABLE_OPEN).append(tableName).append(CLOSE_WITH_TICK);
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
		 * The value goes between the col tags as it is; a null value is written as the text
		 * "null".
		 */
		void addColumn(String name, String val) throws IOException {
			sb.append(COL_OPEN).append(name).append(CLOSE_WITH_TICK).append(val).append(COL_CLOSE);
		}
	}

}
