/*
 * Drives the Charges, Charge list and Late charge screens through Robolectric and checks each
 * result against toasts, on-screen text and rows read back from the SQLite database. The charge
 * entry test saves, refuses, loads and deletes on one screen. The charge list test first logs in,
 * then seeds rows with insert before it opens the list. The late charge test checks that each save
 * replaces the single saved value.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.rows;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.text;
import static in.net.lansarex.www.officeutility.Screens.type;
import static in.net.lansarex.www.officeutility.Screens.yes;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Charges, the charge list and the late charge, each from login and the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChargesTest {
	/**
	 * Takes alternating column names and values, so an odd count throws
	 * ArrayIndexOutOfBoundsException at i + 1. Every value is stored through String.valueOf. The
	 * database handle is opened per call and closed after the insert. insertOrThrow raises
	 * SQLException instead of returning -1 on a failed insert.
	 */
	static void insert(Activity activity, String table, Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		}
		SQLiteDatabase db = db(activity);
		db.insertOrThrow(table, null, values);
		db.close();
	}

	/** Adds the charges WATER (250.5) and LIFT (100). */
	static void waterAndLift(Activity activity) {
		insert(activity, "charges", "SN", 1, "TYPEOFCHARGES", "WATER", "VALUEofCHARGES", 250.5);
		insert(activity, "charges", "SN", 2, "TYPEOFCHARGES", "LIFT", "VALUEofCHARGES", 100);
	}

	@Test
	public void chargesAreSavedRefusedWhenTheTypeExistsLoadedBySnAndDeleted() {
		entrycharges screen = Screens.open("Charges");
		type(screen, R.id.txtcharges, "water");
		type(screen, R.id.txtvalue, "250.50");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		// "Water" differs from the saved "WATER" only in case, yet it is refused, so the check for
		// an existing type ignores case.
		type(screen, R.id.txtcharges, "Water");
		type(screen, R.id.txtvalue, "10");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Already Exist", text(screen, R.id.txtinfo));
		type(screen, R.id.txtcharges, "lift");
		type(screen, R.id.txtvalue, "100");
		screen.findViewById(R.id.btnsavedata).performClick();
		// "water" typed is stored as WATER and "250.50" comes back as 250.5. Ordering by SN puts
		// the rows in the order they were saved.
		assertEquals(List.of("1|WATER|250.5", "2|LIFT|100"), rows(db(screen), "SELECT * FROM charges ORDER BY SN"));
		assertEquals(2, ((ListView) screen.findViewById(R.id.lst)).getCount());

		// a value with decimals is read back whole
		select(screen, R.id.spsn, 1);
		assertEquals("WATER", text(screen, R.id.txtcharges));
		assertEquals("250.5", text(screen, R.id.txtvalue));

		screen.findViewById(R.id.btndelete).performClick();
		// The No button only cancels, so the row is still there for the second delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
		assertEquals("Cancelled by User", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.btndelete).performClick();
		yes();
		assertEquals("Data Deleted", ShadowToast.getTextOfLatestToast());
		// Only SN 1 is removed. LIFT keeps SN 2 and is not renumbered.
		assertEquals(List.of("2|LIFT|100"), rows(db(screen), "SELECT * FROM charges"));
		assertEquals(1, ((ListView) screen.findViewById(R.id.lst)).getCount());
	}

	@Test
	public void chargeListShowsEveryTypeWithItsValue() {
		usermenu menu = Screens.login();
		// Rows are seeded before the list screen opens, so the list must read the table when it
		// starts.
		waterAndLift(menu);
		allcharges screen = Screens.open(menu, "Charge list");
		ListView list = (ListView) screen.findViewById(R.id.lvList);
		assertEquals(2, list.getCount());
		// Position 1 is the second row, LIFT with SN 2.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2 LIFT 100", text(row, R.id.col1) + " " + text(row, R.id.col2) + " " + text(row, R.id.col3));
		// The title carries the row count after three spaces.
		assertEquals("Total Data   2", screen.getTitle().toString());
	}

	@Test
	public void lateChargeKeepsOneValueNotLostToAValueThatDoesNotParseAndIsDeleted() {
		entrylatecharges screen = Screens.open("Late charge");
		type(screen, R.id.txtvalue, "150.75");
		screen.findViewById(R.id.btnsavedata).performClick();
		type(screen, R.id.txtvalue, "200");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Data Saved", ShadowToast.getTextOfLatestToast());
		// Two saves leave one row. It keeps SN 1 and the name "Late Charge" and takes the later
		// value 200.
		assertEquals(List.of("1|Late Charge|200"), rows(db(screen), "SELECT * FROM penalty"));
		// a value that does not parse leaves the saved one in place
		type(screen, R.id.txtvalue, "abc");
		screen.findViewById(R.id.btnsavedata).performClick();
		assertEquals("Invalid Value", text(screen, R.id.txtinfo));
		assertEquals(List.of("1|Late Charge|200"), rows(db(screen), "SELECT * FROM penalty"));

		select(screen, R.id.spsn, 1);
		// Unlike a charge, which reads back as "250.5", the late charge reads back as a double,
		// "200.0".
		assertEquals("200.0", text(screen, R.id.txtvalue));
		screen.findViewById(R.id.btndelete).performClick();
		yes();
		assertEquals(List.of(), rows(db(screen), "SELECT * FROM penalty"));
	}
}
