/*
 * Exercises the Ledger screen on members seeded straight into the database after login. The group
 * spinner lists each distinct GROUP_, and choosing a group fills the head spinner with that
 * group's members. Saving needs a head, receipts are stored positive, and expenditures are stored
 * negative. items reads a spinner's whole adapter into one string so a list can be checked in one
 * assertion.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.BankCashTest.delete;
import static in.net.lansarex.www.officeutility.BankCashTest.saveTexted;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.idle;
import static in.net.lansarex.www.officeutility.Screens.pickDate;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.table;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The ledger (transaction), reached from the menu. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {
	/**
	 * Each item ends with ";", so an empty adapter gives "".
	 */
	private static String items(Activity a, int spinner) {
		SpinnerAdapter adapter = ((Spinner) a.findViewById(spinner)).getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			s.append(adapter.getItem(i)).append(";");
		}
		return s.toString();
	}

	@Test
	public void entriesForTheMembersGroupsAreSavedLoadedAndDeleted() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = db(menu);
		Object[][] members = { { 1, "Ravi", "Property", "5550001" }, { 2, "Asha", "Garage", "5550003" },
				{ 3, "Bina", "Property", "5550004" } };
		for (Object[] m : members) {
			db.execSQL("INSERT INTO member (SN, Name, GROUP_, PHONE) VALUES (?, ?, ?, ?)", m);
		}
		Activity t = Screens.open(menu, "Ledger");
		idle();
		// Each group appears once, sorted, after the "Group" placeholder, although Property has
		// two members.
		assertEquals("Group;Garage;Property;", items(t, R.id.spgroup));
		t.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Please Select Head", ShadowToast.getTextOfLatestToast());

		// a receipt from a member of Property, texted to that member
		select(t, R.id.spgroup, 2);
		// Only Property's members are listed, sorted by name, so position 2 is Ravi.
		assertEquals("Head;Bina;Ravi;", items(t, R.id.spid));
		select(t, R.id.spid, 2);
		select(t, R.id.spby, 2);
		type(t, R.id.txtamountedit, "500");
		type(t, R.id.txtremark, "rent");
		// Month 6 is stored as 2023-07-01, so the month passed is zero-based.
		pickDate(t, R.id.btndatex, 2023, 6, 1);
		idle();
		saveTexted(t, "5550001", "Received with thanks from Ravi Amount 500 By Online on 2023-07-01");
		// an expenditure for Garage is stored negative
		select(t, R.id.spgroup, 1);
		select(t, R.id.spid, 1);
		((RadioButton) t.findViewById(R.id.radioexpenditure)).setChecked(true);
		((CheckBox) t.findViewById(R.id.chk)).setChecked(false);
		type(t, R.id.txtamountedit, "80");
		t.findViewById(R.id.btnsavedata).performClick();
		// Receipt 500 is kept as typed with the remark upper-cased. The expenditure of 80 becomes
		// -80.0 with an empty remark, and both rows take the date picked earlier.
		assertEquals("1|Property|Ravi|Online|-|2023-07-01|500|RENT;2|Garage|Asha|Online|-|2023-07-01|-80.0|;",
				table(db, "SELECT * FROM accounttable ORDER BY COL_ID"));
		assertEquals("Total Data   2", t.getTitle().toString());

		// load by serial, then delete: the placeholder is refused, a serial is removed
		select(t, R.id.spserial, 1);
		assertEquals("Serial 1 Head Ravi By Online Ch No - Date 2023-07-01 Amount 500 Remark RENT", text(t, R.id.textdetail));
		// Position 0 is the placeholder, so this delete is refused.
		select(t, R.id.spserial, 0);
		delete(t, true);
		assertEquals("Not Deleted", text(t, R.id.txtinfo));
		select(t, R.id.spserial, 1);
		delete(t, true);
		assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
		// Only COL_ID 2 remains, and ids are not renumbered.
		assertEquals("2;", table(db, "SELECT COL_ID FROM accounttable"));

		t.findViewById(R.id.btnall).performClick();
		assertEquals(alltransaction.class, Screens.next(t).getClass());
	}
}
