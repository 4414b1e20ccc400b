/*
 * Checks the backup restore and the member screens in Robolectric. Each restore test empties the
 * folder the restore reads, writes backup files of comma-separated rows as XML, presses restore
 * all and then queries the database that the restore filled. The member tests skip the restore:
 * they insert rows directly, then walk the list, detail, contact and search screens. The helpers
 * from Screens reach each screen through login and the menu, and return query rows as text joined
 * by "|".
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.row;
import static in.net.lansarex.www.officeutility.Screens.tap;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.telephony.SmsManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import jxl.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersRestoreTest {
	/** The folder importclass restores from, emptied. */
	private static File restoreFolder() throws Exception {
		// Reads the private static MEMBERDATASUBDIRECTORY of importclass by reflection, so the
		// test files land exactly where the restore looks.
		Field f = importclass.class.getDeclaredField("MEMBERDATASUBDIRECTORY");
		f.setAccessible(true);
		File dir = new File((String) f.get(null));
		dir.mkdirs();
		// Deleting earlier files keeps each test's folder to its own files;
		// restoreSkipsMissingFiles depends on bank.txt being the only file there.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		return dir;
	}

	/** Writes rows as the backup does: XML rows, one text node a column. */
	private static void write(File dir, String name, String... rows) throws Exception {
		// Every file carries the same database and table name attributes, so the assertions can
		// only pass if the restore picks the target table from the file name.
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><database name='x'><table name='t'>");
		for (String r : rows) {
			// Each comma becomes a column boundary, so "1,POWER,300" is written as three col
			// elements, and two adjacent commas give an empty col; a value can therefore never
			// hold a comma.
			sb.append("<row><col>").append(r.replace(",", "</col><col>")).append("</col></row>");
		}
		Files.write(new File(dir, name).toPath(), sb.append("</table></database>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The eighteen columns are in member order: index 5 is the email, 6 the phone and 17 the
	 * regno, the positions that members() and the empty-email test rely on.
	 */
	private static final String ASHA = "1,ASHA,A,101,ADDR,a@x.in,555,OK,2000-01-01,01,Jan,-,2020-01-01,-,NOM,NADD,SON,R-7";
	private static final String BEN = "2,BEN,B,201,ADDR2,b@x.in,666,OK,2000-01-01,01,Jan,-,2020-01-01,-,NOM,NADD,SON,R-8";

	/**
	 * Opens the restore screen through login and the menu, presses restore all and requires the
	 * "Imported" toast before any query runs.
	 */
	private static importclass restore() {
		importclass restore = Screens.open("Restore backup");
		restore.findViewById(R.id.btnrestorealldata).performClick();
		assertEquals("Imported", ShadowToast.getTextOfLatestToast());
		return restore;
	}

	@Test
	public void restoreReadsTheNineFiles() throws Exception {
		File dir = restoreFolder();
		write(dir, "member.txt", ASHA, BEN);
		write(dir, "charges.txt", "1,MAINTENANCE,1500");
		write(dir, "asigncharges.txt", "1,MAINTENANCE");
		write(dir, "flatdetail.txt", "1,A,101,900,800,700,2,2,5000,CORNER", "2,B,201,950,850,750,3,2,6000,GARDEN");
		write(dir, "billtable.txt", "1,2023-04-01,1,4,2023,1,ASHA,A,101,MAINTENANCE,1500,0,0,2023-04-10,-");
		write(dir, "expenditure.txt", "1,POWER,300");
		write(dir, "nonmember.txt", "1,VENDOR,-,-,ADDR,v@x.in,777,-,-,-,-,-,-,-,-,-,-");
		write(dir, "transactiontable.txt", "1,Member,1,BILL1,Cash,-,2023-04-05,1500,PAID", "2,Member,2,BILL2,Cash,-,2023-04-06,900,PART");
		write(dir, "bank.txt", "1,Member,1,BILL1,Cheque,123,2023-04-06,1500,DEP", "2,Member,2,BILL2,Online,-,2023-04-07,900,NEFT");
		importclass restore = restore();
		// min and max over two rows check both members at once: ASHA and R-7 sort first, BEN and
		// R-8 sort last.
		assertEquals("2|ASHA|R-7|BEN|R-8", row(db(restore), "SELECT count(*), min(Name), min(regno), max(Name), max(regno) FROM member"));
		assertEquals("2|5000|CORNER|6000|GARDEN", row(db(restore), "SELECT count(*), min(SINKINGFUND), min(REMARK), max(SINKINGFUND), max(REMARK) FROM flatdetail"));
		// The sum 1500 + 900 = 2400 proves both amounts were stored; "PART" is the max because it
		// sorts after "PAID".
		assertEquals("2|PART|2400", row(db(restore), "SELECT count(*), max(REMARK), sum(Amount) FROM transactiontable"));
		// max(Ch_No) is "123" because the character '1' sorts after '-', so the cheque number
		// survived in its own column.
		assertEquals("2|123|NEFT", row(db(restore), "SELECT count(*), max(Ch_No), max(REMARK) FROM bank"));
		assertEquals("MAINTENANCE|1500", row(db(restore), "SELECT TYPEOFCHARGES, VALUEofCHARGES FROM charges"));
		assertEquals("1|MAINTENANCE", row(db(restore), "SELECT SN, CHARGES FROM asigncharges"));
		assertEquals("ASHA|1500", row(db(restore), "SELECT MEMBERNAME, FEEAMOUNT FROM billtable"));
		assertEquals("POWER|300", row(db(restore), "SELECT CHARGES, VALUEofCHARGES FROM expenditure"));
		assertEquals("VENDOR|777", row(db(restore), "SELECT Name, PHONE FROM nonmember"));

		// a restored transaction opens from the Transaction query
		querytransaction q = Screens.open("Transaction query");
		// Months count from 0, so 3 means April: the range 1 to 30 April 2023 covers the
		// transactions dated the 5th and the 6th.
		pickDate(q, R.id.btndatex, 2023, 3, 1);
		pickDate(q, R.id.btndatex2, 2023, 3, 30);
		q.findViewById(R.id.btnshow).performClick();
		// tap requires two rows; the row at position 1 opens a detail showing 900, the amount of
		// the second restored transaction.
		assertEquals("900", text(tap(q, 2, 1), R.id.txtr));
	}

	@Test
	public void restoreKeepsEachValueInItsColumnAndAddsNoRowForAnEmptyFile() throws Exception {
		File dir = restoreFolder();
		// Removing the email leaves two adjacent commas, an empty column that must not shift the
		// phone or the regno to the left.
		write(dir, "member.txt", ASHA.replace("a@x.in", ""));
		// A file with a table and no rows.
		write(dir, "nonmember.txt");
		importclass restore = restore();
		// Expects an empty email, the phone and regno in their own columns, and no nonmember row
		// from the empty file.
		assertEquals("|555|R-7|0", row(db(restore), "SELECT EMAIL, PHONE, regno, (SELECT count(*) FROM nonmember) FROM member"));
	}

	@Test
	public void restoreSkipsMissingFiles() throws Exception {
		// Only bank.txt exists; the restore must still report "Imported" and fill that one table.
		write(restoreFolder(), "bank.txt", "1,Member,1,BILL1,Cheque,123,2023-04-06,1500,DEP");
		importclass restore = restore();
		assertEquals("0|1", row(db(restore), "SELECT (SELECT count(*) FROM member), (SELECT count(*) FROM bank)"));
	}

	/**
	 * Inserts members directly, bypassing the restore: the first eight columns by name plus the
	 * regno from index 17, leaving every other column unset.
	 */
	private static void members(usermenu menu, String... rows) {
		for (String r : rows) {
			String[] c = r.split(",");
			ContentValues v = new ContentValues();
			String[] names = { "SN", "Name", "wing", "acco", "ADDRESS", "EMAIL", "PHONE", "REMARK" };
			for (int i = 0; i < names.length; i++) {
				v.put(names[i], c[i]);
			}
			v.put("regno", c[17]);
			db(menu).insert("member", null, v);
		}
	}

	@Test
	public void membersListDetailCallAndSms() {
		usermenu menu = Screens.login();
		members(menu, ASHA, BEN);
		// The list must hold two rows; position 1 opens BEN's detail.
		memberdetail detail = tap(Screens.open(menu, "Members"), 2, 1);
		assertEquals("BEN", text(detail, R.id.txtg));
		assertEquals("R-8", text(detail, R.id.txtregno));
		detail.findViewById(R.id.btncontact).performClick();
		contactclass contact = Screens.next(detail);
		assertEquals("666", text(contact, R.id.txtdialmob));
		contact.findViewById(R.id.btnphone).performClick();
		// The phone button must start an ACTION_CALL whose tel: URI carries the member's PHONE.
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:666", call.getDataString());
		type(contact, R.id.txtsms, "Meeting at 6");
		contact.findViewById(R.id.btnsms).performClick();
		// The shadow SmsManager records the last text sent, so its destination and its body can be
		// checked.
		assertEquals("666", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Meeting at 6", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

		// a member with empty columns opens as well
		db(menu).execSQL("INSERT INTO member (SN, Name, regno) VALUES (3, 'CHAN', 'R-9')");
		// This third member has only SN, Name and regno set; its row at position 2 must still open
		// a detail.
		assertEquals("CHAN", text(tap(Screens.open(menu, "Members"), 3, 2), R.id.txtg));
	}

	@Test
	public void memberSearchOpensDetailWithRegnoAndExports() throws Exception {
		usermenu menu = Screens.login();
		members(menu, ASHA, BEN);
		querymember search = Screens.open(menu, "Member search");
		// Typed in txtname, "66" matches only BEN, whose phone is 666, so the result list must
		// hold exactly one row.
		type(search, R.id.txtname, "66");
		search.findViewById(R.id.btnshow).performClick();
		memberdetail detail = tap(search, 1, 0);
		assertEquals("BEN", text(detail, R.id.txtg));
		assertEquals("R-8", text(detail, R.id.txtregno));

		// Lower-case "ash" still matches ASHA for the export.
		type(search, R.id.txtname, "ash");
		search.findViewById(R.id.btnmemberexcel).performClick();
		jxl.Sheet sheet = Workbook.getWorkbook(new File(zcommon.MEMBERDATASUBDIRECTORY, "member.xls")).getSheet(0);
		// Two sheet rows: one header row and ASHA; cell (1, 1) is the second column of the first
		// data row.
		assertEquals(2, sheet.getRows());
		assertEquals("ASHA", sheet.getCell(1, 1).getContents());
	}
}
