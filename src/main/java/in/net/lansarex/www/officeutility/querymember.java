/*
 * Searches the member table of the app's SQLite database and either lists the matches or exports
 * them to an Excel sheet. Both buttons filter on the text in the name field, matching it anywhere
 * inside a member's Name or PHONE. The show button fills one set of parallel per-column arrays,
 * hands three of them to the list adapter, and opens the detail screen for a tapped row from the
 * same arrays. The export button reruns the filter and writes a heading row and one row per member
 * with jxl. It then asks the system to open the saved file.
 */
package in.net.lansarex.www.officeutility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class querymember extends Activity{
    private static final String tableName = "member";
    public static Integer  SN=0;
    public static String   Name= "Name";
    public static String     wing= "wing";
    public static String     acco= "acco";
    public static String     ADDRESS="ADDRESS";
    public static String     EMAIL = "EMAIL";
    public static String     PHONE = "PHONE";
    public static String     REMARK= "REMARK";
    public static String      DOB="DOB";
    public static String      doj="DAY_";
    public static String      dol="MONTH_";
    public static String      nomname="GROUP_";
    public static String      nomadd="doj";
    public static String      nomrel="dol";


	String COL_uidx;
	String s;
	EditText txtname;
	TextView txtinfo;
	TextView txtwelcome;
	/**
	 * Name of the database file, taken from the shared constant in zcommon; onCreate and both
	 * handlers open it with openOrCreateDatabase.
	 */
	String dbName = zcommon.commondatabase;
	SQLiteDatabase sampleDB = null;
    SimpleCursorAdapter mAdapter ;
    Cursor mCursor;
  	/**
  	 * cnt holds the match count from the count query; getiddata uses it to size the arrays and to
  	 * bound its fill loop.
  	 */
  	Integer g,cnt;
  	Dialog dialog;
    /**
     * Parallel arrays: index i in every one of them belongs to the same member row. getiddata
     * replaces all of them at each search, so these size-4 starting arrays only exist until the
     * first search.
     */
    String[] SNQ = new String[4];
	String[] NameQ = new String[4];
	String[] wingQ = new String[4];
	String[] accoQ = new String[4];
	String[] ADDRESSQ = new String[4];
	String[] EMAILQ = new String[4];
	String[] PHONEQ = new String[4];
	String[] REMARKQ = new String[4];
	String[] DOBQ = new String[4];
	String[] dojQ = new String[4];
	String[] dolQ = new String[4];
	String[] nomnameQ = new String[4];
	String[] nomaddQ = new String[4];
	String[] nomrelQ = new String[4];
	String[] regnoQ = new String[4];
	CustomListAdapterthree adapterlist;
	ListView lvList;
	String stringloginStatus = null;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.memberquery);
	
		txtname= (EditText)findViewById(R.id.txtname);
		// Opening here creates the database file if it is absent, so the handlers below always
		// have a database to query.
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	  		
	    // show button
	    Button btnshow =(Button)findViewById(R.id.btnshow);
	    btnshow.setOnClickListener(new View.OnClickListener() {
	     	public void onClick(View v) {			
		     	getiddata();	     
	    	}
	    });     
    
	    // convert  into excel button
	    Button btnmemberexcel =(Button)findViewById(R.id.btnmemberexcel);
	    btnmemberexcel.setOnClickListener(new View.OnClickListener() {
		     	public void onClick(View v) {			
		    	    convertmemberdataintoexcel();
		    	}
	    }); 	
	}


	public void getiddata()
	{
	  
	    	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		  	s= txtname.getText().toString();
		  	// Both placeholders get the same pattern, so typing "98" gives "%98%" and matches any
		  	// name or phone containing 98. Empty text gives "%%", which matches any row whose Name
		  	// or PHONE is not null. A % or _ typed by the user acts as a LIKE wildcard.
		  	String[] likeArgs = new String[] { "%" + s + "%", "%" + s + "%" };
	    	Cursor c=null;
	    	String query ="SELECT count(SN) FROM member where Name LIKE ?  or PHONE LIKE ? order by SN asc";
	    	c = sampleDB.rawQuery(query, likeArgs);
	        if (c != null) 
	        {
	            // A count query returns exactly one row, so moving to the first row and reading
	            // column 0 gives the number of matches.
	            c.moveToFirst();
	            cnt = c.getInt(0);
	            setTitle("Total Data   "+cnt.toString());
	        }  
	        
	    	// Sizing every array to cnt makes them line up with the rows of the next query, which
	    	// uses the same WHERE clause and arguments. Zero matches leaves empty arrays and an
	    	// empty list.
	    	SNQ = new String[cnt];
	    	NameQ = new String[cnt];
	    	wingQ = new String[cnt];
	    	accoQ = new String[cnt];
	    	ADDRESSQ = new String[cnt];
	    	EMAILQ = new String[cnt];
	    	PHONEQ = new String[cnt];
	    	REMARKQ = new String[cnt];
	    	DOBQ = new String[cnt];
	    	dojQ = new String[cnt];
	    	dolQ = new String[cnt];
	    	nomnameQ = new String[cnt];
	    	nomaddQ = new String[cnt];
	    	nomrelQ = new String[cnt];
	    	regnoQ = new String[cnt];
	
	  	try{
		       
	    	
	  		// This query is ordered by Name rather than SN, so array index i, and with it the list
	  		// position, follows alphabetical order. It also adds the regno column, which the count
	  		// query never reads.
	  		c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel,regno FROM member where Name LIKE ?  or PHONE LIKE ? order by Name ASC" ,likeArgs);
	        
	        if (c != null ) {
	            if  (c.moveToFirst()) {
	            	
	                 	// The loop runs cnt times instead of until the cursor ends, and moves the
	                 	// cursor on once per pass. It relies on this query returning as many rows
	                 	// as the count did.
	                 	for (Integer i=0;i<cnt;i++)
	                {
	                	
	                 		// Columns are looked up by name, so reordering the SELECT list does
	                 		// not change which value lands in which array.
	                 		SNQ[i] = c.getString(c.getColumnIndex("SN"));
	                		NameQ[i] = c.getString(c.getColumnIndex("Name"));
	                		wingQ[i] = c.getString(c.getColumnIndex("wing"));
	
	                		accoQ[i] = c.getString(c.getColumnIndex("acco"));
	                		ADDRESSQ[i] = c.getString(c.getColumnIndex("ADDRESS"));
	                	
	                		EMAILQ[i] = c.getString(c.getColumnIndex("EMAIL"));
	                		PHONEQ[i] = c.getString(c.getColumnIndex("PHONE"));
	                	
	                		REMARKQ[i] = c.getString(c.getColumnIndex("REMARK"));
	                		DOBQ[i] = c.getString(c.getColumnIndex("DOB"));
	                	
	                		dojQ[i] = c.getString(c.getColumnIndex("doj"));
	                		dolQ[i] = c.getString(c.getColumnIndex("dol"));
	                	
	                		nomnameQ[i] = c.getString(c.getColumnIndex("nomname"));
	                		nomaddQ[i] = c.getString(c.getColumnIndex("nomadd"));
	                		nomrelQ[i] = c.getString(c.getColumnIndex("nomrel"));
	                		regnoQ[i] = c.getString(c.getColumnIndex("regno"));

	                			c.moveToNext();
	                	
	                }
	        }
	        }
	        
	            // The adapter receives only the SN, name and phone arrays; the other columns stay
	            // in the fields until a row is tapped.
	            adapterlist = new CustomListAdapterthree(this, SNQ, NameQ,PHONEQ);
	            lvList = (ListView)findViewById(R.id.lvList);
	            lvList.setAdapter(adapterlist);
	            
	            // The listener reads the array fields, not local copies, so a tap always uses the
	            // arrays from the most recent search, with position as the shared index.
	            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener()
	            {    
	        	     @Override
	        	     public void onItemClick(AdapterView<?> parent,View view, int position, long id) 
	        	     {
	      	        
	      	            Bundle b = new Bundle();
	      	            
		      	      	// The first eight fields and the reg no are passed on; the date and nominee
		      	      	// arrays are filled but not sent to the detail screen.
		      	      	b.putString("SN", SNQ[position]);
		      	      	// The keys mix upper case with the lower-case "regno"; the detail activity
		      	      	// has to read these exact strings.
		      	      	b.putString("NAME", NameQ[position]);
		      	      	b.putString("WING", wingQ[position]);
		      	      	b.putString("FLATNUMBER", accoQ[position]);
		      	      	b.putString("ADDRESS", ADDRESSQ[position]);
		      	      	b.putString("EMAIL", EMAILQ[position]);
		      	      	b.putString("PHONES", PHONEQ[position]);
		      	      	b.putString("REMARK", REMARKQ[position]);
		      	      	b.putString("regno", regnoQ[position]);
		      	      	
	      	      	  
	    	  			Intent intObj = new Intent(querymember.this, memberdetail.class);
	    	  			intObj.putExtras(b);
	    	  			startActivity(intObj);
	        	     }
	            });
	            
	        
	         }
	         catch (SQLiteException se )
	         {
	             // A query error is shown as a long toast, and the list keeps whatever adapter it
	             // already had.
	             Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	         }
	         
	         
	    
	}


	  public void convertmemberdataintoexcel() {
		 
		  sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	        Cursor c = null;
	        Environment.getExternalStorageDirectory();
	       // The file name is fixed, so each export writes over the previous member.xls in the
	       // member data directory.
	       String csvFile = "member.xls";
	        File dir = new File(zcommon.MEMBERDATASUBDIRECTORY);
	    	if (dir.isDirectory() == false) {
	    		// mkdirs also creates missing parent directories. If the directory still cannot be
	    		// made, creating the workbook fails and the IOException toast below reports it.
	    		dir.mkdirs();
	    	}
			 
	        try {

	            File file = new File(dir, csvFile);
	            WorkbookSettings wbSettings = new WorkbookSettings();
	            wbSettings.setLocale(new Locale("en", "EN"));
	            WritableWorkbook workbook;
	            workbook = Workbook.createWorkbook(file, wbSettings);
	            // A single sheet named "Member" is created at index 0; every cell below goes onto
	            // it.
	            WritableSheet sheet = workbook.createSheet("Member", 0);

	            
	           // Label takes column, row and text. Row 0 holds the headings, and columns 0 to 13
	           // follow the order of the SELECT below. wing is headed "Property", acco
	           // "Property_No" and REMARK "RemarkK".
	           Label SNheading=new   Label(0,0,"SN");
	           Label nameheading=new Label(1,0,"Name");
	           Label wingheading=new Label(2,0,"Property");
	           Label flatnumberheading=new Label(3,0,"Property_No");
	           Label addressheading=new Label(4,0,"Address");
	           Label emailheading=new Label(5,0,"Email");
	           Label phoneheading=new Label(6,0,"Phone");
	           Label statusheading=new Label(7,0,"RemarkK");
	           Label dobheading=new Label(8,0,"DateOfBirth");
	           Label dojheading=new Label(9,0,"DateOfJoining");
	           Label dolheading=new Label(10,0,"DateOfLeaving");
	           
	           Label Nomineenameheading=new Label(11,0,"NomineeName");
	           Label Nomineeaddressheading=new Label(12,0,"NomineeAddress");
	           Label nomrelheading=new Label(13,0,"NomineeRelation");

	         			sheet.addCell(SNheading);
		                sheet.addCell(nameheading);
		                sheet.addCell(wingheading);
		                sheet.addCell(flatnumberheading);
		                sheet.addCell(addressheading);	                			
		                sheet.addCell(emailheading);
		                sheet.addCell(phoneheading);
		                sheet.addCell(statusheading);
	                	sheet.addCell(dobheading);
	                	sheet.addCell(dojheading);
	                	sheet.addCell(dolheading);
	                	sheet.addCell(Nomineenameheading);
	                	sheet.addCell(Nomineeaddressheading);
	                	sheet.addCell(nomrelheading);
	           	         
	         try
	         {
	  		     s = txtname.getText().toString();
	        	 // Uses the same filter as the list but orders by SN and leaves out regno, so the
	        	 // sheet has no registration number column.
	        	 c = sampleDB.rawQuery("SELECT SN,  Name,wing, acco,  ADDRESS,EMAIL, PHONE,REMARK,DOB,doj,dol,nomname,nomadd  ,nomrel FROM member where Name LIKE ?  or PHONE LIKE ? order by SN asc" ,new String[] { "%" + s + "%", "%" + s + "%" });
		         if (c != null ) {
		             if (c.moveToFirst()) {
		            	
		            	// A do-while is used because moveToFirst has already placed the cursor on
		            	// the first row; testing moveToNext first would skip that row.
		            	do{
		            	
		                		String SN=c.getString(c.getColumnIndex("SN"));
		                		String Name=c.getString(c.getColumnIndex("Name"));
		                		String wing=c.getString(c.getColumnIndex("wing"));
		                		String acco=c.getString(c.getColumnIndex("acco"));
		                		String ADDRESS=c.getString(c.getColumnIndex("ADDRESS"));
		                		String EMAIL=c.getString(c.getColumnIndex("EMAIL"));
		                		String PHONE=c.getString(c.getColumnIndex("PHONE"));
		                		String REMARK=c.getString(c.getColumnIndex("REMARK"));
		                		String DOB=c.getString(c.getColumnIndex("DOB"));
		                		String doj=c.getString(c.getColumnIndex("doj"));
		                		String dol=c.getString(c.getColumnIndex("dol"));
		                		String nomname=c.getString(c.getColumnIndex("nomname"));
		                		String nomadd=c.getString(c.getColumnIndex("nomadd"));
		                		String nomrel=c.getString(c.getColumnIndex("nomrel"));
		                	

		                	    // Sheet row is cursor position plus one, which keeps data off the
		                	    // heading row. The first match at position 0 goes to row 1, and
		                	    // the third at position 2 goes to row 3.
		                	    Label SNcolumn=new Label(0,c.getPosition()+1,SN);
		            			Label namecolumn=new Label(1,c.getPosition()+1,Name);
		            			Label wingcolumn=new Label(2,c.getPosition()+1,wing);
		            			Label flatcolumn=new Label(3,c.getPosition()+1,acco);
		            			
		            			Label addresscolumn=new Label(4,c.getPosition()+1,ADDRESS);
		            			Label emailcolumn=new Label(5,c.getPosition()+1,EMAIL);
		            			Label phonecolumn=new Label(6,c.getPosition()+1,PHONE);
		            			Label statuscolumn=new Label(7,c.getPosition()+1,REMARK);
		            			Label docolumn=new Label(8,c.getPosition()+1,DOB);
		            			Label dojcolumn=new Label(9,c.getPosition()+1,doj);
		            			Label dolcolumn=new Label(10,c.getPosition()+1,dol);
		            			Label nomnamecolumn=new Label(11,c.getPosition()+1,nomname);
		            			Label nomaddcolumn=new Label(12,c.getPosition()+1,nomadd);
		            			Label nomrelcolumn=new Label(13,c.getPosition()+1,nomrel);


		            			
		            			
		                						sheet.addCell(SNcolumn);
		                						sheet.addCell(namecolumn);
		                						sheet.addCell(wingcolumn);
		                						sheet.addCell(flatcolumn);
		                						
		                						sheet.addCell(addresscolumn);
		                						sheet.addCell(emailcolumn);
		                						sheet.addCell(phonecolumn);
		                						sheet.addCell(statuscolumn);
		                						sheet.addCell(docolumn);
		                						sheet.addCell(dojcolumn);
		                						sheet.addCell(dolcolumn);
		                						sheet.addCell(nomnamecolumn);
		                						sheet.addCell(nomaddcolumn);
		                						sheet.addCell(nomrelcolumn);

		                	
		                	}while(c.moveToNext());
		        } }}catch (SQLiteException se )  {
		       
		        }
	            
	           
	            c.close();

	            // Cells exist only in memory until write is called, and close must come after it;
	            // closing first would leave the sheet unsaved.
	            workbook.write();
	            workbook.close();
	            
	            Toast.makeText(getApplication(),"Data Exported in a Excel Sheet " +zcommon.MEMBERDATASUBDIRECTORY, Toast.LENGTH_SHORT).show();
	             
	            new File(zcommon.MEMBERDATASUBDIRECTORY);
	            
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            // The file is offered to any app that views this Excel MIME type through a file
	            // URI. ActivityNotFoundException, thrown when no app matches, is a
	            // RuntimeException, so the catch below turns it into a toast.
	            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
	            try {
	                startActivity(intent);
	            } catch (RuntimeException e) {
	                Toast.makeText(getApplication(),"Excel file saved but could not be opened", Toast.LENGTH_SHORT).show();
	            }
	            
	        } catch (SQLiteException se )
	         {
	            
	         } catch ( RowsExceededException e) {
				
			} catch (WriteException e) {
				
			} catch (IOException e) {
				Toast.makeText(getApplication(),e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			}

	        
	   }       
	   

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the shared main menu; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
	
}
