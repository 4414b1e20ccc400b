/*
 * Drives the transaction entry, list, detail and query screens. Before each test, login seeds one
 * member, one non-member, one expenditure head and one bill, and stores the menu and database in
 * the fields. photo answers a camera or file request with a prepared result, and post ticks the
 * bank box and a radio so that the next save is also written to the bank or the cash table. The
 * assertions then read the rows, the photo file, the sent SMS and the exported sheet.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.row;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** Transactions: entry, list, detail and query, from login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
	/**
	 * Both fields are set again before each test by login.
	 */
	usermenu menu;
	SQLiteDatabase db;

	@Before
	public void login() {
		// Pins the locale so that formatted numbers and dates do not depend on the host.
		Locale.setDefault(Locale.US);
		menu = Screens.login();
		db = db(menu);
		sql("INSERT INTO member (SN, Name, wing, acco, PHONE) VALUES (1, 'Asha', 'A', '101', '5550001')");
		sql("INSERT INTO nonmember (SN, Name, wing, acco, PHONE) VALUES (1, 'Volt Co', 'B', '9', '5550002')");
		sql("INSERT INTO expenditure VALUES (1, 'ELECTRICITY', 'METER')");
		// Bill SN 5 for member 1 with amount 700, the bill that the entry tests select.
		sql("INSERT INTO billtable (SN, DATEX, MEMBERNUMBER, FEETYPE, FEEAMOUNT) VALUES (5, '2023-05-01', 1, 'MAINT', 700)");
	}

	void sql(String s, Object... args) {
		// Runs the SQL with bind arguments in order.
		db.execSQL(s, args);
	}

	static Intent photo(Activity a, int button, Intent result) {
		a.findViewById(button).performClick();
		// Takes the request the button started for a result and answers it with RESULT_OK and the
		// given data.
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
		return request;
	}

	static Bitmap bitmap() {
		// A small blank bitmap, enough to be saved as the photo.
		return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
	}

	/** Ticks chkbank and the Cheque or the Cash radio, to post the next saved entry to that book. */
	static void post(Activity e, int radio) {
		((CheckBox) e.findViewById(R.id.chkbank)).setChecked(true);
		((RadioButton) e.findViewById(radio)).setChecked(true);
	}

	@Test
	public void memberEntryIsSavedWithBillDatePhotoAndSmsAndPostedToTheBank() {
		// A second bill row with the same SN 5; selecting bill 5 must add both amounts: 700 +
		// 730.75 = 1430.75.
		sql("INSERT INTO billtable (SN, DATEX, MEMBERNUMBER, FEETYPE, FEEAMOUNT) VALUES (5, '2023-05-01', 1, 'WATER', 730.75)");
		// an earlier bank row: the posted row gets SN 8, and the photo must still be named 1
		sql("INSERT INTO bank (SN, txid) VALUES (7, 0)");
		entrytransaction e = Screens.open(menu, "Transactions");
		idle();
		// Picks by position: id 1 first, then bill 1, which fills the amount.
		select(e, R.id.spid, 1);
		select(e, R.id.spbillnum, 1);
		assertEquals("1430.75", text(e, R.id.txtamountedit));
		// Month 5 is June, so the stored date reads 2023-06-15.
		pickDate(e, R.id.btndatex, 2023, 5, 15);
		type(e, R.id.txtitemname, "pump");
		type(e, R.id.txtremarkone, "ok");
		((CheckBox) e.findViewById(R.id.chk)).setChecked(true);
		post(e, R.id.radiocheque);
		photo(e, R.id.btncamera, new Intent().putExtra("data", bitmap()));
		e.findViewById(R.id.btnsavedata).performClick();

		Cursor c = db.rawQuery("SELECT Grp, Name, videbillnumber, by_, Remark_Date, Amount, Itemname, rem1, rem2, REMARK FROM transactiontable WHERE SN = 1", null);
		assertTrue(c.moveToFirst());
		// Expects the group MEMBER, the member SN 1 as the name, bill 5, by Cash, the upper-cased
		// item and remark, rem2 set to 1 with chk ticked, and REMARK RECEIVED.
		assertEquals("MEMBER|1|5|Cash|2023-06-15|1430.75|PUMP|OK|1|RECEIVED", String.join("|", c.getString(0), c.getString(1),
				c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7),
				c.getString(8), c.getString(9)));
		c.close();
		// The posted bank row follows SN 7 to become SN 8, its txid 1 points at the transaction,
		// and the cheque radio keeps the cash table empty.
		assertEquals("1|1|1430.75|RECEIPT", row(db, "SELECT txid || '|' || Name || '|' || Amount || '|' || REMARK FROM bank WHERE SN = 8"));
		assertEquals("0", row(db, "SELECT count(*) FROM cash"));
		// The photo is named after the transaction SN 1, not the bank SN 8.
		assertTrue(new File(zcommon.Filepath, "1.png").exists());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550001", sms.getDestinationAddress());
		// The SMS goes to the member's phone and states the amount.
		assertTrue(sms.getText(), sms.getText().contains("Amount 1430.75"));

		// the posting emptied the amount: an empty amount is refused
		e.findViewById(R.id.btnsavedata).performClick();
		// Still one row: the second save wrote nothing.
		assertEquals("1", row(db, "SELECT count(*) FROM transactiontable"));

		// a quantity that is not a whole number is refused, not thrown
		type(e, R.id.txtquantity, "two");
		e.findViewById(R.id.btnsavedata).performClick();
		// "two" is rejected with "Not Saved" in txtinfo instead of an exception.
		assertEquals("Not Saved", text(e, R.id.txtinfo));
		assertEquals("1", row(db, "SELECT count(*) FROM transactiontable"));
	}

	@Test
	public void nonMemberEntryIsSavedLoadedAndDeleted() throws Exception {
		entrytransaction e = Screens.open(menu, "Transactions");
		idle();
		// Group position 1 switches to the expenditure head, and id 1 then picks the non-member
		// Volt Co.
		select(e, R.id.spgroup, 1);
		select(e, R.id.spid, 1);
		// the id spinner shows the non-member and keeps the head's sub-heads
		assertEquals("1 : Volt Co", text(e, R.id.txtinfo));
		assertEquals("METER", ((Spinner) e.findViewById(R.id.spbillnum)).getSelectedItem());
		type(e, R.id.txtamountedit, "250.5");
		type(e, R.id.txtitemname, "m-1");
		((RadioButton) e.findViewById(R.id.radioexpenditure)).setChecked(true);
		post(e, R.id.radiocash);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/internal/images/media/7");
		// Registers PNG bytes under a content URI so that the screen can read the picked file
		// through the content resolver.
		shadowOf(e.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		photo(e, R.id.btngetfile, new Intent().setData(uri));
		e.findViewById(R.id.btnsavedata).performClick();
		// Grp holds the head ELECTRICITY, and videbillnumber holds its sub-head METER.
		assertEquals("ELECTRICITY|METER|250.5|ISSUED", row(db, "SELECT Grp || '|' || videbillnumber || '|' || Amount || '|' || REMARK FROM transactiontable WHERE SN = 1 AND Name = '1'"));
		assertEquals("1|1|250.5|EXPENDITURE", row(db, "SELECT txid || '|' || Name || '|' || Amount || '|' || REMARK FROM cash"));
		File image = new File(zcommon.Filepath, "1.png");
		assertTrue(image.exists());

		// load by serial
		type(e, R.id.txtitemname, "");
		select(e, R.id.spserial, 1);
		assertEquals("M-1", text(e, R.id.txtitemname));

		// delete one, with its bank and cash rows and photo
		sql("INSERT INTO bank (SN, txid) VALUES (1, 1)");
		e.findViewById(R.id.btndelete).performClick();
		yes();
		assertEquals("0", row(db, "SELECT (SELECT count(*) FROM transactiontable) + (SELECT count(*) FROM bank) + (SELECT count(*) FROM cash)"));
		assertFalse(image.exists());

		// delete all
		((CheckBox) e.findViewById(R.id.chkbank)).setChecked(false);
		type(e, R.id.txtamountedit, "10");
		e.findViewById(R.id.btnsavedata).performClick();
		e.findViewById(R.id.btnsavedata).performClick();
		assertEquals("2", row(db, "SELECT count(*) FROM transactiontable"));
		e.findViewById(R.id.btnalldelete).performClick();
		yes();
		assertEquals("0", row(db, "SELECT count(*) FROM transactiontable"));
	}

	/**
	 * The row template: SN, group, name, date and amount are bound; everything else is fixed.
	 */
	static final String ROW = "INSERT INTO transactiontable (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, Itemname, Itemserial, rem1, rem2, REMARK) VALUES (?, ?, ?, '5', 'Cash', '-', ?, ?, 'PUMP', 'S1', '-', 1, 'RECEIVED')";

	@Test
	public void listOpensDetailWhichNamesTheMemberAndDeletes() {
		sql(ROW, 1, "MEMBER", "1", "2023-06-15", "700");
		// Group ELECTRICITY with name 1 must resolve to the non-member Volt Co, while group MEMBER
		// with name 1 resolves to the member Asha.
		sql(ROW, 2, "ELECTRICITY", "1", "2023-06-16", "-50");
		sql("INSERT INTO bank (SN, txid) VALUES (1, 1)");
		entrytransaction e = Screens.open(menu, "Transactions");
		e.findViewById(R.id.btnall).performClick();
		alltransaction all = Screens.next(e);
		ListView list = (ListView) all.findViewById(R.id.lvList);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		transactiondetail member = Screens.next(all);
		assertEquals("Asha", text(member, R.id.txth));
		list.performItemClick(null, 1, 1);
		transactiondetail nonmember = Screens.next(all);
		assertEquals("Volt Co", text(nonmember, R.id.txth));

		member.findViewById(R.id.btndelete).performClick();
		yes();
		// Deleting from the detail removes the transaction and its bank row, finishes the detail
		// and starts the list again.
		assertEquals("0", row(db, "SELECT count(*) FROM transactiontable WHERE SN = 1"));
		assertEquals("0", row(db, "SELECT count(*) FROM bank"));
		assertTrue(member.isFinishing());
		assertEquals(alltransaction.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void queryListsTheDatesEntriesAndExportsThem() throws Exception {
		sql(ROW, 1, "MEMBER", "1", "2023-06-15", "700");
		sql(ROW, 2, "ELECTRICITY", "1", "2023-06-20", "-50");
		sql(ROW, 3, "ELECTRICITY", "1", "2023-08-01", "-80");
		querytransaction q = Screens.open(menu, "Transaction query");
		// June 1 to June 30 keeps the two June rows and leaves out the August row; the total is
		// 700 + (-50) = 650.0.
		pickDate(q, R.id.btndatex, 2023, 5, 1);
		pickDate(q, R.id.btndatex2, 2023, 5, 30);
		q.findViewById(R.id.btnshow).performClick();
		ListView list = (ListView) q.findViewById(R.id.lvList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Total : 650.0", text(q, R.id.txttotal));
		list.performItemClick(null, 1, 1);
		// The second row opens the detail of SN 2.
		assertEquals("2", text(Screens.<transactiondetail>next(q), R.id.txtse));

		q.findViewById(R.id.btnexceltwo).performClick();
		jxl.Sheet sheet = jxl.Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, "transaction.xls")).getSheet(0);
		// The sheet holds Asha in column 2, row 2, and Volt Co in row 4, with its head ELECTRICITY
		// in column 3.
		assertEquals("Asha", sheet.getCell(2, 2).getContents());
		assertEquals("Volt Co", sheet.getCell(2, 4).getContents());
		assertEquals("ELECTRICITY", sheet.getCell(3, 4).getContents());
	}
}
