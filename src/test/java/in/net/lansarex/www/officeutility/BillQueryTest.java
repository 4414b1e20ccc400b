/*
 * Checks the screens that read billtable: the all-bills list, a bill's detail and sharing, the
 * bill query with its date filter and Excel exports, and the SMS for bills and receipts. bills()
 * pins the locale, logs in and writes two members and four bill lines forming bills 1 to 3, and
 * every test reads them through the menu. Assertions read list rows, TextViews, the next started
 * intent, the exported workbook through jxl, and the last message recorded by Robolectric's
 * SmsManager shadow.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.BillTest.line;
import static in.net.lansarex.www.officeutility.BillTest.member;
import static in.net.lansarex.www.officeutility.BillTest.row;
import static in.net.lansarex.www.officeutility.BillTest.startedSn;
import static in.net.lansarex.www.officeutility.Screens.click;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.widget.ListView;
import java.io.File;
import java.util.Locale;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** Bill detail, all bills, the bill query and the bill SMS, from login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class BillQueryTest {
	private usermenu menu;
	private SQLiteDatabase db;

	/** Bill 1 (Asha: 1000 + 200, May), bill 2 (Ravi: 500, June), bill 3 next year (300). */
	@Before
	public void bills() {
		// Pins number formatting so that amounts such as "1200.0" compare the same on any machine.
		Locale.setDefault(Locale.US);
		menu = Screens.login();
		db = db(menu);
		member(db, 1, "Asha", "9000000001");
		member(db, 2, "Ravi", "9000000002");
		// Bill 1 is 1000 + 200 = 1200 for member 1, bill 2 is 500 for member 2, and bill 3 is 300
		// for member 1 a year later; all three together come to 2000.
		line(db, 1, 1, "2023-05-01", 1, "Maintenance", 1000);
		line(db, 1, 2, "2023-05-01", 1, "Water", 200);
		line(db, 2, 1, "2023-06-01", 2, "Maintenance", 500);
		line(db, 3, 1, "2024-05-01", 1, "Maintenance", 300);
	}

	@Test
	public void allBillsListsEachBillWithHeaderAndTotalAndOpensItsDetail() {
		allbillclass all = Screens.open(menu, "All bills");
		ListView list = (ListView) all.findViewById(R.id.lvList);
		// Thirteen rows: the four line rows plus three more for each of the three bills, among
		// them bill 1's header at row 0 and its total at row 3.
		assertEquals(4 + 3 * 3, list.getCount());
		assertEquals("|Bill No : |1||", row(all, R.id.lvList, 0));
		// The cost column may read 1000 or 1000.0, so the pattern accepts both; the row total
		// reads 1000.0.
		assertTrue(row(all, R.id.lvList, 1).matches("1\\|Maintenance\\|1000(\\.0)?\\|1\\|1000\\.0"));
		assertEquals("|Total : |||1200.0", row(all, R.id.lvList, 3));
		// The title sums every bill: 1200 + 500 + 300 = 2000.0.
		assertEquals("Total Cost   2000.0", all.getTitle().toString());
		// Position 2 is bill 1's Water line; tapping it opens billdetail for bill 1.
		list.performItemClick(null, 2, 2);
		billdetail one = Screens.next(all);
		assertEquals("1", text(one, R.id.txtbillnumber));
		assertEquals("Reg No : 1\nName : M1\nA : 101", text(one, R.id.txtname));
		assertEquals("2023-05-01", text(one, R.id.txtdate));
		// The due date is the 15th of the bill's month, the day line() writes for every line.
		assertEquals("2023-05-15", text(one, R.id.txtduedate));
		assertEquals(2, ((ListView) one.findViewById(R.id.lstbill)).getCount());
		assertEquals("1200.0", text(one, R.id.txttotal));
		// Share wraps a send intent in a chooser with the subject "Bill : 1", and writes an image
		// named after the bill number, 1.jpg, to external storage.
		click(one, R.id.btnshare);
		Intent chooser = shadowOf(one).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Bill : 1", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "1.jpg").length() > 0);
	}

	@Test
	public void aBillWithNoLinesLeftStillOpens() {
		bill screen = Screens.open(menu, "Bill");
		select(screen, R.id.spserial, "2");
		select(screen, R.id.spserialofbill, "1");
		// Bill 2 has a single line, so deleting its serial 1 leaves the bill with no lines; it
		// still opens, with total 0.0 and an empty date.
		click(screen, R.id.btndeleteserial);
		yes();
		click(screen, R.id.btnshow);
		// Picking a bill in spserial already starts a bill detail, as startedSn checks in
		// BillTest. That intent is taken off the queue here, so Screens.next gets the screen that
		// btnshow started.
		shadowOf(screen).getNextStartedActivity();
		billdetail empty = Screens.next(screen);
		assertEquals("0.0", text(empty, R.id.txttotal));
		assertEquals("", text(empty, R.id.txtdate));
	}

	@Test
	public void theBillQueryListsTotalsOpensAndExports() throws Exception {
		querybill query = Screens.open(menu, "Bill query");
		// The first show lists three rows totalling 1000 + 200 + 500 = 1700.0, so bill 3's 300,
		// dated 2024-05-01, is not among them.
		click(query, R.id.btnshow);
		assertEquals(3, ((ListView) query.findViewById(R.id.lvList)).getCount());
		assertEquals("1700.0", text(query, R.id.txttotal));
		// pickDate's month counts from 0, as in BillTest where 4 gives May. This date is therefore
		// 2023-06-01, and only bill 2's 500 matches.
		pickDate(query, R.id.btndatex, 2023, 5, 1);
		click(query, R.id.btnshow);
		assertEquals("500.0", text(query, R.id.txttotal));
		((ListView) query.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
		assertEquals("2", startedSn(query));
		// The export writes Bill.xls under zcommon.MEMBERDATASUBDIRECTORY and opens it with
		// ACTION_VIEW. The date filter still holds, so the Maintenance row carries bill 2.
		click(query, R.id.btnexcel);
		assertEquals(Intent.ACTION_VIEW, shadowOf(query).getNextStartedActivity().getAction());
		File xls = new File(zcommon.MEMBERDATASUBDIRECTORY, "Bill.xls");
		Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
		assertEquals("BillNo", sheet.getCell(0, 0).getContents());
		assertEquals("2", sheet.getCell(0, findRow(sheet, "Maintenance")).getContents());
		select(query, R.id.spserial, "1");
		select(query, R.id.spserialto, "2");
		// The bill export for bills 1 to 2 overwrites the same Bill.xls: the society name in the
		// first cell, then a "Bill No   : n" block for each bill.
		click(query, R.id.btnbillexcel);
		sheet = Workbook.getWorkbook(xls).getSheet(0);
		assertEquals(zcommon.societyname, sheet.getCell(0, 0).getContents());
		assertEquals("Bill No   : 1", sheet.getCell(0, 1).getContents());
		assertTrue(findRow(sheet, "Bill No   : 2") > 0);
	}

	/**
	 * Returns the first row, scanning top to bottom and left to right, whose cell text equals
	 * text, or -1 when none does. A match in row 0 would also fail the > 0 check above.
	 */
	private static int findRow(Sheet sheet, String text) {
		for (int r = 0; r < sheet.getRows(); r++) {
			for (int k = 0; k < sheet.getColumns(); k++) {
				if (text.equals(sheet.getCell(k, r).getContents())) {
					return r;
				}
			}
		}
		return -1;
	}

	private static ShadowSmsManager.TextSmsParams lastSms() {
		// Only the last message sent is recorded for checking, so each assertion below sees just
		// the final SMS of the batch.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void smsGoesOnlyToMembersWithAPhoneForBillsAndReceipts() {
		// Mala has an empty phone and member 9 does not exist. Bill 4 (member 9) and bill 5
		// (member 3) are therefore the bills that no message may come from.
		member(db, 3, "Mala", "");
		member(db, 4, "Gita", "9000000004");
		line(db, 4, 1, "2023-07-01", 9, "Maintenance", 900);
		line(db, 5, 1, "2023-07-01", 3, "Maintenance", 100);
		// The extra Water lines make bill 2 total 500 + 0.25 = 500.25 and bill 3 total 300 + 0.5 =
		// 300.5, so the message amounts show which lines were summed.
		line(db, 2, 2, "2023-06-01", 2, "Water", 0.25);
		line(db, 3, 2, "2024-05-01", 1, "Water", 0.5);
		db.execSQL("INSERT INTO nonmember (SN, Name, PHONE) VALUES (5, 'Volt', '9000000005')");
		db.execSQL("INSERT INTO transactiontable (SN, Grp, Name, Remark_Date, Amount) VALUES (1,'Member','3','2023-05-02','100'), "
				+ "(2,'Member','1','2023-05-03','200.5'), (3,'Member','4','2023-05-04','250.25'), (4,'Non Member','5','2023-05-05','75.5')");
		smsbill sms = Screens.open(menu, "SMS bills and receipts");
		click(sms, R.id.btnallsms);
		// The all-bills send ends with member 2's bill 2 at 500.25, due on its line's 15th.
		assertEquals("9000000002", lastSms().getDestinationAddress());
		assertEquals("Society Bill for Member Reg No 2 of Amount 500.25 due on 2023-06-15\n" + zcommon.societyname,
				lastSms().getText());
		select(sms, R.id.spbillfrom, "1");
		select(sms, R.id.spbillto, "5");
		click(sms, R.id.btnbsms);
		// Across bills 1 to 5 the last message is bill 3's 300.5 to member 1, because bills 4 and
		// 5 yield no message.
		assertEquals("bill 4 has no member, bill 5's has no phone", "Society Bill for M1:A:101 of Amount 300.5 due on "
				+ "2024-05-15\n" + zcommon.societyname, lastSms().getText());
		assertEquals("9000000001", lastSms().getDestinationAddress());
		select(sms, R.id.spreceiptfrom, "1");
		select(sms, R.id.spreceiptto, "2");
		click(sms, R.id.btnrsms);
		// Receipt 1 is for member 3, who has no phone, so the last message of receipts 1 to 2 is
		// member 1's 200.5.
		assertEquals("9000000001", lastSms().getDestinationAddress());
		assertTrue(lastSms().getText().startsWith("Received with thanks from Member Reg No 1,Asha Amount 200.5"));
		click(sms, R.id.btnreceiptsms);
		assertEquals("9000000004", lastSms().getDestinationAddress());
		assertTrue(lastSms().getText().startsWith("Received from Member Reg No 4 of Amount 250.25"));
		select(sms, R.id.spreceiptfrom, "4");
		select(sms, R.id.spreceiptto, "4");
		click(sms, R.id.btnrsms);
		// Receipt 4 is from group Non Member. The name and phone come from nonmember row 5, and
		// the text says NonMember.
		assertTrue(lastSms().getText().startsWith("Received with thanks from NonMember Reg No 5,Volt Amount 75.5"));
	}
}
