/*
 * Shows one stored transaction, picked by the numeric "SN" extra, and lets the user delete it.
 * onCreate calls gettr, which opens the database into sampleDB and fills the views from the
 * matching transactiontable row. gettr resolves that row's Name through getnameofmembers, and
 * onCreate then loads the row's PNG from zcommon.Filepath. A yes/no dialog guards deletion: yes
 * runs deletedata, which removes the transaction with its Bank and Cash rows and returns to
 * alltransaction, and then the image file is removed.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class transactiondetail extends Activity{

    private static final String tableName = "transactiontable";
    String dbName = zcommon.commondatabase;
    /**
     * Opened by gettr and left open; getnameofmembers, getmembername and deletedata use it without
     * opening it, so they need gettr to have run first.
     */
    SQLiteDatabase sampleDB = null;

    TextView txtse, txth , txtb, txtc, txtd, txta, txtr, txtch, txtg ,txtone , txttwo , txtthree , txtfour , txtquantity;
    /**
     * Written by getnameofmembers and getmembername; gettr declares same-named locals that hide
     * query and Namex inside it.
     */
    String query = null, details = null, Namex = null;
    Cursor c;
    Dialog dialog, dialogyesno  , dialogok ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactiondetail);
        this.setTitle("Details");
        txtse = (TextView) findViewById(R.id.txtse);
        txth = (TextView) findViewById(R.id.txth);
        txtb = (TextView) findViewById(R.id.txtb);
        txtc = (TextView) findViewById(R.id.txtc);
        txtd = (TextView) findViewById(R.id.txtd);
        txta = (TextView) findViewById(R.id.txta);
        txtr = (TextView) findViewById(R.id.txtr);
        txtch = (TextView) findViewById(R.id.txtch);
        txtg = (TextView) findViewById(R.id.txtg);
        txtone = (TextView) findViewById(R.id.txtg);
        txtone = (TextView) findViewById(R.id.txtone);
        txttwo = (TextView) findViewById(R.id.txttwo);
        txtthree = (TextView) findViewById(R.id.txtthree);
        txtfour = (TextView) findViewById(R.id.txtfour);
        txtquantity = (TextView) findViewById(R.id.txtquantity);
        Integer Snx = 0;
        Bundle buid = getIntent().getExtras();
        // The SN extra must be present and hold a decimal integer, or this throws before any view
        // is filled.
        Integer SNx = Integer.parseInt((String) buid.getCharSequence("SN"));
        // txtse keeps the raw SN text, which the delete handler reads back as the key for both the
        // rows and the image file name.
        txtse.setText((String) buid.getCharSequence("SN"));
        gettr(SNx);
        try {
            ImageView imgx = (ImageView) findViewById(R.id.imgint);
            String Filepath = zcommon.Filepath + "/" + SNx + ".png";
            // decodeFile returns null instead of throwing for a missing or unreadable file, and
            // setImageBitmap(null) leaves the view empty, so no toast appears in that case.
            Bitmap imageidx = BitmapFactory.decodeFile(Filepath);
            imgx.setImageBitmap(imageidx);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        Button btndelete = (Button) findViewById(R.id.btndelete);
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogyesno = new Dialog(transactiondetail.this);
                dialogyesno.setContentView(R.layout.dialogyesno);
                dialogyesno.setTitle("Confirm Delete ?");
                dialogyesno.show();
                // Looked up on the dialog, since these buttons belong to the dialogyesno layout
                // rather than the activity's layout.
                Button btnyes = (Button) dialogyesno.findViewById(R.id.btnyes);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogyesno.dismiss();
                        // The image removal below runs whether or not deletedata succeeded, even
                        // after deletedata has called finish(), because finish() does not end this
                        // handler.
                        deletedata(txtse.getText().toString());
                        try {
                            String dir = zcommon.Filepath;
                            File f0 = new File(dir, txtse.getText().toString() + ".png");
                            f0.delete();
                            Toast.makeText(getApplicationContext(), "Image deleted", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                Button btnno = (Button) dialogyesno.findViewById(R.id.btnno);
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), "Cancelled by User", Toast.LENGTH_LONG).show();
                        dialogyesno.dismiss();
                    }
                });
            }

        });

    }

    public void gettr(Integer SNx) {
        sampleDB = openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null);
        // SNx is an Integer, so for SN 42 the filter reads where SN = 42; only the first matching
        // row is shown.
        String query = "SELECT SN , Grp,Name, videbillnumber, by_ , Ch_No,  Remark_Date ,  Amount, Itemname , Itemserial , rem1, rem2, REMARK  FROM transactiontable where SN = " + SNx;
        Cursor c = sampleDB.rawQuery(query, null);
        if (c != null && c.moveToFirst()) {
            // getString returns null for SQL NULL: these two columns go to the views as is, while
            // the columns read with toString() below must be non-NULL.
            String  videbillnumber = c.getString(c.getColumnIndex("videbillnumber"));
            // The Name column holds a member or nonmember SN, not a name; it is resolved to a
            // display name through the table that Grp names.
            String Namex = getnameofmembers(c.getString(c.getColumnIndex("Grp")), c.getString(c.getColumnIndex("Name")));
            String Grpx = c.getString(c.getColumnIndex("Grp")).toString();
            String Chnox = c.getString(c.getColumnIndex("Ch_No")).toString();
            String byx = c.getString(c.getColumnIndex("by_"));
            String remdatex = c.getString(c.getColumnIndex("Remark_Date")).toString();
            // The Amount column is shown in txtr; rem2 below is shown as the quantity.
            String remarkx = c.getString(c.getColumnIndex("Amount")).toString();
            String Itemnamex = c.getString(c.getColumnIndex("Itemname")).toString();
            String Itemserialx = c.getString(c.getColumnIndex("Itemserial")).toString();
            String rem1x = c.getString(c.getColumnIndex("rem1")).toString();
            String REMARKx = c.getString(c.getColumnIndex("REMARK")).toString();
            String quantityx = c.getString(c.getColumnIndex("rem2")).toString();
            txth.setText(Namex);
            txtg.setText(Grpx);
            txtc.setText(videbillnumber);
            txtb.setText(byx);
            txtd.setText(Chnox);
            txta.setText(remdatex);
            txtr.setText(remarkx);
            txtone.setText(Itemnamex);
            txttwo.setText(Itemserialx);
            txtthree.setText(REMARKx);
            txtfour.setText(rem1x);
            txtquantity.setText(quantityx);
        }
    }

    public String getmembername(String name) {
        // Starts from "-", which is returned when no nonmember row matches or the query raises
        // SQLiteException; the result is also left in the Namex field.
        Namex = "-";
        try {
            Cursor c = sampleDB.rawQuery("SELECT Name FROM nonmember where SN = " + name, null);
            if (c != null && c.moveToFirst()) {
                Namex = c.getString(c.getColumnIndex("Name"));
            }
        } catch (SQLiteException e) {

        }
        return Namex;
    }
    /**
     * Member rows (Grp "Member") are looked up in member, every other row in nonmember.
     */
    public String getnameofmembers(String Grpx, String Namex) {
        // Only a Grp equal to "Member" ignoring case queries member; any other non-null value,
        // such as "Staff", falls to the nonmember branch, and with no matching row the result
        // stays "-".
        String callby = Grpx.equalsIgnoreCase("Member") ? "Member" : "Non Member";
        details = "-";
        if (callby.equalsIgnoreCase("Member")) {
            // wing and acco are selected, but only Name is read.
            query = "SELECT Name,wing,acco  FROM member  where SN = " + Namex;
            c = sampleDB.rawQuery(query, null);
            if (c != null && c.moveToFirst()) {
                details = c.getString(c.getColumnIndex("Name"));
            }
        } else if (callby.equalsIgnoreCase("Non Member")) {
            query = "SELECT Name  FROM nonmember  where SN = " + Namex;
            c = sampleDB.rawQuery(query, null);
            if (c != null && c.moveToFirst()) {
                details = c.getString(c.getColumnIndex("Name"));
            }
        }
        return details;
    }

    public void deletedata(String idx) {
        try {
            // The three deletes run as separate statements with no transaction, so an
            // SQLiteException on a later one leaves the earlier deletes applied while the toast
            // says Not Deleted.
            String updatestring = "delete from transactiontable where SN = " + idx;
            sampleDB.execSQL(updatestring);
            updatestring = "delete from Bank where txid = " + idx;
            sampleDB.execSQL(updatestring);
            updatestring = "delete from Cash where txid = " + idx;
            sampleDB.execSQL(updatestring);
            Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
            // On success this activity closes and alltransaction opens in its place; on failure
            // the user stays on this screen.
            finish();
            Intent intObj = new Intent(this, alltransaction.class);
            startActivity(intObj);
        } catch (SQLiteException e) {
            Toast.makeText(getApplicationContext(), "Not Deleted", Toast.LENGTH_LONG).show();
        }
    }
}
