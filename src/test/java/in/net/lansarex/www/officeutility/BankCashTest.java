/*
 * Robolectric tests that run the bank and cash screens, opened through the user menu, against a
 * database that data() seeds with a member, a non-member, an expenditure head and a two-line bill.
 * Each test runs once per SCREENS row, bank then cash, passing the row index k to Screens.login.
 * The first test saves a member receipt and a non-member payment and checks the SMS, the stored
 * rows, the list and detail screens and the delete dialog. The second inserts rows directly, then
 * checks the query's date-range filter, its total and the three spreadsheet exports.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.table;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import java.io.File;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bank and cash (entrybank, entrycash) and their queries (querybank, querycash), reached from the menu. */
@RunWith(RobolectricTestRunner.class)
public class BankCashTest {
	/** Menu label of the entry screen, its query screen, its table, and the file names of its exports. */
	private static final String[][] SCREENS = {
			{ "Bank", "Bank query", "bank", "bankremark.xls", "bank.xls", "banklist.xls" },
			{ "Cash", "Cash query", "cash", "cashremark.xls", "cash.xls", "cashlist.xls" } };

	/** A member (reg no 1) with a bill 7 of 1200 + 300, a non-member 1 and an expenditure head, as the restore brings them. */
	static SQLiteDatabase data(Activity activity) {
		SQLiteDatabase db = db(activity);
		db.execSQL("INSERT INTO member (SN, Name, wing, acco, PHONE, GROUP_, regno) VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] { 1, "Ravi", "A", "101", "5550001", "Property", "R1" });
		db.execSQL("INSERT INTO nonmember (SN, Name, wing, acco, PHONE) VALUES (?, ?, ?, ?, ?)",
				new Object[] { 1, "Plumber Co", "-", "-", "5550002" });
		db.execSQL("INSERT INTO expenditure (SN, CHARGES, VALUEofCHARGES) VALUES (?, ?, ?)", new Object[] { 1, "Repairs", "0" });
		// Both billtable rows carry SN 7 for member 1, so picking bill 7 shows their sum: 1200 +
		// 300 gives "1500.0".
		for (double fee : new double[] { 1200, 300 }) {
			db.execSQL("INSERT INTO billtable (SN, MEMBERNUMBER, FEEAMOUNT) VALUES (?, ?, ?)", new Object[] { 7, 1, fee });
		}
		return db;
	}

	/** Clicks delete and answers the yes/no dialog. */
	static void delete(Activity a, boolean yes) {
		a.findViewById(R.id.btndelete).performClick();
		// The latest dialog is the one the delete click just opened, so it must be fetched
		// straight after the click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(yes ? R.id.btnyes : R.id.btnno).performClick();
		idle();
	}

	/** Ticks SMS, saves, and checks the save and the text sent. */
	static void saveTexted(Activity a, String phone, String message) {
		((CheckBox) a.findViewById(R.id.chk)).setChecked(true);
		a.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Saved", text(a, R.id.txtinfo));
		// The shadow SmsManager keeps only the last message's parameters, so these checks see just
		// the text sent by this save.
		assertEquals(phone, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(message, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void receiptAndPaymentAreSavedTextedListedAndDeleted() {
		for (int k = 0; k < SCREENS.length; k++) {
			String[] screen = SCREENS[k];
			usermenu menu = Screens.login(k, 0);
			SQLiteDatabase db = data(menu);
			Activity e = Screens.open(menu, screen[0]);
			idle();
			// a Member receipt: reg no 1, its bill 7 fills the amount, texted to the member
			assertEquals("Member", ((Spinner) e.findViewById(R.id.spgroup)).getSelectedItem());
			((CheckBox) e.findViewById(R.id.chk)).setChecked(true);
			e.findViewById(R.id.btnsavedata).performClick();
			// Position 0 of the Reg No spinner is a placeholder, so saving before a member is
			// picked shows this toast.
			assertEquals("the Reg No placeholder is refused", "Please Select Head", ShadowToast.getTextOfLatestToast());
			select(e, R.id.spid, 1);
			assertEquals("1 : Ravi : A : 101", text(e, R.id.txtinfo));
			select(e, R.id.spbillnum, 1);
			assertEquals("1500.0", text(e, R.id.txtamountedit));
			// The month argument is zero-based: 4 gives the May date 2023-05-10 that appears in
			// the SMS text and the stored row.
			pickDate(e, R.id.btndatex, 2023, 4, 10);
			idle();
			type(e, R.id.txtchno, "CH1");
			type(e, R.id.txtremark, "may dues");
			saveTexted(e, "5550001", "Received with thanks from 1 : Ravi : A : 101 Amount 1500.0 By Cash on 2023-05-10");
			// a Non Member payment under an expenditure head is stored negative, without a text
			select(e, R.id.spgroup, 1);
			select(e, R.id.spid, 1);
			assertEquals("Repairs", ((Spinner) e.findViewById(R.id.spbillnum)).getSelectedItem());
			((RadioButton) e.findViewById(R.id.radioexpenditure)).setChecked(true);
			// Position 1 of the mode spinner is Cheque, as the second stored row shows.
			select(e, R.id.spby, 1);
			type(e, R.id.txtamountedit, "250");
			// An empty cheque number is stored as "-".
			type(e, R.id.txtchno, "");
			((CheckBox) e.findViewById(R.id.chk)).setChecked(false);
			e.findViewById(R.id.btnsavedata).performClick();
			// The expected rows hold serial, group, reg no, sub head, mode, cheque, date, amount,
			// a 0 column and the upper-cased remark. The payment's 250 is stored as -250 because
			// the expenditure radio is checked. No date was picked for it, so its expected date is
			// taken from the date field.
			assertEquals(screen[0], "1|Member|1|7|Cash|CH1|2023-05-10|1500|0|MAY DUES;"
					+ "2|Non Member|1|Repairs|Cheque|-|" + text(e, R.id.txtdate) + "|-250|0|;",
					table(db, "SELECT * FROM " + screen[2] + " ORDER BY SN"));
			assertEquals("Total Data   2", e.getTitle().toString());

			// the list opens each entry's detail with its party's name from its own table
			e.findViewById(R.id.btnall).performClick();
			Activity all = Screens.next(e);
			ListView list = (ListView) all.findViewById(R.id.lvList);
			assertEquals(2, list.getAdapter().getCount());
			String[] names = { "Ravi", "Plumber Co" };
			for (int i = 0; i < 2; i++) {
				list.performItemClick(null, i, i);
				Activity detail = Screens.next(all);
				assertEquals(names[i], text(detail, R.id.txth));
				// The detail shows the amount without a decimal part, and the payment keeps its
				// minus sign.
				assertEquals(i == 0 ? "1500" : "-250", text(detail, R.id.txtr));
			}

			// delete: the placeholder is refused, "No" keeps the entry, "Yes" removes it
			delete(e, true);
			assertEquals("Not Deleted", text(e, R.id.txtinfo));
			// Position 2 is serial 2, the payment, because position 0 is the placeholder.
			select(e, R.id.spserial, 2);
			assertTrue(text(e, R.id.textdetail).startsWith("Serial 2 Reg No 1 Sub Head Repairs"));
			delete(e, false);
			assertEquals("Cancelled by User", ShadowToast.getTextOfLatestToast());
			delete(e, true);
			assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
			// Only the receipt, serial 1, is left.
			assertEquals("1;", table(db, "SELECT SN FROM " + screen[2]));
			if (k == 1) {
				// the cash screen lists the bills again after a delete, not its own serials
				assertEquals("7", ((Spinner) e.findViewById(R.id.spbillnum)).getItemAtPosition(1));
			}
		}
	}

	@Test
	public void queryListsTheYearsEntriesAndExportsEachLayoutToItsOwnFile() throws Exception {
		for (int k = 0; k < SCREENS.length; k++) {
			String[] screen = SCREENS[k];
			usermenu menu = Screens.login(k, 0);
			SQLiteDatabase db = data(menu);
			// The rows fill all ten columns by position. Row 3 is dated 2024-05-01, outside the
			// year that starts on the default from-date 2023-04-01.
			Object[][] rows = { { 1, "Member", "1", "7", "Cash", "-", "2023-05-10", 1500, 0, "MAY" },
					{ 2, "Non Member", "1", "Repairs", "Cheque", "CH9", "2023-06-01", -250, 0, "REPAIR" },
					{ 3, "Member", "1", "0", "Cash", "-", "2024-05-01", 99, 0, "NEXT YEAR" } };
			for (Object[] r : rows) {
				db.execSQL("INSERT INTO " + screen[2] + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r);
			}
			Activity q = Screens.open(menu, screen[1]);
			assertEquals("2023-04-01", text(q, R.id.txtdate));
			q.findViewById(R.id.btnshow).performClick();
			// Rows 1 and 2 fall in range, so the total is 1500 + (-250) = 1250.0.
			assertEquals("Total Data   2", q.getTitle().toString());
			assertEquals("1250.0", text(q, R.id.txttotal));
			// Remark_DateQ is indexed by list position, so index 1 holds row 2's date.
			assertEquals("2023-06-01", (screen[2].equals("bank") ? ((querybank) q).Remark_DateQ : ((querycash) q).Remark_DateQ)[1]);
			ListView list = (ListView) q.findViewById(R.id.lvList);
			assertEquals(2, list.getAdapter().getCount());
			list.performItemClick(null, 0, 0);
			assertEquals("Ravi", text(Screens.next(q), R.id.txth));

			// Month 4 is May, which sets the end date to the 31st of May 2023. That keeps only row
			// 1 (2023-05-10) and drops row 2 (2023-06-01).
			pickDate(q, R.id.btndatex2, 2023, 4, 31);
			idle();
			q.findViewById(R.id.btnshow).performClick();
			assertEquals(text(q, R.id.txtdate2), 1, list.getAdapter().getCount());
			assertEquals("1500.0", text(q, R.id.txttotal));

			// Month 2 gives an end of 31 March 2024, which still leaves out row 3 (2024-05-01).
			pickDate(q, R.id.btndatex2, 2024, 2, 31);
			idle();
			// The two export buttons write the three files read below into
			// zcommon.MEMBERDATASUBDIRECTORY.
			q.findViewById(R.id.btnexcel).performClick();
			q.findViewById(R.id.btnexceltwo).performClick();
			File dir = new File(zcommon.MEMBERDATASUBDIRECTORY);
			Sheet byRemark = Workbook.getWorkbook(new File(dir, screen[3])).getSheet(0);
			// jxl getCell takes column then row, both zero-based, with row 0 as the header.
			assertEquals("REPAIR", byRemark.getCell(8, 1).getContents());
			assertEquals("Grand Total", byRemark.getCell(6, 7).getContents());
			assertEquals("1250.0", byRemark.getCell(7, 7).getContents());
			Sheet table = Workbook.getWorkbook(new File(dir, screen[4])).getSheet(0);
			// The member name sits in row 1 of the bank file but in row 2 of the cash file.
			assertEquals("Ravi", table.getCell(2, screen[2].equals("bank") ? 1 : 2).getContents());
			assertEquals("Property_No", table.getCell(4, 0).getContents());
			Sheet list2 = Workbook.getWorkbook(new File(dir, screen[5])).getSheet(0);
			// Row 4 of the list file holds the payment, marked EXPENDITURE, along with the
			// non-member's name.
			assertEquals("EXPENDITURE", list2.getCell(8, 4).getContents());
			assertEquals("Plumber Co", list2.getCell(2, 4).getContents());
		}
	}
}
