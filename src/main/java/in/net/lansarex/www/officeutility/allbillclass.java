/*
 * Shows the rows of the SQLite table billtable as a list grouped by bill. onCreate fills the list
 * through getbillwithbillnumber, which lays out each distinct SN as a header row, that bill's
 * items, a Total row and a blank row. The column values are kept in parallel String arrays indexed
 * by list position and handed to CustomListAdapterbill. The arrays are sized from the row count
 * plus three slots per distinct SN. Each item's line total is cost times quantity; these are
 * summed per bill and over all bills, and the grand total goes to the title. Tapping an item row
 * opens billdetail with that bill's SN, customer and date.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Every list method reopens the database into sampleDB and replaces the shared arrays before
 * binding them to lvList, so whichever method ran last owns the arrays the list shows.
 */
public class allbillclass extends Activity {
	//declaring object
	TextView txtinfo, txtwelcome;
	/**
	 * The database file name comes from zcommon.commondatabase, and each method opens it
	 * read-write with openOrCreateDatabase.
	 */
	private final String dbName = zcommon.commondatabase;
	private static final String tableName = "billtable";
	/**
	 * billtable's columns under the names the reads use: each bill line is one unit of its fee.
	 */
	private static final String columns = "SN AS _id, BILLSERIALNUMBER AS Serial, FEETYPE AS ItemName, FEEAMOUNT AS CostPerUnit, 1 AS Quantity, MEMBERNAME AS CustomerName, REMARK AS Remark, DATEX AS Remarkdate, substr(DATEX, 9, 2) AS day, BILLMONTH AS month, WING AS Groupofbill";
	String COL_uidx,COL_LOGPERSON;
	SimpleCursorAdapter mAdapter;
	Cursor mCursor;
	CustomListAdapterbill adapterlist;
	Dialog dialog;
    ListView lvList;
	Integer g;
	/**
	 * Row count for the current fill and the length every array gets; the grouped methods add
	 * three per distinct SN before allocating.
	 */
	Integer cnt;
	String[]          billnoforall = new  String[4]; // bill number	    no
	/**
	 * Holds each item row's SN as text, read through the _id alias; header, Total and blank rows
	 * stay null, which is how the click handler tells them apart.
	 */
	String[]          billno = new  String[4]; // bill number	    no
	/**
	 * These length-4 arrays are placeholders; each list method replaces them with arrays of length
	 * cnt, all indexed by list position.
	 */
	String[]          billserial = new  String[4]; // bill Serial	    no
	String[] billitemname = new  String[4]; // name of items
	String[] billitemcost = new  String[4]; // cost for each item
	String[] billitemquantity = new  String[4]; // quantity
	String[] billcustomername = new  String[4]; // customer name
	String[] billremark = new  String[4]; // remarks
	String[] dateofbill = new  String[4]; // date of bill
	String[] billday = new  String[4]; // day
	String[] billmonth = new  String[4]; // month
	String[] billgroup = new  String[4]; // bill group
	String[] totalx = new  String[4]; // total
	 /**
	  * Shared connection, reassigned by every list method; getbillwithbillnumber closes it once
	  * its list is built.
	  */
	 SQLiteDatabase sampleDB = null;
	 ProgressBar progressBar1;
	 /**
	  * Sum of every line total across all bills, shown in the title as Total Cost.
	  */
	 Double totalcostofbill = 0.0;
	 /**
	  * Running total for the bill being laid out; it is reset to 0.0 before each SN's items and
	  * written into that bill's Total row.
	  */
	 Double totalcostofbillno = 0.0;
	 /**
	  * SN of the bill currently being laid out.
	  */
	 Integer billnumber=0;
	 String stringloginStatus = null;
	 /**
	  * SN parsed from the last tapped item row, or 0 when a row without a bill number was tapped.
	  */
	 Integer bn=0;
	/**
	 * setContentView has to run before the fill because the fill looks up lvList in this layout;
	 * only the grouped view is built at start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allbill); 
		//call method to list all bills grouped by bill number
		getbillwithbillnumber();
	
	}
	//list every row of the bill table
		public void getbill(Integer billno) {
			// Lists every billtable row flat, ordered by SN then serial, with no header or Total
			// rows; the title shows the row count instead of a cost.
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);

			// The count sizes the arrays, and the fill loop reads exactly cnt rows, so it relies
			// on the count and the SELECT returning the same number of rows.
			String query = "SELECT count(BILLSERIALNUMBER) FROM " + tableName ;
			Cursor c = sampleDB.rawQuery(query, null);
			if(c != null){
				c.moveToFirst();
				cnt = c.getInt(0);
				setTitle("Total Serial   " + cnt.toString());
			}
			
			
			//initializing array
			billserial= new String[cnt]; // bill Serial	    no
			billitemname = new String[cnt]; // name of items
			billitemcost = new String[cnt]; // cost for each item
			billitemquantity = new String[cnt]; // quantity
			billcustomername = new String[cnt]; // customer name
			billremark = new String[cnt]; // remarks
			dateofbill = new String[cnt]; // date of bill
			billday = new String[cnt]; // day
			billmonth = new String[cnt]; // month
			billgroup = new String[cnt]; // bill group
			totalx   = new String[cnt]; // total

			 // This local shadows the field, so getbill leaves the field totalcostofbill
			 // unchanged.
			 Double totalcostofbill = 0.0;         

			try {
				c = sampleDB
						.rawQuery(
								"SELECT " + columns + " FROM "
										+ tableName + " order by SN asc,  BILLSERIALNUMBER asc", null);

				if (c != null) {
					// Loop through all Results
					if (c.moveToFirst()) {
						for(Integer g = 0; g < cnt  ; g++) {

							// Columns are looked up by the aliases defined in columns, so renaming
							// an alias there breaks these reads.
							billserial[g] = c.getString(c.getColumnIndex("Serial"));
							billitemname[g] = c.getString(c.getColumnIndex("ItemName"));
							billitemcost[g] = c.getString(c.getColumnIndex("CostPerUnit"));
							billitemquantity[g] = c.getString(c.getColumnIndex("Quantity"));
							billcustomername[g] = c.getString(c.getColumnIndex("CustomerName"));
							billremark[g] = c.getString(c.getColumnIndex("Remark"));
							dateofbill[g] = c.getString(c.getColumnIndex("Remarkdate"));
							billday[g] = c.getString(c.getColumnIndex("day"));
							billmonth[g] = c.getString(c.getColumnIndex("month"));
							billgroup[g] = c.getString(c.getColumnIndex("Groupofbill"));
							Double y = 0.0;
							Double u =  0.0;
							Double t = 0.0;
							// FEEAMOUNT 250 with the constant Quantity 1 gives 250.0, stored in
							// totalx as the text 250.0; a non-numeric fee throws
							// NumberFormatException, which the SQLiteException handler below does
							// not catch.
							t = Double.parseDouble(c.getString(c.getColumnIndex("CostPerUnit"))) * Double.parseDouble(c.getString(c.getColumnIndex("Quantity")));
							totalx[g] = t.toString();
							 totalcostofbill = totalcostofbill + t;
						
            c.moveToNext();
					}
					}
				}
				
				// The adapter gets only serial, item name, cost, quantity and line total; the
				// other arrays are read only when a row is tapped.
				adapterlist = new CustomListAdapterbill(allbillclass.this, billserial, billitemname, billitemcost, billitemquantity,totalx);

				//set the adapter to listviw
				lvList   = (ListView)findViewById(R.id.lvList);
				lvList.setAdapter(adapterlist);
				lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle b = new Bundle();
						b.putString("serialx", billserial[position]);
						b.putString("itemx", billitemname[position]);
						b.putString("costx", billitemcost[position]);
						b.putString("quantityx", billitemquantity[position]);
						b.putString("cusx", billcustomername[position]);
						b.putString("remx", billremark[position]);
						b.putString("datex", dateofbill[position]);
						b.putString("dayx", billday[position]);
						b.putString("monthx", billmonth[position]);
						b.putString("groupx", billgroup[position]);

					}
				});
			}
			catch (SQLiteException se) {
				// A query error shows as a long toast, and no adapter is set by this call.
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

		}

		//list all bills grouped by bill number
		public void getbillwithbillnumber() {
			 // t2 is the next free array index. y ends one past the last item written for the
			 // current bill, which makes it the Total row's slot.
			 Integer k=0;
			Integer t2 = 0;
			 Integer y=0;
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);

			// cnt starts at the number of item rows; the counting pass below adds the three
			// padding slots per bill.
			String query = "SELECT count(BILLSERIALNUMBER) FROM " + tableName ;
			Cursor c = sampleDB.rawQuery(query, null);
			if(c != null){
				c.moveToFirst();
				cnt = c.getInt(0);
				c.close();
			}

			//count bill numbers; each bill adds a header, a total and a blank row
			 Integer u=0;
			String querybillno = "SELECT distinct(SN) FROM " + tableName ;
			try {
				c = sampleDB.rawQuery(querybillno, null);
				if(c != null){
					if(c.moveToFirst()) {
						do {
							// Three extra slots per distinct SN hold the header, total and blank
							// rows. For example, bill 7 with 2 items and bill 9 with 1 item give
							// cnt = 3 + 2*3 = 9.
							cnt = cnt + 1;
							cnt = cnt + 1;
							cnt = cnt + 1;
							u = u + 1;
						}while (c.moveToNext());
					}
					c.close();
				}	
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}
						
			//initializing array
			billno = new String[cnt];
			// Fresh arrays mean no rows survive from an earlier fill; any slot no code writes
			// stays null, such as billno on padding rows and totalx on header rows.
			billserial= new String[cnt]; // bill Serial	    no
			billitemname = new String[cnt]; // name of items
			billitemcost = new String[cnt]; // cost for each item
			billitemquantity = new String[cnt]; // quantity
			billcustomername = new String[cnt]; // customer name
			billremark = new String[cnt]; // remarks
			dateofbill = new String[cnt]; // date of bill
			billday = new String[cnt]; // day
			billmonth = new String[cnt]; // month
			billgroup = new String[cnt]; // bill group
			totalx   = new String[cnt]; // total
			
			 totalcostofbill = 0.0;         
					
			
			
			try {
				querybillno = "SELECT distinct(SN) FROM " + tableName ;
			   // The second pass over the distinct SN values does the actual layout into the slots
			   // counted above.
			   Cursor ccillno = sampleDB.rawQuery(querybillno, null);
				if(ccillno != null){
					if(ccillno.moveToFirst()) {
					do {
						billnumber = ccillno.getInt(0);
						
						//set data for bill number
						billserial[t2] = "";
						billitemname[t2] = "Bill No : ";
						billitemcost[t2] = billnumber.toString();
						billitemquantity[t2] = "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] = "";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
		
						int t3 = 0;
						// t3 is this bill's item count and fixes how many slots follow the header;
						// the SN is an integer read from the table and is concatenated into the
						// SQL.
						querybillno = "SELECT count(BILLSERIALNUMBER) FROM " + tableName  + " where SN = " + billnumber ;
						Cursor cv = sampleDB.rawQuery(querybillno, null);
						if(cv != null){
							cv.moveToFirst();
							t3 = cv.getInt(0);
							cv.close();
						
						}
						 totalcostofbillno = 0.0;      
						try{
						c = sampleDB
								.rawQuery(
										"SELECT " + columns + " FROM "
												+ tableName + " where SN = " + billnumber + " order by BILLSERIALNUMBER asc", null);

						if (c != null) {
							// Loop through all Results
						
							if (c.moveToFirst()) {
								// With the header at slot 5 and t3 equal to 1, the loop writes
								// slot 6 and leaves y at 7. Slot 7 becomes the Total row, slot 8
								// the blank row, and the next header lands at 9.
								for( y = t2+1; y < (t2 + t3 ) + 1  ; y++) {
									// _id is the SN alias, so each item row remembers its own bill
									// for the click handler.
									billno[y] = c.getString(c.getColumnIndex("_id"));
									billserial[y] = c.getString(c.getColumnIndex("Serial"));
									billitemname[y] = c.getString(c.getColumnIndex("ItemName"));
									billitemcost[y] = c.getString(c.getColumnIndex("CostPerUnit"));
									billitemquantity[y] = c.getString(c.getColumnIndex("Quantity"));
									billcustomername[y] = c.getString(c.getColumnIndex("CustomerName"));
									billremark[y] = c.getString(c.getColumnIndex("Remark"));
									dateofbill[y] = c.getString(c.getColumnIndex("Remarkdate"));
									billday[y] = c.getString(c.getColumnIndex("day"));
								    billmonth[y] = c.getString(c.getColumnIndex("month"));
								    billgroup[y] = c.getString(c.getColumnIndex("Groupofbill"));
									 Double y1 = 0.0;
									  Double u1 =  0.0;
									  Double t1 = 0.0;
									  t1 = Double.parseDouble(c.getString(c.getColumnIndex("CostPerUnit"))) * Double.parseDouble(c.getString(c.getColumnIndex("Quantity")));
								     totalx[y] = t1.toString();
								    totalcostofbill = totalcostofbill + t1;
								    // Each line total feeds both the grand total and this bill's
								    // own total.
								    totalcostofbillno = totalcostofbillno + t1;	
								c.moveToNext();
								}
							}
						
						
							c.close();
							// The adapter and listener are rebuilt after every bill; they hold the
							// same array objects, so the final binding shows the fully filled
							// arrays.
							adapterlist = new CustomListAdapterbill(allbillclass.this, billserial, billitemname, billitemcost, billitemquantity,totalx);

						//set the adapter to listviw
					
						lvList   = (ListView)findViewById(R.id.lvList);
						lvList.setAdapter(adapterlist);
						lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
												Intent intObj;
												Bundle b = new Bundle();
												// Only item rows have billno set; Integer.parseInt
												// turns the SN text back into a number before it is
												// passed on as a string.
												if(billno[position] !=null)
												{
													// The detail screen receives the bill number under
													// "SN", together with the tapped row's customer
													// and date.
													bn = Integer.parseInt(billno[position]);
													b.putString("SN", bn.toString());
												b.putString("cusx", billcustomername[position]);
												b.putString("datex", dateofbill[position]);	
												 intObj = new Intent(allbillclass.this, billdetail.class);							
												 intObj.putExtras(b);
												 startActivity(intObj);
												}
												else
												{
													bn = 0;
												} 
										}
							});
						}
						}
						
						catch (SQLiteException se) {
							Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
						}
						// Because y is one past the last item, the Total row sits directly after
						// the items.
						t2 = y;
						billserial[t2] ="";
						billitemname[t2] ="Total : ";
						billitemcost[t2] = "";
						billitemquantity[t2] =  "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] ="";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
						// The bill total goes only in the total column; the cost column stays
						// empty, unlike the header, which puts the SN there.
						totalx [t2] = totalcostofbillno.toString();
						t2 = t2 + 1;
						billserial[t2] ="";
						billitemname[t2] ="";
						billitemcost[t2] = "";
						billitemquantity[t2] =  "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] ="";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
						// This leaves t2 at the next bill's header slot.
						t2 = t2 + 1;
					}while (ccillno.moveToNext());
					}
					// With an empty table no rows are laid out and no adapter is set, yet the
					// title still reads Total Cost 0.0.
					setTitle("Total Cost   " + totalcostofbill.toString());
					ccillno.close();
				}
				// The list can outlive the closed database because the adapter holds the String
				// arrays, not cursors.
				sampleDB.close();
			}
			catch (SQLiteException se) {
			}

		}

		//list all bills grouped by SN
		public void getallbill() {
			 // Builds the same header, items, Total and blank layout as getbillwithbillnumber,
			 // using the same queries. It writes the same shared arrays and fields and sets the
			 // title to the grand total.
			 Integer k=0;
			Integer t2 = 0;
			 Integer y=0;
			sampleDB = openOrCreateDatabase(dbName,
					SQLiteDatabase.OPEN_READWRITE, null);

			String query = "SELECT count(BILLSERIALNUMBER) FROM " + tableName ;
			Cursor c = sampleDB.rawQuery(query, null);
			if(c != null){
				c.moveToFirst();
				cnt = c.getInt(0);
			}

			//count bill numbers; each bill adds a header, a total and a blank row
			 Integer u=0;
			String querybillno = "SELECT distinct(SN) FROM " + tableName ;
			try {
				c = sampleDB.rawQuery(querybillno, null);
				if(c != null){
					if(c.moveToFirst()) {
						do {
							cnt = cnt + 1;
							cnt = cnt + 1;
							cnt = cnt + 1;
							u = u + 1;
						}while (c.moveToNext());
					}
				}	
			}
			catch (SQLiteException se) {
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}
						
			//initializing array
			billno = new String[cnt];
			billserial= new String[cnt]; // bill Serial	    no
			billitemname = new String[cnt]; // name of items
			billitemcost = new String[cnt]; // cost for each item
			billitemquantity = new String[cnt]; // quantity
			billcustomername = new String[cnt]; // customer name
			billremark = new String[cnt]; // remarks
			dateofbill = new String[cnt]; // date of bill
			billday = new String[cnt]; // day
			billmonth = new String[cnt]; // month
			billgroup = new String[cnt]; // bill group
			totalx   = new String[cnt]; // total
			
			 totalcostofbill = 0.0;         
			
			try {
				querybillno = "SELECT distinct(SN) FROM " + tableName ;
			   Cursor ccillno = sampleDB.rawQuery(querybillno, null);
				if(ccillno != null){
					if(ccillno.moveToFirst()) {
					do {
						// billnumber holds this pass's SN; header slot t2 gets Bill No : in the
						// item column and the SN in the cost column.
						billnumber = ccillno.getInt(0);
						
						//set data for bill number
						billserial[t2] = "";
						billitemname[t2] = "Bill No : ";
						billitemcost[t2] = billnumber.toString();
						billitemquantity[t2] = "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] = "";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
		
						int t3 = 0;
						querybillno = "SELECT count(BILLSERIALNUMBER) FROM " + tableName  + " where SN = " + billnumber ;
						Cursor cv = sampleDB.rawQuery(querybillno, null);
						if(cv != null){
							cv.moveToFirst();
							t3 = cv.getInt(0);
						
						}
						 totalcostofbillno = 0.0;      
						try{
						c = sampleDB
								.rawQuery(
										"SELECT " + columns + " FROM "
												+ tableName + " where SN = " + billnumber + " order by BILLSERIALNUMBER asc", null);

						if (c != null) {
							// Loop through all Results
						
							if (c.moveToFirst()) {
								// Item rows occupy t2+1 through t2+t3, as in getbillwithbillnumber.
								for( y = t2+1; y < (t2 + t3 ) + 1  ; y++) {
									billno[y] = c.getString(c.getColumnIndex("_id"));
									billserial[y] = c.getString(c.getColumnIndex("Serial"));
									billitemname[y] = c.getString(c.getColumnIndex("ItemName"));
									billitemcost[y] = c.getString(c.getColumnIndex("CostPerUnit"));
									billitemquantity[y] = c.getString(c.getColumnIndex("Quantity"));
									billcustomername[y] = c.getString(c.getColumnIndex("CustomerName"));
									billremark[y] = c.getString(c.getColumnIndex("Remark"));
									dateofbill[y] = c.getString(c.getColumnIndex("Remarkdate"));
									billday[y] = c.getString(c.getColumnIndex("day"));
								    billmonth[y] = c.getString(c.getColumnIndex("month"));
								    billgroup[y] = c.getString(c.getColumnIndex("Groupofbill"));
									 Double y1 = 0.0;
									  Double u1 =  0.0;
									  Double t1 = 0.0;
									  // Same line-total rule as above: cost times quantity, added
									  // to both the grand total and the per-bill total.
									  t1 = Double.parseDouble(c.getString(c.getColumnIndex("CostPerUnit"))) * Double.parseDouble(c.getString(c.getColumnIndex("Quantity")));
								     totalx[y] = t1.toString();
								    totalcostofbill = totalcostofbill + t1;
								    totalcostofbillno = totalcostofbillno + t1;	
								c.moveToNext();
								}
							}
						
						
							adapterlist = new CustomListAdapterbill(allbillclass.this, billserial, billitemname, billitemcost, billitemquantity,totalx);

						//set the adapter to listviw
					
						lvList   = (ListView)findViewById(R.id.lvList);
						lvList.setAdapter(adapterlist);
						lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
												Intent intObj;
												Bundle b = new Bundle();
												// Taps on header, Total or blank rows find billno
												// null and only reset bn to 0.
												if(billno[position] !=null)
												{
													bn = Integer.parseInt(billno[position]);
													b.putString("SN", bn.toString());
												b.putString("cusx", billcustomername[position]);
												b.putString("datex", dateofbill[position]);	
												 intObj = new Intent(allbillclass.this, billdetail.class);							
												 intObj.putExtras(b);
												 startActivity(intObj);
												}
												else
												{
													bn = 0;
												} 
										}
							});
						}
						}
						
						catch (SQLiteException se) {
							Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
						}
						// With a header at slot 0 and two items in slots 1 and 2, y is 3 here. The
						// blank row goes to 4 and the next header to 5.
						t2 = y;
						billserial[t2] ="";
						billitemname[t2] ="Total : ";
						billitemcost[t2] = "";
						billitemquantity[t2] =  "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] ="";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
						totalx [t2] = totalcostofbillno.toString();
						t2 = t2 + 1;
						billserial[t2] ="";
						billitemname[t2] ="";
						billitemcost[t2] = "";
						billitemquantity[t2] =  "";
						billcustomername[t2] = "";
						billremark[t2] = "";
						dateofbill[t2] ="";
						billday[t2] = "";
						billmonth[t2] = "";
						billgroup[t2] = "";
						t2 = t2 + 1;
					}while (ccillno.moveToNext());
					}
					// The title is set after every SN has been laid out, so it carries the sum
					// over all bills.
					setTitle("Total Cost   " + totalcostofbill.toString());
				}
			}
			catch (SQLiteException se) {
			}

		}
		
	/**
	 * Inflates the shared main menu resource; returning true makes the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
