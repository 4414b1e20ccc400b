/*
 * Exercises bill making end to end. billautoasassigned builds bills for every member from
 * asigncharges, adding a previous balance and a late charge, and the manual bill screen has its
 * balance prompt, help and deletes. Static helpers write members, bill lines and payments straight
 * into the app's tables and read results back as "|"-joined strings; BillQueryTest reuses member,
 * line, row and startedSn. Each test logs in, seeds data, acts through the menu, answers dialogs
 * with yes(), and compares billtable rows.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.click;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bills for all members, the manual bill and its help, from login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
	/**
	 * Every member gets wing A, account "10" + sn and regno "R" + sn, so member 1 shows as A :
	 * 101.
	 */
	static void member(SQLiteDatabase db, int sn, String name, String phone) {
		db.execSQL("INSERT INTO member (SN, Name, wing, acco, PHONE, regno) VALUES (?,?,?,?,?,?)",
				new Object[] { sn, name, "A", "10" + sn, phone, "R" + sn });
	}

	/** One line of bill sn, as the bill screens write it. */
	static void line(SQLiteDatabase db, int sn, int serial, String date, int member, String fee, double amount) {
		// The fifteen values are, in order: the bill SN, the date, the line serial, and the month
		// and year cut from the yyyy-MM-dd date (2023-05-01 gives 5 and 2023). Then come the
		// member number, name "M" + member, wing A, account "10" + member, fee and amount, two
		// zeros, the 15th of that month (2023-05-15), and an empty text. A date in any other
		// format is misread or throws NumberFormatException.
		db.execSQL("INSERT INTO billtable VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] { sn, date, serial,
				Integer.parseInt(date.substring(5, 7)), Integer.parseInt(date.substring(0, 4)), member, "M" + member,
				"A", "10" + member, fee, amount, 0, 0, date.substring(0, 8) + "15", "" });
	}

	static void payment(SQLiteDatabase db, int member, String date, String amount) {
		// The amount is stored as text, and Name holds the member number, which is how a payment
		// names its member.
		db.execSQL("INSERT INTO transactiontable (Grp, Name, Remark_Date, Amount) VALUES ('Member',?,?,?)",
				new Object[] { member, date, amount });
	}

	/** Every row of the query, a REAL as Java writes a double (1000.0). */
	static List<String> rows(SQLiteDatabase db, String sql) {
		return Screens.rows(db, true, sql);
	}

	/** The texts of a list row's columns, joined by "|". */
	static String row(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		// Builds a fresh row view and joins the text of each direct child. Every child must be a
		// TextView, and empty columns still leave their separators, as in "|Bill No : |1||".
		ViewGroup v = (ViewGroup) list.getAdapter().getView(position, null, list);
		StringBuilder s = new StringBuilder();
		for (int k = 0; k < v.getChildCount(); k++) {
			s.append(k == 0 ? "" : "|").append(((TextView) v.getChildAt(k)).getText());
		}
		return s.toString();
	}

	static String startedSn(Activity a) {
		// Takes the next started intent off the queue, checks that it targets billdetail and
		// returns its "SN" extra; each call consumes one intent.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(billdetail.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("SN");
	}

	@Before
	public void pinLocale() {
		Locale.setDefault(Locale.US);
	}

	private SQLiteDatabase members(usermenu menu) {
		// Three members with phones, plus Maintenance at 1000 and Water at 200 as the charges the
		// bills price their lines from.
		SQLiteDatabase db = db(menu);
		member(db, 1, "Asha", "9000000001");
		member(db, 2, "Ravi", "9000000002");
		member(db, 3, "Mala", "9000000003");
		db.execSQL("INSERT INTO charges VALUES (1,'Maintenance',1000)");
		db.execSQL("INSERT INTO charges VALUES (2,'Water',200)");
		return db;
	}

	private static void assign(SQLiteDatabase db, int member, String... charges) {
		for (String c : charges) {
			// Each assignment stores a value of 0 in its third column; the bills below take the
			// amount from charges instead.
			db.execSQL("INSERT INTO asigncharges VALUES (?,?,0)", new Object[] { member, c });
		}
	}

	@Test
	public void billsForAllMembersAreMadeSkippedOpenedAndDeleted() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = members(menu);
		assign(db, 1, "Maintenance", "Water");
		assign(db, 2, "Maintenance", "Gym");
		billautoasassigned screen = Screens.open(menu, "Bills for all members");
		click(screen, R.id.btnsavedata);
		yes();
		// member 3 has no charges; Gym is gone from charges, so its line costs nothing
		String bills = "SELECT SN, MEMBERNUMBER, FEETYPE, FEEAMOUNT, DATEX FROM billtable ORDER BY SN, BILLSERIALNUMBER";
		List<String> made = rows(db, bills);
		// Bill numbers follow the members, 1 then 2, each line in its own row. Member 2's Gym line
		// is priced at 0.0.
		assertEquals("[1|1|Maintenance|1000.0|2023-04-01, 1|1|Water|200.0|2023-04-01, "
				+ "2|2|Maintenance|1000.0|2023-04-01, 2|2|Gym|0.0|2023-04-01]", made.toString());
		click(screen, R.id.btnsavedata);
		yes();
		assertEquals("already billed this month", made, rows(db, bills));
		// Picking a bill number in spserial opens that bill's detail.
		select(screen, R.id.spserial, "2");
		assertEquals("2", startedSn(screen));
		select(screen, R.id.spbillfrom, "1");
		select(screen, R.id.spto, "1");
		click(screen, R.id.btnfromto);
		yes();
		// Deleting from bill 1 to bill 1 removes only bill 1's lines and leaves bill 2.
		assertEquals("[2]", rows(db, "SELECT DISTINCT SN FROM billtable").toString());
		click(screen, R.id.btndelete);
		yes();
		assertTrue(rows(db, bills).isEmpty());
	}

	@Test
	public void aLaterBillCarriesTheBalanceOnEveryLineWithItsOwnDates() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = members(menu);
		assign(db, 1, "Maintenance", "Water");
		line(db, 1, 1, "2023-04-01", 1, "Maintenance", 1000);
		// paid on the last date: counted once
		payment(db, 1, "2023-04-15", "400");
		billautoasassigned screen = Screens.open(menu, "Bills for all members");
		// Months count from 0 here: 4 makes the bill month May, and the bill is dated 2023-05-01
		// with last date 2023-05-20.
		pickDate(screen, R.id.btndatex, 2023, 4, 1);
		pickDate(screen, R.id.btnlastdate, 2023, 4, 20);
		assertEquals("May", text(screen, R.id.txtbillmonth));
		click(screen, R.id.btnsavedata);
		yes();
		// The balance is 1000 − 400 = 600, written as the first line of bill 2, ahead of the
		// assigned charges. Every line shares the new bill's date and last date.
		assertEquals("[PREVIOUS BALANCE|600.0|2023-05-01|2023-05-20, Maintenance|1000.0|2023-05-01|2023-05-20, "
				+ "Water|200.0|2023-05-01|2023-05-20]", rows(db, "SELECT FEETYPE, FEEAMOUNT, DATEX, LASTDATE "
						+ "FROM billtable WHERE SN = 2 ORDER BY BILLSERIALNUMBER").toString());
	}

	/**
	 * Member 1 paid late (lateamount 100), member 2 paid late but in full: only member 1 owes a late
	 * charge, and only when the penalty table holds one.
	 */
	private static void lateAndPaidMembers(SQLiteDatabase db) {
		// Member 1 owes 1000.75 and pays 200.25 + 500.25 = 700.5, one payment after the 2023-05-15
		// due date. Member 2 owes 500.25 and pays 500.25 + 600.5 = 1100.75.
		line(db, 1, 1, "2023-05-01", 1, "Maintenance", 1000.75);
		line(db, 2, 1, "2023-05-01", 2, "Maintenance", 500.25);
		payment(db, 1, "2023-05-10", "200.25");
		payment(db, 1, "2023-05-20", "500.25");
		payment(db, 2, "2023-05-10", "500.25");
		payment(db, 2, "2023-05-20", "600.5");
	}

	private static final String LATE = "SELECT MEMBERNUMBER, FEEAMOUNT FROM billtable WHERE FEETYPE = 'LATE CHARGE' ORDER BY SN";

	@Test
	public void billsForAllMembersAddALateChargeOnlyWhereOwedAndSet() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = members(menu);
		assign(db, 1, "Maintenance");
		assign(db, 2, "Maintenance");
		lateAndPaidMembers(db);
		billautoasassigned screen = Screens.open(menu, "Bills for all members");
		pickDate(screen, R.id.btndatex, 2023, 5, 1);
		type(screen, R.id.txtremark, "June");
		click(screen, R.id.btnsavedata);
		yes();
		assertEquals("no penalty set", "[]", rows(db, LATE).toString());
		// The balances are 1000.75 − 700.5 = 300.25 for member 1 and 500.25 − 1100.75 = −600.5 for
		// member 2. An overpayment is carried as a negative line.
		assertEquals("[300.25, -600.5]", rows(db, "SELECT FEEAMOUNT FROM billtable WHERE FEETYPE = 'PREVIOUS BALANCE'").toString());
		// Removing bills 3 and 4, made just now, lets the next save bill the same month again, as
		// in the first test where a second save made nothing.
		db.execSQL("DELETE FROM billtable WHERE SN > 2");
		db.execSQL("INSERT INTO penalty VALUES (1,'Late',50.5)");
		click(screen, R.id.btnsavedata);
		yes();
		assertEquals("one late charge, on the late payer", "[1|50.5]", rows(db, LATE).toString());
		// The remark typed before saving goes onto each new bill's charge lines.
		assertEquals("[June, June]", rows(db, "SELECT REMARK FROM billtable WHERE FEETYPE = 'Maintenance' AND SN > 2").toString());
	}

	private static void pickMember(bill screen, String sn) {
		// Types the number, then calls the field's item-click listener directly with position 0,
		// as if the first suggestion were picked; that listener must already be set.
		AutoCompleteTextView regn = (AutoCompleteTextView) screen.findViewById(R.id.actxtregn);
		regn.setText(sn);
		regn.getOnItemClickListener().onItemClick(null, null, 0, 0);
	}

	@Test
	public void aManualBillTakesLinesOpensHelpAndDeletes() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = members(menu);
		payment(db, 1, "2023-05-01", "300");
		bill screen = Screens.open(menu, "Bill");
		// With billtable empty, the first bill number offered is 1.
		assertEquals("1", text(screen, R.id.txtbillnumber));
		pickMember(screen, "1");
		// Member 1 has a payment but no earlier bill, so no balance prompt opens.
		assertNull("no previous bill, no prompt", ShadowDialog.getLatestDialog());
		assertEquals("Asha", text(screen, R.id.actxt));
		select(screen, R.id.spcharges, "Maintenance");
		// Choosing a charge fills the amount with its value from charges.
		assertEquals(1000, Double.parseDouble(text(screen, R.id.txtamount)), 0);
		click(screen, R.id.btnsavedata);
		select(screen, R.id.spcharges, "Water");
		click(screen, R.id.btnsavedata);
		// The total adds both saved lines: 1000 + 200 = 1200.0.
		assertEquals("1200.0", text(screen, R.id.txttotal));
		// Clear starts the next number; the list then shows bill 2, and a tap opens bill 2
		click(screen, R.id.btnclose);
		// After Clear, member 2's Water line goes under bill 2, so the stored rows are numbered 1,
		// 2 and 1 in BILLSERIALNUMBER.
		select(screen, R.id.spmembernum, "2");
		select(screen, R.id.spcharges, "Water");
		click(screen, R.id.btnsavedata);
		((ListView) screen.findViewById(R.id.lstbill)).performItemClick(null, 0, 0);
		assertEquals("2", startedSn(screen));
		assertEquals("[1|1|1|Asha|Maintenance|1000.0, 1|2|1|Asha|Water|200.0, 2|1|2|Ravi|Water|200.0]", rows(db,
				"SELECT SN, BILLSERIALNUMBER, MEMBERNUMBER, MEMBERNAME, FEETYPE, FEEAMOUNT FROM billtable").toString());
		click(screen, R.id.btnhelp);
		help page = Screens.next(screen);
		// The help screen's content view holds a scroll container whose first child is the help
		// text.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Manual billing"));
		select(screen, R.id.spserial, "1");
		assertEquals("1", startedSn(screen));
		select(screen, R.id.spserialofbill, "2");
		click(screen, R.id.btndeleteserial);
		yes();
		// Deleting serial 2 of bill 1 removes only the Water line and leaves bill 2 alone.
		assertEquals("[1|1, 2|1]", rows(db, "SELECT SN, BILLSERIALNUMBER FROM billtable").toString());
		select(screen, R.id.spserial, "2");
		click(screen, R.id.btndelete);
		yes();
		assertEquals("[1|1]", rows(db, "SELECT SN, BILLSERIALNUMBER FROM billtable").toString());
	}

	@Test
	public void theManualBillOffersTheBalanceAndALateChargeOnlyWhereOwedAndSet() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = members(menu);
		lateAndPaidMembers(db);
		bill screen = Screens.open(menu, "Bill");
		pickMember(screen, "1");
		// The prompt carries member 1's balance, 1000.75 − 700.5 = 300.25.
		assertEquals("Previous Balance : 300.25\nNeed to add in this Bill with Late Charge ? ",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
		yes();
		assertEquals("no penalty set", "[]", rows(db, LATE).toString());
		// Dropping bill 3, which the first answer wrote, lets the next pick for member 1 build
		// bill 3 again, this time with a penalty set.
		db.execSQL("DELETE FROM billtable WHERE SN = 3");
		db.execSQL("INSERT INTO penalty VALUES (1,'Late',50.5)");
		pickMember(screen, "1");
		yes();
		// The total adds the balance and the penalty: 300.25 + 50.5 = 350.75.
		assertEquals("balance and late charge shown", "350.75", text(screen, R.id.txttotal));
		click(screen, R.id.btnnew);
		pickMember(screen, "2");
		yes();
		// Member 2 paid in full, so picking member 2 adds no late charge; only member 1's 50.5
		// appears.
		assertEquals("[1|50.5]", rows(db, LATE).toString());
		assertEquals("[3|1|300.25, 4|2|-600.5]", rows(db, "SELECT SN, MEMBERNUMBER, FEEAMOUNT FROM billtable "
				+ "WHERE FEETYPE = 'PREVIOUS BALANCE'").toString());
	}
}
