/*
 * Tests the Items entry, list and detail screens and the Reports screen, on data set up by
 * TransactionsTest's login. Items are checked through itemtable and the bank posting a save
 * creates. Reports are checked through the memberreport table they fill, the total shown and the
 * memberreport.xls sheet written to zcommon.MEMBERDATASUBDIRECTORY.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.row;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static in.net.lansarex.www.officeutility.TransactionsTest.bitmap;
import static in.net.lansarex.www.officeutility.TransactionsTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Items (entry, list, detail) and reports, from login and the menu, on TransactionsTest's data. */
@RunWith(RobolectricTestRunner.class)
public class ItemsReportsTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets a fresh TransactionsTest with
	 * its own menu, db and sql helper.
	 */
	final TransactionsTest t = new TransactionsTest();

	@Before
	public void login() {
		t.login();
	}

	@Test
	public void itemsAreSavedLoadedAndDeleted() {
		enteritemdata e = Screens.open(t.menu, "Items");
		// Runs pending work so the spinners are filled before positions are chosen.
		idle();
		select(e, R.id.spid, 1);
		select(e, R.id.spbillnum, 1);
		type(e, R.id.txtitemname, "drill");
		TransactionsTest.post(e, R.id.radiocheque);
		photo(e, R.id.btncamera, new Intent().putExtra("data", bitmap()));
		e.findViewById(R.id.btnsavedata).performClick();
		// The item is stored under group MEMBER with the member's serial 1 as Name. It has bill
		// number 5, amount 700.0, the upper-cased item name, quantity 1 in rem2 and the remark
		// RECEIVED.
		assertEquals("MEMBER|1|5|700.0|DRILL|1|RECEIVED", row(t.db, "SELECT Grp || '|' || Name || '|' || videbillnumber || '|' || Amount || '|' || Itemname || '|' || rem2 || '|' || REMARK FROM itemtable WHERE SN = 1"));
		// The cheque posting adds a bank row whose txid is the item's SN.
		assertEquals("1|1|700.0", row(t.db, "SELECT txid || '|' || Name || '|' || Amount FROM bank"));
		// the posting emptied the amount: an empty amount is refused
		e.findViewById(R.id.btnsavedata).performClick();
		assertEquals("1", row(t.db, "SELECT count(*) FROM itemtable"));
		// The photo is stored as the item's SN with .png under zcommon.itempath.
		File image = new File(zcommon.itempath, "1.png");
		assertTrue(image.exists());

		// a quantity that is not a whole number is refused, not thrown
		type(e, R.id.txtquantity, "");
		e.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Not Saved", text(e, R.id.txtinfo));

		// the non-member id spinner picks the non-member, shows it and keeps the head's sub-heads
		t.sql("INSERT INTO nonmember (SN, Name) VALUES (2, 'Pipe Ltd')");
		select(e, R.id.spgroup, 1);
		select(e, R.id.spid, 2);
		assertEquals("2", text(e, R.id.actxtregn));
		assertEquals("2 : Pipe Ltd", text(e, R.id.txtinfo));
		assertEquals("METER", ((Spinner) e.findViewById(R.id.spbillnum)).getSelectedItem());

		select(e, R.id.spserial, 1);
		assertEquals("DRILL", text(e, R.id.txtitemname));
		e.findViewById(R.id.btndelete).performClick();
		yes();
		// Deleting the item also removes its bank row and its image, so both counts sum to 0.
		assertEquals("0", row(t.db, "SELECT (SELECT count(*) FROM itemtable) + (SELECT count(*) FROM bank)"));
		assertFalse(image.exists());

		// With a quantity and an amount filled in, the save succeeds again, giving one row for the
		// delete-all button to clear.
		type(e, R.id.txtquantity, "3");
		type(e, R.id.txtamountedit, "10");
		e.findViewById(R.id.btnsavedata).performClick();
		assertEquals("1", row(t.db, "SELECT count(*) FROM itemtable"));
		e.findViewById(R.id.btnalldelete).performClick();
		yes();
		assertEquals("0", row(t.db, "SELECT count(*) FROM itemtable"));
	}

	@Test
	public void itemListOpensDetailWhichNamesTheMemberAndReturnsToTheItems() {
		// Name is the member serial '1', which the detail screen shows as the member's name, and
		// rem2 = 2 appears as the quantity.
		t.sql("INSERT INTO itemtable (SN, Grp, Name, videbillnumber, by_, Ch_No, Remark_Date, Amount, Itemname, Itemserial, rem1, rem2, REMARK) VALUES (1, 'MEMBER', '1', '5', 'Cash', '-', '2023-06-15', '700', 'DRILL', 'S1', '-', 2, 'ISSUED')");
		enteritemdata e = Screens.open(t.menu, "Items");
		e.findViewById(R.id.btnall).performClick();
		allitemdata all = Screens.next(e);
		((ListView) all.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
		itemdetail d = Screens.next(all);
		assertEquals("Asha", text(d, R.id.txth));
		assertEquals("2", text(d, R.id.txtquantity));
		d.findViewById(R.id.btndelete).performClick();
		yes();
		assertEquals("0", row(t.db, "SELECT count(*) FROM itemtable"));
		// After a delete, the detail screen starts the item list.
		assertEquals(allitemdata.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nonMemberReportListsEachEntryOnce() {
		// Transactions 1 and 2 belong to the non-member groups and 3 to MEMBER. The report keeps
		// only 1 and 2, -50.5 + -30 = -80.5, and shows -30 as the real -30.0.
		t.sql("INSERT INTO nonmember (SN, Name, wing, acco) VALUES (2, 'Pipe Ltd', 'C', '3')");
		t.sql(TransactionsTest.ROW, 1, "ELECTRICITY", "1", "2023-06-15", "-50.5");
		t.sql(TransactionsTest.ROW, 2, "PLUMBING", "2", "2023-06-16", "-30");
		t.sql(TransactionsTest.ROW, 3, "MEMBER", "1", "2023-06-17", "700");
		reportmember r = Screens.open(t.menu, "Reports");
		r.findViewById(R.id.btnshow).performClick();
		assertEquals("Volt Co|-50.5,Pipe Ltd|-30.0", row(t.db, "SELECT group_concat(Name || '|' || Amount) FROM memberreport"));
		assertEquals("Total : -80.5", text(r, R.id.txttotal));
		assertEquals(2, ((ListView) r.findViewById(R.id.lvList)).getAdapter().getCount());
		assertTrue(new File(zcommon.MEMBERDATASUBDIRECTORY, "memberreport.xls").exists());

		// with no non-members the report is empty, not broken
		t.sql("DELETE FROM nonmember");
		reportmember empty = Screens.open(t.menu, "Reports");
		empty.findViewById(R.id.btnshow).performClick();
		assertEquals("Total : 0.0", text(empty, R.id.txttotal));
		assertEquals(0, ((ListView) empty.findViewById(R.id.lvList)).getAdapter().getCount());
	}

	@Test
	public void balanceSheetsEndWithOneTotalRow() throws Exception {
		// Bill 700.5 less receipt 200.25 gives the balance 500.25. Member 2, Ravi, has no bill and
		// gets no row.
		t.sql("UPDATE billtable SET FEEAMOUNT = 700.5");
		t.sql(TransactionsTest.ROW, 1, "MEMBER", "1", "2023-06-15", "200.25");
		t.sql(TransactionsTest.ROW, 2, "ELECTRICITY", "1", "2023-06-16", "-50.5");
		// a member with no bill in the period is left out of the sheet
		t.sql("INSERT INTO member (SN, Name, wing, acco) VALUES (2, 'Ravi', 'A', '102')");
		reportmember r = Screens.open(t.menu, "Reports");
		// on the default screen every control shows at full height
		for (int id : new int[] { R.id.btndatex, R.id.btndatex2, R.id.spgroup, R.id.spid, R.id.spsubgroup, R.id.btnshow, R.id.btnexcel, R.id.btnbalanceexcel }) {
			View v = r.findViewById(id);
			assertTrue(v.getHeight() > 0 && v.getHeight() >= v.getMinimumHeight());
		}
		r.findViewById(R.id.btnbalanceexcel).performClick();
		idle();
		assertTrue("the list shows two rows", ((ListView) r.findViewById(R.id.lvList)).getChildCount() >= 2);
		// The rows are the bill, the receipt, the balance and one Total row, all from member 1.
		assertEquals("Vide Bill No 5|2023-05-01|700.5,Vide Bill No 5|2023-06-15|200.25,-|Balance|500.25,|Total|500.25",
				row(t.db, "SELECT group_concat(Vide || '|' || Datex || '|' || Amount) FROM memberreport"));
		assertEquals("500.25", text(r, R.id.txttotal));
		jxl.Sheet sheet = jxl.Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, "memberreport.xls")).getSheet(0);
		assertEquals("Asha", sheet.getCell(2, 1).getContents());
		assertEquals("a member's next entry takes the next row", "2023-06-15", sheet.getCell(5, 2).getContents());

		// Choosing id position 1 narrows the sheet to the ELECTRICITY entry, -50.5, followed by a
		// single Total row of the same amount.
		select(r, R.id.spid, 1);
		r.findViewById(R.id.btnbalanceexcel).performClick();
		assertEquals("Volt Co|-50.5,|-50.5", row(t.db, "SELECT group_concat(Name || '|' || Amount) FROM memberreport"));
		assertEquals("1", row(t.db, "SELECT count(*) FROM memberreport WHERE Datex = 'Total'"));
	}
}
