/*
 * Drives the charge-assignment screens through login and the menu under Robolectric, against the
 * app's own database. members() seeds two members, the charges from waterAndLift and one earlier
 * assignment for member 1, so each test can see that earlier row replaced. The tests tick charge
 * rows through the adapter's own row views, press buttons and confirm dialogs with yes(). They
 * then read back asigncharges rows, toasts, list counts and the next started screen.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.ChargesTest.insert;
import static in.net.lansarex.www.officeutility.ChargesTest.waterAndLift;
import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.rows;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Assigning charges to members (assigncharges, billauto), the list of assignments and the help. */
@RunWith(RobolectricTestRunner.class)
public class AssignchargesTest {
	/** Logs in, then adds two members, two charges and an earlier assignment for member 1. */
	static usermenu members() {
		usermenu menu = Screens.login();
		insert(menu, "member", "SN", 1, "Name", "Asha", "wing", "A", "acco", "101", "regno", "R1");
		insert(menu, "member", "SN", 2, "Name", "Ravi", "wing", "B", "acco", "202", "regno", "R2");
		waterAndLift(menu);
		// The OLD row, with value 0, is what the saves below are expected to remove rather than
		// keep beside the newly ticked charges.
		insert(menu, "asigncharges", "SN", 1, "CHARGES", "OLD", "VALUEofCHARGES", 0);
		return menu;
	}

	/** Ticks the charge at this row of the screen's charge list (LIFT, then WATER). */
	static void tick(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.lst);
		// Builds a fresh row for position from a null convertView and clicks its checkbox, so the
		// tick does not depend on the row being laid out on screen.
		list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox1).performClick();
	}

	static int count(Activity screen, int list) {
		return ((ListView) screen.findViewById(list)).getCount();
	}

	/** Picks member 1, who shows with the earlier charge, ticks WATER and saves it in its place. */
	static void saveWaterForMemberOne(Activity screen) {
		select(screen, R.id.spmemberno, 1);
		assertEquals("Asha \n: A : 101", text(screen, R.id.txtname));
		// lst2 lists member 1's current assignments: one row, OLD, before saving.
		assertEquals(1, count(screen, R.id.lst2));
		tick(screen, 1);
		screen.findViewById(R.id.btnsavedata).performClick();
		// After the save only member 1's WATER row remains, with SN, CHARGES and value 0, so OLD
		// was deleted and not kept alongside.
		assertEquals(List.of("1|WATER|0"), rows(db(screen), "SELECT * FROM asigncharges"));
		assertEquals("WATER", ((ListView) screen.findViewById(R.id.lst2)).getAdapter().getItem(0));
	}

	@Test
	public void assignChargesSavesTheTickedChargesForOneMemberInPlaceOfTheEarlierOnes() {
		saveWaterForMemberOne(Screens.open(members(), "Assign charges"));
	}

	@Test
	public void assignChargesToAllMembersOpensTheListAndDeleteAllEmptiesIt() {
		assigncharges screen = Screens.open(members(), "Assign charges");
		tick(screen, 0);
		tick(screen, 1);
		screen.findViewById(R.id.btnsavealldata).performClick();
		// Saving for all members waits for a confirmation that yes() gives. Each of the two
		// members then gets both ticked charges, and member 1's OLD row is gone from the expected
		// four.
		yes();
		assertEquals("All Members assigned", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("1|LIFT", "1|WATER", "2|LIFT", "2|WATER"),
				rows(db(screen), "SELECT SN, CHARGES FROM asigncharges ORDER BY SN, CHARGES"));
		// The all-members save goes on to the assignment list, which counts the four rows just
		// written.
		allassign list = Screens.next(screen);
		assertEquals(4, count(list, R.id.lvList));

		screen.findViewById(R.id.btndel).performClick();
		// Delete all also waits for yes(); the list that btnall opens afterwards must count 0
		// rows.
		yes();
		assertEquals(List.of(), rows(db(screen), "SELECT * FROM asigncharges"));
		screen.findViewById(R.id.btnall).performClick();
		assertEquals(0, count(Screens.next(screen), R.id.lvList));
		screen.findViewById(R.id.btnhelp).performClick();
		helpautobilling help = Screens.next(screen);
		assertTrue(text(help, R.id.txthelp).contains("Bills for all members"));
	}

	@Test
	public void assignChargesToAMemberSavesTheTickedChargesInPlaceOfTheEarlierOnes() {
		saveWaterForMemberOne(Screens.open(members(), "Assign charges to a member"));
	}

	@Test
	public void chargesAndValuesListsEachChargeWithItsValueAndSavesItsRow() {
		assignchargesnew screen = Screens.open(members(), "Charges and values");
		ListView list = (ListView) screen.findViewById(R.id.lst);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("250.5 WATER", text(row, R.id.col1) + " " + text(row, R.id.col2));
		// Saving twice still leaves a single 0|-|0 row beside member 1's OLD row, so a repeated
		// save does not write a second copy.
		screen.findViewById(R.id.btnsavedata).performClick();
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("0|-|0", "1|OLD|0"), rows(db(screen), "SELECT * FROM asigncharges ORDER BY SN"));
	}

	@Test
	public void listScreensShowTheirErrorInTxtinfo() {
		usermenu menu = Screens.login();
		SQLiteDatabase db = db(menu);
		// A trigger that aborts every insert into asigncharges makes the save fail, and the screen
		// is expected to show SQLite's message "refused" in txtinfo.
		db.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON asigncharges BEGIN SELECT RAISE(ABORT, 'refused'); END");
		assignchargesnew values = Screens.open(menu, "Charges and values");
		values.findViewById(R.id.btnsavedata).performClick();
		assertTrue(text(values, R.id.txtinfo).contains("refused"));

		assigncharges screen = Screens.open(menu, "Assign charges");
		db.execSQL("DROP TABLE asigncharges");
		// Swapping asigncharges and charges for one-column tables makes the list queries name
		// columns that no longer exist. The lists opened afterwards must show SQLite's "no such
		// column" error in txtinfo.
		db.execSQL("CREATE TABLE asigncharges (SN INTEGER)");
		db.execSQL("DROP TABLE charges");
		db.execSQL("CREATE TABLE charges (SN INTEGER)");
		db.close();
		screen.findViewById(R.id.btnall).performClick();
		allassign list = Screens.next(screen);
		assertTrue(text(list, R.id.txtinfo).contains("no such column"));
		allcharges charges = Screens.open(menu, "Charge list");
		assertTrue(text(charges, R.id.txtinfo).contains("no such column"));
	}
}
