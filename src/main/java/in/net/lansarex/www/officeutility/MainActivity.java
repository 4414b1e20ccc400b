/*
 * Shows a login screen where the user picks a year and a society from two spinners filled from
 * string-array resources, then opens the usermenu screen. The login button writes the selections
 * into shared static fields imported from zcommon: the society name, an April-to-March date range,
 * a database name built from the society and the start date, and two paths ending in that start
 * date. createtable then opens or creates that SQLite database and runs CREATE TABLE IF NOT EXISTS
 * for each table. On first use this builds the schema, and later logins for the same society and
 * year leave existing tables and rows untouched. usermenu is started only after createtable
 * returns, so the tables are already in place when it opens.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.zcommon.*;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * All database work waits for the login click, because the database name is known only once both
 * spinners have a selection; onCreate only wires up the views.
 */
public class MainActivity extends Activity {
	/**
	 * Starts as null and stays null until the first login click. Every openOrCreateDatabase call
	 * in createtable reassigns it.
	 */
	SQLiteDatabase sampleDB = null;
	
	/**
	 * This copies commondatabase when the activity object is built, before any selection is made.
	 * createtable copies it again so that dbName matches the current choice.
	 */
	String dbName=commondatabase;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Declared final so the click listener can read it. The click passes its selection to
		// Integer.parseInt, so every entry in the yearx array must be a plain integer string, or
		// the click throws NumberFormatException.
		final Spinner spms = (Spinner) findViewById(R.id.spms);
        ArrayAdapter<CharSequence> adapterms = ArrayAdapter.createFromResource(this, R.array.yearx, android.R.layout.simple_spinner_item);
        adapterms.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spms.setAdapter(adapterms);
        
        // The selected society name becomes the first part of the database file name built in
        // onClick.
        final Spinner spsoc = (Spinner) findViewById(R.id.spsoc);
        ArrayAdapter<CharSequence> adaptersoc = ArrayAdapter.createFromResource(this, R.array.socname, android.R.layout.simple_spinner_item);
        adaptersoc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spsoc.setAdapter(adaptersoc);
        
        // The listener below is the only route from this screen to usermenu.
        Button login=(Button)findViewById(R.id.loginx);
        login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// String.valueOf turns a null selection from an empty spinner into the text "null"
				// instead of throwing, so that word would end up in the database name.
				societyname=String.valueOf(spsoc.getSelectedItem());
				// For a selected year of "2023", date1 becomes "2023-04-01" and the next line sets
				// date2 to "2024-03-31".
				date1=String.valueOf(spms.getSelectedItem())+"-04-01";
				// It ends on March 31st of the next year.
				date2=(Integer.parseInt(String.valueOf(spms.getSelectedItem()))+1)+"-03-31";
				
				// For example, "Green" plus "2023-04-01" gives "Green2023-04-01", so each society
				// and year pair gets its own database file. Choosing the same pair again reopens
				// the same file. This must be set before createtable runs, because createtable
				// reads it into dbName.
				commondatabase=societyname+date1;
				
				// Any SQLiteException raised inside is shown as a toast and not rethrown, so the
				// app still moves on to usermenu even if a table could not be created.
				createtable();
				
				// Both paths get the same date1 suffix as the database name, for example
				// basicFilepath followed by "2023-04-01".
				Filepath=basicFilepath+date1;
				itempath=basicitempath+date1;
				// The intent carries no extras, so usermenu has to read the selection from the
				// shared static fields set above.
				Intent intObj = new Intent(MainActivity.this,usermenu.class);
				startActivity(intObj);
			}
		});
        }
	/**
	 * Each block sets tableName and STRING_CREATE, reopens the database and runs the statement
	 * inside its own try. A failure in one block is shown as a toast and the next block still
	 * runs.
	 */
	private void createtable(){
		// Copying commondatabase here makes every open below use the name that onClick has just
		// built.
		dbName=commondatabase;
		String tableName;
		Integer sn;
		String STRING_CREATE;
		String COL_NAME,COL_ADDRESS,COL_EMAIL,COL_PHONE,COL_OCC,COL_OCCDATE,COL_DAY,COL_MONTH,COL_GROUP;
		tableName = "flatdetail";
        sn = 0;
        // In SQLite an INTEGER PRIMARY KEY column is an alias for the rowid, so an insert that
        // leaves SN out gets the next number automatically. Every other column here has TEXT
        // affinity, including the area figures.
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " WING TEXT , "+
                " FLATNUMBER TEXT , "+
                " SBAREA TEXT , "+
                " BAREA TEXT , "+
                " CAREA TEXT , "+
                " BEDROOM TEXT , "+
                " BATHROOM TEXT , "+
                " SINKINGFUND TEXT , "+
                " REMARK TEXT )";
       
        try {
            // Because of IF NOT EXISTS, an edit to a column list in this method does not change a
            // table that already exists in an older database file. Such a file keeps its old
            // layout unless the table is altered or the file is recreated.
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            // Shows the SQLite message and carries on with the next table.
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        // DOB and doj are declared DATETIME, which SQLite gives NUMERIC affinity. A date string
        // such as "2023-04-01" is not a valid number, so it is stored as text. Of the tables with
        // this layout, only member has the regno column.
        tableName = "member";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj DATETIME , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  , "+
                " regno TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        // Same columns as member without regno. The complaint and vehicle tables below repeat this
        // exact layout.
        tableName = "tenent";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj DATETIME , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        // A copy of the tenent layout, including the person and nominee columns.
        tableName = "complaint";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj DATETIME , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // A copy of the tenent layout again.
        tableName = "vehicle";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj DATETIME , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // The COL_ variables only hold column names for the statement below. agenda reassigns them
        // to the same values.
        tableName = "docfile";
        COL_NAME = "Name";
        COL_ADDRESS = "ADDRESS";
        COL_EMAIL = "EMAIL";
        COL_PHONE = "PHONE";
        COL_OCC = "OCCASION";
        COL_OCCDATE = "OCC_Date";
        COL_DAY = "DAY_";
        COL_MONTH = "MONTH_";
        COL_GROUP = "GROUP_";
        // Unlike most tables, the key column here is named _id, the column name that Android's
        // CursorAdapter requires in any cursor it is given. DAY_ and MONTH_ are INTEGER here but
        // TEXT in the person tables.
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (_id INTEGER PRIMARY KEY , "+
                COL_NAME + " TEXT, "+
                COL_ADDRESS + " TEXT, "+
                COL_EMAIL + " TEXT, "+
                COL_PHONE + " TEXT, "+
                COL_OCC + " TEXT, "+
                COL_OCCDATE + " DATE, "+
                COL_DAY + " INTEGER, "+
                COL_MONTH + " INTEGER, "+
                COL_GROUP + " TEXT)";
        try
        {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Same layout and column names as docfile.
        tableName = "agenda";
        COL_NAME = "Name";
        COL_ADDRESS = "ADDRESS";
        COL_EMAIL = "EMAIL";
        COL_PHONE = "PHONE";
        COL_OCC = "OCCASION";
        COL_OCCDATE = "OCC_Date";
        COL_DAY = "DAY_";
        COL_MONTH = "MONTH_";
        COL_GROUP = "GROUP_";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (_id INTEGER PRIMARY KEY , "+
                COL_NAME + " TEXT, "+
                COL_ADDRESS + " TEXT, "+
                COL_EMAIL + " TEXT, "+
                COL_PHONE + " TEXT, "+
                COL_OCC + " TEXT, "+
                COL_OCCDATE + " DATE, "+
                COL_DAY + " INTEGER, "+
                COL_MONTH + " INTEGER, "+
                COL_GROUP + " TEXT)";
        try
        {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        tableName = "memberreport";
        // SN is a plain INTEGER, not a primary key, so it is not numbered automatically and
        // duplicate values are allowed. Amount declared as Double gets REAL affinity.
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+tableName+" (SN INTEGER , "+
                " grp TEXT , "+
                " regnumber TEXT , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " Vide TEXT , "+
                " Datex DATETIME , "+

                " Amount Double , "+
                " Remark TEXT )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }

        tableName = "charges";
        // TYPEOFCHARGES is the primary key, so each charge type can appear only once. A plain
        // insert of a type that already exists fails with a constraint error, while SN has no
        // uniqueness rule.
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER , "+
                " TYPEOFCHARGES TEXT  PRIMARY KEY, "+
                " VALUEofCHARGES DOUBLE )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Same columns as charges but without a key, so the same charge type can appear on several
        // rows.
        tableName = "penalty";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER , "+
                " TYPEOFCHARGES TEXT , "+
                " VALUEofCHARGES DOUBLE )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        tableName = "expenditure";
        // VALUEofCHARGES is TEXT here, unlike the DOUBLE column in charges, penalty and
        // asigncharges. Values are therefore compared as strings, so ORDER BY puts "100" before
        // "20".
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER , "+
                " CHARGES TEXT , "+
                " VALUEofCHARGES TEXT )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Same as the tenent layout except that doj is TEXT instead of DATETIME. The emp table
        // below has the identical layout.
        tableName = "nonmember";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj TEXT , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Same layout as nonmember, with doj stored as TEXT.
        tableName = "emp";
        STRING_CREATE =  "CREATE TABLE IF NOT EXISTS " +tableName+ " (SN INTEGER PRIMARY KEY , "+
                " Name TEXT , "+
                " wing TEXT , "+
                " acco TEXT , "+
                " ADDRESS TEXT , "+
                " EMAIL TEXT , "+
                " PHONE TEXT , "+
                " REMARK TEXT , "+
                " DOB DATETIME , "+
                " DAY_ TEXT , "+
                " MONTH_ TEXT , "+
                " GROUP_ TEXT , "+
                " doj TEXT , "+
                " dol TEXT , "+
                " nomname TEXT  , "+
                " nomadd TEXT  , "+
                " nomrel TEXT  )";
       
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Same column names as expenditure, but VALUEofCHARGES is DOUBLE, so it sorts and compares
        // as a number.
        tableName = "asigncharges";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER , "+
                " CHARGES TEXT , "+
                " VALUEofCHARGES DOUBLE )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // No primary key, so rows are not numbered automatically and SN can repeat. The month,
        // year and member numbers use INTEGER affinity, and the three money columns use REAL
        // affinity.
        tableName = "billtable";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER , "+
                " DATEX DATETIME , "+
                " BILLSERIALNUMBER Integer , "+
                " BILLMONTH Integer , "+
                " BILLYEAR Integer , "+
                " MEMBERNUMBER Integer , "+
                " MEMBERNAME TEXT , "+
                " WING TEXT , "+
                " FLATNUMBER TEXT , "+
                " FEETYPE TEXT , "+
                " FEEAMOUNT Double , "+
                " DUEAMOUNT Double , "+
                " LATEFEE Double , "+
                " LASTDATE DATETIME , "+
                " REMARK TEXT  )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }

        tableName = "transactiontable";
        // Amount is TEXT here, so sums and comparisons on it depend on SQLite converting the text
        // to a number. rem2 is the only numeric rem column.
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER PRIMARY KEY , "+
                " Grp TEXT , "+
                " Name TEXT , "+
                " videbillnumber TEXT , "+
                " by_ TEXT , "+
                " Ch_No TEXT , "+
                " Remark_Date DATETIME , "+
                " Amount TEXT , "+
                " Itemname TEXT , "+
                " Itemserial TEXT , "+
                " rem1 TEXT , "+
                " rem2 INTEGER , "+
                " rem3 TEXT , "+
                " rem4 TEXT , "+
                " REMARK TEXT  )";

        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Same layout as transactiontable, Amount as TEXT included.
        tableName = "itemtable";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER PRIMARY KEY , "+
                " Grp TEXT , "+
                " Name TEXT , "+
                " videbillnumber TEXT , "+
                " by_ TEXT , "+
                " Ch_No TEXT , "+
                " Remark_Date DATETIME , "+
                " Amount TEXT , "+
                " Itemname TEXT , "+
                " Itemserial TEXT , "+
                " rem1 TEXT , "+
                " rem2 INTEGER , "+
                " rem3 TEXT , "+
                " rem4 TEXT , "+
                " REMARK TEXT  )";
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Like transactiontable up to Remark_Date, but Amount is Double (REAL affinity). A txid
        // INTEGER column replaces the item and rem columns.
        tableName = "bank";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER PRIMARY KEY , "+
                " Grp TEXT , "+
                " Name TEXT , "+
                " videbillnumber TEXT , "+
                " by_ TEXT , "+
                " Ch_No TEXT , "+
                " Remark_Date DATETIME , "+
                " Amount Double , "+
                " txid INTEGER , "+
                " REMARK TEXT  )";

        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Same layout as bank.
        tableName = "cash";
        STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+ tableName + " (SN INTEGER PRIMARY KEY , "+
                " Grp TEXT , "+
                " Name TEXT , "+
                " videbillnumber TEXT , "+
                " by_ TEXT , "+
                " Ch_No TEXT , "+
                " Remark_Date DATETIME , "+
                " Amount Double , "+
                " txid INTEGER , "+
                " REMARK TEXT  )";

        // If this final open throws, no assignment happens, so sampleDB keeps the handle from the
        // last open that succeeded.
        try {
            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            sampleDB.execSQL(STRING_CREATE);

        } catch (SQLiteException se) {
            Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
        }
		
	}
}
